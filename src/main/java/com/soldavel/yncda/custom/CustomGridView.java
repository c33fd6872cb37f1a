/*
 * A GridView measured with an effectively unbounded AT_MOST height, so it takes the height of all
 * its rows instead of scrolling them.
 */
package com.soldavel.yncda.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 自绘制 GridView 测量规则
 */
public class CustomGridView extends GridView {
    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift by 2 keeps the size within the 30 bits a MeasureSpec leaves below its two mode
        // bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
