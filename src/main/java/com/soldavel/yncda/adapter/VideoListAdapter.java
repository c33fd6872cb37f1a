/*
 * Binds each VideoBean in a CommonAdapter list to a row that holds a CustomJzVideo player and an
 * extra image view. For each row it sets the player's video URL, title and thumbnail, and stores
 * the row position on the player.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.VideoBean;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.custom.CustomJzVideo;
import com.soldavel.yncda.utils.GlideUtils;

import java.util.List;

public class VideoListAdapter extends CommonAdapter<VideoBean> {

    public VideoListAdapter(Context context, List<VideoBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, VideoBean videoBean) {
        CustomJzVideo videoplayer = (CustomJzVideo) holder.getView(R.id.videoplayer);
        ImageView id_iv = ((ImageView) holder.getView(R.id.id_iv));
        // Both branches set the visibility, so every row gets a definite state. Only position 0
        // shows the image.
        if (holder.getmPosition() == 0) {
            id_iv.setVisibility(View.VISIBLE);
        } else {
            id_iv.setVisibility(View.GONE);
        }
        videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        videoplayer.setUp(videoBean.videourl, videoBean.title, 1);
        GlideUtils.load(videoBean.thumb, videoplayer.thumbImageView);
        // positionInList is the same holder position that is checked above.
        videoplayer.positionInList = holder.getmPosition();
    }

}
