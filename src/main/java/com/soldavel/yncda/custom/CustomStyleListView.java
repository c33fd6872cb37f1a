/*
 * A ListView that applies shared styling in each constructor (a 1dp divider from item_selector and
 * no vertical scrollbar) and measures with an unbounded AT_MOST height, so it shows every row.
 */
package com.soldavel.yncda.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.utils.UIUtils;

/**
 * listview 样式统一
 */
public class CustomStyleListView extends ListView {
    public CustomStyleListView(Context context) {
        super(context);
        init();
    }

    public CustomStyleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomStyleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift by 2 keeps the size inside a MeasureSpec's 30-bit size field; AT_MOST makes
        // the list measure all its children.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * init runs from each of the three constructors, so inflated and code-created lists look the
     * same.
     */
    private void init() {
        setDividerHeight(UIUtils.dp2px(1));
        Drawable drawable = getResources().getDrawable(R.drawable.item_selector);
        setDivider(drawable);
        setVerticalScrollBarEnabled(false);
    }

}
