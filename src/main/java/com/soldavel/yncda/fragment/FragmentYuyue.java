/*
 * Shows the user's orders in four tabs (all, awaiting payment, awaiting use, awaiting review)
 * inside a ViewPager that is linked to a SlidingTabLayout. The inner adapter creates each tab page
 * only when it is first needed and keeps it in a per-position array. The page-change listener
 * reads that array to call initData on a page whenever its tab is selected. Page 0 is loaded from
 * the first scroll report, because ViewPager sends no selection event for the page it starts on.
 * initView must set mContext before the adapter builds any page.
 */
package com.soldavel.yncda.fragment;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseFragment;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.othertab.AfterSaleOrderStateTabPage;
import com.soldavel.yncda.othertab.OrderStateTabPage;
import com.soldavel.yncda.utils.UIUtils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class FragmentYuyue extends BaseFragment {
    @BindView(R.id.root_ll)
    LinearLayout rootLinearlayout;
    @BindView(R.id.root_bottomsheetlayout)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.slidingTablayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Assigned in initView before the adapter is attached, because every page is constructed with
     * this context.
     */
    private Context mContext;
    private String[] titles = {"全部", "待支付", "待使用", "待评价"};
    /**
     * Ensures that page 0 loads only once, from the first onPageScrolled call at position 0.
     */
    private boolean isFirst = true;

    class TabPageAdapter extends PagerAdapter {
        /**
         * Cache of pages indexed by tab position and sized from titles, so an entry stays null
         * until instantiateItem first builds that page.
         */
        public BaseRefreshLoadLayout[] pages = new BaseRefreshLoadLayout[titles.length];

        @Override
        public int getCount() {
            return titles.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A cached page is reused as it is, so its loaded content survives being scrolled out
            // of range and back.
            BaseRefreshLoadLayout page = pages[position];
            if (page == null) {
                if (position == 6)
                    page = new AfterSaleOrderStateTabPage(mContext);
                else
                    page = new OrderStateTabPage(mContext, position, bottomSheetLayout);
                pages[position] = page;
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; the instance stays in pages, so the next instantiateItem
            // re-adds the same object.
            container.removeView((View) object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }
    }

    @Override
    protected int setContentViewLayoutId() {
        return R.layout.fragment_yuyue;
    }

    @Override
    protected void initView() {
        // On API 19 and above the root is padded by the status bar height so the tabs start below
        // the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            rootLinearlayout.setPadding(0, UIUtils.getStateBarHeight(), 0, 0);
        }
        mContext = getActivity();
        TabPageAdapter adapter = new TabPageAdapter();
        viewPager.setAdapter(adapter);
        slidingTabLayout.setViewPager(viewPager);
        // Marks the first tab as selected in the tab strip, because ViewPager does not report its
        // starting page as selected.
        slidingTabLayout.onPageSelected(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The flag turns this into a one-time load of page 0. Later scrolls over page 0
                // are ignored, and later visits to that tab are handled by onPageSelected.
                if (position == 0 && isFirst) {
                    isFirst = false;
                    ((OrderStateTabPage) adapter.pages[0]).initData();
                }
            }

            // Runs on every selection, so returning to a tab calls initData again. The cast relies
            // on the adapter having already created the page at this position.
            @Override
            public void onPageSelected(int position) {
                if (position == 6)
                    ((AfterSaleOrderStateTabPage) adapter.pages[position]).initData();
                else
                    ((OrderStateTabPage) adapter.pages[position]).initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
