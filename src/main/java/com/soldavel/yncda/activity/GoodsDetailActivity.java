/*
 * Shows one goods item whose id comes from the int "id" intent extra. The activity adjusts its top
 * bar and places a ContentView (a BaseStateLayout) in its content frame. ContentView posts the
 * detail request, and on success refreshUi fills the banner, texts, labels, tabs and WebView, then
 * starts the recommendation request, indexes spec prices from the raw JSON and builds the bottom
 * sheet for spec, quantity, add-to-cart and buy. Fields such as stock, total, optionid, haveSpec
 * and the selection maps are written by the sheet listeners and read by addCart and onceBuy. The
 * back key closes the sheet first, then steps back through WebView history.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.Comments;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.bean.SpecBean;
import com.soldavel.yncda.bean.popbena.GoodsOption;
import com.soldavel.yncda.bean.popbena.Item;
import com.soldavel.yncda.bean.popbena.ObjItem;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CheckStateTextView;
import com.soldavel.yncda.custom.CircleImageView;
import com.soldavel.yncda.custom.CustomeScrollView;
import com.soldavel.yncda.custom.FlowLayout;
import com.soldavel.yncda.utils.GlideImageLoader;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.soldavel.yncda.configure.Constant;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.id_top_bar)
    LinearLayout topBarLinear;
    @BindView(R.id.id_base_title_tv)
    TextView titleTv;
    @BindView(R.id.content)
    FrameLayout frameLayout;
    @BindView(R.id.id_base_back_iv)
    ImageView backIv;

    /**
     * Assigned in initTopBar; onKeyDown checks it for null before reaching into it.
     */
    private ContentView contnetView;

    @Override
    protected void statueBar() {
        // An alpha of 0 makes the status bar fully transparent, so the content draws under it;
        // initTopBar compensates with extra height and top padding.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    protected void initView() {
        initTopBar();
    }

    private void initTopBar() {
        // From KitKat on, the bar sits under the transparent status bar, so it grows by the status
        // bar height and is padded down by the same amount; for example, a 48 px bar with a 24 px
        // status bar becomes 72 px with its content starting 24 px down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topBarLinear.getLayoutParams();
            layoutParams.height += UIUtils.getStateBarHeight();
            topBarLinear.setPadding(0, UIUtils.getStateBarHeight(), 0, 0);
            topBarLinear.setLayoutParams(layoutParams);
        }
        // The ContentView is built only after the top bar is sized, and goes into the activity's
        // content frame beneath it.
        contnetView = new ContentView(this);
        frameLayout.addView(contnetView);
    }

    @OnClick(R.id.id_base_back_iv)
    void click(View view) {
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in a fixed order: an open bottom sheet closes first, then the WebView
        // steps back if it has history, and only then does the default handling run; returning
        // true consumes the key.
        if (contnetView != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK && contnetView.bottomsheet != null && contnetView.bottomsheet.isSheetShowing()) {
                contnetView.bottomsheet.dismissSheet();
                return true;
            } else if (contnetView.mWebView != null && KeyEvent.KEYCODE_BACK == keyCode && contnetView.mWebView.canGoBack()) {
                contnetView.mWebView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super; mBanner is bound with the view, but mWebView stays null until a detail
        // response has been applied, hence both null checks.
        if (contnetView.mBanner != null) {
            contnetView.mBanner.stopAutoPlay();
        }
        if (contnetView.mWebView != null) {
            contnetView.mWebView.stopLoading();
            contnetView.mWebView.destroy();
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_goods_detail;
    }


    /**
     * Holds the page body and all of its state; its view fields are filled by
     * GoodsDetailActivity$ContentView_ViewBinding from the layout given by layoutId.
     */
    class ContentView extends BaseStateLayout {


        @BindView(R.id.id_scrollview)
        CustomeScrollView customeScrollView;
        @BindView(R.id.bottomsheet)
        BottomSheetLayout bottomsheet;
        @BindView(R.id.banner)
        Banner mBanner;
        @BindView(R.id.id_goods_name_tv)
        TextView goodsNameTv;
        @BindView(R.id.id_goods_detail_tv)
        TextView subtitleTv;
        @BindView(R.id.id_ty_tv)
        TextView expressTv;
        @BindView(R.id.id_goods_xiaolian)
        TextView salesTv;
        @BindView(R.id.id_address_tv)
        TextView addressTv;
        @BindView(R.id.id_sale_price_tv)
        TextView salePriceTv;
        @BindView(R.id.id_real_prie_tv)
        TextView realPriceTv;
        @BindView(R.id.id_collect_tv)
        TextView collectTv;
        @BindView(R.id.flowlayout)
        FlowLayout flowLayout;
        @BindView(R.id.id_tablayout)
        TabLayout tabLayout;
        @BindView(R.id.id_center_content)
        FrameLayout frameLayoutContent;

        @BindView(R.id.id_horizontal_scroll)
        HorizontalScrollView horizontalScrollView;

        /**
         * Created in refreshUi; null before the first successful detail response.
         */
        private WebView mWebView;

        /**
         * Stays 0 when the response has no merch object, and that 0 is what the shop button then
         * sends.
         */
        private int merch_id;
        private View cartSheetView;
        /**
         * Maps a normalised spec key (item ids sorted ascending and joined by "_", for example
         * "3_12") to the price, stock and optionid of that combination.
         */
        private HashMap<String, SpecBean> specIndexsHashMap = new HashMap<>();
        /**
         * The four selection maps are keyed by the spec group's index in filter_spec and hold, per
         * group, the chosen chip or image tile, its "group:item" label and its item id; a group
         * has an entry only after one of its items is tapped.
         */
        private HashMap<Integer, View> selectSpecTextViewHashMap = new HashMap<>();
        private HashMap<Integer, View> selectSpecImageViewHashMap = new HashMap<>();
        private HashMap<Integer, String> selectSpecNameHashMap = new HashMap<>();
        private HashMap<Integer, Integer> selectSpecIdHashMap = new HashMap<>();

        /**
         * Quantity in the sheet; starts at 1, and the minus button never takes it below 1.
         */
        private int total = 1;
        /**
         * Constant.INIT_VAULE marks "no spec combination resolved"; addCart and onceBuy refuse to
         * continue with it while haveSpec is true.
         */
        private int optionid = Constant.INIT_VAULE;
        private boolean haveSpec = false;
        /**
         * Starts as goods.total and is replaced by a resolved combination's stock; the plus button
         * and the stock checks in addCart and onceBuy read it.
         */
        private int stock;
        private boolean canbuy;
        private boolean canAddCart;
        private CommentsPage commentsPage;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void startLoadData() {
            // Both the first load and a retry go through the same request, so any change to
            // loading applies to both.
            requestNetData();
        }

        @Override
        protected void reload() {
            requestNetData();
        }

        @Override
        protected void initSuccessView() {
            // Fades the top bar in as the page scrolls: while scrollY is 0 to 255 it is used
            // directly as the background alpha and scaled for the title, so scrollY 128 gives
            // alpha 128 and a title alpha of about 0.5. From 100 on, the status bar switches to
            // light mode with a black back icon; below 100 it reverts.
            customeScrollView.setIonScrollListener(new CustomeScrollView.IonScrollListener() {
                @Override
                public void onScroll(int scrollY) {
                    topBarLinear.setBackgroundColor(getResources().getColor(R.color.white));
                    titleTv.setTextColor(getResources().getColor(R.color.black));

                    if (scrollY <= 255) {
                        topBarLinear.getBackground().setAlpha(scrollY);
                        titleTv.setAlpha(scrollY / 255f);
                    }
                    if (scrollY >= 100) {
                        StatusBarUtil.setLightMode(GoodsDetailActivity.this);
                        backIv.setImageResource(R.mipmap.black_back);
                    } else {
                        StatusBarUtil.setDarkMode(GoodsDetailActivity.this);
                        backIv.setImageResource(R.mipmap.tg_fh);
                    }
                }
            });
        }

        private void requestNetData() {
            // Tagged with the activity and sends only the goods id; showSuccessView runs on any
            // HTTP success, before the body's result code is checked, so a failing result code
            // replaces it via setErrorTextContent.
            NetRequest.getStringPostRequest(Urls.URL_GOODS_DDETIAl)
                    .tag(GoodsDetailActivity.this)
                    .params("id", getIntent().getIntExtra("id", 0))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            showSuccessView();

                            JsonUtils.parasJson(response.body(), GoodsDetailActivity.this, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        String data = jsonObject.getString("data");
                                        Gson gson = new Gson();
                                        Goods goods = gson.fromJson(data, Goods.class);

                                        // The raw json is passed along as well because the spec
                                        // price table is read directly from it in
                                        // parasShopDetailSpec rather than from the Goods bean.
                                        refreshUi(goods, json);
                                    } catch (JSONException e) {
                                        // A malformed body is only printed here; the success view
                                        // stays visible with nothing filled in.
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void resultCodeFalse(String json) {
                                    setErrorTextContent(json);
                                }
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);

                            // Only the HTTP status code is passed on; the body of a failed
                            // response is not read.
                            showError(response.code());
                        }
                    });
        }

        /**
         * Applies one Goods to the page. Cached fields come first, then the banner, texts and
         * labels, then tabs and the WebView. Last come the recommendation request, the spec index
         * and the bottom sheet; the sheet listeners read specIndexsHashMap only when tapped, so it
         * is filled before any lookup can happen.
         */
        private void refreshUi(final Goods goods, final String json) {
            if (goods.merch != null) {
                merch_id = goods.merch.id;
            }
            // These three values gate the sheet: canbuy and canAddCart decide whether the buttons
            // act, and stock bounds the quantity until a spec combination replaces it.
            stock = goods.total;
            canbuy = goods.canbuy;
            canAddCart = goods.canAddCart;

            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setImages(goods.thumbs);
            int time = 3000;
            mBanner.setDelayTime(time);
            mBanner.setBannerAnimation(Transformer.CubeOut);
            mBanner.setIndicatorGravity(6);
            mBanner.start();

            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent(mContext, ImageDetailActivity.class);
                    intent.putExtra("position", position);
                    // The cast relies on Gson building List fields as ArrayList; the tapped
                    // position tells the image screen which picture to open first.
                    intent.putStringArrayListExtra("images", (ArrayList<String>) goods.thumbs);
                    mContext.startActivity(intent);

                    overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                }
            });
            goodsNameTv.setText(goods.title);

            // The subtitle is hidden when empty, but its text is still set, so the view stays
            // consistent if it is shown again.
            if (TextUtils.isEmpty(goods.subtitle)) {
                subtitleTv.setVisibility(View.GONE);
            }
            subtitleTv.setText(goods.subtitle);
            expressTv.setText("快递:" + goods.dispatch);
            salesTv.setText("月销量:" + goods.sales + goods.unit);
            addressTv.setText(goods.province + "-" + goods.city);
            salePriceTv.setText("￥" + goods.marketprice);
            realPriceTv.setText("￥" + goods.productprice);
            // Both prices arrive as strings and are parsed here; a non-numeric value throws
            // NumberFormatException, which nothing in this method catches. When the sale price is
            // not below the original, the struck-through original is hidden, for example 129
            // versus 99 is shown, 99 versus 99 is not.
            double sale = Double.valueOf(goods.marketprice);
            double real = Double.valueOf(goods.productprice);
            if (sale >= real) {
                realPriceTv.setVisibility(View.GONE);
            } else {
                realPriceTv.setVisibility(View.VISIBLE);
            }
            // setFlags replaces the paint's whole flag set, so anti-aliasing is set again together
            // with the strike-through.
            realPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            if (goods.label != null && goods.label.size() > 0) {
                // Each label chip gets its own random colour; nextInt(255) yields 0 to 254 per
                // channel, so pure 255 components never occur.
                Random random = new Random();
                for (int i = 0; i < goods.label.size(); i++) {
                    int nextInt = random.nextInt(255);
                    int nextInt1 = random.nextInt(255);
                    int nextInt2 = random.nextInt(255);
                    int rgb = Color.rgb(nextInt, nextInt1, nextInt2);
                    CheckStateTextView checkStateTextView = new CheckStateTextView(mContext, rgb, Color.WHITE, 10, UIUtils.dp2px(10), UIUtils.dp2px(3));
                    checkStateTextView.setText(goods.label.get(i));

                    flowLayout.addView(checkStateTextView);
                }
            }


            // Tab 0 shows the WebView and tab 1 the comments. The first tab added to an empty
            // TabLayout becomes selected before the listener exists, so no callback fires for it;
            // that is why the WebView is also added directly further down.
            tabLayout.addTab(tabLayout.newTab().setText("商品详情"));
            tabLayout.addTab(tabLayout.newTab().setText("用户评论"));

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The content frame holds one page at a time; the comments page is built on
                    // first selection and then reused, while the WebView instance is the one
                    // created below.
                    frameLayoutContent.removeAllViews();
                    int position = tab.getPosition();
                    if (position == 0) {
                        frameLayoutContent.addView(mWebView);
                    } else if (position == 1) {
                        if (commentsPage == null) {
                            commentsPage = new CommentsPage(mContext, goods.comments);
                        }
                        frameLayoutContent.addView(commentsPage);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Only isfavorite 1 shows the filled icon; any other value shows the outline one.
            if (goods.isfavorite == 1) {
                updateCollectTvState(true);
            } else {
                updateCollectTvState(false);
            }

            collectTv.setGravity(Gravity.CENTER);

            // The WebView must exist before the tab listener can add it; the detail page URL is
            // the base URL followed by the goods id.
            mWebView = new WebView(mContext);
            initWebView(Urls.URL_GOODS_DETAIL + getIntent().getIntExtra("id", 0));
            frameLayoutContent.addView(mWebView);

            requestGuessYouLoveData();

            parasShopDetailSpec(json);

            // The sheet is built last, and cartSheetView stays null until then, which is what the
            // add-to-cart and buy buttons check before opening it.
            createBottomCartSheetView(goods);
        }


        /**
         * Reads data.goodsoption.spec_goods_price, whose keys are item ids joined by "_", and
         * stores each entry under a key with the ids in ascending order, so "12_3" and "3_12" both
         * become "3_12". A missing object along that path throws JSONException, which is printed
         * and leaves the map empty or partly filled.
         */
        private void parasShopDetailSpec(String json) {

            try {
                JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                JSONObject goodsoptionJsonObject = jsonObject.getJSONObject("goodsoption");
                JSONObject specItemJson = goodsoptionJsonObject.getJSONObject("spec_goods_price");
                Iterator<String> iterator = specItemJson.keys();

                Gson gson = new Gson();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    JSONObject o = specItemJson.getJSONObject(next);
                    SpecBean specBean = gson.fromJson(o.toString(), SpecBean.class);
                    // combined keys are stored with their ids sorted so lookups match any selection order
                    if (next.contains("_")) {
                        String[] indexStr = next.split("_");
                        int[] indexArray = new int[indexStr.length];
                        for (int i = 0; i < indexStr.length; i++) {
                            // Every part of a combined key must be an integer; Integer.valueOf
                            // throws NumberFormatException otherwise.
                            indexArray[i] = Integer.valueOf(indexStr[i]);
                        }
                        Arrays.sort(indexArray);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < indexArray.length; i++) {
                            if (i == 0) {
                                stringBuilder.append(indexArray[0]);
                            } else {
                                stringBuilder.append("_").append(indexArray[i]);
                            }
                        }
                        specIndexsHashMap.put(stringBuilder.toString(), specBean);
                    } else {
                        // A single-id key such as "7" needs no sorting, and it matches the key
                        // built after a selection in a one-group spec.
                        specIndexsHashMap.put(next, specBean);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        /**
         * Switches the collect button between a coloured filled heart and a grey outline heart.
         * setCompoundDrawables draws a drawable at the bounds it already has, so each icon is
         * given its intrinsic size first; without that it would be drawn at zero size.
         */
        private void updateCollectTvState(boolean isCollect) {
            if (isCollect) {
                collectTv.setTextColor(mContext.getResources().getColor(R.color.tab_shop_color));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_red_love);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                collectTv.setCompoundDrawables(null, drawable, null, null);
            } else {
                collectTv.setTextColor(mContext.getResources().getColor(R.color.tv_b_gray_color));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_gray_love);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                collectTv.setCompoundDrawables(null, drawable, null, null);
            }
        }

        @OnClick({R.id.id_shop_tv, R.id.id_add_cart_tv, R.id.id_bay_tv, R.id.id_collect_tv})
        void click(View view) {
            switch (view.getId()) {
                case R.id.id_collect_tv:
                    collect();
                    break;
                case R.id.id_shop_tv:
                    // merch_id is 0 when the goods had no merch object.
                    Intent intent = new Intent(GoodsDetailActivity.this, ShopDetailActivity.class);
                    intent.putExtra("id", merch_id);
                    mContext.startActivity(intent);
                    break;
                case R.id.id_add_cart_tv:
                    if (!canAddCart) {
                        ToasUtils.showToastMessage("该商品不可加入购物车");
                        return;
                    }
                    if (!MySharedPreferences.isLogin()) {
                        // Without login the sheet never opens; confirming the dialog opens
                        // LoginActivity, and the user must tap again after returning.
                        SelectDialog.show(mContext, "未登录", "请先登陆?", "好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(LoginActivity.class);
                            }
                        }, "取消", null).setCanCancel(true);
                        return;
                    }


                    // cartSheetView is null until a detail response has been applied, so taps
                    // before that do nothing.
                    if (cartSheetView == null) {
                        return;
                    }
                    if (bottomsheet.isSheetShowing()) {
                        bottomsheet.dismissSheet();
                    } else {
                        bottomsheet.showWithSheetView(cartSheetView);
                    }
                    break;
                case R.id.id_bay_tv:
                    if (!canbuy) {
                        ToasUtils.showToastMessage("该商品不支持购买");
                        return;
                    }
                    if (!MySharedPreferences.isLogin()) {
                        SelectDialog.show(mContext, "未登录", "请先登陆?", "好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(LoginActivity.class);
                            }
                        }, "取消", null).setCanCancel(true);
                        return;
                    }
                    if (cartSheetView == null) {
                        return;
                    }
                    if (bottomsheet.isSheetShowing()) {
                        bottomsheet.dismissSheet();
                    } else {
                        bottomsheet.showWithSheetView(cartSheetView);
                    }
                    break;
            }
        }

        /**
         * Requires login, then posts the goods id and sets the icon from data.isfavorite in the
         * reply. Only 1 and 0 change the icon, and a failing result code or a network error leaves
         * it as it was.
         */
        private void collect() {
            if (!MySharedPreferences.isLogin()) {
                SelectDialog.show(mContext, "未登录", "登录后方可收藏该商品?", "好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(LoginActivity.class);
                    }
                }, "取消", null).setCanCancel(true);
                return;
            }


            NetRequest.getStringPostRequest(Urls.URL_GOODS_COLLECT)
                    .tag(GoodsDetailActivity.this)
                    .params("id", getIntent().getIntExtra("id", 0))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            JsonUtils.parasJson(response.body(), GoodsDetailActivity.this, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                        int isfavorite = dataJsonObject.getInt("isfavorite");
                                        if (isfavorite == 1) {
                                            updateCollectTvState(true);
                                        } else if (isfavorite == 0) {
                                            updateCollectTvState(false);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void resultCodeFalse(String json) {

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
         * Builds the sheet shown by the add-to-cart and buy buttons. It has the goods image and
         * price, then one row per spec group from goodsoption.filter_spec, then a quantity row,
         * and its own add-to-cart and buy buttons. Spec taps update the shared selection maps,
         * optionid and stock, which the quantity buttons, addCart and onceBuy read later.
         */
        private void createBottomCartSheetView(final Goods goods) {
            cartSheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_cart_botm, null);
            RoundedImageView roundedImageView = cartSheetView.findViewById(R.id.id_shop_logo);

            GlideUtils.load(goods.thumb, roundedImageView);

            final TextView priceTv = cartSheetView.findViewById(R.id.id_price_tv);
            final TextView stockTv = cartSheetView.findViewById(R.id.id_stock_tv);
            final TextView specTv = cartSheetView.findViewById(R.id.id_spec_tv);
            priceTv.setText("￥" + goods.marketprice);

            final LinearLayout linearLayoutSheetView = cartSheetView.findViewById(R.id.id_bottomsheet_ll);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            ScrollView scrollView = cartSheetView.findViewById(R.id.id_sc);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            // The spec area is capped at half the screen height, for example 960 px on a 1920 px
            // display.
            layoutParams.height = metrics.heightPixels / 2;
            scrollView.setLayoutParams(layoutParams);

            GoodsOption goodsoption = goods.goodsoption;
            if (goodsoption != null) {
                final List<ObjItem> filter_spec = goodsoption.filter_spec;
                if (filter_spec != null && filter_spec.size() > 0) {
                    // haveSpec is set only when filter_spec is non-empty; from then on addCart and
                    // onceBuy need a resolved optionid.
                    haveSpec = true;
                    for (int i = 0; i < filter_spec.size(); i++) {
                        final ObjItem objItem = filter_spec.get(i);

                        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_item, null);
                        TextView titleTv = view.findViewById(R.id.title);
                        titleTv.setText(objItem.title);
                        FlowLayout flowlayout = (FlowLayout) view.findViewById(R.id.flowlayout);

                        List<Item> items = objItem.item;
                        if (items != null && items.size() > 0) {
                            for (int j = 0; j < items.size(); j++) {
                                final Item item = items.get(j);
                                // finalI is this group's index and is the key every selection map
                                // uses, so a new pick replaces the earlier pick of the same group
                                // only.
                                final int finalI = i;
                                // Items whose trimmed thumb is longer than one character get an
                                // image tile; all others, including an empty or blank thumb, get a
                                // text chip.
                                if (item.thumb.trim().length() > 1) {
                                    View imgItemView = LayoutInflater.from(mContext).inflate(R.layout.flow_item_img, null);
                                    ImageView iv = imgItemView.findViewById(R.id.id_iv);
                                    TextView tv = imgItemView.findViewById(R.id.id_name);
                                    GlideUtils.load(item.thumb, iv);
                                    tv.setText(item.title);

                                    flowlayout.addView(imgItemView);

                                    imgItemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // Clears the highlight from whatever was selected
                                            // before in this group, whether a text chip or an
                                            // image tile, then marks the tapped tile with a red
                                            // border and red name.
                                            CheckStateTextView preCheckStateTextView = (CheckStateTextView) selectSpecTextViewHashMap.get(finalI);
                                            if (preCheckStateTextView != null) {
                                                preCheckStateTextView.setShape(Color.parseColor("#F2F2F2"), Color.GRAY);
                                            }

                                            View preImageView = selectSpecImageViewHashMap.get(finalI);

                                            if (preImageView != null) {
                                                LinearLayout idLogoLl = (LinearLayout) preImageView.findViewById(R.id.id_logo_ll);
                                                idLogoLl.setBackgroundResource(R.drawable.border_black_shape);
                                                TextView idNameTv = preImageView.findViewById(R.id.id_name);
                                                idNameTv.setTextColor(Color.GRAY);
                                            }


                                            LinearLayout preBackgroundRedLl = (LinearLayout) view.findViewById(R.id.id_logo_ll);
                                            preBackgroundRedLl.setBackgroundResource(R.drawable.border_red_shape);
                                            TextView preColorRedTv = view.findViewById(R.id.id_name);
                                            preColorRedTv.setTextColor(mContext.getResources().getColor(R.color.color_pink_red));


                                            selectSpecImageViewHashMap.put(finalI, view);


                                            selectSpecNameHashMap.put(finalI, objItem.title + ":" + item.title);
                                            selectSpecIdHashMap.put(finalI, item.id);
                                            // The sheet's header image switches to the tapped
                                            // item's thumb.
                                            GlideUtils.load(item.thumb, roundedImageView);


                                            // The maps are keyed 0 to n-1, so their size equals
                                            // the group count only once every group has a pick;
                                            // the label is then built in group order and the
                                            // lookup key from the sorted ids. For example, colour
                                            // id 12 and size id 3 give the key "3_12", which is
                                            // the form parasShopDetailSpec stored.
                                            if (selectSpecIdHashMap.size() == filter_spec.size()) {
                                                StringBuilder stringBuffer = new StringBuilder();
                                                for (int i = 0; i < selectSpecNameHashMap.size(); i++) {
                                                    String name = selectSpecNameHashMap.get(i);
                                                    stringBuffer.append(name + " ");
                                                }
                                                specTv.setText(stringBuffer.toString());


                                                int[] nameArray = new int[selectSpecIdHashMap.size()];
                                                for (int i = 0; i < selectSpecIdHashMap.size(); i++) {
                                                    nameArray[i] = selectSpecIdHashMap.get(i);
                                                }
                                                Arrays.sort(nameArray);
                                                StringBuilder stringBuilder = new StringBuilder();
                                                for (int i = 0; i < nameArray.length; i++) {
                                                    if (i == 0) {
                                                        stringBuilder.append(nameArray[0]);
                                                    } else {
                                                        stringBuilder.append("_").append(nameArray[i]);
                                                    }
                                                }

                                                SpecBean specBean = specIndexsHashMap.get(stringBuilder.toString());
                                                // A combination missing from the price table clears
                                                // optionid and returns, leaving the previous price,
                                                // stock text and stock value in place.
                                                if (specBean == null) {
                                                    optionid = Constant.INIT_VAULE;
                                                    return;
                                                }
                                                priceTv.setText("￥" + specBean.marketprice);
                                                stockTv.setVisibility(View.VISIBLE);
                                                stockTv.setText("库存:" + specBean.stock);

                                                // These two values feed addCart, onceBuy and the
                                                // plus button, so the quantity limit follows the
                                                // chosen combination.
                                                optionid = specBean.optionid;
                                                stock = specBean.stock;

                                            }

                                        }
                                    });
                                } else {
                                    // Text chips follow the same steps as image tiles: reset the
                                    // group's previous pick, highlight this one, record it, and
                                    // resolve the combination once every group has a pick.
                                    CheckStateTextView checkStateTextView = new CheckStateTextView(mContext, Color.parseColor("#F2F2F2"), Color.GRAY, 10, UIUtils.dp2px(10), UIUtils.dp2px(3));
                                    checkStateTextView.setText(item.title);

                                    flowlayout.addView(checkStateTextView);
                                    checkStateTextView.setITvClickListener(new CheckStateTextView.ITvClickListener() {
                                        @Override
                                        public void tvClick(CheckStateTextView checkStateTextView) {

                                            View preImageView = selectSpecImageViewHashMap.get(finalI);
                                            if (preImageView != null) {
                                                LinearLayout idLogoLl = (LinearLayout) preImageView.findViewById(R.id.id_logo_ll);
                                                idLogoLl.setBackgroundResource(R.drawable.border_black_shape);
                                                TextView idNameTv = preImageView.findViewById(R.id.id_name);
                                                idNameTv.setTextColor(Color.GRAY);
                                            }


                                            CheckStateTextView preCheckedTv = (CheckStateTextView) selectSpecTextViewHashMap.get(finalI);
                                            if (preCheckedTv != null) {
                                                preCheckedTv.setShape(Color.parseColor("#F2F2F2"), Color.GRAY);
                                            }

                                            int color = mContext.getResources().getColor(R.color.color_pink_red);
                                            checkStateTextView.setShape(color, Color.WHITE);

                                            selectSpecTextViewHashMap.put(finalI, checkStateTextView);
                                            selectSpecNameHashMap.put(finalI, objItem.title + ":" + item.title);
                                            selectSpecIdHashMap.put(finalI, item.id);


                                            if (selectSpecIdHashMap.size() == filter_spec.size()) {
                                                StringBuilder stringBuffer = new StringBuilder();
                                                for (int i = 0; i < selectSpecNameHashMap.size(); i++) {
                                                    String name = selectSpecNameHashMap.get(i);
                                                    stringBuffer.append(name + " ");
                                                }
                                                specTv.setText(stringBuffer.toString());


                                                int[] nameArray = new int[selectSpecIdHashMap.size()];
                                                for (int i = 0; i < selectSpecIdHashMap.size(); i++) {
                                                    nameArray[i] = selectSpecIdHashMap.get(i);
                                                }
                                                Arrays.sort(nameArray);
                                                StringBuilder stringBuilder = new StringBuilder();
                                                for (int i = 0; i < nameArray.length; i++) {
                                                    if (i == 0) {
                                                        stringBuilder.append(nameArray[0]);
                                                    } else {
                                                        stringBuilder.append("_").append(nameArray[i]);
                                                    }
                                                }

                                                SpecBean specBean = specIndexsHashMap.get(stringBuilder.toString());
                                                if (specBean == null) {
                                                    optionid = Constant.INIT_VAULE;
                                                    return;
                                                }
                                                priceTv.setText("￥" + specBean.marketprice);
                                                stockTv.setVisibility(View.VISIBLE);
                                                stockTv.setText("库存:" + specBean.stock);

                                                optionid = specBean.optionid;
                                                stock = specBean.stock;

                                            }

                                        }
                                    });
                                }
                            }
                        }
                        linearLayoutSheetView.addView(view);
                    }
                }
            }

            // Quantity row, added below the spec groups.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_add, null);

            final TextView reduceTv = view.findViewById(R.id.id_reduce_tv);
            final TextView countTv = view.findViewById(R.id.id_count_tv);
            final TextView addTv = view.findViewById(R.id.id_add_tv);

            reduceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count never drops below 1.
                    if (total > 1) {
                        total--;
                        countTv.setText(String.valueOf(total));
                    }
                }
            });
            addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Plus works only while total is below a non-zero stock, so with stock 5 the
                    // count stops at 5, and with stock 0 every tap shows the toast. A later spec
                    // pick can lower stock below total; addCart and onceBuy then refuse.
                    if (stock != 0 && total < stock) {
                        total++;
                        countTv.setText(String.valueOf(total));
                    } else {
                        ToasUtils.showToastMessage("库存不足");
                    }
                }
            });

            linearLayoutSheetView.addView(view);

            // The sheet's own button repeats the canAddCart check before addCart, since it can be
            // reached only after the sheet has opened.
            cartSheetView.findViewById(R.id.id_add_cart_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!canAddCart) {
                        ToasUtils.showToastMessage("该商品不可加入购物车");
                        return;
                    }

                    addCart();
                }
            });

            cartSheetView.findViewById(R.id.id_bay_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (!canbuy) {
                        ToasUtils.showToastMessage("该商品不支持购买");
                        return;
                    }

                    onceBuy();

                }
            });


        }

        /**
         * Checks run in this order: spec chosen when the goods has specs, stock not zero, quantity
         * within stock, quantity not zero. optionid is sent only for goods with specs.
         */
        private void addCart() {
            if (optionid == Constant.INIT_VAULE && haveSpec) {
                ToasUtils.showToastMessage("请选择规格");
                return;
            }
            if (stock == 0) {
                ToasUtils.showToastMessage("该商品库存为零");
                return;
            }
            if (total > stock) {
                ToasUtils.showToastMessage("库存不足");
                return;
            }
            if (total == 0) {
                ToasUtils.showToastMessage("数量至少得为一件哦");
                return;
            }
            // The dialog theme is a static setting and is set before the wait dialog is shown.
            DialogSettings.dialog_theme = 0;

            WaitDialog.show(GoodsDetailActivity.this, "商品加入购物车中...");

            PostRequest<String> postRequest = NetRequest.getStringPostRequest(Urls.URL_ADD_CART)
                    .tag(GoodsDetailActivity.this)
                    .params("id", getIntent().getIntExtra("id", 0))
                    .params("total", total);
            // optionid is sent only for goods with specs; goods without specs are added by id and
            // quantity alone.
            if (haveSpec) {
                postRequest.params("optionid", optionid);
            }
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    // On any HTTP success the sheet and the wait dialog close before the result
                    // code is read, and the outcome is then shown as a tip.
                    bottomsheet.dismissSheet();

                    WaitDialog.dismiss();

                    JsonUtils.parasJson(response.body(), GoodsDetailActivity.this, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String json) {

                            TipDialog.show(GoodsDetailActivity.this, "加入购物车成功", 0, 2);
                        }

                        @Override
                        public void resultCodeFalse(String json) {
                            TipDialog.show(GoodsDetailActivity.this, json, 0, 1);
                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);

                    bottomsheet.dismissSheet();

                    WaitDialog.dismiss();
                    // After an error the network toast appears only when there is no connection;
                    // other HTTP failures close the dialogs without a message.
                    if (!NetworkUtil.checkedNetWork(GoodsDetailActivity.this)) {
                        ToasUtils.showToastMessage("网络异常!请连接成功后重试");
                    }
                }
            });
        }


        /**
         * Runs the same four checks as addCart, then closes the sheet and opens
         * CommitOrderActivity with goodsid and total. The haveSpec and optionid extras are added
         * only for goods with specs, so the next screen sees no haveSpec extra otherwise.
         */
        private void onceBuy() {
            if (optionid == Constant.INIT_VAULE && haveSpec) {
                ToasUtils.showToastMessage("请选择规格");
                return;
            }
            if (stock == 0) {
                ToasUtils.showToastMessage("该商品库存为零");
                return;
            }
            if (total > stock) {
                ToasUtils.showToastMessage("库存不足");
                return;
            }
            if (total == 0) {
                ToasUtils.showToastMessage("数量至少得为一件哦");
                return;
            }
            bottomsheet.dismissSheet();
            Intent intent = new Intent(GoodsDetailActivity.this, CommitOrderActivity.class);
            intent.putExtra("goodsid", getIntent().getIntExtra("id", 0));
            if (haveSpec) {
                intent.putExtra("haveSpec", true);
                intent.putExtra("optionid", optionid);
            }
            intent.putExtra("total", total);
            mContext.startActivity(intent);
        }

        /**
         * Fills the horizontal recommendation row from the data array of this request. Each card
         * is one third of the screen wide, for example 360 px on a 1080 px display, and tapping it
         * opens another GoodsDetailActivity for that id. The row is cleared before the loop and
         * attached only after it, so a card missing a field throws JSONException and leaves the
         * row empty.
         */
        private void requestGuessYouLoveData() {
            NetRequest.getStringPostRequest(Urls.URL_GOODS_RECOMMEND)
                    .tag(GoodsDetailActivity.this)
                    .params("goodsid", getIntent().getIntExtra("id", 0))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        if (jsonArray != null && jsonArray.length() > 0) {


                                            LinearLayout linearLayout = new LinearLayout(mContext);
                                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                            horizontalScrollView.removeAllViews();
                                            DisplayMetrics metrics = new DisplayMetrics();
                                            getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tueijing, null);
                                                ImageView iv = view.findViewById(R.id.id_iv);
                                                TextView titleTv = view.findViewById(R.id.id_title_tv);
                                                TextView priceTv = view.findViewById(R.id.id_price_tv);


                                                GlideUtils.load(jsonObject1.getString("thumb"), iv);
                                                titleTv.setText(jsonObject1.getString("title"));
                                                priceTv.setText("￥" + jsonObject1.getString("marketprice"));
                                                final int id = jsonObject1.getInt("id");
                                                linearLayout.addView(view);
                                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                                                layoutParams.width = metrics.widthPixels / 3;
                                                view.setLayoutParams(layoutParams);

                                                view.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(GoodsDetailActivity.this, GoodsDetailActivity.class);
                                                        intent.putExtra("id", id);
                                                        mContext.startActivity(intent);
                                                    }
                                                });
                                            }
                                            horizontalScrollView.addView(linearLayout);

                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void resultCodeFalse(String json) {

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
         * Loads the detail page at an initial scale of 50 percent with zoom and JavaScript on.
         * Every link followed is loaded in this same WebView, so its history grows, and onKeyDown
         * walks back through it before leaving the screen.
         */
        private void initWebView(String url) {
            mWebView.loadUrl(url);
            WebSettings webSettings = mWebView.getSettings();
            mWebView.setInitialScale(50);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    mWebView.loadUrl(url);
                    return true;
                }

            });
        }


        /**
         * Renders an HTML string with no base URL in a single column at font size 11; links tapped
         * in it also stay inside this WebView.
         */
        private void showWebView(String html) {
            mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            mWebView.requestFocus();
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    webView.loadUrl(url);
                    return true;
                }
            });
            webSettings.setDefaultFontSize(11);
        }


        @Override
        protected int layoutId() {
            return R.layout.layout_goods_detail;
        }


        /**
         * Lists at most the first three comments and then a link to all comments, or shows the
         * no-comment layout when the list is null or empty.
         */
        class CommentsPage extends LinearLayout {

            public CommentsPage(@NonNull Context context, List<Comments> comments) {
                super(context);

                init(context, comments);

            }

            private void init(Context context, List<Comments> comments) {
                if (comments == null || comments.size() <= 0) {
                    LayoutInflater.from(context).inflate(R.layout.layout_no_comment, this, true);
                    return;
                }

                for (int i = 0; i < comments.size(); i++) {
                    // With five comments, indexes 0 to 2 are added and the loop stops at 3; with
                    // two, both are added and the loop simply ends.
                    if (i == 3) {
                        break;
                    }
                    final Comments comments1 = comments.get(i);
                    View view = LayoutInflater.from(context).inflate(R.layout.item_comment, this, false);
                    CircleImageView profileIv = (CircleImageView) view.findViewById(R.id.id_commen_profile_image);
                    TextView nickNameTv = (TextView) view.findViewById(R.id.id_commen_nickname);
                    MaterialRatingBar ratingBar = (MaterialRatingBar) view.findViewById(R.id.id_ratingbar);
                    TextView timeTv = (TextView) view.findViewById(R.id.id_commen_time);
                    TextView contentTv = (TextView) view.findViewById(R.id.id_commen_body);
                    TextView xinTv = (TextView) view.findViewById(R.id.id_commen_xin_count);
                    HorizontalScrollView imgHorizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.id_commen_hs);

                    GlideUtils.load(comments1.headimgurl, profileIv);
                    nickNameTv.setText(comments1.nickname);
                    ratingBar.setRating(comments1.level);
                    // createtime is converted to a string and formatted with this pattern by
                    // UIUtils.timeStampToTime.
                    timeTv.setText(UIUtils.timeStampToTime(String.valueOf(comments1.createtime), "yyyy-MM-dd HH:mm"));
                    contentTv.setText(comments1.content);
                    // The count text shows the same level value that sets the rating bar.
                    xinTv.setText(String.valueOf(comments1.level));
                    if (comments1.images != null && comments1.images.size() > 0) {
                        imgHorizontalScrollView.removeAllViews();
                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        for (int j = 0; j < comments1.images.size(); j++) {
                            final int finalJ = j;
                            View view1 = LayoutInflater.from(context).inflate(R.layout.layout_image, null);
                            ImageView iv = view1.findViewById(R.id.id_iv);
                            GlideUtils.load(comments1.images.get(j), iv);

                            linearLayout.addView(view1);

                            view1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, ImageDetailActivity.class);
                                    intent.putExtra("title", "图片评论");
                                    intent.putExtra("position", finalJ);
                                    // The cast relies on Gson building the images list as an
                                    // ArrayList; the tapped index opens that picture first.
                                    intent.putStringArrayListExtra("images", (ArrayList<String>) comments1.images);
                                    context.startActivity(intent);
                                }
                            });
                        }

                        imgHorizontalScrollView.addView(linearLayout);
                    }
                    setOrientation(VERTICAL);
                    addView(view);
                    // The "see all" link follows the last comment shown: index 2 when there are
                    // three or more comments, otherwise the last index, for example 1 when there
                    // are two.
                    if (i == Math.min(comments.size(), 3) - 1) {
                        TextView tv = new TextView(context);
                        tv.setText("查看所有评论");
                        tv.setTextSize(12);
                        tv.setPadding(10, 20, 10, 30);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextColor(context.getResources().getColor(R.color.tv_gray_color));

                        tv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(GoodsDetailActivity.this, GoodsAllCommentsActivity.class);
                                // The full list is requested by the same goods id this screen was
                                // opened with.
                                intent.putExtra("id", getIntent().getIntExtra("id", 0));
                                mContext.startActivity(intent);
                            }
                        });
                        addView(tv);
                    }
                }

            }
        }
    }

}
