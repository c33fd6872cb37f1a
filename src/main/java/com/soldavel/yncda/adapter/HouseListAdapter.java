/*
 * Binds each house to a list row showing its thumbnail, title, subtitle, area, monthly rent and
 * rent style. `clearData` empties the inherited data list so the list can be reloaded.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.House;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

public class HouseListAdapter extends CommonAdapter<House> {
    public HouseListAdapter(Context context, List<House> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, House item) {
        holder.setImageUrl(R.id.id_item_iv,item.thumb)
                .setTvText(R.id.id_item_name_tv,item.title)
                .setTvText(R.id.id_item_desc_tv,item.subtitle)
                .setTvText(R.id.id_item_address_tv,item.area)
                .setTvText(R.id.id_item_price_tv,item.rent+"元/月")
                .setTvText(R.id.id_item_tyep_tv,item.rentstyles);
    }

    /**
     * Empties the inherited `mDatas` in place and redraws, leaving the list blank until new data
     * is added to that same list.
     */
    public void clearData(){
        mDatas.clear();
        notifyDataSetChanged();
    }
}
