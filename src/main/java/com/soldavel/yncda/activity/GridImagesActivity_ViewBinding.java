/*
 * Binds GridImagesActivity's title TextView and GridView from the window's decor view and throws
 * if either id is missing or has another type. unbind nulls both fields and may run only once; a
 * second call throws IllegalStateException.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class GridImagesActivity_ViewBinding implements Unbinder {
  private GridImagesActivity target;

  @UiThread
  public GridImagesActivity_ViewBinding(GridImagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GridImagesActivity_ViewBinding(GridImagesActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridImagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.gridView = null;
  }
}
