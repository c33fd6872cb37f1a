/*
 * ListAdapter that also gives each position a group id and a header view; the grid starts a new
 * group wherever neighbouring ids differ.
 */
package com.soldavel.yncda.custom.stickgridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 带分组头的网格适配器：相邻且 getHeaderId 相同的项归为一组，组头视图由 getHeaderView 给出。
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
