/*
 * Binds message rows: a rounded logo loaded through GlideUtils, the title, the body text, and a
 * date built from createtime with the pattern yyyy-MM-dd. The caller can replace the rows or empty
 * them in place.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Message;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    /**
     * 同时传入 layoutResId 和 data
     *
     * @param layoutResId The layout resource id of each item.
     * @param data        The items to show.
     */
    public MessageListAdapter(int layoutResId, @Nullable List<Message> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        GlideUtils.load(item.messagethumb, (RoundedImageView) helper.getView(R.id.logo));
        helper.setText(R.id.id_title_tv, item.title)
                .setText(R.id.id_time_tv, UIUtils.timeStampToTime(String.valueOf(item.createtime),"yyyy-MM-dd"))
                .setText(R.id.id_msg_tv, item.message);

    }

    /**
     * Clears and refills the adapter's own mData instead of swapping in a new list, then one
     * notifyDataSetChanged redraws every row. A null datas makes addAll throw
     * NullPointerException.
     */
    public void refreshListData(List<Message> datas){
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }


    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }
}
