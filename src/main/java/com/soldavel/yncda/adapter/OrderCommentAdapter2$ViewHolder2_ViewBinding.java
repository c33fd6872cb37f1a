/*
 * Binds the views of an editable comment row to OrderCommentAdapter2.ViewHolder2 and hooks up its
 * two clickable views. Both listeners forward to the holder's click method, which tells them apart
 * by view id. The clickable views are kept in fields so that unbind can detach their listeners.
 * unbind may run only once and clears every field the constructor set.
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

public class OrderCommentAdapter2$ViewHolder2_ViewBinding implements Unbinder {
  private OrderCommentAdapter2.ViewHolder2 target;

  /**
   * Holds a clickable view whose listener unbind must remove; the next field serves the same
   * purpose for the second clickable view.
   */
  private View view2131296803;

  private View view2131296602;

  @UiThread
  public OrderCommentAdapter2$ViewHolder2_ViewBinding(final OrderCommentAdapter2.ViewHolder2 target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw an IllegalStateException naming the
    // field.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.teacherRating = Utils.findRequiredViewAsType(source, R.id.id_teacher_rating, "field 'teacherRating'", MaterialRatingBar.class);
    target.cursorRating = Utils.findRequiredViewAsType(source, R.id.id_cursor_rating, "field 'cursorRating'", MaterialRatingBar.class);
    target.addressRating = Utils.findRequiredViewAsType(source, R.id.id_address_rating, "field 'addressRating'", MaterialRatingBar.class);
    target.serverRating = Utils.findRequiredViewAsType(source, R.id.id_server_rating, "field 'serverRating'", MaterialRatingBar.class);
    target.commentMsgEdit = Utils.findRequiredViewAsType(source, R.id.id_comment_edit, "field 'commentMsgEdit'", EditText.class);
    target.customGridView = Utils.findRequiredViewAsType(source, R.id.id_gridview, "field 'customGridView'", CustomGridView.class);
    // findRequiredView and castView split the lookup so that the untyped view can be both cast
    // into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.id_nmpl_ll, "field 'isNiMingLl' and method 'click'");
    target.isNiMingLl = Utils.castView(view, R.id.id_nmpl_ll, "field 'isNiMingLl'", LinearLayout.class);
    view2131296803 = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier tap on any such listener
    // is still pending, so a quick double tap on the commit view does not post the comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_commit_comment_tv, "field 'commitTv' and method 'click'");
    target.commitTv = Utils.castView(view, R.id.id_commit_comment_tv, "field 'commitTv'", RoundTextView.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.nimingIv = Utils.findRequiredViewAsType(source, R.id.id_nm_iv, "field 'nimingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommentAdapter2.ViewHolder2 target = this.target;
    // A second unbind call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoIv = null;
    target.nameTv = null;
    target.priceTv = null;
    target.descTv = null;
    target.countTv = null;
    target.teacherRating = null;
    target.cursorRating = null;
    target.addressRating = null;
    target.serverRating = null;
    target.commentMsgEdit = null;
    target.customGridView = null;
    target.isNiMingLl = null;
    target.commitTv = null;
    target.nimingIv = null;

    // Each anonymous listener keeps a reference to the holder through target, so the listeners
    // must be removed, not just the fields cleared.
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
  }
}
