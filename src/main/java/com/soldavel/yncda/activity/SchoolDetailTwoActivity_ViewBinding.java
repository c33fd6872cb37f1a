/*
 * Looks up the four views a SchoolDetailTwoActivity needs by resource id, stores them in its
 * fields, and clears those fields again on unbind. The one-argument constructor searches the
 * activity's whole window. unbind works once: a second call finds target already null and throws.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class SchoolDetailTwoActivity_ViewBinding implements Unbinder {
  private SchoolDetailTwoActivity target;

  @UiThread
  public SchoolDetailTwoActivity_ViewBinding(SchoolDetailTwoActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's layout,
    // title bar included, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolDetailTwoActivity_ViewBinding(SchoolDetailTwoActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, findRequiredViewAsType throws an
    // exception that names the field.
    target.topBarLinear = Utils.findRequiredViewAsType(source, R.id.id_top_bar, "field 'topBarLinear'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'frameLayout'", FrameLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.id_base_back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolDetailTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat unbind fail at the check above.
    this.target = null;

    target.topBarLinear = null;
    target.frameLayout = null;
    target.backIv = null;
    target.titleTv = null;
  }
}
