/*
 * Binds the activity's title, content frame and call button from its window, and wires the
 * button's clicks to the activity's click method. The button's view is also kept here, so unbind
 * can detach the listener as well as null the fields. A second unbind throws because target is
 * cleared on the first.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.MyTextView;

public class SecondHandDetailActivity_ViewBinding implements Unbinder {
  private SecondHandDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View callPhoneView;

  @UiThread
  public SecondHandDetailActivity_ViewBinding(SecondHandDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondHandDetailActivity_ViewBinding(final SecondHandDetailActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'frameLayout'", FrameLayout.class);
    // The lookup and the cast are split so the plain View can be kept in callPhoneView as well as
    // cast for the field.
    View view = Utils.findRequiredView(source, R.id.call_tv, "field 'callPhoneTv' and method 'click'");
    target.callPhoneTv = Utils.castView(view, R.id.call_tv, "field 'callPhoneTv'", MyTextView.class);
    callPhoneView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so one burst of presses starts a single
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondHandDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.frameLayout = null;
    target.callPhoneTv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
