/*
 * Adds a header that starts at zero height and a footer around the list rows. While the list is at
 * the top and not refreshing, dragging grows the header by the finger movement divided by
 * DRAG_RATE. Releasing with the header at least headerHeight calls startRefresh, which holds the
 * header open and calls onRefresh until stopRefresh collapses it. Load-more starts from a footer
 * tap or when scrolling stops with the last row visible, unless it is disabled, already loading or
 * refreshing. The view is its own scroll listener and forwards scroll events to any listener set
 * through setOnScrollListener.
 */
package com.cydetia.view.xuex.other.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView with pull-to-refresh (drag the top down past the header height and let go) and
 * load-more (tap the footer or scroll to the end). The listener is told onRefresh / onLoadMore;
 * stopRefresh / stopLoadMore end those states.
 */
public class MListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger movement is divided by this; a 90px drag grows the header by 50px.
     */
    private static final float DRAG_RATE = 1.8f;

    private IXListViewListener listener;
    private OnScrollListener scrollListener;

    private LinearLayout headerView;
    private TextView headerHint;
    private TextView headerTime;
    private int headerHeight;
    private boolean refreshing;

    private LinearLayout footerView;
    private TextView footerHint;
    private boolean loadEnable = true;
    private boolean loading;

    private float lastY = -1;

    public MListView(Context context) {
        this(context, null);
    }

    public MListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public MListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The header height that triggers a refresh on release and is held while refreshing.
        headerHeight = dp(60);

        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setText("下拉刷新");
        headerTime = new TextView(context);
        headerView.addView(headerHint);
        headerView.addView(headerTime);
        // The header starts at zero height, so it stays invisible until pulled.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // Header and footer are not selectable but still count in getCount, which the end-of-list
        // check accounts for.
        addHeaderView(headerView, null, false);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerHint = new TextView(context);
        footerHint.setGravity(Gravity.CENTER);
        footerHint.setPadding(0, dp(12), 0, dp(12));
        footerHint.setText("加载更多");
        footerView.addView(footerHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        footerHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer always stays in the list; setPullLoadEnable hides only its text.
        addFooterView(footerView, null, false);

        // Registers through super because the override below only stores the caller's listener.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the load-more footer. */
    public void setPullLoadEnable(boolean enable) {
        // Disabling clears the loading flag, so a later enable shows "加载更多" again; enabling during
        // a load keeps "正在加载...".
        loadEnable = enable;
        footerHint.setVisibility(enable ? VISIBLE : GONE);
        if (!enable) {
            loading = false;
        } else if (!loading) {
            footerHint.setText("加载更多");
        }
    }

    /** Shows or hides the last-refresh time in the header. */
    public void setRefreshTimeVisiable(boolean visible) {
        headerTime.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loading;
    }

    /** Ends the refresh state and folds the header away. */
    public void stopRefresh() {
        // The time label is updated only when a refresh was running; the hint reset and collapse
        // happen in every case.
        if (refreshing) {
            refreshing = false;
            headerTime.setText("最后更新: " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
        }
        headerHint.setText("下拉刷新");
        setHeaderHeight(0);
    }

    /** Ends the load-more state. */
    public void stopLoadMore() {
        loading = false;
        footerHint.setText("加载更多");
    }

    /** Starts a refresh as if the list had been pulled down. */
    public void startRefresh() {
        // Repeated calls while refreshing do not call onRefresh again.
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerHint.setText("正在刷新...");
        setHeaderHeight(headerHeight);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Refreshing blocks load-more so that onRefresh and onLoadMore never run at the same time.
        if (!loadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        footerHint.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // When no position was recorded since the last gesture ended, this move becomes
                // the baseline and gives a delta of 0.
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int current = headerView.getLayoutParams().height;
                // Acts only at the top when the header is already open or the finger moves down;
                // returning true consumes the move, so the list does not scroll while the header
                // resizes.
                if (!refreshing && getFirstVisiblePosition() == 0 && (current > 0 || deltaY > 0)) {
                    setHeaderHeight(Math.max(0, current + (int) (deltaY / DRAG_RATE)));
                    // The hint compares the height from before this move with headerHeight.
                    headerHint.setText(current >= headerHeight ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            // Any action other than down or move, including up and cancel, ends the drag and
            // decides between refreshing and collapsing.
            default:
                lastY = -1;
                if (!refreshing && getFirstVisiblePosition() == 0) {
                    // At density 2, headerHeight is 120px, so a release at 130px refreshes and a
                    // release at 100px snaps the header shut.
                    if (headerView.getLayoutParams().height >= headerHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The listener is stored instead of passed to super, so this view stays the ListView's
        // scroll listener and forwards events itself.
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The last position includes the footer, so this means the footer is visible; the count
        // check needs at least one data row, so an empty list never triggers load-more.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel; 60dp at density 1.5 gives 90.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
