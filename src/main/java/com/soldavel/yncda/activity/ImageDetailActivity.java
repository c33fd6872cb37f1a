/*
 * Pages through image URLs with a ViewPager. Its adapter creates one ImageView per page, loads it
 * through GlideUtils, and removes it when the pager destroys that page. images is read in initView
 * before the adapter is set, because getCount reads it. The "i/n" counter is written once for the
 * start page and again on each page selection.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.utils.GlideUtils;

import java.util.List;

/**
 * Full-screen pager over the "images" extra (URLs), opened at "position", with the optional
 * "title" and "i/n" above it. Tapping an image closes the screen.
 */
public class ImageDetailActivity extends BaseActivity {
    @BindView(R.id.id_img_detail_vp)
    ViewPager viewPager;
    @BindView(R.id.id_img_detail_title)
    TextView mTitleTv;
    @BindView(R.id.id_img_detail_count)
    TextView mIndexTv;
    private List<String> images;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_image_detail;
    }

    @Override
    protected int setStatueBarColor() {
        return R.color.black;
    }

    @Override
    protected void initView() {
        images = getIntent().getStringArrayListExtra("images");
        mTitleTv.setText(getIntent().getStringExtra("title"));
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is 0-based, so the third of five images shows "3/5".
                mIndexTv.setText((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // Passing false jumps to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);
        // Written here as well, because when the start position is 0 the pager is already on that
        // page and no selection event reports it.
        mIndexTv.setText((position + 1) + "/" + images.size());
    }

    class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // The key returned by instantiateItem is the ImageView itself, so identity is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageDetailActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // The view is added to the container and returned as the page key, which lets
            // destroyItem remove it later.
            GlideUtils.load(images.get(position), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same ImageView that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
