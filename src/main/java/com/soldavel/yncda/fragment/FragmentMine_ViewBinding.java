/*
 * Connects FragmentMine's three bound fields and sends taps on the avatar, cart button, sign-in
 * row and message icon to its click method; unbind undoes both. Each clickable view is kept in its
 * own field so unbind can detach its listener later.
 */
package com.soldavel.yncda.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CustomListView;
import com.soldavel.yncda.custom.CustomeScrollView;

public class FragmentMine_ViewBinding implements Unbinder {
  private FragmentMine target;

  private View view2131296831;

  private View view2131296643;

  private View view2131296832;

  private View view2131296793;

  @UiThread
  public FragmentMine_ViewBinding(final FragmentMine target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout or the view has a different type.
    target.topLinearlayout = Utils.findRequiredViewAsType(source, R.id.id_mine_top_ll, "field 'topLinearlayout'", LinearLayout.class);
    target.customListView = Utils.findRequiredViewAsType(source, R.id.custom_lv, "field 'customListView'", CustomListView.class);
    target.customeScrollView = Utils.findRequiredViewAsType(source, R.id.id_sc, "field 'customeScrollView'", CustomeScrollView.class);
    // All four listeners call the same click method, which tells them apart by view id;
    // DebouncingOnClickListener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.id_protrait, "method 'click'");
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_fab, "method 'click'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_qd_ll, "method 'click'");
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_msg_iv, "method 'click'");
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMine target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three bound fields are cleared; the static views that FragmentMine looks up itself
    // are left as they are.
    target.topLinearlayout = null;
    target.customListView = null;
    target.customeScrollView = null;

    // Listeners are removed so these views no longer call back into the fragment after unbinding.
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
  }
}
