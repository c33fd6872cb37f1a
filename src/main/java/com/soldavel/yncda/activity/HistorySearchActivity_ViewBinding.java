/*
 * Connects HistorySearchActivity's views. It looks up the search field and the tag layout under
 * the given root and throws if either is missing. It also sends clicks on the clear button to the
 * activity's click method through a debouncing listener. unbind undoes this and may run only once.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.FlowLayout;

public class HistorySearchActivity_ViewBinding implements Unbinder {
  private HistorySearchActivity target;

  private View view2131296586;

  @UiThread
  public HistorySearchActivity_ViewBinding(HistorySearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistorySearchActivity_ViewBinding(final HistorySearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSerachEdit = Utils.findRequiredViewAsType(source, R.id.id_search_edit, "field 'mSerachEdit'", EditText.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.id_clear_tv, "method 'click'");
    // Kept so that unbind can detach the listener from the clear button.
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySearchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSerachEdit = null;
    target.flowLayout = null;

    view2131296586.setOnClickListener(null);
    view2131296586 = null;
  }
}
