/*
 * Wraps a DecoratorViewPager in the pull-to-refresh base so that a horizontal pull past the first
 * or last page can start a refresh. createRefreshableView builds the pager and keeps it in
 * viewPager. The edge checks and the setter pass-throughs all use that field, so they rely on that
 * method having run first. A touch listener on the wrapper blocks the parent from intercepting
 * touches while a drag moves, and lifts that block on up or cancel.
 */
package ctrip.android.hotel.detail.widgt;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import ctrip.android.hotel.detail.view.base.adapter.pager.DecoratorPagerAdapter;
import ctrip.android.hotel.view.common.pulltorefresh.library.PullToRefreshBase;
import ctrip.android.hotel.view.common.pulltorefresh.library.internal.HotelLoadinghorizontalLayout;
import ctrip.android.hotel.view.common.view.DecoratorViewPager;

public class PullToRefreshDecoratorViewPager extends PullToRefreshBase<DecoratorViewPager> {

    /**
     * Same instance returned by createRefreshableView; it stays null until then, so the setters
     * below need that call to have happened.
     */
    private DecoratorViewPager viewPager;

    public PullToRefreshDecoratorViewPager(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshDecoratorViewPager(Context context) {
        super(context);
    }

    public PullToRefreshDecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshDecoratorViewPager(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        // Horizontal, so pull start and end match the pager's left and right edges.
        return Orientation.HORIZONTAL;
    }

    @Override
    protected DecoratorViewPager createRefreshableView(final Context context, AttributeSet attrs) {

        // Keep the parent from stealing horizontal drags while the pager is being moved
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_DOWN:
                default:
                    break;
                }
                // Returning false leaves the event unconsumed so normal touch handling still runs.
                return false;
            }
        });

        viewPager = new DecoratorViewPager(context, attrs);
        return viewPager;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isAtFirstPage();
    }

    private boolean isAtFirstPage() {
        // Any adapter set on the pager must be a DecoratorPagerAdapter, or this cast throws.
        DecoratorPagerAdapter adapter = (DecoratorPagerAdapter) getRefreshableView().getAdapter();

        // Without an adapter there are no pages, so neither edge counts as ready.
        if (adapter != null) {
            return viewPager.getCurrentItem() == 0;
        }

        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isAtLastPage();
    }

    private boolean isAtLastPage() {
        DecoratorPagerAdapter adapter = (DecoratorPagerAdapter) getRefreshableView().getAdapter();

        if (adapter != null) {
            // For example, with 5 pages this is true only at item 4.
            return viewPager.getCurrentItem() == adapter.getCount() - 1;
        }

        return false;
    }

    public void setChildOnTouchListener(OnTouchListener listener) {
        // Goes to the inner pager, apart from the wrapper's own listener set in
        // createRefreshableView.
        viewPager.setOnTouchListener(listener);
    }

    public void setChildAdapter(DecoratorPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setNestedParent(ListView listView) {
        viewPager.setNestedParent(listView);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.setOnPageChangeListener(listener);
    }

    public void setPullToRefreshListener(HotelLoadinghorizontalLayout.OnReleaseListener listener) {
        // Routes release of a horizontal pull to the listener through the base's loading-layout
        // hook.
        setHotelLoadingHorizontalLayoutOnReleaseListener(listener);
    }
}
