/*
 * ButterKnife binding that lets the base binding bind its views first and then adds this page's
 * RecyclerView.
 */
package com.soldavel.yncda.othertab;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class AfterSaleOrderStateTabPage_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private AfterSaleOrderStateTabPage target;

  @UiThread
  public AfterSaleOrderStateTabPage_ViewBinding(AfterSaleOrderStateTabPage target) {
    this(target, target);
  }

  @UiThread
  public AfterSaleOrderStateTabPage_ViewBinding(AfterSaleOrderStateTabPage target, View source) {
    // The base class binds its own fields first; unbind reverses that order.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AfterSaleOrderStateTabPage target = this.target;
    // A second unbind throws before the base unbind can run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
