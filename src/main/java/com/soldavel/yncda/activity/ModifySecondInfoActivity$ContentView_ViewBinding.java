/*
 * Connects a ContentView's annotated fields and its click handler to the views inside its layout.
 * The constructor looks up each required view by id in the source view, stores it in the matching
 * target field, and gives four clickable rows a listener that forwards every click to
 * target.click. It keeps the target and those four rows so unbind can later null the target's
 * fields and remove the listeners. unbind works once, and a second call throws.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.custom.FlowLayout;

public class ModifySecondInfoActivity$ContentView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to detect a
   * repeat call.
   */
  private ModifySecondInfoActivity.ContentView target;

  /**
   * Kept only so unbind can detach its click listener; the same holds for the next three view
   * fields.
   */
  private View chooseCateView;

  private View chooseAreaView;

  private View chooseTimeView;

  private View publishView;

  @UiThread
  public ModifySecondInfoActivity$ContentView_ViewBinding(ModifySecondInfoActivity.ContentView target) {
    // A ContentView is itself a View, so it serves as the root searched for its own child ids.
    this(target, target);
  }

  @UiThread
  public ModifySecondInfoActivity$ContentView_ViewBinding(final ModifySecondInfoActivity.ContentView target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field given in the quoted text, if the id is absent from
    // source or the view has another type.
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.id_cate_tv, "field 'categoryTv'", TextView.class);
    target.customGridView = Utils.findRequiredViewAsType(source, R.id.id_gridview, "field 'customGridView'", CustomGridView.class);
    target.bbNameEdit = Utils.findRequiredViewAsType(source, R.id.id_bb_name, "field 'bbNameEdit'", EditText.class);
    target.bbDescEdit = Utils.findRequiredViewAsType(source, R.id.id_bb_desc, "field 'bbDescEdit'", EditText.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.id_bb_mobile, "field 'mobileEdit'", EditText.class);
    target.secondPriceEdit = Utils.findRequiredViewAsType(source, R.id.second_price_edit, "field 'secondPriceEdit'", EditText.class);
    target.oldPriceEdit = Utils.findRequiredViewAsType(source, R.id.old_price_edit, "field 'oldPriceEdit'", EditText.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowLayout'", FlowLayout.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.id_address_tv, "field 'addressTv'", TextView.class);
    target.buyTimeTv = Utils.findRequiredViewAsType(source, R.id.id_buy_time_tv, "field 'buyTimeTv'", TextView.class);
    // Each of the four rows gets its own listener, but all of them call the same click method,
    // which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.id_choose_cate_ll, "method 'click'");
    chooseCateView = view;
    // The debouncing base class filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_choose_area_ll, "method 'click'");
    chooseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_choose_time_ll, "method 'click'");
    chooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_tv, "method 'click'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  /**
   * Clears the target reference first so any later call fails the check below, then nulls every
   * bound field and detaches the four listeners so the views no longer refer back to the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifySecondInfoActivity.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTv = null;
    target.customGridView = null;
    target.bbNameEdit = null;
    target.bbDescEdit = null;
    target.mobileEdit = null;
    target.secondPriceEdit = null;
    target.oldPriceEdit = null;
    target.flowLayout = null;
    target.addressTv = null;
    target.buyTimeTv = null;

    chooseCateView.setOnClickListener(null);
    chooseCateView = null;
    chooseAreaView.setOnClickListener(null);
    chooseAreaView = null;
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
