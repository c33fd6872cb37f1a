/*
 * Shows the mall content by creating a TabMall view and adding it to a frame, under a white title
 * and back icon on a header tinted tab_shop_color.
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
import com.soldavel.yncda.hometab.TabMall;

/**
 * 商城: hosts a TabMall view under a title bar, with the header and status bar both coloured
 * tab_shop_color (as SmallAreaServiceActivity hosts TabArea).
 */
public class MallActivity extends BaseActivity {
    @BindView(R.id.id_mall_aty_framelayout)
    FrameLayout contentFrameLayout;
    @BindView(R.id.id_area_aty_header)
    View topBackView;
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.id_base_back_iv)
    ImageView backIv;

    /**
     * Created in initView and kept in a field so onDestroy can reach it.
     */
    private TabMall tabMall;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_mall;
    }

    @Override
    protected int setStatueBarColor() {
        return R.color.tab_shop_color;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("商城");
        mTitleTv.setTextColor(Color.WHITE);
        backIv.setImageResource(R.mipmap.white_back);
        topBackView.setBackgroundColor(getResources().getColor(R.color.tab_shop_color));
        tabMall = new TabMall(this);
        contentFrameLayout.addView(tabMall);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells TabMall to remove its banner callback as the screen goes away; tabMall was set in
        // initView, which runs before this.
        tabMall.removeBannerCallback();
    }
}
