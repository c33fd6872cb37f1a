/*
 * Fills the nine view fields of a SecondHandDetailActivity.ContnetView panel, from its banner down
 * to its WebView, by resource id, and sets them back to null on unbind. When built with only the
 * panel, the panel itself is the search root, so lookups stay inside its own inflated layout.
 * Those are the ids that updateUi and showWebView write listing data into. A second unbind throws
 * because target is cleared on the first.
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
import com.youth.banner.Banner;

public class SecondHandDetailActivity$ContnetView_ViewBinding implements Unbinder {
  private SecondHandDetailActivity.ContnetView target;

  @UiThread
  public SecondHandDetailActivity$ContnetView_ViewBinding(SecondHandDetailActivity.ContnetView target) {
    // ContnetView is itself a View, so the same object is both the target and the source searched
    // for child ids.
    this(target, target);
  }

  @UiThread
  public SecondHandDetailActivity$ContnetView_ViewBinding(SecondHandDetailActivity.ContnetView target, View source) {
    this.target = target;

    // The Banner type comes from the banner library imported above, so a layout element of another
    // class fails the type check here.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.packTypeTv = Utils.findRequiredViewAsType(source, R.id.id_packing_type_tv, "field 'packTypeTv'", TextView.class);
    target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.publish_tv, "field 'publishTimeTv'", TextView.class);
    target.newsPriceTv = Utils.findRequiredViewAsType(source, R.id.news_price_tv, "field 'newsPriceTv'", TextView.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'oldPriceTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // If the webview id is absent, construction fails here, before any field after it could be
    // used.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondHandDetailActivity.ContnetView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing fields twice.
    this.target = null;

    target.mBanner = null;
    target.typeTv = null;
    target.shopNameTv = null;
    target.packTypeTv = null;
    target.publishTimeTv = null;
    target.newsPriceTv = null;
    target.oldPriceTv = null;
    target.addressTv = null;
    // The activity's onKeyDown and onDestroy null-check mBanner and mWebView, so they tolerate
    // these fields having been cleared here.
    target.mWebView = null;
  }
}
