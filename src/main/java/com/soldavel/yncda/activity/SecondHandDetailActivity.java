/*
 * Shows one second-hand listing. The activity inflates a frame with a title and a call button,
 * then adds a ContnetView panel into the frame. The panel posts the "id" intent extra to the
 * detail URL, reads the "data" object into a SecondBean with Gson, and fills a banner, text fields
 * and a WebView with the item's HTML content. The seller's phone number is kept in the panel and
 * read by the call button, which becomes visible only after a successful response. Back steps
 * through WebView history first, and onDestroy stops the banner and destroys the WebView.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.SecondBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.MyTextView;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.GlideImageLoader;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondHandDetailActivity extends BaseActivity {
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.content)
    FrameLayout frameLayout;
    @BindView(R.id.call_tv)
    MyTextView callPhoneTv;
    /**
     * Created in initView and read by click, onKeyDown and onDestroy.
     */
    private ContnetView contnetView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_secondhand_detail;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("详情");
        // ContnetView is an inner class, so it can use getIntent, callPhoneTv and
        // overridePendingTransition of this activity.
        contnetView = new ContnetView(this);
        frameLayout.addView(contnetView);

    }

    @OnClick(R.id.call_tv)
    void click(View view) {
        // mobile stays null until a successful response, so an early tap does nothing.
        if (contnetView.mobile != null) {
            CallPhoneUtils.callPhone(this,contnetView.mobile);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (contnetView != null&&contnetView.mWebView!=null) {
            //支持页面返回
            if ((keyCode == KeyEvent.KEYCODE_BACK) && contnetView.mWebView.canGoBack()) {
                contnetView.mWebView.goBack();
                // Returning true consumes the back press, so the activity stays open while the
                // page has history.
                return true;
            }
        }
        // Without WebView history, back falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner's timed page switching once the screen is gone.
        if (contnetView.mBanner != null) {
            contnetView.mBanner.stopAutoPlay();
        }
        if (contnetView.mWebView != null) {
            // Halts any page still loading before the WebView is released.
            contnetView.mWebView.stopLoading();
            contnetView.mWebView.destroy();
        }
    }

    /**
     * Panel with the listing content. startLoadData and reload both run the same request, so a
     * retry repeats the first load exactly.
     */
    class ContnetView extends BaseStateLayout {
        @BindView(R.id.banner)
        Banner mBanner;
        @BindView(R.id.type_tv)
        TextView typeTv;
        @BindView(R.id.shop_name_tv)
        TextView shopNameTv;
        @BindView(R.id.id_packing_type_tv)
        TextView packTypeTv;
        @BindView(R.id.publish_tv)
        TextView publishTimeTv;
        @BindView(R.id.news_price_tv)
        TextView newsPriceTv;
        @BindView(R.id.old_price_tv)
        TextView oldPriceTv;
        @BindView(R.id.address_tv)
        TextView addressTv;
        @BindView(R.id.webview)
        WebView mWebView;
        /**
         * Set in updateUi and read by the outer click handler.
         */
        private String mobile;

        public ContnetView(@NonNull Context context) {
            super(context);

        }

        @Override
        protected int layoutId() {
            return R.layout.layout_secondhanddetail;
        }

        @Override
        protected void startLoadData() {
            requestNetData();
        }

        @Override
        protected void reload() {
            requestNetData();
        }

        /**
         * The request is tagged with the context, and a missing "id" extra is sent as 0.
         */
        private void requestNetData() {

            ((PostRequest) NetRequest.getStringPostRequest(Urls.URL_SECOND_SHOP_DETAIL).tag(mContext)
                    .params("id", getIntent().getIntExtra("id", 0)))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // JsonUtils decides from the body's result code whether resultCodeTrue
                            // or resultCodeFalse runs.
                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String resultStr) {
                                    showSuccessView();
                                    // The call button is shown only once data has arrived.
                                    callPhoneTv.setVisibility(View.VISIBLE);
                                    try {
                                        JSONObject jsonObject = new JSONObject(resultStr);
                                        // A missing "data" key throws JSONException, which is only
                                        // printed, so the success view shows empty fields.
                                        String dataStr = jsonObject.getString("data");
                                        SecondBean secondBean = new Gson().fromJson(dataStr, SecondBean.class);
                                        updateUi(secondBean);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void resultCodeFalse(String errorMsg) {
                                    // The server's error message is shown in the panel's error
                                    // state.
                                    setErrorTextContent(errorMsg);
                                }
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // The HTTP status code is handed to showError.
                            showError(response.code());
                        }
                    });
        }

        private void updateUi(final SecondBean secondBean) {
            // mobile is stored first, so the call button works even if a later step throws.
            mobile = secondBean.mobile;
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setImages(secondBean.thumb_url);
            // 3000 ms between slides.
            mBanner.setDelayTime(3000);
            mBanner.setBannerAnimation(Transformer.Accordion);
            mBanner.setIndicatorGravity(6);
            mBanner.start();
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    //点击轮播图，打开大图进行查看
                    Intent intent = new Intent(mContext, ImageDetailActivity.class);
                    intent.putExtra("position", position);

                    // The cast holds when Gson fills thumb_url, since Gson builds List fields as
                    // ArrayList.
                    intent.putStringArrayListExtra("images", (ArrayList<String>) secondBean.thumb_url);
                    mContext.startActivity(intent);
                    // This sets the opening animation of the image viewer on the enclosing
                    // activity.
                    overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                }
            });
            shopNameTv.setText(secondBean.title);
            packTypeTv.setText(secondBean.degree);
            // createtime is passed as a string and formatted as a date, e.g. "发布时间:2020-01-05".
            publishTimeTv.setText("发布时间:" + UIUtils.timeStampToTime(String.valueOf(secondBean.createtime), "yyyy-MM-dd"));
            newsPriceTv.setText("￥" + secondBean.marketprice);
            oldPriceTv.setText("原价:" + secondBean.productprice);
            // The three parts are joined with spaces; a null part prints as "null".
            addressTv.setText(secondBean.province + " " + secondBean.city + " " + secondBean.area);
            showWebView(secondBean.content);

        }

        /**
         * webview加载数据
         *
         * @param htmlText
         */
        private void showWebView(String htmlText) {
            //加载html标记
            mWebView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);
            //以单列方式显示
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // Scripts inside the listing's HTML do not run.
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.requestFocus();

            // Loading the URL in this view and returning true keeps links inside the page,
            // building the history that onKeyDown walks back through.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            //设置字体大小
            mWebView.getSettings().setDefaultFontSize(11);
        }
    }
}
