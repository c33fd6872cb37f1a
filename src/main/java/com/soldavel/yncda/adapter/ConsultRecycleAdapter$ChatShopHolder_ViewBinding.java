/*
 * Connects the time, name and content TextViews of a ChatShopHolder to views in its row by id and
 * type, and unbind sets them back to null. The content view uses the same id as in the own-message
 * row, so both layouts must define it.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class ConsultRecycleAdapter$ChatShopHolder_ViewBinding implements Unbinder {
  private ConsultRecycleAdapter.ChatShopHolder target;

  @UiThread
  public ConsultRecycleAdapter$ChatShopHolder_ViewBinding(ConsultRecycleAdapter.ChatShopHolder target,
      View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.chat_shop_time, "field 'timeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.chat_shop_name, "field 'nameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.chat_content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultRecycleAdapter.ChatShopHolder target = this.target;
    // Throws on a second unbind, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.nameTv = null;
    target.contentTv = null;
  }
}
