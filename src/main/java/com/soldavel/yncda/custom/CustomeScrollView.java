/*
 * A ScrollView that reports every vertical scroll offset to an optional listener and never scrolls
 * by itself to bring a child rectangle into view.
 */
package com.soldavel.yncda.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomeScrollView extends ScrollView {
    public interface IonScrollListener {
        void onScroll(int y);
    }

    private IonScrollListener listener;

    public void setIonScrollListener(IonScrollListener scrollListener) {
        this.listener = scrollListener;
    }

    public CustomeScrollView(Context context) {
        super(context);
    }

    public CustomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 屏蔽Scrollview 位于高度此区域自动归位问题
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // With a delta of 0, focus changes and child rectangle requests leave the scroll position
        // where it is.
        return 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // t is the new top offset in pixels; only the most recently set listener gets it, and
            // with none set nothing is reported.
            listener.onScroll(t);
        }
    }
}
