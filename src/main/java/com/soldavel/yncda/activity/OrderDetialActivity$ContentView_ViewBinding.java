/*
 * Wires the view fields and click handling of OrderDetialActivity.ContentView to the views in its
 * inflated layout, and undoes that wiring on unbind. The constructor looks up each required view
 * by id, casts it and stores it in the target's package-visible fields. Three button views also
 * get a debouncing click listener that forwards to the target's click(View). Those three views are
 * kept here so that unbind can detach their listeners after clearing every target field.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.flyco.roundview.RoundTextView;

public class OrderDetialActivity$ContentView_ViewBinding implements Unbinder {
  /**
   * The bound instance. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private OrderDetialActivity.ContentView target;

  /**
   * Kept only so unbind can remove the listener set on the top button. The next two fields do the
   * same for the other two buttons.
   */
  private View buttonTopTvView;

  private View buttonOneTvView;

  private View buttonTwoTvView;

  @UiThread
  public OrderDetialActivity$ContentView_ViewBinding(OrderDetialActivity.ContentView target) {
    // ContentView is itself a View, so it serves as the root that every id is searched in.
    this(target, target);
  }

  @UiThread
  public OrderDetialActivity$ContentView_ViewBinding(OrderDetialActivity.ContentView target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or if the view is not of the given type.
    // The quoted text names the field in that error.
    target.payStateTv = Utils.findRequiredViewAsType(source, R.id.id_pay_state_tv, "field 'payStateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.id_time_tv, "field 'timeTv'", TextView.class);
    target.consigneeTv = Utils.findRequiredViewAsType(source, R.id.id_consignee_tv, "field 'consigneeTv'", TextView.class);
    target.recriveAddressTv = Utils.findRequiredViewAsType(source, R.id.id_receive_address_tv, "field 'recriveAddressTv'", TextView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoIv'", ImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.goodsReyclerView = Utils.findRequiredViewAsType(source, R.id.id_goods_recycleview, "field 'goodsReyclerView'", RecyclerView.class);
    target.priceRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_price_recycleview, "field 'priceRecyclerView'", RecyclerView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.id_order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.logsRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_logs_recycleview, "field 'logsRecyclerView'", RecyclerView.class);
    target.topRelativeLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_top_rl, "field 'topRelativeLayout'", RelativeLayout.class);
    // Found first as a plain View, so the same reference can be cast into the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.id_top_tv, "field 'buttonTopTv' and method 'click'");
    target.buttonTopTv = Utils.castView(view, R.id.id_top_tv, "field 'buttonTopTv'", RoundTextView.class);
    buttonTopTvView = view;
    // All three listeners call the same click(View), which branches on the view's id. The
    // debouncing base class drops a tap that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv1, "field 'buttonOneTv' and method 'click'");
    target.buttonOneTv = Utils.castView(view, R.id.id_tv1, "field 'buttonOneTv'", RoundTextView.class);
    buttonOneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv2, "field 'buttonTwoTv' and method 'click'");
    target.buttonTwoTv = Utils.castView(view, R.id.id_tv2, "field 'buttonTwoTv'", RoundTextView.class);
    buttonTwoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.addressLinearLayout = Utils.findRequiredViewAsType(source, R.id.id_address_ll, "field 'addressLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetialActivity.ContentView target = this.target;
    // Unbinding twice is an error. The check works because target is cleared just below, before
    // any other step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payStateTv = null;
    target.timeTv = null;
    target.consigneeTv = null;
    target.recriveAddressTv = null;
    target.logoIv = null;
    target.shopNameTv = null;
    target.goodsReyclerView = null;
    target.priceRecyclerView = null;
    target.orderNumberTv = null;
    target.logsRecyclerView = null;
    target.topRelativeLayout = null;
    target.buttonTopTv = null;
    target.buttonOneTv = null;
    target.buttonTwoTv = null;
    target.addressLinearLayout = null;

    // Clearing the listeners drops these views' references to the target, which they held through
    // the anonymous listeners.
    buttonTopTvView.setOnClickListener(null);
    buttonTopTvView = null;
    buttonOneTvView.setOnClickListener(null);
    buttonOneTvView = null;
    buttonTwoTvView.setOnClickListener(null);
    buttonTwoTvView = null;
  }
}
