/*
 * Shows the courses that have been bought as a vertical list inside the common activity layout.
 * initView sets the title and adds a ContnetStateRefreshView to the content frame. That view
 * requests the member-course URL through its BaseRefreshLoadLayout parent and turns each element
 * of data.list in the JSON reply into a Goods. The first non-empty reply builds the adapter, later
 * refreshes hand it new data, and load-more replies append to it. Tapping a course opens
 * CourseDetailActivity with that item's title and order id.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.CourseRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GsonUtils;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineCourseActivity extends BaseActivity {

    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.content)
    FrameLayout frameLayout;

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
        mTitleTv.setText("我购买的课程");
        frameLayout.addView(new ContnetStateRefreshView(this));
    }

    /**
     * The class is inner and non-static so the item click can start activities through the
     * enclosing MineCourseActivity.
     */
    class ContnetStateRefreshView extends BaseRefreshLoadLayout {
        @BindView(R.id.recycleview)
        RecyclerView recyclerView;
        /**
         * Null until the first refresh that returns at least one item; both refresh and load-more
         * check it before using it.
         */
        CourseRecycleAdapter adapter;

        public ContnetStateRefreshView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            return Urls.URL_MEMBER_COURSE;
        }

        /**
         * No parameters are added to the request here.
         */
        @Override
        protected void params(PostRequest<String> request) {

        }

        @Override
        protected void refreshScuuess(String str) {
            try {
                JSONObject object = new JSONObject(str);
                JSONArray data = object.getJSONObject("data").getJSONArray("list");
                // There are three cases. A non-empty list fills or refreshes the adapter, an empty
                // list clears old rows and shows the empty state, and a reply lacking data or list
                // throws JSONException, which also shows the empty state.
                if (data != null && data.length() > 0) {
                    List<Goods> list = new ArrayList<>();
                    Goods goods;
                    for (int i = 0; i < data.length(); i++) {
                        String jsonObject = data.getString(i);
                        // Each element is read back as a JSON string and parsed into a Goods with
                        // the instance from GsonUtils.
                        goods = GsonUtils.getInstance().fromJson(jsonObject, Goods.class);
                        list.add(goods);
                    }
                    if (adapter == null) {
                        // This setup runs only when the adapter is first built, so repeated
                        // refreshes never stack extra dividers. The layout manager is set before
                        // setAdapter.
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 5, ContextCompat.getColor(mContext, R.color.gray)));
                        adapter = new CourseRecycleAdapter(R.layout.item_course, list);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The item is taken from the adapter passed to the callback, so it
                                // matches the current data after refreshData or addData.
                                Goods goods1 = (Goods) adapter.getItem(position);
                                Intent intent = new Intent(MineCourseActivity.this, CourseDetailActivity.class);
                                intent.putExtra("title",goods1.title);
                                intent.putExtra("orderid",goods1.orderid);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // For example, if the first refresh returned five courses and a later one
                        // returns two, refreshData receives the two-item list.
                        adapter.refreshData(list);
                    }
                } else {
                    if (adapter != null) adapter.clearAllData();
                    showEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showEmpty();
            }
        }

        @Override
        protected void loadMoreSuccess(String data) {
            try {
                JSONObject object = new JSONObject(data);
                JSONArray array = object.getJSONObject("data").getJSONArray("list");
                if (array != null && array.length() > 0) {
                    List<Goods> list = new ArrayList<>();
                    Goods goods;
                    for (int i = 0; i < array.length(); i++) {
                        String jsonObject = array.getString(i);
                        goods = GsonUtils.getInstance().fromJson(jsonObject, Goods.class);
                        list.add(goods);
                    }
                    // A page is appended only once the adapter exists. An empty page ends
                    // load-more, and a parse error is only logged, leaving the list as it was.
                    if (adapter != null) adapter.addData(list);
                } else {
                    finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void startLoadData() {
            // Calls autoRefresh and then shows the success view; the empty view appears only if a
            // reply later proves empty or unparsable.
            autoRefresh();
            showSuccessView();
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_recycle;
        }
    }
}
