/*
 * Generated ButterKnife binding that fills TabMall's four view fields from the inflated layout and
 * clears them again on unbind.
 */
package com.soldavel.yncda.hometab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CustomBanner;
import com.soldavel.yncda.custom.CustomListView;
import com.soldavel.yncda.custom.TabMallCenterLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabMall_ViewBinding implements Unbinder {
  private TabMall target;

  @UiThread
  public TabMall_ViewBinding(TabMall target) {
    // The tab itself is used as the root to search, since TabMall is a view that contains its
    // inflated layout.
    this(target, target);
  }

  @UiThread
  public TabMall_ViewBinding(TabMall target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, so a layout
    // change fails here instead of later as a null field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_mall_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.customBanner = Utils.findRequiredViewAsType(source, R.id.id_mall_banner, "field 'customBanner'", CustomBanner.class);
    target.tabMallCenterLayout = Utils.findRequiredViewAsType(source, R.id.id_mall_djs, "field 'tabMallCenterLayout'", TabMallCenterLayout.class);
    target.customListView = Utils.findRequiredViewAsType(source, R.id.id_mall_lv, "field 'customListView'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMall target = this.target;
    // A second unbind fails fast; nulling target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.customBanner = null;
    target.tabMallCenterLayout = null;
    target.customListView = null;
  }
}
