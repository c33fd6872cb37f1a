/*
 * Wires MerchRegisterActivity's title text view and seven edit fields to views in its layout, and
 * sends clicks on the register view to the activity's click method. The one-argument constructor
 * searches the activity's whole window decor view, and the two-argument form searches any given
 * root. Construction must run on the UI thread after the layout is set, because each lookup fails
 * if its id is absent or the view has the wrong type. unbind reverses all of this once, and a
 * second call throws.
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

public class MerchRegisterActivity_ViewBinding implements Unbinder {
  private MerchRegisterActivity target;

  private View registerTvView;

  @UiThread
  public MerchRegisterActivity_ViewBinding(MerchRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchRegisterActivity_ViewBinding(final MerchRegisterActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.merchNameEdit = Utils.findRequiredViewAsType(source, R.id.id_merch_name, "field 'merchNameEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.id_name, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.id_phone, "field 'phoneEdit'", EditText.class);
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.id_desc, "field 'descEdit'", EditText.class);
    target.yhmEdit = Utils.findRequiredViewAsType(source, R.id.id_yhm, "field 'yhmEdit'", EditText.class);
    target.passEdit = Utils.findRequiredViewAsType(source, R.id.id_pass, "field 'passEdit'", EditText.class);
    target.repassEdit = Utils.findRequiredViewAsType(source, R.id.id_repass, "field 'repassEdit'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_register_tv, "method 'click'");
    // The register view is kept here only so unbind can remove its click listener later; the
    // activity has no field for it.
    registerTvView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches click only once.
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
    MerchRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mTitleTv = null;
    target.merchNameEdit = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.descEdit = null;
    target.yhmEdit = null;
    target.passEdit = null;
    target.repassEdit = null;

    registerTvView.setOnClickListener(null);
    registerTvView = null;
  }
}
