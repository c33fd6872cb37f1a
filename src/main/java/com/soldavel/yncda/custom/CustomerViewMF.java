/*
 * A marquee factory that turns each StudentBean into an inflated row. The row has a thumbnail
 * loaded through GlideUtils and two colored tags, for label and business, added to a FlowLayout.
 */
package com.soldavel.yncda.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.StudentBean;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.gongwen.marqueen.MarqueeFactory;

public class CustomerViewMF extends MarqueeFactory<LinearLayout, StudentBean> {
    private LayoutInflater inflater;

    public CustomerViewMF(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected LinearLayout generateMarqueeItemView(StudentBean data) {
        // A new layout is inflated for every item, so each row gets its own FlowLayout and fresh
        // tags.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_item_xy, null);
        ImageView imageView = layout.findViewById(R.id.iv);
        GlideUtils.load(data.thumb, imageView);
        FlowLayout flowLayout = layout.findViewById(R.id.flowlayout);
        // mContext is inherited from MarqueeFactory. The two tags differ only in their first color
        // and their text; every other constructor argument is the same.
        CheckStateTextView id_label = new CheckStateTextView(mContext, Color.parseColor("#5227BE"), Color.WHITE, 5, UIUtils.dp2px(1), UIUtils.dp2px(1), 8);
        id_label.setText(data.label);
        CheckStateTextView id_ys = new CheckStateTextView(mContext, Color.parseColor("#F1258F"), Color.WHITE, 5, UIUtils.dp2px(1), UIUtils.dp2px(1), 8);
        id_ys.setText(data.business);
        // The tags are added in order, label first and business second.
        flowLayout.addView(id_label);
        flowLayout.addView(id_ys);
        return layout;
    }
}
