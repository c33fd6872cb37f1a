/*
 * Shows cities by name. The row at the inherited checkItemPosition is coloured tab_area_color and
 * the rest black, and this colouring is re-applied on every bind through assistant.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.db.bean.City;

import java.util.List;

/**
 * Description : 城市列表 适配器
 */
public class CityListAdapter extends CommonAdapter<City> {
    public CityListAdapter(Context context, List<City> mDatas, int resId) {
        super(context, mDatas, resId);
    }


    @Override
    public void convert(CommonViewHolder holder, City item) {
        holder.setTvText(R.id.id_item_city_name, item.name);
    }

    @Override
    public void assistant(CommonViewHolder holder, City item, int position) {
        TextView textView = (TextView) holder.getView(R.id.id_item_city_name);
        // The colour is set explicitly in both cases, so recycled rows reset when the selection
        // moves.
        if (checkItemPosition == position){
            textView.setTextColor(mContext.getResources().getColor(R.color.tab_area_color));
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
