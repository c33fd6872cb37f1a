/*
 * Shows after-sale orders in a paged list whose requests and paging are driven by
 * BaseRefreshLoadLayout. This page supplies the URL and turns each refresh or load-more reply into
 * AfterSaleData rows. The layout manager, divider and adapter are set up on the first non-empty
 * refresh; later refreshes replace the rows and load-more appends them. initData is the entry
 * point that scrolls back to the top and triggers a refresh.
 */
package com.soldavel.yncda.othertab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.AfterSaleOrderStateListAdapter;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.bean.AfterSaleData;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后订单 状态 分页
 */

public class AfterSaleOrderStateTabPage extends BaseRefreshLoadLayout {
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;


    /**
     * Both stay null until a refresh returns at least one row; initData and loadMoreSuccess check
     * for that.
     */
    private LinearLayoutManager manager;
    private AfterSaleOrderStateListAdapter adapter;


    public AfterSaleOrderStateTabPage(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int successLayoutId() {
        return R.layout.layout_recycleview;
    }


    /**
     * Does nothing; this page fetches through autoRefresh, which initData calls.
     */
    @Override
    protected void startLoadData() {

    }


    @Override
    protected String url() {
        return Urls.URL_AFTER_SALE_LIST;
    }


    /**
     * No extra form fields are added to the request.
     */
    @Override
    protected void params(PostRequest<String> request) {

    }



    @Override
    protected void refreshScuuess(String data) {

        try {
            // A missing data or list key throws and is handled like an empty reply.
            JSONObject jsonObject1 = new JSONObject(data).getJSONObject("data");
            JSONArray jsonArray = jsonObject1.getJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0) {
                List<AfterSaleData> lists = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    lists.add(JSON.parseObject(jsonArray.getString(i), AfterSaleData.class));
                }
                // The list setup is built only once, so addItemDecoration is not repeated and
                // dividers do not pile up across refreshes.
                if (adapter == null) {
                    manager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.addItemDecoration(new RecyclerViewDivider(mContext,LinearLayoutManager.HORIZONTAL,20, ContextCompat.getColor(mContext,R.color.gray)));
                    adapter = new AfterSaleOrderStateListAdapter(R.layout.layout_item_aftersale_order_sate,lists);
                    recyclerView.setAdapter(adapter);
                }else {
                    adapter.refreshListData(lists);
                }
            }else {
                // With no rows, any rows from an earlier refresh are cleared before the empty
                // state is shown.
                if (adapter != null){
                    adapter.clearData();
                }
                showEmpty();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showEmpty();
        }


    }

    @Override
    protected void loadMoreSuccess(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            JSONArray jsonArray = jsonObject1.getJSONArray("list");
            if (jsonArray != null && jsonArray.length() > 0) {
                List<AfterSaleData> lists = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    lists.add(JSON.parseObject(jsonArray.getString(i), AfterSaleData.class));
                }
                // Rows from a page that arrives before any refresh has built the adapter are
                // dropped.
                if (adapter != null) {
                    adapter.addData(lists);
                }
            } else {
                // An empty page ends paging; a parse error below is only logged.
                finishLoadMoreWithNoMoreData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    public void initData() {
        // Before the first data there is no manager to query, so the scroll is skipped.
        if (manager != null) MoveToPosition(manager, recyclerView, 0);
        showSuccessView();
        autoRefresh();
    }



    /**
     * 滑动指定Item位置处
     *
     * @param manager 当前管理器
     * @param x       指定Item位置
     */
    public void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int x) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        // Example with items 3 to 8 visible: x=0 lies above, and scrollToPosition(0) jumps there.
        // x=5 is visible, so child index 5-3=2 is scrolled by its top to the edge. x=10 lies
        // below, and scrollToPosition brings it into view. Child indexes count from the first
        // visible item, hence x - firstItem. With nothing visible both positions are -1, so the
        // last branch runs.
        if (x <= firstItem) {
            mRecyclerView.scrollToPosition(x);
        } else if (x <= lastItem) {
            int top = mRecyclerView.getChildAt(x - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(x);
        }
    }
}
