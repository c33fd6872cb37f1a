/*
 * Connects ChooseExpressActivity's title text and content frame to their views by id, and releases
 * them on unbind, which may happen once.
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

public class ChooseExpressActivity_ViewBinding implements Unbinder {
  private ChooseExpressActivity target;

  @UiThread
  public ChooseExpressActivity_ViewBinding(ChooseExpressActivity target) {
    // Searching begins at the window's decor view, so the activity's layout has to be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseExpressActivity_ViewBinding(ChooseExpressActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    // A missing id or a view of the wrong type throws at once instead of leaving a null field.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw, and the fields are then cleared so the
    // activity no longer holds its views.
    this.target = null;

    target.mTitleTv = null;
    target.frameLayout = null;
  }
}
