/*
 * Butter Knife binding for TabArea. It stores eight view fields and routes clicks on two views to
 * TabArea.click. unbind clears the fields and removes both click listeners.
 */
package com.soldavel.yncda.hometab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CustomBanner;
import com.soldavel.yncda.custom.CustomGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabArea_ViewBinding implements Unbinder {
  private TabArea target;

  /**
   * Kept so that unbind can remove the click listener it set on this view.
   */
  private View smallGgTzLlView;

  private View moreTvView;

  @UiThread
  public TabArea_ViewBinding(TabArea target) {
    // TabArea is itself the view that contains its children, so it acts as both target and lookup
    // source.
    this(target, target);
  }

  @UiThread
  public TabArea_ViewBinding(final TabArea target, View source) {
    this.target = target;

    target.customBanner = Utils.findRequiredViewAsType(source, R.id.id_area_banner, "field 'customBanner'", CustomBanner.class);
    target.itemCustomGridView = Utils.findRequiredViewAsType(source, R.id.id_area_item_grid, "field 'itemCustomGridView'", CustomGridView.class);
    target.roomCustomGridView = Utils.findRequiredViewAsType(source, R.id.id_area_room_grid, "field 'roomCustomGridView'", CustomGridView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_area_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.typeNameTv1 = Utils.findRequiredViewAsType(source, R.id.id_gg_tv, "field 'typeNameTv1'", TextView.class);
    target.typeNameTv2 = Utils.findRequiredViewAsType(source, R.id.id_tz_tv, "field 'typeNameTv2'", TextView.class);
    target.typeContent1 = Utils.findRequiredViewAsType(source, R.id.id_area_ggao_tv, "field 'typeContent1'", TextView.class);
    target.typeContent2 = Utils.findRequiredViewAsType(source, R.id.id_area_notify_tv, "field 'typeContent2'", TextView.class);
    View view;
    // Looked up as a plain View because only a click listener is needed, not a typed field.
    view = Utils.findRequiredView(source, R.id.id_small_gg_tz_ll, "method 'click'");
    smallGgTzLlView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the same
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same click method, which tells them apart by view id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_more_tv, "method 'click'");
    moreTvView = view;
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
    TabArea target = this.target;
    // target is cleared on the first unbind, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBanner = null;
    target.itemCustomGridView = null;
    target.roomCustomGridView = null;
    target.smartRefreshLayout = null;
    target.typeNameTv1 = null;
    target.typeNameTv2 = null;
    target.typeContent1 = null;
    target.typeContent2 = null;

    // The listeners are removed because they capture target, and otherwise the views would keep
    // the TabArea referenced after unbind.
    smallGgTzLlView.setOnClickListener(null);
    smallGgTzLlView = null;
    moreTvView.setOnClickListener(null);
    moreTvView = null;
  }
}
