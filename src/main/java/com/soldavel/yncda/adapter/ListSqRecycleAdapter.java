/*
 * Binds goods to rows like the plain goods list, and adds a selection toggle when `rtype` is
 * non-zero. The toggle's state lives in each `Goods` item's `zdyIsCheck` field, so a rebind after
 * scrolling redraws the same choice.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ListSqRecycleAdapter extends BaseQuickAdapter<Goods,BaseViewHolder> {

    /**
     * A value of 0 hides the selection icon on every row; any other value shows it and enables
     * toggling.
     */
    private int rtype;
    public ListSqRecycleAdapter(int layoutResId, @Nullable List<Goods> data, int rtype) {
        super(layoutResId, data);
        this.rtype = rtype;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Goods item) {
        GlideUtils.load(item.thumb,(RoundedImageView) helper.getView(R.id.logo));
        helper.setText(R.id.name_tv, item.title)
                .setText(R.id.price, "￥ " + item.marketprice)
                .setText(R.id.desc, item.optiontitle == null ? "" : item.optiontitle)
                .setText(R.id.count_tv, "x " + item.total);
        final ImageView flageIv = (ImageView) helper.getView(R.id.flage_iv);
        // The visibility is set on both branches because a recycled row may come from either mode.
        if (rtype == 0){
            flageIv.setVisibility(View.GONE);
        }else{
            flageIv.setVisibility(View.VISIBLE);
            // The icon is drawn from the item's stored flag, not from the row, so a recycled view
            // shows the right state.
            flageIv.setImageResource(item.zdyIsCheck ? R.mipmap.radio_icon_check : R.mipmap.radio_icon_normal);
            flageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon is switched to the opposite of the current flag, and the flag is
                    // flipped only afterwards, so the two stay in step.
                    if (item.zdyIsCheck){
                        flageIv.setImageResource(R.mipmap.radio_icon_normal);
                    }else{
                        flageIv.setImageResource(R.mipmap.radio_icon_check);
                    }

                    // Changes the shared `Goods` object, so code that holds the same data list
                    // sees which items are checked.
                    item.zdyIsCheck = !item.zdyIsCheck;
                }
            });
        }


    }
}
