/*
 * Shows the current user's published second-hand items as a list with pull-to-refresh and
 * load-more. The activity supplies the title and status-bar styling, then hands its body to
 * ContentView, which names the endpoint and parses each response. When loading starts, ContentView
 * shows its success view and triggers a refresh. The first non-empty refresh builds the adapter,
 * later refreshes replace its data, and load-more results either append rows or end paging.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.MyPublishSecondRecycleAdapter;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.BaseStateRefreshLoadActivity;
import com.soldavel.yncda.bean.SecondBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我发布的二手宝贝
 */

public class MyPuslishSecondActivity extends BaseStateRefreshLoadActivity {

    @Override
    protected BaseRefreshLoadLayout mainView() {
        return new ContentView(this);
    }

    @Override
    protected String setTopTitle() {
        return "我发布的二手宝贝";
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    class ContentView extends BaseRefreshLoadLayout{

        @BindView(R.id.recycleview)
        RecyclerView recyclerView;

        /**
         * Created on the first non-empty refresh and reused after that, so a null value means the
         * list has not been set up yet.
         */
        MyPublishSecondRecycleAdapter adapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            return Urls.URL_MY_PUBLISH_SECOUND;
        }

        /**
         * Adds no form fields, so the request is sent exactly as the base layout builds it.
         */
        @Override
        protected void params(PostRequest<String> request) {

        }

        @Override
        protected void refreshScuuess(String success) {
            try {
                JSONObject object=new JSONObject(success);
                // A missing "data" or "list" key throws JSONException, which is handled
                // below by showing the empty state.
                JSONArray array=object.getJSONObject("data").getJSONArray("list");
                if(array!=null&&array.length()>0){
                    Gson gson=new Gson();
                    List<SecondBean>list=new ArrayList<>();
                    for(int i=0;i<array.length();i++){
                        // Each array element is read back as a JSON string with getString, then
                        // parsed by Gson into one SecondBean.
                        list.add(gson.fromJson(array.getString(i), SecondBean.class));
                    }
                    // Only the first successful page sets the layout manager, a gray divider 5
                    // units high and the click listener. Running this on every refresh would add
                    // one more divider each time.
                    if(adapter==null){
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 5, ContextCompat.getColor(mContext, R.color.gray)));
                        adapter=new MyPublishSecondRecycleAdapter(R.layout.layout_my_second_hand_item,list);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                // Opens the detail screen and passes the tapped item's id as the
                                // "id" extra.
                                SecondBean bean=(SecondBean)baseQuickAdapter.getItem(position);
                                Intent intent=new Intent(mContext,SecondHandDetailActivity.class);
                                intent.putExtra("id",bean.id);
                                mContext.startActivity(intent);
                            }
                        });
                    }else{
                        // Later refreshes pass the new first page to the existing adapter through
                        // refreshData instead of redoing the view setup.
                        adapter.refreshData(list);
                    }
                }else{
                    // A refresh with an empty list switches the layout to its empty state.
                    showEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showEmpty();
            }
        }

        @Override
        protected void loadMoreSuccess(String success) {
            try {
                JSONObject object=new JSONObject(success);
                JSONArray array=object.getJSONObject("data").getJSONArray("list");
                if(array!=null&&array.length()>0){
                    Gson gson=new Gson();
                    List<SecondBean>list=new ArrayList<>();
                    for(int i=0;i<array.length();i++){
                        list.add(gson.fromJson(array.getString(i), SecondBean.class));
                    }
                    // A page that arrives before any refresh has created the adapter is dropped.
                    if(adapter!=null){
                        adapter.addData(list);
                    }
                }else{
                    // An empty page is taken as the end of the data and is reported to the base
                    // through finishLoadMoreWithNoMoreData.
                    finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                // A parse failure during load-more is only logged; the current rows stay and the
                // empty state is not shown.
                e.printStackTrace();
            }
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_recycleview;
        }

        @Override
        protected void startLoadData() {
            // The success view is shown first so the recycler view is on screen before autoRefresh
            // starts the first refresh, whose result reaches refreshScuuess.
            showSuccessView();
            autoRefresh();
        }
    }
}
