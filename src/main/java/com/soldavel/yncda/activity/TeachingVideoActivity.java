/*
 * Lists VideoBean entries from Urls.URL_TEACHING_VIDEO in a ListView, asking only for the school
 * whose id arrives as the int extra merchid. Pages replace or extend the VideoListAdapter's rows
 * as in the other list screens. The activity also hooks the Jzvd player library in two places:
 * Back is offered to Jzvd first, and pausing the screen releases every player.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.VideoListAdapter;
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
 * 教学视频: the videos of the school given by the "merchid" extra, each in its own player.
 */
public class TeachingVideoActivity extends BaseActivity {

    @Override
    protected int setContentViewId() {
        return R.layout.activity_common;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("教学视频");
        ((FrameLayout) findViewById(R.id.content)).addView(new ContentView(this));
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true the key has been handled by the player, and the
        // activity stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback once the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    class ContentView extends BaseRefreshLoadLayout {
        VideoListAdapter adapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            return Urls.URL_TEACHING_VIDEO;
        }

        @Override
        protected void params(PostRequest<String> request) {
            // A missing extra sends merchid 0.
            request.params("merchid", getIntent().getIntExtra("merchid", 0));
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_video_list;
        }

        @Override
        protected void initView() {
            ListView listView = findViewById(R.id.listview);
            // The adapter starts with an empty list and is filled only by refreshScuuess and
            // loadMoreSuccess.
            listView.setAdapter(adapter = new VideoListAdapter(mContext, new ArrayList<VideoBean>(), R.layout.item_teaching_video));
        }

        @Override
        protected void refreshScuuess(String json) {
            List<VideoBean> list = list(json);
            adapter.refreshData(list);
            // An empty first page shows the empty state instead of a blank list.
            if (list.isEmpty()) showEmpty();
        }

        @Override
        protected void loadMoreSuccess(String json) {
            List<VideoBean> list = list(json);
            // An empty page ends paging; other pages are appended to the rows already shown.
            if (list.isEmpty()) finishLoadMoreWithNoMoreData();
            else adapter.addData(list);
        }

        @Override
        protected void startLoadData() {
            autoRefresh();
            showSuccessView();
        }

        private List<VideoBean> list(String json) {
            // The TypeToken subclass keeps the element type VideoBean for Gson at runtime.
            return GsonUtils.dataList(json, new TypeToken<List<VideoBean>>() {}.getType());
        }
    }
}
