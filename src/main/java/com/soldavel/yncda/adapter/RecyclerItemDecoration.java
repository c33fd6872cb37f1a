package com.soldavel.yncda.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recycleview 条目之间的间距
 */

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private int itemNum;
    private int itemSpace;


    /**
     * 构造函数
     *
     * @param ItemSpace   表示item之间的间距
     * @param recylerViewNum 每行的条目数
     */
    public RecyclerItemDecoration(int ItemSpace, int recylerViewNum) {
        itemSpace = ItemSpace;
        itemNum = recylerViewNum;
    }

    /**
     * 设置间隔的大小
     *
     * @param outRect outRect.set(left top right bottom)
     *                left top  right表示item的左、顶、右与外部控件的距离
     *                bottom表示item的底部与外部间隔的距离
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Every item gets the same bottom gap, including the last row.
        outRect.bottom = itemSpace;//itemSpace 大小
        // Items at the start of each row get no left gap. With itemNum 3, positions 0, 3 and 6 sit
        // flush left. itemNum must not be 0.
        if (parent.getChildLayoutPosition(view) % itemNum == 0) {
            outRect.left = 0;
        } else {
            outRect.left = itemSpace;
        }
    }
}
