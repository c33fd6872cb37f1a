/*
 * Binds each activity entry to a list row by showing just one of three media views, chosen by its
 * file type: a round thumbnail for audio, an embedded player for video, or a plain image for
 * anything else. Every bind also builds a category label with a random background colour, adds it
 * hidden to the row's category frame, and then fills in the title and description. The
 * list-editing methods replace, empty or extend the backing data and then redraw the whole list.
 */
package com.soldavel.yncda.adapter;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.ActivityBean;
import com.soldavel.yncda.custom.CheckStateTextView;
import com.soldavel.yncda.custom.CircleImageView;
import com.soldavel.yncda.custom.CustomJzVideo;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.UIUtils;

import java.util.List;
import java.util.Random;

public class ActivityRecycleAdapter extends BaseQuickAdapter<ActivityBean,BaseViewHolder> {

    Random random=new Random();

    public ActivityRecycleAdapter(int layoutResId, @Nullable List<ActivityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        ImageView logoIv=helper.getView(R.id.id_logo_iv);
        CircleImageView circleIv=helper.getView(R.id.id_circle_iv);
        CustomJzVideo jzVideo=helper.getView(R.id.videoplayer);

        //根据类型显示不同类型的view
        switch (item.filetype){
            //音频类型
            case "audio":
                GlideUtils.load(item.thumb,circleIv);
                logoIv.setVisibility(View.GONE);
                circleIv.setVisibility(View.VISIBLE);
                jzVideo.setVisibility(View.GONE);
                break;
            case "video":
                //视频类型
                jzVideo.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                jzVideo.setUp(item.fileurl,item.title, 1);
                GlideUtils.load(item.thumb,jzVideo.thumbImageView);
                // The player gets told which list row it sits in; a recycled player receives the
                // new row's position here.
                jzVideo.positionInList=helper.getPosition();

                logoIv.setVisibility(View.GONE);
                circleIv.setVisibility(View.GONE);
                jzVideo.setVisibility(View.VISIBLE);
                break;
            default:
                logoIv.setVisibility(View.VISIBLE);
                circleIv.setVisibility(View.GONE);
                jzVideo.setVisibility(View.GONE);
                GlideUtils.load(item.thumb,logoIv);
                break;
        }
        FrameLayout cateLayout=helper.getView(R.id.cate);
        //生成随机颜色值
        int r=random.nextInt(255);
        int g=random.nextInt(255);
        int b=random.nextInt(255);

        //根据栏目创建文本
        CheckStateTextView cateTv=new CheckStateTextView(mContext,
                Color.rgb(r,g,b),
                Color.WHITE,
                5,
                UIUtils.dp2px(1),
                UIUtils.dp2px(1),
                8);

        cateTv.setText(item.catename);

        cateTv.setVisibility(View.GONE);
        // A fresh label is created and added to the frame on every bind, and it is left GONE here.
        cateLayout.addView(cateTv);

        //填充图文混排的文字
        helper.setText(R.id.title,item.title).setText(R.id.desc,item.desc);

    }
    /**
     * Replaces all rows with the given list; passing the adapter's own data list would empty it,
     * since that list is cleared before copying.
     */
    public void refreshData(List<ActivityBean> list){
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }
    //清空所有数据
    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }
    // 在末尾添加
    public void addData(List<ActivityBean> lists) {
        mData.addAll(lists);
        notifyDataSetChanged();
    }
    private ObjectAnimator mAnimator;
}
