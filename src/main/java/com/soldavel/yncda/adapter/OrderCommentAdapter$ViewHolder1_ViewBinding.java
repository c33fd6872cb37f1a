/*
 * Copies each required child view of a ViewHolder1 item into the holder's fields, and clears those
 * fields again in unbind. The constructor does all the lookups at once, so a layout without one of
 * these ids fails at construction. unbind works only once, because it nulls the stored target and
 * throws if that target is already null.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CustomGridView;
import com.makeramen.roundedimageview.RoundedImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderCommentAdapter$ViewHolder1_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets it to null so that a repeated unbind can be
   * detected.
   */
  private OrderCommentAdapter.ViewHolder1 target;

  @UiThread
  public OrderCommentAdapter$ViewHolder1_ViewBinding(OrderCommentAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing from the layout
    // or the view has a different class.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.materialRatingBar = Utils.findRequiredViewAsType(source, R.id.id_user_commen_ratingbar, "field 'materialRatingBar'", MaterialRatingBar.class);
    target.commentMsgEdit = Utils.findRequiredViewAsType(source, R.id.id_comment_edit, "field 'commentMsgEdit'", EditText.class);
    target.customGridView = Utils.findRequiredViewAsType(source, R.id.id_gridview, "field 'customGridView'", CustomGridView.class);
    target.commentTimeTv = Utils.findRequiredViewAsType(source, R.id.id_comment_time_tv, "field 'commentTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommentAdapter.ViewHolder1 target = this.target;
    // A second unbind call ends here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so this binding no longer refers to
    // the holder even while the nulling below runs.
    this.target = null;

    // Clearing every view field lets the holder outlive its item views without keeping them
    // reachable through these references.
    target.logoIv = null;
    target.nameTv = null;
    target.priceTv = null;
    target.descTv = null;
    target.countTv = null;
    target.materialRatingBar = null;
    target.commentMsgEdit = null;
    target.customGridView = null;
    target.commentTimeTv = null;
  }
}
