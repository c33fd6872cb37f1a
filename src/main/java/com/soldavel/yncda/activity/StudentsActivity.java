/*
 * Lists StudentBean entries from Urls.URL_STUDENTS_LIST under the title 学子风采. The activity only
 * titles the shared activity_common screen and mounts a ContentView. That BaseRefreshLoadLayout
 * subclass supplies the URL and the recycler layout, and turns each JSON page into beans through
 * list(). A refresh replaces the adapter's rows; a load-more appends to them.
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
import com.soldavel.yncda.adapter.StudentRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.bean.StudentBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GsonUtils;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;


/**
 * 学子风采: the students, a page at a time.
 */
public class StudentsActivity extends BaseActivity {

    @Override
    protected int setContentViewId() {
        return R.layout.activity_common;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        // True makes BaseActivity.statueBar switch to light mode, which gives dark status-bar
        // icons on the default white bar.
        return true;
    }

    /**
     * BaseActivity runs this after setContentView, so the title view and the content frame of
     * activity_common already exist here.
     */
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("学子风采");
        ((FrameLayout) findViewById(R.id.content)).addView(new ContentView(this));
    }

    class ContentView extends BaseRefreshLoadLayout {
        StudentRecycleAdapter adapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            return Urls.URL_STUDENTS_LIST;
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
            // The adapter starts with an empty list and is kept in the field for refreshScuuess
            // and loadMoreSuccess, which would meet a null adapter if they ran before this.
            recyclerView.setAdapter(adapter = new StudentRecycleAdapter(R.layout.item_person, new ArrayList<StudentBean>()));
        }

        @Override
        protected void refreshScuuess(String json) {
            List<StudentBean> list = list(json);
            adapter.refreshData(list);
            if (list.isEmpty()) showEmpty();
        }

        @Override
        protected void loadMoreSuccess(String json) {
            List<StudentBean> list = list(json);
            // An empty page means there are no further pages: paging is closed and the rows
            // already shown stay unchanged.
            if (list.isEmpty()) finishLoadMoreWithNoMoreData();
            else adapter.addData(list);
        }

        @Override
        protected void startLoadData() {
            autoRefresh();
            showSuccessView();
        }

        private List<StudentBean> list(String json) {
            // The anonymous TypeToken subclass carries the generic type List<StudentBean> at
            // runtime, which Gson needs in order to build typed beans instead of plain maps.
            return GsonUtils.dataList(json, new TypeToken<List<StudentBean>>() {}.getType());
        }
    }
}
