/*
 * Lists group-buy entries with logo, title, group price and team status, and gives each row two
 * click targets. One opens GroupBuyJoinDetailActivity with the team id and the other opens
 * OrderDetialActivity with the order id. clearAllData empties the adapter's backing list and
 * redraws.
 */
package com.soldavel.yncda.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.GroupBuyJoinDetailActivity;
import com.soldavel.yncda.activity.OrderDetialActivity;
import com.soldavel.yncda.bean.TgBean;
import com.soldavel.yncda.utils.GlideUtils;

import java.util.List;

public class GroupRecycleAdapter extends BaseQuickAdapter<TgBean, BaseViewHolder> {

    public GroupRecycleAdapter(int layoutResId, @Nullable List<TgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TgBean item) {
        ImageView logo = (ImageView) helper.getView(R.id.logo);
        GlideUtils.load(item.thumb, logo);
        helper.setText(R.id.title, item.title)
                .setText(R.id.price, item.groupsprice)
                .setText(R.id.state, item.teamstatusstr);

        // A new listener is set on every bind and replaces the old one, so a reused row opens the
        // item it now shows; item is final so the listener can capture it.
        helper.getView(R.id.group_d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupBuyJoinDetailActivity.class);
                intent.putExtra("teamid", item.teamid);
                mContext.startActivity(intent);
            }
        });

        helper.getView(R.id.order_d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetialActivity.class);
                // The order screen takes item.id under the key orderid, while the group screen
                // above takes teamid.
                intent.putExtra("orderid", item.id);
                mContext.startActivity(intent);
            }
        });
    }

    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }
}
