/*
 * Connects the home page's scrollable content view to its layout. The constructor first lets the
 * superclass bind its own views, then stores seven child views on the target and gives two buttons
 * click handlers that forward to the target's click method. unbind clears all of these before
 * calling the superclass, and it can run only once.
 */
package com.soldavel.yncda.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.IndexBaseRefreshLoadLayout_ViewBinding;
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.custom.CustomListView;
import com.soldavel.yncda.custom.CustomeScrollView;
import com.gongwen.marqueen.MarqueeView;
import com.youth.banner.Banner;

public class FragmentIndex$ContentStateRefreshView_ViewBinding extends IndexBaseRefreshLoadLayout_ViewBinding {
  private FragmentIndex.ContentStateRefreshView target;

  /**
   * These two fields exist only so unbind can detach the click listeners set in the constructor;
   * view2131296879 does the same for the second button.
   */
  private View view2131296875;

  private View view2131296879;

  @UiThread
  public FragmentIndex$ContentStateRefreshView_ViewBinding(FragmentIndex.ContentStateRefreshView target) {
    // target is itself a View, so the child views are searched for inside target's own subtree.
    this(target, target);
  }

  @UiThread
  public FragmentIndex$ContentStateRefreshView_ViewBinding(final FragmentIndex.ContentStateRefreshView target,
      View source) {
    // Base-class fields are bound before the fields declared here.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when its id is absent from source, so
    // the target's layout must contain all seven views and both buttons.
    target.rootScrollView = Utils.findRequiredViewAsType(source, R.id.root_scrollview, "field 'rootScrollView'", CustomeScrollView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalscrollview, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.customListView = Utils.findRequiredViewAsType(source, R.id.id_custom_lv, "field 'customListView'", CustomListView.class);
    target.lovationTv = Utils.findRequiredViewAsType(source, R.id.id_location_tv, "field 'lovationTv'", TextView.class);
    target.customGridView = Utils.findRequiredViewAsType(source, R.id.id_custom_grid, "field 'customGridView'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.id_see_competitions, "method 'click'");
    view2131296875 = view;
    // The debouncing listener filters out repeated taps in quick succession. Both buttons call the
    // same target.click, which chooses its action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_see_teachers, "method 'click'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentIndex.ContentStateRefreshView target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootScrollView = null;
    target.mBanner = null;
    target.marqueeView = null;
    target.horizontalScrollView = null;
    target.customListView = null;
    target.lovationTv = null;
    target.customGridView = null;

    // Removing the listeners stops these views from keeping a reference to the target after
    // unbinding.
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;

    // Superclass bindings are released after this class's own bindings.
    super.unbind();
  }
}
