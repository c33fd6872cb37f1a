/*
 * Connects the fields of HouseNumberQueryActivity.ContentView to views inside its layout and sends
 * clicks on four views to its click method. The superclass constructor binds the base layout
 * first, and this constructor then fills in the subclass fields. unbind undoes the work in
 * reverse: it clears the fields, detaches the listeners, and finally lets the superclass release
 * its own bindings.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout_ViewBinding;
import com.soldavel.yncda.custom.MyTextView;

public class HouseNumberQueryActivity$ContentView_ViewBinding extends BaseRefreshLoadLayout_ViewBinding {
  /**
   * Set to null by unbind, so a null value means the bindings are already gone.
   */
  private HouseNumberQueryActivity.ContentView target;

  /**
   * The clickable views are kept so that unbind can remove their listeners later.
   */
  private View view2131296648;

  private View view2131296571;

  private View view2131296574;

  private View view2131296835;

  @UiThread
  public HouseNumberQueryActivity$ContentView_ViewBinding(HouseNumberQueryActivity.ContentView target) {
    // ContentView is itself a View, so it acts as the root for every lookup.
    this(target, target);
  }

  @UiThread
  public HouseNumberQueryActivity$ContentView_ViewBinding(final HouseNumberQueryActivity.ContentView target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string is used
    // to explain which field or method needed it.
    view = Utils.findRequiredView(source, R.id.id_getcode_tv, "field 'mSendCodeTv' and method 'click'");
    target.mSendCodeTv = Utils.castView(view, R.id.id_getcode_tv, "field 'mSendCodeTv'", MyTextView.class);
    view2131296648 = view;
    // Butter Knife's debouncing listener merges a burst of rapid taps into a single click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.numberEdit = Utils.findRequiredViewAsType(source, R.id.id_number_ed, "field 'numberEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.id_code_ed, "field 'codeEdit'", EditText.class);
    target.chooseAreaNameTv = Utils.findRequiredViewAsType(source, R.id.id_area_name_tv, "field 'chooseAreaNameTv'", TextView.class);
    target.chooseUnityNameTv = Utils.findRequiredViewAsType(source, R.id.id_unity_name_tv, "field 'chooseUnityNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_choose_area_tv, "method 'click'");
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_choose_loufan_tv, "method 'click'");
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_query_tv, "method 'click'");
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseNumberQueryActivity.ContentView target = this.target;
    // A second call to unbind fails here rather than silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendCodeTv = null;
    target.numberEdit = null;
    target.codeEdit = null;
    target.chooseAreaNameTv = null;
    target.chooseUnityNameTv = null;

    // Removing the listeners breaks the link from each view back to the target through the
    // anonymous listener.
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;

    // The base bindings are released last, which is the reverse of the constructor order.
    super.unbind();
  }
}
