/*
 * Lists TeacherBean entries from Urls.URL_TEACHERS_LIST under the title 名师风采, built the same way
 * as the student list. The activity titles activity_common and mounts a ContentView, whose
 * overrides give the URL and the recycler layout and turn each JSON page into beans with list().
 * Each page then either replaces or extends the adapter's rows.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.TeacherRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.bean.TeacherBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GsonUtils;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;


/**
 * 名师风采: the teachers, a page at a time.
 */
public class TeacherListActivity extends BaseActivity {

    @Override
    protected int setContentViewId() {
        return R.layout.activity_common;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        // True selects StatusBarUtil light mode in BaseActivity.statueBar, so the status-bar icons
        // are drawn dark.
        return true;
    }

    /**
     * Called by BaseActivity after setContentView, which is why the title view and the content
     * frame can be looked up here.
     */
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("名师风采");
        ((FrameLayout) findViewById(R.id.content)).addView(new ContentView(this));
    }

    class ContentView extends BaseRefreshLoadLayout {
        TeacherRecycleAdapter adapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            return Urls.URL_TEACHERS_LIST;
        }

        @Override
        protected void params(PostRequest<String> request) {
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_recycleview;
        }

        @Override
        protected void initView() {
            RecyclerView recyclerView = findViewById(R.id.recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray)));
            // The adapter is null until this line runs, and both result handlers below use it;
            // rows use the same item_person layout as the student list.
            recyclerView.setAdapter(adapter = new TeacherRecycleAdapter(R.layout.item_person, new ArrayList<TeacherBean>()));
        }

        @Override
        protected void refreshScuuess(String json) {
            List<TeacherBean> list = list(json);
            adapter.refreshData(list);
            // An empty refresh result switches the layout to its empty state.
            if (list.isEmpty()) showEmpty();
        }

        @Override
        protected void loadMoreSuccess(String json) {
            List<TeacherBean> list = list(json);
            // An empty page closes paging for good and keeps the current rows; any other page is
            // appended after them.
            if (list.isEmpty()) finishLoadMoreWithNoMoreData();
            else adapter.addData(list);
        }

        @Override
        protected void startLoadData() {
            autoRefresh();
            showSuccessView();
        }

        private List<TeacherBean> list(String json) {
            // Gson needs the TypeToken subclass to know the element type TeacherBean of the
            // returned list.
            return GsonUtils.dataList(json, new TypeToken<List<TeacherBean>>() {}.getType());
        }
    }
}
