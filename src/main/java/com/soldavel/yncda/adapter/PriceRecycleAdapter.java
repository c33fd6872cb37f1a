/*
 * Shows each order price line as its name next to its value, with a currency sign in front of the
 * value.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.OrderPrice;

import java.util.List;

public class PriceRecycleAdapter extends BaseQuickAdapter<OrderPrice, BaseViewHolder> {
    public PriceRecycleAdapter(int layoutResId, @Nullable List<OrderPrice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderPrice orderPrice) {
        // The value is appended as it is, so a value of 12.5 appears as ￥ 12.5.
        baseViewHolder.setText(R.id.id_typename_tv, orderPrice.name)
                .setText(R.id.id_price_tv, "￥ " + orderPrice.value);
    }
}
