/*
 * Lists store categories by name. convert sets the text, and assistant colours the entry at the
 * inherited checkItemPosition with tab_area_color and paints every other entry black.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.StoreCategory;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

public class CategoryListAdapter extends CommonAdapter<StoreCategory> {

    public CategoryListAdapter(Context context, List<StoreCategory> mDatas, int resId) {
        super(context, mDatas, resId);
    }


    @Override
    public void convert(CommonViewHolder holder, StoreCategory item) {
        holder.setTvText(R.id.id_item_city_name, item.catename);
    }

    @Override
    public void assistant(CommonViewHolder holder, StoreCategory item, int position) {
        TextView textView = (TextView) holder.getView(R.id.id_item_city_name);
        // Both branches set a colour, so a reused row does not keep the highlight from a
        // previously selected position.
        if (checkItemPosition == position) {
            textView.setTextColor(mContext.getResources().getColor(R.color.tab_area_color));

        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
