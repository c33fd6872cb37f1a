/*
 * Lists order log entries, each row showing the formatted time followed by the remark.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.OrderLog;
import com.soldavel.yncda.utils.UIUtils;

import java.util.List;

public class LogRecycleAdapter extends BaseQuickAdapter<OrderLog,BaseViewHolder> {
    public LogRecycleAdapter(int layoutResId, @Nullable List<OrderLog> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderLog item) {
        // The time is passed as a string to `UIUtils.timeStampToTime` with the pattern "yyyy-MM-dd
        // HH:mm:ss", and three spaces separate it from the remark.
        helper.setText(R.id.id_log_tv, UIUtils.timeStampToTime(String.valueOf(item.time), "yyyy-MM-dd HH:mm:ss")+"   "+item.remark);
    }
}
