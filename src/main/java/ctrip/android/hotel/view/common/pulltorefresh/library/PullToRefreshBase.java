/*
 * Turns drags on a wrapped scrolling view into a pull: onInterceptTouchEvent takes the gesture
 * once a move passes the touch slop and the subclass reports its content is at that end.
 * onTouchEvent then scrolls the whole layout by half the drag through pullTo. On release it either
 * starts a refresh or snaps back through resetPull. While refreshing is set, every touch is
 * ignored until onRefreshComplete clears it.
 */
package ctrip.android.hotel.view.common.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ctrip.android.hotel.view.common.pulltorefresh.library.internal.HotelLoadingLayout;

/**
 * Wraps a scrolling view (made by {@link #createRefreshableView}) so that pulling it past its
 * start or end shows a loading area and, when let go far enough out, asks the
 * {@link OnRefreshListener2} for more; {@link #onRefreshComplete()} puts it back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /**
         * These two checks decide which drag direction onInterceptTouchEvent accepts; DISABLED
         * accepts neither.
         */
        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    /** Pulled distance divided by this is how far the content moves. */
    private static final float FRICTION = 2.0f;

    /**
     * Defaults to start-only pulls; init never reads it, so the Mode constructor may set it before
     * init.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private T refreshableView;
    private HotelLoadingLayout headerLayout;
    private HotelLoadingLayout footerLayout;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean refreshing;
    /**
     * Set by onInterceptTouchEvent once a pull is accepted, and cleared on release or by
     * resetPull; onTouchEvent moves the content only while it is set.
     */
    private boolean beingDragged;
    private boolean pullingFromStart;
    /**
     * Coordinate along the pull axis at ACTION_DOWN; pull distance is measured from it, so the
     * slop travelled before the pull was accepted counts too.
     */
    private float initialMotion;
    private float lastMotion;
    private int touchSlop;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /**
     * Runs from the constructors, so the subclass's getPullToRefreshScrollDirection and
     * createRefreshableView execute before the subclass's own fields are initialized and must not
     * rely on them.
     */
    private void init(Context context, AttributeSet attrs) {
        boolean vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new HotelLoadingLayout(context);
        footerLayout = new HotelLoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        // The loading layouts get zero extent along the pull axis and the content gets weight 1,
        // so the content fills the layout; pulls scroll the whole layout rather than resizing
        // anything.
        LayoutParams edge = vertical ? new LayoutParams(match, 0) : new LayoutParams(0, match);
        LayoutParams body = vertical ? new LayoutParams(match, 0, 1f) : new LayoutParams(0, match, 1f);
        addViewInternal(headerLayout, -1, edge);
        addViewInternal(refreshableView, -1, body);
        addViewInternal(footerLayout, -1, vertical ? new LayoutParams(match, 0) : new LayoutParams(0, match));
    }

    private void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected HotelLoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    protected HotelLoadingLayout getFooterLayout() {
        return footerLayout;
    }

    public final Mode getMode() {
        return mode;
    }

    /**
     * Ignores null and an unchanged mode; a real change drops any pull in progress and resets both
     * loading layouts, but leaves refreshing as it is.
     */
    public void setMode(Mode mode) {
        if (mode != null && mode != this.mode) {
            this.mode = mode;
            resetPull();
        }
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Ends a refresh: hides the loading area and lets the view be pulled again. */
    public void onRefreshComplete() {
        refreshing = false;
        resetPull();
    }

    private boolean isVertical() {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL;
    }

    private float coordinate(MotionEvent event) {
        return isVertical() ? event.getY() : event.getX();
    }

    /** The extent at which a pull, when let go, refreshes. */
    private int refreshExtent() {
        // Example: touch slop 8 and height 800 give max(32, 100) = 100 pixels of content movement;
        // a zero size before layout still gives 32.
        int size = isVertical() ? getHeight() : getWidth();
        return Math.max(touchSlop * 4, size / 8);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotion = lastMotion = coordinate(event);
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from lastMotion rather than the down point: a move past the slop in a
                // direction that cannot pull still advances lastMotion, so the next check starts
                // from there.
                float diff = coordinate(event) - lastMotion;
                if (Math.abs(diff) > touchSlop) {
                    // A positive diff means the finger moved down or right, toward a pull at the
                    // start; the subclass must also report that its content is at that edge.
                    if (diff > 0 && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                        beingDragged = true;
                        pullingFromStart = true;
                    } else if (diff < 0 && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                        beingDragged = true;
                        pullingFromStart = false;
                    }
                    lastMotion = coordinate(event);
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotion = lastMotion = coordinate(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastMotion = coordinate(event);
                    // Example: dragging down 250 pixels from the down point gives round(-250 / 2)
                    // = -125, so the content moves down by 125.
                    pullTo(Math.round((initialMotion - lastMotion) / FRICTION));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Distance in the pull direction, halved and never negative: a start pull of
                    // 250 pixels down gives 125.
                    int pulled = Math.max(0, Math.round((pullingFromStart ? lastMotion - initialMotion : initialMotion - lastMotion) / FRICTION));
                    // Only end pulls reach the release listener, and before the refresh decision,
                    // so it is told even when no refresh listener is set.
                    if (!pullingFromStart && pulled >= refreshExtent() && releaseListener != null) {
                        releaseListener.onRelease();
                    }
                    if (pulled >= refreshExtent() && onRefreshListener != null) {
                        startRefresh();
                    } else {
                        resetPull();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** Moves the content by {@code offset} (negative: the start is pulled) and updates the loading area. */
    private void pullTo(int offset) {
        // A start pull never scrolls past the resting position toward the end, and the reverse;
        // dragging back past the down point leaves offset 0.
        if (pullingFromStart) {
            offset = Math.min(offset, 0);
        } else {
            offset = Math.max(offset, 0);
        }
        HotelLoadingLayout layout = pullingFromStart ? headerLayout : footerLayout;
        // Example: with extent 100, offset -125 marks ready, -40 marks pulled, and 0 leaves the
        // layout's state as it was.
        if (Math.abs(offset) >= refreshExtent()) {
            layout.releaseToRefresh();
        } else if (offset != 0) {
            layout.pullToRefresh();
        }
        if (isVertical()) {
            scrollTo(0, offset);
        } else {
            scrollTo(offset, 0);
        }
    }

    /**
     * Leaves the content scrolled where it was let go; only resetPull, through onRefreshComplete
     * or setMode, moves it back. Callers check onRefreshListener before calling this.
     */
    private void startRefresh() {
        refreshing = true;
        HotelLoadingLayout layout = pullingFromStart ? headerLayout : footerLayout;
        layout.refreshing();
        if (pullingFromStart) {
            onRefreshListener.onPullDownToRefresh(this);
        } else {
            onRefreshListener.onPullUpToRefresh(this);
        }
    }

    /**
     * Resets both layouts whichever end was pulled, and does not touch refreshing.
     */
    private void resetPull() {
        beingDragged = false;
        scrollTo(0, 0);
        headerLayout.reset();
        footerLayout.reset();
    }
    private ctrip.android.hotel.view.common.pulltorefresh.library.internal.HotelLoadinghorizontalLayout.OnReleaseListener releaseListener;

    /** The listener told when a pull at the end far enough to refresh is let go (the horizontal loading layout sits there). */
    public void setHotelLoadingHorizontalLayoutOnReleaseListener(ctrip.android.hotel.view.common.pulltorefresh.library.internal.HotelLoadinghorizontalLayout.OnReleaseListener listener) {
        releaseListener = listener;
    }
}
