/*
 * ButterKnife binding for the comment list view nested in MoreCommentActivity. The base binding
 * fills the inherited fields first, then this one adds the RecyclerView. On unbind it releases its
 * own field before delegating to the base.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class MoreCommentActivity$RefreshContentStateView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private MoreCommentActivity.RefreshContentStateView target;

  @UiThread
  public MoreCommentActivity$RefreshContentStateView_ViewBinding(
      MoreCommentActivity.RefreshContentStateView target) {
    // The view is its own root, so its children are looked up inside it.
    this(target, target);
  }

  @UiThread
  public MoreCommentActivity$RefreshContentStateView_ViewBinding(
      MoreCommentActivity.RefreshContentStateView target, View source) {
    super(target, source);
    this.target = target;

    // Throws if no view with this id exists under the source view, or if that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreCommentActivity.RefreshContentStateView target = this.target;
    // Because target is cleared on the first unbind, a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
