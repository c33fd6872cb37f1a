/*
 * Shows a fixed notice screen titled "提示", with the top bar and the status bar in the tab area
 * colour. Tapping the bottom button only shows a "click" toast.
 */
package com.soldavel.yncda.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.utils.ToasUtils;

public class JiaofeiStateActivity extends BaseActivity {
    @BindView(R.id.top_view) View topRelative;
    @BindView(R.id.id_base_title_tv)TextView mTitleTv;

    @Override
    protected void initView() {
        mTitleTv.setText("提示");
        topRelative.setBackgroundColor(getResources().getColor(R.color.tab_area_color));
    }

    /**
     * The binding class wires this method to the button through a debouncing listener, so rapid
     * repeat taps are filtered out.
     */
    @OnClick(R.id.id_below_but)void click(View view){
        ToasUtils.showToastMessage("click");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_jiaofei_state;
    }

    @Override
    protected int setStatueBarColor() {
        return R.color.tab_area_color;
    }
}
