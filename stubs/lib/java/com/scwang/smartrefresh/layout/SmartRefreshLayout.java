// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a container around one content
// view (its first child). A downward drag that starts with the content at its top calls onRefresh; an
// upward drag that starts with the content at its end, or the inner RecyclerView scrolled down to its
// end, calls onLoadMore (when load-more is on and there is more data), once until finishLoadMore*();
// autoRefresh() calls onRefresh once the caller has returned. No header/footer animation is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData, refreshing, loading;
    private float downY;
    private boolean topAtDown, endAtDown;
    private RecyclerView watched;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore();
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    /** Like the library, refreshes after the call returns (on the main looper), not within it. */
    public SmartRefreshLayout autoRefresh() {
        // Unlike the library, whose autoRefresh returns a boolean and does nothing while refresh
        // is disabled, this returns the layout, and refresh() never checks enableRefresh, so
        // onRefresh still comes after setEnableRefresh(false).
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        return this;
    }

    /**
     * Clears the flag at once, with none of the library's finish animation or delay, so a new pull
     * can refresh right away.
     */
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    private void refresh() {
        if (refreshing || refreshListener == null) return;
        refreshing = true;
        refreshListener.onRefresh(this);
    }

    private void loadMore() {
        if (loading || refreshing || !enableLoadMore || noMoreData || loadMoreListener == null) return;
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            View target = findList(content);
            watch(target);
            if (target == null) target = content;
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                topAtDown = !content.canScrollVertically(-1) && !target.canScrollVertically(-1);
                endAtDown = !content.canScrollVertically(1) && !target.canScrollVertically(1);
            } else if (action == MotionEvent.ACTION_UP) {
                float dy = ev.getY() - downY;
                // A drag is judged only by its total distance at ACTION_UP, 48dp up or down, and
                // the content never follows the finger as it does in the library's pull.
                float threshold = 48 * getResources().getDisplayMetrics().density;
                if (dy > threshold && topAtDown && enableRefresh) refresh();
                else if (dy < -threshold && endAtDown) loadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 0) watch(findList(getChildAt(0)));
    }

    private void watch(View list) {
        if (list instanceof RecyclerView && list != watched) {
            if (watched != null) watched.removeOnScrollListener(scrollListener);
            watched = (RecyclerView) list;
            watched.addOnScrollListener(scrollListener);
        }
    }

    /** The first RecyclerView or AbsListView in the content, breadth first, or null. */
    private static View findList(View root) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView || v instanceof AbsListView) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) queue.add(g.getChildAt(i));
            }
        }
        return null;
    }
}
