/*
 * ButterKnife binding for the HTML detail content view. It finds the required WebView by id inside
 * that view and stores it in mWebView; unbind nulls the field and forgets the target, so a repeat
 * call throws.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class WebDetailActivity2$ContentView_ViewBinding implements Unbinder {
  private WebDetailActivity2.ContentView target;

  @UiThread
  public WebDetailActivity2$ContentView_ViewBinding(WebDetailActivity2.ContentView target) {
    // The content view itself is searched for the WebView.
    this(target, target);
  }

  @UiThread
  public WebDetailActivity2$ContentView_ViewBinding(WebDetailActivity2.ContentView target,
      View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_wb, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDetailActivity2.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
