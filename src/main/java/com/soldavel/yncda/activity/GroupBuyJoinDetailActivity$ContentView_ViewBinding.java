/*
 * Binds the eight views of GroupBuyJoinDetailActivity.ContentView to its fields by resource id,
 * and clears those fields again on unbind. Construction is marked for the UI thread, and unbind
 * may run only once.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.MyTextView;

public class GroupBuyJoinDetailActivity$ContentView_ViewBinding implements Unbinder {
  private GroupBuyJoinDetailActivity.ContentView target;

  @UiThread
  public GroupBuyJoinDetailActivity$ContentView_ViewBinding(GroupBuyJoinDetailActivity.ContentView target) {
    // ContentView is itself a view, so every id is looked up in its own hierarchy.
    this(target, target);
  }

  @UiThread
  public GroupBuyJoinDetailActivity$ContentView_ViewBinding(GroupBuyJoinDetailActivity.ContentView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given type.
    // The quoted field name only appears in that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoIv'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'stateTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.stateButton = Utils.findRequiredViewAsType(source, R.id.id_state_btn, "field 'stateButton'", MyTextView.class);
    target.imageLinearLayout = Utils.findRequiredViewAsType(source, R.id.id_iv_linear, "field 'imageLinearLayout'", LinearLayout.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.cv_time, "field 'countdownView'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyJoinDetailActivity.ContentView target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, which marks it unbound before the fields are
    // nulled.
    this.target = null;

    target.mTitle = null;
    target.logoIv = null;
    target.stateTv = null;
    target.priceTv = null;
    target.mWebView = null;
    target.stateButton = null;
    target.imageLinearLayout = null;
    target.countdownView = null;
  }
}
