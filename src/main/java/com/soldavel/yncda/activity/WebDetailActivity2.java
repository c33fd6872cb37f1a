/*
 * Renders an HTML string passed in the html intent extra, rather than a URL, inside a titled
 * screen whose top bar and status bar colour come from intent extras. ContentView is a state
 * layout whose startLoadData and reload both call loadHtml. loadHtml renders the markup, turns on
 * single-column layout and JavaScript, and installs a client that keeps links inside the WebView.
 * That client sets isLoadError on a main-frame error; when the page finishes it shows the error or
 * success view and clears the flag. A second method, loadUrl, sets up zoom and loads a remote
 * address with its own client. onDestroy stops, clears and destroys the WebView.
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

public class WebDetailActivity2 extends BaseActivity {
    @BindView(R.id.id_root_top)
    View topView;
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.id_content)
    FrameLayout frameLayout;
    private ContentView contentView;

    @Override
    protected int setStatueBarColor() {
        // bj_color is a colour resource id that defaults to white; the same extra also tints the
        // top bar in initView.
        return getIntent().getIntExtra("bj_color", R.color.white);
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        // Dark status bar text only when fontcolorisblack is passed as true.
        return getIntent().getBooleanExtra("fontcolorisblack", false);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        mTitleTv.setText(title);
        contentView = new ContentView(this);
        frameLayout.addView(contentView);
        int bj_color = getIntent().getIntExtra("bj_color", R.color.white);
        // Resolves the resource id to a colour value, so the extra must name a colour resource.
        topView.setBackgroundColor(getResources().getColor(bj_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs only while the WebView reference is still held, and the reference is
        // cleared afterwards.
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
         * Links onReceivedError to onPageFinished: an error sets it, and the finish callback shows
         * the error view and resets it.
         */
        private boolean isLoadError;
        private String loadFinishUrl;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void startLoadData() {
            // The first load and every retry render the same html extra.
            String html = getIntent().getStringExtra("html");
            loadHtml(html);
        }

        @Override
        protected void reload() {
            String html = getIntent().getStringExtra("html");
            loadHtml(html);
        }

        private void loadUrl(final String url) {
            mWebView.loadUrl(url);
            WebSettings webSettings2 = mWebView.getSettings();

            // 50% initial scale, a wide viewport and built-in zoom let wide remote pages fit and
            // be zoomed.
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
                    if (isLoadError) {
                        showError("网络连接异常 请连接成功后重试");
                        isLoadError = false;
                    } else {
                        showSuccessView();
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Keeps each navigation inside this WebView; true marks it as handled by the
                    // app.
                    mWebView.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Any error, even one for a subresource, marks the load as failed here, while
                    // loadHtml's client counts only main-frame errors.
                    isLoadError = true;
                }
            });
        }

        /**
         * With a null base URL the markup has no site origin, so relative links and resources in
         * the html have nothing to resolve against.
         */
        private void loadHtml(String html) {
            //WebView加载web资源
            mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            // SINGLE_COLUMN fits content to the view's width, which suits markup that has no
            // viewport of its own.
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebView.getSettings().setJavaScriptEnabled(true);
            // Taking focus lets the page accept input such as form fields.
            mWebView.requestFocus();

            // This client replaces any client set before, so its callbacks govern the html load
            // and every link opened from it.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    loadFinishUrl = url;
                    // A recorded error shows the network error message and resets the flag; a
                    // clean load shows the success view.
                    if (isLoadError) {
                        showError("网络连接异常 请连接成功后重试");
                        isLoadError = false;
                    } else {
                        showSuccessView();
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only main-frame failures switch to the error view; a broken image in the
                    // html still counts as success.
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
