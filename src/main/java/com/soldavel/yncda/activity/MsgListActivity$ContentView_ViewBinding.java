/*
 * ButterKnife binding for MsgListActivity's list view. After the base binding fills the inherited
 * fields, the RecyclerView is looked up in the view itself. unbind clears it before handing off to
 * the base unbind.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class MsgListActivity$ContentView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private MsgListActivity.ContentView target;

  @UiThread
  public MsgListActivity$ContentView_ViewBinding(MsgListActivity.ContentView target) {
    this(target, target);
  }

  @UiThread
  public MsgListActivity$ContentView_ViewBinding(MsgListActivity.ContentView target, View source) {
    super(target, source);
    this.target = target;

    // Throws if no RecyclerView with this id is found under the source view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgListActivity.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Any later unbind call throws above.
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
