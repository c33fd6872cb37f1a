package com.soldavel.yncda.activity;

// TRANSITIONAL SHELL: replaced by its area's real class before the work ends; never shipped.
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;

public class GroupBuyActivity extends BaseActivity {
    android.widget.FrameLayout frameLayout;

    @Override
    protected int setContentViewId() {
        return R.layout.common_empty;
    }

    public class ContentView {
        public void showBottomDialog(int mode, com.soldavel.yncda.bean.Ladder ladder) {
        }

        public void showBottomDialog(int mode, com.soldavel.yncda.bean.GTeam team) {
        }
    }
}
