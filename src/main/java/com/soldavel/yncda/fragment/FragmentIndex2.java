/*
 * Home tab screen. The fragment keeps a search bar at the top, builds a refreshable content view
 * in initView and adds it to the root frame. That inner ContentStateRefreshView requests the index
 * URL. On success it fills the banner and the school list from the JSON "data" object and shows
 * the stored location. Scrolling the content fades in the outer search bar's background, and taps
 * on the grid, banner, list rows and buttons open other activities. The inner view reaches the
 * fragment's fields and activity through FragmentIndex2.this, so its callbacks rely on the
 * fragment having an activity.
 */
package com.soldavel.yncda.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.creditshop.CreditDetailActivity;
import com.soldavel.yncda.creditshop.JiFenShopActivity;
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.custom.CustomListView;
import com.soldavel.yncda.custom.CustomeScrollView;
import com.soldavel.yncda.update.UpGradeUtil;
import com.soldavel.yncda.utils.GlideImageLoader;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.NotificationUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentIndex2 extends BaseFragment {

    @BindView(R.id.root)
    FrameLayout rootView;//跟布局

    /**
     * Its background alpha is set by the content view's scroll listener.
     */
    @BindView(R.id.id_index_top_search_view)
    FrameLayout searchParentView;//父布局 我为了显示 他的高度 透明度变化

    @BindView(R.id.top_search_tv)
    TextView topSearchTv;//搜索框

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void initView() {
        // Pads the search bar down by the status bar height so its text sits below a see-through
        // status bar on KITKAT and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            searchParentView.setPadding(0, UIUtils.getStateBarHeight(), 0, 0);
        }
        // The content view uses the host activity as its context and is attached to the bound root
        // frame.
        rootView.addView(new ContentStateRefreshView(getActivity()));
        NotificationUtils.checkNotificationIsOpen(getActivity());
        // false is passed as checkUpdate's only argument.
        UpGradeUtil upGradeUtil = new UpGradeUtil(getActivity());
        upGradeUtil.checkUpdate(false);


    }


    @OnClick(R.id.top_search_tv)
    void click(View view) {


        // Opens the mall search list with no extras.
        startActivity(new Intent(getActivity(), MallSearchListActivity.class));

    }

    @Override
    protected int setContentViewLayoutId() {
        return R.layout.common_root;
    }


    /**
     * Refreshable content of the home tab. It gives the base refresh layout its URL, empty request
     * parameters and success layout. It turns each successful response into banner, list and
     * location content.
     */
    class ContentStateRefreshView extends IndexBaseRefreshLoadLayout {

        @BindView(R.id.root_scrollview)
        CustomeScrollView rootScrollView;//scrollview

        @BindView(R.id.banner)
        Banner mBanner;//banner

        @BindView(R.id.horizontalscrollview)
        HorizontalScrollView horizontalScrollView;//hso

        @BindView(R.id.id_custom_lv)
        CustomListView customListView;//customListView

        @BindView(R.id.id_location_tv)
        TextView lovationTv;//定位信息

        /**
         * Holds the fixed ten-entry function grid built in initView.
         */
        @BindView(R.id.id_custom_grid)
        CustomGridView customGridView;// 功能入口

        /**
         * Created once and reused each time the category strip is rebuilt.
         */
        private LinearLayout linearLayout;// 添加的horizontalview

        /**
         * defLp is used for the last item; rightLp, with a 5dp right margin, for every other item.
         */
        private LinearLayout.LayoutParams defLp, rightLp;//布局参数

        /**
         * Stays null until initView builds the grid; afterwards it blocks a second setup.
         */
        private IndexGridAdapter gridAdapter;

        /**
         * Created on the first non-empty merchs array; later arrays go to refreshData.
         */
        SchoolListAdapter schoolListAdapter;// 适配器

        /**
         * Loaded with mContext when the view is constructed and shared by all grid taps:
         * animation1 plays first and animation2 follows it.
         */
        Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.anim_item_scale1);
        Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.anim_item_scale2);


        public ContentStateRefreshView(@NonNull Context context) {
            super(context);
        }


        @Override
        protected String url() {
            return Urls.URL_INDEX_INDEX;
        }

        @Override
        protected void params(PostRequest<String> request) {

        }

        @Override
        protected void refreshScuuess(String s) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray banner = dataObject.getJSONArray("banner");
                // An empty banner array leaves the existing carousel as it was.
                if (banner != null && banner.length() > 0) {
                    final List<BannerBean> bannerBeans = new ArrayList<>();
                    final List<String> images = new ArrayList<>();
                    // images mirrors bannerBeans index for index, so a carousel click position
                    // indexes bannerBeans directly.
                    for (int i = 0; i < banner.length(); i++) {
                        // Each element is turned back into a JSON string and parsed by Gson into a
                        // bean.
                        BannerBean bannerBean = GsonUtils.getInstance().fromJson(banner.getString(i), BannerBean.class);
                        bannerBeans.add(bannerBean);
                        images.add(bannerBean.thumb);
                    }

                    initBanner(bannerBeans, images);//初始化banner

                }

                JSONArray merchs = dataObject.getJSONArray("merchs");// 列表
                // An empty merchs array leaves the list's current rows untouched.
                if (merchs != null && merchs.length() > 0) {
                    final List<Merch> list = new ArrayList<>();
                    for (int i = 0; i < merchs.length(); i++) {
                        Merch merch = GsonUtils.getInstance().fromJson(merchs.getString(i), Merch.class);
                        list.add(merch);
                    }
                    initListView(list);
                }


                // Comes from saved preferences, not from the response, so it shows whatever
                // location was last stored; a null address shows as "null".
                String address = MySharedPreferences.getCurrentLocationInfo().address;// 定位信息
                lovationTv.setText("定位 ：" + address);


            } catch (JSONException e) {
                // Parse failures are only logged; views keep whatever data they already showed.
                e.printStackTrace();
            }
        }

        @Override
        protected boolean enableLoadMore() {
            // Only pull-to-refresh is used, which is why loadMoreSuccess is empty.
            return false;
        }

        @Override
        protected void loadMoreSuccess(String s) {
        }

        @Override
        protected int successLayoutId() {
            // The nested binding searches this layout, so it must contain every id that binding
            // looks up.
            return R.layout.fragment_index2;
        }

        @Override
        protected void startLoadData() {
            // The content layout is shown first and then a refresh starts, so the response fills
            // views that are already visible.
            showSuccessView();
            autoRefresh();


        }

        @Override
        protected void initView() {

            this.rootScrollView.setIonScrollListener(new CustomeScrollView.IonScrollListener() {
                @Override
                public void onScroll(int y) {

                    // The colour is applied again on each scroll event before the alpha is set.
                    FragmentIndex2.this.searchParentView.setBackgroundColor(getResources().getColor(R.color.text_center_tab_selected));//设置颜色
                    // The scroll offset maps straight to alpha, capped at 255: y=100 gives alpha
                    // 100 (partly see-through), and y=400 gives 255 (opaque).
                    if (y > 255) {
                        FragmentIndex2.this.searchParentView.getBackground().setAlpha(255);
                    } else {
                        FragmentIndex2.this.searchParentView.getBackground().setAlpha(y);

                    }


                }
            });


            // Order matters because enterAty switches on the tapped position. Entry 0 (nearby
            // schools) opens the map and entry 2 (points mall) the points shop, so moving an entry
            // changes where it leads.
            List<FunBean> list = new ArrayList<>();
            list.add(new FunBean(R.mipmap.h_a1, "附近学校"));
            list.add(new FunBean(R.mipmap.h_a2, "优秀作品"));
            list.add(new FunBean(R.mipmap.h_a3, "积分商城"));
            list.add(new FunBean(R.mipmap.h_a4, "舞蹈选项"));
            list.add(new FunBean(R.mipmap.h_a5, "热门活动"));
            list.add(new FunBean(R.mipmap.h_w1, "民族舞"));

            list.add(new FunBean(R.mipmap.h_w2, "芭蕾舞"));
            list.add(new FunBean(R.mipmap.h_w3, "街舞"));
            list.add(new FunBean(R.mipmap.h_w4, "现代舞"));
            list.add(new FunBean(R.mipmap.h_w5, "拉丁舞"));

            // Keeps a repeated initView from adding a second adapter and listener.
            if (null == gridAdapter) {

                customGridView.setAdapter(gridAdapter = new IndexGridAdapter(FragmentIndex2.this.getActivity(), list, R.layout.item_grid_index));

                customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long l) {

                        //加动画
                        view.startAnimation(animation1);
                        animation1.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {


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


                                enterAty(i);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });


                    }
                });
            }

        }


        /**
         * Maps grid positions 0 to 9 to screens. Positions 3 and 5 to 9 all open the mall search
         * list with no extras. Any other position does nothing.
         */
        private void enterAty(int i) {
            switch (i) {
                case 0:
                    startActivity(MapActivity.class);
                    // Called right after the start so the map slides up from below while the
                    // current screen stays put.
                    FragmentIndex2.this.getActivity().overridePendingTransition(R.anim.translate_up_to_between, R.anim.translate_none);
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

        private void initBanner(final List<BannerBean> bannerBeans, List<String> images) {
            // Releases the previous carousel first, so each refresh replaces the old image set;
            // slides change every 3000 ms.
            mBanner.releaseBanner();
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setImages(images);
            mBanner.setDelayTime(3000);
            mBanner.setBannerAnimation(Transformer.Default);
            mBanner.setIndicatorGravity(6);

            mBanner.start();
            // The listener captures this refresh's bannerBeans, so positions always index the list
            // that matches the shown images.
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                    ContentStateRefreshView.this.bannerClick(FragmentIndex2.this.getActivity(), bannerBeans, position);
                }
            });


        }


        /**
         * The link decides the target. A null link opens the whole image set at the tapped
         * position. A link without '?' opens as a web page. Otherwise the text before '?' picks a
         * route. For example, "goods?id=12" splits into "goods" and "id=12", and 12 becomes the id
         * for GoodsDetailActivity. An empty link does nothing.
         */
        private void bannerClick(Context context, List<BannerBean> bannerBeans, int position) {
            BannerBean bannerBean = bannerBeans.get(position);
            String link = bannerBean.link;


            if (null == link) {//图片
                // Built from every banner, not just the tapped one, so the image viewer can page
                // through all of them starting at position.
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < bannerBeans.size(); i++) {
                    images.add(bannerBeans.get(i).thumb);
                }

                Intent intent = new Intent(context, ImageDetailActivity.class);
                intent.putStringArrayListExtra("images", images);
                intent.putExtra("position", position);
                context.startActivity(intent);
            } else if (link.length() > 0 && !TextUtils.isEmpty(link)) {//详情
                String[] split = link.split("\\?");
                // With no '?', split returns the whole link as one part, and it opens unchanged in
                // the web page.
                if (split.length < 2) {
                    Intent intent = new Intent(context, WebDetailActivity.class);
                    intent.putExtra("bj_color", R.color.tab_area_color);
                    intent.putExtra("title", "文章详情");
                    intent.putExtra("url", bannerBean.link);
                    context.startActivity(intent);
                    return;
                }

                String s = split[0];

                // The three known routes need an "=" and an integer after it in the "?" part.
                // Otherwise the array index or Integer.valueOf throws. Any other route opens the
                // full link in WebDetailActivity.
                switch (s) {

                    // For example, "goodslist?cate=3" opens the mall list filtered by category 3.
                    case "goodslist"://商品列表 分类
                        String v = split[1];
                        String[] split1 = v.split("=");
                        int cate = Integer.valueOf(split1[1]);
                        Intent intent = new Intent(context, MallSearchListActivity.class);
                        intent.putExtra("cate", cate);
                        context.startActivity(intent);
                        break;
                    case "goods"://商品详情
                        String v1 = split[1];
                        String[] split2 = v1.split("=");
                        int merchId = Integer.valueOf(split2[1]);
                        Intent intent1 = new Intent(context, GoodsDetailActivity.class);
                        intent1.putExtra("id", merchId);
                        context.startActivity(intent1);
                        break;
                    // For example, "creditshop?id=7" opens points item 7 in CreditDetailActivity.
                    case "creditshop"://兑换详情 积分
                        String v2 = split[1];
                        String[] split3 = v2.split("=");
                        int id = Integer.valueOf(split3[1]);
                        Intent intent2 = new Intent(context, CreditDetailActivity.class);
                        intent2.putExtra("id", id);
                        context.startActivity(intent2);
                        break;
                    default:
                        // Unknown routes pass the whole link, query included, as the page URL.
                        Intent intent4 = new Intent(context, WebDetailActivity.class);
                        intent4.putExtra("bj_color", R.color.tab_area_color);
                        intent4.putExtra("title", "文章详情");
                        intent4.putExtra("url", bannerBean.link);
                        context.startActivity(intent4);
                        break;

                }


            }


        }


        @OnClick({R.id.id_see_competitions, R.id.id_see_teachers})
        void click(View view) {
            switch (view.getId()) {
                case R.id.id_see_competitions:// 历年
                    startActivity(HistoryVideoActivity.class);
                    break;

                case R.id.id_see_teachers://名师
                    startActivity(TeacherListActivity.class);
                    break;
            }


        }


        /**
         * 初始化listview
         *
         * @param list
         */
        private void initListView(final List<Merch> list) {
            // The first non-empty response creates the adapter and the row-tap listener; later
            // responses hand the new rows to refreshData.
            if (null == schoolListAdapter) {
                customListView.setAdapter(schoolListAdapter = new SchoolListAdapter(FragmentIndex2.this.getActivity(), list, R.layout.layout_item_school));
                customListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(FragmentIndex2.this.getActivity(), SchoolDetailTwoActivity.class);
                        intent.putExtra("id", list.get(i).id);
                        FragmentIndex2.this.getActivity().startActivity(intent);
                    }
                });
            } else {
                schoolListAdapter.refreshData(list);
            }
        }

        /**
         * 初始化横向的scrollview
         *
         * @param cates
         */
        private void initHorizontalScrollview(List<DanceCategory> cates) {
            // The scroll view may hold only one child, so it is emptied before the reused layout
            // is added back at the end. The layout is created once, emptied and refilled with one
            // inflated item per category.
            this.horizontalScrollView.removeAllViews();

            if (null == linearLayout) {
                linearLayout = new LinearLayout(FragmentIndex2.this.getActivity());
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                rightLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                defLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rightLp.rightMargin = UIUtils.dp2px(5.0F);
            }
            linearLayout.removeAllViews();
            // 创建组件
            for (int i = 0; i < cates.size(); i++) {
                DanceCategory danceCategory = cates.get(i);
                View view = UIUtils.inflater(R.layout.layout_item_horizontal);
                ImageView logo = (ImageView) view.findViewById(R.id.id_logo);
                TextView title = (TextView) view.findViewById(R.id.id_title);
                GlideUtils.load(danceCategory.advimg, logo);
                title.setText(danceCategory.name);

                // The last item gets defLp so no margin trails it; three categories get right
                // margins of 5dp, 5dp and 0.
                if (i == cates.size() - 1) {
                    this.linearLayout.addView(view, this.defLp);
                } else {
                    this.linearLayout.addView(view, this.rightLp);
                }

                // Every item opens the mall list without passing its category, so all items lead
                // to the same screen.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(FragmentIndex2.this.getActivity(), MallSearchListActivity.class);
                        FragmentIndex2.this.getActivity().startActivity(intent);
                    }
                });
            }

            horizontalScrollView.addView(linearLayout);
        }

    }


}
