/*
 * A FrameLayout that inflates a banner layout holding a ViewPager and a row of indicator dots,
 * fills the pager from a list of BannerBean, and advances it on a timer. Call refreshBanner each
 * time the data changes. It first cancels the pending auto-advance task and detaches the previous
 * page listener through ref. It then builds a new adapter, adds one dot per item, and restarts the
 * task. The inner runnable posts itself through the shared UIUtils handler every `time`
 * milliseconds and wraps to page 0 after the last page. It keeps rescheduling itself until
 * removeCallBack or the next refresh removes it.
 */
package com.soldavel.yncda.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.BannerAdapter;
import com.soldavel.yncda.bean.BannerBean;
import com.soldavel.yncda.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomBanner extends FrameLayout {

    /**
     * Assigned by ButterKnife.bind in init from the inflated layout.
     */
    @BindView(R.id.id_banner)
    ViewPager viewPager;
    @BindView(R.id.id_indicator)
    LinearLayout linearLayoutPointView;
    private Context context;
    /**
     * Dot views in page order, rebuilt on every refresh.
     */
    private List<View> points;
    /**
     * Kept so ref can detach it before a new listener is added; without that, every refresh would
     * stack one more listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private MyHandlerTask myHandlerTask;
    /**
     * Index of the dot now marked selected; ref resets it to 0 so the new listener starts from the
     * first dot.
     */
    private int lastPosition;
    private int currentPosition;
    /**
     * Delay in milliseconds, used both for the first post and for each repost.
     */
    private int time = 3000;

    public CustomBanner(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CustomBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout becomes this view's child; ButterKnife.bind must
        // come after this, or the two ids would not be found.
        inflater.inflate(R.layout.custom_banner, this, true);
        ButterKnife.bind(this);
        myHandlerTask = new MyHandlerTask();
    }


    public void refreshBanner(List<BannerBean> datas) {
        ref();
        BannerAdapter bannerAdapter = new BannerAdapter(context, datas);
        viewPager.setAdapter(bannerAdapter);
        points = new ArrayList<>();

        viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //选中当前位置，取消上次位置
                View v = points.get(position);
                // Clearing the old dot before setting the new one keeps the dot selected when
                // position equals lastPosition.
                points.get(lastPosition).setSelected(false);
                v.setSelected(true);
                lastPosition = position;
            }
        });
        //移除原有的点
        linearLayoutPointView.removeAllViews();


        //为指示器加点
        for (int i = 0; i < datas.size(); i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.point_selector);

            points.add(view);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dp2px(5), UIUtils.dp2px(5));
            // The first dot gets no left margin, so gaps appear only between dots: 3 dots take
            // 5+5+5+5+5 = 25dp in width.
            if (i != 0) {
                params.leftMargin = UIUtils.dp2px(5);
            }
            linearLayoutPointView.addView(view, params);
            // Every dot starts unselected; a dot becomes selected only once onPageScrolled runs.
            view.setSelected(false);
        }

        // The count matches the adapter's data size, so run wraps right after the last page.
        myHandlerTask.setData(datas.size());
        //设置自动轮播
        myHandlerTask.start();

    }

    private void ref() {
        if (myHandlerTask != null) {
            // Removes the pending post so that a refresh never leaves two timers running.
            UIUtils.getHandler().removeCallbacks(myHandlerTask);
        }
        // On the first refresh no listener exists yet, so only the task removal applies.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        lastPosition = 0;
    }

    /**
     * Stops auto-advance; without this call the runnable reposts itself indefinitely.
     */
    public void removeCallBack() {
        UIUtils.getHandler().removeCallbacks(myHandlerTask);
    }

    class MyHandlerTask implements Runnable {
        private int pointCount;

        public void setData(int count) {
            pointCount = count;
        }

        public void start() {
            UIUtils.getHandler().postDelayed(this, time);
        }

        @Override
        public void run() {
            // Reads the pager's real item, so after a manual swipe the timer continues from there.
            // With 3 pages, item 2 becomes 3, equals pointCount, and wraps to 0.
            currentPosition = viewPager.getCurrentItem();
            currentPosition += 1;
            if (currentPosition == pointCount) {
                currentPosition = 0;
            }
            viewPager.setCurrentItem(currentPosition);
            // Reposting on the same handler that start uses lets one removeCallbacks cancel either
            // post.
            UIUtils.getHandler().postDelayed(this, time);
        }
    }
}
