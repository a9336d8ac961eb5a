/*
 * Horizontal pull-to-refresh wrapper around a RecyclerView laid out left to right. The base class
 * asks isReadyForPullStart and isReadyForPullEnd whether the list is at its first or last edge,
 * and both answer from the list's adapter and its visible children. The adapter is also kept in a
 * field, so refreshData can push new detail data to it and getContentSize can count its items. The
 * release listener is passed on to the base class's horizontal loading layout.
 */
package ctrip.android.hotel.detail.widgt;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ctrip.android.hotel.detail.view.base.recycler.adapter.DetailRecyclerAdapter;
import ctrip.android.hotel.detail.view.base.recycler.adapter.DetailListAdapter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailViewData;
import ctrip.android.hotel.view.common.pulltorefresh.library.PullToRefreshBase;
import ctrip.android.hotel.view.common.pulltorefresh.library.internal.HotelLoadinghorizontalLayout;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {
    private RecyclerView recyclerView;
    /**
     * The adapter given to setAdapter; refreshData and getContentSize read it.
     */
    private RecyclerView.Adapter adapter;

    public PullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.HORIZONTAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // During a move the parent is asked not to intercept, so it does not take over the drag;
        // up and cancel withdraw that request. Returning false leaves the event to normal
        // handling.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }
        });

        recyclerView = new RecyclerView(context, attrs);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size lets item changes skip re-measuring the list itself; with nested scrolling
        // off, the list does not pass scroll deltas to a parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isScrolledToStart();
    }

    /**
     * With no adapter or no items, the list counts as at the start. Otherwise the first child must
     * be item 0, and its left edge must not lie left of the list's left.
     */
    private boolean isScrolledToStart() {
        boolean result = false;

        RecyclerView recyclerView = getRefreshableView();

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() != 0) {
            if (getFirstVisiblePosition() <= 0) {
                final View firstVisibleChild = this.recyclerView.getChildAt(0);
                if (firstVisibleChild != null) {
                    result = firstVisibleChild.getLeft() >= this.recyclerView.getLeft();
                }
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isScrolledToEnd();
    }

    /**
     * A missing or empty adapter counts as being at the end. Otherwise the last visible position
     * must be at least the second-to-last item, and that child's right edge must not lie past the
     * list's right. Example: with 10 items and positions 3 to 8 visible, the first check passes
     * because 8 is at least 8.
     */
    private boolean isScrolledToEnd() {
        boolean result = false;

        RecyclerView recyclerView = getRefreshableView();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        if (adapter != null && adapter.getItemCount() != 0) {
            int lastAdapter = adapter.getItemCount() - 1;
            int lastVisiblePosition = getLastVisiblePosition();
            if (lastVisiblePosition >= lastAdapter - 1) {
                // Maps the adapter position to a child index, assuming children are laid out
                // contiguously from the first visible one: positions 3 to 8 give child index 5.
                int childIndex = lastVisiblePosition - getFirstVisiblePosition();
                final View lastVisibleChild = this.recyclerView.getChildAt(childIndex);
                if (lastVisibleChild != null) {
                    result = lastVisibleChild.getRight() <= this.recyclerView.getRight();
                }
            }
        } else {
            result = true;
        }
        return result;
    }

    private int getFirstVisiblePosition() {
        final View firstVisibleChild = this.recyclerView.getChildAt(0);
        // Returns -1 when no child is laid out; isScrolledToStart then passes its position check,
        // finds no child and leaves its result false.
        return firstVisibleChild != null ? this.recyclerView.getChildAdapterPosition(firstVisibleChild) : -1;
    }

    private int getLastVisiblePosition() {
        // Stays 0 for a layout manager other than LinearLayoutManager; findLastVisibleItemPosition
        // itself gives RecyclerView.NO_POSITION (-1) when nothing is visible.
        int postion = 0;
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            postion = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return postion;
    }

    /**
     * Null data, or an adapter of neither detail type, is ignored.
     */
    public void refreshData(HotelDetailViewData data) {
        if (data == null) return;

        if (adapter != null && adapter instanceof DetailRecyclerAdapter) {
            ((DetailRecyclerAdapter) adapter).refreshData(data);
        } else if (adapter != null && adapter instanceof DetailListAdapter) {
            ((DetailListAdapter) adapter).refreshData(data);
        }
    }

    public int getContentSize() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public void setPullToRefreshListener(HotelLoadinghorizontalLayout.OnReleaseListener listener) {
        setHotelLoadingHorizontalLayoutOnReleaseListener(listener);
    }

    /**
     * If the list does not exist yet, only the field is set, and nothing in this class applies the
     * adapter to the list later.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

}
