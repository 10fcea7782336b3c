/*
 * Lays one content child under a top and a bottom spinner and moves the content down as the user
 * drags. onInterceptTouchEvent records where a press starts and takes the gesture once it runs
 * downward past the touch slop with the content already at its top. onTouchEvent then turns the
 * drag into a translation and, on release, either starts a refresh or springs back. The refreshing
 * and loadingMore flags are shared with the RecyclerView scroll listener so a refresh and a
 * load-more never start together. Each stays set until the listener calls the matching finish
 * method.
 */
package com.ixredor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh around a list. Pulling down at the top shows a refresh indicator and calls the
 * listener's onRefresh until finishRefresh(); reaching the end of the list while load-more is on
 * (it is, until a caller turns it off) shows a load indicator and calls onRefreshLoadMore until
 * finishRefreshLoadMore().
 */
public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private ProgressBar header;
    private ProgressBar footer;
    private View content;
    /**
     * Defaults to on; only setLoadMore turns it off.
     */
    private boolean loadMore = true;
    /**
     * While set, touches are not intercepted and load-more does not fire; only finishRefresh
     * clears it.
     */
    private boolean refreshing;
    /**
     * Set by the scroll listener and cleared only by finishRefreshLoadMore, so the end of the list
     * fires at most once per load.
     */
    private boolean loadingMore;
    /**
     * Written only in onInterceptTouchEvent on ACTION_DOWN, and read by onTouchEvent to measure
     * the drag.
     */
    private float downY;
    /**
     * Content offset in pixels for the current drag; reset to 0 after each release.
     */
    private float pull;
    private final int touchSlop;
    private final float maxPull;
    private final float triggerPull;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxPull = DisplayUtils.dipToPx(context, 140);
        // pull counts half the finger travel, so reaching this 70 dp takes about 140 dp of drag
        // while below maxPull.
        triggerPull = DisplayUtils.dipToPx(context, 70);
        header = indicator(context, Gravity.TOP);
        footer = indicator(context, Gravity.BOTTOM);
    }

    private ProgressBar indicator(Context context, int gravity) {
        ProgressBar bar = new ProgressBar(context);
        int size = DisplayUtils.dipToPx(context, 40);
        // The gravity pins the bar to the top or bottom edge, centred across the width.
        bar.setLayoutParams(new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | gravity));
        bar.setVisibility(GONE);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the indicators are added, so index 0 is the first child declared in the
        // layout.
        content = getChildAt(0);
        // Added after the content so they are drawn over it.
        addView(header);
        addView(footer);
        // Load-more only exists for RecyclerView content; any other child gets pull-to-refresh
        // alone.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 means the list moved toward its end, and canScrollVertically(1) false
                    // means no rows remain below.
                    if (dy > 0 && loadMore && !loadingMore && !refreshing
                            && !recyclerView.canScrollVertically(1)) {
                        loadingMore = true;
                        footer.setVisibility(VISIBLE);
                        if (listener != null) {
                            listener.onRefreshLoadMore(MaterialRefreshLayout.this);
                        }
                    }
                }
            });
        }
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no content child the layout never intercepts.
        if (refreshing || content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Takes the gesture only when it is more than touchSlop downward and the content
            // cannot scroll further up, so upward drags and drags mid-list stay with the list.
            return ev.getY() - downY > touchSlop && !content.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming ACTION_DOWN keeps the later MOVE and UP events coming here when no
                // child took the press.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger travel, bounded by maxPull: a 160 px drag gives 80 px before the
                // bound.
                pull = DisplayUtils.clamp((ev.getY() - downY) / 2, maxPull);
                content.setTranslationY(pull);
                header.setVisibility(pull > 0 ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL is handled like a release, so a cancelled drag past the threshold
                // still starts a refresh.
                if (pull >= triggerPull && !refreshing) {
                    refreshing = true;
                    // Holds the content one indicator height down so the spinner stays in view
                    // during the refresh.
                    content.setTranslationY(header.getLayoutParams().height);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    finishRefresh();
                }
                // Cleared here so the next gesture starts from zero.
                pull = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Ends a refresh: the indicator goes and the list moves back up. */
    public void finishRefresh() {
        // Also turns touch interception and load-more back on. It uses content, so it needs
        // onFinishInflate to have run first.
        refreshing = false;
        content.setTranslationY(0);
        header.setVisibility(GONE);
    }

    /** Ends a load-more. */
    public void finishRefreshLoadMore() {
        // Lets the next reach-the-end scroll fire onRefreshLoadMore again.
        loadingMore = false;
        footer.setVisibility(GONE);
    }
}
