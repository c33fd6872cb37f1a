/*
 * Shows a course timetable in a WebView. initData posts the merchant id from the "merchid" extra
 * and a year to the course table URL, and JsonUtils passes a success body on to parasJson.
 * parasJson builds one HTML div row per entry of the "data" array and splices the rows into an
 * HTML template read from the app assets at its "REPLACE" marker, so the template must contain
 * that text. loadHtml then shows the page. A failed result code is ignored, and the network checks
 * here only show a toast.
 */
package com.soldavel.yncda.activity;

import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseTableActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;

    @Override
    protected void initView() {
        super.initView();
        mTitleTv.setText("课程表");
        // Only warns the user; nothing here stops the request in initData from being sent.
        if (!NetworkUtil.checkedNetWork(this)) {
            ToasUtils.showToastMessage("网络连接异常,请连接成功后重试");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing "merchid" extra sends 0 as the merchant id.
        PostRequest request = (PostRequest) NetRequest.getStringPostRequest(Urls.URL_COURSE_TABLE)
                .params("merchid", getIntent().getIntExtra("merchid", 0))
                .params("year", 2019);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // JsonUtils picks the listener method from the body's result code; only
                // resultCodeTrue leads to rendering, so on resultCodeFalse the WebView stays
                // blank.
                JsonUtils.parasJson(response.body(), CourseTableActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String s) {
                        parasJson(s);
                    }

                    @Override
                    public void resultCodeFalse(String s) {

                    }
                });
            }
        });
    }

    /**
     * Rows are numbered from 1 through i + 1, so the first course shows 1. Text fields go through
     * TextUtils.htmlEncode, so a character such as < or & in a name cannot break the markup; hours
     * and credit are read with getInt and are written as plain numbers.
     */
    private void parasJson(String result) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            JSONObject object = new JSONObject(result);
            JSONArray array = object.getJSONArray("data");
            // getJSONArray throws JSONException rather than returning null when "data" is missing,
            // which skips loading entirely. An empty array still loads the template, with the
            // marker replaced by an empty string.
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    stringBuffer.append("<div>" +
                            "<div><p>" + (i + 1) + "</p></div>" +
                            "<div><p>" + TextUtils.htmlEncode(jsonObject.getString("name")) + "</p></div>" +
                            "<div><p>" + TextUtils.htmlEncode(jsonObject.getString("week2")) + "</p></div>" +
                            "<div><p>" + TextUtils.htmlEncode(jsonObject.getString("classroom")) + "</p></div>" +
                            "<div><p>" + TextUtils.htmlEncode(jsonObject.getString("teacher")) + "</p></div>" +
                            "<div><p>" + TextUtils.htmlEncode(jsonObject.getString("week")) + "</p></div>" +
                            "<div><p>" + TextUtils.htmlEncode(jsonObject.getString("week")) + "</p></div>" +
                            "<div><p>" + jsonObject.getInt("hours") + "</p></div>" +
                            "<div><p>" + jsonObject.getInt("credit") + "</p></div>" +
                            "</div>\n");
                }
            }
            String html = loadAssetsHtmlTemp();
            // String.replace swaps every occurrence of REPLACE, not only the first one.
            html = html.replace("REPLACE", stringBuffer.toString());
            loadHtml(html);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the whole template asset into a string 1024 chars at a time. The reader is built
     * without a charset, so it decodes with the default one. The result is null when the asset
     * cannot be opened.
     */
    private String loadAssetsHtmlTemp() {
        String str = null;
        StringBuffer sb = new StringBuffer();
        InputStream is = null;
        InputStreamReader isr = null;
        try {
            is = getResources().getAssets().open("html/学校课程表.html");
            isr = new InputStreamReader(is);
            char[] buf = new char[1024];
            int len = 0;
            try {
                while ((len = isr.read(buf)) != -1) {
                    sb.append(new String(buf, 0, len));
                }
            } catch (IOException e) {
                // a read error keeps whatever was read so far
            }
            str = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the reader before the stream; either one stays null if opening the asset
            // failed.
            try {
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    private void loadHtml(String html) {
        // With a null base URL the page has no real origin, so relative links in the template have
        // nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.requestFocus();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps any link tapped in the page inside this
                // WebView rather than handing it to another app.
                view.loadUrl(url); //在当前的webview中跳转到新的url
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Whether the page finished or failed, a lost connection only produces the same
                // toast.
                if (!NetworkUtil.checkedNetWork(CourseTableActivity.this)) {
                    ToasUtils.showToastMessage("网络连接异常,请连接成功后重试");
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!NetworkUtil.checkedNetWork(CourseTableActivity.this)) {
                    ToasUtils.showToastMessage("网络连接异常,请连接成功后重试");
                }
            }
        });
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_course_table;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }
}
