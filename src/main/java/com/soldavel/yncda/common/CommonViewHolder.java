/*
 * Serves CommonAdapter's getView through get(): when there is no convertView a new holder is
 * built, and otherwise the holder is read back from the recycled view's tag. In both cases the row
 * position is set again, and the chainable setters look views up through the id cache.
 */
package com.soldavel.yncda.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.yncda.utils.GlideUtils;

/**
 * Row holder of CommonAdapter: keeps the row view (as its tag) and caches the views looked up in it.
 */
public class CommonViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A recycled convertView must have been made by this class with the same layout; a view
        // from anywhere else would fail the tag cast or lack the ids.
        CommonViewHolder holder = convertView == null
                ? new CommonViewHolder(context, parent, layoutId) : (CommonViewHolder) convertView.getTag();
        // The position is overwritten on every bind, because a recycled holder still holds the
        // position of the row it showed before.
        holder.mPosition = position;
        return holder;
    }

    View getConvertView() {
        return mConvertView;
    }

    public int getmPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id stores null, and null reads as a miss, so findViewById runs again on
            // every call for that id.
            mViews.put(viewId, view);
        }
        // The cast is unchecked. T comes from the caller's variable, so a wrong type fails with
        // ClassCastException where the caller assigns the result.
        return (T) view;
    }

    public CommonViewHolder setTvText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommonViewHolder setImageUrl(int viewId, String url) {
        ImageView iv = getView(viewId);
        GlideUtils.load(url, iv);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }
}
