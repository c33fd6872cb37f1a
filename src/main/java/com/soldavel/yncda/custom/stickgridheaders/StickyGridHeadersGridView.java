/*
 * GridView that wraps a StickyGridHeadersSimpleAdapter in HeadersAdapter. The wrapper flattens the
 * items into cells: a full row of header cells at the start of each group, then the group's items,
 * then invisible fillers that complete the row before the next header. The click listener maps a
 * cell back to the wrapped adapter's index through itemPosition. onMeasure rebuilds the cells
 * whenever the measured column count differs from the one used. The visible header is drawn by the
 * row's first cell at full row width, which works only because child clipping is turned off.
 */
package com.soldavel.yncda.custom.stickgridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组网格：给 StickyGridHeadersSimpleAdapter 时，每组前插入占满一整行的组头，组尾用空格补齐一行。
 * setOnItemClickListener 收到的 position/id 是原适配器里的下标与 id，点组头和空格不回调。
 */
public class StickyGridHeadersGridView extends GridView {

    /**
     * Non-null only while a StickyGridHeadersSimpleAdapter is set; any other adapter goes to
     * GridView unchanged.
     */
    private HeadersAdapter headersAdapter;

    public StickyGridHeadersGridView(Context context) {
        super(context);
        setClipChildren(false);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 组头画在第一格里但横跨整行
        setClipChildren(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters the old wrapper from its adapter, so the replaced adapter no longer rebuilds
        // it.
        if (headersAdapter != null) {
            headersAdapter.release();
            headersAdapter = null;
        }
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            // The column count may not be positive before the first measure, so at least 1 is used
            // until onMeasure sets the real count.
            headersAdapter = new HeadersAdapter((StickyGridHeadersSimpleAdapter) adapter, Math.max(getNumColumns(), 1));
            super.setAdapter(headersAdapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a wrapper, grid positions already match the adapter's.
                if (headersAdapter == null) {
                    listener.onItemClick(parent, view, position, id);
                    return;
                }
                int original = headersAdapter.itemPosition(position);
                // Header cells (-1) and filler cells (-2) give negative values and are ignored.
                if (original >= 0) {
                    // The id is taken from the wrapped adapter for the mapped index, so callers
                    // see the same ids as they would without headers.
                    listener.onItemClick(parent, view, original, headersAdapter.inner.getItemId(original));
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 列数在测量后才确定(auto_fit)，变了就重新排组头
        int columns = getNumColumns();
        // Measuring again after the rebuild lets the new cell list take effect in the same pass.
        if (headersAdapter != null && columns > 0 && columns != headersAdapter.columns) {
            headersAdapter.columns = columns;
            headersAdapter.notifyDataSetChanged();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** 组头所在的格子：子视图按整行宽度测量和摆放。 */
    private class HeaderCell extends FrameLayout {
        HeaderCell(Context context) {
            super(context);
        }

        private int rowWidth(int widthMeasureSpec) {
            // Uses the grid's content width once the grid has been laid out; before that it falls
            // back to the cell's own width from the spec.
            int width = StickyGridHeadersGridView.this.getWidth() - StickyGridHeadersGridView.this.getPaddingLeft() - StickyGridHeadersGridView.this.getPaddingRight();
            return width > 0 ? width : MeasureSpec.getSize(widthMeasureSpec);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View child = getChildAt(0);
            // The header gets the full row width and an unbounded height, so it takes its natural
            // height, which then becomes the cell's height.
            child.measure(MeasureSpec.makeMeasureSpec(rowWidth(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The cell reports only its column width to the grid, so the header spills to the
            // right over the other cells of the row.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), child.getMeasuredHeight());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            View child = getChildAt(0);
            // The header is placed at its full measured width, past the cell's right edge.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    /**
     * 把原适配器展开成：组头行(第一格是组头，其余格是同高的不可见组头)、组内各项、补齐一行的空格
     * (同高的不可见项)。GridView 按每行最后一格定行高，所以补位的格子与本行其他格子等高。
     */
    private class HeadersAdapter extends BaseAdapter {
        /**
         * Negative kinds mark cells that are not items; item cells store their index in the
         * wrapped adapter, which is 0 or more.
         */
        private static final int HEADER = -1, FILLER = -2;

        final StickyGridHeadersSimpleAdapter inner;
        /**
         * Column count the cells were built with; the grid's onMeasure updates it.
         */
        int columns;
        /** 每格的种类(HEADER/FILLER/原下标)与对应的原下标 */
        private final List<int[]> cells = new ArrayList<>();
        /**
         * Only onChanged rebuilds the cells, through the overridden notifyDataSetChanged;
         * onInvalidated just passes the notice on.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeadersAdapter(StickyGridHeadersSimpleAdapter inner, int columns) {
            this.inner = inner;
            this.columns = columns;
            inner.registerDataSetObserver(observer);
            build();
        }

        void release() {
            inner.unregisterDataSetObserver(observer);
        }

        /**
         * With 3 columns and header ids A,A,A,A,B: headers take cells 0-2 and items 0-3 take cells
         * 3-6. At item 4, fillers copying item 3 fill cells 7-8, headers take 9-11, and item 4
         * takes cell 12. The last group's final row is not padded.
         */
        private void build() {
            cells.clear();
            for (int i = 0; i < inner.getCount(); i++) {
                if (i == 0 || inner.getHeaderId(i) != inner.getHeaderId(i - 1)) {
                    while (cells.size() % columns != 0) cells.add(new int[]{FILLER, i - 1});
                    // Every cell in the header row holds the group's first index, which getView
                    // passes to getHeaderView.
                    for (int c = 0; c < columns; c++) cells.add(new int[]{HEADER, i});
                }
                cells.add(new int[]{i, i});
            }
        }

        @Override
        public void notifyDataSetChanged() {
            build();
            super.notifyDataSetChanged();
        }

        int itemPosition(int position) {
            // Positions outside the cell list give -1, the same value as a header, so they are
            // treated as not clickable.
            return position >= 0 && position < cells.size() ? cells.get(position)[0] : -1;
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            int p = itemPosition(position);
            return p >= 0 ? inner.getItem(p) : null;
        }

        @Override
        public long getItemId(int position) {
            int p = itemPosition(position);
            return p >= 0 ? inner.getItemId(p) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Must be false, because header and filler cells are disabled through isEnabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int p = itemPosition(position);
            return p >= 0 && inner.isEnabled(p);
        }

        @Override
        public int getViewTypeCount() {
            // Adds one view type for headers and one for fillers on top of the wrapped adapter's,
            // so recycled views come back to the same kind of cell; with 1 inner type, headers use
            // 1 and fillers use 2.
            return inner.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int kind = cells.get(position)[0];
            if (kind == HEADER) return inner.getViewTypeCount();
            if (kind == FILLER) return inner.getViewTypeCount() + 1;
            return inner.getItemViewType(kind);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int[] cell = cells.get(position);
            // Item cells go straight to the wrapped adapter along with the recycled view.
            if (cell[0] >= 0) return inner.getView(cell[0], convertView, parent);
            if (cell[0] == FILLER) {
                FrameLayout filler = convertView != null ? (FrameLayout) convertView : new FrameLayout(getContext());
                View old = filler.getChildCount() > 0 ? filler.getChildAt(0) : null;
                // The old inner view is offered for reuse only when the wrapped adapter has a
                // single view type, because otherwise it could be of a different type.
                View ghost = inner.getView(cell[1], inner.getViewTypeCount() == 1 ? old : null, filler);
                // The child is swapped only when the adapter returned a different view.
                if (ghost != old) {
                    filler.removeAllViews();
                    filler.addView(ghost);
                }
                // INVISIBLE rather than GONE, so the copy still takes up space and gives the
                // filler the same height as a real item.
                ghost.setVisibility(INVISIBLE);
                return filler;
            }
            HeaderCell headerCell = convertView != null ? (HeaderCell) convertView : new HeaderCell(getContext());
            View old = headerCell.getChildCount() > 0 ? headerCell.getChildAt(0) : null;
            // Header for the group's first item, whose index is stored in cell[1].
            View header = inner.getHeaderView(cell[1], old, headerCell);
            if (header != old) {
                headerCell.removeAllViews();
                headerCell.addView(header);
            }
            // 只有行首的组头可见，其余格子只用来撑起同样的行高
            boolean rowStart = position % columns == 0;
            header.setVisibility(rowStart ? VISIBLE : INVISIBLE);
            return headerCell;
        }
    }
}
