/*
 * Group-buy home: a paged RecyclerView of GroupBuyGoods from Urls.URL_TG_HOME, bound by an inline
 * BaseQuickAdapter whose row taps open GroupBuyActivity with the goods id. A 我的团购 button at the
 * right of the title checks MySharedPreferences.isLogin() at tap time and opens either
 * MyGroupBuyListActivity or LoginActivity. The ContentView replaces the adapter's whole data on
 * refresh and appends on load more, with an empty page meaning the empty state or the end of
 * paging.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.bean.GroupBuyGoods;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.GlideUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * 团购: the group-buy goods (groups/index, paged); a goods opens GroupBuyActivity {id}. 我的团购 on
 * the right of the title opens the user's group buys (login first).
 */
public class TgActivity extends BaseActivity {

    @Override
    protected int setContentViewId() {
        // activity_title_frame has to provide id_right_tv next to the title as well as the content
        // frame that initView looks up.
        return R.layout.activity_title_frame;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("团购");
        TextView myTv = findViewById(R.id.id_right_tv);
        myTv.setText("我的团购");
        myTv.setVisibility(TextView.VISIBLE);
        myTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked on every tap rather than once, so a user who logs in and comes
                // back reaches the list on the next tap.
                if (MySharedPreferences.isLogin()) {
                    startActivity(new Intent(TgActivity.this, MyGroupBuyListActivity.class));
                } else {
                    startActivity(new Intent(TgActivity.this, LoginActivity.class));
                    // overridePendingTransition has to follow startActivity directly to replace
                    // the default transition of the login screen.
                    overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                }
            }
        });
        ((FrameLayout) findViewById(R.id.content)).addView(new ContentView(this));
    }

    class ContentView extends BaseRefreshLoadLayout {
        RecyclerView recyclerView;
        BaseQuickAdapter<GroupBuyGoods, BaseViewHolder> adapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void initView() {
            recyclerView = findViewById(R.id.recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray)));
            // Created with null data; BaseQuickAdapter then keeps its own empty list, which
            // refreshScuuess later clears and fills in place.
            adapter = new BaseQuickAdapter<GroupBuyGoods, BaseViewHolder>(R.layout.item_tg_goods, null) {
                @Override
                protected void convert(BaseViewHolder helper, GroupBuyGoods item) {
                    GlideUtils.load(item.thumb, helper.getView(R.id.logo));
                    // Prices are shown with a ￥ prefix exactly as received, and the sales line
                    // joins count and unit, e.g. sales 12 with units 件 gives 已团12件.
                    helper.setText(R.id.title, item.title)
                            .setText(R.id.desc, item.description)
                            .setText(R.id.price, "￥" + item.groupsprice)
                            .setText(R.id.single_price, "单买价 ￥" + item.singleprice)
                            .setText(R.id.sales, "已团" + item.sales + item.units);
                }
            };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter a, View view, int position) {
                    Intent intent = new Intent(mContext, GroupBuyActivity.class);
                    // getItem(position) reads the adapter's current data, so the id belongs to the
                    // row tapped even after further pages were appended.
                    intent.putExtra("id", adapter.getItem(position).id);
                    mContext.startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
        }

        @Override
        protected String url() {
            return Urls.URL_TG_HOME;
        }

        @Override
        protected void params(PostRequest<String> request) {
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_recycleview;
        }

        @Override
        protected void refreshScuuess(String json) {
            List<GroupBuyGoods> list = list(json);
            // Refresh empties the adapter's list in place, adds the new page and then calls
            // notifyDataSetChanged, because clearing the backing list alone does not tell the
            // RecyclerView anything.
            adapter.getData().clear();
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            if (list.isEmpty()) showEmpty();
        }

        @Override
        protected void loadMoreSuccess(String json) {
            List<GroupBuyGoods> list = list(json);
            // An empty page closes paging; otherwise the goods are appended.
            if (list.isEmpty()) finishLoadMoreWithNoMoreData();
            else adapter.addData(list);
        }

        private List<GroupBuyGoods> list(String json) {
            // The TypeToken subclass lets Gson build GroupBuyGoods objects rather than untyped
            // maps.
            return GsonUtils.dataList(json, new TypeToken<List<GroupBuyGoods>>() {}.getType());
        }

        @Override
        protected void startLoadData() {
            autoRefresh();
            showSuccessView();
        }
    }
}
