/*
 * Looks up the header title, back icon, header view and content frame of the area services screen
 * and stores them in the activity's fields; unbind sets them back to null. The one-argument
 * constructor searches from the window's decor view. Each lookup throws if its id is missing, and
 * a second unbind throws because target is already null.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class SmallAreaServiceActivity_ViewBinding implements Unbinder {
  private SmallAreaServiceActivity target;

  @UiThread
  public SmallAreaServiceActivity_ViewBinding(SmallAreaServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallAreaServiceActivity_ViewBinding(SmallAreaServiceActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.id_base_back_iv, "field 'backIv'", ImageView.class);
    // Bound as a plain View, since the activity only sets its background color.
    target.topBackView = Utils.findRequiredView(source, R.id.id_area_aty_header, "field 'topBackView'");
    target.contentFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_area_aty_content, "field 'contentFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallAreaServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.backIv = null;
    target.topBackView = null;
    target.contentFrameLayout = null;
  }
}
