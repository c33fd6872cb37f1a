/*
 * Shows houses in a grid, each cell with a thumbnail loaded from `item.thumb` and the house's
 * subtitle as its label.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.House;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

public class HouseGridAdapter extends CommonAdapter<House> {
    public HouseGridAdapter(Context context, List<House> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, House item) {
        // Each setter returns the holder, so the image and text bindings chain in one statement.
        holder.setImageUrl(R.id.id_house_img,item.thumb)
                .setTvText(R.id.id_house_name,item.subtitle);
    }
}
