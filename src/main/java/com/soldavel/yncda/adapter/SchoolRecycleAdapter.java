/*
 * Binds Merch records into the rows of a BaseQuickAdapter list, loading each logo through
 * GlideUtils and filling name, address, score, rating bar and distance. refreshData and clearData
 * change the adapter's own list in place and then redraw every row.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Merch;
import com.soldavel.yncda.utils.GlideUtils;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SchoolRecycleAdapter extends BaseQuickAdapter<Merch, BaseViewHolder> {
    public SchoolRecycleAdapter(int layoutResId, @Nullable List<Merch> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Merch item) {
        ImageView img = helper.getView(R.id.logo);
        GlideUtils.load(item.logo,img);
        // The score is shown twice: as text with the 分 suffix here and as the rating bar value
        // below; the distance is printed unchanged with a metre suffix.
        helper.setText(R.id.id_title,item.merchname)
                .setText(R.id.address,item.address)
                .setText(R.id.id_commen_xin_count,item.score+"分")
                .setText(R.id.distance,String.valueOf(item.distance)+" m");
        MaterialRatingBar ratingBar = helper.getView(R.id.id_ratingbar);
        // Float.valueOf turns the score into the float the rating bar needs, so the same value
        // drives both the text and the stars.
        ratingBar.setRating(Float.valueOf(item.score));

    }

    /**
     * 加载数据，并清空
     */
    public void refreshData(List<Merch> datas) {
        // Clears and refills the list that getData() returns instead of replacing it, so the
        // adapter keeps the same list object; one notifyDataSetChanged then redraws all rows.
        getData().clear();
        getData().addAll(datas);
        notifyDataSetChanged();
    }


    /**
     * 清空数据
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }
}
