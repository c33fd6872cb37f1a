/*
 * Binds the recycler view of OrderMessageDetialActivity.ContentView on top of the bindings that
 * BaseRefreshLoadLayout_ViewBinding sets up for the same target. unbind releases them in reverse
 * order: its own field first, then the base class's.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class OrderMessageDetialActivity$ContentView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private OrderMessageDetialActivity.ContentView target;

  @UiThread
  public OrderMessageDetialActivity$ContentView_ViewBinding(OrderMessageDetialActivity.ContentView target) {
    // The layout view is itself the root that its child views are searched under.
    this(target, target);
  }

  @UiThread
  public OrderMessageDetialActivity$ContentView_ViewBinding(OrderMessageDetialActivity.ContentView target, View source) {
    // The base bindings are made first, so the base class's fields exist before this class looks
    // up the recycler view.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderMessageDetialActivity.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // A second unbind throws before it reaches super, so the base bindings are released only once.
    super.unbind();
  }
}
