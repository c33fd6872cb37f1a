/*
 * Binds shopping-cart rows grouped by merchant: each row shows the shop logo and name and holds a
 * vertical nested RecyclerView whose CartItemAdapter lists that shop's carts. The caller passes in
 * one total-price TextView, and it is handed to every nested adapter, so all shops share it.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.CartBean;
import com.soldavel.yncda.bean.ShopCart;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GlideUtils;

import java.util.List;

public class MyCartRecyclerAdapter extends  BaseQuickAdapter<ShopCart, BaseViewHolder> {

    private TextView totalpriceTv;

    public MyCartRecyclerAdapter(int layoutResId, @Nullable List<ShopCart> data, TextView totalpriceTv) {
        super(layoutResId, data);
        this.totalpriceTv = totalpriceTv;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopCart item) {
        GlideUtils.load(item.logo,(ImageView) helper.getView(R.id.logo));
        helper.setText(R.id.shop_name_tv,item.merchname);

        List<CartBean> listdata = item.carts;
        if (listdata!=null && listdata.size()>0){
            RecyclerView recyclerView = helper.getView(R.id.id_list_recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            // The tag keyed by the RecyclerView's own id marks a recycled view that already has
            // its divider. Without it, each rebind would add another RecyclerViewDivider and the
            // lines would stack.
            if (recyclerView.getTag(R.id.id_list_recycleview) == null) {
                recyclerView.addItemDecoration(new RecyclerViewDivider(mContext,0,1, ContextCompat.getColor(mContext,R.color.gray)));
                recyclerView.setTag(R.id.id_list_recycleview, Boolean.TRUE);
            }
            // A new nested adapter is built on every bind, so the inner list always shows this
            // row's carts.
            CartItemAdapter cartAdapter = new CartItemAdapter(R.layout.layout_item_item_recycle,listdata,totalpriceTv);
            recyclerView.setAdapter(cartAdapter);
        }


    }

    public void clearAllData() {
        getData().clear();
        notifyDataSetChanged();
    }

}
