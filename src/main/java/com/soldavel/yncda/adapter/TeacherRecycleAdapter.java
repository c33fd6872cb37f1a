/*
 * Binds TeacherBean records into BaseQuickAdapter rows. Each row gets a name, label and photo,
 * plus a FlowLayout of chips built from the business text. Every chip receives a random background
 * colour from the shared Random. The FlowLayout stores the bean it was filled for, so chips are
 * rebuilt only when the view is bound to a different bean. refreshData, clearAllData and addData
 * work on mData in place.
 */
package com.soldavel.yncda.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.TeacherBean;
import com.soldavel.yncda.custom.CheckStateTextView;
import com.soldavel.yncda.custom.FlowLayout;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.UIUtils;

import java.util.List;
import java.util.Random;

public class TeacherRecycleAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {
    /**
     * A single Random serves every row, so a chip's colour is fixed only until its FlowLayout is
     * rebuilt for another bean.
     */
    Random random = new Random();

    public TeacherRecycleAdapter(int layoutResId, @Nullable List<TeacherBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBean item) {
        helper.setText(R.id.id_name_tv, item.teachername)
                .setText(R.id.id_job_tv, item.label);
        ImageView img = helper.getView(R.id.id_logo);
        GlideUtils.load(item.thumb, img);
        FlowLayout flowLayout = helper.getView(R.id.flowlayout);
        // Splitting on the full-width comma ， gives one chip per part. For example, three
        // comma-separated skills give three chips, and text without that comma gives a single
        // chip.
        String[] chilrenTv = item.business.split("，");

        // The FlowLayout remembers the bean it holds chips for, so a recycled row view is rebuilt for its new item.
        if (flowLayout.getTag() != item) {//不存在就添加
            // Old chips must be removed first, or a recycled view would show the previous
            // teacher's chips together with the new ones.
            flowLayout.removeAllViews();
            flowLayout.setTag(item);
            if (chilrenTv != null && (chilrenTv.length > 0)) {
                for (int i = 0; i < chilrenTv.length; i++) {
                    // Each channel is drawn from 0 to 254 because nextInt(255) excludes 255.
                    int md = random.nextInt(255);
                    int md1 = random.nextInt(255);
                    int md2 = random.nextInt(255);
                    CheckStateTextView textView = new CheckStateTextView(mContext, Color.rgb(md, md1, md2), Color.WHITE, 5, UIUtils.dp2px(1), UIUtils.dp2px(1), 8);
                    textView.setText(chilrenTv[i]);
                    if (flowLayout.getChildCount() < chilrenTv.length) {
                        flowLayout.addView(textView);
                    }
                }
                item.isAdd = true;

            }
        }
    }

    /**
     * 加载数据，并清空
     *
     * @param list
     */
    public void refreshData(List<TeacherBean> list) {
        // Clears and refills mData in place and then rebinds every row.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 加载更多数据
     *
     * @param list
     */
    public void addData(List<TeacherBean> list) {
        // Adds the next page after the existing rows, then calls notifyDataSetChanged for the
        // whole list.
        mData.addAll(list);
        notifyDataSetChanged();
    }
}
