/*
 * Binds the activity's search text and drop-down menu through ButterKnife and routes clicks on the
 * search bar to the activity's click method through a DebouncingOnClickListener. The clicked view
 * is kept in a field so that unbind can detach its listener. unbind also nulls the bound fields,
 * and a second call throws because target is already cleared.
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

public class CitySearchListActivity_ViewBinding implements Unbinder {
  private CitySearchListActivity target;

  private View view2131296872;

  @UiThread
  public CitySearchListActivity_ViewBinding(CitySearchListActivity target) {
    // When only the activity is given, its window decor view is the root in which the views are
    // looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySearchListActivity_ViewBinding(final CitySearchListActivity target, View source) {
    this.target = target;

    View view;
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.id_search_tv, "field 'searchTv'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.id_search_linear, "method 'click'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTv = null;
    target.dropDownMenu = null;

    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
