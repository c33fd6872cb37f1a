/*
 * A ButterKnife binder that assigns CustomBanner's pager and indicator fields by id lookup and
 * nulls them on unbind. The one-argument constructor searches the banner itself, which works
 * because init inflates the layout into it.
 */
package com.soldavel.yncda.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class CustomBanner_ViewBinding implements Unbinder {
  private CustomBanner target;

  @UiThread
  public CustomBanner_ViewBinding(CustomBanner target) {
    this(target, target);
  }

  @UiThread
  public CustomBanner_ViewBinding(CustomBanner target, View source) {
    this.target = target;

    // Throws if the id is absent or has another type, naming the field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'viewPager'", ViewPager.class);
    target.linearLayoutPointView = Utils.findRequiredViewAsType(source, R.id.id_indicator, "field 'linearLayoutPointView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomBanner target = this.target;
    // Unbinding works once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.linearLayoutPointView = null;
  }
}
