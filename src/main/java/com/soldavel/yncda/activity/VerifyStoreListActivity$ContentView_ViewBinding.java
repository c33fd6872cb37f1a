/*
 * ButterKnife binding for the store-list content view. It passes target and source to the base
 * refresh layout's binding first, then finds the required RecyclerView inside the content view
 * itself and stores it in recyclerView. On unbind it clears that field before delegating to the
 * base unbind.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class VerifyStoreListActivity$ContentView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private VerifyStoreListActivity.ContentView target;

  @UiThread
  public VerifyStoreListActivity$ContentView_ViewBinding(VerifyStoreListActivity.ContentView target) {
    // The content view is its own search root for the RecyclerView.
    this(target, target);
  }

  @UiThread
  public VerifyStoreListActivity$ContentView_ViewBinding(VerifyStoreListActivity.ContentView target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VerifyStoreListActivity.ContentView target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
