/*
 * Binds the activity's FrameLayout with id content into its frameLayout field, and clears that
 * field again on unbind.
 */
package com.soldavel.yncda.creditshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class JiFenShopActivity_ViewBinding implements Unbinder {
  private JiFenShopActivity target;

  @UiThread
  public JiFenShopActivity_ViewBinding(JiFenShopActivity target) {
    // The window's decor view is the search root, so the lookup covers the whole layout set by
    // setContentView, which must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiFenShopActivity_ViewBinding(JiFenShopActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
