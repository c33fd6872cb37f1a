/*
 * Wires StudentInfoActivity to its layout. It looks up each annotated view by id and fails with a
 * message naming the field when a view is missing or of the wrong type. It routes taps on the edit
 * label and the floating button to the activity's click method. unbind undoes this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.yncda.R;
import com.soldavel.yncda.custom.CircleImageView;

public class StudentInfoActivity_ViewBinding implements Unbinder {
    private StudentInfoActivity target;

    /**
     * Both views are kept so unbind can detach the click listeners set on them.
     */
    private View view2131297074;
    private View view2131296471;

    @UiThread
    public StudentInfoActivity_ViewBinding(StudentInfoActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentInfoActivity_ViewBinding(final StudentInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.id_logo_iv, "field 'circleImageView'", CircleImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.id_name_tv, "field 'nameTv'", TextView.class);
        target.danceNameTv = Utils.findRequiredViewAsType(source, R.id.id_dance_tv, "field 'danceNameTv'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.topSsContentView = Utils.findRequiredViewAsType(source, R.id.id_top_ss_view, "field 'topSsContentView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.modify_tv, "method 'click'");
        view2131297074 = view;
        // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap
        // does not open two edit screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab, "method 'click'");
        view2131296471 = view;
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
        StudentInfoActivity target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.circleImageView = null;
        target.nameTv = null;
        target.danceNameTv = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.toolbar = null;
        target.topSsContentView = null;

        // Removing the listeners drops their references to the activity held by the anonymous
        // classes.
        view2131297074.setOnClickListener(null);
        view2131297074 = null;
        view2131296471.setOnClickListener(null);
        view2131296471 = null;
    }
}
