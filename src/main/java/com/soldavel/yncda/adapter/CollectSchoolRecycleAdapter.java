/*
 * Shows collected merchants with their logo, name, address and a "人收藏" collector count, and offers
 * whole-list replacement and clearing for refreshes.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Merch;
import com.soldavel.yncda.utils.GlideUtils;

import java.util.List;

public class CollectSchoolRecycleAdapter extends BaseQuickAdapter<Merch, BaseViewHolder> {

    public CollectSchoolRecycleAdapter(int layoutResId, @Nullable List<Merch> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Merch item) {
        ImageView imageView = helper.getView(R.id.id_item_iv);
        GlideUtils.load(item.logo, imageView);
        helper.setText(R.id.id_item_name_tv, item.merchname)
                .setText(R.id.id_item_address_tv, item.address)
                .setText(R.id.id_item_collect_tv, item.collect_count + "人收藏");
    }

    /**
     * Swaps the contents and redraws with a single notifyDataSetChanged; passing an empty list
     * gives the same result as clearData.
     */
    public void refreshData(List<Merch> list) {
        getData().clear();
        getData().addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }


}
