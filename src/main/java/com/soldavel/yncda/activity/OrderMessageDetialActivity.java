/*
 * Shows a screen of order messages in a list that supports pull-to-refresh and load-more. The set*
 * overrides hand the base activity the colours, title and back icon, and mainView supplies the
 * ContentView. ContentView names the list URL, adds no request parameters, and receives each
 * response in refreshScuuess or loadMoreSuccess. A refresh creates the RecycleAdapter on the first
 * non-empty page and replaces its data after that. Load-more appends pages until an empty list
 * ends paging.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.BaseStateRefreshLoadActivity;
import com.soldavel.yncda.bean.Message;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderMessageDetialActivity extends BaseStateRefreshLoadActivity {

    /**
     * These overrides give the base activity a colour, image or title resource for the status bar
     * and the top area.
     */
    @Override
    protected int setStatueBarColor() {
        return R.color.tab_city_color;
    }

    @Override
    protected int setTopBackgroundColor() {
        return R.color.tab_city_color;
    }

    @Override
    protected int setTopTitleColor() {
        return R.color.white;
    }

    @Override
    protected int setTopImgResId() {
        return R.mipmap.white_back;
    }

    @Override
    protected String setTopTitle() {
        return "消息详情";
    }

    @Override
    protected BaseRefreshLoadLayout mainView() {
        // Each call builds a new ContentView bound to this activity's context.
        return new ContentView(this);
    }


    class ContentView extends BaseRefreshLoadLayout {

        @BindView(R.id.recycleview)
        RecyclerView recyclerView;

        /**
         * Stays null until the first non-empty refresh, and loadMoreSuccess skips any page that
         * arrives while it is still null.
         */
        RecycleAdapter adapter;

        public ContentView(@NonNull Context context) {
            super(context);

        }

        @Override
        protected String url() {
            return Urls.URL_ORDER_MESSAGE_LIST;
        }

        @Override
        protected void params(PostRequest<String> postRequest) {

        }

        @Override
        protected void refreshScuuess(String result) {
            // Expects a body shaped like {"data":{"list":[...]}}. A missing data or list key
            // throws JSONException, which lands in the catch block and shows the empty state.
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray listArray = dataObject.getJSONArray("list");
                if (listArray != null && listArray.length() > 0) {
                    Gson gson = new Gson();
                    List<Message> list = new ArrayList<>();
                    for (int i = 0; i < listArray.length(); i++) {
                        // getString returns an object element as its JSON text, which Gson then
                        // parses into a Message.
                        String ordStr = listArray.getString(i);
                        Message message = gson.fromJson(ordStr, Message.class);
                        list.add(message);
                    }
                    // The layout manager, the divider and the adapter are set up only once. Adding
                    // the divider on every refresh would stack repeated decorations.
                    if (adapter == null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray)));
                        adapter = new RecycleAdapter(R.layout.item_list_msg, list);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(null);
                    } else {
                        // Replaces the rows instead of appending, so after a refresh the list
                        // holds exactly the new page.
                        adapter.refresh(list);
                    }
                } else {
                    // On an empty refresh the old rows are removed before the empty state is
                    // shown.
                    if (adapter != null) {
                        adapter.clearData();//刷新时清空数据重新加载
                    }
                    showEmpty();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                showEmpty();
            }
        }

        @Override
        protected void loadMoreSuccess(String result) {
            // Parses the page the same way refreshScuuess does. A non-empty page is appended to
            // the adapter, and an empty page tells the base layout that there is no more data. A
            // JSONException here is only logged.
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray listArray = dataObject.getJSONArray("list");
                if (listArray != null && listArray.length() > 0) {
                    Gson gson = new Gson();
                    List<Message> list = new ArrayList<>();
                    for (int i = 0; i < listArray.length(); i++) {
                        String ordStr = listArray.getString(i);
                        Message message = gson.fromJson(ordStr, Message.class);
                        list.add(message);
                    }
                    // If no refresh has created the adapter yet, the parsed page is discarded.
                    if (adapter != null) {
                        adapter.addData(list);
                    }
                } else {
                    finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_recycleview;
        }

        @Override
        protected void startLoadData() {
            // Switches to the success layout, then asks the base layout for an automatic refresh.
            showSuccessView();
            autoRefresh();
        }

        /**
         * Fills each item_list_msg row with the Message's title and messagetid.
         */
        class RecycleAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

            public RecycleAdapter(int layoutResId, @Nullable List<Message> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, Message item) {
                // setText returns the helper, so the two calls chain.
                helper.setText(R.id.title, item.title)
                        .setText(R.id.number, item.messagetid);
            }

            //刷新加载
            public void refresh(List<Message> data) {
                // mData is the adapter's backing list. Clearing and refilling it keeps the same
                // list instance, and notifyDataSetChanged then redraws every row.
                mData.clear();
                mData.addAll(data);
                notifyDataSetChanged();
            }

            //清空数据
            public void clearData() {
                mData.clear();
                notifyDataSetChanged();
            }
        }
    }
}
