/*
 * Binds the banner and the two grid views of the life-service layout to their fields, on top of
 * the bindings kept by BaseRefreshLoadLayout_ViewBinding. The one-argument constructor searches
 * the layout itself. unbind clears the target and the three fields and then calls the parent's
 * unbind.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;
import com.soldavel.yncda.custom.CustomBanner;
import com.soldavel.yncda.custom.CustomGridView;

public class LifeServiceActivity$ContentView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private LifeServiceActivity.ContentView target;

  @UiThread
  public LifeServiceActivity$ContentView_ViewBinding(LifeServiceActivity.ContentView target) {
    this(target, target);
  }

  @UiThread
  public LifeServiceActivity$ContentView_ViewBinding(LifeServiceActivity.ContentView target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if its id is missing, so R.layout.activity_lifeservice must contain all
    // three.
    target.customBanner = Utils.findRequiredViewAsType(source, R.id.id_ls_banner, "field 'customBanner'", CustomBanner.class);
    target.customFuncGridView = Utils.findRequiredViewAsType(source, R.id.id_ls_funitem_grid, "field 'customFuncGridView'", CustomGridView.class);
    target.customGridView = Utils.findRequiredViewAsType(source, R.id.id_lf_grid, "field 'customGridView'", CustomGridView.class);
  }

  @Override
  public void unbind() {
    LifeServiceActivity.ContentView target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBanner = null;
    target.customFuncGridView = null;
    target.customGridView = null;

    super.unbind();
  }
}
