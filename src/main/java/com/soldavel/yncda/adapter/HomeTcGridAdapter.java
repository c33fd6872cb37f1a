/*
 * Shows each recommended store as a grid cell with its logo loaded from a URL and its store name,
 * both set through the holder's chained setters.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.TcRecom;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

public class HomeTcGridAdapter extends CommonAdapter<TcRecom> {

    public HomeTcGridAdapter(Context context, List<TcRecom> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
    }

    @Override
    public void convert(CommonViewHolder helper, TcRecom item) {
        helper.setImageUrl(R.id.id_house_img, item.logo)
                .setTvText(R.id.id_house_name, item.storename);
    }
}
