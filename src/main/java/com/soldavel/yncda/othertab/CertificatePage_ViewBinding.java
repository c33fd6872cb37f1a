/*
 * ButterKnife binding that fills CertificatePage's grid field and routes clicks on the upload
 * label to its click method, undoing both on unbind.
 */
package com.soldavel.yncda.othertab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CustomGridView;

public class CertificatePage_ViewBinding implements Unbinder {
  private CertificatePage target;

  /**
   * Kept so that unbind can detach the click listener set on this view.
   */
  private View view2131296980;

  @UiThread
  public CertificatePage_ViewBinding(CertificatePage target) {
    this(target, target);
  }

  @UiThread
  public CertificatePage_ViewBinding(final CertificatePage target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.girdview, "field 'gridView'", CustomGridView.class);
    // Required view: a layout without this id fails at bind time.
    view = Utils.findRequiredView(source, R.id.id_upload_tv, "method 'click'");
    view2131296980 = view;
    // ButterKnife's debouncing listener drops clicks that follow each other too quickly, so one
    // tap opens the upload screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificatePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;

    // Detaching the listener drops the view's reference to the listener, which holds the page.
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
  }
}
