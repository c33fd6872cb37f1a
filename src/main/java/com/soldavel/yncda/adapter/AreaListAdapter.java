/*
 * Adapts a list of areas for a ListView: each row shows the area's name, and the row whose
 * position equals the inherited checkItemPosition gets the area-tab colour while every other row
 * is black.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.db.bean.Area;

import java.util.List;

/**
 * 二级地址中间列表适配器
 * ListView的适配器
 */
public class AreaListAdapter extends CommonAdapter<Area> {

    public AreaListAdapter(Context context, List<Area> mList, int layoutId) {
        super(context, mList, layoutId);
    }

    @Override
    public void convert(CommonViewHolder helper, Area item) {
        helper.setTvText(R.id.id_item_city_name,item.name);
    }

    @Override
    public void assistant(CommonViewHolder holder, Area item, int position) {
        TextView tv=(TextView)holder.getView(R.id.id_item_city_name);
        // Both colours are set every time, so a recycled row that was highlighted goes back to
        // black.
        if (checkItemPosition==position){
            tv.setTextColor(mContext.getResources().getColor(R.color.tab_area_color));
        }else{
            tv.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }


}
