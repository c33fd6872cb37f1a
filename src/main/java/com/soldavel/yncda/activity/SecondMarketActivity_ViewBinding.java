/*
 * Connects SecondMarketActivity's annotated fields and its click method to views under a root
 * view, and undoes both in unbind. The three clickable views share one listener that forwards to
 * target.click, which tells them apart by view id. The views are kept in fields so that unbind can
 * take the listener off each one.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class SecondMarketActivity_ViewBinding implements Unbinder {
  private SecondMarketActivity target;

  private View searchView;

  private View publishView;

  private View myPublishView;

  @UiThread
  public SecondMarketActivity_ViewBinding(SecondMarketActivity target) {
    // The activity's decor view is the root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondMarketActivity_ViewBinding(final SecondMarketActivity target, View source) {
    this.target = target;

    target.searchTv = Utils.findRequiredViewAsType(source, R.id.id_search_tv, "field 'searchTv'", TextView.class);
    target.contentFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'contentFrameLayout'", FrameLayout.class);
    // DebouncingOnClickListener drops a click that follows another too closely before it calls
    // doClick.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    };
    // findRequiredView throws if the id is absent from the layout, naming the method in its
    // message.
    searchView = Utils.findRequiredView(source, R.id.id_search_linear, "method 'click'");
    searchView.setOnClickListener(click);
    publishView = Utils.findRequiredView(source, R.id.id_publish_tv, "method 'click'");
    publishView.setOnClickListener(click);
    myPublishView = Utils.findRequiredView(source, R.id.id_my_publish_tv, "method 'click'");
    myPublishView.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondMarketActivity target = this.target;
    // A second call throws; the fields are nulled and the listeners removed so that the views no
    // longer call back into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTv = null;
    target.contentFrameLayout = null;

    searchView.setOnClickListener(null);
    searchView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    myPublishView.setOnClickListener(null);
    myPublishView = null;
  }
}
