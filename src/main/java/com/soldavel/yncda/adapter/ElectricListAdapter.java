/*
 * Shows one electricity charge record per row: the start timestamp formatted as year and month,
 * then three text fields of the Cost item.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Cost;
import com.soldavel.yncda.utils.UIUtils;

import java.util.List;

public class ElectricListAdapter extends BaseQuickAdapter<Cost, BaseViewHolder> {


    public ElectricListAdapter(int layoutResId, @Nullable List<Cost> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Cost item) {
        // The setText calls chain because each returns the holder; the yyyy-MM pattern drops the
        // day and time from timestart.
        helper.setText(R.id.id_o, UIUtils.timeStampToTime(String.valueOf(item.timestart), "yyyy-MM"))
                .setText(R.id.id_t, item.electricity)
                .setText(R.id.id_three, item.electricity_o)
                .setText(R.id.id_f, item.electricitymoney);
    }

}
