/*
 * Shows mall groups as list rows, each holding a grid of that group's goods built by
 * `MallRecycleGridAdapter`. Tapping a grid cell opens the goods detail screen with that item's id.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.GoodsDetailActivity;
import com.soldavel.yncda.bean.MallGroupsBean;
import com.soldavel.yncda.bean.MallGroupsItemBean;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

public class MallListAdapter extends CommonAdapter<MallGroupsBean> {
    public MallListAdapter(Context context, List<MallGroupsBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, MallGroupsBean item) {
        GridView gridView = (GridView) holder.getView(R.id.id_item_gridview);
        // A new grid adapter is made on each bind, so a recycled row always shows the goods of the
        // group now bound to it.
        final MallRecycleGridAdapter adapter = new MallRecycleGridAdapter(mContext,item.name,item.goods);
        gridView.setAdapter(adapter);
        // The listener is replaced on each bind, and it captures this bind's adapter, so a tap's
        // position resolves against the right group's goods.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MallGroupsItemBean itemBean = adapter.getItem(position);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The detail screen receives only the goods id under the key "id".
                intent.putExtra("id",itemBean.id);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Replaces the contents of the inherited list in place instead of assigning a new one, because
     * the base adapter reads `mDatas`.
     */
    public void refreshListData(List<MallGroupsBean> newData){
        mDatas.clear();
        mDatas.addAll(newData);
        notifyDataSetChanged();
    }
}
