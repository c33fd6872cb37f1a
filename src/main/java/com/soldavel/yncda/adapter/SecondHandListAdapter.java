/*
 * Binds SecondBean listings into BaseQuickAdapter rows. Each row gets a thumbnail, title,
 * description, name, two prices and a creation date. The second price is drawn struck through.
 * refreshAllData and clearData work directly on the inherited mData list and redraw the whole list
 * afterwards.
 */
package com.soldavel.yncda.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.SecondBean;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.UIUtils;

import java.util.List;

public class SecondHandListAdapter extends BaseQuickAdapter<SecondBean, BaseViewHolder> {
    public SecondHandListAdapter(int layoutResId, @Nullable List<SecondBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondBean item) {
        GlideUtils.load(item.thumb, (ImageView) helper.getView(R.id.id_item_iv));
        // item.name goes into the address slot, and createtime is turned into a yyyy-MM-dd string
        // by UIUtils.timeStampToTime; both prices get a ￥ prefix.
        helper.setText(R.id.id_item_name_tv, item.title)
                .setText(R.id.id_item_desc_tv, item.description)
                .setText(R.id.id_item_address_tv, item.name)
                .setText(R.id.id_item_price_tv, "￥" + item.marketprice)
                .setText(R.id.id_item_tyep_tv, "￥" + item.productprice)
                .setText(R.id.id_item_time_tv, UIUtils.timeStampToTime(String.valueOf(item.createtime), "yyyy-MM-dd"));

        TextView productprice = helper.getView(R.id.id_item_tyep_tv);
        // setFlags replaces the paint's whole flag set rather than adding to it, so
        // ANTI_ALIAS_FLAG is passed again next to the strike-through flag.
        productprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 加载数据，并清空
     *
     * @param list
     */
    public void refreshAllData(List<SecondBean> list) {
        // Replaces the contents in place: the old rows are dropped, the new list is copied into
        // mData, and every row is rebound.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }
}
