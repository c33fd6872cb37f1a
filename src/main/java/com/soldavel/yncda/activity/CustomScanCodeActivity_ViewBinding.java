/*
 * Binds CustomScanCodeActivity's views: its topRelativeLayout field plus three clickable views
 * that all call the activity's bottomItemClick with the tapped view. Because of that,
 * bottomItemClick has to tell the three apart by their ids. unbind reverses the work and may be
 * called only once.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class CustomScanCodeActivity_ViewBinding implements Unbinder {
  private CustomScanCodeActivity target;

  private View lightLlView;

  private View xcLlView;

  private View backCloseView;

  @UiThread
  public CustomScanCodeActivity_ViewBinding(CustomScanCodeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomScanCodeActivity_ViewBinding(final CustomScanCodeActivity target, View source) {
    this.target = target;

    target.topRelativeLayout = Utils.findRequiredViewAsType(source, R.id.id_custom_top_view, "field 'topRelativeLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.custom_light_ll, "method 'bottomItemClick'");
    lightLlView = view;
    // The debouncing listener ignores a rapid repeat tap, so one tap does not call bottomItemClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_xc_ll, "method 'bottomItemClick'");
    xcLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_colse_view, "method 'bottomItemClick'");
    backCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomScanCodeActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRelativeLayout = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // classes.
    lightLlView.setOnClickListener(null);
    lightLlView = null;
    xcLlView.setOnClickListener(null);
    xcLlView = null;
    backCloseView.setOnClickListener(null);
    backCloseView = null;
  }
}
