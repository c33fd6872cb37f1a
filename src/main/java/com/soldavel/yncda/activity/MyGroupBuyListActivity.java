/*
 * Shows the user's group-buy list under a fixed title. initView adds an inner refresh/load-more
 * view to the bound FrameLayout, and that view posts to the group-list URL with no extra
 * parameters. The data.list items are parsed with Gson into TgBean and shown with
 * GroupRecycleAdapter. A refresh replaces the rows, a load-more appends, and an empty or
 * unparsable refresh shows the empty state.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.GroupRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.bean.TgBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GsonUtils;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGroupBuyListActivity extends BaseActivity{
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.content)
    FrameLayout contnet;

    @Override
    protected void initView() {
        mTitleTv.setText("我的团购");
        contnet.addView(new ContentView(this));
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_common;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    class ContentView extends BaseRefreshLoadLayout{
        @BindView(R.id.recycleview)
        RecyclerView recyclerView;

        /**
         * Created on the first non-empty refresh. loadMoreSuccess appends to it directly, so a
         * load-more is expected only after a refresh has created it.
         */
        GroupRecycleAdapter adapter;
        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            return Urls.URL_MY_GROUP_LIST;
        }

        @Override
        protected void refreshScuuess(String s) {
            try {
                // An absent "data" or "list" key throws JSONException and ends in the empty state.
                JSONObject object = new JSONObject(s).getJSONObject("data");
                JSONArray jsonArray = object.getJSONArray("list");
                if(jsonArray != null && jsonArray.length() > 0){
                    List<TgBean> list = new ArrayList<>();
                    for (int i = 0;i < jsonArray.length(); i++){
                        String ob = jsonArray.getString(i);
                        list.add(GsonUtils.getInstance().fromJson(ob,TgBean.class));
                    }
                    if(adapter == null){
                        // The layout manager and divider are set only here, once, so later
                        // refreshes don't add dividers again.
                        adapter = new GroupRecycleAdapter(R.layout.item_list_tg,list);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        recyclerView.addItemDecoration(new RecyclerViewDivider(
                                mContext, LinearLayoutManager.HORIZONTAL, 20, ContextCompat.getColor(mContext, R.color.gray)));
                        recyclerView.setAdapter(adapter);
                    }else{
                        // Later refreshes replace the rows by clearing first and then appending
                        // the new page.
                        adapter.clearAllData();
                        adapter.addData(list);
                    }
                }else{
                    if(adapter != null){
                        adapter.clearAllData();
                    }
                    // With no adapter yet, only the empty state is shown.
                    showEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON is handled like an empty list.
                showEmpty();
            }

        }

        @Override
        protected void loadMoreSuccess(String s) {
            try {
                JSONObject object = new JSONObject(s).getJSONObject("data");
                JSONArray jsonArray = object.getJSONArray("list");
                if(jsonArray != null && jsonArray.length() > 0){
                    List<TgBean> list = new ArrayList<>();
                    for (int i = 0;i < jsonArray.length(); i++){
                        String ob = jsonArray.getString(i);
                        list.add(GsonUtils.getInstance().fromJson(ob,TgBean.class));
                    }
                    adapter.addData(list);
                }else{
                    // An empty page ends paging.
                    finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                // Only logged; the rows on screen are unchanged.
                e.printStackTrace();
            }

        }

        @Override
        protected void startLoadData() {
            // Starts the first refresh, then shows the content layout.
            autoRefresh();
            showSuccessView();
        }

        /**
         * This view adds no request parameters of its own.
         */
        @Override
        protected void params(PostRequest<String> request) {

        }

        @Override
        protected int successLayoutId() {
            // This layout must contain R.id.recycleview, which the nested binding looks up.
            return R.layout.layout_recycleview;
        }
    }
}
