/*
 * Connects ModifyPasswordActivity to its layout. The constructor looks up each required view under
 * source, stores it in the activity's fields and puts debouncing click listeners on the get-code
 * and OK views; both listeners call the activity's click method. unbind undoes all of this exactly
 * once: it clears the fields and removes both listeners.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a non-null value means the bindings are still active.
     */
    private ModifyPasswordActivity target;

    /**
     * Holds the get-code view so that unbind can detach its listener.
     */
    private View view2131296647;
    private View view2131296808;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // Uses the window's decor view as the root, so the lookups search the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
        target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mobileEdit'", EditText.class);
        target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
        target.repasswordEdit = Utils.findRequiredViewAsType(source, R.id.repassword_edit, "field 'repasswordEdit'", EditText.class);
        // One lookup serves both the mSendCodeTv field and the click listener, so the view is
        // fetched once and then cast.
        view = Utils.findRequiredView(source, R.id.id_get_code_tv, "field 'mSendCodeTv' and method 'click'");
        target.mSendCodeTv = Utils.castView(view, R.id.id_get_code_tv, "field 'mSendCodeTv'", TextView.class);
        view2131296647 = view;
        // The debouncing listener filters out rapid repeated taps before they reach click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        // The OK view has no field and gets only a click listener.
        view = Utils.findRequiredView(source, R.id.id_ok_tv, "method 'click'");
        view2131296808 = view;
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
        ModifyPasswordActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mobileEdit = null;
        target.codeEdit = null;
        target.passwordEdit = null;
        target.repasswordEdit = null;
        target.mSendCodeTv = null;

        // Removing the listeners stops these views from holding references back to the activity.
        view2131296647.setOnClickListener(null);
        view2131296647 = null;
        view2131296808.setOnClickListener(null);
        view2131296808 = null;
    }
}
