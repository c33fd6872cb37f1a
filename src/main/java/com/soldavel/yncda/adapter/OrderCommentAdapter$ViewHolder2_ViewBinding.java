/*
 * Binds a ViewHolder2 item: it finds the holder's child views and attaches click listeners to the
 * anonymous-comment row and the submit button. Both listeners forward to the holder's single click
 * method, which tells them apart by view id. Each clickable view is also kept in a field of this
 * class, because unbind first nulls the holder's fields and then still needs those views to remove
 * the listeners. unbind can run only once; a second call throws.
 */
package com.soldavel.yncda.adapter;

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

public class OrderCommentAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private OrderCommentAdapter.ViewHolder2 target;

  /**
   * Anonymous-comment row, kept so that unbind can detach its click listener.
   */
  private View view2131296803;

  /**
   * Submit button, kept for the same reason as the row above.
   */
  private View view2131296602;

  @UiThread
  public OrderCommentAdapter$ViewHolder2_ViewBinding(final OrderCommentAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    // Reused for each clickable view, so that one lookup feeds the field, this class's own
    // reference and the listener.
    View view;
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.materialRatingBar = Utils.findRequiredViewAsType(source, R.id.id_user_commen_ratingbar, "field 'materialRatingBar'", MaterialRatingBar.class);
    target.commentMsgEdit = Utils.findRequiredViewAsType(source, R.id.id_comment_edit, "field 'commentMsgEdit'", EditText.class);
    target.customGridView = Utils.findRequiredViewAsType(source, R.id.id_gridview, "field 'customGridView'", CustomGridView.class);
    // The lookup and the cast are separate steps so the untyped view can get the listener while
    // the cast copy goes into the holder's field.
    view = Utils.findRequiredView(source, R.id.id_nmpl_ll, "field 'isNiMingLl' and method 'click'");
    target.isNiMingLl = Utils.castView(view, R.id.id_nmpl_ll, "field 'isNiMingLl'", LinearLayout.class);
    view2131296803 = view;
    // The listener calls target.click with the clicked view; click then branches on that view's
    // id.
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
    // This icon only displays state and gets no listener, so no reference to it is kept here.
    target.nimingIv = Utils.findRequiredViewAsType(source, R.id.id_nm_iv, "field 'nimingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommentAdapter.ViewHolder2 target = this.target;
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
    target.isNiMingLl = null;
    target.commitTv = null;
    target.nimingIv = null;

    // Listeners are removed through this class's own references, because the holder's fields were
    // nulled just above.
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
  }
}
