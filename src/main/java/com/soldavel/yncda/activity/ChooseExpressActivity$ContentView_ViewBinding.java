/*
 * Connects the sticky header list inside ChooseExpressActivity's content layout to its view by id,
 * and clears the field again on unbind.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ChooseExpressActivity$ContentView_ViewBinding implements Unbinder {
  private ChooseExpressActivity.ContentView target;

  @UiThread
  public ChooseExpressActivity$ContentView_ViewBinding(ChooseExpressActivity.ContentView target) {
    // The layout serves as its own view root, so the list id is searched among its own children.
    this(target, target);
  }

  @UiThread
  public ChooseExpressActivity$ContentView_ViewBinding(ChooseExpressActivity.ContentView target,
      View source) {
    this.target = target;

    // Throws when the id is missing or names a view that is not a StickyListHeadersListView.
    target.stickyListHeadersListView = Utils.findRequiredViewAsType(source, R.id.id_stick_listview, "field 'stickyListHeadersListView'", StickyListHeadersListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseExpressActivity.ContentView target = this.target;
    // The binding works only once. After unbind has cleared target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyListHeadersListView = null;
  }
}
