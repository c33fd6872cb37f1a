/*
 * Binds one TgCreateOrderListItemBean per merchant group in an order list. Each row shows the
 * logo, name, delivery price, item count and total. An inner RecyclerView shows the group's goods,
 * and an EditText holds the remark. EditChangeListener writes typed text back into the bean's
 * remark, so the beans keep the remarks after their views are recycled. Each EditText keeps its
 * current watcher in a view tag, so it can be detached before the view is rebound to another bean.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.bean.TgCreateOrderListItemBean;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class TgCartRecycleAdapter extends BaseQuickAdapter<TgCreateOrderListItemBean, BaseViewHolder> {
    public TgCartRecycleAdapter(int layoutResId, @Nullable List<TgCreateOrderListItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TgCreateOrderListItemBean item) {
        ImageView img = helper.getView(R.id.logo);
        GlideUtils.load(item.logo, img);
        // The delivery price is read through dispatch_list, and the count line puts goodsnum into
        // the text "共计 … 件商品 小计" ahead of the totalprice shown beside it.
        helper.setText(R.id.shop_name_tv, item.merchname)
                .setText(R.id.id_express_tv, "￥ " + item.dispatch_list.dispatchprice)
                .setText(R.id.id_count_tv, "共计" + item.goodsnum + "件商品  " + "小计")
                .setText(R.id.id_cost_pri, "￥ " + item.totalprice);
        //商品
        Goods goods = item.goods;
        if (goods != null) {
            // The bean carries a single Goods, so it is wrapped in a one-element list to feed
            // ListItemRecycleAdapter.
            List<Goods> goodsList = new ArrayList<>();
            goodsList.add(goods);
            if (goodsList != null && goodsList.size() > 0) {
                RecyclerView recyclerView = helper.getView(R.id.id_list_recycleview);
                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
                // The tag marks a RecyclerView that already has its divider. Without the check,
                // each rebind of a recycled row would add another RecyclerViewDivider and the gaps
                // would stack.
                if (recyclerView.getTag(R.id.id_list_recycleview) == null) {
                    recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, 0, 2, ContextCompat.getColor(mContext, R.color.white)));
                    recyclerView.setTag(R.id.id_list_recycleview, Boolean.TRUE);
                }
                // A new inner adapter and a new LinearLayoutManager are created on every bind, so
                // the inner list always shows the current bean's goods.
                recyclerView.setAdapter(new ListItemRecycleAdapter(R.layout.layout_item_list_reycle, goodsList));
            }
        }

        EditText editText=helper.getView(R.id.id_remark_edit);
        // The watcher from the previous bind is removed first. Otherwise the setText below would
        // fire it and copy this bean's remark into the bean the view showed before.
        Object oldListener = editText.getTag(R.id.id_remark_edit);
        if (oldListener instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldListener);
        }
        editText.setText(item.remark);
        // The new watcher is tied to this item, and it is stored in the tag so the next bind can
        // find and remove it.
        EditChangeListener editChangeListener=new EditChangeListener(item);
        editText.addTextChangedListener(editChangeListener);
        editText.setTag(R.id.id_remark_edit, editChangeListener);
    }

    /**
     * 自定义输入监听
     */
    class EditChangeListener implements TextWatcher{

        /**
         * This is the bean that typed text is written to. It is fixed when the watcher is created,
         * so each watcher only ever updates one bean.
         */
        private TgCreateOrderListItemBean itemBean;

        public EditChangeListener( TgCreateOrderListItemBean itemBean) {
            this.itemBean = itemBean;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This runs after every edit and also on the programmatic setText in convert. That is
            // why convert attaches the new watcher only after setting the text.
            itemBean.remark=s.toString();
        }
    }


}
