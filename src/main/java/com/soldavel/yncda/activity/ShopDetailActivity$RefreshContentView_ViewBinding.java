/*
 * Extends the base refresh-layout binding so that it also binds the list view of a
 * ShopDetailActivity.RefreshContentView. Base fields are bound before this class's field, and on
 * unbind this class's field is cleared before the base bindings are released.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class ShopDetailActivity$RefreshContentView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private ShopDetailActivity.RefreshContentView target;

  @UiThread
  public ShopDetailActivity$RefreshContentView_ViewBinding(ShopDetailActivity.RefreshContentView target) {
    this(target, target);
  }

  @UiThread
  public ShopDetailActivity$RefreshContentView_ViewBinding(ShopDetailActivity.RefreshContentView target,
      View source) {
    // Binds the base layout's fields from the same source before the list view is looked up.
    super(target, source);
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ShopDetailActivity.RefreshContentView target = this.target;
    // A second unbind throws here, before super.unbind can run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
