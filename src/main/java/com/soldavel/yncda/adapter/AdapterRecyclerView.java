/*
 * Feeds a RecyclerView of video rows: each row inflates the video item layout, and binding hands
 * the entry's video address and title to the row's JzvdStd player and loads its thumbnail into the
 * player's preview image with Glide. The list passed to the constructor is kept as the backing
 * list, so the refresh, clear and append methods change that caller-supplied list in place before
 * redrawing everything.
 */
package com.soldavel.yncda.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.VideoBean;

import java.util.List;

public class AdapterRecyclerView extends RecyclerView.Adapter<AdapterRecyclerView.MyViewHolder> {
    private Context context;
    private List<VideoBean> videoBeans;
    public AdapterRecyclerView(Context context, List<VideoBean> videoBeans) {
        this.context = context;
        this.videoBeans = videoBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_videoview, parent, false));

        return holder;
    }
    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // setUp is called again on each bind, so a recycled player is pointed at the new row's
        // video and title.
        holder.jzvdStd.setUp(videoBeans.get(position).video,videoBeans.get(position).title, 0 );
        Glide.with(holder.jzvdStd.getContext()).load(videoBeans.get(position).thumb).into(holder.jzvdStd.thumbImageView);
    }
    @Override
    public int getItemCount() {
        return videoBeans.size();
    }
    
    /**
     * Passing videoBeans itself would leave the list empty, because it is cleared before the copy.
     */
    public void refreshAllData(List<VideoBean> list){
        videoBeans.clear();
        videoBeans.addAll(list);
        notifyDataSetChanged();
    }

    //清空所有数据
    public void clearAllData() {
        videoBeans.clear();
        notifyDataSetChanged();
    }
    // 在末尾添加
    public void addData(List<VideoBean>lists){
        videoBeans.addAll(lists);
        notifyDataSetChanged();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        JzvdStd jzvdStd;
        public MyViewHolder(View itemView) {
            super(itemView);
            // The item layout's videoplayer view must be a JzvdStd, or this cast throws
            // ClassCastException.
            jzvdStd = (JzvdStd) itemView.findViewById(R.id.videoplayer);

        }
    }
}
