/*
 * Fills each cell of a category grid with the category's thumbnail, loaded from its URL, and its
 * name, using the CommonAdapter and CommonViewHolder binding helpers.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.CategoryBean;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

/**
 * Description : 分类 gridview adapter
 */
public class CategoryGridAdapter extends CommonAdapter<CategoryBean> {


    public CategoryGridAdapter(Context context, List<CategoryBean> mDatas, int resId) {
        super(context, mDatas, resId);
    }

    @Override
    public void convert(CommonViewHolder holder, CategoryBean item) {
        holder.setImageUrl(R.id.id_grid_item_iv, item.thumb)
                .setTvText(R.id.id_grid_item_title, item.catename);
    }
}
