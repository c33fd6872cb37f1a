/*
 * Butter Knife binding for FragmentYuyue. The constructor looks up four views by id inside the
 * inflated source view and stores them in the fragment's fields. unbind clears those fields.
 */
package com.soldavel.yncda.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class FragmentYuyue_ViewBinding implements Unbinder {
  private FragmentYuyue target;

  @UiThread
  public FragmentYuyue_ViewBinding(FragmentYuyue target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type, so a layout mismatch is reported at bind time.
    target.rootLinearlayout = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'rootLinearlayout'", LinearLayout.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.root_bottomsheetlayout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTablayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentYuyue target = this.target;
    // target is cleared on the first unbind, so a second unbind call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLinearlayout = null;
    target.bottomSheetLayout = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
