/*
 * Binds CartActivity's title and content container, searching from the window's decor view, and
 * routes the manage button to the activity's click method. unbind clears those fields and the
 * listener, and it throws if called a second time.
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

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  private View view2131296559;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'frameLayout'", FrameLayout.class);
    // The manage button has no field; only its debounced click listener is attached, and the view
    // is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.id_cart_manage_tv, "method 'click'");
    view2131296559 = view;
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
    CartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.frameLayout = null;

    // Detaches the listener so the button no longer references the activity.
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
  }
}
