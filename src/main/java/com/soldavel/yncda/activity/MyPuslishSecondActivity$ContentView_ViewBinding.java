/*
 * Binds the recycler view of the published-items content layout on top of the base
 * refresh-and-load binding, and releases it in the reverse order.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class MyPuslishSecondActivity$ContentView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private MyPuslishSecondActivity.ContentView target;

  @UiThread
  public MyPuslishSecondActivity$ContentView_ViewBinding(MyPuslishSecondActivity.ContentView target) {
    // The layout is itself a view, so it serves as its own search root.
    this(target, target);
  }

  @UiThread
  public MyPuslishSecondActivity$ContentView_ViewBinding(MyPuslishSecondActivity.ContentView target, View source) {
    // The base bindings run first, so the base layout's fields are set before this subclass's own
    // field.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyPuslishSecondActivity.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // This class's own field is cleared before the base unbind, the reverse of the constructor
    // order.
    super.unbind();
  }
}
