package com.soldavel.yncda.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.utils.UIUtils;

import butterknife.ButterKnife;

/**
 * Frame that stacks four state views (success, loading, error, empty) and shows one per state.
 * Subclasses supply the layout and the loading; the first load starts in the constructor, so
 * layoutId(), initSuccessView() and startLoadData() run before the subclass's own fields are set.
 */
public abstract class BaseStateLayout extends FrameLayout {
    private View successView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private TextView errorTv;
    protected Context mContext;

    public BaseStateLayout(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        successView = LayoutInflater.from(mContext).inflate(layoutId(), this, false);
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.common_loading, this, false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.common_error, this, false);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.common_empty, this, false);
        addView(successView);
        addView(loadingView);
        addView(errorView);
        addView(emptyView);

        errorTv = errorView.findViewById(R.id.common_center_tv);
        // 重新加载
        errorView.findViewById(R.id.id_common_loading_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                reload();
            }
        });
        addRefreshLoadContenLayout(successView);
        ButterKnife.bind(this);
        initSuccessView();

        showLoading();
        startLoadData();
    }

    protected abstract int layoutId();

    /**
     * 首次加载数据
     */
    protected abstract void startLoadData();

    /**
     * 错误页点击重新加载
     */
    protected abstract void reload();

    /**
     * 给成功状态的view初始化
     */
    protected void initSuccessView() {
    }

    /**
     * 如下拉刷新布局等
     */
    protected void addRefreshLoadContenLayout(View successRoot) {
    }

    private void showLoading() {
        successView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    protected void showSuccessView() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        successView.setVisibility(VISIBLE);
    }

    protected void showError(String errorInfo) {
        successView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        errorTv.setText(errorInfo);
    }

    /**
     * HTTP 状态码对应的错误页
     */
    protected void showError(int errorCode) {
        showError(UIUtils.errorMessage(errorCode, "网络连接异常 请连接成功后重试"));
    }

    /**
     * 服务器返回的错误信息显示在错误页
     */
    protected void setErrorTextContent(String msg) {
        showError(msg);
    }

    /**
     * The list stays visible under the empty view, so pull-to-refresh still works.
     */
    protected void showEmpty() {
        successView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    protected void startActivity(Class<?> targetActivityClss) {
        mContext.startActivity(new Intent(mContext, targetActivityClss));
    }

    /**
     * Inner views of a screen call startActivity(intent) unqualified; this overload sends it
     * through mContext (the screen).
     */
    protected void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    /**
     * Likewise startActivityForResult(intent, code): View's own (hidden) one, which the call would
     * otherwise bind to, hands the result to this view instead of the screen's onActivityResult.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }
}
