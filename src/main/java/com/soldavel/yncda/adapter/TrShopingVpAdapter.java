/*
 * Builds ViewPager pages from SaleBannerBean entries. Each page shows a title and subtitle plus up
 * to two goods: the first one on the left and the second one on the right. Tapping a bound goods
 * panel opens GoodsDetailActivity with that goods id. Pages are inflated in instantiateItem, and
 * the inflated view itself is the page key. isViewFromObject matches on that identity, and
 * destroyItem removes the view again.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.GoodsDetailActivity;
import com.soldavel.yncda.bean.SaleBannerBean;
import com.soldavel.yncda.utils.GlideUtils;

import java.util.List;

public class TrShopingVpAdapter extends PagerAdapter {

    private Context context;
    /**
     * The constructor stores the caller's list directly, so getCount follows that list's current
     * size. The pager still has to be told about any changes to it.
     */
    private List<SaleBannerBean> saleBannerBeanList;

    public TrShopingVpAdapter(Context context, List<SaleBannerBean> bannerBeans) {
        this.context = context;
        this.saleBannerBeanList = bannerBeans;
    }

    @Override
    public int getCount() {
        return saleBannerBeanList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity match works because instantiateItem returns the page view itself as the key.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The layout is inflated without a parent and then added to the container below, so the
        // pager owns and positions the page view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tr_shoping_vp_item, null);
        TextView title = view.findViewById(R.id.id_vp_title);
        TextView desc = view.findViewById(R.id.id_vp_desc);
        ImageView leftIv = view.findViewById(R.id.id_item_iv1);
        TextView leftDesc = view.findViewById(R.id.id_item_tv1);
        TextView leftPrice = view.findViewById(R.id.id_item_pr1);
        ImageView rightIv = view.findViewById(R.id.id_item_iv2);
        TextView rightDesc = view.findViewById(R.id.id_item_tv2);
        TextView rightPrice = view.findViewById(R.id.id_item_pr2);

        // The bean is final so the click listeners below can capture it and read its goods when
        // tapped.
        final SaleBannerBean bean = saleBannerBeanList.get(position);
        title.setText(bean.title);
        desc.setText(bean.subtitle);
        //左右商品点击事件
        View leftll = view.findViewById(R.id.item_left_ll);
        View rightLl = view.findViewById(R.id.item_right_ll);
        // With no goods, neither panel is filled. With exactly one, only the left panel gets an
        // image, text and a click listener. The right panel keeps its layout defaults and stays
        // inert.
        if (bean.goods != null && bean.goods.size() > 0) {
            GlideUtils.load(bean.goods.get(0).thumb, leftIv);
            leftDesc.setText(bean.goods.get(0).title);
            leftPrice.setText("￥ " + bean.goods.get(0).marketprice);

            // The listener reads bean.goods.get(0) at click time and passes its id as the "id"
            // extra; the Intent is started from the stored context.
            leftll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("id", bean.goods.get(0).id);
                    context.startActivity(intent);
                }
            });
        }

        // The second goods item fills the right panel only when the list has at least two entries.
        // Any entries past the second are not shown on the page.
        if (bean.goods != null && bean.goods.size() > 1) {
            GlideUtils.load(bean.goods.get(1).thumb, rightIv);
            rightDesc.setText(bean.goods.get(1).title);
            rightPrice.setText("￥ " + bean.goods.get(1).marketprice);

            rightLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("id", bean.goods.get(1).id);
                    context.startActivity(intent);
                }
            });
        }
        // The page must be added to the container before it is returned, because the pager relies
        // on instantiateItem to attach the view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This removes the same view object that instantiateItem returned, so the pager does not
        // keep that page.
        container.removeView((View) object);
    }
}
