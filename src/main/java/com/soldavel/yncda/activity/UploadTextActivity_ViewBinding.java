/*
 * Connects UploadTextActivity's two view fields and its commit click to layout views, found by ID
 * under a given root, and undoes this in unbind. The one-argument constructor uses the activity's
 * decor view as the root. unbind may run only once.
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

public class UploadTextActivity_ViewBinding implements Unbinder {
  private UploadTextActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View commitTv;

  @UiThread
  public UploadTextActivity_ViewBinding(UploadTextActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UploadTextActivity_ViewBinding(final UploadTextActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'click'");
    commitTv = view;
    // The debouncing listener drops taps repeated within the same frame, so a quick double tap
    // submits once.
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
    UploadTextActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.contentEdit = null;

    commitTv.setOnClickListener(null);
    commitTv = null;
  }
}
