/*
 * Binds RecomBean items into CommonAdapter cells. Each cell gets a thumbnail loaded from its URL,
 * a title, and the market price with a ￥ prefix.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.RecomBean;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

public class TrGrid2Adapter extends CommonAdapter<RecomBean> {

    public TrGrid2Adapter(Context context, List<RecomBean> datas, int viewId) {
        super(context, datas, viewId);
    }

    @Override
    public void convert(CommonViewHolder holder, RecomBean recomBean) {
        holder.setImageUrl(R.id.id_item_iv1, recomBean.thumb)
                .setTvText(R.id.id_item_tv1, recomBean.title)
                .setTvText(R.id.id_item_pr1, "￥ " + recomBean.marketprice);
    }
}
