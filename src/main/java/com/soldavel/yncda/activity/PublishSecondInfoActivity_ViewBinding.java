/*
 * Connects PublishSecondInfoActivity's annotated fields and its click method to the views in its
 * layout. The constructor looks up each required view by id and stores it in the matching field of
 * the target. It also attaches a debouncing click listener to four views, and each listener calls
 * target.click. Those four views are kept so that unbind can detach their listeners, and unbind
 * clears the target's fields and can run only once.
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
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.custom.FlowLayout;

public class PublishSecondInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private PublishSecondInfoActivity target;
    /**
     * These fields keep the four clickable views so unbind can remove their listeners.
     */
    private View view2131296572;
    private View view2131296570;
    private View view2131296575;
    private View view2131297130;

    @UiThread
    public PublishSecondInfoActivity_ViewBinding(PublishSecondInfoActivity target) {
        // Uses the window's decor view as the root, so each id is searched in the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishSecondInfoActivity_ViewBinding(final PublishSecondInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the view is missing or of another type, and the quoted
        // field name is used in that error's message.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_base_title_tv, "field 'mTitleTv'", TextView.class);
        target.categoryTv = Utils.findRequiredViewAsType(source, R.id.id_cate_tv, "field 'categoryTv'", TextView.class);
        target.customGridView = Utils.findRequiredViewAsType(source, R.id.id_gridview, "field 'customGridView'", CustomGridView.class);
        target.bbNameEdit = Utils.findRequiredViewAsType(source, R.id.id_bb_name, "field 'bbNameEdit'", EditText.class);
        target.bbDescEdit = Utils.findRequiredViewAsType(source, R.id.id_bb_desc, "field 'bbDescEdit'", EditText.class);
        target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.id_bb_mobile, "field 'mobileEdit'", EditText.class);
        target.secondPriceEdit = Utils.findRequiredViewAsType(source, R.id.second_price_edit, "field 'secondPriceEdit'", EditText.class);
        target.oldPriceEdit = Utils.findRequiredViewAsType(source, R.id.old_price_edit, "field 'oldPriceEdit'", EditText.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowLayout'", FlowLayout.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.id_address_tv, "field 'addressTv'", TextView.class);
        target.buyTimeTv = Utils.findRequiredViewAsType(source, R.id.id_buy_time_tv, "field 'buyTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_choose_cate_ll, "method 'click'");
        view2131296572 = view;
        // Debouncing ignores quick repeated taps; all four listeners pass the tapped view to
        // click, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_choose_area_ll, "method 'click'");
        view2131296570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_choose_time_ll, "method 'click'");
        view2131296575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.publish_tv, "method 'click'");
        view2131297130 = view;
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
        PublishSecondInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the bound views.
        target.mTitleTv = null;
        target.categoryTv = null;
        target.customGridView = null;
        target.bbNameEdit = null;
        target.bbDescEdit = null;
        target.mobileEdit = null;
        target.secondPriceEdit = null;
        target.oldPriceEdit = null;
        target.flowLayout = null;
        target.addressTv = null;
        target.buyTimeTv = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call back into the activity.
        view2131296572.setOnClickListener(null);
        view2131296572 = null;
        view2131296570.setOnClickListener(null);
        view2131296570 = null;
        view2131296575.setOnClickListener(null);
        view2131296575 = null;
        view2131297130.setOnClickListener(null);
        view2131297130 = null;
    }
}
