/*
 * Binds the nickname screen's title and edit fields and sends taps on the save view to the
 * activity's click method. It keeps that view in a field so unbind can detach the listener.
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

public class NickNameModifyActivity_ViewBinding implements Unbinder {
  private NickNameModifyActivity target;

  private View view2131297168;

  @UiThread
  public NickNameModifyActivity_ViewBinding(NickNameModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameModifyActivity_ViewBinding(final NickNameModifyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.nickNameEdit = Utils.findRequiredViewAsType(source, R.id.id_nickname_edit, "field 'nickNameEdit'", EditText.class);
    // The save view is looked up without a type check because only its click is used; it is kept
    // in view2131297168 for unbind.
    view = Utils.findRequiredView(source, R.id.save_modify_tv, "method 'click'");
    view2131297168 = view;
    // The debouncing listener ignores quick repeated taps, so a double tap does not call click
    // twice.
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
    NickNameModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.nickNameEdit = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
  }
}
