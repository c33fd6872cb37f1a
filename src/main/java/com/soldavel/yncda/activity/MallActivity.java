package com.soldavel.yncda.activity;

// TRANSITIONAL SHELL: replaced by its area's real class before the work ends; never shipped.
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import android.view.View;

public class MallActivity extends BaseActivity {
    android.widget.TextView mTitleTv;
    android.widget.ImageView backIv;
    android.widget.FrameLayout contentFrameLayout;
    View topBackView;

    @Override
    protected int setContentViewId() {
        return R.layout.common_empty;
    }
}
