/*
 * Fills a sticky-header grid of mall categories: each cell shows a category's thumbnail and name
 * through the shared CommonAdapter binding. The header for a position takes its id from that
 * item's groupId and its label from the same item's groupName, so a header's id and its text
 * always come from one bean.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.MallCategoryBean;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.custom.stickgridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class MallRightCateGridAdapter extends CommonAdapter<MallCategoryBean> implements StickyGridHeadersSimpleAdapter {

    public MallRightCateGridAdapter(Context context, List<MallCategoryBean> datas, int layoutid) {
        super(context, datas, layoutid);
    }

    @Override
    public void convert(CommonViewHolder holder, MallCategoryBean t) {
        holder.setImageUrl(R.id.id_grid_item_iv, t.thumb)
                .setTvText(R.id.id_grid_item_title, t.name);
    }

    @Override
    public long getHeaderId(int position) {
        return mDatas.get(position).groupId;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A recycled header view carries its HeaderHolder in its tag, so findViewById runs only
        // when a header is newly inflated.
        HeaderHolder holder;
        if (convertView == null) {
            convertView = mInflate.inflate(R.layout.item_grid_stick, null);
            holder = new HeaderHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.id_tv);
            convertView.setTag(holder);
        }else {
            holder = (HeaderHolder) convertView.getTag();
        }
        holder.tv.setText(mDatas.get(position).groupName);
        return convertView;
    }

    /**
     * Keeps the header's title view between binds; it is stored with setTag on the header view it
     * belongs to.
     */
    class HeaderHolder{
        public TextView tv;
    }
}
