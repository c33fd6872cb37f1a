/*
 * Binds SecondMarketActivity.ContentView's recyclerView field to the R.id.recycleview view found
 * under a root view, on top of the bindings made by BaseRefreshLoadLayout_ViewBinding, and
 * releases both in unbind.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class SecondMarketActivity$ContentView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private SecondMarketActivity.ContentView target;

  @UiThread
  public SecondMarketActivity$ContentView_ViewBinding(SecondMarketActivity.ContentView target) {
    // With one argument the target view itself is the root that is searched for the child view.
    this(target, target);
  }

  @UiThread
  public SecondMarketActivity$ContentView_ViewBinding(SecondMarketActivity.ContentView target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SecondMarketActivity.ContentView target = this.target;
    // A second unbind throws, so each binding is released once; the own field is cleared before
    // the base class releases its bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
