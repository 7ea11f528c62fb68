/*
 * Pull to refresh over one scrolling child: the header row is child 0 and the content is child 1.
 * Touch handling uses the content's scroll position to decide whether a downward drag belongs to
 * the layout. Once the layout has taken the drag, a release far enough down starts the load
 * callback and shows the header. The refreshing flag blocks a second start until onRefreshComplete
 * clears it.
 */
package cn.zhui.client2060256.component;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.R;

import unnamed.LoadCallback;
import unnamed.ScrollListener;

/**
 * Pull to refresh: holds one scrolling view, and when that view is pulled down from its top the
 * load callback runs and a "Loading…" row shows until onRefreshComplete.
 */
public class RefreshLayout extends LinearLayout {

    private final TextView header;
    private LoadCallback loadCallback;
    private float downY = -1;
    private boolean refreshing;

    public RefreshLayout(Context context, View content) {
        super(context);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setText(R.string.loading);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 16, 0, 16);
        header.setVisibility(GONE);
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 with zero height lets the content fill what the header leaves. It must be added
        // second, since onInterceptTouchEvent reads it as child 1.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setLoadCallback(LoadCallback callback) {
        loadCallback = callback;
    }

    /** Tells the listener of each scroll of the list. */
    public static void setScrollListener(AbsListView list, final ScrollListener listener) {
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Forwards the first visible index, the visible count and the total count; scroll
                // state changes are dropped.
                listener.onScroll(first, visible, total);
            }
        });
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = getChildAt(1);
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            downY = content.canScrollVertically(-1) ? -1 : event.getY();
        // Takes the gesture from the content once a move goes more than 10 pixels below the down
        // point.
        return downY >= 0 && event.getAction() == MotionEvent.ACTION_MOVE && event.getY() - downY > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release more than 60 dp below the down point (120 px at density 2) starts one refresh,
        // unless one is running or no callback is set.
        if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0 && event.getY() - downY > getResources().getDisplayMetrics().density * 60 && !refreshing && loadCallback != null) {
            refreshing = true;
            header.setVisibility(VISIBLE);
            loadCallback.onLoad();
        }
        // Consumes every event it gets, so the rest of an intercepted gesture stays here.
        return true;
    }
}
