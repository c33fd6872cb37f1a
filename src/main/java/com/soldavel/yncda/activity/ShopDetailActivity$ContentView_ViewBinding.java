/*
 * Binds a ShopDetailActivity.ContentView's annotated fields to views found by id under a source
 * view, and routes clicks on two views to the target's click method. The constructor looks up each
 * required view in turn and fails if a view is absent or has the wrong type. It also keeps the two
 * clicked views so their listeners can be removed later. unbind must run once, after construction:
 * it nulls every bound field, detaches both listeners and drops the target, and a second call
 * throws.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CircleImageView;
import com.soldavel.yncda.custom.MyTextView;
import com.soldavel.yncda.custom.dropmenu.DropDownMenu;

public class ShopDetailActivity$ContentView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private ShopDetailActivity.ContentView target;

  /**
   * Keeps the close view so unbind can remove its click listener; this view has no field on the
   * target.
   */
  private View view2131296329;

  /**
   * Keeps the follow view so unbind can remove its click listener; the same view is also stored in
   * isCollectTv.
   */
  private View view2131296664;

  @UiThread
  public ShopDetailActivity$ContentView_ViewBinding(ShopDetailActivity.ContentView target) {
    // ContentView is itself a view, so it serves as both the target and the root searched for ids.
    this(target, target);
  }

  @UiThread
  public ShopDetailActivity$ContentView_ViewBinding(final ShopDetailActivity.ContentView target,
      View source) {
    this.target = target;

    View view;
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.id_base_back_iv, "field 'backImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'titleTv'", TextView.class);
    target.shopBackIv = Utils.findRequiredViewAsType(source, R.id.id_shop_bj, "field 'shopBackIv'", ImageView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.id_shop_logo, "field 'logoIv'", CircleImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.id_shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shopScoreTv = Utils.findRequiredViewAsType(source, R.id.id_shop_score_tv, "field 'shopScoreTv'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to MyTextView.
    view = Utils.findRequiredView(source, R.id.id_gz_tv, "field 'isCollectTv' and method 'click'");
    target.isCollectTv = Utils.castView(view, R.id.id_gz_tv, "field 'isCollectTv'", MyTextView.class);
    view2131296664 = view;
    // Both listeners call the same click method, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_colse_view, "method 'click'");
    view2131296329 = view;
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
    ShopDetailActivity.ContentView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropDownMenu = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.backImage = null;
    target.titleTv = null;
    target.shopBackIv = null;
    target.logoIv = null;
    target.shopNameTv = null;
    target.shopScoreTv = null;
    target.isCollectTv = null;

    // Removing the listeners drops their captured reference to the target along with the view
    // references.
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
