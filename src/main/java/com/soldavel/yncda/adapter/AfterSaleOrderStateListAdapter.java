/*
 * Lists after-sale orders, one row per order with the shop logo and name. When an order carries
 * refund data, the row also shows its refund status text, an icon for the after-sale type, a
 * nested list of its goods, and a details button that opens the result screen with the type and
 * refund id. Without refund data those parts are not set on that bind. The separate state line is
 * hidden on every bind regardless.
 */
package com.soldavel.yncda.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.ResultActivity;
import com.soldavel.yncda.bean.AfterSaleData;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.configure.Constant;
import com.flyco.roundview.RoundTextView;

import java.util.List;

public class AfterSaleOrderStateListAdapter extends BaseQuickAdapter<AfterSaleData,BaseViewHolder> {
    public AfterSaleOrderStateListAdapter(int layoutResId, @Nullable List<AfterSaleData> data) {
        super(layoutResId, data);
    }
    //清空所有数据
    public void clearData(){
        mData.clear();
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, final AfterSaleData item) {
        //加载店铺头像
        GlideUtils.load(item.logo,(ImageView)helper.getView(R.id.logo));
        //店铺名字
        helper.setText(R.id.shop_name_tv,item.merchname);

        TextView tv=helper.getView(R.id.id_sh_type_tv);
        // item.refund may be null, so it is checked before it is read.
        if (item.refund!=null){
            tv.setText(item.refund.refundstatus);

            //根据售后订单的类型显示不同的状态

            /*类型  0,退货退款 1,退货 2,换货*/
            ImageView stateIv=helper.getView(R.id.id_sh_iv);
            // A type that matches none of the three constants leaves the icon as it was.
            switch (item.refund.rtype){
                case Constant.RTYPE_TK:
                    stateIv.setImageResource(R.mipmap.shouhou_tuihuotuikuan);
                    break;
                case Constant.RTYPE_TH:
                    stateIv.setImageResource(R.mipmap.shouhou_tuohuo);
                    break;
                case Constant.RTYPE_HH:
                    stateIv.setImageResource(R.mipmap.shouhou_hh);
                    break;
            }
        }

        TextView orderStateTv=helper.getView(R.id.id_order_state_tv);
        // The state line is hidden on each bind; the switch below only sets its text, so status 3
        // gives "状态 : 3" while the line stays invisible, and values outside 0 to 6 leave the old
        // text.
        orderStateTv.setVisibility(View.GONE);

        if (item.refund!=null){
            switch (item.refund.status){
                case 0:
                    orderStateTv.setText("状态 :"+item.refund.status);
                    break;
                case 1:
                    orderStateTv.setText("状态 : "+item.refund.status);
                    break;
                case 2:
                    orderStateTv.setText("状态 : "+item.refund.status);
                    break;
                case 3:
                    orderStateTv.setText("状态 : "+item.refund.status);
                    break;
                case 4:
                    orderStateTv.setText("状态 : "+item.refund.status);
                    break;
                case 5:
                    orderStateTv.setText("状态 : "+item.refund.status);
                    break;
                case 6:
                    orderStateTv.setText("状态 : "+item.refund.status);
                    break;
            }
        }

        if (item.refund!=null&&item.refund.goods!=null&&item.refund.goods.size()>0){
            //零售 集合商品
            RecyclerView recycleView=helper.getView(R.id.id_list_recycleview);
            recycleView.setClickable(false);
            recycleView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            // The view tag marks a nested RecyclerView that already has its divider, so a recycled
            // row never stacks a second decoration; the layout manager is still replaced on every
            // bind.
            if (recycleView.getTag(R.id.id_list_recycleview)==null){
                recycleView.addItemDecoration(new RecyclerViewDivider(mContext,LinearLayoutManager.HORIZONTAL,2,ContextCompat.getColor(mContext,R.color.gray)));
                recycleView.setTag(R.id.id_list_recycleview,Boolean.TRUE);
            }
            // Each bind builds a new ListItemRecycleAdapter over the refund's goods list, passed
            // in directly.
            recycleView.setAdapter(new ListItemRecycleAdapter(R.layout.layout_item_list_reycle,item.refund.goods));
        }

        //点击按钮查看状态
        RoundTextView seeDetailTv=helper.getView(R.id.id_see_detail_tv);
        if (item.refund!=null){
            // The listener is attached only when refund data exists; it reads item.refund when
            // clicked and sends rtype and the refund id to ResultActivity.
            seeDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ResultActivity.class);
                    //售后类型
                    intent.putExtra("rtype",item.refund.rtype);
                    intent.putExtra("refundid",item.refund.id);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Replaces all rows; passing this adapter's own data list would empty it, because that list is
     * cleared before the copy.
     */
    public void refreshListData(List<AfterSaleData> mList) {
        mData.clear();
        mData.addAll(mList);
        notifyDataSetChanged();
    }
}
