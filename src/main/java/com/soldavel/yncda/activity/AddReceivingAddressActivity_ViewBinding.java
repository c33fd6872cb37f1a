/*
 * Binds the address-entry screen's views to fields of AddReceivingAddressActivity and sends clicks
 * on the address text and the save button to its click method. The constructor looks up each
 * required view under a source view, which defaults to the window's decor view, and stores it in
 * the activity's fields. The two clickable views are also kept here so that unbind can remove
 * their listeners. unbind clears every field and listener and can run only once.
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

public class AddReceivingAddressActivity_ViewBinding implements Unbinder {
  private AddReceivingAddressActivity target;

  private View addressClickView;
  private View saveClickView;

  @UiThread
  public AddReceivingAddressActivity_ViewBinding(AddReceivingAddressActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must already
    // be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddReceivingAddressActivity_ViewBinding(final AddReceivingAddressActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'titleTv'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.id_name_ed, "field 'nameEdit'", EditText.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.id_mobile_ed, "field 'mobileEdit'", EditText.class);
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field and method in that error. The same view is then cast for the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.id_address_tv, "field 'addressTv' and method 'click'");
    target.addressTv = Utils.castView(view, R.id.id_address_tv, "field 'addressTv'", TextView.class);
    // Kept only so that unbind can detach the listener later.
    addressClickView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.detailAddressEdit = Utils.findRequiredViewAsType(source, R.id.id_detail_address_tv, "field 'detailAddressEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_cimmit, "field 'saveTv' and method 'click'");
    target.saveTv = Utils.castView(view, R.id.id_cimmit, "field 'saveTv'", TextView.class);
    saveClickView = view;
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
    AddReceivingAddressActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.nameEdit = null;
    target.mobileEdit = null;
    target.addressTv = null;
    target.detailAddressEdit = null;
    target.saveTv = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
