package ctrip.android.hotel.view.common.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import ctrip.android.hotel.view.common.pulltorefresh.library.internal.HotelLoadingLayout;

/** A ListView that can be pulled at its top or bottom to load the previous or next page. */
public class HotelPullToRefreshListView extends PullToRefreshBase<ListView> {
    public HotelPullToRefreshListView(Context context) {
        super(context);
    }

    public HotelPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(View.NO_ID);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        if (list.getCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        return list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int count = list.getCount();
        if (count == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == count - 1 && last != null
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    /** The page's own states for both loading areas (pulled, ready, loading, reset). */
    public void setIRotateLoadingAction(HotelLoadingLayout.IRotateLoadingAction action) {
        getHeaderLayout().setIRotateLoadingAction(action);
        getFooterLayout().setIRotateLoadingAction(action);
    }

    /** Whether the loading area at the bottom shows while the list is pulled up. */
    public void setFooterNeedShowLoading(boolean needShow) {
        getFooterLayout().setVisibility(needShow ? View.VISIBLE : View.INVISIBLE);
    }
}
