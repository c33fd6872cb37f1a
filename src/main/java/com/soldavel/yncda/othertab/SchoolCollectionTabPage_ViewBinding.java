/*
 * Binds SchoolCollectionTabPage's recyclerView field after the parent binding has done its own
 * work. It uses ButterKnife's required-view lookup on R.id.recycleview, and unbind clears the
 * field again.
 */
package com.soldavel.yncda.othertab;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class SchoolCollectionTabPage_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private SchoolCollectionTabPage target;

  @UiThread
  public SchoolCollectionTabPage_ViewBinding(SchoolCollectionTabPage target) {
    // The page itself is used as the view to search, because the page is its own root view.
    this(target, target);
  }

  @UiThread
  public SchoolCollectionTabPage_ViewBinding(SchoolCollectionTabPage target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchoolCollectionTabPage target = this.target;
    // Calling unbind a second time throws. target is nulled before the field is cleared, so this
    // check catches the repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
