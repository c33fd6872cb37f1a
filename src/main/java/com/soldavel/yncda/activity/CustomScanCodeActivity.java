package com.soldavel.yncda.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.utils.ToasUtils;

/**
 * 扫一扫. Stand-in for the camera scanner: this host has no camera, so the screen keeps its top bar,
 * torch, album and back buttons and says that scanning is unavailable here.
 */
public class CustomScanCodeActivity extends BaseActivity {
    @BindView(R.id.id_custom_top_view)
    RelativeLayout topRelativeLayout;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_custom_scan_code;
    }

    @Override
    protected int setStatueBarColor() {
        return R.color.city_card;
    }

    @OnClick({R.id.custom_light_ll, R.id.custom_xc_ll, R.id.back_colse_view})
    void bottomItemClick(View view) {
        switch (view.getId()) {
            case R.id.custom_light_ll:
                ToasUtils.showToastMessage("没有相机，无法打开闪光灯");
                break;
            case R.id.custom_xc_ll:
                ToasUtils.showToastMessage("扫码功能在此不可用");
                break;
            case R.id.back_colse_view:
                finish();
                break;
        }
    }
}
