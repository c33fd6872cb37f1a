/*
 * Binds the views of PaymentActivity.ContentView and routes clicks on the pay_wx row, the pay_zfb
 * row and the pay button to its click method. The pay button is both a field and a click target,
 * so it is found once and then cast. The two row views are kept only for their listeners. unbind
 * nulls every field, detaches the three listeners, and throws if it is called a second time.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class PaymentActivity$ContentView_ViewBinding implements Unbinder {
  private PaymentActivity.ContentView target;

  /**
   * Each of the three views that carry a listener is kept, so that unbind can remove its listener
   * later.
   */
  private View payTvClickView;

  private View payWxClickView;

  private View payZfbClickView;

  @UiThread
  public PaymentActivity$ContentView_ViewBinding(PaymentActivity.ContentView target) {
    // The content view is itself the root that its child views are searched under.
    this(target, target);
  }

  @UiThread
  public PaymentActivity$ContentView_ViewBinding(final PaymentActivity.ContentView target,
      View source) {
    this.target = target;

    View view;
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.id_order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoIv'", ImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_goods_recycleview, "field 'goodsRecyclerView'", RecyclerView.class);
    target.pricesRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_prices_recycleview, "field 'pricesRecyclerView'", RecyclerView.class);
    target.wxIv = Utils.findRequiredViewAsType(source, R.id.id_wx_iv, "field 'wxIv'", ImageView.class);
    target.zfbIv = Utils.findRequiredViewAsType(source, R.id.id_zfb_iv, "field 'zfbIv'", ImageView.class);
    // Found as a plain View first, so one lookup serves both the typed payTv field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.id_pay_tv, "field 'payTv' and method 'click'");
    target.payTv = Utils.castView(view, R.id.id_pay_tv, "field 'payTv'", TextView.class);
    payTvClickView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.costPriceTv = Utils.findRequiredViewAsType(source, R.id.id_cost_price_tv, "field 'costPriceTv'", TextView.class);
    // Only the click method is bound to this view, so no field of the target holds it.
    view = Utils.findRequiredView(source, R.id.pay_wx, "method 'click'");
    payWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_zfb, "method 'click'");
    payZfbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity.ContentView target = this.target;
    // Nulling the target before clearing the fields makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumberTv = null;
    target.logoIv = null;
    target.shopNameTv = null;
    target.goodsRecyclerView = null;
    target.pricesRecyclerView = null;
    target.wxIv = null;
    target.zfbIv = null;
    target.payTv = null;
    target.costPriceTv = null;

    // Listeners are detached before the references are dropped, so these views no longer call
    // click on the released target.
    payTvClickView.setOnClickListener(null);
    payTvClickView = null;
    payWxClickView.setOnClickListener(null);
    payWxClickView = null;
    payZfbClickView.setOnClickListener(null);
    payZfbClickView = null;
  }
}
