/*
 * Binds Store records into CommonAdapter rows. Each row gets a logo, name, address, category and
 * collect count. A heart icon shows whether the store is collected, and the category label is
 * tinted with the store's colour. clearData empties the inherited mDatas list and redraws.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Store;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

public class StoreListAdapter extends CommonAdapter<Store> {

    public StoreListAdapter(Context context, List<Store> datas, int viewId) {
        super(context, datas, viewId);
    }

    @Override
    public void convert(CommonViewHolder holder, Store item) {
        holder.setImageUrl(R.id.id_item_iv, item.logo)
                .setTvText(R.id.id_item_name_tv, item.storename)
                .setTvText(R.id.id_item_address_tv, item.address)
                .setTvText(R.id.id_item_type_tv, item.catename)
                .setTvText(R.id.id_item_collect_tv, String.valueOf(item.collectcount));
        ImageView imageView = holder.getView(R.id.id_item_love_iv);
        // Only iscollect == 1 shows the filled heart; 0 or any other value shows the empty one.
        if (item.iscollect == 1) {//1 已收藏
            imageView.setImageResource(R.mipmap.icon_love);
        } else {
            imageView.setImageResource(R.mipmap.icon_no_love);
        }
        TextView textView = holder.getView(R.id.id_item_type_tv);
        // A null color falls back to #00ff00. A non-null string that Color.parseColor cannot read
        // throws IllegalArgumentException while the row is being bound.
        textView.setBackgroundColor(Color.parseColor(item.color != null ? item.color :"#00ff00"));
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // The list is emptied in place, so anyone else holding this list sees it empty too.
        mDatas.clear();
        notifyDataSetChanged();
    }
}
