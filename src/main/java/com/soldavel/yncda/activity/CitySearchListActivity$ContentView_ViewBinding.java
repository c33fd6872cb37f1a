/*
 * Binds the list view of the activity's inner ContentView to the id_listview layout id through
 * ButterKnife, on top of the bindings that its base layout class sets up. unbind clears that field
 * before passing on to the base unbind, and a second unbind throws because target is already null.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class CitySearchListActivity$ContentView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private CitySearchListActivity.ContentView target;

  @UiThread
  public CitySearchListActivity$ContentView_ViewBinding(CitySearchListActivity.ContentView target) {
    // Uses the target view itself as the root in which the child views are looked up.
    this(target, target);
  }

  @UiThread
  public CitySearchListActivity$ContentView_ViewBinding(CitySearchListActivity.ContentView target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.id_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    CitySearchListActivity.ContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
