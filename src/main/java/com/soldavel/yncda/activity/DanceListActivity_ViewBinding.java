/*
 * Binds DanceListActivity's frameLayout to the view with id content, found under the window's
 * decor view, and clears it in unbind. A second call to unbind throws IllegalStateException
 * because target is already null.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class DanceListActivity_ViewBinding implements Unbinder {
  private DanceListActivity target;

  @UiThread
  public DanceListActivity_ViewBinding(DanceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DanceListActivity_ViewBinding(DanceListActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DanceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
