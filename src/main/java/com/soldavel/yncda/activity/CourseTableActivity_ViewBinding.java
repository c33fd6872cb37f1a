/*
 * Binds CourseTableActivity's web view and title text, found in the given root view (the window's
 * decor view by default), and clears both again in unbind.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class CourseTableActivity_ViewBinding implements Unbinder {
  private CourseTableActivity target;

  @UiThread
  public CourseTableActivity_ViewBinding(CourseTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseTableActivity_ViewBinding(CourseTableActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTableActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTitleTv = null;
  }
}
