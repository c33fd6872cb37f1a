/*
 * Fills a grid of function entries, each showing a local drawable resource and a name taken from a
 * `FunBean`.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.FunBean;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

public class IndexGridAdapter extends CommonAdapter<FunBean> {
    public IndexGridAdapter(Context context, List<FunBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, FunBean item) {
        // The icon is a resource id, not a URL, so it is set on the `ImageView` directly instead
        // of going through `setImageUrl`.
        final ImageView itemIv = (ImageView) holder.getView(R.id.id_iv);
        itemIv.setImageResource(item.resId);

        holder.setTvText(R.id.id_name_tv,item.name);
    }
}
