/*
 * Abstract base activity that puts a title bar and a content frame from the shared base layout on
 * screen. initView adds the subclass's mainView into the frame, then styles the bar through four
 * hooks that subclasses may override: title text, back icon, bar color and title color. The four
 * view fields must already be bound from the layout named by setContentViewId before initView
 * reads them.
 */
package com.soldavel.yncda.base;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;

public abstract class BaseStateRefreshLoadActivity extends BaseActivity {

    @BindView(R.id.id_base_content_framelayout)
    FrameLayout frameLayout;
    @BindView(R.id.id_base_top_view)
    View topView;
    @BindView(R.id.id_base_back_iv)
    ImageView topBackIv;
    @BindView(R.id.id_base_title_tv)
    TextView topTitleTv;

    @Override
    protected void initView() {
        // A new view is requested from the subclass each time initView runs, and it is appended to
        // the content frame.
        frameLayout.addView(mainView());
        // The color hooks return color resource ids, not color values, so each is resolved through
        // getResources() before it is applied.
        topView.setBackgroundColor(getResources().getColor(setTopBackgroundColor()));
        topBackIv.setImageResource(setTopImgResId());
        topTitleTv.setText(setTopTitle());
        topTitleTv.setTextColor(getResources().getColor(setTopTitleColor()));
    }

    @Override
    protected int setContentViewId() {
        return R.layout.base;
    }

    /**
     * The returned view must not already have a parent, because addView rejects a child that is
     * attached elsewhere.
     */
    protected abstract BaseRefreshLoadLayout mainView();

    /**
     * 顶部标题
     *
     * @return
     */
    protected String setTopTitle() {
        return "标题";
    }

    /**
     * 顶部返回按钮
     *
     * @return
     */
    @SuppressLint("ResourceType")
    protected int setTopImgResId() {
        return R.mipmap.black_left_iv;
    }

    /**
     * 顶部背景色
     *
     * @return
     */
    @SuppressLint("ResourceType")
    protected int setTopBackgroundColor() {
        return R.color.white_color;
    }

    /**
     * 顶部标题颜色
     *
     * @return
     */
    @SuppressLint("ResourceType")
    protected int setTopTitleColor() {
        return R.color.black_color;
    }

}
