/*
 * Lists electricity payment records as expandable cells. onCreateViewHolder inflates the cell
 * through MyRecyclerHolder.buildFor, and onBindViewHolder hands each JfInfoBean to the holder's
 * bind. bind fills the time, status, house and total texts and gives the nested RecyclerView an
 * ElectricListAdapter over the record's orders. bind reads the static context, so an adapter must
 * be built before any holder is bound.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class ElectricityJfMsgRecyclerAdapter extends RecyclerView.Adapter<ElectricityJfMsgRecyclerAdapter.MyRecyclerHolder> {

    private final List<JfInfoBean> dataList;
    /**
     * The field is static and bind reads it. It holds the application context from whichever
     * adapter was constructed last.
     */
    private static Context mContext;

    /**
     * openOnlyOne(false) in the constructor lets more than one panel stay expanded at a time.
     */
    private final ExpansionLayoutCollection expansionsCollection = new ExpansionLayoutCollection();

    public static final class MyRecyclerHolder extends RecyclerView.ViewHolder {

        private static final int LAYOUT = R.layout.expansion_electric_recycler_cell;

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

        @NonNull
        public static MyRecyclerHolder buildFor(@NonNull final ViewGroup viewGroup) {
            // Inflates against the parent with attachToRoot false, so the RecyclerView attaches
            // the view itself while the parent's layout params still apply.
            return new MyRecyclerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LAYOUT, viewGroup, false));
        }

        public MyRecyclerHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(JfInfoBean jfInfoBean) {
            // Collapsing without animation resets a reused cell, so a cell expanded for one record
            // does not show open for another.
            expansionLayout.collapse(false);
            timeTv.setText(UIUtils.timeStampToTime(String.valueOf(jfInfoBean.createtime), "yyyy-MM-dd HH:mm"));
            stateTv.setText(jfInfoBean.statusstr);
            expansionLayout.collapse(false);
            timeTv.setText(UIUtils.timeStampToTime(String.valueOf(jfInfoBean.createtime), "yyyy-MM-dd HH:mm"));
            stateTv.setText(jfInfoBean.statusstr);
            // house must be non-null; its community, building and house names are joined with
            // spaces after a fixed label.
            houseInfoTv.setText("住户信息：" + jfInfoBean.house.communityname + " " + jfInfoBean.house.buildingname + " " + jfInfoBean.house.housename);
            // The total shown is the price of the first order only, so orders must hold at least
            // one entry or get throws.
            costTv.setText("总合计 : ¥ " + jfInfoBean.orders.get(0).price);

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 0,
                    ContextCompat.getColor(mContext, R.color.transparent)));
            // Each bind gives the nested list a new ElectricListAdapter with the item_jf row
            // layout, built on the record's own orders list.
            recyclerView.setAdapter(new ElectricListAdapter(R.layout.item_jf, jfInfoBean.orders));

        }

        public ExpansionLayout getExpansionLayout() {
            return this.expansionLayout;
        }

    }

    public ElectricityJfMsgRecyclerAdapter(@NonNull final List<JfInfoBean> dataList, Context context) {
        this.dataList = dataList;
        mContext = context.getApplicationContext();
        this.expansionsCollection.openOnlyOne(false);
    }

    @NonNull
    @Override
    public MyRecyclerHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int position) {
        // The second parameter is really the view type; it is ignored because every cell shares
        // one layout.
        return MyRecyclerHolder.buildFor(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyRecyclerHolder holder, final int position) {
        holder.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void refreshData(List<JfInfoBean> mComments) {
        // Replaces the contents of the same final list; passing dataList itself would empty it.
        dataList.clear();
        dataList.addAll(mComments);
        notifyDataSetChanged();
    }

    public void addData(List<JfInfoBean> mComments) {
        dataList.addAll(mComments);
        notifyDataSetChanged();
    }

}
