/*
 * Connects FragmentIndex2's root frame, search bar container and search text to their views in
 * source, and sends taps on the search text to the fragment's click method. view2131297269 keeps
 * the search text so unbind can detach its listener. unbind clears the three fields and that
 * listener; a second call throws IllegalStateException.
 */
package com.soldavel.yncda.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class FragmentIndex2_ViewBinding implements Unbinder {
  private FragmentIndex2 target;

  private View view2131297269;

  @UiThread
  public FragmentIndex2_ViewBinding(final FragmentIndex2 target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", FrameLayout.class);
    target.searchParentView = Utils.findRequiredViewAsType(source, R.id.id_index_top_search_view, "field 'searchParentView'", FrameLayout.class);
    // One lookup serves both the field and the click binding, so its error text names both.
    view = Utils.findRequiredView(source, R.id.top_search_tv, "field 'topSearchTv' and method 'click'");
    target.topSearchTv = Utils.castView(view, R.id.top_search_tv, "field 'topSearchTv'", TextView.class);
    view2131297269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentIndex2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.searchParentView = null;
    target.topSearchTv = null;

    // Detaching the listener drops the captured fragment reference from the view.
    view2131297269.setOnClickListener(null);
    view2131297269 = null;
  }
}
