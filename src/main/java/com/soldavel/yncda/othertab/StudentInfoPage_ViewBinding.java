/*
 * Fills StudentInfoPage.descTv from R.id.desc_tv on bind and nulls it on unbind. Unlike the
 * tab-page bindings, it implements Unbinder directly and has no parent binding to call.
 */
package com.soldavel.yncda.othertab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class StudentInfoPage_ViewBinding implements Unbinder {
  private StudentInfoPage target;

  @UiThread
  public StudentInfoPage_ViewBinding(StudentInfoPage target) {
    this(target, target);
  }

  @UiThread
  public StudentInfoPage_ViewBinding(StudentInfoPage target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a TextView.
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentInfoPage target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTv = null;
  }
}
