/*
 * Shows a nearby-merchant page: a collapsing header whose toolbar fades in as it collapses, a
 * banner pager of recommended merchants with dot indicators that advances every three seconds, and
 * a category popup and three sort buttons above a refreshable, load-more list. initData fetches
 * categories and builds the popup. Picking a category or a sort button stores currentCateId or
 * order and triggers a refresh in the inner ContentRecycleRefreshView, whose params reads those
 * fields and three toggle flags. refreshScuuess rebuilds the banner and list from the response,
 * and ref stops the banner timer and page listener before each rebuild and when the view is
 * destroyed.
 */
package com.soldavel.yncda.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.SchoolDetailTwoActivity;
import com.soldavel.yncda.adapter.SchoolCateListAdapter;
import com.soldavel.yncda.adapter.SchoolRecycleAdapter;
import com.soldavel.yncda.base.BaseFragment;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.CategoryBean;
import com.soldavel.yncda.bean.Merch;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CheckStateTextView;
import com.soldavel.yncda.custom.FlowLayout;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNearby extends BaseFragment {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.contnet)
    FrameLayout contentView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.point_ll)
    LinearLayout linearLayoutPointView;
    @BindView(R.id.id_ll)
    LinearLayout filterContentView;
    @BindView(R.id.id_all_cate_tv)
    TextView cateTv;


    /**
     * Created in initView and added to contentView, so it is null before that; refreshData and
     * onDestroyView check for this.
     */
    ContentRecycleRefreshView contentRecycleRefreshView;
    /**
     * Built only after the category request returns a non-empty list; until then tapping the
     * category button does nothing.
     */
    private PopupWindow popupWindow;

    /**
     * Sent as cateid on every request; it stays at the int default until a category is picked in
     * the popup.
     */
    int currentCateId;

    @Override
    protected void initView() {
        //沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // For the immersive layout, the toolbar's top padding equals the status bar height so
            // its content sits below the status bar.
            toolbar.setPadding(0, UIUtils.getStateBarHeight(), 0, 0);
        }

        // Starts collapsed; refreshScuuess expands it once a refresh succeeds.
        appBarLayout.setExpanded(false);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // ratio runs from 0 when fully expanded to 1 when fully collapsed; e.g. an offset
                // of -150 with a scroll range of 300 gives 0.5, so the toolbar color is drawn at
                // half its own alpha.
                float ratio = Math.abs(verticalOffset * 1.0f) / (appBarLayout.getTotalScrollRange());
                toolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.text_center_tab_selected), ratio));

                // The title shows only at full collapse and hides only at full expansion; at
                // offsets in between it keeps its last state.
                if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                    //滑动到底部,显示标题
                    titleTv.setVisibility(View.VISIBLE);
                } else if (verticalOffset == 0) {
                    titleTv.setVisibility(View.GONE);
                }
            }
        });
        contentView.addView(contentRecycleRefreshView = new ContentRecycleRefreshView(getActivity()));
    }

    @Override
    protected void initData() {
        getSchoolCateData();
    }

    /**
     * 种类分类列表接口
     */
    private void getSchoolCateData() {
        // Posts to the category endpoint and hands the body to JsonUtils.parasJson. resultCodeTrue
        // builds the popup only from a non-empty data.list; a missing key or bad JSON is printed
        // and leaves popupWindow as it was.
        NetRequest.getStringPostRequest(Urls.URL_MERCH_CATE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), getActivity(), new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String result) {

                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                    JSONArray listArray = dataJsonObject.getJSONArray("list");
                                    if (listArray != null && listArray.length() > 0) {
                                        List<CategoryBean> categoryList = new ArrayList<>();
                                        for (int i = 0; i < listArray.length(); i++) {
                                            // Each array element is turned back into a JSON string
                                            // and parsed by Gson into a CategoryBean.
                                            CategoryBean categoryBean = GsonUtils.getInstance().fromJson(listArray.getString(i), CategoryBean.class);
                                            categoryList.add(categoryBean);
                                        }
                                        initPopCateView(categoryList);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // On a false result code nothing is shown or retried, so the popup
                            // stays unbuilt.
                            @Override
                            public void resultCodeFalse(String result) {

                            }
                        });

                    }
                });
    }

    /**
     * 获取渐变颜色
     *
     * @param color
     * @param fraction
     * @return
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Only alpha is scaled, and the RGB channels are kept; e.g. an opaque color (alpha 255)
        // with fraction 0.5 gives alpha 127 after truncation.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Sort key sent as order. While it is null, params sends neither order nor orderby.
     */
    String order;

    /**
     * Each sort button sets order and refreshes. Tapping the same button again refreshes in the
     * opposite direction, because params flips that sort's flag each time it runs.
     */
    @OnClick({R.id.id_all_cate_tv, R.id.id_distance_Tv, R.id.id_hot_tv, R.id.id_comment_tv})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_all_cate_tv:
                if (popupWindow != null) {
                    // The popup opens anchored below the filter row.
                    popupWindow.showAsDropDown(filterContentView);
                }
                break;

            case R.id.id_distance_Tv:
                order = "distance";
                refreshData();
                break;

            case R.id.id_hot_tv:
                order = "collectcount";
                refreshData();
                break;

            case R.id.id_comment_tv:
                order = "score";
                refreshData();
                break;
        }
    }

    private void refreshData() {
        if (contentRecycleRefreshView != null)
            contentRecycleRefreshView.refreshData();

    }

    /**
     * Opens the merchant detail screen and passes the merchant id as the "id" extra.
     */
    private void enterShopDetail(int id) {
        Intent intent = new Intent(getActivity(), SchoolDetailTwoActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * PopupWindow的view
     *
     * @param datas
     */
    private void initPopCateView(List<CategoryBean> datas) {
        int width;
        int height;
        // On KitKat and later the real display size is read; older versions use the resource
        // display metrics. Only the height is used here, to size the popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;
        }

        View view = UIUtils.inflater(R.layout.layout_category);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height / 4, true);//创建一个popupwindow包裹的界面，宽度是匹配父亲，高度是屏幕高度的1/4
        popupWindow.setTouchable(true);//设置popupwindow可触摸
        popupWindow.setBackgroundDrawable(new ColorDrawable());//设置popupwindow可背景空

        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(new SchoolCateListAdapter(getActivity(), datas, R.layout.item_cate));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap closes the popup, shows the chosen category name in the button, colors it
                // as selected, stores its id and refreshes. The listener captures datas, so the
                // position indexes straight into that list.
                popupWindow.dismiss();
                cateTv.setText(datas.get(position).catename);
                cateTv.setTextColor(getResources().getColor(R.color.text_center_tab_selected));

                currentCateId = datas.get(position).id;
                refreshData();
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Stops the banner auto-advance and detaches its page listener so the handler no longer
        // posts into a destroyed view.
        if (contentRecycleRefreshView != null)
            contentRecycleRefreshView.ref();
        super.onDestroyView();
    }

    @Override
    protected int setContentViewLayoutId() {
        return R.layout.fragment_nearby;
    }

    /**
     * Inner class so its callbacks read and write the fragment's fields (currentCateId, order, the
     * sort flags, viewPager, appBarLayout). It supplies the base layout with url, params, the
     * refresh and load-more result handlers, and successLayoutId.
     */
    class ContentRecycleRefreshView extends BaseRefreshLoadLayout {

        @BindView(R.id.recycleview)
        RecyclerView recyclerView;

        SchoolRecycleAdapter recycleAdapter;

        public ContentRecycleRefreshView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void initView() {
            // myHandlerTask must exist before potinsView starts it and before ref removes its
            // callbacks.
            myHandlerTask = new MyHandlerTask();
        }

        @Override
        protected String url() {
            return Urls.URL_NEARBY;
        }

        @Override
        protected void params(PostRequest<String> stringPostRequest) {
            // The direction alternates per sort key. E.g. the first request with order distance
            // sends orderby=asc, because the flag starts false, and then sets the flag; the next
            // request with that order sends desc. Each order has its own flag, so switching to
            // collectcount starts from asc whatever distance last sent.
            stringPostRequest.params("cateid", currentCateId);
            if (order != null) {
                stringPostRequest.params("order", order);
                if (order.equals("distance")) {
                    stringPostRequest.params("orderby", distanceFlage ? "desc" : "asc");
                    distanceFlage = !distanceFlage;
                }
                if (order.equals("collectcount")) {
                    stringPostRequest.params("orderby", collectcountFlage ? "desc" : "asc");
                    collectcountFlage = !collectcountFlage;
                }
                if (order.equals("score")) {
                    stringPostRequest.params("orderby", scoreFlage ? "desc" : "asc");
                    scoreFlage = !scoreFlage;
                }
            }
        }


        @Override
        protected void refreshScuuess(String result) {
            // Expands the header on every successful refresh so the banner comes into view.
            appBarLayout.setExpanded(true);
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                // getJSONArray throws if recom or list is missing; the catch then clears the list
                // and shows the empty state.
                JSONArray reconArray = dataJsonObject.getJSONArray("recom");
                List<Merch> recomList = new ArrayList<>();
                if (reconArray != null && reconArray.length() > 0) {
                    for (int i = 0; i < reconArray.length(); i++) {
                        Merch merch = GsonUtils.getInstance().fromJson(reconArray.getString(i), Merch.class);
                        recomList.add(merch);
                    }
                }

                JSONArray listArray = dataJsonObject.getJSONArray("list");
                List<Merch> merchList = new ArrayList<>();
                if (listArray != null && listArray.length() > 0) {
                    for (int i = 0; i < listArray.length(); i++) {
                        Merch merch = GsonUtils.getInstance().fromJson(listArray.getString(i), Merch.class);
                        merchList.add(merch);
                    }
                }

                // The banner is rebuilt only when recommendations exist. ref first cancels the
                // previous timer and page listener so they don't pile up across refreshes. With no
                // recommendations the previous banner adapter stays in place.
                if (recomList.size() > 0) {
                    //viewpager 数据
                    ref();
                    vpAdapter = new VpAdapter(recomList);
                    viewPager.setAdapter(vpAdapter);
                    potinsView(recomList);
                }

                if (merchList.size() > 0) {
                    // The first non-empty result sets up the layout manager, divider and adapter
                    // once; later results replace the adapter's data, so the divider is not added
                    // again.
                    if (recycleAdapter == null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray)));
                        recyclerView.setAdapter(recycleAdapter = new SchoolRecycleAdapter(R.layout.layout_item_school, merchList));
                        recycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The item is read from the adapter at click time, so the id
                                // matches the data currently shown.
                                enterShopDetail(((Merch) adapter.getItem(position)).id);
                            }
                        });
                    } else {
                        recycleAdapter.refreshData(merchList);
                    }
                } else {
                    // An empty list clears old rows, if any, and switches to the empty state.
                    if (recycleAdapter != null)
                        recycleAdapter.clearData();
                    showEmpty();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                if (recycleAdapter != null)
                    recycleAdapter.clearData();
                showEmpty();
            }
        }

        /**
         * points holds one indicator view per banner page, in page order; lastPosition is the
         * index of the dot currently marked selected.
         */
        private ArrayList<View> points;
        private int currentPosition;
        private int lastPosition;
        ViewPager.OnPageChangeListener pageChangeListener;
        VpAdapter vpAdapter;

        /**
         * 小点点
         *
         * @param list
         */
        private void potinsView(List<Merch> list) {
            points = new ArrayList<>();
            // Each scroll callback moves the selection from lastPosition to the reported page
            // index, so one dot is selected at a time.
            viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    View pointView1 = points.get(i);
                    View pointView2 = points.get(lastPosition);
                    pointView2.setSelected(false);
                    pointView1.setSelected(true);
                    lastPosition = i;
                }

                @Override
                public void onPageSelected(int pageIndex) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Old dots are removed, then one 5dp dot per merchant is added with a 5dp gap before
            // every dot after the first. All start unselected until the first scroll callback
            // marks one.
            linearLayoutPointView.removeAllViews();

            for (int i = 0; i < list.size(); i++) {
                View view = new View(getActivity());
                view.setBackgroundResource(R.drawable.point_selector);
                points.add(view);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dp2px(5), UIUtils.dp2px(5));
                if (i != 0)
                    params.leftMargin = UIUtils.dp2px(5);

                linearLayoutPointView.addView(view, params);
                view.setSelected(false);
            }

            //自动变换viewpager显示
            myHandlerTask.setData(list.size());
            myHandlerTask.start();
        }

        private MyHandlerTask myHandlerTask;

        /**
         * Re-posts itself on the UI handler every 3000 ms, moving the pager one page forward and
         * wrapping to 0 after the last; e.g. with 3 pages it goes 0, 1, 2, 0. It keeps running
         * until ref removes it.
         */
        class MyHandlerTask implements Runnable {

            private int pointCount;

            public void setData(int count) {
                pointCount = count;
            }

            public void start() {
                UIUtils.getHandler().postDelayed(this, 3000);
            }

            @Override
            public void run() {
                currentPosition = viewPager.getCurrentItem();
                currentPosition++;

                if (currentPosition == pointCount)
                    currentPosition = 0;

                viewPager.setCurrentItem(currentPosition);
                UIUtils.getHandler().postDelayed(this, 3000);
            }
        }

        /**
         * 释放
         */
        private void ref() {
            // Cancels pending runs of the task, detaches the page listener and resets
            // lastPosition, so the next set of dots starts from index 0.
            if (myHandlerTask != null) UIUtils.getHandler().removeCallbacks(myHandlerTask);
            if (viewPager != null && pageChangeListener != null)
                viewPager.removeOnPageChangeListener(pageChangeListener);
            lastPosition = 0;

        }


        /**
         * Appends the next page of list items; an empty page tells the base layout there is no
         * more data. Recommendations are not read here, and a JSON error is only printed.
         */
        @Override
        protected void loadMoreSuccess(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                JSONArray listArray = dataJsonObject.getJSONArray("list");
                List<Merch> merchList = new ArrayList<>();
                if (listArray != null && listArray.length() > 0) {
                    for (int i = 0; i < listArray.length(); i++) {
                        Merch merch = GsonUtils.getInstance().fromJson(listArray.getString(i), Merch.class);
                        merchList.add(merch);
                    }
                }
                if (merchList.size() > 0) {
                    // Items are appended only if an adapter already exists from an earlier
                    // non-empty refresh.
                    if (recycleAdapter != null)
                        recycleAdapter.addData(merchList);
                } else {
                    finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void startLoadData() {
            // Starts the first refresh and switches to the success layout.
            autoRefresh();
            showSuccessView();
        }

        @Override
        protected void reload() {
            // After the base reload, categories are fetched again so the popup gets built if the
            // earlier request failed.
            super.reload();
            getSchoolCateData();
        }

        public void refreshData() {
            autoRefresh();
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_recycle;
        }
    }

    /**
     * Keeps one inflated page view per position in views, so a page that is added again after
     * destroyItem keeps its logo, text and tags instead of being rebuilt.
     */
    class VpAdapter extends PagerAdapter {

        private List<Merch> merchList;
        private View[] views;

        public VpAdapter(List<Merch> merchList) {
            this.merchList = merchList;
            views = new View[merchList.size()];
        }

        @Override
        public int getCount() {
            return merchList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflating, filling and attaching the click listener happen only the first time a
            // position is shown; cached views are added back as they are.
            View view = views[position];
            Merch merch = merchList.get(position);
            if (view == null) {
                view = UIUtils.inflater(R.layout.layout_merch_item);
                RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.logo);
                GlideUtils.load(merch.logo, roundedImageView);
                TextView id_title = (TextView) view.findViewById(R.id.id_title);
                id_title.setText(merch.merchname);

                TextView address = (TextView) view.findViewById(R.id.address);
                address.setText(merch.address);

                TextView distance = (TextView) view.findViewById(R.id.distance);
                // The distance value is shown as it comes, followed by " m".
                distance.setText(merch.distance + " m");

                FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.flowlayout);
                // Adds one tag per goods category to the flow layout. This runs only when the page
                // view is first built, so tags are not duplicated.
                if (merch.goodscates != null && merch.goodscates.size() > 0) {
                    for (CategoryBean categoryBean : merch.goodscates) {
                        CheckStateTextView textView = new CheckStateTextView(getActivity(),
                                Color.parseColor("#F1258F"),
                                Color.WHITE,
                                5,
                                UIUtils.dp2px(1),
                                UIUtils.dp2px(1),
                                8
                        );

                        textView.setText(categoryBean.name);
                        flowLayout.addView(textView);
                    }
                }

                views[position] = view;

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterShopDetail(merch.id);
                    }
                });
            }
            // destroyItem removed the cached view from the container, so it can be added here
            // again.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    //热门排序下次是否降序
    boolean collectcountFlage;
    //评论排序下次是否降序
    boolean scoreFlage;
    //距离排序下次是否降序
    boolean distanceFlage;

}
