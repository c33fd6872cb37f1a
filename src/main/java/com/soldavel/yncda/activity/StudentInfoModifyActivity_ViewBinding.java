/*
 * Wires StudentInfoModifyActivity to its layout. It finds each annotated view by id in the given
 * root, failing with a message naming the field if a view is missing or mistyped. Taps on the
 * birthday text and the save button go to the activity's click method. The birthday view is looked
 * up once and serves both as a field and as a click target. unbind clears the fields, detaches
 * both listeners and throws if called twice.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;

public class StudentInfoModifyActivity_ViewBinding implements Unbinder {
    private StudentInfoModifyActivity target;

    private View view2131296544;
    private View view2131297171;

    @UiThread
    public StudentInfoModifyActivity_ViewBinding(StudentInfoModifyActivity target) {
        // Uses the window's decor view, so ids are found anywhere in the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentInfoModifyActivity_ViewBinding(final StudentInfoModifyActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
        target.lableEdit = Utils.findRequiredViewAsType(source, R.id.lable_edit, "field 'lableEdit'", EditText.class);
        target.majorEdit = Utils.findRequiredViewAsType(source, R.id.major_edit, "field 'majorEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_birthday_tv, "field 'birthdayTv' and method 'click'");
        // castView checks the already-found view's type, so the birthday view is not searched for
        // twice.
        target.birthdayTv = Utils.castView(view, R.id.id_birthday_tv, "field 'birthdayTv'", TextView.class);
        view2131296544 = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open two
        // date dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.save_tv, "method 'click'");
        view2131297171 = view;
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
        StudentInfoModifyActivity target = this.target;
        // target is nulled on the first call, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.nameEdit = null;
        target.lableEdit = null;
        target.majorEdit = null;
        target.birthdayTv = null;
        target.radioGroup = null;

        // Detaches both listeners, whose anonymous classes hold the activity, and drops the view
        // references.
        view2131296544.setOnClickListener(null);
        view2131296544 = null;
        view2131297171.setOnClickListener(null);
        view2131297171 = null;
    }
}
