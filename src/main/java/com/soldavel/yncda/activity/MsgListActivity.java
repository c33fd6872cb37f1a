/*
 * A generic message list screen driven by intent extras: the title comes from "title" and the
 * request address from "url". The inner ContentView posts with no extra parameters and parses
 * data.list with fastjson into SecondMsgBean items. A nested quick adapter shows them, binding
 * time, title and remark. A refresh replaces the adapter's rows, a load-more appends, and an empty
 * or unparsable refresh shows the empty state.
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
import com.soldavel.yncda.bean.SecondMsgBean;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.UIUtils;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgListActivity extends BaseStateRefreshLoadActivity {


    @Override
    protected BaseRefreshLoadLayout mainView() {
        // Created with this activity as context; as an inner class, it reads this activity's
        // intent for its URL.
        return new ContentView(this);
    }



    @Override
    protected String setTopTitle() {
        // Null when the launcher omits the "title" extra.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int setStatueBarColor() {
        // The status bar and the header use the same color resource.
        return R.color.tab_city_color;
    }


    @Override
    protected int setTopBackgroundColor() {
        return R.color.tab_city_color;
    }

    @Override
    protected int setTopImgResId() {
        return R.mipmap.white_back;
    }

    @Override
    protected int setTopTitleColor() {
        return R.color.white;
    }


    class ContentView extends BaseRefreshLoadLayout{
        @BindView(R.id.recycleview)
        RecyclerView recyclerView;
        RecycleAdapter adapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            // The endpoint is whatever the caller put in the "url" extra, so one screen can serve
            // different message lists.
            return getIntent().getStringExtra("url");
        }

        @Override
        protected void params(PostRequest<String> request) {

        }

        @Override
        protected void initView() {
            // Uses the same gray as the divider color below.
            recyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        }

        @Override
        protected void refreshScuuess(String s) {
            try {
                // A missing "data" or "list" key throws JSONException, which is handled below as
                // an empty result.
                JSONObject object = new JSONObject(s).getJSONObject("data");
                JSONArray jsonArray = object.getJSONArray("list");
                if(jsonArray != null && jsonArray.length() > 0){
                    List<SecondMsgBean> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++){
                        String ob = jsonArray.getString(i);
                        list.add(com.alibaba.fastjson.JSON.parseObject(ob,SecondMsgBean.class));
                    }
                    // The layout manager and divider are added only when the adapter is first
                    // created, so repeated refreshes don't add more dividers.
                    if(adapter == null){
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        recyclerView.addItemDecoration(new RecyclerViewDivider(
                                mContext, LinearLayoutManager.HORIZONTAL, 20, ContextCompat.getColor(mContext, R.color.gray)));
                        adapter = new RecycleAdapter(R.layout.item_second_msg_detail,list);
                        recyclerView.setAdapter(adapter);
                    }else{
                        // Later refreshes swap the rows in place; for example, 10 rows shown and a
                        // refresh with 4 items leaves exactly those 4.
                        adapter.refresh(list);
                    }
                }else{
                    if(adapter != null){
                        // Ensures no rows from a previous load remain while the empty state is
                        // shown.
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
        protected void loadMoreSuccess(String s) {
            try {
                JSONObject object = new JSONObject(s).getJSONObject("data");
                JSONArray jsonArray = object.getJSONArray("list");
                if(jsonArray != null && jsonArray.length() > 0){
                    List<SecondMsgBean> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++){
                        String ob = jsonArray.getString(i);
                        list.add((com.alibaba.fastjson.JSON.parseObject(ob,SecondMsgBean.class)));
                    }
                    if(adapter != null){
                        // Appends after the current rows; the results are dropped if no refresh
                        // has created the adapter yet.
                        adapter.addData(list);
                    }
                }else{
                    // An empty page marks the end of paging.
                    finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                // Parse errors here are only logged.
                e.printStackTrace();
            }

        }

        @Override
        protected void startLoadData() {
            // Shows the content layout before starting the first refresh.
            showSuccessView();
            autoRefresh();
        }

        /**
         * Binds each SecondMsgBean into item_second_msg_detail. refresh and clearData both work on
         * the adapter's own mData list and redraw every row.
         */
        class RecycleAdapter extends BaseQuickAdapter<SecondMsgBean, BaseViewHolder>{

            public RecycleAdapter(int layoutResId, @Nullable List<SecondMsgBean> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, SecondMsgBean item) {
                // createtime is formatted as year-month-day hour:minute:second, and remark fills
                // the description view.
                helper.setText(R.id.time_tv, UIUtils.timeStampToTime(item.createtime,"yyyy-MM-dd HH:mm:ss"))
                        .setText(R.id.title_tv,item.title)
                        .setText(R.id.desc_tv,item.remark);
            }

            public void refresh(List<SecondMsgBean> list){
                // Clearing and refilling mData keeps the list instance the adapter already holds;
                // notifyDataSetChanged then redraws all rows.
                mData.clear();
                mData.addAll(list);
                notifyDataSetChanged();
            }

            public void clearData(){
                mData.clear();
                notifyDataSetChanged();
            }

        }

        @Override
        protected int successLayoutId() {
            // This layout must contain R.id.recycleview, which the generated binding requires.
            return R.layout.layout_recycleview;
        }
    }
}
