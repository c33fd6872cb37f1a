/*
 * Connects a SamllAreaRepairActivity to its layout for ButterKnife. The constructor finds each
 * view by id, casts it, stores it in the activity's fields and attaches click listeners that all
 * call the activity's click method. The four clickable views are kept in fields so that unbind can
 * detach their listeners after clearing the activity's view fields.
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
import com.soldavel.yncda.custom.MyTextView;

public class SamllAreaRepairActivity_ViewBinding implements Unbinder {
  private SamllAreaRepairActivity target;

  /**
   * These four fields hold the views that get click listeners, and they exist only so unbind can
   * remove those listeners.
   */
  private View view2131296648;

  private View view2131296939;

  private View view2131296989;

  private View view2131296603;

  @UiThread
  public SamllAreaRepairActivity_ViewBinding(SamllAreaRepairActivity target) {
    // Uses the decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SamllAreaRepairActivity_ViewBinding(final SamllAreaRepairActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.id_grid, "field 'gridView'", CustomGridView.class);
    target.houseNumberEdit = Utils.findRequiredViewAsType(source, R.id.id_hh_edit, "field 'houseNumberEdit'", EditText.class);
    target.contnetEdit = Utils.findRequiredViewAsType(source, R.id.id_content_edit, "field 'contnetEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.id_phone_edit, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.id_code_edit, "field 'codeEdit'", EditText.class);
    // The send-code view is both a field and a click target, so it is looked up once with
    // findRequiredView and then cast to MyTextView instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.id_getcode_tv, "field 'mSendCodeTv' and method 'click'");
    target.mSendCodeTv = Utils.castView(view, R.id.id_getcode_tv, "field 'mSendCodeTv'", MyTextView.class);
    view2131296648 = view;
    // ButterKnife's debouncing listener passes the tap to click while filtering out rapid repeat
    // taps. The view in p0 lets click pick the right branch by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_time_tv, "field 'timeTv' and method 'click'");
    target.timeTv = Utils.castView(view, R.id.id_time_tv, "field 'timeTv'", TextView.class);
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // id_wg_iv and id_commit_tv have click handlers but no field in the activity, so their views
    // are stored only here.
    view = Utils.findRequiredView(source, R.id.id_wg_iv, "method 'click'");
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_commit_tv, "method 'click'");
    view2131296603 = view;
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
    SamllAreaRepairActivity target = this.target;
    // Throws if unbind has already run, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.gridView = null;
    target.houseNumberEdit = null;
    target.contnetEdit = null;
    target.phoneEdit = null;
    target.codeEdit = null;
    target.mSendCodeTv = null;
    target.timeTv = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity.
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
  }
}
