/*
 * ButterKnife binding for the store-list activity. It finds the title TextView and the content
 * FrameLayout under the given root view and assigns them to the activity's fields; unbind nulls
 * both fields.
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

public class VerifyStoreListActivity_ViewBinding implements Unbinder {
  private VerifyStoreListActivity target;

  @UiThread
  public VerifyStoreListActivity_ViewBinding(VerifyStoreListActivity target) {
    // When only the activity is given, its window's decor view is the root that is searched for
    // both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyStoreListActivity_ViewBinding(VerifyStoreListActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view is not of the named class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'titleTv'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyStoreListActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.frameLayout = null;
  }
}
