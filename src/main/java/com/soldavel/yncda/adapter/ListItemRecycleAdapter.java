/*
 * Binds goods to `RecyclerView` rows showing the thumbnail, title, market price, option title and
 * quantity.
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

public class ListItemRecycleAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {
    public ListItemRecycleAdapter(int layoutResId, @Nullable List<Goods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GlideUtils.load(item.thumb,(ImageView) helper.getView(R.id.logo));
        helper.setText(R.id.name_tv,item.title)
                .setText(R.id.price,"￥ "+item.marketprice)
                .setText(R.id.desc,item.optiontitle == null ? "" : item.optiontitle)
                .setText(R.id.count_tv,"x "+item.total);

    }
}
