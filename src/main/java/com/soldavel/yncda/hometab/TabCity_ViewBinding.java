/*
 * Connects TabCity's view fields to its layout and releases them. The constructor finds each
 * required view by id in the source view and stores it on the target cast to the field's type, and
 * unbind sets every one of those fields back to null.
 */
package com.soldavel.yncda.hometab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CustomBanner;
import com.soldavel.yncda.custom.CustomGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabCity_ViewBinding implements Unbinder {
  private TabCity target;

  @UiThread
  public TabCity_ViewBinding(TabCity target) {
    // The TabCity itself is the view searched, since it holds the inflated layout.
    this(target, target);
  }

  @UiThread
  public TabCity_ViewBinding(TabCity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a mismatched layout fails at binding time.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_city_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.id_city_content, "field 'contentLayout'", LinearLayout.class);
    target.customBanner = Utils.findRequiredViewAsType(source, R.id.id_tc_banner, "field 'customBanner'", CustomBanner.class);
    target.customGridView1 = Utils.findRequiredViewAsType(source, R.id.id_tc_gridview1, "field 'customGridView1'", CustomGridView.class);
    target.customGridView2 = Utils.findRequiredViewAsType(source, R.id.id_tc_gridview2, "field 'customGridView2'", CustomGridView.class);
    target.horizontalLinearLayout = Utils.findRequiredViewAsType(source, R.id.id_horizontal_linear, "field 'horizontalLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabCity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.contentLayout = null;
    target.customBanner = null;
    target.customGridView1 = null;
    target.customGridView2 = null;
    target.horizontalLinearLayout = null;
  }
}
