/*
 * Binds GroupBuyPayActivity's views by id: the constructor assigns the three required views to the
 * activity's fields and routes taps on id_commit_tv to click through a debouncing listener. unbind
 * reverses this by nulling the fields and detaching the listener.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class GroupBuyPayActivity_ViewBinding implements Unbinder {
  private GroupBuyPayActivity target;

  /**
   * Keeps the commit view so unbind can remove its listener.
   */
  private View view7f09015b;

  @UiThread
  public GroupBuyPayActivity_ViewBinding(GroupBuyPayActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyPayActivity_ViewBinding(final GroupBuyPayActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.costPriceTv = Utils.findRequiredViewAsType(source, R.id.id_cost_price_tv, "field 'costPriceTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_commit_tv, "method 'click'");
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyPayActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.costPriceTv = null;
    target.mTitleTv = null;

    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
  }
}
