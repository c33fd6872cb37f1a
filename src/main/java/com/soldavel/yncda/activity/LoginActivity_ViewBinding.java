/*
 * Looks up LoginActivity's views in the source view and writes them into its fields. Each
 * clickable view gets a DebouncingOnClickListener that calls target.click. Three clickables also
 * fill target fields; the other five are kept only in private fields so that unbind can detach
 * their listeners. unbind clears the target reference first, so a second call throws. It then
 * nulls every bound field, removes each listener and drops the kept views.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

/**
 * Binds LoginActivity's fields and routes its eight buttons to click(View), which switches on the
 * view id.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and unbind's null check relies on that.
   */
  private LoginActivity target;

  private View viewIdChangeLoginTypeTv;

  private View viewIdLoginBtn;

  private View viewIdLoginRegisterBtn;

  private View viewGetCodeTv;

  private View viewSee;

  private View viewIdOrganRegisterBtn;

  private View viewLoginWx;

  private View viewLoginQq;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view as source means every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup throws. The description string
    // names the field in that error.
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_colse_view, "field 'backImageView'", ImageView.class);
    target.flageIv = Utils.findRequiredViewAsType(source, R.id.id_flage_iv, "field 'flageIv'", ImageView.class);
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.id_login_count_edit, "field 'usernameEdit'", EditText.class);
    target.passwordCodeEdit = Utils.findRequiredViewAsType(source, R.id.id_login_pass_edit, "field 'passwordCodeEdit'", EditText.class);
    // The view is looked up once and then used for both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'click'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    viewGetCodeTv = view;
    // Debouncing drops rapid repeated taps, so a double tap reaches click only once. The listener
    // captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.passAndCodeEditView = Utils.findRequiredViewAsType(source, R.id.f2, "field 'passAndCodeEditView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_change_login_type_tv, "field 'changeLoginTypeTv' and method 'click'");
    target.changeLoginTypeTv = Utils.castView(view, R.id.id_change_login_type_tv, "field 'changeLoginTypeTv'", TextView.class);
    viewIdChangeLoginTypeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see, "field 'seeIv' and method 'click'");
    target.seeIv = Utils.castView(view, R.id.see, "field 'seeIv'", ImageView.class);
    viewSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This view is only bound to the method, and the reference is kept just so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.id_login_btn, "method 'click'");
    viewIdLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_register_btn, "method 'click'");
    viewIdLoginRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_organ_register_btn, "method 'click'");
    viewIdOrganRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx, "method 'click'");
    viewLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'click'");
    viewLoginQq = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.flageIv = null;
    target.usernameEdit = null;
    target.passwordCodeEdit = null;
    target.getCodeTv = null;
    target.passAndCodeEditView = null;
    target.changeLoginTypeTv = null;
    target.seeIv = null;

    // Removing the listeners stops the views from holding listeners that reference the activity
    // after unbind.
    viewIdChangeLoginTypeTv.setOnClickListener(null);
    viewIdChangeLoginTypeTv = null;
    viewIdLoginBtn.setOnClickListener(null);
    viewIdLoginBtn = null;
    viewIdLoginRegisterBtn.setOnClickListener(null);
    viewIdLoginRegisterBtn = null;
    viewGetCodeTv.setOnClickListener(null);
    viewGetCodeTv = null;
    viewSee.setOnClickListener(null);
    viewSee = null;
    viewIdOrganRegisterBtn.setOnClickListener(null);
    viewIdOrganRegisterBtn = null;
    viewLoginWx.setOnClickListener(null);
    viewLoginWx = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
  }
}
