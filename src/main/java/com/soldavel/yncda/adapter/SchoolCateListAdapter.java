/*
 * Lists CategoryBean items by writing catename, not name, into the id_cate_tv view of each row
 * that CommonAdapter inflates from the given layout.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.CategoryBean;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

public class SchoolCateListAdapter extends CommonAdapter<CategoryBean> {
    public SchoolCateListAdapter(Context context, List<CategoryBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, CategoryBean bean) {
        holder.setTvText(R.id.id_cate_tv, bean.catename);
    }
}
