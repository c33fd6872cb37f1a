/*
 * A ListView whose height is measured with an effectively unbounded AT_MOST limit, so it reports
 * the height of all its rows.
 */
package com.soldavel.yncda.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自绘制ListView
 */
public class CustomListView extends ListView {
    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 嵌套在 ScrollView 中时展开全部高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE shifted right by 2 fits the 30-bit size field of a MeasureSpec; the
        // unshifted value would overflow into the mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
