/*
 * Lists collected Merch records in a pull-to-refresh RecyclerView and opens SchoolDetailActivity
 * when a row is tapped. url supplies the endpoint, and params adds no form fields. refreshScuuess
 * and loadMoreSuccess each parse the body's data.list array into Merch objects through GsonUtils.
 * The first non-empty refresh sets up the view and the adapter; later refreshes replace the rows,
 * and load-more pages are appended to them. Both callbacks share the adapter field, so load-more
 * pages are dropped until a refresh has created it.
 */
package com.soldavel.yncda.othertab;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.SchoolDetailActivity;
import com.soldavel.yncda.adapter.CollectSchoolRecycleAdapter;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.bean.Merch;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GsonUtils;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolCollectionTabPage extends BaseRefreshLoadLayout {

    /**
     * Null until the first refresh that returns at least one item. Both callbacks test it to
     * choose between creating rows and updating them.
     */
    CollectSchoolRecycleAdapter adapter;

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    public SchoolCollectionTabPage(@NonNull Context context) {
        super(context);
    }

    @Override
    protected String url() {
        return Urls.URL_MERCH_COLLECT_LIST;
    }

    @Override
    protected void params(PostRequest<String> postRequest) {

    }

    @Override
    protected void refreshScuuess(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
            // A non-empty list rebuilds the rows. An empty list clears any rows already shown and
            // then shows the empty view.
            if (jsonArray != null && jsonArray.length() > 0) {
                List<Merch> mDataList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String json = jsonArray.getString(i);
                    Merch merch = GsonUtils.getInstance().fromJson(json, Merch.class);
                    mDataList.add(merch);
                }

                // Setup runs only once, here, so the divider decoration is not added again on
                // later refreshes; after three refreshes there is still one divider per gap.
                if (adapter == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray)));
                    recyclerView.setAdapter(adapter = new CollectSchoolRecycleAdapter(R.layout.item_collect_school, mDataList));
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The item is cast to Merch because this adapter is built over a
                            // List<Merch>. Its id goes to the detail screen under the key "id".
                            Merch merch = (Merch) adapter.getItem(position);
                            Intent intent = new Intent(mContext, SchoolDetailActivity.class);
                            intent.putExtra("id", merch.id);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    adapter.refreshData(mDataList);
                }
            } else {
                if (adapter != null) {
                    adapter.clearData();
                }
                showEmpty();
            }
        } catch (JSONException e) {
            // A malformed body or a missing data or list key lands here. Rows already in the
            // adapter stay there while the empty view is shown.
            e.printStackTrace();
            showEmpty();
        }
    }

    @Override
    protected void loadMoreSuccess(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
            // A non-empty page is appended after the existing rows. An empty page calls
            // finishLoadMoreWithNoMoreData; for example, pages of 10, 10 and then 0 items end
            // paging on the third call.
            if (jsonArray != null && jsonArray.length() > 0) {
                List<Merch> mDataList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String json = jsonArray.getString(i);
                    Merch merch = GsonUtils.getInstance().fromJson(json, Merch.class);
                    mDataList.add(merch);
                }

                // With no adapter yet, meaning no non-empty refresh has succeeded, the parsed page
                // is discarded.
                if (adapter != null) {
                    adapter.addData(mDataList);
                }
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } catch (JSONException e) {
            // Parse failures are only logged, and paging state is left as it was.
            e.printStackTrace();
        }
    }

    @Override
    protected void startLoadData() {
        // Starts a refresh and then switches to the success layout, whose RecyclerView
        // refreshScuuess fills.
        autoRefresh();
        showSuccessView();
    }

    @Override
    protected int successLayoutId() {
        return R.layout.layout_recycleview;
    }
}
