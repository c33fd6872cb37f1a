/*
 * Connects the views of a StoreDetailActivity.ContnetView to its fields and its click handler, and
 * later undoes that. The two-argument constructor looks up seven views by id inside source and
 * casts each one to its field type. It also hooks three views to target.click through debouncing
 * listeners. The one-argument form uses the target itself as source. unbind clears every field and
 * listener and may run only once.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.youth.banner.Banner;

public class StoreDetailActivity$ContnetView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value afterwards marks the bindings as cleared.
   */
  private StoreDetailActivity.ContnetView target;

  /**
   * The three click views are kept so that unbind can detach their listeners.
   */
  private View daohanView;
  private View callView;
  private View collectLlView;

  @UiThread
  public StoreDetailActivity$ContnetView_ViewBinding(StoreDetailActivity.ContnetView target) {
    // ContnetView is itself a View, so it serves as the root that is searched for its own
    // children.
    this(target, target);
  }

  @UiThread
  public StoreDetailActivity$ContnetView_ViewBinding(final StoreDetailActivity.ContnetView target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view has another type. The
    // quoted text names the field in the error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.browsingCountTv = Utils.findRequiredViewAsType(source, R.id.click_count_tv, "field 'browsingCountTv'", TextView.class);
    target.loveIv = Utils.findRequiredViewAsType(source, R.id.love_iv, "field 'loveIv'", ImageView.class);
    target.guanzhuCountTv = Utils.findRequiredViewAsType(source, R.id.guanzhu_tv, "field 'guanzhuCountTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    daohanView = Utils.findRequiredView(source, R.id.id_daohan, "method 'click'");
    // The debouncing listener ignores taps that arrive before the current click has been handled,
    // so rapid repeated taps do not each reach click.
    daohanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one handler, and click tells them apart by the view's id.
        target.click(p0);
      }
    });
    callView = Utils.findRequiredView(source, R.id.id_call, "method 'click'");
    callView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    collectLlView = Utils.findRequiredView(source, R.id.id_collect_ll, "method 'click'");
    collectLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity.ContnetView target = this.target;
    // A second unbind call fails here instead of clearing views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.storeNameTv = null;
    target.browsingCountTv = null;
    target.loveIv = null;
    target.guanzhuCountTv = null;
    target.mWebView = null;
    target.addressTv = null;

    // Listeners are removed before the references are dropped, so the views keep no callbacks into
    // the target.
    daohanView.setOnClickListener(null);
    daohanView = null;
    callView.setOnClickListener(null);
    callView = null;
    collectLlView.setOnClickListener(null);
    collectLlView = null;
  }
}
