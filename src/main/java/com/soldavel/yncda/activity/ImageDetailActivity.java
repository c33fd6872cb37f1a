package com.soldavel.yncda.activity;

// TRANSITIONAL SHELL: replaced by its area's real class before the work ends; never shipped.
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;

public class ImageDetailActivity extends BaseActivity {
    android.support.v4.view.ViewPager viewPager;
    android.widget.TextView mTitleTv, mIndexTv;

    @Override
    protected int setContentViewId() {
        return R.layout.common_empty;
    }
}
