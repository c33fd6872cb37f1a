/*
 * Binds four view fields of GoodsDetailActivity (content frame, top bar, title text and back icon)
 * and routes taps on back_colse_view to its click method. Each lookup under the decor view throws
 * if the id is absent or the view has the wrong type. unbind nulls the fields, removes the
 * listener and throws if it is called a second time.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  private View backCloseView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'frameLayout'", FrameLayout.class);
    target.topBarLinear = Utils.findRequiredViewAsType(source, R.id.id_top_bar, "field 'topBarLinear'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'titleTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.id_base_back_iv, "field 'backIv'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_colse_view, "method 'click'");
    backCloseView = view;
    // The debouncing listener keeps a double tap from calling click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.topBarLinear = null;
    target.titleTv = null;
    target.backIv = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    backCloseView.setOnClickListener(null);
    backCloseView = null;
  }
}
