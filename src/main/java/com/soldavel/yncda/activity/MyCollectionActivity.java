/*
 * A collections screen with four swipeable tabs. A PagerAdapter creates one collection page per
 * tab position, and the SlidingTabLayout labels them from the same titles array. Each page is a
 * BaseRefreshLoadLayout view added straight into the ViewPager, so the views themselves act as the
 * adapter's page keys.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.othertab.ScCollectionTabPage;
import com.soldavel.yncda.othertab.SchoolCollectionTabPage;
import com.soldavel.yncda.othertab.TcCollectionTabPage;
import com.soldavel.yncda.othertab.XqCollectionTabPage;
import com.flyco.tablayout.SlidingTabLayout;

public class MyCollectionActivity extends BaseActivity{
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.slidingTablayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * The array length sets the page count, and the order must match the switch in
     * instantiateItem.
     */
    private String[] titles = new String[]{"课程", "学校", "店铺", "房源"};
    @Override
    protected void initView() {
        mTitleTv.setText("我的收藏");
        viewPager.setAdapter(new VpAdapter());
        // Called after setAdapter so the tab strip is attached to a pager that already has its
        // pages.
        slidingTabLayout.setViewPager(viewPager,titles);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    class VpAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the view itself as the key, so an identity comparison is
            // enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseRefreshLoadLayout fragment;
            // Positions 0 to 3 map to the four collection pages in title order, matching getCount
            // of 4.
            switch (position){
                case 0:
                    fragment = new ScCollectionTabPage(MyCollectionActivity.this);
                    break;
                case 1:
                    fragment = new SchoolCollectionTabPage(MyCollectionActivity.this);
                    break;
                case 2:
                    fragment = new TcCollectionTabPage(MyCollectionActivity.this);
                    break;
                case 3:
                    fragment = new XqCollectionTabPage(MyCollectionActivity.this);
                    break;
                default:
                    fragment = null;
                    break;
            }
            // A fresh page is created on every call, so a page the pager destroyed is rebuilt as a
            // new instance when it comes back into range.
            container.addView(fragment);
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Detaches the page view that instantiateItem added for this position.
            container.removeView((View) object);
        }

    }
}
