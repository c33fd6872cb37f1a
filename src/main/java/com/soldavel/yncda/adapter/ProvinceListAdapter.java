/*
 * Lists Province names through CommonAdapter and highlights the selected row. convert sets each
 * row's name, and assistant, which also receives the position, colours the row whose position
 * equals the inherited checkItemPosition with the tab area colour and every other row black. The
 * highlight therefore follows whatever checkItemPosition holds when rows are redrawn.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.db.bean.Province;

import java.util.List;

public class ProvinceListAdapter extends CommonAdapter<Province> {


    public ProvinceListAdapter(Context context, List<Province> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, Province bean) {
        holder.setTvText(R.id.id_item_city_name, bean.name);
    }

    @Override
    public void assistant(CommonViewHolder holder, final Province bean, final int position) {
        TextView tvCityName = (TextView) holder.getView(R.id.id_item_city_name);
        if(checkItemPosition == position){
        //选中的设置颜色
        tvCityName.setTextColor(mContext.getResources().getColor(R.color.tab_area_color));
        }else{
            tvCityName.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

}
