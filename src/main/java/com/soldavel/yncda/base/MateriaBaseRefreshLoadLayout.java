/*
 * Paged list layout with the same refresh and load-more flow as IndexBaseRefreshLoadLayout, but it
 * inflates layout_refresh_load_materia. Pull-to-refresh builds a new POST request to url() at page
 * 1, and load-more reuses that request with the next page, which is restored if the request fails.
 * Parsed successes go to refreshScuuess or loadMoreSuccess, and a false result code goes to
 * setErrorTextContent. initSuccessView installs the listeners, and a refresh or reload must
 * precede any load-more so that the request exists.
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

public abstract class MateriaBaseRefreshLoadLayout extends BaseStateLayout {

    @BindView(R.id.id_base_smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created by refreshData and reused by loadMoreData, so it stays unset until the first refresh
     * or reload.
     */
    private PostRequest<String> request;
    /**
     * Current page: 1 after a refresh, plus one for each successful load-more.
     */
    private int page;
    /**
     * Holds the page value from before a load-more so that onError can restore it.
     */
    private int currentPage;
    /**
     * true after pull-to-refresh and false after load-more, letting subclasses tell the source of
     * the incoming result.
     */
    protected boolean isRefreshState = false;//是否是刷新状态

    public MateriaBaseRefreshLoadLayout(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_refresh_load_materia;
    }

    /**
     * 刷新数据之后的回调
     *
     * @param result
     */
    protected abstract void refreshScuuess(String result);

    /**
     * 加载更多数据回调
     *
     * @param result
     */
    protected abstract void loadMoreSuccess(String result);

    protected abstract String url();

    protected abstract void params(PostRequest<String> request);

    protected abstract int successLayoutId();

    /**
     * 人为刷新头部
     */
    protected void autoRefresh() {
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 自动没有更多数据
     */
    protected void finishLoadMoreWithNoMoreData (){
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 是否可以上拉加载更多
     *
     * @return
     */
    protected boolean enableLoadMore() {
        return true;
    }

    /**
     * 是否可以下啦刷新
     *
     * @return
     */
    protected boolean enableRefresh() {
        return true;
    }

    /**
     * 每页有多少条数据
     *
     * @return
     */
    protected int getPagesize() {
        return 20;
    }

    @Override
    protected void addRefreshLoadContenLayout(View view) {
        // Inflating with a null parent drops the root's layout parameters before the view is
        // placed in the content frame.
        View view1 = LayoutInflater.from(mContext).inflate(successLayoutId(), null);
        ((FrameLayout) view.findViewById(R.id.id_base_contnet_framelayout)).addView(view1);
    }

    @Override
    protected void initSuccessView() {
        initView();
        initListener();
    }

    /**
     * 初始化控件
     */
    protected void initView() {

    }

    /**
     * 成功之后的初始化监听器等
     */
    private void initListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefreshState = false;
                loadMoreData();
                // Both finish calls run as soon as the request is started; the response is
                // delivered later through the callbacks.
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefreshState = true;
                // Resets the no-more-data flag that finishLoadMoreWithNoMoreData may have set, so
                // paging can continue after a refresh.
                smartRefreshLayout.setNoMoreData(false);
                refreshData();
                smartRefreshLayout.finishRefresh();
            }
        });
        // The enable hooks are read once, at listener setup.
        smartRefreshLayout.setEnableLoadMore(enableLoadMore());
        smartRefreshLayout.setEnableRefresh(enableRefresh());

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Each refresh starts from a newly built request, so no page value from earlier loads
        // remains on it.
        request = (PostRequest<String>) NetRequest.getStringPostRequest(url()).tag(mContext);
        page = 1;
        // The subclass's params are added after page and pagesize.
        request.params("page", page).params("pagesize", getPagesize());
        params(request);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The content view is shown as soon as HTTP succeeds, before the result code is
                // checked.
                showSuccessView();
                JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String response) {
                        refreshScuuess(response);
                    }

                    @Override
                    public void resultCodeFalse(String response) {
                        setErrorTextContent(response);
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On refresh failure the layout shows its error state for the given response code.
                showError(response.code());
            }
        });
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Example: with page at 3 this saves 3 and requests 4; on error page goes back to 3, so a
        // retry asks for 4 again.
        currentPage = page;
        page++;
        // Reuses the refresh request, setting the new page on it and running params(request)
        // again.
        request.params("page", page).params("pagesize", getPagesize());
        params(request);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                showSuccessView();
                JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String response) {
                        loadMoreSuccess(response);
                    }

                    @Override
                    public void resultCodeFalse(String response) {
                        setErrorTextContent(response);
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                // Restoring the page keeps the next load-more on the same page; the content stays
                // visible and a toast is shown only when offline.
                super.onError(response);
                page = currentPage;
                if (!NetworkUtil.checkedNetWork(mContext)) {
                    ToasUtils.showToastMessage("加载失败 请检查您的网络连接");
                }
            }
        });
    }

    @Override
    protected void reload() {
        refreshData();
    }
}
