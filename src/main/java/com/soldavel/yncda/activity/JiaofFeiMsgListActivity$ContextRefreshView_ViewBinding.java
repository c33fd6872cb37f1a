/*
 * Binds the RecyclerView of the payment-record list layout to its field, on top of the bindings
 * kept by BaseRefreshLoadLayout_ViewBinding. The one-argument constructor uses the layout itself
 * as the root to search. unbind clears this class's target and field before handing over to the
 * parent's unbind.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class JiaofFeiMsgListActivity$ContextRefreshView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private JiaofFeiMsgListActivity.ContextRefreshView target;

  @UiThread
  public JiaofFeiMsgListActivity$ContextRefreshView_ViewBinding(
      JiaofFeiMsgListActivity.ContextRefreshView target) {
    this(target, target);
  }

  @UiThread
  public JiaofFeiMsgListActivity$ContextRefreshView_ViewBinding(
      JiaofFeiMsgListActivity.ContextRefreshView target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the layout has no R.id.recycleview, so the success layout must contain that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JiaofFeiMsgListActivity.ContextRefreshView target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
