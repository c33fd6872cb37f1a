/*
 * Shows the orders of one tab, with refresh and load-more. Nothing loads at construction. initData
 * scrolls to the top and starts a refresh. refreshScuuess replaces the rows, and loadMoreSuccess
 * appends them. Both go through parse. The adapter is created on the first non-empty answer and
 * gets the shared bottom sheet.
 */
package com.soldavel.yncda.othertab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.MyOrderStateListAdapter;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.bean.MyOrderStateBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GsonUtils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单 状态 分页: the orders of one tab (全部 / 待支付 / 待使用 / 待评价), loaded when the tab is
 * selected (initData).
 */
public class OrderStateTabPage extends BaseRefreshLoadLayout {
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    /**
     * Tab index fixed at construction and sent as "type" on every request.
     */
    private int position;
    /**
     * Not used by the page itself; handed to the adapter when it is built.
     */
    private BottomSheetLayout bottomSheetLayout;
    private MyOrderStateListAdapter adapter;

    public OrderStateTabPage(@NonNull Context context, int position, BottomSheetLayout bottomSheetLayout) {
        super(context);
        this.position = position;
        this.bottomSheetLayout = bottomSheetLayout;
    }

    @Override
    protected int successLayoutId() {
        return R.layout.layout_recycleview;
    }

    /**
     * Nothing until the tab is selected: initData loads it.
     */
    @Override
    protected void startLoadData() {
    }

    @Override
    protected String url() {
        return Urls.URL_ORDER_LIST;
    }

    /**
     * The tab: 0 全部, 1 待支付, 2 待使用, 3 待评价.
     */
    @Override
    protected void params(PostRequest<String> request) {
        request.params("type", position);
    }

    @Override
    protected void refreshScuuess(String data) {
        try {
            List<MyOrderStateBean> list = parse(data);
            if (list.size() > 0) {
                if (adapter == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    // Same setup as the other list pages, but with a divider of 20 instead of 2.
                    recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 20, ContextCompat.getColor(mContext, R.color.gray)));
                    adapter = new MyOrderStateListAdapter(R.layout.layout_item_order_sate, list, bottomSheetLayout);
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.refreshListData(list);
                }
            } else {
                // Clears old rows before the empty view, so switching to an empty tab shows no
                // leftover orders.
                if (adapter != null) {
                    adapter.clearData();
                }
                showEmpty();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showEmpty();
        }
    }

    /**
     * Appends the next page. An empty page ends load-more for good.
     */
    @Override
    protected void loadMoreSuccess(String data) {
        try {
            List<MyOrderStateBean> list = parse(data);
            if (list.size() > 0) {
                // If no refresh has built the adapter yet, the page's rows are dropped.
                if (adapter != null) {
                    adapter.addData(list);
                }
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } catch (JSONException e) {
            // A malformed page is only logged. Rows already shown stay, and no empty view replaces
            // them.
            e.printStackTrace();
        }
    }

    /**
     * Shared by refresh and load-more. Throws JSONException when data or data.list is missing; an
     * empty list returns an empty List.
     */
    private List<MyOrderStateBean> parse(String data) throws JSONException {
        JSONArray array = new JSONObject(data).getJSONObject("data").getJSONArray("list");
        List<MyOrderStateBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(GsonUtils.getInstance().fromJson(array.getString(i), MyOrderStateBean.class));
        }
        return list;
    }

    /**
     * Back to the top, then a fresh load.
     */
    public void initData() {
        // Resets the scroll before reloading, so a tab shown again starts at its first order.
        recyclerView.scrollToPosition(0);
        showSuccessView();
        autoRefresh();
    }
}
