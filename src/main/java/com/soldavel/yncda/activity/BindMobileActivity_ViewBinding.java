/*
 * Connects BindMobileActivity's annotated fields and its click handler to the inflated layout, and
 * undoes that wiring in unbind. Each lookup is required, so an id missing from the layout fails at
 * bind time instead of leaving a null field. Both clickable views call the activity's single click
 * method, which switches on the view id.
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
import com.soldavel.yncda.custom.CircleImageView;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  /**
   * Holds the send-code view so unbind can detach its listener; the other View field does the same
   * for the bind button.
   */
  private View view2131296648;

  private View view2131296543;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // For an activity, views are searched starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.id_register_mobile_ed, "field 'mobileEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.id_register_code_ed, "field 'codeEdit'", EditText.class);
    // This id is both a field and a click target, so it is found once as a plain View and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.id_getcode_tv, "field 'mSendCodeTv' and method 'click'");
    target.mSendCodeTv = Utils.castView(view, R.id.id_getcode_tv, "field 'mSendCodeTv'", TextView.class);
    view2131296648 = view;
    // The debouncing listener filters out rapid repeated clicks before it calls click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.id_protrait, "field 'circleImageView'", CircleImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.id_username_tv, "field 'usernameTv'", TextView.class);
    target.notiTv = Utils.findRequiredViewAsType(source, R.id.id_noti_tv, "field 'notiTv'", TextView.class);
    // The bind button has no field; only its click listener is set.
    view = Utils.findRequiredView(source, R.id.id_bind_tv, "method 'click'");
    view2131296543 = view;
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
    BindMobileActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mobileEdit = null;
    target.codeEdit = null;
    target.mSendCodeTv = null;
    target.circleImageView = null;
    target.usernameTv = null;
    target.notiTv = null;

    // Removes the listeners so the views no longer reference the activity.
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
  }
}
