/*
 * Lists collected Store records in a pull-to-refresh RecyclerView, opens StoreDetailActivity when
 * a row is tapped, and lets each row cancel its collection. Refresh and load-more bodies are
 * parsed from data.list into Store objects with a new Gson each time. The first non-empty refresh
 * creates the inner RecycleAdapter, and later refreshes replace its rows through
 * refreshListAllData. A row's cancel button opens a confirm dialog; confirming posts the store id,
 * and when JsonUtils reports success the matching row is removed from the adapter's mData.
 */
package com.soldavel.yncda.othertab;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.StoreDetailActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.Store;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TcCollectionTabPage extends BaseRefreshLoadLayout {

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    /**
     * Created by the first non-empty refresh and null before that, so load-more pages are dropped
     * until it exists.
     */
    private RecycleAdapter adapter;

    public TcCollectionTabPage(@NonNull Context context) {
        super(context);
    }

    @Override
    protected String url() {
        return Urls.URL_TC_COLLECT_LIST;
    }

    @Override
    protected void params(PostRequest<String> postRequest) {

    }

    @Override
    protected void refreshScuuess(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");

            // An empty list shows the empty view and leaves the adapter's rows as they are.
            if (jsonArray != null && jsonArray.length() > 0) {
                Gson gson = new Gson();
                List<Store> mDataList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String json = jsonArray.getString(i);
                    Store store = gson.fromJson(json, Store.class);
                    mDataList.add(store);
                }

                // Setup runs once, so the layout manager, divider and click listener are not
                // stacked up across repeated refreshes.
                if (adapter == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray)));
                    recyclerView.setAdapter(adapter = new RecycleAdapter(R.layout.item_store_collect_list, mDataList));
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Store store = (Store) adapter.getItem(position);
                            Intent intent = new Intent(mContext, StoreDetailActivity.class);
                            intent.putExtra("id", store.id);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    adapter.refreshListAllData(mDataList);
                }
            } else {
                showEmpty();
            }

        } catch (JSONException e) {
            // Malformed JSON or a missing data or list key is logged, and then the empty view is
            // shown.
            e.printStackTrace();
            showEmpty();
        }
    }

    @Override
    protected void loadMoreSuccess(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");

            // A non-empty page is appended to the rows. An empty page calls
            // finishLoadMoreWithNoMoreData; for example, a page with zero items after two full
            // ones ends paging.
            if (jsonArray != null && jsonArray.length() > 0) {
                Gson gson = new Gson();
                List<Store> mDataList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String json = jsonArray.getString(i);
                    Store store = gson.fromJson(json, Store.class);
                    mDataList.add(store);
                }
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

    @Override
    protected void startLoadData() {
        // Shows the success layout before starting the refresh that fills its RecyclerView.
        showSuccessView();
        autoRefresh();
    }

    @Override
    protected int successLayoutId() {
        return R.layout.layout_recycleview;
    }

    /**
     * Binds Store fields into item_store_collect_list rows and runs the cancel-collection flow. It
     * reads and edits mData, the row list inherited from BaseQuickAdapter.
     */
    class RecycleAdapter extends BaseQuickAdapter<Store, BaseViewHolder> {

        public RecycleAdapter(int layoutResId, @Nullable List<Store> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Store item) {
            GlideUtils.load(item.logo, ((ImageView) helper.getView(R.id.id_item_iv)));
            helper.setText(R.id.id_item_name_tv, item.storename)
                    .setText(R.id.id_item_address_tv, item.address)
                    .setText(R.id.id_item_type_tv, item.catename)
                    .setText(R.id.id_item_collect_tv, item.collect_count + "人收藏");

            TextView typeTv = ((TextView) helper.getView(R.id.id_item_type_tv));
            // A null color falls back to #00ff00. Any non-null value must be accepted by
            // Color.parseColor, which throws IllegalArgumentException on a malformed string such
            // as "red1".
            typeTv.setBackgroundColor(Color.parseColor(item.color != null ? item.color : "#00ff00"));

            // The button is made visible and gets a new listener on every bind, because row views
            // are recycled. item and helper are captured so that the dialog names this row's
            // store.
            RoundTextView cancelTv = (RoundTextView) helper.getView(R.id.cancel_collect_tv);
            cancelTv.setVisibility(View.VISIBLE);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // helper.getPosition() is read when the click happens, not when the row is
                    // bound.
                    showDialog(item.storename, item.id, helper.getPosition());
                }
            });
        }

        /**
         * Clears and refills mData in place, so the adapter keeps the same list instance, and then
         * redraws everything once. For example, 5 old rows and 3 new ones leave exactly 3 rows.
         */
        public void refreshListAllData(List<Store> mDataList) {
            mData.clear();
            mData.addAll(mDataList);
            notifyDataSetChanged();
        }

        /**
         * The message is built around the store name. Only the confirm button has a listener,
         * which calls cancelCollect; the other button passes null.
         */
        private void showDialog(String name, final int storeid, final int position) {
            SelectDialog.show(mContext, "提示", "取消【" + name + "】收藏?", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelCollect(storeid, position);
                        }
                    }, "取消", null).setCanCancel(true);
        }

        /**
         * Posts storeid to URL_TC_SHOP_COLLECT, tagged with the context so OkGo can cancel the
         * request by that tag. JsonUtils.parasJson decides which branch runs, and only
         * resultCodeTrue changes the rows.
         */
        private void cancelCollect(final int storeid, final int position) {
            PostRequest<String> request = NetRequest.getStringPostRequest(Urls.URL_TC_SHOP_COLLECT);
            request.tag(mContext);
            request.params("storeid", storeid).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String msg) {
                            // Removes the row that currently holds this store id, then redraws the
                            // whole list.
                            for (int i = 0; i < mData.size(); i++) {
                                // Rows are matched by id rather than by the clicked position, so
                                // the right row is found even if earlier removals shifted
                                // positions. Only the first row with that id is removed.
                                if (mData.get(i).id == storeid) {
                                    mData.remove(i);
                                    break;
                                }
                            }
                            // The redraw runs even when no row matched, for example when a refresh
                            // has already dropped that store.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void resultCodeFalse(String msg) {

                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    // On a network error the row stays in the list.
                    super.onError(response);
                }
            });
        }
    }
}
