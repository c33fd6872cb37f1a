/*
 * Binds the views of a row for an order item that already has a comment to the fields of
 * OrderCommentAdapter2.ViewHolder1, and releases them again. The constructor looks up each view by
 * id in the row's root view and stores it on the holder. unbind clears those references; it must
 * come after the constructor and may run only once.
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

public class OrderCommentAdapter2$ViewHolder1_ViewBinding implements Unbinder {
  private OrderCommentAdapter2.ViewHolder1 target;

  @UiThread
  public OrderCommentAdapter2$ViewHolder1_ViewBinding(OrderCommentAdapter2.ViewHolder1 target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing from the
    // layout or the view has another type, so a layout edit that drops an id fails at bind time
    // rather than later.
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
    OrderCommentAdapter2.ViewHolder1 target = this.target;
    // A second unbind call finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
