/*
 * Binds the web view and custom list view of CourseDetailActivity.ContnetStateView from its view
 * tree, and clears both on unbind. No base-class binding is involved, and unbind throws if called
 * a second time.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CustomListView;

public class CourseDetailActivity$ContnetStateView_ViewBinding implements Unbinder {
  private CourseDetailActivity.ContnetStateView target;

  @UiThread
  public CourseDetailActivity$ContnetStateView_ViewBinding(CourseDetailActivity.ContnetStateView target) {
    // The state view is itself the root in which its child views are looked up.
    this(target, target);
  }

  @UiThread
  public CourseDetailActivity$ContnetStateView_ViewBinding(CourseDetailActivity.ContnetStateView target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // Each lookup throws if its id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity.ContnetStateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind fail at the check above.
    this.target = null;

    target.mWebView = null;
    target.listView = null;
  }
}
