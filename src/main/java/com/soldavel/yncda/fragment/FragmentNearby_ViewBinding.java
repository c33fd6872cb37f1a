/*
 * Connects FragmentNearby's fields and click handler to its layout. The constructor looks up each
 * required view by id and casts it to the field's type, then attaches a debouncing click listener
 * to the category button and the three sort buttons, each forwarding to target.click. The four
 * views that get listeners are kept in fields so unbind can detach them. unbind nulls every bound
 * field and those views, and throws on a second call because target is already cleared.
 */
package com.soldavel.yncda.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class FragmentNearby_ViewBinding implements Unbinder {
  private FragmentNearby target;

  /**
   * These fields hold the views that were given click listeners, kept only so unbind can remove
   * those listeners.
   */
  private View view2131296517;

  private View view2131296630;

  private View view2131296675;

  private View view2131296601;

  @UiThread
  public FragmentNearby_ViewBinding(FragmentNearby target, View source) {
    this.target = target;

    // A shared local that is reused for each clickable view lookup below.
    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contnet, "field 'contentView'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.linearLayoutPointView = Utils.findRequiredViewAsType(source, R.id.point_ll, "field 'linearLayoutPointView'", LinearLayout.class);
    target.filterContentView = Utils.findRequiredViewAsType(source, R.id.id_ll, "field 'filterContentView'", LinearLayout.class);
    // The category button is both a bound field and a click source, so it is found once as a View,
    // then cast for the field, and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.id_all_cate_tv, "field 'cateTv' and method 'click'");
    target.cateTv = Utils.castView(view, R.id.id_all_cate_tv, "field 'cateTv'", TextView.class);
    view2131296517 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap on a sort
    // button doesn't send two refreshes that flip the direction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_distance_Tv, "method 'click'");
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_hot_tv, "method 'click'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_comment_tv, "method 'click'");
    view2131296601 = view;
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
    FragmentNearby target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.titleTv = null;
    target.contentView = null;
    target.viewPager = null;
    target.linearLayoutPointView = null;
    target.filterContentView = null;
    target.cateTv = null;

    // Removing the listeners means these views no longer reach the fragment through target.click.
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
  }
}
