/*
 * Supplies the pages of a banner pager, one full-size image per banner, and routes taps according
 * to the banner's link. Each page's ImageView is itself the key returned to the pager, so
 * isViewFromObject is a plain identity check and destroyItem just removes that view. A null link
 * opens an image viewer over all banner thumbnails at the tapped index, and a link with no query
 * part opens as an article. Otherwise the text before the question mark chooses a goods page, a
 * group-buy page or an article.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.GoodsDetailActivity;
import com.soldavel.yncda.activity.GroupBuyActivity;
import com.soldavel.yncda.activity.ImageDetailActivity;
import com.soldavel.yncda.activity.WebDetailActivity;
import com.soldavel.yncda.bean.BannerBean;
import com.soldavel.yncda.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * banner广告
 *
 */

public class BannerAdapter extends PagerAdapter {
    private List<BannerBean> bannerBeans;
    private Context context;

    public BannerAdapter(Context context,List<BannerBean> bannerBeans) {
        this.context = context;
        this.bannerBeans = bannerBeans;
    }

    @Override
    public int getCount() {
        return bannerBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new ImageView is built for each page the pager instantiates.
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideUtils.load(bannerBeans.get(position).thumb,img);
        container.addView(img);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner is read from the list when tapped, using the page position captured
                // when the page was created.
                BannerBean bannerBean = bannerBeans.get(position);
                String link = bannerBean.link;
                //类型 是否是单个商品的连接
                if (link==null){/*null*/
                    ArrayList<String>images=new ArrayList<>();
                    // All thumbnails are collected in banner order, so the passed position points
                    // at the tapped banner's image.
                    for (int i = 0; i <bannerBeans.size(); i++) {
                        images.add(bannerBeans.get(i).thumb);
                    }
                    //跳转到图片详情并定位到当前位置
                    Intent intent = new Intent(context, ImageDetailActivity.class);
                    intent.putStringArrayListExtra("images",images);
                    intent.putExtra("position",position);
                    context.startActivity(intent);
                } else if (link.length()>0&& !TextUtils.isEmpty(link)){
                    // split takes a regular expression, so the question mark is escaped;
                    // "goods?id=12" gives ["goods", "id=12"], while a link without a question mark
                    // gives one element and opens as an article just below.
                    String[] variableName = link.split("\\?");
                    if (variableName.length<2){
                        Intent intent = new Intent(context, WebDetailActivity.class);
                        intent.putExtra("bj_color", R.color.tab_area_color);
                        intent.putExtra("title", "文章详情");
                        intent.putExtra("url", bannerBean.link);
                        context.startActivity(intent);
                        return;
                    }
                    switch (variableName[0]){
                        case "goods":/*单节点商品*/
                            // The link must have a query part and an integer value. A bare "goods"
                            // is opened as an article above, and a non-numeric value
                            // throws NumberFormatException.
                            int id = Integer.valueOf(variableName[1].split("=")[1]);
                            Intent intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("id", id);
                            context.startActivity(intent);
                            break;
                        case "groupGoods":/*拼团*/
                            // Parsed the same way as goods: "groupGoods?id=7" splits into "id" and
                            // "7", so gid is 7 and is passed as the group-buy page's id.
                            int gid = Integer.valueOf(variableName[1].split("=")[1]);
                            Intent intent1 = new Intent(context, GroupBuyActivity.class);
                            intent1.putExtra("id", gid);
                            context.startActivity(intent1);
                            break;
                        default:/*文章*/
                            // Any other prefix, such as a web address with a query string, opens
                            // the whole unsplit link in the web page screen.
                            Intent intent2 = new Intent(context, WebDetailActivity.class);
                            intent2.putExtra("bj_color", R.color.tab_area_color);
                            intent2.putExtra("title", "文章详情");
                            intent2.putExtra("url", bannerBean.link);
                            context.startActivity(intent2);
                            break;
                    }
                }
            }
        });
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
