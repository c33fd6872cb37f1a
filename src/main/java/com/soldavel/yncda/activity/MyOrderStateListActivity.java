package com.soldavel.yncda.activity;

// TRANSITIONAL SHELL: replaced by its area's real class before the work ends; never shipped.
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;

public class MyOrderStateListActivity extends BaseActivity {
    com.flipboard.bottomsheet.BottomSheetLayout bottomSheetLayout;
    android.widget.TextView mTitleTv;
    com.flyco.tablayout.SlidingTabLayout slidingTabLayout;
    android.support.v4.view.ViewPager viewPager;

    @Override
    protected int setContentViewId() {
        return R.layout.common_empty;
    }
}
