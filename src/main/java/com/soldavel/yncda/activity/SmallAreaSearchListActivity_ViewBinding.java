/*
 * Connects the search list screen's header views to the activity. It looks up the search text view
 * and the drop-down menu, and sends taps on the search bar to click() through a debouncing
 * listener. The one-argument constructor searches from the window's decor view, so the activity's
 * layout must already be set. unbind clears the fields, removes the listener and throws if called
 * again.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.dropmenu.DropDownMenu;

public class SmallAreaSearchListActivity_ViewBinding implements Unbinder {
  private SmallAreaSearchListActivity target;

  private View view2131296872;

  @UiThread
  public SmallAreaSearchListActivity_ViewBinding(SmallAreaSearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallAreaSearchListActivity_ViewBinding(final SmallAreaSearchListActivity target, View source) {
    this.target = target;

    View view;
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.id_search_tv, "field 'searchTv'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.id_search_linear, "method 'click'");
    // Kept so unbind can remove the click listener from the same view.
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallAreaSearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTv = null;
    target.dropDownMenu = null;

    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
