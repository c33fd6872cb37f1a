package com.soldavel.yncda.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over a list of T: each row is layoutId, filled by convert() and then
 * assistant(). checkItemPosition is the highlighted row (-1 = none).
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflate;
    protected int checkItemPosition = -1;
    private final int layoutId;

    /**
     * The list passed in is kept (not copied), so the caller's list and the adapter's stay one;
     * null gives an empty list.
     */
    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas != null ? datas : new ArrayList<T>();
        this.mInflate = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        assistant(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(CommonViewHolder holder, T item);

    /**
     * Runs after convert with the row position (e.g. to highlight checkItemPosition).
     */
    public void assistant(CommonViewHolder holder, T item, int position) {
    }

    /**
     * 设置选中条目
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 刷新数据(替换)
     */
    public void refreshData(List<T> list) {
        if (list != mDatas) {
            mDatas.clear();
            if (list != null) mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 加载更多(追加)
     */
    public void addData(List<T> list) {
        if (list != null) mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAllData() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
