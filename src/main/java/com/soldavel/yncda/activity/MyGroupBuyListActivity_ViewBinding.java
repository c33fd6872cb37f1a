/*
 * ButterKnife binding for MyGroupBuyListActivity. It finds the title TextView and the content
 * FrameLayout (field contnet) in the window's views and clears both on unbind.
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

public class MyGroupBuyListActivity_ViewBinding implements Unbinder {
  private MyGroupBuyListActivity target;

  @UiThread
  public MyGroupBuyListActivity_ViewBinding(MyGroupBuyListActivity target) {
    // Uses the decor view as the search root, so both ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupBuyListActivity_ViewBinding(MyGroupBuyListActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.contnet = Utils.findRequiredViewAsType(source, R.id.content, "field 'contnet'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupBuyListActivity target = this.target;
    // Once cleared, target stays null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.contnet = null;
  }
}
