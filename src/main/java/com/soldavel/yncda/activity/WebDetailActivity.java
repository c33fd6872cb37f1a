/*
 * Shows a web page, given by the url intent extra, inside a titled screen whose top bar and status
 * bar colour come from intent extras. initView places a ContentView, which is a state layout, into
 * the content frame. Both startLoadData and reload configure the WebView and load the URL. The
 * WebViewClient records main-frame load errors in isLoadError and, when the page finishes,
 * switches the layout to the error view or the success view, clearing the flag. onDestroy stops,
 * clears and destroys the WebView and drops the reference.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;

public class WebDetailActivity extends BaseActivity {
    @BindView(R.id.id_root_top)
    View topView;
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.id_content)
    FrameLayout frameLayout;
    private ContentView contentView;

    @Override
    protected int setStatueBarColor() {
        // bj_color is a colour resource id, not an ARGB value, and defaults to white; initView
        // resolves the same extra through getResources().getColor.
        return getIntent().getIntExtra("bj_color", R.color.white);
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        // The status bar text stays light unless the caller passes fontcolorisblack as true.
        return getIntent().getBooleanExtra("fontcolorisblack", false);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        mTitleTv.setText(title);
        contentView = new ContentView(this);
        frameLayout.addView(contentView);
        int bj_color = getIntent().getIntExtra("bj_color", R.color.white);
        // getColor turns the resource id into a colour value, so bj_color must name a colour
        // resource.
        topView.setBackgroundColor(getResources().getColor(bj_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips teardown if the WebView reference has already been cleared.
        if (contentView.mWebView != null) {
            contentView.mWebView.stopLoading();
            contentView.mWebView.clearCache(true);
            contentView.mWebView.clearHistory();
            contentView.mWebView.destroy();
            contentView.mWebView = null;
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_webdetail;
    }

    class ContentView extends BaseStateLayout {
        @BindView(R.id.id_wb)
        WebView mWebView;

        /**
         * Set by onReceivedError for a main-frame failure, then read and reset in onPageFinished;
         * it carries the failure from one callback to the other within a single load.
         */
        private boolean isLoadError;
        private String loadFinishUrl;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void startLoadData() {
            String murl = getIntent().getStringExtra("url");
            initWebView(murl);
        }

        @Override
        protected void reload() {
            String murl = getIntent().getStringExtra("url");
            initWebView(murl);
        }

        private void initWebView(final String url) {
            mWebView.loadUrl(url);
            WebSettings webSettings2 = mWebView.getSettings();

            // Opens at 50% scale with a wide viewport and built-in zoom, so wide pages fit on
            // screen and can be pinch-zoomed; JavaScript is enabled for the page.
            mWebView.setInitialScale(50);
            webSettings2.setBuiltInZoomControls(true);
            webSettings2.setUseWideViewPort(true);
            webSettings2.setJavaScriptEnabled(true);

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    loadFinishUrl = url;
                    // If an error was recorded during this load, the error view with a network
                    // message is shown and the flag is reset so the next load starts clean;
                    // otherwise the success view is shown.
                    if (isLoadError) {
                        showError("网络连接异常 请连接成功后重试");
                        isLoadError = false;
                    } else {
                        showSuccessView();
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link is loaded in this same WebView; returning true tells WebView the
                    // app has handled the navigation, so no outside browser opens.
                    mWebView.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only a failure of the main document counts; a failed subresource such as an
                    // image still ends in the success view.
                    if (request.isForMainFrame()) {
                        isLoadError = true;
                    }
                }
            });
        }


        @Override
        protected int layoutId() {
            return R.layout.layout_webview;
        }
    }

}
