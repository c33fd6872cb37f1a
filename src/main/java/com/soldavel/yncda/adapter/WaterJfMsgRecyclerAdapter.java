/*
 * Shows JfInfoBean payment records as expandable cards, each with a nested list of its Cost
 * orders. The adapter keeps the caller's list and changes it in place in refreshData and addData,
 * then redraws every row. Each MyRecyclerHolder is inflated by buildFor and gets its views through
 * ButterKnife. On bind it collapses its panel, fills the header texts, and gives its inner
 * RecyclerView a new WaterListAdapter over that record's orders.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.JfInfoBean;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.UIUtils;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;

import java.util.List;

public class WaterJfMsgRecyclerAdapter extends RecyclerView.Adapter<WaterJfMsgRecyclerAdapter.MyRecyclerHolder> {

    /**
     * Set up in the constructor with openOnlyOne(false), so opening one panel does not close the
     * others.
     */
    private final ExpansionLayoutCollection expansionsCollection = new ExpansionLayoutCollection();
    /**
     * This is the list passed in, not a copy. refreshData and addData modify it, so it must be
     * mutable, and the caller sees those changes.
     */
    private final List<JfInfoBean> dataList;
    /**
     * Static so the static holder class can reach it; every holder uses the application context
     * of the most recently created adapter.
     */
    private static Context mContext;

    public WaterJfMsgRecyclerAdapter(List<JfInfoBean> dataList, Context context) {
        this.dataList = dataList;
        // Stored as the application context because the field is static. This avoids keeping an
        // Activity reachable after the adapter is gone.
        mContext = context.getApplicationContext();
        expansionsCollection.openOnlyOne(false);
    }


    @Override
    public WaterJfMsgRecyclerAdapter.MyRecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return (MyRecyclerHolder) MyRecyclerHolder.buildFor(viewGroup);
    }

    @Override
    public void onBindViewHolder(WaterJfMsgRecyclerAdapter.MyRecyclerHolder recyclerHolder, int i) {
        recyclerHolder.bind(dataList.get(i));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Clears first and then copies. If the adapter's own list were passed in, it would end up
     * empty.
     */
    public void refreshData(List<JfInfoBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    /**
     * Appends at the end, but notifyDataSetChanged redraws every row, not just the new ones.
     */
    public void addData(List<JfInfoBean> dataList) {
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }


    public static final class MyRecyclerHolder extends RecyclerView.ViewHolder {

        private static final int LAYOUT = R.layout.expansion_water_recycler_cell;

        @BindView(R.id.expansionLayout)
        ExpansionLayout expansionLayout;
        @BindView(R.id.id_title)
        TextView timeTv;
        @BindView(R.id.id_state_tv)
        TextView stateTv;
        @BindView(R.id.id_house_info)
        TextView houseInfoTv;
        @BindView(R.id.id_cost_tv)
        TextView costTv;
        @BindView(R.id.recycleview)
        RecyclerView recyclerView;

        public static MyRecyclerHolder buildFor(ViewGroup viewGroup) {
            return new MyRecyclerHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(LAYOUT, viewGroup, false));

        }

        public MyRecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(JfInfoBean itemBean) {

            // Collapses without animation, so a recycled cell that was opened for an earlier
            // record starts closed.
            expansionLayout.collapse(false);

            timeTv.setText(UIUtils.timeStampToTime(String.valueOf(itemBean.createtime), "yyyy-MM-dd HH:mm"));

            stateTv.setText(itemBean.statusstr);

            houseInfoTv.setText("住户信息：" + itemBean.house.communityname + " " + itemBean.house.buildingname + " " + itemBean.house.housename);

            // The total shown is the price of the first order only. An empty orders list throws
            // IndexOutOfBoundsException here.
            costTv.setText("总合计 : ¥ " + itemBean.orders.get(0).price);

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
            recyclerView.addItemDecoration(
                    new RecyclerViewDivider(mContext, 0, 0, ContextCompat.getColor(mContext, R.color.transparent)));

            // A fresh inner adapter is created on each bind, so the nested list always reflects
            // this record's orders.
            WaterListAdapter waterListAdapter = new WaterListAdapter(R.layout.item_jf, itemBean.orders);
            recyclerView.setAdapter(waterListAdapter);

        }

        public ExpansionLayout getExpansionLayout() {
            return expansionLayout;
        }
    }
}
