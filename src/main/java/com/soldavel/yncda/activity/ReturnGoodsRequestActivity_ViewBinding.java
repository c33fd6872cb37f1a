/*
 * Connects a ReturnGoodsRequestActivity to its layout for ButterKnife. The constructors look up
 * the title TextView and the content FrameLayout and store them in the activity's fields, and
 * unbind clears those fields again.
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

public class ReturnGoodsRequestActivity_ViewBinding implements Unbinder {
  private ReturnGoodsRequestActivity target;

  @UiThread
  public ReturnGoodsRequestActivity_ViewBinding(ReturnGoodsRequestActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnGoodsRequestActivity_ViewBinding(ReturnGoodsRequestActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsRequestActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.frameLayout = null;
  }
}
