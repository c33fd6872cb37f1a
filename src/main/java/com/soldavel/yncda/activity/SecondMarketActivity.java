/*
 * Lists second-hand posts in a refresh-and-load-more layout, filtered by a keyword that the
 * activity and its inner ContentView share. A tap on search opens HistorySearchActivity with
 * request code 100; a reply with result code 200 stores the returned keyword, updates the search
 * text and reloads the list. Every request sends the current keyword; refreshScuuess creates or
 * refills the adapter and loadMoreSuccess appends later pages. Coming back to the screen also
 * reloads, and the publish and my-posts taps go to LoginActivity while no user is logged in.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.SecondHandListAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.bean.SecondBean;
import com.soldavel.yncda.configure.Constant;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二手市场: the posts on sale, searched by a keyword from HistorySearchActivity (flage 4), with
 * entries to publish a post and to my posts (both after login).
 */
public class SecondMarketActivity extends BaseActivity {
    @BindView(R.id.id_search_tv)
    TextView searchTv;
    @BindView(R.id.id_content)
    FrameLayout contentFrameLayout;

    /**
     * Set in initView; onActivityResult and onRestart call into it, so both rely on initView
     * having run.
     */
    private ContentView contentView;
    /**
     * Null until a search returns; ContentView.params reads it on each request, so the first page
     * and every later page use the same value.
     */
    private String keyword;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_second_market;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        contentFrameLayout.addView(contentView = new ContentView(this));
    }

    @OnClick({R.id.id_search_linear, R.id.id_publish_tv, R.id.id_my_publish_tv})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_search_linear: {
                Intent intent = new Intent(this, HistorySearchActivity.class);
                intent.putExtra(Constant.FLAGE, Constant.FLAGE_ES);
                // Request code 100 is the one matched in onActivityResult.
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.anim_open_search, R.anim.translate_none);
            }
            break;
            case R.id.id_publish_tv:
                startActivity(new Intent(this, MySharedPreferences.isLogin() ? PublishSecondInfoActivity.class : LoginActivity.class));
                break;
            case R.id.id_my_publish_tv:
                startActivity(new Intent(this, MySharedPreferences.isLogin() ? MyPuslishSecondActivity.class : LoginActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 搜索关键字: an empty search clears it
        if (requestCode == 100 && resultCode == 200) {
            // A null or empty keyword brings back the default hint text and is sent as the keyword
            // on the next request.
            keyword = data.getStringExtra("keyword");
            searchTv.setText(TextUtils.isEmpty(keyword) ? "搜索二手宝贝" : keyword);
            contentView.reloadList();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from publishing, changing or taking off a post
        contentView.reloadList();
    }

    /**
     * An inner class so that params can read the activity's keyword field.
     */
    class ContentView extends BaseRefreshLoadLayout {
        @BindView(R.id.recycleview)
        RecyclerView recyclerView;
        /**
         * Created on the first non-empty refresh and reused afterwards, so the layout manager and
         * click listener are set only once.
         */
        private SecondHandListAdapter adapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            return Urls.URL_SECOND_LIST;
        }

        @Override
        protected void params(PostRequest<String> request) {
            // kept for every page until another search
            request.params("keyword", keyword);
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_recycleview;
        }

        /**
         * Shows the list view before starting a refresh, so the first page arrives through
         * refreshScuuess.
         */
        @Override
        protected void startLoadData() {
            showSuccessView();
            autoRefresh();
        }

        /**
         * Refreshes from the first page with whatever keyword is current at that moment.
         */
        void reloadList() {
            autoRefresh();
        }

        /**
         * Reads data.list and maps each element, turned back into a JSON string, to a SecondBean,
         * so a list of N objects gives N beans in the same order; a missing data or list key
         * throws JSONException to the caller.
         */
        private List<SecondBean> parse(String json) throws JSONException {
            JSONArray array = new JSONObject(json).getJSONObject("data").getJSONArray("list");
            List<SecondBean> list = new ArrayList<>();
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                list.add(gson.fromJson(array.getString(i), SecondBean.class));
            }
            return list;
        }

        @Override
        protected void refreshScuuess(String json) {
            try {
                List<SecondBean> list = parse(json);
                // An empty result clears any old rows, so a search with no match does not leave
                // the previous results on screen.
                if (list.isEmpty()) {
                    if (adapter != null) adapter.clearData();
                    showEmpty();
                } else if (adapter == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter = new SecondHandListAdapter(R.layout.item_second_hand_list, list));
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                            Intent intent = new Intent(mContext, SecondHandDetailActivity.class);
                            // The adapter is read at click time, so after refreshAllData or
                            // addData the position maps to the list currently shown.
                            intent.putExtra("id", adapter.getItem(position).id);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    adapter.refreshAllData(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showEmpty();
            }
        }

        @Override
        protected void loadMoreSuccess(String json) {
            try {
                List<SecondBean> list = parse(json);
                // An empty page ends paging; a page that arrives before any adapter exists is
                // dropped.
                if (list.isEmpty()) finishLoadMoreWithNoMoreData();
                else if (adapter != null) adapter.addData(list);
            } catch (JSONException e) {
                // A page that fails to parse leaves the rows already shown in place.
                e.printStackTrace();
            }
        }
    }
}
