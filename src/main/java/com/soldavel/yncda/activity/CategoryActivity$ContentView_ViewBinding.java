/*
 * Connects the list and sticky grid of CategoryActivity's content layout to their views by id, and
 * clears those fields again on unbind. The one-argument constructor searches inside the layout
 * itself, and unbind may run only once.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.stickgridheaders.StickyGridHeadersGridView;

public class CategoryActivity$ContentView_ViewBinding implements Unbinder {
  private CategoryActivity.ContentView target;

  @UiThread
  public CategoryActivity$ContentView_ViewBinding(CategoryActivity.ContentView target) {
    // The layout is its own view root, so both ids are looked up among its children.
    this(target, target);
  }

  @UiThread
  public CategoryActivity$ContentView_ViewBinding(CategoryActivity.ContentView target, View source
  ) {
    this.target = target;

    // A missing id or a view of another type throws here, so the layout must contain both views.
    target.listView = Utils.findRequiredViewAsType(source, R.id.id_pop_listview, "field 'listView'", ListView.class);
    target.stickyGridHeadersGridView = Utils.findRequiredViewAsType(source, R.id.id_pop_gridview, "field 'stickyGridHeadersGridView'", StickyGridHeadersGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity.ContentView target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.stickyGridHeadersGridView = null;
  }
}
