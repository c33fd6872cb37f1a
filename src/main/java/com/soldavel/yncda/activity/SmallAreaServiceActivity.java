/*
 * Shows the area services tab inside a titled page. initView makes the header white on the
 * tab_area_color background and adds a TabArea view to the content frame. onDestroy calls
 * removeBannerCallback on that view; only initView assigns tabArea, so onDestroy depends on
 * initView having run.
 */
package com.soldavel.yncda.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.hometab.TabArea;

public class SmallAreaServiceActivity extends BaseActivity {
    @BindView(R.id.id_area_aty_content)
    FrameLayout contentFrameLayout;
    @BindView(R.id.id_area_aty_header)
    View topBackView;
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.id_base_back_iv)
    ImageView backIv;

    private TabArea tabArea;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_area;
    }

    @Override
    protected int setStatueBarColor() {
        return R.color.tab_area_color;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("小区服务");
        mTitleTv.setTextColor(Color.WHITE);
        backIv.setImageResource(R.mipmap.white_back);
        topBackView.setBackgroundColor(getResources().getColor(R.color.tab_area_color));
        // Created with this activity as its context and kept so onDestroy can reach it.
        tabArea = new TabArea(this);
        contentFrameLayout.addView(tabArea);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabArea.removeBannerCallback();
    }
}
