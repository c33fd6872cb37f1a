/*
 * Binds Goods items to rows of a BaseQuickAdapter list, loading the thumbnail with Glide and
 * showing the title, the yuan-prefixed price and the option title. refreshData, clearAllData and
 * addData change the adapter's own mData in place and then redraw every row.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.utils.GlideUtils;

import java.util.List;

public class CourseRecycleAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public CourseRecycleAdapter(int layoutResId, @Nullable List<Goods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImageView itemIv = (ImageView) helper.getView(R.id.id_item_iv);
        GlideUtils.load(item.thumb, itemIv);
        helper.setText(R.id.id_item_name_tv, item.title)
                .setText(R.id.id_price_tv, "￥ " + item.marketprice)
                .setText(R.id.id_desc_tv, item.optiontitle);
    }

    public void refreshData(List<Goods> mComments) {
        // Clearing first replaces the contents; passing mData itself here would leave it empty.
        mData.clear();
        mData.addAll(mComments);
        notifyDataSetChanged();
    }

    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addData(List<Goods> mComments) {
        mData.addAll(mComments);
        notifyDataSetChanged();
    }
}
