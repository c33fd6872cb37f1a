/*
 * Binds ApplyConfirmInfoActivity's six view fields from a source view and routes clicks on the
 * courier row and the submit button to its click method, which tells them apart by view id. The
 * two clickable views are stored only here, not in the activity, because unbind needs them to
 * remove the listeners. unbind nulls the fields, detaches both listeners, and throws if it has
 * already run.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class ApplyConfirmInfoActivity_ViewBinding implements Unbinder {
  private ApplyConfirmInfoActivity target;

  /**
   * These have no matching activity fields. They exist so that unbind can clear their listeners.
   */
  private View chooseExpressView;
  private View commitView;

  @UiThread
  public ApplyConfirmInfoActivity_ViewBinding(ApplyConfirmInfoActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyConfirmInfoActivity_ViewBinding(final ApplyConfirmInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoIv'", ImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_list_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.kdgsTv = Utils.findRequiredViewAsType(source, R.id.id_kdgs_tv, "field 'kdgsTv'", TextView.class);
    target.numberEdit = Utils.findRequiredViewAsType(source, R.id.id_number_tv, "field 'numberEdit'", EditText.class);
    // Only a method is bound to this id, so the view is not cast or assigned to the activity. A
    // missing id still throws, with this text in the message.
    view = Utils.findRequiredView(source, R.id.id_choose_kdgs_rl, "method 'click'");
    chooseExpressView = view;
    // Debounced, so a quick double tap opens the courier chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'click'");
    commitView = view;
    // Debounced as well, so a rapid double tap on submit does not send the request twice.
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
    ApplyConfirmInfoActivity target = this.target;
    // target is cleared just after this check, which makes any repeated unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.logoIv = null;
    target.shopNameTv = null;
    target.recyclerView = null;
    target.kdgsTv = null;
    target.numberEdit = null;

    // Detaching the listeners releases their hold on the activity, whose click method they call.
    chooseExpressView.setOnClickListener(null);
    chooseExpressView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
