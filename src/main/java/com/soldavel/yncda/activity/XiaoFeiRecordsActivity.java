/*
 * Lists ConsumeBean payment records from Urls.URL_CONSUMPTION_RECORD. Unlike the other paged lists
 * here, it extends BaseStateRefreshLoadActivity and supplies only the ContentView, the title text
 * and the status-bar style. The ContentView parses each page by hand with org.json, taking the
 * array data.list and converting each element with Gson. A parse error on refresh shows the empty
 * state; on load more it is only logged.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lzy.okgo.request.PostRequest;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.XiaofeiRecordListAdapter;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.BaseStateRefreshLoadActivity;
import com.soldavel.yncda.bean.ConsumeBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费记录: the user's payments from Urls.URL_CONSUMPTION_RECORD, paged.
 */
public class XiaoFeiRecordsActivity extends BaseStateRefreshLoadActivity {

    @Override
    protected BaseRefreshLoadLayout mainView() {
        return new ContentView(this);
    }

    @Override
    protected String setTopTitle() {
        return "消费记录";
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    class ContentView extends BaseRefreshLoadLayout {
        RecyclerView recyclerView;
        XiaofeiRecordListAdapter adapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void initView() {
            recyclerView = findViewById(R.id.recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray)));
            recyclerView.setAdapter(adapter = new XiaofeiRecordListAdapter(R.layout.item_xiaofei_record, new ArrayList<ConsumeBean>()));
        }

        @Override
        protected String url() {
            return Urls.URL_CONSUMPTION_RECORD;
        }

        @Override
        protected void params(PostRequest<String> request) {

        }

        @Override
        protected void refreshScuuess(String json) {
            try {
                List<ConsumeBean> list = parse(json);
                // An empty list still replaces the rows, and then the empty state is shown.
                adapter.refreshListData(list);
                if (list.isEmpty()) {
                    showEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON, a missing data object or a missing list array all land here; the
                // exception comes before refreshListData, so the previous rows are kept while the
                // empty state shows.
                showEmpty();
            }
        }

        @Override
        protected void loadMoreSuccess(String json) {
            try {
                List<ConsumeBean> list = parse(json);
                if (list.isEmpty()) {
                    finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addData(list);
                }
            } catch (JSONException e) {
                // A page that fails to parse is logged and adds no rows.
                e.printStackTrace();
            }
        }

        private List<ConsumeBean> parse(String json) throws JSONException {
            // Expects a body shaped like {"data":{"list":[...]}}; getJSONObject and getJSONArray
            // throw JSONException when either key is missing or holds another type.
            JSONArray array = new JSONObject(json).getJSONObject("data").getJSONArray("list");
            List<ConsumeBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // getString turns each object element back into JSON text, which Gson then maps
                // onto a ConsumeBean.
                list.add(GsonUtils.getInstance().fromJson(array.getString(i), ConsumeBean.class));
            }
            return list;
        }

        @Override
        protected void startLoadData() {
            // Here the success view is shown before autoRefresh, the reverse of the order used by
            // the other list screens.
            showSuccessView();
            autoRefresh();
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_recycleview;
        }
    }
}
