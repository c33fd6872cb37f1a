/*
 * Binds the activity's title text and content frame by id, and clears both fields on unbind; a
 * second unbind throws IllegalStateException.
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

public class ModifySecondInfoActivity_ViewBinding implements Unbinder {
  private ModifySecondInfoActivity target;

  @UiThread
  public ModifySecondInfoActivity_ViewBinding(ModifySecondInfoActivity target) {
    // The window's decor view is the root that is searched, so the layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySecondInfoActivity_ViewBinding(ModifySecondInfoActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before clearing the fields makes any later unbind fail the check.
    ModifySecondInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.frameLayout = null;
  }
}
