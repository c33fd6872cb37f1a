/*
 * Connects a GoodsDetailActivity.ContentView to the views in its layout and sends clicks on four
 * of them to its click method; unbind undoes all of it. The constructor fills fifteen view fields
 * and attaches four listeners, and unbind clears the same fields and detaches the same listeners.
 * unbind may run only once per binding: it nulls target on the first call, so a second call throws
 * IllegalStateException. The four clickable views are kept in fields of this class only so unbind
 * can remove their listeners.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CustomeScrollView;
import com.soldavel.yncda.custom.FlowLayout;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.youth.banner.Banner;

public class GoodsDetailActivity$ContentView_ViewBinding implements Unbinder {
  private GoodsDetailActivity.ContentView target;

  private View view2131296905;

  private View view2131296592;

  private View view2131296511;

  private View view2131296537;

  /**
   * ContentView is itself a View, so the target also serves as the root that every id is looked up
   * in.
   */
  @UiThread
  public GoodsDetailActivity$ContentView_ViewBinding(GoodsDetailActivity.ContentView target) {
    this(target, target);
  }

  @UiThread
  public GoodsDetailActivity$ContentView_ViewBinding(final GoodsDetailActivity.ContentView target, View source) {
    this.target = target;

    View view;
    // Each required lookup stops with an exception naming the field when the id is missing or the
    // view has another type, so a layout change shows up at bind time rather than as a null field
    // later.
    target.customeScrollView = Utils.findRequiredViewAsType(source, R.id.id_scrollview, "field 'customeScrollView'", CustomeScrollView.class);
    target.bottomsheet = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomsheet'", BottomSheetLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.id_goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.id_goods_detail_tv, "field 'subtitleTv'", TextView.class);
    target.expressTv = Utils.findRequiredViewAsType(source, R.id.id_ty_tv, "field 'expressTv'", TextView.class);
    target.salesTv = Utils.findRequiredViewAsType(source, R.id.id_goods_xiaolian, "field 'salesTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.id_address_tv, "field 'addressTv'", TextView.class);
    target.salePriceTv = Utils.findRequiredViewAsType(source, R.id.id_sale_price_tv, "field 'salePriceTv'", TextView.class);
    target.realPriceTv = Utils.findRequiredViewAsType(source, R.id.id_real_prie_tv, "field 'realPriceTv'", TextView.class);
    // The collect view is both a field and a click source, so it is found once as a plain View,
    // cast for the field, and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.id_collect_tv, "field 'collectTv' and method 'click'");
    target.collectTv = Utils.castView(view, R.id.id_collect_tv, "field 'collectTv'", TextView.class);
    view2131296592 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot call click twice
    // in a row; every bound view goes through the same click method, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id_tablayout, "field 'tabLayout'", TabLayout.class);
    target.frameLayoutContent = Utils.findRequiredViewAsType(source, R.id.id_center_content, "field 'frameLayoutContent'", FrameLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.id_horizontal_scroll, "field 'horizontalScrollView'", HorizontalScrollView.class);
    // The shop, add-to-cart and buy views have no field in ContentView; they are found here only
    // to attach the click listener.
    view = Utils.findRequiredView(source, R.id.id_shop_tv, "method 'click'");
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_add_cart_tv, "method 'click'");
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_bay_tv, "method 'click'");
    view2131296537 = view;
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
    GoodsDetailActivity.ContentView target = this.target;
    // target doubles as the "still bound" flag: it is read before being cleared, so the fields
    // below can still be reached through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customeScrollView = null;
    target.bottomsheet = null;
    target.mBanner = null;
    target.goodsNameTv = null;
    target.subtitleTv = null;
    target.expressTv = null;
    target.salesTv = null;
    target.addressTv = null;
    target.salePriceTv = null;
    target.realPriceTv = null;
    target.collectTv = null;
    target.flowLayout = null;
    target.tabLayout = null;
    target.frameLayoutContent = null;
    target.horizontalScrollView = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the target.
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
  }
}
