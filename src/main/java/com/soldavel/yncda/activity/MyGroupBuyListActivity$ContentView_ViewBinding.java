/*
 * ButterKnife binding for MyGroupBuyListActivity's list view. The base binding fills the inherited
 * fields, then this one finds the RecyclerView inside the view itself. unbind clears it before the
 * base unbind runs.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class MyGroupBuyListActivity$ContentView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private MyGroupBuyListActivity.ContentView target;

  @UiThread
  public MyGroupBuyListActivity$ContentView_ViewBinding(MyGroupBuyListActivity.ContentView target) {
    // The view is its own root, so lookups stay within its children.
    this(target, target);
  }

  @UiThread
  public MyGroupBuyListActivity$ContentView_ViewBinding(MyGroupBuyListActivity.ContentView target,
      View source) {
    super(target, source);
    this.target = target;

    // Throws if no RecyclerView with this id is found under the source view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyGroupBuyListActivity.ContentView target = this.target;
    // Because target is cleared on the first unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
