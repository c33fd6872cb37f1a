/*
 * Binds the cart content view's list, its total-price label and its pay button, searching inside
 * the content view itself rather than a window. unbind clears those fields and detaches the pay
 * listener, and it may only run once.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class CartActivity$ContentView_ViewBinding implements Unbinder {
  private CartActivity.ContentView target;

  private View view2131296817;

  @UiThread
  public CartActivity$ContentView_ViewBinding(CartActivity.ContentView target) {
    // The content view serves as its own search root.
    this(target, target);
  }

  @UiThread
  public CartActivity$ContentView_ViewBinding(final CartActivity.ContentView target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.totalpriceTv = Utils.findRequiredViewAsType(source, R.id.id_cost_price_tv, "field 'totalpriceTv'", TextView.class);
    // The pay button is only a click target and is routed to the content view's click method.
    view = Utils.findRequiredView(source, R.id.id_pay_tv, "method 'click'");
    view2131296817 = view;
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
    CartActivity.ContentView target = this.target;
    // Throws if an earlier unbind already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.totalpriceTv = null;

    view2131296817.setOnClickListener(null);
    view2131296817 = null;
  }
}
