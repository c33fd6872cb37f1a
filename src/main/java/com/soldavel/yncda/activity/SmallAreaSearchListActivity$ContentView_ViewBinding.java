/*
 * Binds the list view of the search screen's ContentView on top of the bindings its base layout
 * class makes, and clears them again on unbind. The one-argument constructor uses the target
 * itself as the root to search.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class SmallAreaSearchListActivity$ContentView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private SmallAreaSearchListActivity.ContentView target;

  @UiThread
  public SmallAreaSearchListActivity$ContentView_ViewBinding(SmallAreaSearchListActivity.ContentView target) {
    this(target, target);
  }

  @UiThread
  public SmallAreaSearchListActivity$ContentView_ViewBinding(SmallAreaSearchListActivity.ContentView target,
      View source) {
    super(target, source);
    this.target = target;

    // Throws if the source holds no id_listview view of type ListView, so the success layout must
    // be in place before binding.
    target.listView = Utils.findRequiredViewAsType(source, R.id.id_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SmallAreaSearchListActivity.ContentView target = this.target;
    // A second unbind throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's own field is cleared before super.unbind() releases the base class bindings.
    target.listView = null;

    super.unbind();
  }
}
