/*
 * Connects a JiFenShopActivity.ContentView to its layout through ButterKnife. The constructor
 * looks up six required child views into the target's fields and attaches debounced click
 * listeners to three more views, each forwarding to the target's click method. Those three
 * clickable views are kept in fields only so unbind can detach their listeners later. unbind
 * clears every field and listener; calling it a second time throws.
 */
package com.soldavel.yncda.creditshop;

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
import com.soldavel.yncda.custom.dropmenu.DropDownMenu;

public class JiFenShopActivity$ContentView_ViewBinding implements Unbinder {
  private JiFenShopActivity.ContentView target;

  private View view7f090049;

  private View view7f09026d;

  private View view7f09026e;

  @UiThread
  public JiFenShopActivity$ContentView_ViewBinding(JiFenShopActivity.ContentView target) {
    // ContentView is itself a View, so it serves both as the object receiving the fields and as
    // the root searched for child ids.
    this(target, target);
  }

  @UiThread
  public JiFenShopActivity$ContentView_ViewBinding(final JiFenShopActivity.ContentView target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // that drops one of these views fails here rather than later.
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.id_base_back_iv, "field 'backImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'titleTv'", TextView.class);
    target.creditTv = Utils.findRequiredViewAsType(source, R.id.id_jf_tv, "field 'creditTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_colse_view, "method 'click'");
    view7f090049 = view;
    // All three listeners call the same target.click, which tells them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_see_detail_tv1, "method 'click'");
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_see_detail_tv2, "method 'click'");
    view7f09026e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenShopActivity.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropDownMenu = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.backImage = null;
    target.titleTv = null;
    target.creditTv = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the old
    // target.
    view7f090049.setOnClickListener(null);
    view7f090049 = null;
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f09026e.setOnClickListener(null);
    view7f09026e = null;
  }
}
