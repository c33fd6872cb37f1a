/*
 * Shows a static customer service screen: the layout comes from setContentViewId and initView only
 * sets the title; nothing is requested or loaded.
 */
package com.soldavel.yncda.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;

public class CustomerServiceCenterActivity extends BaseActivity {
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;

    @Override
    protected void initView() {
        mTitleTv.setText("客服中心");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_customer_service_center;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

}
