/*
 * Renders order-creation groups: each row shows a merchant's logo, name, shipping price, item
 * count and subtotal, a nested vertical list of that group's goods, and an editable remark. Text
 * typed into the remark is written straight back into the bound CreateOrderListItemBean through a
 * per-row TextWatcher, so the list data already holds every remark when it is read later.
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
import com.soldavel.yncda.bean.CreateOrderListItemBean;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GlideUtils;

import java.util.List;

public class CartRecycleAdapter extends BaseQuickAdapter<CreateOrderListItemBean, BaseViewHolder> {


    public CartRecycleAdapter(int layoutResId, @Nullable List<CreateOrderListItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateOrderListItemBean item) {
        GlideUtils.load(item.logo, (ImageView) helper.getView(R.id.logo));
        helper.setText(R.id.shop_name_tv, item.merchname)
                .setText(R.id.id_express_tv, "￥ " + item.dispatch_list.dispatchprice)
                .setText(R.id.id_count_tv, "共计" + item.goodsnum + "件商品  小计")
                .setText(R.id.id_cost_pri, "￥ " + item.totalprice);
        List<Goods> goods = item.goods;
        // A group with no goods gets an empty nested list.
        if (goods != null && goods.size() > 0) {
            RecyclerView recyclerView = helper.getView(R.id.id_list_recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            RecyclerViewDivider divider = new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.white));
            // The view tag records that the divider was already added; rows are recycled, and
            // without this check each rebind would stack another decoration. When the tag is
            // present, the divider built above is simply dropped.
            if (recyclerView.getTag(R.id.id_list_recycleview) == null) {
                recyclerView.addItemDecoration(divider);
                recyclerView.setTag(R.id.id_list_recycleview, divider);
            }
            // A fresh child adapter on every bind replaces whatever goods the recycled view showed
            // before.
            ListItemRecycleAdapter listItemRecycleAdapter = new ListItemRecycleAdapter(R.layout.layout_item_list_reycle, goods);
            recyclerView.setAdapter(listItemRecycleAdapter);
        } else {
            ((RecyclerView) helper.getView(R.id.id_list_recycleview)).setAdapter(null);
        }
        EditText editText = helper.getView(R.id.id_remark_edit);
        // The previous watcher is kept in a tag so it can be removed before setText; otherwise
        // setText would fire it and write this item's remark into the previously bound bean, and
        // watchers would accumulate on reused views.
        Object oldWatcher = editText.getTag(R.id.id_remark_edit);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setText(item.remark);
        // Added only after setText, so restoring the saved remark does not itself trigger a write.
        EditChangeListener watcher = new EditChangeListener(item);
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.id_remark_edit, watcher);

    }

    class EditChangeListener implements TextWatcher {
        private CreateOrderListItemBean itemBean;

        public EditChangeListener(CreateOrderListItemBean itemBean) {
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
            // Each edit overwrites the bean's remark with the field's full current text.
            itemBean.remark = s.toString();
        }
    }
}
