/*
 * Binds a JiFenShopActivity.GridContnetView by first letting the base refresh-layout binding
 * attach its own views, then looking up the required RecyclerView into the target. unbind reverses
 * this, clearing the subclass field before handing off to the base unbind.
 */
package com.soldavel.yncda.creditshop;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class JiFenShopActivity$GridContnetView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private JiFenShopActivity.GridContnetView target;

  @UiThread
  public JiFenShopActivity$GridContnetView_ViewBinding(JiFenShopActivity.GridContnetView target) {
    this(target, target);
  }

  @UiThread
  public JiFenShopActivity$GridContnetView_ViewBinding(JiFenShopActivity.GridContnetView target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JiFenShopActivity.GridContnetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Runs last, so the base binding clears its own fields only after this class's field is gone.
    super.unbind();
  }
}
