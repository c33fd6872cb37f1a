package com.soldavel.yncda.activity;

// TRANSITIONAL SHELL: replaced by its area's real class before the work ends; never shipped.
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;

public class SystemSettingActivity extends BaseActivity {

    @Override
    protected int setContentViewId() {
        return R.layout.common_empty;
    }
}
