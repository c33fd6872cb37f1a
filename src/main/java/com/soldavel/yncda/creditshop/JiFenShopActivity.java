/*
 * Runs a credit shop screen. The activity sets up a transparent status bar and places a
 * ContentView in its frame. ContentView loads the shop data, shows the user's credit and builds a
 * three-tab drop-down menu whose content is a GridContnetView, which shows the goods list as a
 * two-column RecyclerView. The category, sort key and sort direction picked in the menu live in
 * three activity fields that the grid reads each time it builds a request, so a choice carries
 * over to later refreshes and load-more calls. Each grid item opens a detail screen for that
 * item's id.
 */
package com.soldavel.yncda.creditshop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.RecyclerItemDecoration;
import com.soldavel.yncda.adapter.StringListAdapter;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.NewBaseStateLayout;
import com.soldavel.yncda.bean.CategoryBean;
import com.soldavel.yncda.bean.CreditShopBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.dropmenu.DropDownMenu;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.soldavel.yncda.configure.Constant;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分商城
 */

public class JiFenShopActivity extends AppCompatActivity {

    /**
     * Stays at Constant.INIT_VAULE until a category row is picked; while it holds that value the
     * grid sends no cate parameter.
     */
    private int cate = Constant.INIT_VAULE;
    /**
     * Both are null until a sort row is picked; the heat and price menus overwrite the same pair,
     * so only the most recent sort choice is sent.
     */
    private String orderType,byType;
    @BindView(R.id.content)
    FrameLayout frameLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_shop);
        // Binding has to come before frameLayout is used below, since this call is what fills that
        // field.
        ButterKnife.bind(this);
        cjs_state();
        frameLayout.addView(new ContentView(this));
    }

    // Transparent status bar with content drawn behind it
    private void cjs_state() {
        // On API 19 and 20 only the translucent flag applies; on 21 and later it is removed again
        // and replaced by a fullscreen layout with a transparent status bar colour, so content is
        // drawn behind the bar in both cases.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * Top part of the screen: binds the collapsing header views, requests the shop data from
     * Urls.URL_CREDITSHOP and, once a usable response arrives, builds the drop-down menu around a
     * new grid.
     */
    class ContentView extends NewBaseStateLayout {

        @BindView(R.id.appBarlayout)
        AppBarLayout appBarLayout;
        @BindView(R.id.toolbar)
        Toolbar toolbar;
        @BindView(R.id.id_base_back_iv)
        ImageView backImage;
        @BindView(R.id.id_base_title_tv)
        TextView titleTv;
        @BindView(R.id.dropDownMenu)
        DropDownMenu dropDownMenu;
        @BindView(R.id.id_jf_tv)
        TextView creditTv;
        /**
         * Null until initDropDownMenu runs, which happens only after a successful response with
         * both a non-empty category list and a non-empty goods list; every menu handler checks it
         * before reloading.
         */
        private GridContnetView refreshContentView;


        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.activity_jf;
        }

        @Override
        protected String reqUrl() {
            return Urls.URL_CREDITSHOP;
        }

        /**
         * This view adds no request parameters, unlike the grid's params method.
         */
        @Override
        protected void reqParams(PostRequest<String> postRequest) {
        }

        @Override
        protected void parasSuccessJson(String json) {
            parasJson(json);
        }

        @Override
        protected void initSuccessView() {

            // Switches the header style at a collapse depth of 300 px. At verticalOffset -350 the
            // value 350 exceeds 300, so the back icon turns dark, the title black and a light
            // status bar is requested; at -100 the header goes back to its original icon and a
            // transparent title.
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (-verticalOffset > 300) {
                        backImage.setImageResource(R.mipmap.black_back);
                        titleTv.setTextColor(mContext.getResources().getColor(R.color.black));
                        JiFenShopActivity.this.getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        backImage.setImageResource(R.mipmap.tg_fh);
                        titleTv.setTextColor(mContext.getResources().getColor(R.color.transparent));
                        JiFenShopActivity.this.getWindow().getDecorView().setSystemUiVisibility(1280);
                    }
                }
            });
            // The window lays out behind the status bar, so the toolbar is pushed down by the
            // bar's height to keep it clear. The cast requires the toolbar's layout params to be
            // CollapsingToolbarLayout.LayoutParams.
            int stateBarHeight = UIUtils.getStateBarHeight();
            if (Build.VERSION.SDK_INT >= 19) {
                CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                layoutParams.topMargin = stateBarHeight;
                toolbar.setLayoutParams(layoutParams);
            }
        }


        private void parasJson(String json) {
            JsonUtils.parasJson(json, JiFenShopActivity.this, new JsonUtils.IparasJsonListener() {
                @Override
                public void resultCodeFalse(String json) {

                }

                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void resultCodeTrue(String json) {
                    // The success view is shown before parsing, so a malformed body still leaves
                    // it visible with only the fields set before the exception; a JSONException is
                    // printed and otherwise swallowed.
                    showSuccessView();
                    try {
                        JSONObject object = new JSONObject(json);
                        JSONObject jsonObject = object.getJSONObject("data");
                        String credit = jsonObject.getString("credit");
                        creditTv.setText(credit);
                        // getJSONArray throws JSONException for a missing key, so a response
                        // without category or goods.list ends in the catch block.
                        JSONArray jsonArray1 = jsonObject.getJSONArray("category");
                        List<CategoryBean> categoryBeans = null;
                        Gson gson = new Gson();
                        if (jsonArray1 != null && jsonArray1.length() > 0) {
                            categoryBeans = new ArrayList<>();
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                categoryBeans.add(gson.fromJson(jsonArray1.getString(i), CategoryBean.class));
                            }
                        }

                        // The goods parsed here are never shown; the list is only used to decide
                        // whether the menu is built.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("goods");
                        JSONArray jsonArray2 = jsonObject1.getJSONArray("list");
                        List<CreditShopBean> creditShopBeans = null;
                        if (jsonArray2 != null && jsonArray2.length() > 0) {
                            creditShopBeans = new ArrayList<>();
                            for (int i = 0; i < jsonArray2.length(); i++) {
                                CreditShopBean shopBean = gson.fromJson(jsonArray2.getString(i), CreditShopBean.class);
                                creditShopBeans.add(shopBean);
                            }
                        }

                        // If either list is empty, no menu and no grid are created, and
                        // refreshContentView stays null.
                        if (categoryBeans != null && creditShopBeans != null)
                            initDropDownMenu(categoryBeans);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        private void initDropDownMenu(final List<CategoryBean> categoryBeans) {
            // Titles and popup views are matched by position, so the three views must be added in
            // this order: category, heat, price.
            String[] titles = new String[]{"分类", "热度", "价格"};
            List<View> popupViews = new ArrayList<>();
            //add item click event
            popupViews.add(popCategoryView(categoryBeans));
            popupViews.add(popHotView());
            popupViews.add(popPriceView());
            // The grid is created here and passed to the menu as its content view; the popup
            // handlers reach it through refreshContentView.
            refreshContentView = new GridContnetView(mContext);
            dropDownMenu.setDropDownMenu(Arrays.asList(titles), popupViews, refreshContentView);
        }

        private View popHotView() {
            View lv1 = LayoutInflater.from(mContext).inflate(R.layout.pop_listview, null, false);
            lv1.setBackgroundColor(getResources().getColor(R.color.white));
            ListView listView = lv1.findViewById(R.id.listview);
            final List<String> mlist = new ArrayList<>();
            mlist.add("高到低");
            mlist.add("低到高");
            final StringListAdapter stringListAdapter = new StringListAdapter(mContext, mlist, R.layout.item_city);
            listView.setAdapter(stringListAdapter);
            // Row 0 selects descending and row 1 ascending, both with order key sales; for
            // example, picking the second row sends order_key=sales and order_method=asc on the
            // next grid request.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    orderType = "sales";
                    if (i == 0) byType = "desc";
                    else if (i == 1) byType = "asc";

                    // Marks the picked row, closes the menu and, when the grid exists, scrolls it
                    // up and refreshes with the new sort.
                    stringListAdapter.setCheckItem(i);
                    dropDownMenu.closeMenu();
                    if (refreshContentView != null)
                        refreshContentView.clickReload();
                }
            });
            return lv1;
        }

        private View popPriceView() {
            View lv1 = LayoutInflater.from(mContext).inflate(R.layout.pop_listview, null, false);
            lv1.setBackgroundColor(getResources().getColor(R.color.white));
            ListView listView = lv1.findViewById(R.id.listview);
            final List<String> mlist = new ArrayList<>();
            mlist.add("高到低");
            mlist.add("低到高");
            final StringListAdapter stringListAdapter = new StringListAdapter(mContext, mlist, R.layout.item_city);
            listView.setAdapter(stringListAdapter);
            // Same as the heat menu but with order key productprice. Because both menus share
            // orderType and byType, choosing a price order replaces any heat order, while the
            // category stays.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    orderType = "productprice";
                    if (i == 0) byType = "desc";
                    else if (i == 1) byType = "asc";
                    stringListAdapter.setCheckItem(i);
                    dropDownMenu.closeMenu();
                    if (refreshContentView != null)
                        refreshContentView.clickReload();
                }
            });
            return lv1;
        }

        private View popCategoryView(final List<CategoryBean> categoryBeans) {
            // Row positions match list positions, so a tap at index i picks categoryBeans.get(i)
            // in the handler.
            List<String> category = new ArrayList<>();
            for (CategoryBean categoryBean : categoryBeans) {
                category.add(categoryBean.name);
            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_lv, null);
            view.setBackgroundColor(getResources().getColor(R.color.white_color));
            ListView listView = view.findViewById(R.id.id_pop_listview);
            listView.setAdapter(new StringListAdapter(mContext, category, R.layout.item_city));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    dropDownMenu.closeMenu();
                    if (refreshContentView != null) {
                        // Set only when the grid exists. params() then sends it until another
                        // is picked.
                        cate = categoryBeans.get(i).id;
                        refreshContentView.clickReload();
                    }

                }
            });
            return view;
        }

        /**
         * One handler for the three bound click views, dispatched by id: the close view finishes
         * the activity, and the two detail views open CreditDhMxActivity with flage 0 or 1
         * respectively.
         */
        @OnClick({R.id.back_colse_view, R.id.id_see_detail_tv1, R.id.id_see_detail_tv2})
        void click(View v) {
            switch (v.getId()) {
                case R.id.back_colse_view:
                    finish();
                    break;

                case R.id.id_see_detail_tv1:
                    Intent intent = new Intent(JiFenShopActivity.this, CreditDhMxActivity.class);
                    intent.putExtra("flage", 0);
                    startActivity(intent);
                    break;
                case R.id.id_see_detail_tv2:
                    intent = new Intent(JiFenShopActivity.this, CreditDhMxActivity.class);
                    intent.putExtra("flage", 1);
                    startActivity(intent);
                    break;
            }

        }
    }

    /**
     * Goods grid shown inside the drop-down menu: it requests Urls.URL_CREDITSHOP with the current
     * filter fields and handles refresh and load-more results.
     */
    class GridContnetView extends BaseRefreshLoadLayout {

        @BindView(R.id.recycleview)
        RecyclerView recyclerView;
        /**
         * Null until the first refresh returns a non-empty list; later refreshes reuse it, and
         * load-more results are dropped while it is null.
         */
        RecycleAdapter adapter;

        public GridContnetView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            return Urls.URL_CREDITSHOP;
        }

        @Override
        protected void params(PostRequest<String> postRequest) {

            // The category stays in force, so later refreshes and load-more requests keep it.
            if (cate != Constant.INIT_VAULE) {
                postRequest.params("cate", cate);
            }
            // Sort parameters are added only for the two known order types; while orderType is
            // null none are sent. For example, after picking price high-to-low and category 5, the
            // request carries cate=5, order_key=productprice and order_method=desc.
            if ("sales".equals(orderType)) {
                postRequest.params("order_key", "sales");
                postRequest.params("order_method", byType);
            } else if ("productprice".equals(orderType)) {
                postRequest.params("order_key", "productprice");
                postRequest.params("order_method", byType);
            }


        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_ry;
        }

        @Override
        protected void refreshScuuess(String json) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                // The list sits at data.goods.list, the same path ContentView parses; a missing
                // level throws and shows the empty state.
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONObject("goods").getJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<CreditShopBean> creditShopBeans = null;
                    creditShopBeans = new ArrayList<>();
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CreditShopBean shopBean = gson.fromJson(jsonArray.getString(i), CreditShopBean.class);
                        creditShopBeans.add(shopBean);
                    }
                    // The layout manager and spacing decoration are added only with the first
                    // adapter, because addItemDecoration on every refresh would stack more
                    // spacing.
                    if (adapter == null) {
                        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                        recyclerView.addItemDecoration(new RecyclerItemDecoration(8, 2));
                        adapter = new RecycleAdapter(creditShopBeans);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.refreshData(creditShopBeans);
                    }
                } else {
                    // An empty result clears any old items before the empty state is shown, so
                    // goods from a previous filter do not remain.
                    if (adapter != null) {
                        adapter.clearAllData();
                    }
                    showEmpty();

                }


            } catch (JSONException e) {
                e.printStackTrace();
                showEmpty();
            }

        }

        @Override
        protected void loadMoreSuccess(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONObject("goods").getJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<CreditShopBean> creditShopBeans = null;
                    creditShopBeans = new ArrayList<>();
                    Gson gson = new Gson();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CreditShopBean shopBean = gson.fromJson(jsonArray.getString(i), CreditShopBean.class);
                        creditShopBeans.add(shopBean);
                    }
                    if (adapter != null) adapter.addData(creditShopBeans);

                } else {
                    // An empty page marks the list as having no more data.
                    finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void startLoadData() {
            // The success view is shown before the refresh starts, so the grid is visible while it
            // loads.
            showSuccessView();
            autoRefresh();
        }

        /**
         * Called by the menu handlers after a filter changes. It scrolls to the top when items are
         * already shown, then refreshes, and the new request is built through params with the
         * updated fields.
         */
        public void clickReload() {
            if (adapter != null)
                recyclerView.smoothScrollToPosition(0);
            autoRefresh();

        }
    }

    /**
     * Adapter over one list that it keeps by reference and changes in place: refreshData replaces
     * its contents, addData appends and clearAllData empties it, each followed by a full
     * notifyDataSetChanged.
     */
    class RecycleAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private List<CreditShopBean> list;

        /**
         * The list passed in must be mutable, since refreshData and clearAllData call clear on it;
         * the grid passes a new ArrayList.
         */
        public RecycleAdapter(List<CreditShopBean> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflater = UIUtils.inflater(R.layout.item_credit);
            return new ItemViewHolder(inflater);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.bind(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void refreshData(List<CreditShopBean> shopBeans) {
            list.clear();
            list.addAll(shopBeans);
            notifyDataSetChanged();
        }

        public void addData(List<CreditShopBean> shopBeans) {
            list.addAll(shopBeans);
            notifyDataSetChanged();
        }

        public void clearAllData() {
            list.clear();
            notifyDataSetChanged();
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameTv;
        TextView creditTv;
        /**
         * Refers to the same view that the ViewHolder base stores as itemView.
         */
        View itemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            creditTv = itemView.findViewById(R.id.credit_tv);
            this.itemView = itemView;
        }

        /**
         * A new click listener is set on every bind, so a tap opens CreditDetailActivity with the
         * id of the bean currently shown and not one that used the recycled view earlier.
         */
        public void bind(final CreditShopBean bean) {
            GlideUtils.load(bean.thumb, imageView);
            nameTv.setText(bean.title);
            creditTv.setText(String.valueOf(bean.credit));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(JiFenShopActivity.this, CreditDetailActivity.class);
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                }
            });
        }
    }
}
