/*
 * ButterKnife binding for the HTML detail activity. It finds the top bar view, the title TextView
 * and the content FrameLayout under the given root and writes them into the activity's fields;
 * unbind clears all three and forgets the activity.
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

public class WebDetailActivity2_ViewBinding implements Unbinder {
  private WebDetailActivity2 target;

  @UiThread
  public WebDetailActivity2_ViewBinding(WebDetailActivity2 target) {
    // With only the activity passed, its window's decor view is the root searched for all three
    // views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebDetailActivity2_ViewBinding(WebDetailActivity2 target, View source) {
    this.target = target;

    // topView is a plain View, so the untyped lookup is enough; the other two lookups also check
    // the view's class.
    target.topView = Utils.findRequiredView(source, R.id.id_root_top, "field 'topView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDetailActivity2 target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mTitleTv = null;
    target.frameLayout = null;
  }
}
