/*
 * Shows a list of JfInfoBean records as collapsible panels: each panel has a formatted time, a
 * status, household info, a total taken from the first order, and a nested vertical list of other
 * charges. The static buildFor inflates each row, and ButterKnife binds the holder's fields in the
 * constructor. bind fills those fields on every onBindViewHolder call, collapses the panel and
 * gives the inner list a new layout manager, divider and PropertyListAdapter. The adapter keeps
 * the list reference it was given and mutates it in refreshData and addData, so the caller's list
 * changes with it.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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

public class PropertyJfMsgRecyclerAdapter extends RecyclerView.Adapter<PropertyJfMsgRecyclerAdapter.MyRecyclerHolder> {

    private final List<JfInfoBean> dataList;
    /**
     * Static because MyRecyclerHolder is a static nested class and reads the context from here.
     * Each new adapter replaces it for all holders with its application context.
     */
    private static Context mContext;
    private final ExpansionLayoutCollection expansionsCollection = new ExpansionLayoutCollection();

    public PropertyJfMsgRecyclerAdapter(List<JfInfoBean> dataList, Context context) {
        this.dataList = dataList;
        // Only the application context is kept in the static field, and each new adapter
        // overwrites it for every holder.
        mContext = context.getApplicationContext();
        //所有面板，折叠开关；true时，打开一个面板必定相应关闭另一个已经打开的面板，相互排斥状态；否则，多个折叠面板可独立打开或关闭
        expansionsCollection.openOnlyOne(false);
    }

    @Override
    public MyRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MyRecyclerHolder.buildFor(parent);
    }

    @Override
    public void onBindViewHolder(MyRecyclerHolder holder, final int position) {
        holder.bind(dataList.get(position));
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static final class MyRecyclerHolder extends RecyclerView.ViewHolder {
        private static final int LAYOUT = R.layout.expansion_property_recycler_cell;//holder布局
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


        /**
         * Inflating with attachToRoot false applies the parent's layout params while leaving
         * RecyclerView to attach the row itself.
         */
        public static MyRecyclerHolder buildFor(ViewGroup viewGroup) {
            return new MyRecyclerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LAYOUT, viewGroup, false));
        }

        public MyRecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(JfInfoBean infoBean) {
            // Collapsing without animation resets a recycled holder, so a panel expanded for an
            // earlier row does not stay open for the new one.
            expansionLayout.collapse(false);
            // createtime is turned into its decimal string before UIUtils formats it with the
            // given pattern.
            timeTv.setText(UIUtils.timeStampToTime(String.valueOf(infoBean.createtime), "yyyy-MM-dd HH:mm"));
            stateTv.setText(infoBean.statusstr);
            houseInfoTv.setText("住户信息：" + infoBean.house.communityname + " "
                    + infoBean.house.buildingname + " " + infoBean.house.housename);
            // Only the first order's price is shown as the total; an empty orders list throws
            // IndexOutOfBoundsException here, and a null house fails on the line above.
            costTv.setText("总合计 : ¥ " + infoBean.orders.get(0).price);

            // The inner list gets a fresh vertical layout manager and adapter on each bind, both
            // built on the static application context.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
            //添加自定义分割线
            recyclerView.addItemDecoration(new RecyclerViewDivider(
                    mContext, 0, 0, ContextCompat.getColor(mContext, R.color.transparent)));
            //设置adapter
            PropertyListAdapter listAdapter = new PropertyListAdapter(R.layout.item_jf_wy, infoBean.otherMoneyList);
            recyclerView.setAdapter(listAdapter);

        }

        public ExpansionLayout getExpansionLayout() {
            return expansionLayout;
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<JfInfoBean> jfInfoBeans) {
        // The same list object is cleared and refilled rather than replaced; if jfInfoBeans is
        // that same list, clear empties it first and nothing is added back.
        this.dataList.clear();
        this.dataList.addAll(jfInfoBeans);
        notifyDataSetChanged();
    }

    public void addData(List<JfInfoBean> jfInfoBeans) {
        // New items go at the end, but a full data-set change is reported, so every row is
        // rebound.
        this.dataList.addAll(jfInfoBeans);
        notifyDataSetChanged();
    }

}
