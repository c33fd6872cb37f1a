/*
 * ButterKnife binding for the URL detail activity. It looks up the top bar, the title TextView and
 * the content FrameLayout in the given root and assigns them to the activity; unbind nulls each
 * field after forgetting the activity.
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

public class WebDetailActivity_ViewBinding implements Unbinder {
  private WebDetailActivity target;

  @UiThread
  public WebDetailActivity_ViewBinding(WebDetailActivity target) {
    // The activity's window decor view is the search root when no other view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebDetailActivity_ViewBinding(WebDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required and fails if the id is absent; the typed lookups also fail on a
    // class mismatch.
    target.topView = Utils.findRequiredView(source, R.id.id_root_top, "field 'topView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDetailActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mTitleTv = null;
    target.frameLayout = null;
  }
}
