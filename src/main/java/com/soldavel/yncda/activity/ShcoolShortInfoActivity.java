/*
 * Displays a school introduction built only from the launching intent, with no request: the logo,
 * title and description go to their views and the "html" extra is rendered in a WebView.
 */
package com.soldavel.yncda.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.utils.GlideUtils;

/**
 * 学校简介: the school's logo, name ("title"), summary ("desc") and its introduction page ("html"),
 * all from the extras.
 */
public class ShcoolShortInfoActivity extends BaseActivity {

    @Override
    protected int setContentViewId() {
        return R.layout.activity_shcool_short_info;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("学校简介");
        GlideUtils.load(getIntent().getStringExtra("logo"), findViewById(R.id.logo));
        ((TextView) findViewById(R.id.id_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.desc_tv)).setText(getIntent().getStringExtra("desc"));
        WebView webView = findViewById(R.id.webview);
        // With a null base URL the HTML is rendered from the string itself, and relative links in
        // it have no base to resolve against.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("html"), "text/html", "utf-8", null);
    }
}
