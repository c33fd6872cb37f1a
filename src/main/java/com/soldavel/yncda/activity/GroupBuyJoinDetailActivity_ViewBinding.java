/*
 * Looks up GroupBuyJoinDetailActivity's content frame and title text view in the source view and
 * writes them into its fields. unbind nulls both fields. unbind clears the target reference first,
 * so a second call throws instead of running twice.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class GroupBuyJoinDetailActivity_ViewBinding implements Unbinder {
  private GroupBuyJoinDetailActivity target;

  @UiThread
  public GroupBuyJoinDetailActivity_ViewBinding(GroupBuyJoinDetailActivity target) {
    // Uses the window's decor view as the source, so the ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyJoinDetailActivity_ViewBinding(GroupBuyJoinDetailActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, the lookup throws, and the string names
    // the field in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyJoinDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.mTitleTv = null;
  }
}
