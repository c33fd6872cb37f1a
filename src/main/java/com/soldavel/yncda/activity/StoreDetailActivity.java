/*
 * Shows one store's detail page for the int extra "id" of the launching Intent, which is 0 if
 * absent. initView places a ContnetView inside the id_content frame. That state layout calls
 * requestNetData on its first load and on each reload. requestNetData posts the id, parses the
 * reply's data into a StoreDetailBean and hands it to updateUi. updateUi fills the banner, the
 * texts and the collect icon, and points a WebView at a page for this store. Taps on the
 * navigation, call and collect views go through click, which reads the mobile, lat, lng and
 * storeName fields set by updateUi. onDestroy stops the banner and tears down the WebView.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.MyLocationBean;
import com.soldavel.yncda.bean.StoreDetailBean;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.GaoDeMapUtils;
import com.soldavel.yncda.utils.GlideImageLoader;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//商铺详情
public class StoreDetailActivity extends BaseActivity {
    /**
     * Container that receives the ContnetView in initView.
     */
    @BindView(R.id.id_content)
    FrameLayout contentFrameLayout;

    private ContnetView contnetView;

    @Override
    protected void initView() {
        // The reference is kept so that onDestroy can reach the banner and WebView inside the
        // content view.
        contentFrameLayout.addView(contnetView = new ContnetView(this));
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected int setStatueBarColor() {
        return R.color.register_statue_bar_color;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping autoplay halts the banner's timed page changes. The WebView first stops any
        // load in progress and is then destroyed, because it is not used after this.
        if(contnetView.mBanner!=null) contnetView.mBanner.stopAutoPlay();
        if(contnetView.mWebView!=null){
            contnetView.mWebView.stopLoading();
            contnetView.mWebView.destroy();
        }
    }

    /**
     * State layout holding the page content. Its base class decides when startLoadData and reload
     * run, and it supplies showSuccessView, showError and setErrorTextContent.
     */
    class ContnetView extends BaseStateLayout {
        @BindView(R.id.banner)
        Banner mBanner;
        @BindView(R.id.webview)
        WebView mWebView;
        @BindView(R.id.store_name_tv)
        TextView storeNameTv;
        @BindView(R.id.click_count_tv)
        TextView browsingCountTv;
        @BindView(R.id.love_iv)
        ImageView loveIv;
        @BindView(R.id.guanzhu_tv)
        TextView guanzhuCountTv;
        @BindView(R.id.address_tv)
        TextView addressTv;
        private String loadFinishUrl;

        /**
         * These are copied from the bean in updateUi. Until a load succeeds they stay null, and
         * click still reads them.
         */
        private String mobile;
        private String lat, lng, storeName;

        public ContnetView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void startLoadData() {
            requestNetData();
        }

        @Override
        protected void reload() {
            requestNetData();
        }

        @Override
        protected int layoutId() {
            return R.layout.statelayout_storedetail;
        }

        /**
         * One handler serves all three views and branches on the id of the tapped view.
         */
        @OnClick({R.id.id_daohan, R.id.id_call, R.id.id_collect_ll})
        void click(View v) {
            switch (v.getId()) {
                case R.id.id_daohan://导航
                    // The dialog has a confirm button and a cancel button. Only confirm starts
                    // navigation, and it goes from the saved current location to this store.
                    SelectDialog.show(mContext, "提示", "将通过高德地图导航到该店铺?", "好的",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MyLocationBean currentLocationInfo = MySharedPreferences.getCurrentLocationInfo();
                                    // Both points are passed longitude first, then latitude,
                                    // followed by a label for each.
                                    GaoDeMapUtils.openGaoDeMap(mContext, currentLocationInfo.lng, currentLocationInfo.lat, "我的位置",
                                            lng, lat, storeName);
                                }
                            }, "取消", null)
                            .setCanCancel(true);

                    break;
                case R.id.id_collect_ll: {//个人收藏或取消收藏
                    collectVsCancel();
                }
                break;
                case R.id.id_call: {//给商家打电话
                    // If the bean had no number, or no load has succeeded yet, mobile is null and
                    // a toast is shown instead of dialing.
                    if (null != mobile) {
                        CallPhoneUtils.callPhone(StoreDetailActivity.this, mobile);
                    } else {
                        ToasUtils.showToastMessage("该商户暂未添加号码");
                    }


                }
                break;
            }

        }

        /**
         * Posts this store's id to the collect URL. The reply decides the new state, not the icon
         * currently shown. An iscollect value of 1 shows the filled icon and a toast, and any
         * other value shows the empty icon. If data or iscollect is missing, a JSONException is
         * caught and the icon is left as it was.
         */
        private void collectVsCancel() {
            PostRequest postRequest = NetRequest.getStringPostRequest(Urls.URL_TC_SHOP_COLLECT).tag(mContext);
            postRequest.params("storeid", getIntent().getIntExtra("id", 0))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    try {
                                        JSONObject parentJsonObject = new JSONObject(json);
                                        JSONObject jsonObjectData = parentJsonObject.getJSONObject("data");

                                        int iscollect = jsonObjectData.getInt("iscollect");
                                        if (iscollect == 1) {
                                            loveIv.setImageResource(R.mipmap.icon_love);//已关注
                                            ToasUtils.showToastMessage("收藏成功");
                                        } else {
                                            loveIv.setImageResource(R.mipmap.icon_no_love);
                                        }//未关注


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

        private void requestNetData() {
            PostRequest postRequest = NetRequest.getStringPostRequest(Urls.URL_STORE_DETAIL).tag(StoreDetailActivity.this);
            postRequest.params("id", getIntent().getIntExtra("id", 0))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The success view is shown before the result code is checked, so it
                            // is shown even when parasJson then reports a false code.
                            showSuccessView();

                            JsonUtils.parasJson(response.body(), StoreDetailActivity.this, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    try {
                                        JSONObject parentJsonObject = new JSONObject(json);
                                        // data is read as a string and handed to Gson. If the key
                                        // is missing, getString throws and updateUi is skipped.
                                        String data = parentJsonObject.getString("data");

                                        final StoreDetailBean storeDetailBean = new Gson().fromJson(data, StoreDetailBean.class);
                                        updateUi(storeDetailBean);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void resultCodeFalse(String json) {
                                    // A reply with a false code passes its raw json to the
                                    // layout's error text.
                                    setErrorTextContent(json);
                                }
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Passes the HTTP status code to the base layout's error display.
                            showError(response.code());
                        }
                    });
        }

        /**
         * Fills the page from one bean. The banner block runs only when the image list is
         * non-empty, so with no images the banner is left as it was.
         */
        private void updateUi(final StoreDetailBean storeDetailBean) {
            /***********************************************************
             * 更新轮播
             * ********************************************************/
            if (storeDetailBean.banner != null && storeDetailBean.banner.size() > 0) {
                //设置图片加载器
                mBanner.setImageLoader(new GlideImageLoader());
                List<String> mTitleList = new ArrayList<>();
                for (int i = 0; i < storeDetailBean.banner.size(); i++) {

                    mTitleList.add("标题标题标题标题标题标题标题标题标题标题标题标题标题标题标题：" + i);

                }
                mBanner.setImages(storeDetailBean.banner);
                //设置轮播要显示的标题和图片对应
                mBanner.setBannerTitles(mTitleList);
                //设置轮播间隔时间
                mBanner.setDelayTime(3000);
                //设置轮播动画
                mBanner.setBannerAnimation(Transformer.Accordion);
                //设置指示器位置
                mBanner.setIndicatorGravity(6);
                //开始轮播
                mBanner.start();

                //轮播点击事件
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                        // Opens the image viewer at the tapped position with the full image list.
                        // The cast relies on Gson filling a List field with an ArrayList.
                        Intent intent = new Intent(mContext, ImageDetailActivity.class);
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("images", (ArrayList<String>) storeDetailBean.banner);
                        mContext.startActivity(intent);
                        // Swaps in a custom enter animation for this activity start.
                        StoreDetailActivity.this.overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                    }
                });
            }
            /***********************************************************
             * 更新text
             * ********************************************************/
            mobile = storeDetailBean.mobile;
            // These fields feed the navigation and call handlers in click.
            lng = storeDetailBean.lng;
            lat = storeDetailBean.lat;
            storeName = storeDetailBean.storename;

            // A null name or address shows as empty text. A null click count shows as 0, so the
            // label is always followed by a value.
            storeNameTv.setText(storeDetailBean.storename != null ? storeDetailBean.storename : "");
            browsingCountTv.setText(storeDetailBean.clickcount != null ? "浏览量:" + storeDetailBean.clickcount : "浏览量:0");
            addressTv.setText(storeDetailBean.address != null ? storeDetailBean.address : "");
            //是否收藏
            loveIv.setImageResource(storeDetailBean.iscollect == 1 ? R.mipmap.icon_love : R.mipmap.icon_no_love);
            guanzhuCountTv.setText(storeDetailBean.collectcount + "人关注");


            // The page URL is the base URL with the store id appended, so id 42 adds "42" to the
            // end.
            String url = Urls.URL_STORE_DETAIL_WEB + getIntent().getIntExtra("id", 0);
            initWebView(url);
        }

        private void initWebView(String url) {

            mWebView.loadUrl(url);
            WebSettings settings = mWebView.getSettings();
            //自适应屏幕
            mWebView.setInitialScale(50);
            //设置支持缩放
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(true);
            //启用javascript
            settings.setJavaScriptEnabled(true);

            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }


                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    loadFinishUrl = url;//url为网页地址

                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Each requested URL is loaded in this same WebView and true is returned, so
                    // link taps stay inside this view instead of going to another app.
                    mWebView.loadUrl(url);
                    return true;
                }
            });

        }


    }


}
