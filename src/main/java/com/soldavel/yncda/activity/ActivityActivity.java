/*
 * Shows the hot-activities list inside the shared title-and-content screen: initView puts a
 * ContentView, a paging refresh/load layout, into the content frame. ContentView posts
 * type=activity to the activity-list URL, parses each page into ActivityBean rows, and then either
 * replaces the adapter data (on refresh) or appends to it (on load more). A row click is routed by
 * filetype: audio goes to play, which starts MusicPlayerService with a play or pause status. Any
 * type other than video goes to detail, which fetches the notice and opens WebDetailActivity2 with
 * its HTML. The back key and onPause first give way to the Jzvd video player.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.ActivityRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.ActivityBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.service.MusicPlayerService;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.configure.Constant;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门活动: the activities, a page at a time. An audio item plays (or pauses) its track through
 * MusicPlayerService, a video item plays in its row, any other opens its page.
 */
public class ActivityActivity extends BaseActivity {

    @Override
    protected int setContentViewId() {
        return R.layout.activity_common;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    /**
     * The title is set before the content view is added; ContentView is an inner class, so its
     * click handler can call the activity's play and detail.
     */
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("热门活动");
        ((FrameLayout) findViewById(R.id.content)).addView(new ContentView(this));
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back key itself, the activity returns here and stays
        // open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd video, so playback does not continue once the screen leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * Toggles the tapped track. If the service reports playing and its current URL equals this
     * item's fileurl, status 2 is sent (the toast reads 已暂停); otherwise status 0 is sent with this
     * URL. Example: with track A playing, tapping A gives status 2, while tapping B gives status 0
     * and 正在播放： plus B's title. The check reads static fields of MusicPlayerService, so it
     * reflects whatever that service last stored.
     */
    private void play(ActivityBean bean) {
        boolean playing = MusicPlayerService.musicPlayState == Constant.MUSIC_PLAYING && bean.fileurl.equals(MusicPlayerService.musicUrl);
        Intent intent = new Intent(this, MusicPlayerService.class);
        intent.putExtra("music_url", bean.fileurl);
        intent.putExtra("status", playing ? 2 : 0);
        startService(intent);
        ToasUtils.showToastMessage(playing ? "已暂停" : "正在播放：" + bean.title);
    }

    /**
     * Posts the item id to the notice-detail URL. On a success code, the data object's title and
     * content go to WebDetailActivity2 as title and html, with black status-bar text. A failure
     * code shows the server message in a toast, and a malformed body is only logged.
     */
    private void detail(ActivityBean bean) {
        NetRequest.getStringPostRequest(Urls.URL_NOTICEDETAIL).tag(this)
                .params("id", bean.id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), ActivityActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String json) {
                                try {
                                    JSONObject data = new JSONObject(json).getJSONObject("data");
                                    Intent intent = new Intent(ActivityActivity.this, WebDetailActivity2.class);
                                    intent.putExtra("title", data.getString("title"));
                                    intent.putExtra("html", data.getString("content"));
                                    intent.putExtra("fontcolorisblack", true);
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void resultCodeFalse(String msg) {
                                ToasUtils.showToastMessage(msg);
                            }
                        });
                    }
                });
    }

    /**
     * Paging list body: the base layout drives refresh and load-more requests with url() and
     * params(), and it returns the raw JSON to refreshScuuess or loadMoreSuccess.
     */
    class ContentView extends BaseRefreshLoadLayout {
        ActivityRecycleAdapter adapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            return Urls.URL_ACTIVITY_LIST;
        }

        @Override
        protected void params(PostRequest<String> request) {
            request.params("type", "activity");
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_recycleview;
        }

        @Override
        protected void initView() {
            RecyclerView recyclerView = findViewById(R.id.recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 8, ContextCompat.getColor(mContext, R.color.start_page_bg)));
            // The adapter starts empty and is kept in the field, because the refresh and load-more
            // callbacks update it.
            recyclerView.setAdapter(adapter = new ActivityRecycleAdapter(R.layout.item_activity, new ArrayList<ActivityBean>()));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    ActivityBean bean = adapter.getItem(position);
                    // Video rows fall through both branches, so a click on one does nothing in
                    // this listener.
                    if ("audio".equals(bean.filetype)) play(bean);
                    else if (!"video".equals(bean.filetype)) detail(bean);
                }
            });
        }

        @Override
        protected void refreshScuuess(String json) {
            List<ActivityBean> list = list(json);
            // A refresh replaces the adapter data, so an empty first page clears the old rows
            // before the empty state is shown.
            adapter.refreshData(list);
            if (list.isEmpty()) showEmpty();
        }

        @Override
        protected void loadMoreSuccess(String json) {
            List<ActivityBean> list = list(json);
            // An empty page is the end signal: the footer switches to no-more-data and nothing is
            // appended.
            if (list.isEmpty()) finishLoadMoreWithNoMoreData();
            else adapter.addData(list);
        }

        @Override
        protected void startLoadData() {
            // Starts the first refresh and shows the list view at once; the rows arrive through
            // refreshScuuess.
            autoRefresh();
            showSuccessView();
        }

        private List<ActivityBean> list(String json) {
            // The anonymous TypeToken subclass keeps List<ActivityBean> at runtime, so the
            // elements are built as ActivityBean objects.
            return GsonUtils.dataList(json, new TypeToken<List<ActivityBean>>() {}.getType());
        }
    }
}
