/*
 * Connects ModifyMobileActivity's title, its three edit fields and the get-code text view to views
 * in its window, or under a given root. Clicks on the get-code and confirm views go to the
 * activity's click method, which tells them apart by id. Construction fails if any id is missing
 * or has the wrong type. unbind clears the fields and both listeners once, and a second call
 * throws.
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

public class ModifyMobileActivity_ViewBinding implements Unbinder {
  private ModifyMobileActivity target;

  private View sendCodeTvView;

  private View okTvView;

  @UiThread
  public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyMobileActivity_ViewBinding(final ModifyMobileActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mobileEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    View view;
    // This one view serves both as the mSendCodeTv field and as a click source, so it is found
    // once and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.id_get_code_tv, "field 'mSendCodeTv' and method 'click'");
    target.mSendCodeTv = Utils.castView(view, R.id.id_get_code_tv, "field 'mSendCodeTv'", TextView.class);
    sendCodeTvView = view;
    // Debouncing keeps a fast double tap from requesting two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ok_tv, "method 'click'");
    okTvView = view;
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
    ModifyMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.passwordEdit = null;
    target.mobileEdit = null;
    target.codeEdit = null;
    target.mSendCodeTv = null;

    // The two kept views exist so their listeners can be detached here; nulling them drops the
    // references this binding holds.
    sendCodeTvView.setOnClickListener(null);
    sendCodeTvView = null;
    okTvView.setOnClickListener(null);
    okTvView = null;
  }
}
