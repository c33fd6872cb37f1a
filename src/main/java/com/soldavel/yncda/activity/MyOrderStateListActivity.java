/*
 * Pages the user's orders by status in a ViewPager with a SlidingTabLayout. instantiateItem
 * creates page views on first use and caches them in pages, so a page removed from the pager is
 * reused when it comes back. Data loads only when a page is selected, through load, which calls
 * initData on the page at that index. The first page is loaded from onPageScrolled, since it is
 * never reported as selected.
 */
package com.soldavel.yncda.activity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.othertab.AfterSaleOrderStateTabPage;
import com.soldavel.yncda.othertab.OrderStateTabPage;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 我的预约: the user's orders by status, and at position 6 the after-sale requests (售后). Each
 * page loads when its tab is selected.
 */
public class MyOrderStateListActivity extends BaseActivity {
    @BindView(R.id.root_bottomsheetlayout)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.slidingTablayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * A title's index is its page position; positions 0 to 5 pass that position to
     * OrderStateTabPage, and 6 is the after-sale page.
     */
    private String[] titles = {"全部", "待支付", "待使用", "待评价", "已完成", "已取消", "售后"};
    /**
     * Cache of page views; an entry stays set once it is made.
     */
    private BaseRefreshLoadLayout[] pages = new BaseRefreshLoadLayout[titles.length];
    /**
     * Lets page 0 load only once.
     */
    private boolean isFirst = true;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_my_order_state_list;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("我的预约");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                if (pages[position] == null) {
                    // bottomSheetLayout is shared by every order page.
                    pages[position] = position == 6 ? new AfterSaleOrderStateTabPage(MyOrderStateListActivity.this)
                            : new OrderStateTabPage(MyOrderStateListActivity.this, position, bottomSheetLayout);
                }
                // The same cached view is added again; destroyItem removes it from the container
                // but keeps it in pages.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        slidingTabLayout.setViewPager(viewPager);
        // Marks tab 0 as selected at the start.
        slidingTabLayout.onPageSelected(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageSelected does not run for the first page: it loads on the first scroll callback.
                if (position == 0 && isFirst) {
                    isFirst = false;
                    load(0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                load(position);
            }
        });
    }

    /**
     * Picks the cast with the same position test as instantiateItem, and relies on instantiateItem
     * having created pages[position] already.
     */
    private void load(int position) {
        if (position == 6)
            ((AfterSaleOrderStateTabPage) pages[position]).initData();
        else
            ((OrderStateTabPage) pages[position]).initData();
    }
}
