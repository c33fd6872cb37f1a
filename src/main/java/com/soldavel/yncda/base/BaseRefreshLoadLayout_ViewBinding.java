/*
 * Binds the SmartRefreshLayout field of a BaseRefreshLoadLayout from its view tree and clears it
 * on unbind. The one-argument constructor uses the layout itself as the view source. After unbind
 * the target is null, so a further unbind throws IllegalStateException.
 */
package com.soldavel.yncda.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRefreshLoadLayout_ViewBinding implements Unbinder {
    private BaseRefreshLoadLayout target;

    @UiThread
    public BaseRefreshLoadLayout_ViewBinding(BaseRefreshLoadLayout target) {
        this(target, target);
    }

    @UiThread
    public BaseRefreshLoadLayout_ViewBinding(BaseRefreshLoadLayout target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_base_smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * Any subclass binding that overrides unbind must call this method so the refresh layout field
     * is cleared as well.
     */
    @CallSuper
    @Override
    public void unbind() {
        BaseRefreshLoadLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
    }
}
