package ctrip.android.hotel.view.common.widget.recyclable.pagerecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.hotel.view.common.pulltorefresh.library.OnRefreshListener2;
import ctrip.android.hotel.view.common.pulltorefresh.library.PullToRefreshBase;

/**
 * A horizontal list of header images that can be pulled past its last image, which tells the
 * pull listener (e.g. to open the album). In snap mode 1 it moves one page at a time.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {
    private PagerSnapHelper snapHelper;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.HORIZONTAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mRefreshableView = recyclerView;
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !getRefreshableView().canScrollHorizontally(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollHorizontally(1);
    }

    /** The listener runs when a pull from either end is let go; the pull then ends. */
    public void setPullToRefreshListener(final Runnable listener) {
        setOnRefreshListener(new OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                onPulled(listener);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                onPulled(listener);
            }
        });
    }

    private void onPulled(Runnable listener) {
        if (listener != null) {
            listener.run();
        }
        onRefreshComplete();
    }

    /** Moves the pull texts and images down by {@code marginTop} pixels from the top. */
    public void updateHeadTextImagePosition(int marginTop) {
        int top = Math.max(0, marginTop);
        View header = getHeaderLayout();
        View footer = getFooterLayout();
        header.setPadding(header.getPaddingLeft(), top, header.getPaddingRight(), header.getPaddingBottom());
        footer.setPadding(footer.getPaddingLeft(), top, footer.getPaddingRight(), footer.getPaddingBottom());
    }

    /** 1: the list snaps to one page at a time; 0: it scrolls freely. */
    public void setSnapMode(int snapMode) {
        this.snapMode = snapMode;
        if (snapMode == 1 && snapHelper == null) {
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(getRefreshableView());
        } else if (snapMode != 1 && snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
            snapHelper = null;
        }
    }

    /** The list of pictures inside; set when the view is built. */
    public RecyclerView mRefreshableView;
    private int snapMode;

    public int getSnapMode() {
        return snapMode;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /** The picture in view: the snapped page in snap mode, else the first visible one (-1 when none). */
    public int getCurrentPosition() {
        RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
        if (snapHelper != null && layoutManager != null) {
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView != null) {
                return getRefreshableView().getChildAdapterPosition(snapView);
            }
        }
        return getFirstVisibleItem();
    }

    public int getFirstVisibleItem() {
        RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
        return layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() : -1;
    }

    public int getLastVisibleItem() {
        RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
        return layoutManager instanceof LinearLayoutManager ? ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() : -1;
    }
}
