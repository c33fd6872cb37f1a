/*
 * Binds product rows for mall search results: image, title, price with a leading yuan sign, sales
 * count followed by "人", and a tag strip filled from labelname. clearData empties the backing list
 * and redraws it.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;

import co.lujun.androidtagview.TagContainerLayout;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.MallShopBean;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

public class MallSearchListAdapter extends CommonAdapter<MallShopBean> {

    public MallSearchListAdapter(Context context, List<MallShopBean> datas, int layoutid) {
        super(context, datas, layoutid);
    }

    @Override
    public void convert(CommonViewHolder helper, MallShopBean item) {
        // Example: marketprice 99 and sales 12 show as "￥99" and "12人". The tag strip is cleared
        // when labelname is null or empty, because a recycled row would otherwise keep the last
        // item's tags.
        helper.setImageUrl(R.id.id_item_iv, item.thumb)
                .setTvText(R.id.id_item_name_tv, item.title)
                .setTvText(R.id.id_price_tv, "￥" + item.marketprice)
                .setTvText(R.id.id_total_tv, item.sales + "人");
        //标签
        if(item.labelname!=null && item.labelname.size()>0){
            TagContainerLayout layout = (TagContainerLayout) helper.getView(R.id.id_item_tagcontainerLayout);
            layout.setTags(item.labelname);
        } else {
            ((TagContainerLayout) helper.getView(R.id.id_item_tagcontainerLayout)).removeAllTags();
        }
    }

    public void clearData() {
        this.mDatas.clear();
        notifyDataSetChanged();
    }
}
