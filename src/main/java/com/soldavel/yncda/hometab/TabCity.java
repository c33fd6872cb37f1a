/*
 * Builds the city home tab as a pull-to-refresh page with a fixed grid of function shortcuts, an
 * image banner, a horizontal strip of recommended stores and a grid of stores. startLoadData shows
 * the content view, fills the shortcut grid and requests the index data, and pull-to-refresh and
 * reload repeat the same request. On success, the response's data object feeds the banner and
 * rebuilds the horizontal strip from scratch. It also creates the store grid adapter on first use,
 * or refreshes that adapter with the new list. Tapping a shortcut plays two scale animations in
 * turn and opens its screen when the second one ends; tapping a store opens the store detail with
 * that store's id.
 */
package com.soldavel.yncda.hometab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.LifeServiceActivity;
import com.soldavel.yncda.activity.LoginActivity;
import com.soldavel.yncda.activity.MallActivity;
import com.soldavel.yncda.activity.MemberQrCodeActivity;
import com.soldavel.yncda.activity.SecondMarketActivity;
import com.soldavel.yncda.activity.SmallAreaSearchListActivity;
import com.soldavel.yncda.activity.SmallAreaServiceActivity;
import com.soldavel.yncda.activity.StoreDetailActivity;
import com.soldavel.yncda.activity.TgActivity;
import com.soldavel.yncda.activity.YncdaShoppingActivity;
import com.soldavel.yncda.adapter.CityGridViewAdapter;
import com.soldavel.yncda.adapter.HomeTcGridAdapter;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.BannerBean;
import com.soldavel.yncda.bean.FunctionItemBean;
import com.soldavel.yncda.bean.TcRecom;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CustomBanner;
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.MessageDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields marked with BindView are assigned by TabCity_ViewBinding from the layout given by
 * layoutId; they are null before binding and again after unbind.
 */
public class TabCity extends BaseStateLayout {

    @BindView(R.id.id_city_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.id_city_content)
    LinearLayout contentLayout;

    // 开启执行GridView Item动画
    Animation animation1;
    /**
     * Second half of the shortcut tap effect: it is played on the tapped item when animation1
     * ends, and its end triggers navigation.
     */
    Animation animation2;
    @Override
    protected void initSuccessView() {
        // Load-more is turned off, so only pull-down refresh triggers a new request.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestNetData();
                // The OkGo request runs asynchronously, so the refresh header closes right after
                // the request is queued rather than when the response arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void startLoadData() {
        // The content view is shown before any response arrives, so the shortcut grid, which needs
        // no network data, is visible at once.
        showSuccessView();
        initGridView2();
        requestNetData();
    }

    @Override
    protected void reload() {
        // Retries only the network request; the shortcut grid set up in startLoadData stays as it
        // is.
        requestNetData();
    }

    @Override
    protected int layoutId() {
        return R.layout.tab_city;
    }
    @BindView(R.id.id_tc_banner)
    CustomBanner customBanner;
    @BindView(R.id.id_tc_gridview1)
    CustomGridView customGridView1;
    @BindView(R.id.id_tc_gridview2)
    CustomGridView customGridView2;
    public TabCity(@NonNull Context context) {
        super(context);
        // Both tap animations are loaded once and shared by every shortcut item; mContext comes
        // from the superclass constructor, which has already run.
        animation1 = AnimationUtils.loadAnimation(mContext,R.anim.anim_item_scale1);
        animation2 = AnimationUtils.loadAnimation(mContext,R.anim.anim_item_scale2);
    }

    /**
     * Ten-item variant of the shortcut grid whose click switch navigates at once, without
     * animation, so each case number must match the order of the list.add calls.
     */
    private void initGridView(){
        customGridView1.setSelector(new ColorDrawable(Color.TRANSPARENT));
        List<FunctionItemBean> list = new ArrayList<>();
        list.add(new FunctionItemBean(R.mipmap.home_a1,"生活服务"));
        list.add(new FunctionItemBean(R.mipmap.home_a2,"天润易购"));
        list.add(new FunctionItemBean(R.mipmap.home_a3,"商城"));
        list.add(new FunctionItemBean(R.mipmap.home_a4,"小区服务"));
        list.add(new FunctionItemBean(R.mipmap.home_a5,"团购"));
        list.add(new FunctionItemBean(R.mipmap.home_a6,"夺宝"));
        list.add(new FunctionItemBean(R.mipmap.home_a7,"房屋出租"));
        list.add(new FunctionItemBean(R.mipmap.home_a8,"二手市场"));
        list.add(new FunctionItemBean(R.mipmap.home_a9,"拍卖"));
        list.add(new FunctionItemBean(R.mipmap.home_a10,"会员卡"));
        CityGridViewAdapter adapter = new CityGridViewAdapter(mContext,list,R.layout.item_city_grid);
        customGridView1.setAdapter(adapter);
        customGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 4, 5 and 8 only show the notice dialog, and position 6 uses the
                // inherited startActivity(Class) helper. Position 9 opens the member QR code
                // screen, or the login screen when logged out.
                switch (position) {
                    case 0: {
                        Intent intent = new Intent(mContext, LifeServiceActivity.class);
                        mContext.startActivity(intent);
                    }
                    break;

                    case 1:{
                        Intent intent = new Intent(mContext, YncdaShoppingActivity.class);
                        mContext.startActivity(intent);
                    }
                    break;

                    case 2: {
                        Intent intent = new Intent(mContext, MallActivity.class);
                        mContext.startActivity(intent);
                        break;
                    }
                    case 3: {
                        Intent intent = new Intent(mContext, SmallAreaServiceActivity.class);
                        mContext.startActivity(intent);
                    }
                    break;

                    case 4: {
                        show();
                    }
                    break;

                    case 5:{
                        show();
                    }
                    break;

                    case 6: {
                        startActivity(SmallAreaSearchListActivity.class);
                    }
                    break;

                    case 7: {
                        Intent intent = new Intent(mContext, SecondMarketActivity.class);
                        mContext.startActivity(intent);
                    }
                    break;

                    case 8: {
                        show();
                    }
                    break;

                    case 9: {

                        // The cast to Activity for overridePendingTransition requires this view to
                        // be created with an Activity context; the QR screen and the login screen
                        // each slide in with their own enter animation.
                        if (MySharedPreferences.isLogin()) {
                            Intent intent = new Intent(mContext, MemberQrCodeActivity.class);
                            mContext.startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.translate_up_to_between, R.anim.translate_none);
                        } else {

                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                        }
                    }
                    break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Eight-item shortcut grid used by startLoadData; it drops the home_a6 and home_a9 entries, so
     * positions shift against the ten-item list, e.g. the rental entry is index 5 here and index 6
     * there.
     */
    private void initGridView2() {
        customGridView1.setSelector(new ColorDrawable(Color.TRANSPARENT));
        List<FunctionItemBean> list = new ArrayList<>();
        list.add(new FunctionItemBean(R.mipmap.home_a1,"生活服务"));
        list.add(new FunctionItemBean(R.mipmap.home_a2,"天润易购"));
        list.add(new FunctionItemBean(R.mipmap.home_a3,"商城"));
        list.add(new FunctionItemBean(R.mipmap.home_a4,"小区服务"));
        list.add(new FunctionItemBean(R.mipmap.home_a5,"团购"));
        list.add(new FunctionItemBean(R.mipmap.home_a7,"房屋出租"));
        list.add(new FunctionItemBean(R.mipmap.home_a8,"二手市场"));
        list.add(new FunctionItemBean(R.mipmap.home_a10,"会员卡"));
        CityGridViewAdapter adapter = new CityGridViewAdapter(mContext,list,R.layout.item_city_grid);
        customGridView1.setAdapter(adapter);
        customGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The listeners are set after startAnimation but before the first frame runs, so
                // they still receive the end event. Because both Animation objects are shared,
                // each tap replaces the listeners, which then capture the latest view and
                // position.
                view.startAnimation(animation1);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Chains the second scale animation onto the same item view once the first
                        // finishes.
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
                        // Navigation waits for both animation steps and uses the position captured
                        // from the tapped item.
                        enterAty(position);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

    }

    /**
     * Maps a position in the eight-item grid to its screen; the cases must stay in step with the
     * list in initGridView2, and any other position does nothing.
     */
    private void enterAty(int position){
        switch (position) {
            case 0: {
                Intent intent = new Intent(mContext, LifeServiceActivity.class);
                mContext.startActivity(intent);
            }
            break;

            case 1:{
                Intent intent = new Intent(mContext, YncdaShoppingActivity.class);
                mContext.startActivity(intent);
            }
            break;

            case 2: {
                Intent intent = new Intent(mContext, MallActivity.class);
                mContext.startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent(mContext, SmallAreaServiceActivity.class);
                mContext.startActivity(intent);
            }
            break;

            case 4: {
                // In this grid position 4 opens TgActivity directly, while the ten-item grid only
                // shows the notice dialog for the same entry.
                Intent intent = new Intent(mContext, TgActivity.class);
                mContext.startActivity(intent);
            }
            break;

            case 5: {
                startActivity(SmallAreaSearchListActivity.class);
            }
            break;

            case 6: {
                Intent intent = new Intent(mContext, SecondMarketActivity.class);
                mContext.startActivity(intent);
            }
            break;

            case 7: {

                // Same login check as the ten-item grid: logged-in users get the QR code screen,
                // others the login screen.
                if (MySharedPreferences.isLogin()) {
                    Intent intent = new Intent(mContext, MemberQrCodeActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.translate_up_to_between, R.anim.translate_none);
                } else {

                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                }
            }
            break;

            default:
                break;
        }
    }

    private void show(){

        // Shown for shortcuts whose screens are not open yet; no click listener is passed for its
        // single button.
        MessageDialog.show(mContext,"提示","该功能模块待开放","知道了",null);
    }

    private void requestNetData() {
        // Tagging with mContext lets OkGo cancel this request by that tag. On success, JsonUtils
        // decides between resultCodeTrue and resultCodeFalse from the response body.
        PostRequest postRequest = NetRequest.getStringPostRequest(Urls.URL_TCC_INDEX);
        postRequest.tag(mContext);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                showSuccessView();
                JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONObject and getJSONArray throw JSONException when a key is
                            // missing, so parsing stops at the first absent section and the
                            // sections after it keep their old content.
                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                            JSONArray bannerJsonArray = dataJsonObject.getJSONArray("banner");
                            Gson gson = new Gson();
                            // An empty banner array leaves the banner showing its previous images.
                            if (bannerJsonArray !=null && bannerJsonArray.length() > 0) {
                                List<BannerBean> list = new ArrayList<>();
                                for (int i = 0; i < bannerJsonArray.length(); i++) {
                                    // Each element is turned back into a JSON string with
                                    // getString and parsed by Gson into a BannerBean.
                                    BannerBean bannerBean = gson.fromJson(bannerJsonArray.getString(i), BannerBean.class);
                                    list.add(bannerBean);
                                }
                                customBanner.refreshBanner(list);
                            }

                            final JSONArray recomJsonaArray = dataJsonObject.getJSONArray("recom");
                            if (recomJsonaArray != null && recomJsonaArray.length() > 0) {
                                // Screen width is needed to size two cards per screen; mContext
                                // must be an Activity here as well.
                                WindowManager manager = ((Activity) mContext).getWindowManager();
                                DisplayMetrics metrics = new DisplayMetrics();
                                manager.getDefaultDisplay().getMetrics(metrics);
                                int screenWidth = metrics.widthPixels;// 获取屏幕宽度

                                // The strip is rebuilt on every successful response, so the old
                                // cards are removed first to avoid duplicates after a refresh.
                                horizontalLinearLayout.removeAllViews();
                                for (int i = 0; i < recomJsonaArray.length(); i++) {
                                    // bean is final so that each card's click listener opens the
                                    // detail screen of its own store.
                                    final TcRecom bean = gson.fromJson(recomJsonaArray.getString(i), TcRecom.class);
                                    // The card is inflated without a parent, so addView gives it
                                    // default LinearLayout params; that is why the params are read
                                    // and cast only after adding it.
                                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_horizontal_item_linear, null);
                                    TextView textView = view.findViewById(R.id.title);
                                    ImageView imageView = view.findViewById(R.id.id_item_iv);
                                    GlideUtils.load(bean.logo,imageView);
                                    textView.setText(bean.storename);

                                    horizontalLinearLayout.addView(view);
                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                                    // Two cards fill the screen minus 10dp padding on each side
                                    // and one 3dp gap, e.g. a 1080px screen at 3x density gives
                                    // (1080 - 30*2 - 9)/2 = 505px per card.
                                    params.width = (screenWidth - UIUtils.dp2px(10) * 2 - UIUtils.dp2px(3))/2;
                                    // Every card but the last gets the 3dp right margin, so no gap
                                    // trails the final card.
                                    if (i < recomJsonaArray.length() - 1) {
                                        params.rightMargin = UIUtils.dp2px(3);
                                    }
                                    view.setLayoutParams(params);
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 跳转商家（店铺）详情
                                            Intent intent = new Intent(mContext, StoreDetailActivity.class);
                                            intent.putExtra("id",bean.id);
                                            mContext.startActivity(intent);
                                        }
                                    });
                                }
                            }

                            JSONArray storesJsonaArray = dataJsonObject.getJSONArray("stores");
                            if (storesJsonaArray !=null && storesJsonaArray.length() > 0) {
                                List<TcRecom> list = new ArrayList<>();
                                for (int i = 0; i < storesJsonaArray.length(); i++) {
                                    TcRecom bean = gson.fromJson(storesJsonaArray.getString(i), TcRecom.class);
                                    list.add(bean);
                                }

                                // The adapter and its click listener are created only on the first
                                // non-empty stores response, and later responses pass their list
                                // to refreshData. The listener reads each item through the
                                // adapter, so it always sees the current list.
                                if (adapter ==null) {
                                    adapter = new HomeTcGridAdapter(mContext,list,R.layout.item_tc_grid);
                                    customGridView2.setAdapter(adapter);
                                    customGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            TcRecom tcRecom = (TcRecom) adapter.getItem(position);
                                            Intent intent = new Intent(mContext, StoreDetailActivity.class);
                                            intent.putExtra("id", tcRecom.id);
                                            mContext.startActivity(intent);
                                        }
                                    });
                                } else {
                                    adapter.refreshData(list);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged; sections parsed before the failing
                            // key keep their new content.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void resultCodeFalse(String message) {
                        // The content view was already shown in onSuccess; the server's message is
                        // handed to setErrorTextContent.
                        setErrorTextContent(message);
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a transport failure the refresh header is closed here too, and the HTTP
                // status code goes to showError.
                smartRefreshLayout.finishRefresh();
                showError(response.code());
            }
        });
    }

    /**
     * Null until the first non-empty stores response creates it, then reused for every later
     * refresh.
     */
    private HomeTcGridAdapter adapter;
    @BindView(R.id.id_horizontal_linear)
    LinearLayout horizontalLinearLayout;
}
