/*
 * Fills each Merch row with its logo, name, address, score text with a "分" suffix and distance
 * with a " m" suffix. It also sets a rating bar from the same score.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Merch;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SchoolListAdapter extends CommonAdapter<Merch> {


    public SchoolListAdapter(Context context, List<Merch> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, Merch merch) {
        holder.setImageUrl(R.id.logo, merch.logo)
                .setTvText(R.id.id_title, merch.merchname)
                .setTvText(R.id.address, merch.address)
                .setTvText(R.id.id_commen_xin_count, merch.score + "分")
                .setTvText(R.id.distance, String.valueOf(merch.distance)+" m");

        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.id_ratingbar);
        // The rating bar shows the same score as the text above, converted to a float with
        // Float.valueOf.
        ratingBar.setRating(Float.valueOf(merch.score));
    }


}
