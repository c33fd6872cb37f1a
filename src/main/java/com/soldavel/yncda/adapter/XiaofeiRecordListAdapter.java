/*
 * Lists ConsumeBean records through BaseQuickAdapter. Each row shows the module, the fee with a
 * currency sign, the tid, and the creation time formatted to the minute.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.ConsumeBean;
import com.soldavel.yncda.utils.UIUtils;

import java.util.List;

public class XiaofeiRecordListAdapter extends BaseQuickAdapter<ConsumeBean, BaseViewHolder> {

    public XiaofeiRecordListAdapter(int layoutResId, @Nullable List<ConsumeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumeBean consumeBean) {
        helper.setText(R.id.id_type_tv, consumeBean.module)
                .setText(R.id.id_price_tv, "￥" + consumeBean.fee)
                .setText(R.id.id_number_tv, consumeBean.tid)
                .setText(R.id.id_time_tv, UIUtils.timeStampToTime(String.valueOf(consumeBean.createtime), "yyyy-MM-dd HH:mm"));
    }

    /**
     * Replaces the contents of the adapter's own mData in place and redraws all rows. The elements
     * of newList are copied in, and newList itself is not kept.
     */
    public void refreshListData(List<ConsumeBean> newList) {
        mData.clear();
        mData.addAll(newList);
        this.notifyDataSetChanged();
    }
}
