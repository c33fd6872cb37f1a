package com.soldavel.yncda.activity;

// TRANSITIONAL SHELL: replaced by its area's real class before the work ends; never shipped.
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import android.view.View;

public class AddReceivingAddressActivity extends BaseActivity {
    android.widget.TextView titleTv, addressTv, saveTv;
    android.widget.EditText nameEdit, mobileEdit, detailAddressEdit;

    @Override
    protected int setContentViewId() {
        return R.layout.common_empty;
    }

    void click(View view) {
    }
}
