/*
 * Connects JiaofeiStateActivity's title text, top view and bottom button to the activity. When
 * given only the activity, it searches under the window's decor view. The button gets a debouncing
 * click listener that forwards to click(). unbind nulls the fields, detaches that listener and
 * makes any later unbind throw.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class JiaofeiStateActivity_ViewBinding implements Unbinder {
  private JiaofeiStateActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View idBelowBut;

  @UiThread
  public JiaofeiStateActivity_ViewBinding(JiaofeiStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaofeiStateActivity_ViewBinding(final JiaofeiStateActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.topRelative = Utils.findRequiredView(source, R.id.top_view, "field 'topRelative'");
    // The description names the method, so a missing button reports which handler it was meant
    // for.
    view = Utils.findRequiredView(source, R.id.id_below_but, "method 'click'");
    idBelowBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaofeiStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.topRelative = null;

    // Detaching the listener drops its reference to the activity.
    idBelowBut.setOnClickListener(null);
    idBelowBut = null;
  }
}
