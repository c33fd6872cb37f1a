/*
 * ButterKnife binding that finds the required WebView by id inside the web page's content view and
 * stores it in mWebView. unbind sets that field to null and drops its target, so a second call
 * throws IllegalStateException.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class WebDetailActivity$ContentView_ViewBinding implements Unbinder {
  private WebDetailActivity.ContentView target;

  @UiThread
  public WebDetailActivity$ContentView_ViewBinding(WebDetailActivity.ContentView target) {
    // The content view acts as its own search root.
    this(target, target);
  }

  @UiThread
  public WebDetailActivity$ContentView_ViewBinding(WebDetailActivity.ContentView target,
      View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_wb, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDetailActivity.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
