package com.soldavel.yncda.activity;

// TRANSITIONAL SHELL: replaced by its area's real class before the work ends; never shipped.
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import android.view.View;

public class MerchRegisterActivity extends BaseActivity {
    android.widget.TextView mTitleTv;
    android.widget.EditText merchNameEdit, nameEdit, phoneEdit, descEdit, yhmEdit, passEdit, repassEdit;

    @Override
    protected int setContentViewId() {
        return R.layout.common_empty;
    }

    void click(View view) {
    }
}
