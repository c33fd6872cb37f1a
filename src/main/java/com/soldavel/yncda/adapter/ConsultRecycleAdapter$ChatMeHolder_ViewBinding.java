/*
 * Connects the three TextViews of a ChatMeHolder to views found in its inflated row by id and
 * type, and unbind later drops those links. The constructor must run with the row view before the
 * holder's bind uses the fields.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class ConsultRecycleAdapter$ChatMeHolder_ViewBinding implements Unbinder {
  private ConsultRecycleAdapter.ChatMeHolder target;

  @UiThread
  public ConsultRecycleAdapter$ChatMeHolder_ViewBinding(ConsultRecycleAdapter.ChatMeHolder target,
      View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.chat_me_time, "field 'timeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.chat_me_name, "field 'nameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.chat_content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultRecycleAdapter.ChatMeHolder target = this.target;
    // A null target means the bindings were already cleared, so unbind works only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.nameTv = null;
    target.contentTv = null;
  }
}
