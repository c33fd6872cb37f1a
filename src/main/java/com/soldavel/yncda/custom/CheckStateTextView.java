/*
 * Tags built in code get a rounded GradientDrawable background and a text color through setShape,
 * which can be called again later to switch colors. The XML constructor never sets radius, so
 * setShape draws square corners on those views.
 */
package com.soldavel.yncda.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 圆角色块标签（规格、成色、历史搜索、分类等）。setShape 换底色和文字颜色表示选中与否；
 * setITvClickListener 的监听在点击时收到被点的标签本身。
 */
public class CheckStateTextView extends TextView {

    public interface ITvClickListener {
        void tvClick(CheckStateTextView tv);
    }

    private float radius;

    public CheckStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param radius   圆角，dp
     * @param paddingH 左右内边距，px
     * @param paddingV 上下内边距，px
     */
    public CheckStateTextView(Context context, int bgColor, int textColor, int radius, int paddingH, int paddingV) {
        super(context);
        // The dp radius becomes pixels here; for example, 4dp at a density of 2.0 gives 8px.
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getResources().getDisplayMetrics());
        setPadding(paddingH, paddingV, paddingH, paddingV);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        // setShape must run after radius is set, because it reads that field.
        setShape(bgColor, textColor);
    }

    /**
     * @param textSize 文字大小，sp
     */
    public CheckStateTextView(Context context, int bgColor, int textColor, int radius, int paddingH, int paddingV, int textSize) {
        this(context, bgColor, textColor, radius, paddingH, paddingV);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setShape(int bgColor, int textColor) {
        // Each call creates a new drawable, so no two tags share one background object.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(radius);
        setBackgroundDrawable(drawable);
        setTextColor(textColor);
    }

    public void setITvClickListener(final ITvClickListener listener) {
        // This replaces any earlier OnClickListener, and the listener receives the view itself, so
        // one listener can serve many tags.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.tvClick(CheckStateTextView.this);
            }
        });
    }
}
