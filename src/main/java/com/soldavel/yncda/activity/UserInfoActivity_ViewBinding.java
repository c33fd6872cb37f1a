/*
 * Connects UserInfoActivity's five view fields and six clickable rows to layout views by ID. Every
 * row is routed to the single click method, which tells them apart by view ID. Each row view is
 * kept in a field so unbind can detach its listener. unbind clears the target first and rejects a
 * second call.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the check at the start of unbind relies on this.
   */
  private UserInfoActivity target;

  /**
   * These row views are kept only so unbind can remove their listeners.
   */
  private View editPhotoView;

  private View editNicknameView;

  private View editMobileView;

  private View editPassView;

  private View clearCacheView;

  private View loginOutView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // If a required view is missing or has a different class, findRequiredViewAsType throws, so
    // layout changes must keep these IDs and types.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.avator_iv, "field 'circleImageView'", CircleImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.id_nickname_tv, "field 'nickNameTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.id_mobile_tv, "field 'mobileTv'", TextView.class);
    target.chacheSizeTv = Utils.findRequiredViewAsType(source, R.id.id_cache_tv, "field 'chacheSizeTv'", TextView.class);
    // Every row uses the same debounced listener body, which passes the tapped view to click; the
    // view's ID then selects the action.
    view = Utils.findRequiredView(source, R.id.id_edit_photo, "method 'click'");
    editPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_nickname, "method 'click'");
    editNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_mobile, "method 'click'");
    editMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_edit_pass, "method 'click'");
    editPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_clear_cache, "method 'click'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_out, "method 'click'");
    loginOutView = view;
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
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means the activity no longer holds the views after unbind.
    target.mTitleTv = null;
    target.circleImageView = null;
    target.nickNameTv = null;
    target.mobileTv = null;
    target.chacheSizeTv = null;

    // Listeners are removed so the views no longer call into the activity.
    editPhotoView.setOnClickListener(null);
    editPhotoView = null;
    editNicknameView.setOnClickListener(null);
    editNicknameView = null;
    editMobileView.setOnClickListener(null);
    editMobileView = null;
    editPassView.setOnClickListener(null);
    editPassView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
