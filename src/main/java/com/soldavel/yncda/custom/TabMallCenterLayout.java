/*
 * Builds the middle of the mall home screen in code: a title row with a countdown, a row of sale
 * items filled by refreshCenterImgData, and a notice row filled by refreshCenterNoticeData that
 * opens the notice list when tapped. The countdown is driven by the tick Runnable, which reposts
 * itself on this view every second. startTime sets endTime and period. The attach and detach hooks
 * restart or remove the pending posts. Each refresh method removes its old children first, so
 * every call replaces the previous content.
 */
package com.soldavel.yncda.custom;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.GoodsDetailActivity;
import com.soldavel.yncda.activity.NewsListActivity;
import com.soldavel.yncda.bean.Notice;
import com.soldavel.yncda.bean.SaleBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.UIUtils;

import java.util.List;
import java.util.Locale;

/**
 * 商城首页中部：限时特卖倒计时(时:分:秒)、特卖商品图片和标题(点击进商品详情)、天润头条公告(点击进公告列表)。
 */
public class TabMallCenterLayout extends LinearLayout {

    private final TextView timeTv;
    private final LinearLayout saleLayout;
    private final LinearLayout noticeLayout;

    /**
     * Countdown target in elapsedRealtime milliseconds; it stays 0 until startTime runs, and
     * onAttachedToWindow checks this to tell whether a countdown was started.
     */
    private long endTime;
    /**
     * Length of one round in milliseconds; 0 or less means the countdown does not repeat.
     */
    private long period;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            // 一轮结束后按 period 开始下一轮
            while (left <= 0 && period > 0) {
                // This is a loop rather than one addition so that endTime catches up when several
                // rounds passed while detached. For example, with period 60000 and left -130000,
                // it adds the period three times and ends with left 50000.
                endTime += period;
                left += period;
            }
            // Without a period, a negative remainder is clamped so the display shows 00:00:00.
            left = Math.max(left, 0);
            long seconds = left / 1000;
            // Hours do not wrap at 24: 90061 seconds shows as 25:01:01.
            timeTv.setText(String.format(Locale.CHINA, "距结束 %02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            // The next tick is posted only while time remains; at zero the chain stops until
            // startTime or a reattach runs it again.
            if (left > 0) postDelayed(this, 1000);
        }
    };

    public TabMallCenterLayout(Context context) {
        this(context, null);
    }

    public TabMallCenterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        int padding = UIUtils.dp2px(10);
        int shopColor = ContextCompat.getColor(context, R.color.tab_shop_color);

        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setGravity(Gravity.CENTER_VERTICAL);
        topLayout.setPadding(padding, padding, padding, 0);
        TextView saleTitleTv = new TextView(context);
        saleTitleTv.setText("限时特卖");
        saleTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        saleTitleTv.setTextColor(shopColor);
        // Zero width with weight 1 gives the title all the spare width and pushes the countdown to
        // the right end.
        topLayout.addView(saleTitleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        timeTv = new TextView(context);
        timeTv.setTextColor(ContextCompat.getColor(context, R.color.black_color));
        topLayout.addView(timeTv);
        addView(topLayout);

        saleLayout = new LinearLayout(context);
        saleLayout.setPadding(padding / 2, padding, padding / 2, padding);
        addView(saleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout noticeRow = new LinearLayout(context);
        noticeRow.setGravity(Gravity.CENTER_VERTICAL);
        noticeRow.setPadding(padding, padding, padding, padding);
        TextView noticeTitleTv = new TextView(context);
        noticeTitleTv.setText("天润头条");
        noticeTitleTv.setTextColor(shopColor);
        noticeTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        noticeTitleTv.setPadding(0, 0, padding, 0);
        noticeRow.addView(noticeTitleTv);
        noticeLayout = new LinearLayout(context);
        noticeLayout.setOrientation(VERTICAL);
        noticeRow.addView(noticeLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The whole notice row is the click target; the single notice lines have no listeners of
        // their own.
        noticeRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewsListActivity.class);
                intent.putExtra("title", "天润头条");
                intent.putExtra("url", Urls.URL_MALL_NOTI_LIST);
                getContext().startActivity(intent);
            }
        });
        addView(noticeRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 开始倒计时。
     *
     * @param time   距本轮结束的毫秒数
     * @param period 每轮的毫秒数；本轮结束后开始下一轮，不大于 0 时停在 00:00:00
     */
    public void startTime(long time, long period) {
        this.period = period;
        // elapsedRealtime keeps counting through deep sleep and is not affected by changes to the
        // wall clock.
        endTime = SystemClock.elapsedRealtime() + time;
        // Removing pending ticks first stops a second call from leaving two chains running at
        // once.
        removeCallbacks(tick);
        // Runs at once so the text updates immediately; later ticks are posted by the Runnable
        // itself.
        tick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the countdown after a reattach. The catch-up loop in tick covers the time spent
        // detached.
        if (endTime > 0) {
            removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so the Runnable does not keep running while the view is off the window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public void refreshCenterImgData(List<SaleBean> sales) {
        saleLayout.removeAllViews();
        int margin = UIUtils.dp2px(5);
        // Each sale becomes a vertical item with an 80dp cropped image above a one-line title.
        // Weight 1 with zero width splits the row equally among the sales.
        for (final SaleBean sale : sales) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, UIUtils.dp2px(80)));
            GlideUtils.load(sale.thumb, imageView);
            TextView titleTv = new TextView(getContext());
            titleTv.setText(sale.title);
            titleTv.setSingleLine(true);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
            titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black_color));
            item.addView(titleTv);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                    // Only the sale id is passed to the detail screen.
                    intent.putExtra("id", sale.id);
                    getContext().startActivity(intent);
                }
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(margin, 0, margin, 0);
            saleLayout.addView(item, params);
        }
    }

    public void refreshCenterNoticeData(List<Notice> notices) {
        noticeLayout.removeAllViews();
        // Each notice becomes a one-line title cut with an ellipsis; the lines stack inside the
        // weighted column beside the label.
        for (Notice notice : notices) {
            TextView titleTv = new TextView(getContext());
            titleTv.setText(notice.title);
            titleTv.setSingleLine(true);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
            titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.tv_gray_color));
            noticeLayout.addView(titleTv);
        }
    }
}
