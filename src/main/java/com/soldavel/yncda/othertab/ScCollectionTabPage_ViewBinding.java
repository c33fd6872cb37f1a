/*
 * Butter Knife binding for ScCollectionTabPage. The constructor runs the base binding, then looks
 * up R.id.recycleview in the source view and assigns it to recyclerView. unbind nulls that field,
 * then the base bindings.
 */
package com.soldavel.yncda.othertab;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class ScCollectionTabPage_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private ScCollectionTabPage target;

  @UiThread
  public ScCollectionTabPage_ViewBinding(ScCollectionTabPage target) {
    // With one argument, the page itself is the view searched.
    this(target, target);
  }

  @UiThread
  public ScCollectionTabPage_ViewBinding(ScCollectionTabPage target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScCollectionTabPage target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
