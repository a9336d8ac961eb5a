/*
 * Hosts a horizontally laid-out RecyclerView inside the pull-to-refresh base so a pull can start
 * at either horizontal end. createRefreshableView, overridden from the base, builds the list and
 * stores it. isReadyForPullStart and isReadyForPullEnd then decide readiness from the adapter's
 * item count and the edge of the first or last laid-out child. The adapter is held in a field, so
 * setAdapter, refreshData and getContentSize all work on the same instance. Each method other than
 * the constructors first asks ASMUtils for a handler under its key and index; if one is returned,
 * it delegates to that handler and skips its own body.
 */
package ctrip.android.hotel.detail.widget;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.base.adapters.recycler.DetailHorizontalAdapter;
import ctrip.android.hotel.detail.view.base.adapters.recycler.DetailHorizontalListAdapter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.common.pulltorefresh.library.PullToRefreshBase;
import ctrip.android.hotel.view.common.pulltorefresh.library.internal.HotelLoadinghorizontalLayout;

/**
 * 横向可拉动刷新的RecyclerView容器
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {
    /**
     * Assigned only in createRefreshableView. The edge checks dereference it, so they depend on
     * that method having run first.
     */
    private RecyclerView recyclerView;
    /**
     * Last adapter given to setAdapter. It is kept even when no list exists yet, so refreshData
     * and getContentSize still see it.
     */
    private RecyclerView.Adapter adapter;

    public PullToRefreshRecyclerView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, PullToRefreshBase.Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        // If a handler exists for index 1, its result replaces the fixed HORIZONTAL direction.
        if (ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 1) != null) {
            return (Orientation) ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 1).accessFunc(1, new Object[0], this);
        }
        return Orientation.HORIZONTAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        if (ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 2) != null) {
            return (RecyclerView) ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 2).accessFunc(2, new Object[]{context, attrs}, this);
        }
        // The listener is set on this container, not on the list. On a move it stops the parent
        // from intercepting, so horizontal drags stay here. On up or cancel it lets the parent
        // intercept again. Returning false leaves the event unconsumed, so normal touch handling
        // still runs.
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This touch handler is dispatched under its own key, separate from the outer
                // view's key.
                if (ASMUtils.getInterface("b09116c97e4825c372de2eb6014c0e7a", 1) != null) {
                    return (boolean) ASMUtils.getInterface("b09116c97e4825c372de2eb6014c0e7a", 1).accessFunc(1, new Object[]{v, event}, this);
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        RecyclerView recyclerView = new RecyclerView(context, attrs);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The horizontal orientation matches the direction reported above. getLastVisiblePosition
        // only reads positions when the layout manager is a LinearLayoutManager.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass its scroll deltas to nested-scrolling
        // parents.
        recyclerView.setNestedScrollingEnabled(false);
        // Saved so the position helpers read the same list that the base exposes through
        // getRefreshableView.
        this.recyclerView = recyclerView;
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        if (ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 3) != null) {
            return (boolean) ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 3).accessFunc(3, new Object[0], this);
        }
        return isAtStart();
    }

    private boolean isAtStart() {
        if (ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 4) != null) {
            return (boolean) ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 4).accessFunc(4, new Object[0], this);
        }
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        // A missing or empty adapter counts as being at the start, so a pull can begin on an empty
        // list.
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        } else if (getFirstVisiblePosition() <= 0) {
            // Only position 0 qualifies. The first child's left edge must not lie left of the
            // list's.
            View firstVisibleChild = recyclerView.getChildAt(0);
            // With no laid-out child the method falls through and reports not ready.
            if (firstVisibleChild != null) {
                return firstVisibleChild.getLeft() >= recyclerView.getLeft();
            }
        }

        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        if (ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 5) != null) {
            return (boolean) ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 5).accessFunc(5, new Object[0], this);
        }
        return isAtEnd();
    }

    private boolean isAtEnd() {
        if (ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 6) != null) {
            return (boolean) ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 6).accessFunc(6, new Object[0], this);
        }
        RecyclerView.Adapter adapter = getRefreshableView().getAdapter();

        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        } else {
            // For 10 items, lastItemPosition is 9, so the check below passes when the last visible
            // position is 8 or 9.
            final int lastItemPosition = adapter.getItemCount() - 1;
            final int lastVisiblePosition = getLastVisiblePosition();

            if (lastVisiblePosition >= lastItemPosition - 1) {
                // Converts an adapter position into a child index. With first visible 5 and last
                // visible 9, childIndex is 4, the fifth attached child, and its right edge is then
                // compared with the list's.
                final int childIndex = lastVisiblePosition - getFirstVisiblePosition();
                final View lastVisibleChild = recyclerView
                        .getChildAt(childIndex);
                if (lastVisibleChild != null) {
                    return lastVisibleChild.getRight() <= recyclerView.getRight();
                }
            }
        }

        return false;
    }

    private int getFirstVisiblePosition() {
        if (ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 7) != null) {
            return (int) ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 7).accessFunc(7, new Object[0], this);
        }
        // The child at index 0 is the leftmost laid-out item. Its adapter position is returned, or
        // -1 when there are no children, which isAtStart's "<= 0" test accepts.
        View child0 = recyclerView.getChildAt(0);
        if (child0 != null) {
            return recyclerView.getChildAdapterPosition(child0);
        }
        return -1;
    }

    private int getLastVisiblePosition() {
        if (ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 8) != null) {
            return (int) ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 8).accessFunc(8, new Object[0], this);
        }
        // Stays 0 when the layout manager is not a LinearLayoutManager.
        // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is
        // visible.
        int lastPosition = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return lastPosition;
    }

    public void refreshData(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 9) != null) {
            ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 9).accessFunc(9, new Object[]{hotelDetailWrapper}, this);
            return;
        }
        // A null wrapper is ignored. Adapters of any type other than the two checked below receive
        // no data.
        if (hotelDetailWrapper == null) {
            return;
        }
        if (adapter != null && adapter instanceof DetailHorizontalAdapter) {
            ((DetailHorizontalAdapter) adapter).setData(hotelDetailWrapper);
        } else if (adapter != null && adapter instanceof DetailHorizontalListAdapter) {
            ((DetailHorizontalListAdapter) adapter).setData(hotelDetailWrapper);
        }
    }

    public int getContentSize() {
        if (ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 10) != null) {
            return (int) ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 10).accessFunc(10, new Object[0], this);
        }
        // The count comes from the stored adapter, not from the list, and is 0 when no adapter has
        // been set.
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }

    public void setPullToRefreshListener(HotelLoadinghorizontalLayout.OnReleaseListener listener) {
        if (ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 11) != null) {
            ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 11).accessFunc(11, new Object[]{listener}, this);
            return;
        }
        // Forwards the release listener to the base class's horizontal loading layout.
        setHotelLoadingHorizontalLayoutOnReleaseListener(listener);
    }

    public void setAdapter(RecyclerView.Adapter val) {
        if (ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 12) != null) {
            ASMUtils.getInterface("82906a447c37a3c421f1cb2c4ce8ea9b", 12).accessFunc(12, new Object[]{val}, this);
            return;
        }
        // The field is updated even when the list does not exist yet. The list is only given the
        // adapter if it has already been created.
        adapter = val;
        if (recyclerView != null) {
            recyclerView.setAdapter(val);
        }
    }
}
