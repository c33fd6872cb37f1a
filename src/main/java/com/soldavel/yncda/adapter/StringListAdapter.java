/*
 * Shows plain strings in CommonAdapter rows and highlights the row whose position matches the
 * inherited checkItemPosition.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

public class StringListAdapter extends CommonAdapter<String> {
    public StringListAdapter(Context context, List<String> datas, int viewId) {
        super(context, datas, viewId);
    }

    @Override
    public void convert(CommonViewHolder holder, String item) {
        holder.setTvText(R.id.id_item_city_name, item);
    }

    @Override
    public void assistant(CommonViewHolder holder, String item, int postion) {
        TextView textView = holder.getView(R.id.id_item_city_name);

        // The matching row gets tab_area_color and every other row is reset to black. The reset is
        // needed because a recycled view may still carry the highlight from an earlier position.
        if (checkItemPosition == postion) {
            textView.setTextColor(mContext.getResources().getColor(R.color.tab_area_color));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
