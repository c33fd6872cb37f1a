/*
 * Shows mall category names in a list, coloring the row whose position matches the inherited
 * `checkItemPosition` as selected and every other row black.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.MallCategoryBean;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

public class MallLeftCateListAdapter extends CommonAdapter<MallCategoryBean> {
    public MallLeftCateListAdapter(Context context, List<MallCategoryBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, MallCategoryBean item) {
        // Only sets the name; the highlight is applied in `assistant`, which receives the row
        // position.
        holder.setTvText(R.id.id_item_city_name,item.name);
    }

    @Override
    public void assistant(CommonViewHolder holder, MallCategoryBean mallCategoryBean, int position) {
        TextView textView = (TextView) holder.getView(R.id.id_item_city_name);
        // `checkItemPosition` comes from `CommonAdapter`. Both colors are set on each call, so a
        // recycled row that was highlighted returns to black.
        if (checkItemPosition == position){//选中状态
            textView.setTextColor(mContext.getResources().getColor(R.color.drop_down_selected));
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
