/*
 * Renders SchoolGoodsBean items in a BaseQuickAdapter. Each row loads the thumbnail, shows the
 * title, the price after a yuan sign and the merchant name, and gives a circular TextView a
 * randomly coloured gradient background. refreshData replaces the adapter's mData list and
 * clearData empties it, and each is followed by a full redraw.
 */
package com.soldavel.yncda.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.bean.SchoolGoodsBean;
import com.soldavel.yncda.custom.DrawableUtils;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.UIUtils;

import java.util.List;
import java.util.Random;

public class SchoolGoodRecycleAdapter extends BaseQuickAdapter<SchoolGoodsBean, BaseViewHolder> {


    public SchoolGoodRecycleAdapter(int layoutResId, @Nullable List<SchoolGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolGoodsBean data) {
        ImageView ivLogo = helper.getView(R.id.id_logo);
        GlideUtils.load(data.thumb,ivLogo);
        helper.setText(R.id.id_title,data.title)
                .setText(R.id.id_price,"￥ "+data.marketprice)
                .setText(R.id.id_school_name,data.merchinfo != null ? data.merchinfo.merchname : "");

        TextView tvCircular = helper.getView(R.id.id_circular_tv);
        //设置随机颜色背景色
        Random random = new Random();
        Drawable gradientDrawabe = DrawableUtils.getGadientDrawabe(
                Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)),
                UIUtils.dp2px(9.0F));
        tvCircular.setBackground(gradientDrawabe);

    }

    public void refreshData(List<SchoolGoodsBean> schoolGoodsBeanList){
        mData.clear();
        mData.addAll(schoolGoodsBeanList);
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clearData(){
        mData.clear();
        notifyDataSetChanged();
    }
}
