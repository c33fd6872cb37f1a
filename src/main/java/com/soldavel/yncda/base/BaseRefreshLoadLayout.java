/*
 * Adds pull-to-refresh and paged load-more around a subclass's content inside a BaseStateLayout.
 * Subclasses supply the URL, extra POST params, the content layout, and handlers for the JSON of a
 * refresh and of a further page. A refresh builds a new request for page 1 and keeps it in
 * request. Load-more raises page and reuses that request, so a refresh must run first. Responses
 * pass through JsonUtils.parasJson, which sends success JSON to the subclass and error JSON to
 * setErrorTextContent.
 */
package com.soldavel.yncda.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public  abstract class BaseRefreshLoadLayout extends BaseStateLayout {
    /**
     * The page last requested. refreshData sets it to 1 and loadMoreData raises it.
     */
    private int page;
    /**
     * The page before the last load-more, written back into page if that request fails.
     */
    private int currentPage;
    /**
     * True after a refresh and false after a load-more, so subclasses can tell which one produced
     * the current result.
     */
    protected boolean isRefreshState = false;

    protected abstract String url();

    protected abstract void params(PostRequest<String> requestParams);

    protected abstract int successLayoutId();

    protected abstract void refreshScuuess(String json);

    protected abstract void loadMoreSuccess(String json);

    /**
     * Built by refreshData and reused by loadMoreData. It stays null until the first refresh.
     */
    private PostRequest<String> request;
    @BindView(R.id.id_base_smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 自动刷新
     */
    protected void autoRefresh() {
        smartRefreshLayout.autoRefresh();
    }


    public BaseRefreshLoadLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_refresh_load;
    }

    @Override
    protected void addRefreshLoadContenLayout(View mRootView) {
        // Inflated without a parent, then added to the content frame of the base layout.
        View view = LayoutInflater.from(mContext).inflate(successLayoutId(), null);
        FrameLayout framelayout = mRootView.findViewById(R.id.id_base_contnet_framelayout);
        framelayout.addView(view);
    }

    @Override
    protected void initSuccessView() {
        initView();
        initListener();
    }

    protected void initView() {

    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefreshState = false;
                loadMoreData();
                // finishLoadMore and finishRefresh run right after the request starts, not when
                // its response arrives. The indicator therefore stops before the data comes back.
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshState = true;
                // Clears any earlier no-more-data mark so paging can start again from page 1.
                smartRefreshLayout.setNoMoreData(false);
                refreshData();
                smartRefreshLayout.finishRefresh();
            }
        });
        // Subclasses turn either gesture off by overriding enableLoadMore or enableRefresh.
        smartRefreshLayout.setEnableLoadMore(enableLoadMore());
        smartRefreshLayout.setEnableRefresh(enableRefresh());
    }

    protected boolean enableLoadMore() {
        return true;
    }

    protected boolean enableRefresh() {
        return true;
    }

    /**
     * Sent as pagesize with every page request. The default is 20.
     */
    protected int getPagesize() {
        return 20;
    }


    /**
     * 刷新数据
     */
    private void refreshData() {
        request = NetRequest.getStringPostRequest(url()).tag(mContext);
        page = 1;
        request.params("page", page)
                .params("pagesize", getPagesize());
        // Runs after page and pagesize are set, so a subclass can add its own params to the same
        // request.
        params(request);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                showSuccessView();
                JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String json) {
                        refreshScuuess(json);
                    }

                    @Override
                    public void resultCodeFalse(String errorjson) {
                        setErrorTextContent(errorjson);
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

    /**
     * 加载更多刷新数据
     */
    private void loadMoreData() {
        // Example: if page is 3, currentPage becomes 3 and page 4 is requested. On error, page
        // goes back to 3, so the next load-more asks for 4 again.
        currentPage = page;
        page += 1;
        request.params("page", page)
                .params("pagesize", getPagesize());
        params(request);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                showSuccessView();
                JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String json) {
                        loadMoreSuccess(json);
                    }

                    @Override
                    public void resultCodeFalse(String errorjson) {
                        setErrorTextContent(errorjson);
                    }

                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                page = currentPage;
                // A toast appears only when the network check fails. Other errors change nothing
                // on screen.
                if (!NetworkUtil.checkedNetWork(mContext)) {
                    ToasUtils.showToastMessage("加载失败 请检查您的网络连接");
                }
            }
        });
    }


    protected void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void reload() {
        //重新加载
        refreshData();
    }

}
