/*
 * Shows the stores tied to one goods id as a refreshable list under a fixed title. initView drops
 * a ContentView into the common layout's content frame. ContentView gives the base refresh layout
 * its request URL, the goods id parameter and a page size. On a successful refresh it parses the
 * JSON reply into Store objects and hands them to a RecyclerView adapter. Loading starts by
 * showing the success layout and calling autoRefresh; load-more is switched off, so the list is
 * filled only through the refresh path.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.VerifyStoreRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.bean.Store;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyStoreListActivity extends BaseActivity {

    @BindView(R.id.id_base_title_tv)
    TextView titleTv;
    @BindView(R.id.content)
    FrameLayout frameLayout;

    @Override
    protected void initView() {
        titleTv.setText("线下消费门店");
        frameLayout.addView(new ContentView(this));
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_common;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    class ContentView extends BaseRefreshLoadLayout {
        /**
         * One Gson instance, reused for every list element that is parsed.
         */
        Gson gson;
        @BindView(R.id.recycleview)
        RecyclerView recyclerView;
        /**
         * Null until the first non-empty refresh; that null check decides whether the divider and
         * the adapter get created.
         */
        VerifyStoreRecycleAdapter adapter;

        public ContentView(@NonNull Context context) {
            super(context);
            gson = new Gson();
        }

        @Override
        protected String url() {
            return Urls.URL_VERIFY_STORES;
        }

        @Override
        protected void params(PostRequest<String> request) {
            // Reads goodsid from the launching intent on each request and sends 0 if the extra is
            // absent.
            request.params("goodsid", getIntent().getIntExtra("goodsid", 0));
        }

        @Override
        protected void refreshScuuess(String data) {
            // Expects a reply shaped like {"data":{"list":[...]}}; a missing data or list key
            // throws JSONException, which ends in the empty state, as does an empty array.
            try {
                JSONObject object = new JSONObject(data);
                JSONObject contentObject = object.getJSONObject("data");
                JSONArray array = contentObject.getJSONArray("list");
                if (array != null && array.length() > 0) {
                    List list = new ArrayList();
                    // Each element is read back as a JSON string and parsed by Gson into a Store;
                    // Gson's parse errors are unchecked and are not caught by the JSONException
                    // handler below.
                    for (int i = 0; i < array.length(); i++) {
                        String json = array.getString(i);
                        Store reservationStore = gson.fromJson(json, Store.class);
                        list.add(reservationStore);
                    }
                    // A fresh vertical layout manager is set on every non-empty refresh.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    // The divider is added only while no adapter exists, which is the first
                    // non-empty refresh, so later refreshes do not stack more dividers.
                    if (adapter == null) {
                        RecyclerViewDivider divider = new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray));
                        recyclerView.addItemDecoration(divider);
                    }
                    // The first non-empty refresh builds the adapter around the parsed list; later
                    // ones pass the new list to the existing adapter.
                    if (adapter == null) {
                        adapter = new VerifyStoreRecycleAdapter(R.layout.item_store_call, list);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.refreshRecycleData(list);
                    }
                } else {
                    showEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON prints the stack trace and falls back to the empty view.
                showEmpty();
            }
        }

        /**
         * Has no body; enableLoadMore below returns false.
         */
        @Override
        protected void loadMoreSuccess(String data) {

        }

        @Override
        protected void startLoadData() {
            // Switches to the success layout first, then starts a refresh.
            showSuccessView();
            autoRefresh();
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_recycleview;
        }

        @Override
        protected boolean enableLoadMore() {
            return false;
        }

        @Override
        protected int getPagesize() {
            // Asks for 1000 rows per page; with load-more off, no further pages are requested.
            return 1000;
        }
    }
}
