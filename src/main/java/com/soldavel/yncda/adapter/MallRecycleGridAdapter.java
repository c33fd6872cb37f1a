/*
 * Lays out one mall group's goods in a grid with two cell styles. Positions 0 and 1 use the large
 * type A layout, and only the first of them shows the group's type name. Every later position uses
 * type B, with title, category name and two thumbnails.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.MallGroupsItemBean;
import com.soldavel.yncda.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MallRecycleGridAdapter extends BaseAdapter {

    private List<MallGroupsItemBean> list;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Group name shown on the first cell only.
     */
    private String typeName;

    /**
     * The list is kept as given, and `getCount` reads its size on every call.
     */
    public MallRecycleGridAdapter(Context mContext,String typeName,List<MallGroupsItemBean> list) {
        this.mContext = mContext;
        this.list = list;
        this.typeName = typeName;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MallGroupsItemBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, so the grid recycles a view only into a cell that uses the same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 map to type 0 and all others to type 1. This keeps the
        // `ViewHolderA`/`ViewHolderB` casts in `getView` matched to the recycled view's tag.
        return position < 2 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MallGroupsItemBean groupsItemBean = list.get(position);
        // Both position 0 and position 1 inflate `item_mall_grid_type_a`, matching their shared
        // view type.
        if (position == 0){
            ViewHolderA holder;
            if (convertView == null) {
                holder = new ViewHolderA();
                convertView = inflater.inflate(R.layout.item_mall_grid_type_a, null);
                holder.bgIv = (ImageView) convertView.findViewById(R.id.id_typea_iv);
                holder.titleTv = (TextView) convertView.findViewById(R.id.id_typea_title);
                holder.typeTv = (TextView) convertView.findViewById(R.id.id_typea_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderA) convertView.getTag();
            }
            holder.typeTv.setText(typeName);
            GlideUtils.load(groupsItemBean.thumb,holder.bgIv);
            holder.titleTv.setText(groupsItemBean.title);
            // The visibility is set on each bind because the cell at position 1 may reuse this
            // view and hide the label.
            holder.typeTv.setVisibility(View.VISIBLE);
        }else if(position == 1){
            ViewHolderA holder;
            if (convertView == null) {
                holder = new ViewHolderA();
                convertView = inflater.inflate(R.layout.item_mall_grid_type_a, null);
                holder.bgIv = (ImageView) convertView.findViewById(R.id.id_typea_iv);
                holder.titleTv = (TextView) convertView.findViewById(R.id.id_typea_title);
                holder.typeTv = (TextView) convertView.findViewById(R.id.id_typea_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderA) convertView.getTag();
            }
            holder.typeTv.setText(typeName);
            GlideUtils.load(groupsItemBean.thumb,holder.bgIv);
            holder.titleTv.setText(groupsItemBean.title);
            // Position 1 hides the type label; since it shares a view type with position 0, this
            // must be explicit.
            holder.typeTv.setVisibility(View.GONE);
        }else{
            ViewHolderB holder;
            if (convertView == null) {
                holder = new ViewHolderB();
                convertView = inflater.inflate(R.layout.item_mall_grid_type_b, null);
                holder.titleTv = (TextView) convertView.findViewById(R.id.id_typeb_title);
                holder.descTv = (TextView) convertView.findViewById(R.id.id_typeb_desc);
                holder.leftIv = (ImageView) convertView.findViewById(R.id.id_typeb_l_iv);
                holder.rightIv = (ImageView) convertView.findViewById(R.id.id_typeb_r_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderB) convertView.getTag();
            }
            holder.titleTv.setText(groupsItemBean.title);
            // Type B cells show the category name as their description.
            holder.descTv.setText(groupsItemBean.catename);

            // 主图在前，其余图片在后；复制一份以免每次绑定都改动数据
            List<String> thumbs = new ArrayList<>(groupsItemBean.thumbs);
            // The main thumbnail goes in front: with thumb "t" and thumbs ["a", "b"], the copy is
            // ["t", "a", "b"], so the left image is "t" and the right is "a".
            thumbs.add(0,groupsItemBean.thumb);

            if (thumbs.size() > 0){
                GlideUtils.load(thumbs.get(0),holder.leftIv);
            }
            // With no extra thumbs, the right image is cleared.
            if (thumbs.size() > 1){
                // Index 1 is the first entry of the item's own `thumbs`.
                GlideUtils.load(thumbs.get(1),holder.rightIv);
            } else {
                holder.rightIv.setImageDrawable(null);
            }
        }
        return convertView;
    }

    /**
     * Holder for the large cells at positions 0 and 1.
     */
    class ViewHolderA{
        ImageView bgIv;
        TextView typeTv,titleTv;
    }

    /**
     * Holder for the two-image cells from position 2 on.
     */
    class ViewHolderB{
        ImageView leftIv,rightIv;
        TextView titleTv,descTv;

    }

}
