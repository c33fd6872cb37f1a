/*
 * Binds each Cost entry to one row of a BaseQuickAdapter list.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Cost;
import com.soldavel.yncda.utils.UIUtils;

import java.util.List;

public class WaterListAdapter extends BaseQuickAdapter<Cost, BaseViewHolder> {

    public WaterListAdapter(int layoutResId, @Nullable List<Cost> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Cost cost) {
        // The start timestamp is shown as year and month only. The water, water_m and watermoney
        // values are set as given.
        helper.setText(R.id.id_o, UIUtils.timeStampToTime(String.valueOf(cost.timestart), "yyyy-MM"))
                .setText(R.id.id_t, cost.water)
                .setText(R.id.id_three, cost.water_m)
                .setText(R.id.id_f, cost.watermoney)
        ;
    }
}
