/*
 * Binds CategoryBean items into a grid that has four cells per row. The cell backgrounds alternate
 * white and gray in a checkerboard. The pattern flips on each row, so no two neighbouring cells
 * share a colour.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.view.View;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.CategoryBean;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

public class TrGrid1Adapter extends CommonAdapter<CategoryBean> {

    public TrGrid1Adapter(Context context, List<CategoryBean> datas, int viewId) {
        super(context, datas, viewId);
    }

    @Override
    public void convert(CommonViewHolder holder, CategoryBean item) {
        holder.setTvText(R.id.id_item_tl, item.name)
                .setTvText(R.id.id_item_desc, item.description)
                .setImageUrl(R.id.id_item_iv, item.advimg);
    }

    @Override
    public void assistant(CommonViewHolder holder, CategoryBean item, int postion) {
        View rootView = holder.getView(R.id.root_item);
        int pre = 4;//一行的个数
        // The row parity comes from the text form of (position + 1) / 4. For example, position 0
        // gives "0.25", which yields num 0. Position 3 gives "1.0"; its fraction is 0, so num
        // becomes 2. Position 5 gives "1.5", which yields num 1.
        double rows = postion + 1;
        //计算所在行数
        String d = String.valueOf(rows / pre);
        String[] parts = d.split("\\.");
        String rowNum = parts[0];
        int fraction = Integer.valueOf(parts[1]);//小数部分
        int num = Integer.valueOf(rowNum);
        // A whole quotient only happens in the last cell of a row, and the increment gives that
        // cell the same parity as the other cells in its row. For example, position 3 gets num 2,
        // which is even like positions 0 to 2, and position 7 gets num 3, which is odd like
        // positions 4 to 6.
        if (fraction == 0) {
            num++;
        }

        //判断奇偶、行数
        if ((num) % 2 == 0) {
            if (postion % 2 == 0) {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            }
        } else {
            if (postion % 2 == 0) {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            } else {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

        }
    }
}
