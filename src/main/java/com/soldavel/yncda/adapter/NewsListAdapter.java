/*
 * Fills each news row with the notice's thumbnail, title, subtitle, category name and creation
 * time, using CommonAdapter's chained view-holder setters.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Notice;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.utils.UIUtils;

import java.util.List;

/**
 * 新闻列表适配器
 */

public class NewsListAdapter extends CommonAdapter<Notice> {

    public NewsListAdapter(Context context, List<Notice> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(CommonViewHolder helper, Notice item) {
        // createtime is turned into a string and formatted down to the minute, unlike the
        // date-only format used for second-hand items.
        String time = UIUtils.timeStampToTime(String.valueOf(item.createtime),"yyyy-MM-dd HH:mm");
        helper.setImageUrl(R.id.id_item_iv,item.thumb)
                .setTvText(R.id.id_item_name_tv,item.title)
                .setTvText(R.id.id_item_desc_tv,item.subtitle)
                .setTvText(R.id.id_item_gg_tv,item.catename)
                .setTvText(R.id.id_item_time_tv,time);
    }

}
