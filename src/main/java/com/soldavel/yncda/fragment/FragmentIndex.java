/*
 * Builds the app's home screen. The fragment inflates a root frame, pads its top search bar to
 * clear the status bar, and inserts a pull-to-refresh content layout. That layout fills a banner
 * carousel, a marquee, a horizontal strip of categories and a merchant list from one JSON
 * response. A fixed ten-cell shortcut grid and two header buttons open other screens. The
 * content's scroll position fades in the search bar's background, which is the only outer-fragment
 * view the inner layout writes to. Load-more is disabled, so only refreshes change the content.
 */
package com.soldavel.yncda.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.ActivityActivity;
import com.soldavel.yncda.activity.GoodsDetailActivity;
import com.soldavel.yncda.activity.HistoryVideoActivity;
import com.soldavel.yncda.activity.ImageDetailActivity;
import com.soldavel.yncda.activity.MallSearchListActivity;
import com.soldavel.yncda.activity.MapActivity;
import com.soldavel.yncda.activity.SchoolDetailTwoActivity;
import com.soldavel.yncda.activity.StudentsActivity;
import com.soldavel.yncda.activity.TeacherListActivity;
import com.soldavel.yncda.activity.WebDetailActivity;
import com.soldavel.yncda.adapter.IndexGridAdapter;
import com.soldavel.yncda.adapter.SchoolListAdapter;
import com.soldavel.yncda.base.BaseFragment;
import com.soldavel.yncda.base.IndexBaseRefreshLoadLayout;
import com.soldavel.yncda.bean.BannerBean;
import com.soldavel.yncda.bean.DanceCategory;
import com.soldavel.yncda.bean.FunBean;
import com.soldavel.yncda.bean.Merch;
import com.soldavel.yncda.bean.StudentBean;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.creditshop.CreditDetailActivity;
import com.soldavel.yncda.creditshop.JiFenShopActivity;
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.custom.CustomListView;
import com.soldavel.yncda.custom.CustomeScrollView;
import com.soldavel.yncda.custom.CustomerViewMF;
import com.soldavel.yncda.update.UpGradeUtil;
import com.soldavel.yncda.utils.GlideImageLoader;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.NotificationUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class FragmentIndex extends BaseFragment {

    /**
     * Top bar. initView sets its top padding, and the inner layout's scroll listener sets its
     * background color and alpha.
     */
    @BindView(R.id.id_index_top_search_view)
    FrameLayout searchParentView;
    /**
     * Container for the refreshable content view that is built in initView.
     */
    @BindView(R.id.root)
    FrameLayout rootView;
    @BindView(R.id.top_search_tv)
    TextView topSearchTv;

    /**
     * Tapping the search text opens the search list screen with no extras.
     */
    @OnClick({R.id.top_search_tv})
    void click(View v) {
        startActivity(new Intent(getActivity(), MallSearchListActivity.class));
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void initView() {
        // On KitKat and later the top padding equals the status bar height, so the search bar's
        // content sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchParentView.setPadding(0, UIUtils.getStateBarHeight(), 0, 0);
        }
        // The content layout is created with getActivity() as its context, so the fragment must be
        // attached when initView runs.
        rootView.addView(new ContentStateRefreshView(getActivity()));

        //check notification switch
        NotificationUtils.checkNotificationIsOpen(getActivity());
        //check update
        new UpGradeUtil(getActivity()).checkUpdate(false);

    }

    @Override
    protected int setContentViewLayoutId() {
        return R.layout.common_root;
    }

    /**
     * Refreshable body of the home screen. It is an inner class, so its scroll listener can reach
     * the enclosing fragment's searchParentView. Its annotated fields are filled by the matching
     * ViewBinding class.
     */
    class ContentStateRefreshView extends IndexBaseRefreshLoadLayout {

        @BindView(R.id.root_scrollview)
        CustomeScrollView rootScrollView;
        @BindView(R.id.banner)
        Banner mBanner;
        @BindView(R.id.marqueeView)
        MarqueeView marqueeView;
        @BindView(R.id.horizontalscrollview)
        HorizontalScrollView horizontalScrollView;
        @BindView(R.id.id_custom_lv)
        CustomListView customListView;
        @BindView(R.id.id_location_tv)
        TextView lovationTv;
        @BindView(R.id.id_custom_grid)
        CustomGridView customGridView;

        /**
         * Two animations shared by every grid cell: animation1 plays on the tapped cell, then
         * animation2 plays on the same cell, and only then does navigation happen.
         */
        Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.anim_item_scale1);
        Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.anim_item_scale2);

        /**
         * The null check in initView stops a second adapter and listener from being attached if
         * initView runs again.
         */
        private IndexGridAdapter gridAdapter;
        /**
         * Created from the first non-empty merchant list; later lists go through refreshData
         * instead.
         */
        SchoolListAdapter schoolListAdapter;


        public ContentStateRefreshView(@NonNull Context context) {
            super(context);
        }

        @OnClick({R.id.id_see_competitions, R.id.id_see_teachers})
        void click(View v) {
            // Both header buttons share this method, which picks the destination from the clicked
            // view's id. Any other id does nothing.
            switch (v.getId()) {
                case R.id.id_see_teachers:
                    startActivity(TeacherListActivity.class);
                    break;
                case R.id.id_see_competitions:
                    startActivity(HistoryVideoActivity.class);
                    break;
            }
        }

        @Override
        protected String url() {
            // Endpoint for this layout's refresh. params leaves the POST request unchanged, so no
            // extra parameters are sent.
            return Urls.URL_INDEX_INDEX;
        }

        @Override
        protected void params(PostRequest<String> request) {
        }

        @Override
        protected void refreshScuuess(String response) {
            // Any JSONException stops parsing at the failing key. Sections already applied stay
            // applied, while later sections and the location text keep their previous state.
            try {
                JSONObject json = new JSONObject(response);
                JSONObject data = json.getJSONObject("data");
                // org.json's getJSONArray throws when the key is missing or not an array, so the
                // null checks below never skip anything. Only an empty array does.
                JSONArray banners = data.getJSONArray("banner");
                // An empty banner array leaves the previous carousel in place.
                if (banners != null && banners.length() > 0) {
                    List<BannerBean> bannerBeanList = new ArrayList<>();
                    List<String> thumbs = new ArrayList<>();
                    for (int i = 0; i < banners.length(); i++) {
                        // Each element is turned back into text and decoded with Gson. thumbs
                        // keeps the image addresses in the same order as bannerBeanList, so one
                        // carousel position indexes both lists.
                        String s = banners.getString(i);
                        BannerBean bannerBean = GsonUtils.getInstance().fromJson(s, BannerBean.class);
                        bannerBeanList.add(bannerBean);
                        thumbs.add(bannerBean.thumb);
                    }
                    initBanner(bannerBeanList, thumbs);
                }

                List<StudentBean> students = new ArrayList<>();
                // The students value is decoded as a single StudentBean, so the list holds at most
                // one entry and initPmd always gets exactly one record when it is called.
                String value = data.getString("students");
                StudentBean studentBean = GsonUtils.getInstance().fromJson(value, StudentBean.class);
                if (studentBean != null) {
                    students.add(studentBean);
                }
                if (students.size() > 0) {
                    initPmd(students);
                }
                // Categories and merchants follow the banner pattern: each element is decoded with
                // Gson, and an empty array leaves the existing strip or list untouched.
                JSONArray categoryArray = data.getJSONArray("categorys");
                if (categoryArray != null && categoryArray.length() > 0) {
                    List<DanceCategory> categoryList = new ArrayList<>();
                    for (int i = 0; i < categoryArray.length(); i++) {
                        DanceCategory category = GsonUtils.getInstance().fromJson(categoryArray.getString(i), DanceCategory.class);
                        categoryList.add(category);
                    }
                    initHorizontalScrollview(categoryList);
                }

                JSONArray merchs = data.getJSONArray("merchs");
                if (merchs != null && merchs.length() > 0) {
                    List<Merch> merchList = new ArrayList<>();
                    for (int i = 0; i < merchs.length(); i++) {
                        Merch merch = GsonUtils.getInstance().fromJson(merchs.getString(i), Merch.class);
                        merchList.add(merch);
                    }
                    initListView(merchList);
                }
                // The location text comes from saved preferences, not from the response. It is
                // updated only when every section above parsed without an exception.
                lovationTv.setText("定位 ：" + MySharedPreferences.getCurrentLocationInfo().address);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void loadMoreSuccess(String response) {

        }

        @Override
        protected void startLoadData() {
            // The success layout is shown at once rather than a loading state, and autoRefresh
            // then starts the first refresh.
            showSuccessView();
            autoRefresh();
        }

        @Override
        protected int successLayoutId() {
            return R.layout.fragment_index;
        }

        @Override
        protected boolean enableLoadMore() {
            // With load-more off, the empty loadMoreSuccess has nothing to handle.
            return false;
        }

        @Override
        protected void initView() {
            // Fades in the search bar as the page scrolls, using y directly as the background
            // alpha capped at 255. For example, y = 100 gives alpha 100 (about 39% opaque), and y
            // = 400 gives full opacity.
            rootScrollView.setIonScrollListener(new CustomeScrollView.IonScrollListener() {
                @Override
                public void onScroll(int y) {
                    // The color is reapplied on every scroll event before the alpha is set, so
                    // getBackground() returns this color's drawable.
                    searchParentView.setBackgroundColor(getResources().getColor(R.color.text_center_tab_selected));
                    if (y <= 255) {
                        searchParentView.getBackground().setAlpha(y);
                    } else {
                        searchParentView.getBackground().setAlpha(255);
                    }

                }
            });
            // Ten fixed shortcut cells. Their positions 0 to 9 are the values enterAty switches
            // on, so reordering this list changes where each cell leads.
            List<FunBean> gridList = new ArrayList<>();
            gridList.add(new FunBean(R.mipmap.h_a1, "附近学校"));
            gridList.add(new FunBean(R.mipmap.h_a2, "优秀作品"));
            gridList.add(new FunBean(R.mipmap.h_a3, "积分商城"));
            gridList.add(new FunBean(R.mipmap.h_a4, "舞蹈选项"));
            gridList.add(new FunBean(R.mipmap.h_a5, "热门活动"));

            gridList.add(new FunBean(R.mipmap.h_w1, "民族舞"));
            gridList.add(new FunBean(R.mipmap.h_w2, "芭蕾舞"));
            gridList.add(new FunBean(R.mipmap.h_w3, "街舞"));
            gridList.add(new FunBean(R.mipmap.h_w4, "现代舞"));
            gridList.add(new FunBean(R.mipmap.h_w5, "拉丁舞"));
            if (gridAdapter == null) {
                gridAdapter = new IndexGridAdapter(getActivity(), gridList, R.layout.item_grid_index);
                customGridView.setAdapter(gridAdapter);
                customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                        // The listeners are reassigned on every tap because both animations are
                        // shared. The latest tap's view and position are the ones the chain uses.
                        view.startAnimation(animation1);
                        animation1.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Second stage of the press effect, on the same cell.
                                view.startAnimation(animation2);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        animation2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Navigation waits until both animations finish, so a cell opens
                                // its screen only after the full press effect.
                                enterAty(position);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                });
            }
        }

        private void enterAty(int pos) {
            // Position 0 opens the map, 1 the video history, 2 the points shop and 4 the
            // activities screen. Positions 3 and 5 to 9 all open the search list with no extras,
            // and any other position does nothing.
            switch (pos) {
                case 0:
                    startActivity(MapActivity.class);
                    // Called right after starting the map, so the slide-up animation applies to
                    // that transition.
                    getActivity().overridePendingTransition(R.anim.translate_up_to_between, R.anim.translate_none);
                    break;
                case 1:
                    startActivity(HistoryVideoActivity.class);
                    break;
                case 2:
                    startActivity(JiFenShopActivity.class);
                    break;
                case 3:
                    startActivity(MallSearchListActivity.class);
                    break;
                case 4:
                    startActivity(ActivityActivity.class);
                    break;
                case 5:
                    startActivity(MallSearchListActivity.class);
                    break;
                case 6:
                    startActivity(MallSearchListActivity.class);
                    break;
                case 7:
                    startActivity(MallSearchListActivity.class);
                    break;
                case 8:
                    startActivity(MallSearchListActivity.class);
                    break;
                case 9:
                    startActivity(MallSearchListActivity.class);
                    break;
            }
        }

        private void initBanner(final List<BannerBean> bannerBeans, List<String> thumbs) {

            // The carousel is released before it is reconfigured, so each refresh sets it up again
            // from the new thumbs.
            mBanner.releaseBanner();
            //设置图片加载器
            mBanner.setImageLoader(new GlideImageLoader());
            //设置图片集合
            mBanner.setImages(thumbs);
            //设置轮播时间
            mBanner.setDelayTime(3000);
            //设置轮播动画
            mBanner.setBannerAnimation(Transformer.Default);
            //设置指示器位置（当banner模式中有指示器时）
            mBanner.setIndicatorGravity(BannerConfig.CENTER);

            //banner设置方法全部调用完毕时最后调用
            mBanner.start();
            //设置监听
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The listener holds this call's bannerBeans, so a click position indexes the
                    // same list the carousel images were built from.
                    bannerClick(getActivity(), bannerBeans, position);
                }
            });

        }

        /**
         * Routes a banner click by its link. A null link opens a gallery of all banner thumbs,
         * starting at the clicked one. A link without a question mark opens a web page. Otherwise
         * the text before the question mark picks the screen, and the number after the first
         * equals sign in the rest becomes the extra.
         */
        private void bannerClick(Context context, List<BannerBean> bannerBeanList, int pos) {
            BannerBean bannerBean = bannerBeanList.get(pos);
            String link = bannerBean.link;
            if (link == null) {
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < bannerBeanList.size(); i++) {
                    BannerBean bannerBean1 = bannerBeanList.get(i);
                    images.add(bannerBean1.thumb);
                }
                Intent intent = new Intent(context, ImageDetailActivity.class);
                intent.putStringArrayListExtra("images", images);
                // Example: clicking the third of four banners passes all four thumbs and position
                // 2.
                intent.putExtra("position", pos);
                context.startActivity(intent);
            } else {
                // An empty link matches neither branch, so nothing opens.
                if (link.length() > 0 && !TextUtils.isEmpty(link)) {
                    // split takes a regular expression, so the question mark is escaped.
                    String[] splitArray = link.split("\\?");
                    if (splitArray.length < 2) {
                        Intent intent = new Intent(context, WebDetailActivity.class);
                        intent.putExtra("bj_color", R.color.tab_area_color);
                        intent.putExtra("title", "文章详情");
                        intent.putExtra("url", bannerBean.link);
                        context.startActivity(intent);
                    } else {
                        String act = splitArray[0];
                        switch (act) {
                            case "goods":
                                // Example: the link goods?id=12 splits into goods and id=12, and
                                // splitting id=12 on the equals sign gives 12. That opens the
                                // goods screen with id 12. creditshop reads its value the same
                                // way.
                                int value = Integer.valueOf(splitArray[1].split("=")[1]);
                                Intent intent = new Intent(context, GoodsDetailActivity.class);
                                intent.putExtra("id", value);
                                context.startActivity(intent);
                                break;
                            case "goodslist":
                                // goodslist reads its number the same way but passes it as cate
                                // rather than id.
                                int value2 = Integer.valueOf(splitArray[1].split("=")[1]);
                                Intent intent1 = new Intent(context, MallSearchListActivity.class);
                                intent1.putExtra("cate", value2);
                                context.startActivity(intent1);
                                break;
                            case "creditshop":
                                int value3 = Integer.valueOf(splitArray[1].split("=")[1]);
                                Intent intent2 = new Intent(context, CreditDetailActivity.class);
                                intent2.putExtra("id", value3);
                                context.startActivity(intent2);
                                break;
                            default:
                                // Any other text before the question mark falls back to the web
                                // page, with the whole link as its url.
                                Intent intent3 = new Intent(context, WebDetailActivity.class);
                                intent3.putExtra("bj_color", R.color.tab_area_color);
                                intent3.putExtra("title", "文章详情");
                                intent3.putExtra("url", bannerBean.link);
                                context.startActivity(intent3);
                                break;
                        }
                    }
                }
            }

        }

        private void initPmd(List<StudentBean> records) {
            // Old marquee children are cleared before the attachment check, so a detached fragment
            // is left with an empty marquee.
            marqueeView.removeAllViews();
            if (getActivity() == null) {
                return;
            }
            CustomerViewMF customerViewMF = new CustomerViewMF(getActivity());
            customerViewMF.setData(records);
            marqueeView.setMarqueeFactory(customerViewMF);
            marqueeView.startFlipping();
            marqueeView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClickListener(View view, Object o, int i) {
                    startActivity(StudentsActivity.class);
                }
            });
            // With fewer than two records there is nothing to rotate, so flipping stops right
            // after it starts. The marquee fed by refreshScuuess therefore does not rotate.
            if (records.size() < 2) {
                marqueeView.stopFlipping();
            }
        }

        /**
         * The row container and its layout params are created once and reused on every refresh.
         */
        private LinearLayout linearLayout;
        private LinearLayout.LayoutParams rightLp, defLp;

        private void initHorizontalScrollview(List<DanceCategory> list) {
            // The scroll view is emptied first because the reused row is added back below, and a
            // view can have only one parent.
            horizontalScrollView.removeAllViews();
            if (linearLayout == null) {
                linearLayout = new LinearLayout(getActivity());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                rightLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                defLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Only rightLp has a margin; defLp is the same size without one.
                rightLp.rightMargin = UIUtils.dp2px(5);
            }
            linearLayout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                DanceCategory indexInfo = list.get(i);
                View view = UIUtils.inflater(R.layout.layout_item_horizontal);
                ImageView imageView = view.findViewById(R.id.id_logo);
                TextView title_tv = view.findViewById(R.id.id_title);

                GlideUtils.load(indexInfo.advimg, imageView);
                title_tv.setText(indexInfo.name);
                // Every item except the last gets a 5dp right gap. Example: with three categories,
                // items 0 and 1 use rightLp and item 2 uses defLp, so no gap trails the row.
                if (i == list.size() - 1) {
                    linearLayout.addView(view, defLp);
                } else {
                    linearLayout.addView(view, rightLp);
                }
                // Each item opens the search list with no extras, so the clicked category is not
                // passed on.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), MallSearchListActivity.class);
                        getActivity().startActivity(intent);
                    }
                });
            }
            horizontalScrollView.addView(linearLayout);
        }

        private void initListView(final List<Merch> list) {
            // The first call builds the adapter and its click listener; later calls only hand the
            // new list to refreshData.
            if (schoolListAdapter == null) {
                schoolListAdapter = new SchoolListAdapter(getActivity(), list, R.layout.layout_item_school);
                customListView.setAdapter(schoolListAdapter);
                customListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), SchoolDetailTwoActivity.class);
                        // The tapped merchant's id is sent to the detail screen as the id extra.
                        Merch merch = list.get(position);
                        intent.putExtra("id", merch.id);
                        getActivity().startActivity(intent);
                    }
                });
            } else {
                schoolListAdapter.refreshData(list);
            }
        }
    }


}
