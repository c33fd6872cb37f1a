/*
 * Fills the view fields of a WaterJfMsgRecyclerAdapter.MyRecyclerHolder from its row view, and
 * clears them again on unbind. The constructor resolves each id with findRequiredViewAsType, which
 * throws if the view is absent or has another type. unbind nulls the same six fields and the
 * stored target, so a second unbind throws IllegalStateException.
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

public final class WaterJfMsgRecyclerAdapter$MyRecyclerHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Null marks the bindings as cleared.
     */
    private WaterJfMsgRecyclerAdapter.MyRecyclerHolder target;

    @UiThread
    public WaterJfMsgRecyclerAdapter$MyRecyclerHolder_ViewBinding(WaterJfMsgRecyclerAdapter.MyRecyclerHolder target, View source) {
        this.target = target;

        target.expansionLayout = Utils.findRequiredViewAsType(source, R.id.expansionLayout, "field 'expansionLayout'", ExpansionLayout.class);
        // timeTv is bound to id_title, so the field and id names differ.
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'timeTv'", TextView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.id_state_tv, "field 'stateTv'", TextView.class);
        target.houseInfoTv = Utils.findRequiredViewAsType(source, R.id.id_house_info, "field 'houseInfoTv'", TextView.class);
        target.costTv = Utils.findRequiredViewAsType(source, R.id.id_cost_tv, "field 'costTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WaterJfMsgRecyclerAdapter.MyRecyclerHolder target = this.target;
        // The target is read into a local and the field cleared before the views are nulled, so
        // any repeated call is caught by this check.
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
