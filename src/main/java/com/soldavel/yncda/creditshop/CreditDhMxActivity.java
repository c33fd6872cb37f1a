/*
 * Lists one of two logs, picked by the intent's flage extra, in a refreshable RecyclerView. The
 * exchanges flag chooses the URL, whether the thumbnail shows, how the credit column is formatted
 * and whether rows can be tapped. Refresh replaces the rows and load-more appends them, both
 * parsed by list(). A tap on an exchange row asks for that order's detail and shows it in a
 * dialog.
 */
package com.soldavel.yncda.creditshop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.kongzue.dialog.v2.MessageDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {flage} 0 兑换明细: my exchanges (creditshop/log), a row shows its detail (creditshop/logdetail);
 * 1 积分明细: how my credit changed (creditshop/creditlog).
 */
public class CreditDhMxActivity extends BaseActivity {
    /**
     * This is set in initView before ContentView is created, so every ContentView hook reads the
     * mode already chosen. A missing extra counts as 0, which means exchanges.
     */
    private boolean exchanges;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_title_frame;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        exchanges = getIntent().getIntExtra("flage", 0) == 0;
        ((TextView) findViewById(R.id.id_base_title_tv)).setText(exchanges ? "兑换明细" : "积分明细");
        ((FrameLayout) findViewById(R.id.content)).addView(new ContentView(this));
    }

    /**
     * If any required key is missing, a JSONException is thrown and no dialog is shown. createtime
     * is formatted with the pattern "yyyy-MM-dd HH:mm".
     */
    private void showDetail(int id) {
        NetRequest.getStringPostRequest(Urls.URL_LOGDETAIL).params("id", id).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), CreditDhMxActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String json) {
                        try {
                            JSONObject o = new JSONObject(json).getJSONObject("data");
                            MessageDialog.show(CreditDhMxActivity.this, "兑换详情", "商品：" + o.getString("title")
                                    + "\n订单号：" + o.getString("ordersn") + "\n积分：" + o.getInt("credit") + "\n金额：￥" + o.getString("money")
                                    + "\n状态：" + o.getString("statusstr")
                                    + "\n时间：" + UIUtils.timeStampToTime(o.getString("createtime"), "yyyy-MM-dd HH:mm"), "知道了", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void resultCodeFalse(String message) {
                        ToasUtils.showToastMessage(message);
                    }
                });
            }
        });
    }

    class ContentView extends BaseRefreshLoadLayout {
        RecyclerView recyclerView;
        BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void initView() {
            recyclerView = findViewById(R.id.recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray)));
            adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_credit_log, null) {
                @Override
                protected void convert(BaseViewHolder helper, JSONObject item) {
                    ImageView iv = helper.getView(R.id.iv);
                    // The thumbnail is shown only for exchanges; the credit log rows hide it.
                    iv.setVisibility(exchanges ? View.VISIBLE : View.GONE);
                    GlideUtils.load(item.optString("thumb"), iv);
                    // optDouble returns NaN for a missing money, and NaN > 0 is false, so no price
                    // is added.
                    boolean hasMoney = item.optDouble("money") > 0;
                    helper.setText(R.id.title, item.optString("title"))
                            .setText(R.id.time, UIUtils.timeStampToTime(item.optString("createtime"), "yyyy-MM-dd HH:mm"))
                            .setText(R.id.credit, exchanges ? "-" + item.optInt("credit") + "积分" + (hasMoney ? "+￥" + item.optString("money") : "") : item.optString("credit"))
                            .setText(R.id.state, item.optString("statusstr"));
                }
            };
            // Only exchange rows get a click listener, because only they have a detail request.
            if (exchanges) adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter a, View view, int position) {
                    showDetail(adapter.getItem(position).optInt("id"));
                }
            });
            recyclerView.setAdapter(adapter);
        }

        @Override
        protected String url() {
            return exchanges ? Urls.URL_EXCHANGE_LOG : Urls.URL_CREDIT_CHANGE_LOG;
        }

        /**
         * Neither list sends any extra parameters.
         */
        @Override
        protected void params(PostRequest<String> request) {
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_recycleview;
        }

        @Override
        protected void refreshScuuess(String json) {
            List<JSONObject> list = list(json);
            // The rows are cleared in place and then refilled. notifyDataSetChanged is needed
            // because clearing the backing list does not notify the adapter.
            adapter.getData().clear();
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            // An empty first page switches to the empty state.
            if (list.isEmpty()) showEmpty();
        }

        @Override
        protected void loadMoreSuccess(String json) {
            List<JSONObject> list = list(json);
            // An empty page ends load-more with "no more data", so further paging stops.
            if (list.isEmpty()) finishLoadMoreWithNoMoreData();
            else adapter.addData(list);
        }

        private List<JSONObject> list(String json) {
            List<JSONObject> list = new ArrayList<>();
            // If parsing fails, the rows gathered so far are returned, possibly none. A malformed
            // refresh then shows the empty state, and a malformed page stops load-more.
            try {
                JSONArray array = new JSONObject(json).getJSONObject("data").getJSONArray("list");
                for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected void startLoadData() {
            // The list view is shown at once, instead of the loading state, while autoRefresh
            // fetches the first page.
            autoRefresh();
            showSuccessView();
        }
    }
}
