/*
 * Binds the search text and drop-down menu of MallSearchListActivity and sends clicks on the
 * search bar to its click method. The bar view is kept in a field so unbind can remove the
 * listener as well as clear the two fields. The one-argument constructor searches the window's
 * decor view, and every lookup is required.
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

public class MallSearchListActivity_ViewBinding implements Unbinder {
  private MallSearchListActivity target;

  private View view7f090268;

  @UiThread
  public MallSearchListActivity_ViewBinding(MallSearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSearchListActivity_ViewBinding(final MallSearchListActivity target, View source) {
    this.target = target;

    View view;
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.id_search_tv, "field 'searchTv'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.id_search_linear, "method 'click'");
    // The bar is kept so unbind can reach it again without another lookup.
    view7f090268 = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a fast double
    // tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSearchListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTv = null;
    target.dropDownMenu = null;

    // Removing the listener drops its reference to the activity, so the bar no longer holds the
    // activity once it is unbound.
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
  }
}
