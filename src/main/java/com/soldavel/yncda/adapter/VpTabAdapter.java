/*
 * Supplies three fixed pages to a ViewPager: positions 0, 1 and 2 map to TabCity, TabMall and
 * TabArea. Each page is built the first time it is requested and cached in tabs. Later requests
 * re-add that same view instead of constructing a new one. destroyItem only detaches the view from
 * the container, so the cached page keeps its state.
 */
package com.soldavel.yncda.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soldavel.yncda.hometab.TabArea;
import com.soldavel.yncda.hometab.TabCity;
import com.soldavel.yncda.hometab.TabMall;

public class VpTabAdapter extends PagerAdapter {
    private Context context;
    /**
     * Holds one slot per page, sized by tabCount. A null slot means the page has not been built
     * yet.
     */
    private FrameLayout[] tabs;
    private int tabCount;

    public VpTabAdapter(Context context, int tabCount) {
        this.context = context;
        this.tabCount = tabCount;
        tabs = new FrameLayout[tabCount];
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        FrameLayout layout = tabs[position];
        if (layout == null) {
            switch (position) {
                case 0:
                    layout = new TabCity(context);
                    break;
                case 1:
                    layout = new TabMall(context);
                    break;
                case 2:
                    layout = new TabArea(context);
                    break;
            }
            tabs[position] = layout;
        }
        // The cached view is re-added here after destroyItem removed it, so it must not still have
        // a parent at this point.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == object;
    }

}
