/*
 * Attaches a ResultActivity.ContentView to the views inside a root view and undoes that attachment
 * later. The constructor looks up each view by resource id, casts it to the field's declared type
 * and stores it on the target. It also gives two clickable views a listener that forwards to the
 * target's click method. unbind clears every stored field and both listeners, and it works only
 * once: a second call throws.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CustomGridView;
import com.flyco.roundview.RoundTextView;

public class ResultActivity$ContentView_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; a null value means the binding has already been released.
   */
  private ResultActivity.ContentView target;

  /**
   * Kept only so that unbind can remove the listener attached to this view.
   */
  private View cartRelaClickView;

  private View historyClickView;

  @UiThread
  public ResultActivity$ContentView_ViewBinding(ResultActivity.ContentView target) {
    // ContentView is itself a View, so the target also serves as the root that is searched for
    // every id.
    this(target, target);
  }

  @UiThread
  public ResultActivity$ContentView_ViewBinding(final ResultActivity.ContentView target,
      View source) {
    this.target = target;

    View view;
    // Throws if id_kdgs_rl is absent from source; the description names both the field and the
    // method so the error points at them. The view is looked up once and then used for both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.id_kdgs_rl, "field 'cartRela' and method 'click'");
    target.cartRela = Utils.castView(view, R.id.id_kdgs_rl, "field 'cartRela'", RelativeLayout.class);
    cartRelaClickView = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must contain all of these ids with matching view types.
    target.recyCleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyCleview'", RecyclerView.class);
    target.thbhTv = Utils.findRequiredViewAsType(source, R.id.id_tkbh_tv, "field 'thbhTv'", TextView.class);
    target.tkjeTv = Utils.findRequiredViewAsType(source, R.id.id_tkje_tv, "field 'tkjeTv'", TextView.class);
    target.thspTv = Utils.findRequiredViewAsType(source, R.id.id_thsp_tv, "field 'thspTv'", TextView.class);
    target.sqsjTv = Utils.findRequiredViewAsType(source, R.id.id_sqsj_tv, "field 'sqsjTv'", TextView.class);
    target.thyyTv = Utils.findRequiredViewAsType(source, R.id.id_thyy_tv, "field 'thyyTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.id_desc_tv, "field 'descTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.id_type_tv, "field 'typeTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", CustomGridView.class);
    target.topStateTv = Utils.findRequiredViewAsType(source, R.id.id_top_state_tv, "field 'topStateTv'", TextView.class);
    target.topCancelSqTv = Utils.findRequiredViewAsType(source, R.id.id_top_sq_tv, "field 'topCancelSqTv'", RoundTextView.class);
    target.topDescTv = Utils.findRequiredViewAsType(source, R.id.id_top_desc_tv, "field 'topDescTv'", TextView.class);
    target.surplusTimeTv = Utils.findRequiredViewAsType(source, R.id.id_top_time_tv, "field 'surplusTimeTv'", TextView.class);
    target.topLinearLayout = Utils.findRequiredViewAsType(source, R.id.id_top_ll, "field 'topLinearLayout'", LinearLayout.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.id_address_tv, "field 'addressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'nameTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.id_tel_tv, "field 'telTv'", TextView.class);
    target.linearLayoutBj = Utils.findRequiredViewAsType(source, R.id.id_bj_ll, "field 'linearLayoutBj'", LinearLayout.class);
    // No field receives this view; only its listener is bound, and the reference is kept so that
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.id_xs_history_rl, "method 'click'");
    historyClickView = view;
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
    ResultActivity.ContentView target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call reaches the guard above.
    this.target = null;

    target.cartRela = null;
    target.recyCleview = null;
    target.thbhTv = null;
    target.tkjeTv = null;
    target.thspTv = null;
    target.sqsjTv = null;
    target.thyyTv = null;
    target.descTv = null;
    target.typeTv = null;
    target.gridView = null;
    target.topStateTv = null;
    target.topCancelSqTv = null;
    target.topDescTv = null;
    target.surplusTimeTv = null;
    target.topLinearLayout = null;
    target.addressTv = null;
    target.nameTv = null;
    target.telTv = null;
    target.linearLayoutBj = null;

    // Removing the listeners releases the anonymous classes, which still hold a reference to
    // target.
    cartRelaClickView.setOnClickListener(null);
    cartRelaClickView = null;
    historyClickView.setOnClickListener(null);
    historyClickView = null;
  }
}
