/*
 * Links the expansion panel, four TextViews and nested RecyclerView of an
 * ElectricityJfMsgRecyclerAdapter row holder to views in its inflated cell, checking each by id
 * and type. unbind clears all six fields and the target, and throws if called again.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.github.florent37.expansionpanel.ExpansionLayout;

public final class ElectricityJfMsgRecyclerAdapter$MyRecyclerHolder_ViewBinding implements Unbinder {
  private ElectricityJfMsgRecyclerAdapter.MyRecyclerHolder target;

  @UiThread
  public ElectricityJfMsgRecyclerAdapter$MyRecyclerHolder_ViewBinding(
      ElectricityJfMsgRecyclerAdapter.MyRecyclerHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field's name if the id is absent or the view has
    // another type, so the cell layout must contain all six ids.
    target.expansionLayout = Utils.findRequiredViewAsType(source, R.id.expansionLayout, "field 'expansionLayout'", ExpansionLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'timeTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'stateTv'", TextView.class);
    target.houseInfoTv = Utils.findRequiredViewAsType(source, R.id.id_house_info, "field 'houseInfoTv'", TextView.class);
    target.costTv = Utils.findRequiredViewAsType(source, R.id.id_cost_tv, "field 'costTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ElectricityJfMsgRecyclerAdapter.MyRecyclerHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expansionLayout = null;
    target.timeTv = null;
    target.stateTv = null;
    target.houseInfoTv = null;
    target.costTv = null;
    target.recyclerView = null;
  }
}
