/*
 * Binds the six view fields of a PropertyJfMsgRecyclerAdapter.MyRecyclerHolder to views found by
 * id inside a source view, and clears them again in unbind. The constructor looks up each id with
 * a required, typed lookup, so a missing id or a view of another type fails at construction.
 * unbind nulls the same fields so the holder stops referencing those views, and it may run only
 * once per binding.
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

public final class PropertyJfMsgRecyclerAdapter$MyRecyclerHolder_ViewBinding implements Unbinder {
  private PropertyJfMsgRecyclerAdapter.MyRecyclerHolder target;

  @UiThread
  public PropertyJfMsgRecyclerAdapter$MyRecyclerHolder_ViewBinding(
      PropertyJfMsgRecyclerAdapter.MyRecyclerHolder target, View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the error thrown when the id is
    // absent or the view has the wrong class.
    target.expansionLayout = Utils.findRequiredViewAsType(source, R.id.expansionLayout, "field 'expansionLayout'", ExpansionLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'timeTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'stateTv'", TextView.class);
    target.houseInfoTv = Utils.findRequiredViewAsType(source, R.id.id_house_info, "field 'houseInfoTv'", TextView.class);
    target.costTv = Utils.findRequiredViewAsType(source, R.id.id_cost_tv, "field 'costTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PropertyJfMsgRecyclerAdapter.MyRecyclerHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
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
