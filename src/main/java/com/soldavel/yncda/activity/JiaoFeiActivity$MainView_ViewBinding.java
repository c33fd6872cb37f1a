/*
 * Connects JiaoFeiActivity.MainView to its layout: the constructor fills four view fields of the
 * target and attaches debouncing click listeners to three views, all calling
 * target.changePayClick, and unbind undoes both. The superclass binding runs first in the
 * constructor and is unbound last in unbind. The one-argument constructor searches the target
 * itself for the views. unbind works once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;

public class JiaoFeiActivity$MainView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  private JiaoFeiActivity.MainView target;

  /**
   * Each of these three fields keeps a view that got a click listener, so unbind can detach it.
   */
  private View view2131296817;

  private View view2131296989;

  private View view2131296566;

  @UiThread
  public JiaoFeiActivity$MainView_ViewBinding(JiaoFeiActivity.MainView target) {
    this(target, target);
  }

  @UiThread
  public JiaoFeiActivity$MainView_ViewBinding(final JiaoFeiActivity.MainView target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.houseNumberEdit = Utils.findRequiredViewAsType(source, R.id.id_hh_edit, "field 'houseNumberEdit'", EditText.class);
    target.contentLinear = Utils.findRequiredViewAsType(source, R.id.id_content_ll, "field 'contentLinear'", LinearLayout.class);
    // id_pay_tv is both a field and a click source, so it is fetched once as a View, cast for
    // payTv, then reused for the listener.
    view = Utils.findRequiredView(source, R.id.id_pay_tv, "field 'payTv' and method 'changePayClick'");
    target.payTv = Utils.castView(view, R.id.id_pay_tv, "field 'payTv'", TextView.class);
    view2131296817 = view;
    // The listener captures the final target, so it holds the MainView until it is removed in
    // unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changePayClick(clicked);
      }
    });
    target.payModeTv = Utils.findRequiredViewAsType(source, R.id.id_pay_mode_tv, "field 'payModeTv'", TextView.class);
    // id_wg_iv and id_change_pay_tv are bound for clicks only; changePayClick tells the three
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.id_wg_iv, "method 'changePayClick'");
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changePayClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_change_pay_tv, "method 'changePayClick'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changePayClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JiaoFeiActivity.MainView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes any later unbind fail at the check above.
    this.target = null;

    target.houseNumberEdit = null;
    target.contentLinear = null;
    target.payTv = null;
    target.payModeTv = null;

    // Listeners are removed before the references are dropped so the views stop referring to the
    // target.
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;

    super.unbind();
  }
}
