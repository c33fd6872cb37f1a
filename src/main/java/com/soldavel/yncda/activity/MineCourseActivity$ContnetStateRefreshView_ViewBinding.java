/*
 * Binds the recyclerView field of MineCourseActivity's inner refresh view after the base
 * BaseRefreshLoadLayout binding has bound the inherited fields. Because the target is itself a
 * View, the one-argument constructor searches inside the target. unbind clears this class's field
 * and its own target first, then lets the base binding clear the rest.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class MineCourseActivity$ContnetStateRefreshView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private MineCourseActivity.ContnetStateRefreshView target;

  @UiThread
  public MineCourseActivity$ContnetStateRefreshView_ViewBinding(MineCourseActivity.ContnetStateRefreshView target) {
    this(target, target);
  }

  @UiThread
  public MineCourseActivity$ContnetStateRefreshView_ViewBinding(MineCourseActivity.ContnetStateRefreshView target,
      View source) {
    super(target, source);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineCourseActivity.ContnetStateRefreshView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
