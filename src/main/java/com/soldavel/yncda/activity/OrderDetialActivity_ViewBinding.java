/*
 * Binds an OrderDetialActivity's title text, content frame and bottom sheet layout to views found
 * under a root view, and clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view. unbind may run only once, because it nulls the stored target
 * and a second call throws.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.flipboard.bottomsheet.BottomSheetLayout;

public class OrderDetialActivity_ViewBinding implements Unbinder {
  private OrderDetialActivity target;

  @UiThread
  public OrderDetialActivity_ViewBinding(OrderDetialActivity target) {
    // The decor view is the search root, so the activity's content view must already be set, or
    // the required lookups fail with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetialActivity_ViewBinding(OrderDetialActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'frameLayout'", FrameLayout.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.root_bottomsheetlayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first is what makes a repeated unbind hit the
    // IllegalStateException above.
    this.target = null;

    target.mTitleTv = null;
    target.frameLayout = null;
    target.bottomSheetLayout = null;
  }
}
