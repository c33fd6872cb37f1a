package com.soldavel.yncda.activity;

// TRANSITIONAL SHELL: replaced by its area's real class before the work ends; never shipped.
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import android.view.View;

public class CustomScanCodeActivity extends BaseActivity {
    android.widget.RelativeLayout topRelativeLayout;

    @Override
    protected int setContentViewId() {
        return R.layout.common_empty;
    }

    void bottomItemClick(View view) {
    }
}
