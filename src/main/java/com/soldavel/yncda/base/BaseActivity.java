package com.soldavel.yncda.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.jaeger.library.StatusBarUtil;
import com.soldavel.yncda.R;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout from setContentViewId(), binds the ButterKnife fields,
 * styles the status bar, then runs initView() and initData() in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewId());
        // 标题栏返回键 (a binding of the screen's own may replace it)
        View back = findViewById(R.id.id_base_back_iv);
        if (back != null) back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ButterKnife.bind(this);
        statueBar();
        initView();
        initData();
    }

    protected abstract int setContentViewId();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 状态栏: colour from setStatueBarColor(), dark icons when setStatusBarFontColorIsBlack().
     */
    protected void statueBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(setStatueBarColor()));
        }
        if (setStatusBarFontColorIsBlack()) {
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setDarkMode(this);
        }
    }

    /**
     * 状态栏颜色 (a colour resource id)
     */
    protected int setStatueBarColor() {
        return R.color.white;
    }

    /**
     * 状态栏字体是否为黑色
     */
    protected boolean setStatusBarFontColorIsBlack() {
        return false;
    }

    /**
     * 是否支持滑动返回
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * 隐藏软键盘
     */
    public void closeSoftware() {
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
