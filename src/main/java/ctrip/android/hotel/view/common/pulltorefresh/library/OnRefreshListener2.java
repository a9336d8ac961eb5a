package ctrip.android.hotel.view.common.pulltorefresh.library;

import android.view.View;

/** Told when the user pulled a {@link PullToRefreshBase} far enough from its start or its end. */
public interface OnRefreshListener2<V extends View> {

    void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
