/*
 * Fills each product review row with the reviewer's avatar, nickname, formatted time, text and
 * star rating, then builds a horizontal strip of the review's images. Tapping an image opens
 * ImageDetailActivity with the full image list and the tapped index, so the detail screen can
 * start at that picture.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.ImageDetailActivity;
import com.soldavel.yncda.bean.Comments;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GoodsCommentListAdapter extends CommonAdapter<Comments> {

    public GoodsCommentListAdapter(Context context, List<Comments> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, final Comments comments) {
        holder.setImageUrl(R.id.id_commen_profile_image, comments.headimgurl)
                .setTvText(R.id.id_commen_nickname, comments.nickname)
                .setTvText(R.id.id_commen_time, UIUtils.timeStampToTime(
                        String.valueOf(comments.createtime), "yyyy-MM-dd HH:mm"))
                .setTvText(R.id.id_commen_body, comments.content);
        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.id_ratingbar);
        // level goes to setRating as is, with no scaling.
        ratingBar.setRating(comments.level);
        HorizontalScrollView imageView = (HorizontalScrollView) holder.getView(R.id.id_commen_hs);
        // A HorizontalScrollView takes only one direct child, so the old strip must go before the
        // new one is added. A recycled row then shows no images of an earlier comment.
        imageView.removeAllViews();
        if (comments.images != null && comments.images.size() > 0) {
            // The strip is built fresh on each bind, with one inflated layout_image view per URL
            // in list order.
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < comments.images.size(); i++) {
                // With a null parent the root layout params in layout_image are not applied, so
                // the LinearLayout gives each item default wrap-content params.
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_image, null);
                ImageView iv = (ImageView) inflate.findViewById(R.id.id_iv);
                GlideUtils.load(comments.images.get(i), iv);
                linearLayout.addView(inflate);

                // A final copy of i is needed because the anonymous listener cannot capture the
                // loop variable; for example, the third image sends position 2.
                final int position = i;
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImageDetailActivity.class);
                        intent.putExtra("title", "图片评论");
                        intent.putExtra("position", position);
                        // putStringArrayListExtra needs an ArrayList, so this cast works only when
                        // images is one.
                        intent.putStringArrayListExtra("images", (ArrayList<String>) comments.images);
                        mContext.startActivity(intent);
                    }
                });
            }
            imageView.addView(linearLayout);
        }
    }
}
