/*
 * ButterKnife binding for MyCollectionActivity. It finds the title text, the sliding tab strip and
 * the ViewPager in the window's view tree, and nulls all three on unbind.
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
import com.flyco.tablayout.SlidingTabLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Searches the decor view, so each id must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view found has a different type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTablayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // After the first unbind target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
