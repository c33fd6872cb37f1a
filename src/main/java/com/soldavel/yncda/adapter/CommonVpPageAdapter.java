/*
 * Base PagerAdapter with a fixed page count. It builds each page once through the subclass's
 * getPageItemView and caches it in views. destroyItem only detaches a view from the container, so
 * scrolling back re-adds the cached instance instead of rebuilding it. Page titles come from an
 * optional list.
 */
package com.soldavel.yncda.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Description : viewpager 通用
 * 步骤：1. 实例化 2.实现getPageItemView方法 编写你的view 3. 设置给 viewpager
 */
public abstract class CommonVpPageAdapter<T> extends PagerAdapter {
    protected List<T> pageDataList;
    /**
     * Indexed by page position, with length equal to size; a slot stays null until its page is
     * first shown.
     */
    public View[] views;
    private int itemCount;
    private List<String> titles;

    public CommonVpPageAdapter(List<T> pageDataList, int size) {
        this.pageDataList = pageDataList;
        views = new View[size];
        itemCount = size;
    }

    public CommonVpPageAdapter(int size) {
        views = new View[size];
        itemCount = size;
    }

    public CommonVpPageAdapter(List<String> titles, List<T> pageDataList, int size) {
        this.titles = titles;
        this.pageDataList = pageDataList;
        views = new View[size];
        itemCount = size;
    }


    @Override
    public int getCount() {
        return itemCount;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;//判断显示的是否是同一个页面 这里将两个参数做比较 返回结果。
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // position must be below the size given to the constructor.
        View view = views[position];
        if (view == null) {
            view = getPageItemView(position, pageDataList);
            views[position] = view;
        }
        container.addView(view);
        return view;
    }

    /**
     * Called at most once per position, while views[position] is still null; with the size-only
     * constructor, dataList is null.
     */
    public abstract View getPageItemView(int position, List<T> dataList);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {//页面滑出后从容器中移除
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPageItemTitle(position);
    }

    public String getPageItemTitle(int position) {

        // Returns null without titles; when titles are given, the list needs an entry for every
        // position up to getCount.
        if (titles != null && titles.size() > 0) {
            return titles.get(position).toString();
        } else {
            return null;
        }
    }
}
