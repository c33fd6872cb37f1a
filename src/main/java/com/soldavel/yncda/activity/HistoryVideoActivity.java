/*
 * Shows a refreshable, pageable list of videos inside the activity's root frame. ContentView, a
 * BaseRefreshLoadLayout, supplies the URL, the merchid parameter and the list layout. A refresh
 * result replaces the adapter's data, and a load-more result is appended to it. The activity gives
 * back presses to Jzvd first and releases all videos when paused.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.AdapterRecyclerView;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.bean.VideoBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.GsonUtils;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;


/**
 * 优秀作品 / 历年赛事: the videos of works and past events, of the school given by the "merchid"
 * extra or of every school without it.
 */
public class HistoryVideoActivity extends BaseActivity {
    @BindView(R.id.root)
    FrameLayout frameLayout;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_history_video;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        frameLayout.addView(new ContentView(this));
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it consumed the press, the activity stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so leaving the screen stops any playing video.
        Jzvd.releaseAllVideos();
    }

    class ContentView extends BaseRefreshLoadLayout {
        AdapterRecyclerView adapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            return Urls.URL_COMPETITION;
        }

        @Override
        protected void params(PostRequest<String> request) {
            // Without the extra the parameter is sent as 0.
            request.params("merchid", getIntent().getIntExtra("merchid", 0));
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_recycleview;
        }

        @Override
        protected void initView() {
            RecyclerView recyclerView = findViewById(R.id.recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The adapter starts with an empty list and is kept so that the refresh and load-more
            // callbacks can fill it.
            recyclerView.setAdapter(adapter = new AdapterRecyclerView(mContext, new ArrayList<VideoBean>()));
        }

        @Override
        protected void refreshScuuess(String json) {
            List<VideoBean> list = list(json);
            adapter.refreshAllData(list);
            // The adapter is refreshed with the list even when it is empty, so old rows are
            // cleared before the empty state shows.
            if (list.isEmpty()) showEmpty();
        }

        @Override
        protected void loadMoreSuccess(String json) {
            List<VideoBean> list = list(json);
            // An empty page ends paging, so no further load-more requests follow. Only a non-empty
            // page is appended.
            if (list.isEmpty()) finishLoadMoreWithNoMoreData();
            else adapter.addData(list);
        }

        @Override
        protected void startLoadData() {
            // The success view is shown at once rather than after the first answer, so the list
            // layout is visible while the automatic refresh runs.
            autoRefresh();
            showSuccessView();
        }

        private List<VideoBean> list(String json) {
            // The anonymous TypeToken subclass keeps the generic List<VideoBean> type for
            // GsonUtils to parse into.
            return GsonUtils.dataList(json, new TypeToken<List<VideoBean>>() {}.getType());
        }
    }
}
