// Replacement for gongwen marqueen (com.gongwen.marqueen): a ViewFlipper that shows the factory's rows
// one at a time, sliding up (startFlipping/stopFlipping are ViewFlipper's), with a row click listener.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

public class MarqueeView<T extends View, E> extends ViewFlipper {
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This overrides any android:flipInterval the layout sets, because ViewFlipper reads that
        // attribute in its constructor.
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }

    public void setMarqueeFactory(final MarqueeFactory<T, E> factory) {
        removeAllViews();
        for (int i = 0; i < factory.views.size(); i++) {
            final T view = factory.views.get(i);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClickListener(view, factory.data.get(position), position);
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        onItemClickListener = listener;
    }
}
