/*
 * Lists the consultation records of one refund, fetched by a POST request that carries the refund
 * id taken from the launching intent. The activity sets the title and status bar style and hands a
 * ContentView to its base class; ContentView supplies the layout, the URL and the request
 * parameters, and receives the response text in refreshScuuess. The first non-empty result sets up
 * the recycler view and creates the adapter; later results replace the adapter's rows, and an
 * empty or unparsable result clears them and shows the empty state. Load-more is switched off
 * through enableLoadMore.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.ConsultRecycleAdapter;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.BaseStateRefreshLoadActivity;
import com.soldavel.yncda.bean.ConsultBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 协商沟通历史
public class ConsultHistoryActivity extends BaseStateRefreshLoadActivity {


    @Override
    protected String setTopTitle() {
        return "协商历史";
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected BaseRefreshLoadLayout mainView() {
        // This layout is what the base activity receives as its main content.
        return new ContentView(this);
    }

    /**
     * An inner class rather than a static one, so it can call the activity's getIntent in params.
     */
    class ContentView extends BaseRefreshLoadLayout {

        @BindView(R.id.recycleview)
        RecyclerView recyclerView;

        /**
         * Stays null until the first non-empty refresh; that null check decides between first-time
         * setup and replacing data.
         */
        ConsultRecycleAdapter adapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_recycleview;
        }



        @Override
        protected void initView() {
            recyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        }



        @Override
        protected boolean enableLoadMore() {
            return false;
        }

        @Override
        protected String url() {
            return Urls.URL_CONSULTHISTOREY;
        }


        @Override
        protected void params(PostRequest<String> request) {
            // A missing extra gives 0, so the request is still sent, with refundid=0.
            request.params("refundid",getIntent().getIntExtra("refundid",0));
        }

        @Override
        protected void refreshScuuess(String jsonString) {
            try {
                // org.json throws if "data" or "list" is absent or of the wrong type, so the catch
                // below logs it, clears the old rows and shows the empty state.
                JSONArray array = new JSONObject(jsonString).getJSONObject("data").getJSONArray("list");
                if (array != null && array.length() > 0) {
                    List<ConsultBean> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is turned back into JSON text and parsed by fastjson into a
                        // ConsultBean; a list of 3 objects yields 3 beans in the same order.
                        list.add(JSON.parseObject(array.getString(i), ConsultBean.class));
                    }
                    // Setup happens once because addItemDecoration adds a further divider on every
                    // call; repeating it would stack dividers.
                    if (adapter == null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 5, ContextCompat.getColor(mContext, R.color.gray)));
                        recyclerView.setAdapter(adapter=new ConsultRecycleAdapter(mContext,list));
                    } else {
                        adapter.refreshData(list);
                    }
                }else {
                    // Old rows are cleared so stale records don't stay behind the empty state.
                    if (adapter!=null) adapter.clearAllData();
                    showEmpty();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                if (adapter!=null) adapter.clearAllData();
                showEmpty();
            }
        }

        @Override
        protected void loadMoreSuccess(String jsonString) {
            try {
                // Same parsing as refreshScuuess; a missing "data" or "list" lands in the catch
                // below.
                JSONArray array = new JSONObject(jsonString).getJSONObject("data").getJSONArray("list");
                if (array != null && array.length() > 0) {
                    List<ConsultBean> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(JSON.parseObject(array.getString(i), ConsultBean.class));
                    }
                    // New rows are appended to the existing ones; they are dropped if no refresh
                    // has created the adapter yet.
                    if (adapter != null) adapter.addData(list);
                }else {
                    // An empty page ends paging for this list.
                    finishLoadMoreWithNoMoreData();
                }

            } catch (JSONException e) {
                // A parse failure here is only logged; the rows already shown are kept.
                e.printStackTrace();
            }
        }

        @Override
        protected void startLoadData() {
            // Switches to the content view first, then starts a refresh through the base layout.
            showSuccessView();
            autoRefresh();
        }
    }
}
