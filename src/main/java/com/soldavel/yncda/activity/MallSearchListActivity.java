/*
 * Shows a product list under a three-tab drop-down menu and keeps the filter state in activity
 * fields: cate, keyword, orderType and byType. Each popup writes one of these fields, closes the
 * menu and calls ContentView.clickReload; the refresh builds its request in params() from the
 * current fields, so all filters combine. The category popup loads its left list over the network,
 * selects the first entry and loads that entry's grid; a grid tap sets cate. The search bar opens
 * HistorySearchActivity for a result and reads back the keyword.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.MallLeftCateListAdapter;
import com.soldavel.yncda.adapter.MallRightCateGridAdapter;
import com.soldavel.yncda.adapter.RecyclerItemDecoration;
import com.soldavel.yncda.adapter.SchoolGoodRecycleAdapter;
import com.soldavel.yncda.adapter.StringListAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.MallCategoryBean;
import com.soldavel.yncda.bean.SchoolGoodsBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.dropmenu.DropDownMenu;
import com.soldavel.yncda.custom.stickgridheaders.StickyGridHeadersGridView;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.configure.Constant;
import com.google.gson.Gson;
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
 * Shop list with a search bar and three drop-down filters: category, popularity and price.
 * Category, keyword, order and direction stay in force until changed.
 */
public class MallSearchListActivity extends BaseActivity {

    /**
     * Tab titles, kept in the same order as the three popups added in initDropMenu: category,
     * popularity, price.
     */
    private String[] headers = {"分类", "热度", "价格"};
    @BindView(R.id.id_search_tv)
    TextView searchTv;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    /**
     * Popup views in tab order; initDropMenu fills it once.
     */
    private List<View> popupViews = new ArrayList<>();

    /**
     * The list shown under the menu; the popups and onActivityResult call clickReload on it.
     */
    private ContentView contentView;
    /**
     * -1581 is the "no category" value: params() sends "cate" only when it differs.
     */
    private int cate = Constant.INIT_VAULE;

    /**
     * Created on the first non-empty grid response and reused after that, so later category picks
     * refresh its data instead of replacing the adapter and its click listener.
     */
    private MallRightCateGridAdapter mallRightCateGridAdapter;
    /**
     * Stays null until the search screen returns a result. An empty string returned from that
     * screen is still sent, because params() checks only for null.
     */
    private String keyword;

    /**
     * Set to "sales" or "productprice" once a sort row is tapped, null before that; byType is
     * "desc" or "asc" and is sent only together with orderType.
     */
    private String orderType;
    private String byType;


    @Override
    protected int setContentViewId() {
        return R.layout.activity_common_dropdown;
    }


    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        // The popups and ContentView are created here, and the category request starts during this
        // call.
        initDropMenu();
        // Without a "cate" extra the default keeps cate at the no-category value, so the list
        // request carries no cate filter.
        cate = getIntent().getIntExtra("cate", Constant.INIT_VAULE);
    }

    private void initDropMenu() {
        popupViews.add(popCategoryView());
        popupViews.add(popHotView());
        popupViews.add(popPriceView());
        // The assignment inside the call stores the same ContentView instance that the menu
        // displays, so later reloads act on the visible list.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView = new ContentView(this));
    }

    private View popCategoryView() {
        // This local contentView is the popup root, not the list field of the same name.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_mall_category, null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white_color));
        ListView listView = (ListView) contentView.findViewById(R.id.id_pop_listview);
        StickyGridHeadersGridView stickyGridHeadersGridView = (StickyGridHeadersGridView) contentView.findViewById(R.id.id_pop_gridview);
        // The request starts while the popup is built, so categories load when the activity starts
        // rather than when the tab is first opened.
        requestLeftListData(listView, stickyGridHeadersGridView);
        return contentView;
    }


    /**
     * Loads the top-level categories into the left list. Only a non-empty "data" array installs
     * the adapter and click listener; an empty array or a false result code leaves the list empty,
     * and a JSON error, including a missing "data" key, only prints a stack trace.
     */
    private void requestLeftListData(final ListView listView, final StickyGridHeadersGridView stickyGridHeadersGridView) {
        NetRequest.getStringPostRequest(Urls.URL_MALL_CATEGORY_LIST).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), MallSearchListActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        Gson gson = new Gson();
                                        List<MallCategoryBean> list = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each element is read back as a JSON string and
                                            // mapped by Gson to a MallCategoryBean.
                                            list.add(gson.fromJson(jsonArray.getString(i), MallCategoryBean.class));
                                        }
                                        if (list.size() > 0) {
                                            final MallLeftCateListAdapter adapter = new MallLeftCateListAdapter(MallSearchListActivity.this, list, R.layout.item_city);
                                            listView.setAdapter(adapter);
                                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                    // The tapped row is marked before its children are
                                                    // requested, so the highlight follows the tap even
                                                    // if the grid request fails.
                                                    adapter.setCheckItem(i);
                                                    MallCategoryBean bean = (MallCategoryBean) adapter.getItem(i);
                                                    requestRightGridData(bean.id, stickyGridHeadersGridView);
                                                }
                                            });
                                            // The first category is selected and its grid
                                            // requested right away, so the right side is filled as
                                            // soon as categories exist.
                                            adapter.setCheckItem(0);
                                            requestRightGridData(list.get(0).id, stickyGridHeadersGridView);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void resultCodeFalse(String result) {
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
     * Loads the children of category id into the grid as one flat list in which each bean carries
     * its group's index and name. A group with children adds one bean per child; a group with an
     * empty children array adds itself. Example: data [{name A, children [x, y]}, {name B,
     * children []}] gives x and y with groupId 0 and groupName A, then B with groupId 1. A group
     * with no "children" key throws JSONException, and the whole response is dropped.
     */
    private void requestRightGridData(int id, final StickyGridHeadersGridView stickyGridHeadersGridView) {
        NetRequest.getStringPostRequest(Urls.URL_MALLL_CATEGORY_GRID).tag(this)
                .params("parentid", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), MallSearchListActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        List<MallCategoryBean> list = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                            String name = jsonObject1.getString("name");
                                            JSONArray jsonArray1 = jsonObject1.getJSONArray("children");
                                            if (jsonArray1 != null && jsonArray1.length() > 0) {
                                                for (int j = 0; j < jsonArray1.length(); j++) {
                                                    MallCategoryBean bean = new MallCategoryBean();
                                                    bean.groupId = i;
                                                    bean.groupName = name;
                                                    bean.id = jsonArray1.getJSONObject(j).getInt("id");
                                                    bean.name = jsonArray1.getJSONObject(j).getString("name");
                                                    bean.thumb = jsonArray1.getJSONObject(j).getString("thumb");
                                                    list.add(bean);
                                                }
                                            } else {
                                                MallCategoryBean bean = new MallCategoryBean();
                                                bean.groupId = i;
                                                bean.groupName = name;
                                                bean.id = jsonObject1.getInt("id");
                                                bean.name = jsonObject1.getString("name");
                                                bean.thumb = jsonObject1.getString("thumb");
                                                list.add(bean);
                                            }

                                        }
                                        if (list != null && list.size() > 0) {
                                            // The first non-empty result creates the adapter and
                                            // its click listener; later results only refresh the
                                            // data, and the listener keeps reading from the same
                                            // field.
                                            if (mallRightCateGridAdapter == null) {
                                                mallRightCateGridAdapter = new MallRightCateGridAdapter(MallSearchListActivity.this, list, R.layout.item_shop_grid);
                                                stickyGridHeadersGridView.setAdapter(mallRightCateGridAdapter);
                                                stickyGridHeadersGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                        // Reads the item from the field adapter, which holds
                                                        // the most recently loaded grid.
                                                        MallCategoryBean bean = (MallCategoryBean) mallRightCateGridAdapter.getItem(i);
                                                        // cate is set before the reload so the following
                                                        // requests carry it.
                                                        cate = bean.id;
                                                        // Closes the menu only if it is open, then reloads
                                                        // so the new cate takes effect.
                                                        if (dropDownMenu != null) {
                                                            if (dropDownMenu.isShowing()) {
                                                                dropDownMenu.closeMenu();
                                                            }
                                                        }
                                                        if (contentView != null)
                                                            contentView.clickReload();
                                                    }
                                                });
                                            } else mallRightCateGridAdapter.refreshData(list);
                                        }
                                    } else {
                                        // An empty "data" array clears the grid and shows a toast,
                                        // while cate keeps whatever was chosen before.
                                        if (mallRightCateGridAdapter != null)
                                            mallRightCateGridAdapter.clearAllData();
                                        ToasUtils.showToastMessage("该分类暂无数据");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void resultCodeFalse(String result) {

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
     * Both sort popups write the same orderType and byType pair, so picking a sort in one tab
     * replaces the sort from the other instead of combining with it.
     */
    private View popHotView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_listview, null, false);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        final ListView listView = (ListView) contentView.findViewById(R.id.listview);
        List<String> list = new ArrayList<>();
        list.add("高到低");
        list.add("低到高");
        final StringListAdapter adapter = new StringListAdapter(this, list, R.layout.item_city);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                orderType = "sales";
                // Row 0 maps to "desc" and row 1 to "asc", in the order the two labels were added
                // above.
                if (i == 0) byType = "desc";
                else if (i == 1) byType = "asc";
                adapter.setCheckItem(i);
                // closeMenu is called without an isShowing check because the tap comes from inside
                // the open popup.
                dropDownMenu.closeMenu();
                // MallSearchListActivity.this is needed here because the local contentView holds
                // the popup root.
                if (MallSearchListActivity.this.contentView != null)
                    MallSearchListActivity.this.contentView.clickReload();
            }
        });
        return contentView;
    }

    /**
     * Same as popHotView, but it sorts on "productprice".
     */
    private View popPriceView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_listview, null, false);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        final ListView listView = (ListView) contentView.findViewById(R.id.listview);
        List<String> list = new ArrayList<>();
        list.add("高到低");
        list.add("低到高");
        final StringListAdapter adapter = new StringListAdapter(this, list, R.layout.item_city);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                orderType = "productprice";
                if (i == 0) byType = "desc";
                else if (i == 1) byType = "asc";
                adapter.setCheckItem(i);
                dropDownMenu.closeMenu();
                if (MallSearchListActivity.this.contentView != null)
                    MallSearchListActivity.this.contentView.clickReload();
            }
        });
        return contentView;
    }


    /**
     * Opens the search screen for a result with request code 100, which onActivityResult matches.
     */
    @OnClick(R.id.id_search_linear)
    void click(View view) {
        Intent intent = new Intent(MallSearchListActivity.this, HistorySearchActivity.class);
        intent.putExtra("flage", Constant.FLAGE_SC);
        startActivityForResult(intent, 100);
        overridePendingTransition(R.anim.anim_open_search, R.anim.translate_none);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for request 100 applies a keyword; any other result leaves the
        // filters and the list as they were.
        if (requestCode == 100 && resultCode == 200) {
            // data is read directly, so a 200 result must come with an Intent. A missing "keyword"
            // extra gives null, which params() treats as no keyword.
            keyword = data.getStringExtra("keyword");
            if (dropDownMenu.isShowing()) dropDownMenu.closeMenu();
            // keyword is assigned above before this reload, so the new request carries it.
            if (contentView != null) {
                contentView.clickReload();
            }
            // An empty keyword shows the gray hint text, but it is still stored and sent as an
            // empty param.
            if (TextUtils.isEmpty(keyword)) {
                searchTv.setText("请输入搜索关键字");
                searchTv.setTextColor(getResources().getColor(R.color.tv_gray_color));
            } else {
                searchTv.setText(keyword);
                searchTv.setTextColor(getResources().getColor(R.color.tv_b_gray_color));
            }
        }
    }

    /**
     * Result list shown under the drop-down menu. It reads the outer activity's
     * filter fields when it builds each request.
     */
    class ContentView extends BaseRefreshLoadLayout {

        @BindView(R.id.recycleview)
        RecyclerView recyclerView;


        /**
         * Created on the first non-empty refresh; loadMoreSuccess appends only once it exists.
         */
        SchoolGoodRecycleAdapter recycleAdapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }


        @Override
        protected int successLayoutId() {
            return R.layout.layout_ry;
        }

        @Override
        protected String url() {
            return Urls.URL_MALL_SHOP_LIST;
        }

        @Override
        protected void params(PostRequest<String> request) {
            // keyword and cate stay in force, so a later refresh or load-more keeps them.
            if (keyword != null) {
                request.params("keyword", keyword);
            }
            // cate is sent only after it differs from the default; for example, a grid tap on id
            // 12 sends cate=12 on every later request.
            if (cate != Constant.INIT_VAULE) {
                request.params("cate", cate);
            }
            // Any other orderType, including null, sends neither "order" nor "by".
            if ("sales".equals(orderType)) {
                request.params("order", "sales");
                request.params("by", byType);
            } else if ("productprice".equals(orderType)) {
                request.params("order", "productprice");
                request.params("by", byType);
            }

        }

        @Override
        protected void refreshScuuess(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObjectObject = jsonObject.getJSONObject("data");
                JSONArray jsonArray = jsonObjectObject.getJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    final List<SchoolGoodsBean> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(gson.fromJson(jsonArray.getString(i), SchoolGoodsBean.class));
                    }
                    if (recycleAdapter == null) {
                        // The layout manager and decoration are added only when the adapter is
                        // created, so repeated refreshes do not stack decorations.
                        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                        recyclerView.addItemDecoration(new RecyclerItemDecoration(8, 2));
                        recyclerView.setAdapter(recycleAdapter = new SchoolGoodRecycleAdapter(R.layout.item_school_goods_grid, list));
                        recycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(MallSearchListActivity.this, GoodsDetailActivity.class);
                                intent.putExtra("id", list.get(position).id);
                                MallSearchListActivity.this.startActivity(intent);
                            }
                        });
                    } else {
                        recycleAdapter.refreshData(list);
                    }
                } else {
                    // The adapter is cleared before the empty state is shown, so old results do
                    // not remain behind it.
                    if (recycleAdapter != null) recycleAdapter.clearData();
                    showEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showEmpty();
            }
        }

        @Override
        protected void loadMoreSuccess(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObjectObject = jsonObject.getJSONObject("data");
                JSONArray jsonArray = jsonObjectObject.getJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    Gson gson = new Gson();
                    final List<SchoolGoodsBean> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(gson.fromJson(jsonArray.getString(i), SchoolGoodsBean.class));
                    }
                    if (recycleAdapter != null) {
                        recycleAdapter.addData(list);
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
            showSuccessView();
            autoRefresh();
        }

        /**
         * Entry point for filter changes: the refresh rebuilds its request in params() from the
         * current fields.
         */
        public void clickReload() {
            autoRefresh();
        }
    }

}
