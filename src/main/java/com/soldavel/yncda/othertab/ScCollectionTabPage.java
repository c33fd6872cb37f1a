/*
 * Lists the user's collected items, with refresh and load-more. startLoadData starts a refresh and
 * shows the list layout. parse turns data.list into Goods rows. refreshScuuess builds the adapter
 * once and then replaces its rows, while loadMoreSuccess appends. A tap starts GoodsDetailActivity
 * with the tapped item's id.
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
import com.soldavel.yncda.activity.GoodsDetailActivity;
import com.soldavel.yncda.adapter.CourseRecycleAdapter;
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

/**
 * 我的收藏 / 课程: the collected courses and goods from Urls.URL_SC_COLLECT_LIST. Tapping a row opens
 * GoodsDetailActivity.
 */
public class ScCollectionTabPage extends BaseRefreshLoadLayout {

    /**
     * Null until the first non-empty refresh. The click listener reads it at tap time.
     */
    CourseRecycleAdapter adapter;

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    public ScCollectionTabPage(@NonNull Context context) {
        super(context);
    }

    @Override
    protected String url() {
        return Urls.URL_SC_COLLECT_LIST;
    }

    /**
     * The request carries no parameters of its own.
     */
    @Override
    protected void params(PostRequest<String> postRequest) {

    }

    @Override
    protected void refreshScuuess(String body) {
        try {
            List<Goods> mDataList = parse(body);
            if (mDataList.size() > 0) {
                if (adapter == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray)));
                    // The adapter field is assigned inside the setAdapter call, so the listener
                    // below sees it.
                    recyclerView.setAdapter(adapter = new CourseRecycleAdapter(R.layout.item_course, mDataList));
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            // The tapped Goods' id goes to the detail page as the "id" extra.
                            intent.putExtra("id", adapter.getItem(position).id);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // Later refreshes replace the rows without adding another divider or listener.
                    adapter.refreshData(mDataList);
                }
            } else {
                if (adapter != null) {
                    // Old rows are cleared before the empty view, so an emptied collection shows
                    // nothing stale.
                    adapter.clearAllData();
                }
                showEmpty();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showEmpty();
        }
    }

    /**
     * Appends the next page. An empty page ends load-more. A malformed one is only logged, keeping
     * the rows already shown.
     */
    @Override
    protected void loadMoreSuccess(String body) {
        try {
            List<Goods> mDataList = parse(body);
            if (mDataList.size() > 0) {
                if (adapter != null) {
                    adapter.addData(mDataList);
                }
            } else {
                finishLoadMoreWithNoMoreData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws JSONException when data or data.list is missing. Each element is parsed by Gson as
     * one Goods.
     */
    private List<Goods> parse(String body) throws JSONException {
        JSONArray jsonArray = new JSONObject(body).getJSONObject("data").getJSONArray("list");
        List<Goods> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(GsonUtils.getInstance().fromJson(jsonArray.getString(i), Goods.class));
        }
        return list;
    }

    @Override
    protected void startLoadData() {
        // Unlike the other pages, this starts the refresh before showing the list layout.
        autoRefresh();
        showSuccessView();
    }

    @Override
    protected int successLayoutId() {
        return R.layout.layout_recycleview;
    }
}
