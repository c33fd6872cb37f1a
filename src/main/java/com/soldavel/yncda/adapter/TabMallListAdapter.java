package com.soldavel.yncda.adapter;

import android.content.Context;

import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;

import java.util.List;

/**
 * convert sets no fields, so each row shows its layout exactly as inflated.
 */
public class TabMallListAdapter extends CommonAdapter<String> {
    public TabMallListAdapter(Context context, List<String> datas, int viewId) {
        super(context, datas, viewId);
    }

    @Override
    public void convert(CommonViewHolder holder, String item) {

    }
}
