/*
 * Binds the recycler view that ConsultHistoryActivity.ContentView declares with @BindView, layered
 * on the bindings of its base layout. The constructor fills the field from the view tree and
 * unbind clears it again, so each instance can be unbound only once.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class ConsultHistoryActivity$ContentView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private ConsultHistoryActivity.ContentView target;

  @UiThread
  public ConsultHistoryActivity$ContentView_ViewBinding(ConsultHistoryActivity.ContentView target) {
    // The content view is itself the root in which its child views are looked up.
    this(target, target);
  }

  @UiThread
  public ConsultHistoryActivity$ContentView_ViewBinding(ConsultHistoryActivity.ContentView target, View source) {
    // The base binding fills the base layout's own fields before this class adds its one.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if R.id.recycleview is missing or is not a
    // RecyclerView; the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConsultHistoryActivity.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;

    // Base-class fields are cleared only after this class's own field.
    super.unbind();
  }
}
