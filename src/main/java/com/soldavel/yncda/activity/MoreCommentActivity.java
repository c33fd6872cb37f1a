/*
 * Shows a merchant's comments under a fixed title. initView adds an inner pull-to-refresh list
 * view to the bound FrameLayout, and that view posts to the comments-list URL with the merchant id
 * from the launching intent. A refresh hands the parsed data.list entries to the adapter, and a
 * load-more appends them. An empty or unparsable refresh switches to the empty state. The adapter
 * is created on the first non-empty refresh and reused afterwards.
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
import com.soldavel.yncda.adapter.CommonsRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.bean.Comments;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GsonUtils;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreCommentActivity extends BaseActivity{
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.content)
    FrameLayout frameLayout;

    @Override
    protected void initView() {
        mTitleTv.setText("更多评论");
        frameLayout.addView(new RefreshContentStateView(this));
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_common;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    /**
     * This is a non-static inner class, so its methods can call getIntent() on the enclosing
     * activity.
     */
    class RefreshContentStateView extends BaseRefreshLoadLayout{
        @BindView(R.id.recycleview)
        RecyclerView recyclerView;

        /**
         * Null until a refresh returns at least one comment. Load-more results are dropped while
         * it is still null.
         */
        CommonsRecycleAdapter adapter;
        public RefreshContentStateView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            return Urls.URL_COMMENTSLIST;
        }

        @Override
        protected void params(PostRequest<String> request) {
            // A missing "id" extra sends merchid 0.
            request.params("merchid",getIntent().getIntExtra("id",0));
        }

        @Override
        protected void refreshScuuess(String s) {
            try {
                // Either lookup throws JSONException when its key is absent, which lands in the
                // catch and shows the empty state.
                JSONObject object = new JSONObject(s).getJSONObject("data");
                JSONArray jsonArray = object.getJSONArray("list");
                if(jsonArray != null && jsonArray.length() > 0){
                    List<Comments> list = new ArrayList<>();
                    for (int i = 0;i < jsonArray.length(); i++){
                        String ob = jsonArray.getString(i);
                        list.add(GsonUtils.getInstance().fromJson(ob,Comments.class));
                    }
                    // The layout manager and divider are set only together with the first adapter,
                    // so later refreshes don't stack extra dividers.
                    if(adapter == null){
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        recyclerView.addItemDecoration(new RecyclerViewDivider(
                                mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray)));
                        adapter = new CommonsRecycleAdapter(R.layout.shop_user_comment_item,list);
                        recyclerView.setAdapter(adapter);
                    }else{
                        adapter.refreshData(list);
                    }
                }else{
                    // Runs only when an earlier refresh created the adapter; with no adapter yet
                    // there are no rows to clear.
                    if(adapter != null){
                        adapter.clearAllData();
                    }
                    showEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed response is treated the same as an empty list.
                showEmpty();
            }

        }

        @Override
        protected void loadMoreSuccess(String s) {
            try {
                JSONObject object = new JSONObject(s).getJSONObject("data");
                JSONArray jsonArray = object.getJSONArray("list");
                if(jsonArray != null && jsonArray.length() > 0){
                    List<Comments> list = new ArrayList<>();
                    for (int i = 0;i < jsonArray.length(); i++){
                        String ob = jsonArray.getString(i);
                        list.add(GsonUtils.getInstance().fromJson(ob,Comments.class));
                    }
                    if(adapter != null){
                        adapter.addData(list);
                    }
                }else{
                    // An empty page is the signal that paging has ended.
                    finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                // Parse failures during load-more are only logged, and the existing rows are left
                // untouched.
                e.printStackTrace();
            }

        }

        @Override
        protected void startLoadData() {
            // Starts the first refresh through the base layout, then shows the content layout that
            // holds the RecyclerView.
            autoRefresh();
            showSuccessView();
        }

        @Override
        protected int successLayoutId() {
            // This layout is inflated as the success content and must contain R.id.recycleview for
            // the nested binding.
            return R.layout.layout_recycleview;
        }
    }
}
