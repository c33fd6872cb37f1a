/*
 * Binds the list view of the news list's content layout on top of the base refresh-and-load
 * binding, and on unbind clears its own field first and the base last.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class NewsListActivity$ContnetView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private NewsListActivity.ContnetView target;

  @UiThread
  public NewsListActivity$ContnetView_ViewBinding(NewsListActivity.ContnetView target) {
    // The layout is also a view, so it acts as its own search root.
    this(target, target);
  }

  @UiThread
  public NewsListActivity$ContnetView_ViewBinding(NewsListActivity.ContnetView target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.id_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    NewsListActivity.ContnetView target = this.target;
    // A repeated unbind throws, because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
