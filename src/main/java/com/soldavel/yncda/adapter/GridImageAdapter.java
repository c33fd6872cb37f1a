/*
 * Shows each qualification as a grid cell with its thumbnail loaded through Glide and its title
 * text.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Qualifications;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.utils.GlideUtils;

import java.util.List;

public class GridImageAdapter extends CommonAdapter<Qualifications> {

    public GridImageAdapter(Context context, List<Qualifications> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
    }

    @Override
    public void convert(CommonViewHolder helper, Qualifications item) {
        ImageView imageView = (ImageView) helper.getView(R.id.id_img);
        // Cells are reused, so each bind loads item.thumb anew into the cell's image view.
        GlideUtils.load(item.thumb, imageView);

        helper.setTvText(R.id.id_title, item.title);
    }
}
