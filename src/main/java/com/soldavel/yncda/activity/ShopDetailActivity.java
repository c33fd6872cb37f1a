/*
 * Shows one shop's page: a header with backdrop, logo, name, score and a follow toggle, above a
 * drop-down menu whose three panels filter and sort a paged product list. The shop id comes from
 * the launching intent's "id" extra, 0 if absent, and goes out with every request. ContentView
 * loads the shop details; on success it shows its success view, builds the menu and fills the
 * header. The menu panels write the activity's cate, orderType and byType fields and then call
 * RefreshContentView.clickReload, and RefreshContentView.params reads those fields into each list
 * request. Every request is tagged with the activity.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.MallLeftCateListAdapter;
import com.soldavel.yncda.adapter.MallRightCateGridAdapter;
import com.soldavel.yncda.adapter.MallSearchListAdapter;
import com.soldavel.yncda.adapter.StringListAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.MallCategoryBean;
import com.soldavel.yncda.bean.MallShopBean;
import com.soldavel.yncda.bean.Merch;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CircleImageView;
import com.soldavel.yncda.custom.MyTextView;
import com.soldavel.yncda.custom.dropmenu.DropDownMenu;
import com.soldavel.yncda.custom.stickgridheaders.StickyGridHeadersGridView;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.soldavel.yncda.configure.Constant;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城商城详情
 */
public class ShopDetailActivity extends BaseActivity {
    /**
     * Holds the single ContentView added in initView; the layout containing it comes from
     * setContentViewId.
     */
    @BindView(R.id.content)
    FrameLayout frameLayout;
    /**
     * Marker meaning "no category picked". A grid tap stores a real category id here. params()
     * sends it with every list request.
     */
    private int cate = Constant.INIT_VAULE;
    /**
     * Null until a sort row is tapped, then "sales" or "productprice". params adds order and by
     * only for those two values, so while it is null no sort is sent.
     */
    private String orderType;
    /**
     * "desc" for the first row of a sort panel and "asc" for the second; it is sent only together
     * with a recognised orderType.
     */
    private String byType;
    @Override
    protected void initView() {
        // The whole page, including header, menu and list, lives inside ContentView; the activity
        // only hosts it.
        frameLayout.addView(new ContentView(this));
    }
    @Override
    protected void statueBar() {
        // Alpha 0 with no offset view lets the header image run under the status bar;
        // initSuccessView pushes the toolbar down by the bar's height to compensate.
        StatusBarUtil.setTranslucentForImageView(ShopDetailActivity.this,0,null);
    }
    @Override
    protected int setContentViewId() {
        return R.layout.activity_shop_detail;
    }
    /**
     * State layout for the page; showSuccessView, showError and setErrorTextContent come from its
     * base. Its fields are bound only once the success layout exists, and the product list view is
     * created only after a successful detail load.
     */
    class ContentView extends BaseStateLayout {

        /**
         * Null until the first successful detail load; the panel handlers check it before
         * reloading the list.
         */
        private RefreshContentView refreshContentView;
        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_shop_detial;
        }
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        protected void startLoadData() {
            // The first load and a reload both send the same detail request.
            requestData();
        }
        @BindView(R.id.dropDownMenu)
        DropDownMenu dropDownMenu;
        @BindView(R.id.appBarlayout)
        AppBarLayout appBarLayout;
        @BindView(R.id.toolbar)
        Toolbar toolbar;
        @BindView(R.id.id_base_back_iv)
        ImageView backImage;
        @BindView(R.id.id_base_title_tv)
        TextView titleTv;
        @BindView(R.id.id_shop_bj)
        ImageView shopBackIv;
        @BindView(R.id.id_shop_logo)
        CircleImageView logoIv;
        @BindView(R.id.id_shop_name_tv)
        TextView shopNameTv;
        @BindView(R.id.id_shop_score_tv)
        TextView shopScoreTv;
        @BindView(R.id.id_gz_tv)
        MyTextView isCollectTv;

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        protected void reload() {
            requestData();
        }
        @Override
        protected void initSuccessView() {
            // Restyles the header once the bar has collapsed more than 150 px. verticalOffset is 0
            // when fully expanded and negative while collapsing, so an offset of -200 gives 200 >
            // 150 and selects the black back icon, black title and light status bar, while -100
            // restores the other icon, a transparent title and a dark status bar. The listener
            // fires on every offset change, so these calls repeat while scrolling.
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if(-verticalOffset > 150){
                        backImage.setImageResource(R.mipmap.black_back);
                        titleTv.setTextColor(mContext.getResources().getColor(R.color.black));
                        StatusBarUtil.setLightMode(ShopDetailActivity.this);
                    }else{
                        backImage.setImageResource(R.mipmap.tg_fh);
                            titleTv.setTextColor(mContext.getResources().getColor(R.color.transparent));
                            StatusBarUtil.setDarkMode(ShopDetailActivity.this);
                    }
                }
            });
            // Setting a top margin equal to the status bar height keeps the toolbar clear of the
            // translucent bar; below KitKat the margin is not applied.
            int stateBarHeight = UIUtils.getStateBarHeight();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                lp.topMargin = stateBarHeight;
                toolbar.setLayoutParams(lp);
            }
        }
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        private void initDropDownMenu() {
            // The labels pair with popupViews by position: category, popularity sort, then price
            // sort.
            List<View> popupViews = new ArrayList<>();
            String[] strings = {"宝贝分类","人气排序","价格排序"};
            popupViews.add(popCategoryView());
            popupViews.add(popHotView());
            popupViews.add(popPriceView());
            // Replaces refreshContentView on every call, and this runs after each successful
            // detail load, including loads started by reload.
            refreshContentView = new RefreshContentView(mContext);
            dropDownMenu.setDropDownMenu(Arrays.asList(strings), popupViews, refreshContentView);
        }

        /**
         * Fills the header from the parsed shop. An iscollect of 1 shows the followed label; any
         * other value shows the not-followed label.
         */
        private void initView(Merch merch) {
            // Uses the first banner as the backdrop. A null or empty banner list leaves it unset.
            if (merch.banner != null && merch.banner.size() > 0) {
                GlideUtils.load(merch.banner.get(0), shopBackIv);
            }
            GlideUtils.load(merch.logo, logoIv);
            shopNameTv.setText(merch.merchname);
            shopScoreTv.setText("综合评分:"+merch.score);
            if(merch.iscollect == 1){
                isCollectTv.setText("已关注");
            }else{
                isCollectTv.setText("未关注");
            }
        }

        /*
         请求商城详情
         */
        private void requestData() {
            // Loads the shop's header data; the shop is identified by the intent's "id" extra.
            PostRequest<String> stringPostRequest = NetRequest.getStringPostRequest(Urls.URL_SHOP_DETAIL);
            stringPostRequest.tag(ShopDetailActivity.this);
            int id = getIntent().getIntExtra("id", 0);
            stringPostRequest.params("id", id);
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void resultCodeTrue(String data) {
                            // The success view and menu come before parsing, so a JSONException
                            // leaves the header unfilled while the menu and list still work.
                            showSuccessView();
                            initDropDownMenu();
                            try {
                                // The string handed on still wraps the payload under "data"; the
                                // shop itself is its "merch" object, which Gson maps to Merch.
                                JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                                Merch merch = new Gson().fromJson(jsonObject.getString("merch"), Merch.class);
                                initView(merch);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void resultCodeFalse(String msg) {
                            // A server-side failure shows its message as the error text; a
                            // transport failure shows an error built from the HTTP code in
                            // onError.
                            setErrorTextContent(msg);
                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    showError(response.code());
                }
            });
        }

        private View popCategoryView(){
            // Builds the category panel: a left list of top-level categories and a right grid of
            // their subcategories. Its request starts as soon as the view is built, before the
            // panel is ever opened.
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_mall_category, null);
            view.setBackgroundColor(getResources().getColor(R.color.white_color));
            ListView leftListview = view.findViewById(R.id.id_pop_listview);
            StickyGridHeadersGridView rightGridview = view.findViewById(R.id.id_pop_gridview);
            requestLeftListData(leftListview,rightGridview);
            return view;
        }
        /*
            请求商城分类左侧分类
         */
        private void requestLeftListData(final ListView listView, final StickyGridHeadersGridView rightGridview) {
            PostRequest<String> stringPostRequest = NetRequest.getStringPostRequest(Urls.URL_MALL_CATEGORY_LIST);
            stringPostRequest.tag(ShopDetailActivity.this);
            // The top-level categories are limited to this shop through merchid.
            stringPostRequest.params("merchid", getIntent().getIntExtra("id", 0));
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JsonUtils.parasJson(response.body(), ShopDetailActivity.this, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String data) {
                            try {
                                JSONArray jsonArray = new JSONObject(data).getJSONArray("data");
                                // An empty array leaves the left list without an adapter and the
                                // grid never requested.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    Gson gson = new Gson();
                                    List<MallCategoryBean> totals = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        MallCategoryBean mallCateofyBean = gson.fromJson(jsonArray.getString(i), MallCategoryBean.class);
                                        totals.add(mallCateofyBean);
                                    }
                                    if (totals.size() > 0) {
                                        final MallLeftCateListAdapter adapter = new MallLeftCateListAdapter(ShopDetailActivity.this, totals, R.layout.item_city);
                                        listView.setAdapter(adapter);
                                        // Tapping a left row highlights it and reloads the grid
                                        // for that category; cate is changed only by a tap in the
                                        // grid.
                                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                adapter.setCheckItem(i);
                                                MallCategoryBean item = (MallCategoryBean) adapter.getItem(i);
                                                requestRightGridData(item.id,rightGridview);
                                            }
                                        });
                                        // Preselects the first category and loads its grid, so the
                                        // panel is already filled when first opened.
                                        adapter.setCheckItem(0);
                                        requestRightGridData(totals.get(0).id,rightGridview);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void resultCodeFalse(String msg) {

                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        }
        /**
         * Created on the first non-empty grid response and kept; later responses replace its data,
         * so the listener attached once reads from whichever list is current.
         */
        private MallRightCateGridAdapter mallRightCateGridAdapter;
        /*
            请求商城分类左侧分类右侧详情
         */
        private void requestRightGridData(int id, final StickyGridHeadersGridView rightGridview) {
            PostRequest<String> stringPostRequest = NetRequest.getStringPostRequest(Urls.URL_MALLL_CATEGORY_GRID);
            stringPostRequest.tag(ShopDetailActivity.this);
            stringPostRequest.params("merchid",getIntent().getIntExtra("id", 0));
            // parentid is the id of the left-list category that was picked.
            stringPostRequest.params("parentid",id);
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JsonUtils.parasJson(response.body(), ShopDetailActivity.this, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String data) {
                            try {
                                JSONArray jsonArray = new JSONObject(data).getJSONArray("data");
                                if(jsonArray != null && jsonArray.length() > 0){
                                    List<MallCategoryBean> totals = new ArrayList<>();
                                    for(int i = 0;i<jsonArray.length();i++){
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        String groupName = jsonObject.getString("name");
                                        JSONArray children = jsonObject.getJSONArray("children");
                                        if(children != null && children.length() > 0){
                                            for(int j = 0;j<children.length();j++){
                                                MallCategoryBean mallCateofyBean = new MallCategoryBean();
                                                mallCateofyBean.groupId = i;
                                                mallCateofyBean.groupName = groupName;
                                                mallCateofyBean.id = children.getJSONObject(j).getInt("id");
                                                mallCateofyBean.name = children.getJSONObject(j).getString("name");
                                                mallCateofyBean.thumb = children.getJSONObject(j).getString("thumb");
                                                totals.add(mallCateofyBean);
                                            }
                                        }else{
                                            MallCategoryBean mallCateofyBean = new MallCategoryBean();
                                            mallCateofyBean.groupId = i;
                                            mallCateofyBean.groupName = groupName;
                                            mallCateofyBean.id = jsonObject.getInt("id");
                                            mallCateofyBean.name = jsonObject.getString("name");
                                            mallCateofyBean.thumb = jsonObject.getString("thumb");
                                            totals.add(mallCateofyBean);
                                        }
                                    }
                                    if(totals != null && totals.size() > 0){
                                        if(mallRightCateGridAdapter == null){
                                            mallRightCateGridAdapter = new MallRightCateGridAdapter(ShopDetailActivity.this,totals,R.layout.item_shop_grid);
                                            rightGridview.setAdapter(mallRightCateGridAdapter);
                                            rightGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                    MallCategoryBean item = (MallCategoryBean) mallRightCateGridAdapter.getItem(i);
                                                    // The tapped cell's id becomes the list filter; the
                                                    // menu closes and the product list reloads from the
                                                    // top.
                                                    cate = item.id;
                                                    if(dropDownMenu != null && dropDownMenu.isShowing()){
                                                        dropDownMenu.closeMenu();
                                                    }
                                                    if(refreshContentView != null){
                                                        refreshContentView.clickReload();
                                                    }
                                                }
                                            });
                                        }else{
                                            mallRightCateGridAdapter.refreshData(totals);
                                        }
                                    }
                                }else{
                                    // When the category has no groups the grid is emptied and a
                                    // toast is shown; cate keeps its earlier value.
                                    if(mallRightCateGridAdapter != null){
                                        mallRightCateGridAdapter.clearAllData();
                                    }
                                    ToasUtils.showToastMessage("该分类暂无数据");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void resultCodeFalse(String msg) {

                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        }
        /*
            人气排序
         */
        private View popHotView() {
            // Builds the popularity panel: row 0 sorts by sales from high to low, row 1 from low
            // to high. The price panel writes the same two fields, so only the last choice from
            // either panel is sent, while each panel keeps its own highlighted row.
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_listview, null, false);
            view.setBackgroundColor(getResources().getColor(R.color.white));
            ListView listView = view.findViewById(R.id.listview);
            List<String > totals = new ArrayList<>();
            totals.add("高到低");
            totals.add("低到高");
            final StringListAdapter adapter = new StringListAdapter(mContext, totals, R.layout.item_city);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // An index other than 0 or 1 would keep the previous byType; the list has only
                    // these two rows.
                    orderType = "sales";
                    if(i == 0){
                        byType = "desc";
                    }else if(i == 1){
                        byType = "asc";
                    }
                    adapter.setCheckItem(i);
                    dropDownMenu.closeMenu();
                    if(refreshContentView != null){
                        refreshContentView.clickReload();
                    }
                }
            });
            return view;
        }

        /**
         * Builds the price panel; it works like the popularity panel but sets orderType to
         * "productprice".
         */
        private View popPriceView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_listview, null, false);
            view.setBackgroundColor(getResources().getColor(R.color.white));
            ListView listView = view.findViewById(R.id.listview);
            List<String > totals = new ArrayList<>();
            totals.add("高到低");
            totals.add("低到高");
            final StringListAdapter adapter = new StringListAdapter(mContext, totals, R.layout.item_city);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    orderType = "productprice";
                    if(i == 0){
                        byType = "desc";
                    }else if(i == 1){
                        byType = "asc";
                    }
                    adapter.setCheckItem(i);
                    dropDownMenu.closeMenu();
                    if(refreshContentView != null){
                        refreshContentView.clickReload();
                    }
                }
            });
            return view;
        }
        @OnClick({R.id.back_colse_view, R.id.id_gz_tv})
        void click(View view) {
            switch (view.getId()) {
                case R.id.back_colse_view:
                    finish();
                    break;
                case R.id.id_gz_tv:
                    if (!MySharedPreferences.isLogin()) {
                        SelectDialog.show(mContext, "未登录", "登录后方可关注该店铺?", "好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                startActivity(LoginActivity.class);
                            }
                        }, "取消", null).setCanCancel(true);
                        return;
                    }
                    // The label is not changed here; collect sets it from the server's reply.
                    collect();
                    break;
            }
        }

        /*
            关注店铺
         */
        private void collect() {
            // Sends the shop id to the follow endpoint and shows the state the reply gives: an
            // iscollect of 1 sets the followed label and shows a toast, 0 sets the not-followed
            // label, and any other value leaves the label unchanged.
            PostRequest<String> stringPostRequest = NetRequest.getStringPostRequest(Urls.URL_SHOP_COLLECT);
            stringPostRequest.tag(ShopDetailActivity.this);
            stringPostRequest.params("merchid",getIntent().getIntExtra("id", 0));
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JsonUtils.parasJson(response.body(), ShopDetailActivity.this, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                                int iscollect = jsonObject.getInt("iscollect");
                                if(iscollect == 1){
                                    isCollectTv.setText("已关注");
                                    ToasUtils.showToastMessage("关注成功");
                                }else if(iscollect == 0){
                                    isCollectTv.setText("未关注");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void resultCodeFalse(String msg) {

                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        }
    }
    /**
     * Paged product list for the shop, shown under the drop-down menu. url and params describe
     * each request, refreshScuuess replaces the rows with the first page, and loadMoreSuccess
     * appends the following pages.
     */
    class RefreshContentView extends BaseRefreshLoadLayout {

        @BindView(R.id.listview)
        ListView listView;

        public RefreshContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int successLayoutId() {
            return R.layout.pop_listview;
        }

        @Override
        protected String url() {
            return Urls.URL_MALL_SHOP_LIST;
        }

        @Override
        protected void initView() {
            // Nested scrolling lets the list scroll together with the collapsing app bar; the call
            // exists only from Lollipop.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                listView.setNestedScrollingEnabled(true);
            }
        }

        private MallSearchListAdapter mallSearchListAdapter;

        @Override
        protected void startLoadData() {
            // Shows the list area at once and starts a refresh instead of waiting in a loading
            // state.
            showSuccessView();
            autoRefresh();
        }
        @Override
        protected void params(PostRequest<String> postRequest) {
            // merchid is always sent; cate is added only once a category has been picked.
            postRequest.params("merchid", getIntent().getIntExtra("id", 0));
            // The picked category goes with every request, including later pages and later sort
            // changes.
            if(cate != Constant.INIT_VAULE){
                postRequest.params("cate", cate);
            }
            // Example: after tapping row 1 in the price panel, a request carries
            // order=productprice and by=asc together with merchid and any picked cate.
            if("sales".equals(orderType)){
                postRequest.params("order", "sales");
                postRequest.params("by", byType);
            }else if("productprice".equals(orderType)){
                postRequest.params("order", "productprice");
                postRequest.params("by", byType);
            }
        }

        @Override
        protected void refreshScuuess(String datas) {
            try {
                JSONObject jsonObject = new JSONObject(datas);
                // Products are read from data.list.
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                if(jsonArray != null && jsonArray.length() > 0){
                    Gson gson = new Gson();
                    List<MallShopBean> totals = new ArrayList<>();
                    for(int i = 0;i<jsonArray.length();i++){
                        MallShopBean mallShopBean = gson.fromJson(jsonArray.getString(i), MallShopBean.class);
                        totals.add(mallShopBean);
                    }
                    // The first non-empty page creates the adapter and its click listener; later
                    // refreshes only replace the rows.
                    if(mallSearchListAdapter == null){
                        mallSearchListAdapter = new MallSearchListAdapter(ShopDetailActivity.this, totals, R.layout.item_mall_list);
                        listView.setAdapter(mallSearchListAdapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Opens the product page with the tapped product's id.
                                Intent intent = new Intent(ShopDetailActivity.this,GoodsDetailActivity.class);
                                MallShopBean item = (MallShopBean) mallSearchListAdapter.getItem(i);
                                intent.putExtra("id", item.id);
                                mContext.startActivity(intent);
                            }
                        });
                    }else{
                            mallSearchListAdapter.refreshData(totals);
                    }
                }else{
                    // An empty result clears the old rows before the empty state is shown, so a
                    // filter with no products shows none of the previous results. A JSONException
                    // also shows the empty state but leaves the rows as they were.
                    if(mallSearchListAdapter != null){
                        mallSearchListAdapter.clearData();
                    }
                    showEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showEmpty();
            }
        }

        @Override
        protected void loadMoreSuccess(String datas) {
            try {
                JSONObject jsonObject = new JSONObject(datas);
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                if(jsonArray != null && jsonArray.length() > 0){
                    Gson gson = new Gson();
                    List<MallShopBean> totals = new ArrayList<>();
                    for(int i = 0;i<jsonArray.length();i++){
                        MallShopBean mallShopBean = gson.fromJson(jsonArray.getString(i), MallShopBean.class);
                        totals.add(mallShopBean);
                    }
                    // A page that arrives before any adapter exists is dropped.
                    if(mallSearchListAdapter != null){
                        mallSearchListAdapter.addData(totals);
                    }
                }else{
                    // An empty page marks the end of the list and stops further load-more.
                    finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        /**
         * Jumps to the first row before refreshing, so new results start at the top; the null
         * check covers a call made before the list view is bound.
         */
        public void clickReload() {
            if (listView != null) {
                listView.setSelection(0);
            }
            autoRefresh();
        }
    }
}
