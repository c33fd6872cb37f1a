/*
 * Binds review rows: avatar, nickname, star rating and its number, formatted creation time, body
 * text, and a horizontal strip of review images. Tapping an image opens ImageDetailActivity with
 * that index and the full image list. Two LayoutParams built once in the constructor size every
 * thumbnail at 60×65 dp, with a 3 dp right margin on all but the last one. refreshData and
 * clearAllData replace the backing list wholesale.
 */
package com.soldavel.yncda.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.ImageDetailActivity;
import com.soldavel.yncda.bean.Comments;
import com.soldavel.yncda.custom.CircleImageView;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Description : 评论列表 适配器
 */
public class CommonsRecycleAdapter extends BaseQuickAdapter<Comments, BaseViewHolder> {
    /**
     * One instance shared by every non-last thumbnail in all rows; it carries the 3 dp right gap.
     */
    private LinearLayout.LayoutParams lp1;


    private LinearLayout.LayoutParams lp2;

    public CommonsRecycleAdapter(int layoutResId, @Nullable List<Comments> data) {
        super(layoutResId, data);
        lp1 = new LinearLayout.LayoutParams(UIUtils.dp2px(60), UIUtils.dp2px(65));
        lp1.rightMargin = UIUtils.dp2px(3);
        lp2 = new LinearLayout.LayoutParams(UIUtils.dp2px(60), UIUtils.dp2px(65));
    }

    @Override
    protected void convert(BaseViewHolder helper, final Comments item) {
        CircleImageView imageView = helper.getView(R.id.id_commen_profile_image);
        TextView nickTv = helper.getView(R.id.id_commen_nickname);
        MaterialRatingBar ratingBar = helper.getView(R.id.id_ratingbar);
        TextView levelTv = helper.getView(R.id.id_commen_xin_count);
        TextView timeTv = helper.getView(R.id.id_commen_time);
        TextView bodyTv = helper.getView(R.id.id_commen_body);
        // Avatar loading is skipped when no URL is present.
        if (item.headimgurl != null) {
            GlideUtils.load(item.headimgurl, imageView);
        }
        // Appending "" turns a null nickname into the text "null" instead of passing null to
        // setText.
        nickTv.setText(item.nickname + "");
        ratingBar.setRating(item.level);
        levelTv.setText(String.valueOf(item.level));
        // createtime is passed to UIUtils as a string and formatted as year-month-day
        // hours:minutes:seconds.
        String time = UIUtils.timeStampToTime(String.valueOf(item.createtime), "yyyy-MM-dd HH:mm:ss");
        timeTv.setText(time);
        bodyTv.setText(item.content);
        //相册
        HorizontalScrollView imagesHs = helper.getView(R.id.id_commen_hs);
        // A new inner strip is built on each bind; the later removeAllViews on the
        // HorizontalScrollView drops the previous strip, since that view may host only one direct
        // child.
        final LinearLayout scrollView = new LinearLayout(mContext);
        scrollView.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.removeAllViews();
        final List<String> images = item.images;
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                View view = UIUtils.inflater(R.layout.item_iv);
                RoundedImageView iv = (RoundedImageView) view.findViewById(R.id.id_more_rv);
                iv.setCornerRadius(UIUtils.dp2px(0));
                // With three images, indices 0 and 1 get lp1 with its margin, and index 2 gets
                // lp2, so the strip has no trailing gap.
                if (i == (images.size() - 1)) {
                    iv.setLayoutParams(lp2);
                } else {
                    iv.setLayoutParams(lp1);
                }
                GlideUtils.load(images.get(i), iv);
                scrollView.addView(view);
                // Copied into a final local so that each click listener keeps its own index.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, ImageDetailActivity.class);
                        intent.putExtra("position", position);
                        // Sends the whole list with the tapped index so the detail screen can open
                        // at that image.
                        intent.putStringArrayListExtra("images", (ArrayList<String>) images);
                        mContext.startActivity(intent);
                    }
                });

            }
            imagesHs.removeAllViews();
            imagesHs.addView(scrollView);
            imagesHs.setVisibility(View.VISIBLE);
        } else {
            // With no images, the strip is hidden rather than emptied.
            imagesHs.setVisibility(View.GONE);
        }

    }

    public void refreshData(List<Comments> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }
}
