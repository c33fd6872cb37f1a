/*
 * Binds CommentSchoolActivity's fields to views found under a root view, and routes taps on the
 * anonymity row and the submit button to its click method. The constructor must run on the UI
 * thread after the activity's layout is set, because each lookup fails when its id is missing or
 * the view has the wrong type. unbind undoes both steps: it clears every bound field and removes
 * the two listeners, and it may be called only once.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CustomGridView;
import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CommentSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CommentSchoolActivity target;

  /**
   * These two fields keep the clickable views so unbind can detach their listeners without looking
   * them up again.
   */
  private View view2131296803;

  private View view2131296602;

  @UiThread
  public CommentSchoolActivity_ViewBinding(CommentSchoolActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentSchoolActivity_ViewBinding(final CommentSchoolActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoIv'", RoundedImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'shopNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceTv'", TextView.class);
    target.teacherRating = Utils.findRequiredViewAsType(source, R.id.id_teacher_rating, "field 'teacherRating'", MaterialRatingBar.class);
    target.cursorRating = Utils.findRequiredViewAsType(source, R.id.id_cursor_rating, "field 'cursorRating'", MaterialRatingBar.class);
    target.addressRating = Utils.findRequiredViewAsType(source, R.id.id_address_rating, "field 'addressRating'", MaterialRatingBar.class);
    target.serverRating = Utils.findRequiredViewAsType(source, R.id.id_server_rating, "field 'serverRating'", MaterialRatingBar.class);
    target.commentMsgEdit = Utils.findRequiredViewAsType(source, R.id.id_comment_edit, "field 'commentMsgEdit'", EditText.class);
    target.customGridView = Utils.findRequiredViewAsType(source, R.id.id_gridview, "field 'customGridView'", CustomGridView.class);
    // The view is looked up once and then used for the field, the listener and the stored
    // reference.
    view = Utils.findRequiredView(source, R.id.id_nmpl_ll, "field 'isNiMingLl' and method 'click'");
    target.isNiMingLl = Utils.castView(view, R.id.id_nmpl_ll, "field 'isNiMingLl'", LinearLayout.class);
    view2131296803 = view;
    // The debouncing listener ignores further taps until a reset posted to the main thread has
    // run, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_commit_comment_tv, "field 'commitTv' and method 'click'");
    target.commitTv = Utils.castView(view, R.id.id_commit_comment_tv, "field 'commitTv'", RoundTextView.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.nimingIv = Utils.findRequiredViewAsType(source, R.id.id_nm_iv, "field 'nimingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSchoolActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.logoIv = null;
    target.shopNameTv = null;
    target.addressTv = null;
    target.distanceTv = null;
    target.teacherRating = null;
    target.cursorRating = null;
    target.addressRating = null;
    target.serverRating = null;
    target.commentMsgEdit = null;
    target.customGridView = null;
    target.isNiMingLl = null;
    target.commitTv = null;
    target.nimingIv = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
  }
}
