/*
 * Shows stores in a grid, each cell with the store logo loaded by URL, the store name as its
 * title, and its address as the description.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Store;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

public class LifeServiceGridAdapter extends CommonAdapter<Store> {
    public LifeServiceGridAdapter(Context context, List<Store> datas,
                                  int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, Store item) {
        // The logo is loaded from `item.logo` and the two texts are chained on the same holder.
        holder.setImageUrl(R.id.id_item_fw_iv,item.logo)
                .setTvText(R.id.id_item_fw_title,item.storename)
                .setTvText(R.id.id_item_fw_desc,item.address);
    }

}
