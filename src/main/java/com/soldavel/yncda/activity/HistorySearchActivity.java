/*
 * Shows a search box and the saved search history for one category, chosen by the "flage" intent
 * extra, and hands the chosen keyword back to the caller. initView reads that category's history
 * string and lays it out as tappable tags. Pressing the keyboard's search key adds the trimmed
 * text to that history before returning. Either path ends with result code 200 and a "keyword"
 * extra, and the clear button wipes the category's history.
 */
package com.soldavel.yncda.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.custom.CheckStateTextView;
import com.soldavel.yncda.custom.FlowLayout;
import com.soldavel.yncda.utils.UIUtils;
import com.soldavel.yncda.configure.Constant;

public class HistorySearchActivity extends BaseActivity {


    @BindView(R.id.id_search_edit)
    EditText mSerachEdit;

    @BindView(R.id.flowlayout)
    FlowLayout flowLayout;

    /**
     * Category selector, read once in initView. saveKeyword and click switch on it, so a value
     * that matches none of the four constants shows no history, stores nothing and clears nothing.
     */
    private int flage;
    private String keyword;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_history_search;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack(){
        return true;
    };



    @Override
    protected void initView() {
        mSerachEdit.setFocusable(true);
        mSerachEdit.setFocusableInTouchMode(true);
        // Focus here, together with the always-visible soft input mode below, opens the keyboard
        // as soon as the screen appears.
        mSerachEdit.requestFocus();
        // 设置输入法的搜索按钮事件。
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mSerachEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent();
                }
                return false;
            }
        });
        // Falls back to the FLAGE_TC history when the caller passes no extra.
        flage = getIntent().getIntExtra("flage", Constant.FLAGE_TC);
        switch (flage) {
            case Constant.FLAGE_TC:
                init(MySharedPreferences.getTcKeyword());
                break;
            case Constant.FLAGE_SC:

                init(MySharedPreferences.getScKeyword());
                break;
            case Constant.FLAGE_XQ:
                init(MySharedPreferences.getXqKeyword());
                break;
            case Constant.FLAGE_ES:
                init(MySharedPreferences.getSecondHandKeyword());
                break;
        }

    }

    /**
     * History is one string in which each keyword is followed by "_". For example, "shoes_bag_"
     * splits into "shoes" and "bag", because String.split drops the trailing empty piece. A
     * keyword that itself contains "_" therefore comes back as several tags, and a keyword saved
     * twice appears twice. Tapping a tag returns its text the same way a typed search does.
     */
    private void init(String keyword) {
        if (keyword == null) return;
        String[] key = keyword.split("_");
        for (int i = 0; i < key.length; i++) {
            final CheckStateTextView checkStateTextView = new CheckStateTextView(this,
                    Color.parseColor("#F2F2F2"),
                    Color.GRAY, 10, UIUtils.dp2px(10), UIUtils.dp2px(3));
            checkStateTextView.setText(key[i]);
            flowLayout.addView(checkStateTextView);
            checkStateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("keyword", checkStateTextView.getText().toString());
                    setResult(200, intent);
                    finish();
                }
            });

        }
    }

    /**
     * Empty or whitespace-only input is returned as a null keyword and is not stored. The caller
     * still gets result 200, but with no keyword.
     */
    private void searchContent() {
        closeSoftware();
        keyword = mSerachEdit.getText().toString().trim();
        keyword = TextUtils.isEmpty(keyword) ? null : keyword;

        if (keyword != null) {
            saveKeyword(keyword);
        }
        Intent intent = new Intent();
        intent.putExtra("keyword", keyword);
        setResult(200, intent);
        finish();
    }

    /**
     * Appends the keyword plus "_" to the current category's stored string. For example, stored
     * "a_" and keyword "b" give "a_b_", and with nothing stored yet the string starts as "b_". The
     * newest entry always ends up last, so init shows it as the last tag.
     */
    private void saveKeyword(String keyword) {
        String key = keyword + "_";
        String allKeyword;
        switch (flage) {
            case Constant.FLAGE_TC:
                allKeyword = MySharedPreferences.getTcKeyword();
                if (allKeyword != null)
                    MySharedPreferences.saveTcKeyword(allKeyword + key);
                else {
                    MySharedPreferences.saveTcKeyword(key);
                }
                break;
            case Constant.FLAGE_SC:
                allKeyword = MySharedPreferences.getScKeyword();
                if (allKeyword != null)
                    MySharedPreferences.saveScKeyword(allKeyword + key);
                else {
                    MySharedPreferences.saveScKeyword(key);
                }
                break;
            case Constant.FLAGE_XQ:
                allKeyword = MySharedPreferences.getXqKeyword();
                if (allKeyword != null)
                    MySharedPreferences.saveXqKeyword(allKeyword + key);
                else {
                    MySharedPreferences.saveXqKeyword(key);
                }
                break;
            case Constant.FLAGE_ES:
                allKeyword = MySharedPreferences.getSecondHandKeyword();
                if (allKeyword != null)
                    MySharedPreferences.saveSecondHandKeyword(allKeyword + key);
                else {
                    MySharedPreferences.saveSecondHandKeyword(key);
                }
                break;
        }
    }


    /**
     * Wipes the stored history for the current category and removes the displayed tags, but leaves
     * the activity open.
     */
    @OnClick(R.id.id_clear_tv)
        //清除历史
    void click(View v) {
        switch (flage) {
            case Constant.FLAGE_TC:
                MySharedPreferences.saveTcKeyword(null);
                break;
            case Constant.FLAGE_SC:
                MySharedPreferences.saveScKeyword(null);
                break;
            case Constant.FLAGE_XQ:
                MySharedPreferences.saveXqKeyword(null);
                break;
            case Constant.FLAGE_ES:
                MySharedPreferences.saveSecondHandKeyword(null);
                break;
        }
        flowLayout.removeAllViews();
    }

    @Override
    public void finish() {
        super.finish();

        // Because this runs inside finish, tag taps and searches both leave with the same closing
        // animation.
        overridePendingTransition(R.anim.translate_none, R.anim.anim_close_search);
    }
}
