/*
 * Binds each function entry to a grid cell using a local drawable resource id (imgResId) and a
 * title, unlike the category grid, which loads its images from URLs.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.FunctionItemBean;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

/**
 * Description : 城市页面顶部列表适配器
 */
public class CityGridViewAdapter extends CommonAdapter<FunctionItemBean> {

    public CityGridViewAdapter(Context context, List<FunctionItemBean> mDatas, int resId) {
        super(context, mDatas, resId);
    }


    @Override
    public void convert(CommonViewHolder holder, FunctionItemBean item) {
        holder.setImageResource(R.id.id_grid_item_iv, item.imgResId)
                .setTvText(R.id.id_grid_item_title, item.title);
    }

}
