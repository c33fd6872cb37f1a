/*
 * Lists the stores for 核销 as BaseQuickAdapter rows showing name and address, with a call button
 * that dials the store's mobile number through CallPhoneUtils. refreshRecycleData replaces all
 * rows in place.
 */
package com.soldavel.yncda.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Store;
import com.soldavel.yncda.utils.CallPhoneUtils;

import java.util.List;

/**
 * 核销门店
 */
public class VerifyStoreRecycleAdapter extends BaseQuickAdapter<Store, BaseViewHolder> {
    public VerifyStoreRecycleAdapter(int layoutResId, @Nullable List<Store> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Store item) {
        helper.setText(R.id.store_name_tv, item.storename)
                .setText(R.id.store_address_tv, item.address);
        View callView = helper.getView(R.id.call_iv);
        // A new listener is set on every bind and replaces the old one, so a recycled row always
        // dials the store it currently shows.
        callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context or the tap throws ClassCastException.
                CallPhoneUtils.callPhone((Activity) mContext, item.mobile);
            }
        });
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    public void refreshRecycleData(List<Store> list) {
        // The list is cleared and refilled in place, and then every row is redrawn.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }
}
