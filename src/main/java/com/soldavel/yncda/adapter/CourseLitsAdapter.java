/*
 * Fills each course row of a CommonAdapter list: the thumbnail via Glide, the title, the price
 * with a yuan sign, the params text, and one tag per teacher name in a FlowLayout.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Course;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.custom.CheckStateTextView;
import com.soldavel.yncda.custom.FlowLayout;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.UIUtils;

import java.util.List;

public class CourseLitsAdapter extends CommonAdapter<Course> {


    public CourseLitsAdapter(Context context, List<Course> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);

    }

    @Override
    public void convert(CommonViewHolder holder, Course course) {
        ImageView courseIv = (ImageView) holder.getView(R.id.id_course_iv);
        GlideUtils.load(course.thumb, courseIv);
        holder.setTvText(R.id.id_course_name_tv, course.title)
                .setTvText(R.id.id_course_price, "￥" + course.marketprice)
                .setTvText(R.id.id_course_time_tv, course.params);

        FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.flowlayout);
        // Rows are reused, so old teacher tags are removed first; without this, tags from an
        // earlier course would pile up.
        flowLayout.removeAllViews();
        // A null or empty teacher list leaves the FlowLayout empty.
        if (course.teachers != null && course.teachers.size() > 0) {
            for (String teacherName : course.teachers) {
                // Each tag is a new CheckStateTextView given a pink and a white color and two 1dp
                // values converted to pixels.
                CheckStateTextView stateTextView = new CheckStateTextView(mContext,
                        Color.parseColor("#F1258F"), Color.WHITE, 5,
                        UIUtils.dp2px(1f), UIUtils.dp2px(1f), 8);
                stateTextView.setText(teacherName);
                // Caps the tags at the teacher count; since the layout was emptied above, every
                // name is added once.
                if (flowLayout.getChildCount() < course.teachers.size()) {
                    flowLayout.addView(stateTextView);
                }
            }
        }
    }
}
