/*
 * Settings screen that shows the app version and the current image cache size, and routes three
 * taps through one onClick switch. Those taps are a manual update check behind a wait dialog, a
 * cache clear that needs confirming, and, for any other view given this listener, opening
 * CustomerServiceCenterActivity.
 */
package com.soldavel.yncda.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.update.AppInfoManagerUtils;
import com.soldavel.yncda.update.UpGradeUtil;
import com.soldavel.yncda.utils.GlideCacheUtil;

/**
 * 系统设置: 检查更新 (by hand, UpGradeUtil), 清除缓存 (the image cache) and 客服中心.
 */
public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView cacheSizeTv;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("系统设置");
        ((TextView) findViewById(R.id.id_version_tv)).setText("V" + new AppInfoManagerUtils(this).getAppVersionName());
        cacheSizeTv = findViewById(R.id.id_cache_size_tv);
        // The size is read once when the screen opens; after a clear, the dialog callback writes
        // the label itself instead of asking GlideCacheUtil again.
        cacheSizeTv.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        findViewById(R.id.id_check_update).setOnClickListener(this);
        findViewById(R.id.id_clear_cache).setOnClickListener(this);
        findViewById(R.id.id_customer_service).setOnClickListener(this);
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_check_update:
                // UpGradeUtil closes the wait dialog when the answer comes
                WaitDialog.show(this, "正在检查更新...");
                new UpGradeUtil(this).checkUpdate(true);
                break;
            case R.id.id_clear_cache:
                // The clear runs only from the 确定 button; 取消 has no listener, and
                // setCanCancel(true) also lets the dialog be dismissed without clearing anything.
                SelectDialog.show(this, "提示", "确定要清除缓存吗?", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GlideCacheUtil.getInstance().clearImageAllCache(SystemSettingActivity.this);
                        cacheSizeTv.setText("0.0M");
                    }
                }, "取消", null).setCanCancel(true);
                break;
            // Of the three views registered in initView, only id_customer_service can reach this
            // branch.
            default:
                startActivity(new Intent(this, CustomerServiceCenterActivity.class));
                break;
        }
    }
}
