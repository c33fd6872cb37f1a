/*
 * Binds four views of the order-state list screen to fields on the activity by resource id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view.
 * Unbind nulls the fields and can run only once per binding.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class MyOrderStateListActivity_ViewBinding implements Unbinder {
  private MyOrderStateListActivity target;

  @UiThread
  public MyOrderStateListActivity_ViewBinding(MyOrderStateListActivity target) {
    // Uses the whole window decor view as the search root, so this form only works after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderStateListActivity_ViewBinding(MyOrderStateListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is not of the given class; the quoted
    // string names the field in that error.
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.root_bottomsheetlayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTablayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderStateListActivity target = this.target;
    // Dropping target before clearing makes a second unbind fail fast instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheetLayout = null;
    target.mTitleTv = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
