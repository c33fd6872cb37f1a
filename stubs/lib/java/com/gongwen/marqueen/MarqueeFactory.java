// Replacement for gongwen marqueen (com.gongwen.marqueen): turns each data item into a marquee row view.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    List<E> data = new ArrayList<>();
    List<T> views = new ArrayList<>();

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        data = datas == null ? new ArrayList<E>() : datas;
        views = new ArrayList<>();
        for (E item : data) views.add(generateMarqueeItemView(item));
    }
}
