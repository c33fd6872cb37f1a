/*
 * Wraps a subclass's content layout in a FrameLayout, together with shared loading, error and
 * empty layouts, and shows one of these states at a time around an OkGo POST request. The
 * constructor inflates and stacks the views, wires a retry click, runs the subclass hook and
 * ButterKnife binding, then shows loading and sends the first request. Subclasses supply the
 * layout, URL, parameters and data handling, and the response switches the view to success or to
 * an error whose retry repeats the request.
 */
package com.soldavel.yncda.base;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavel.yncda.R;
import com.soldavel.yncda.utils.JsonUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public abstract class NewBaseStateLayout extends FrameLayout {
    protected View successView;
    protected View loadingView;
    protected View errorView;
    protected View emptyView;
    private TextView errorTv;
    protected Context mContext;

    /**
     * Everything, including the first request, runs inside this constructor. So layoutId, reqUrl,
     * reqParams and initSuccessView execute before subclass field initializers and constructor
     * bodies, and must not depend on them.
     */
    public NewBaseStateLayout(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        //需要初始化各种状态对应的view
        successView = LayoutInflater.from(mContext).inflate(layoutId(), this, false);
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.common_loading, this, false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.common_error, this, false);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.common_empty, this, false);
        // The order of addView sets the drawing order: later children such as emptyView draw above
        // earlier ones when several are visible.
        addView(successView);
        addView(loadingView);
        addView(errorView);
        addView(emptyView);

        errorTv = errorView.findViewById(R.id.common_center_tv);
        // Retry returns to the loading state and repeats the request, building a new one so that
        // reqParams runs again.
        errorView.findViewById(R.id.id_common_loading_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                requestNetData();
            }
        });
        // This subclass hook runs before binding, so views it places under this layout can also be
        // bound.
        addRefreshLoadContenLayout(successView);
        // Binding needs the views already added, and it must come before initSuccessView so that
        // bound fields are set there.
        ButterKnife.bind(this);
        initSuccessView();

        showLoading();
        requestNetData();
    }

    /**
     * 给成功状态的view初始化
     */
    protected void initSuccessView() {

    }


    /**
     * 处理loadview
     */
    protected void showLoading() {
        successView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * 处理errorview
     */
    private void showError(String errorInfo) {
        successView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        errorTv.setText(errorInfo);
    }

    /**
     * For example, 404 and 500 each get their own text, while any other code, such as 503, gets
     * the generic connection message.
     */
    protected void showError(int errorCode) {
        if (errorCode == 404) {
            showError("未找到服务器(404)");
        } else if (errorCode == 500) {
            showError("服务器内部错误(500)");
        } else {
            showError("网络连接异常 请连接成功后重试");
        }
    }

    /**
     * 处理emptyview
     */
    protected void showEmpty() {
        // Unlike the other states, successView stays visible here, with emptyView drawn over it
        // because emptyView was added last.
        successView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    /**
     * 处理成功布局
     */
    protected void showSuccessView() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        successView.setVisibility(VISIBLE);
    }

    /**
     * 请求网络
     */
    protected void requestNetData() {
        PostRequest<String> stringPostRequest = NetRequest.getStringPostRequest(reqUrl());
        reqParams(stringPostRequest);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Success is shown before parsing, so parasSuccessJson works on visible content; a
                // false result code then swaps in the error view with the server's message.
                showSuccessView();
                JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String data) {
                        parasSuccessJson(data);
                    }

                    @Override
                    public void resultCodeFalse(String errorInfo) {
                        showError(errorInfo);
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showError(response.code());
            }
        });
    }

    protected abstract String reqUrl();

    /**
     * Called on every request, retries included, to fill the newly built request before it
     * executes.
     */
    protected abstract void reqParams(PostRequest<String> params);

    protected abstract void parasSuccessJson(String data);

    protected abstract int layoutId();

    protected void startActivity(Class targetActivityClss) {
        Intent intent = new Intent(mContext, targetActivityClss);
        mContext.startActivity(intent);
    }

    /**
     * Inner subclasses of activities call startActivity(Intent); the Class overload above would
     * otherwise hide the activity's.
     */
    protected void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    /**
     * 如下拉刷新布局等
     */

    protected void addRefreshLoadContenLayout(View successVIew) {
    }
}
