/*
 * Binds the search list content view's RecyclerView on top of the bindings its base layout class
 * makes, and undoes both on unbind.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class MallSearchListActivity$ContentView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private MallSearchListActivity.ContentView target;

  @UiThread
  public MallSearchListActivity$ContentView_ViewBinding(MallSearchListActivity.ContentView target) {
    // ContentView is itself the view tree that holds its children, so the target also serves as
    // the source to search.
    this(target, target);
  }

  @UiThread
  public MallSearchListActivity$ContentView_ViewBinding(MallSearchListActivity.ContentView target, View source) {
    // The base binding runs first, so its fields are bound before recyclerView is looked up.
    super(target, source);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MallSearchListActivity.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Own fields are cleared before the base unbind, which reverses the constructor's order.
    super.unbind();
  }
}
