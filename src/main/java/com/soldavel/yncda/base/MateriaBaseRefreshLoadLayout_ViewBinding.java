/*
 * Butter Knife binding for MateriaBaseRefreshLoadLayout: it fills the smartRefreshLayout field by
 * id on construction and nulls it on unbind, which is allowed only once.
 */
package com.soldavel.yncda.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MateriaBaseRefreshLoadLayout_ViewBinding implements Unbinder {
  private MateriaBaseRefreshLoadLayout target;

  @UiThread
  public MateriaBaseRefreshLoadLayout_ViewBinding(MateriaBaseRefreshLoadLayout target) {
    // The target layout is also the source view, so only its own inflated hierarchy is searched.
    this(target, target);
  }

  @UiThread
  public MateriaBaseRefreshLoadLayout_ViewBinding(MateriaBaseRefreshLoadLayout target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or is not a SmartRefreshLayout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_base_smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MateriaBaseRefreshLoadLayout target = this.target;
    // A second unbind fails here, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
  }
}
