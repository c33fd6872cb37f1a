/*
 * Binds MallActivity's title text, back icon, header view and content frame from a source view,
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view. Each lookup is required, so a missing view or one of the wrong type fails while the
 * binding is constructed, not later when the field is used.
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

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActivity_ViewBinding(MallActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.id_base_back_iv, "field 'backIv'", ImageView.class);
    target.topBackView = Utils.findRequiredView(source, R.id.id_area_aty_header, "field 'topBackView'");
    target.contentFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_mall_aty_framelayout, "field 'contentFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the field assignments below act on the local copy only.
    this.target = null;

    target.mTitleTv = null;
    target.backIv = null;
    target.topBackView = null;
    target.contentFrameLayout = null;
  }
}
