/*
 * Shows one kind of payment record (water, electricity or property fee), chosen by the "title"
 * extra of the starting intent, which also becomes the screen title. The inner layout gives its
 * refresh/load-more base a URL, request parameters and response handlers. params sends a type
 * matching the title. refreshScuuess turns data.list into JfInfoBean items and creates or
 * refreshes the one adapter for that title, and loadMoreSuccess appends to that adapter. The title
 * field is only set in params, so both handlers depend on params having run before them.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.ElectricityJfMsgRecyclerAdapter;
import com.soldavel.yncda.adapter.PropertyJfMsgRecyclerAdapter;
import com.soldavel.yncda.adapter.WaterJfMsgRecyclerAdapter;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.BaseStateRefreshLoadActivity;
import com.soldavel.yncda.bean.Cost;
import com.soldavel.yncda.bean.JfInfoBean;
import com.soldavel.yncda.bean.StrInfo;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GsonUtils;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 水电物费缴费记录
 */
public class JiaofFeiMsgListActivity extends BaseStateRefreshLoadActivity {
    @Override
    protected BaseRefreshLoadLayout mainView() {
        return new JiaofFeiMsgListActivity.ContextRefreshView(this);
    }

    @Override
    protected String setTopTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    /**
     * Holds one adapter field per fee type, but only the one matching title is ever created,
     * because every switch keys on the same title.
     */
    class ContextRefreshView extends BaseRefreshLoadLayout{
        @BindView(R.id.recycleview)RecyclerView recyclerView;
        ElectricityJfMsgRecyclerAdapter electricityJfMsgRecyclerAdapter;
        WaterJfMsgRecyclerAdapter waterJfMsgRecyclerAdapter;
        PropertyJfMsgRecyclerAdapter propertyJfMsgRecyclerAdapter;
        /**
         * Written in params and read by both response handlers.
         */
        String title;

        public ContextRefreshView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            return Urls.URL_JIAOFEI_LIST;
        }

        @Override
        protected void params(PostRequest<String> postRequest) {
            // A null extra makes the String switch throw NullPointerException. A title outside the
            // three cases sends no type parameter.
            title = getIntent().getStringExtra("title");
            switch (title){
                case "水费":
                    postRequest.params("type","water");
                    break;
                case "电费":
                    postRequest.params("type","electricity");
                    break;
                case "物业费":
                    postRequest.params("type","property");
                    break;
            }
        }

        @Override
        protected void refreshScuuess(String result) {
            try {
                // A response without a "data" object or a "list" array throws JSONException, which
                // the catch below turns into the empty view.
                JSONObject jsonObject = new JSONObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray jsonArray = data.getJSONArray("list");
                // An empty list shows the empty state but leaves an existing adapter's earlier
                // items as they are.
                if (jsonArray != null && jsonArray.length() > 0) {
                    Gson gson = GsonUtils.getInstance();
                    List<JfInfoBean> msgList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        msgList.add(record(gson, jsonArray.getString(i)));
                    }
                    // The layout manager and divider are only added on the first non-empty
                    // refresh, so later refreshes do not stack dividers.
                    if (recyclerView.getLayoutManager() == null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 5, ContextCompat.getColor(mContext, R.color.gray)));
                    }
                    switch (title){
                        case "水费":
                            // The first refresh creates and attaches the adapter; later ones
                            // replace its contents through refreshData.
                            if(waterJfMsgRecyclerAdapter == null){
                                waterJfMsgRecyclerAdapter = new WaterJfMsgRecyclerAdapter(msgList,mContext);
                                recyclerView.setAdapter(waterJfMsgRecyclerAdapter);
                            }else {
                                waterJfMsgRecyclerAdapter.refreshData(msgList);
                            }
                            break;
                        case "电费":
                            if(electricityJfMsgRecyclerAdapter == null){
                                electricityJfMsgRecyclerAdapter = new ElectricityJfMsgRecyclerAdapter(msgList,mContext);
                                recyclerView.setAdapter(electricityJfMsgRecyclerAdapter);
                            }else {
                                electricityJfMsgRecyclerAdapter.refreshData(msgList);
                            }
                            break;
                        case "物业费":
                            if(propertyJfMsgRecyclerAdapter == null){
                                propertyJfMsgRecyclerAdapter = new PropertyJfMsgRecyclerAdapter(msgList,mContext);
                                recyclerView.setAdapter(propertyJfMsgRecyclerAdapter);
                            }else {
                                propertyJfMsgRecyclerAdapter.refreshData(msgList);
                            }
                            break;
                    }
                } else {
                    showEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON is shown to the user the same way as an empty list.
                showEmpty();
            }
        }

        /**
         * Deserialises one record and builds its otherMoneyList from the last order whose
         * othermoney is non-empty, putting a "基础费用" entry with that order's basicmoney first.
         * Example: orders [A with othermoney [a, b], B with othermoney [c] and basicmoney 20] end
         * as [基础费用 20, c]. The list is cost.othermoney itself, not a copy, so that Cost's list
         * gains the extra entry too.
         */
        private JfInfoBean record(Gson gson, String json) {
            JfInfoBean infoBean = gson.fromJson(json,JfInfoBean.class);
            // Starts empty so records with no qualifying order still get a non-null list.
            infoBean.otherMoneyList = new ArrayList<>();
            List<Cost> costs = infoBean.orders;
            if(costs != null && costs.size() > 0){
                for (Cost cost : costs){
                    if (cost.othermoney != null && cost.othermoney.size() > 0){
                        infoBean.otherMoneyList = cost.othermoney;
                        infoBean.otherMoneyList.add(0,new StrInfo("基础费用",cost.basicmoney));
                    }
                }
            }
            return infoBean;
        }

        @Override
        protected void loadMoreSuccess(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray jsonArray = data.getJSONArray("list");
                // An empty page tells the base class that nothing more can be loaded.
                if (jsonArray != null && jsonArray.length() > 0) {
                    Gson gson = GsonUtils.getInstance();
                    List<JfInfoBean> msgList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Load-more records build otherMoneyList the same way as refreshed ones.
                        msgList.add(record(gson, jsonArray.getString(i)));
                    }
                    switch (title){
                        case "水费":
                            // A page is only appended once a refresh has made the adapter;
                            // otherwise it is dropped.
                            if(waterJfMsgRecyclerAdapter != null){
                                waterJfMsgRecyclerAdapter.addData(msgList);
                            }
                            break;
                        case "电费":
                            if(electricityJfMsgRecyclerAdapter != null){
                                electricityJfMsgRecyclerAdapter.addData(msgList);
                            }
                            break;
                        case "物业费":
                            if(propertyJfMsgRecyclerAdapter != null){
                                propertyJfMsgRecyclerAdapter.addData(msgList);
                            }
                            break;
                    }
                } else {
                    finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                // A malformed page is only logged; neither addData nor
                // finishLoadMoreWithNoMoreData runs.
                e.printStackTrace();
            }
        }

        @Override
        protected void startLoadData() {
            // Switches to the success view before starting the refresh that fills it.
            showSuccessView();
            autoRefresh();
        }

        @Override
        protected int successLayoutId() {
            // Inflated as the success view, so it must contain R.id.recycleview for the binding to
            // succeed.
            return R.layout.layout_recycleview;
        }
    }
}
