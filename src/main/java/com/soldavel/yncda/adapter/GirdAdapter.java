/*
 * Shows one image per grid cell by loading each path string into the cell's ImageView with Glide.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GirdAdapter extends CommonAdapter<String> {

    public GirdAdapter(Context context, List<String> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, String path) {
        ImageView imageView = (ImageView) holder.getView(R.id.id_item_f_s_upload_iv);
        GlideUtils.load(path, imageView);
    }

    public ArrayList<String> getData() {
        // The cast succeeds only if mDatas is an ArrayList; the result is mDatas itself, not a
        // copy.
        return (ArrayList<String>) mDatas;
    }

}
