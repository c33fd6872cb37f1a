/*
 * Shows SmallCommunity entries in a StickyListHeaders list. Each row shows the community name.
 * Each header shows the entry's initials, and rows that share a headerId are grouped under a
 * single sticky header.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.SmallCommunity;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 自定义首字母
 */
public class StickListAdapter extends CommonAdapter<SmallCommunity> implements StickyListHeadersAdapter {
    public StickListAdapter(Context context, List<SmallCommunity> datas, int viewId) {
        super(context, datas, viewId);
    }

    @Override
    public void convert(CommonViewHolder holder, SmallCommunity item) {
        holder.setTvText(R.id.id_tv, item.communityname);
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The header layout is inflated again each time and convertView is not reused, so each
        // call builds a separate header view.
        convertView = mInflate.inflate(R.layout.header_view, null);
        TextView tv = convertView.findViewById(R.id.id_list_header_tv);
        tv.setText(mDatas.get(position).initials); //首字母
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {

        // The library draws one header for each run of adjacent rows with an equal id, so the list
        // must already be sorted so that entries with the same headerId sit together.
        return mDatas.get(position).headerId;
    }

}
