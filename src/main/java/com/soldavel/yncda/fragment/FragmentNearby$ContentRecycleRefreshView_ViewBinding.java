/*
 * Binds the RecyclerView inside the nearby page's refreshable content view, on top of the base
 * refresh-layout binding. The constructor lets the superclass bind first and then looks up the
 * required view by id. unbind clears this class's target and field before handing off to the
 * superclass, and a second call throws because target is already null.
 */
package com.soldavel.yncda.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class FragmentNearby$ContentRecycleRefreshView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private FragmentNearby.ContentRecycleRefreshView target;

  @UiThread
  public FragmentNearby$ContentRecycleRefreshView_ViewBinding(FragmentNearby.ContentRecycleRefreshView target) {
    // With no separate source, the target view itself is the root searched for the recycler view.
    this(target, target);
  }

  @UiThread
  public FragmentNearby$ContentRecycleRefreshView_ViewBinding(FragmentNearby.ContentRecycleRefreshView target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentNearby.ContentRecycleRefreshView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
