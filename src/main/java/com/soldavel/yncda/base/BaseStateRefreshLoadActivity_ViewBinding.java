/*
 * Butter Knife binding for BaseStateRefreshLoadActivity. The constructor finds four views by id in
 * a source view and writes them into the activity's package-private fields. unbind nulls those
 * fields and can succeed only once per binding.
 */
package com.soldavel.yncda.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class BaseStateRefreshLoadActivity_ViewBinding implements Unbinder {
  private BaseStateRefreshLoadActivity target;

  @UiThread
  public BaseStateRefreshLoadActivity_ViewBinding(BaseStateRefreshLoadActivity target) {
    // With no source given, the lookup starts at the window's decor view, so the activity's
    // content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseStateRefreshLoadActivity_ViewBinding(BaseStateRefreshLoadActivity target,
      View source) {
    this.target = target;

    // The lookup throws with the quoted field name in its message if the id is absent or the view
    // has a different type.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.id_base_content_framelayout, "field 'frameLayout'", FrameLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.id_base_top_view, "field 'topView'");
    target.topBackIv = Utils.findRequiredViewAsType(source, R.id.id_base_back_iv, "field 'topBackIv'", ImageView.class);
    target.topTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'topTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStateRefreshLoadActivity target = this.target;
    // The target is cleared first, so a second unbind fails at this check instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.topView = null;
    target.topBackIv = null;
    target.topTitleTv = null;
  }
}
