// Replacement for gongwen marqueen (com.gongwen.marqueen): a click on a marquee row.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V view, E data, int position);
}
