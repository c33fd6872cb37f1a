/*
 * A RecyclerView that intercepts every touch event, so all gestures reach its own touch handling
 * instead of its children.
 */
package com.soldavel.yncda.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义RecycleView  屏蔽NestedScrollView嵌套问题
 */
public class CustomerRecycleView extends RecyclerView {
    public CustomerRecycleView(Context context) {
        super(context);
    }

    public CustomerRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Intercepting from ACTION_DOWN onward means item views receive no touch events at all.
        return true;
    }
}
