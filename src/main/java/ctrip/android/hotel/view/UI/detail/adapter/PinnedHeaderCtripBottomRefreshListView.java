package ctrip.android.hotel.view.UI.detail.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import ctrip.android.hotel.view.common.widget.AdapterInfo;

/**
 * The detail page's list: a ListView whose sections (a {@link GroupListAdapter}) keep the pinned
 * header of the section at the top fixed below the ceiling while the list scrolls.
 */
public class PinnedHeaderCtripBottomRefreshListView extends ListView {
    private ListAdapter rawAdapter;
    private int ceiling = 0;
    private boolean isLuxHotel = false;
    private View handleTouchView;
    private Fragment ownerFragment;
    private int imageLocationY = -1;
    private View fixedHeader;
    private int fixedHeaderHeight = 0;
    private OnScrollListener outerScrollListener;
    private View secondaryHeader;
    private boolean showSecondaryHeader = false;
    private boolean ignoreSecondaryHeightWhenAnchor = false;
    private View thirdFixedHeader;
    private boolean showThirdFixedHeader;

    public PinnedHeaderCtripBottomRefreshListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderCtripBottomRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (outerScrollListener != null) outerScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateFixedHeader(firstVisibleItem);
                if (outerScrollListener != null) outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        outerScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        rawAdapter = adapter;
        super.setAdapter(adapter);
    }

    /** The adapter as it was set, not the header wrapper ListView puts around it. */
    public ListAdapter getRawAdapter() {
        return rawAdapter;
    }

    /** The distance from the top (px) below which headers are pinned. */
    public void setCeiling(int ceiling) {
        this.ceiling = ceiling;
        refreshFixHeaderForce();
    }

    public int getCeiling() {
        return ceiling;
    }

    /** The height of the pinned header now showing, 0 when none is pinned. */
    public int getFixedHeaderHeight() {
        return fixedHeaderHeight;
    }

    /** The height of the second pinned header (a module's tip under the first), 0 when it is hidden or
     * left out of anchoring. */
    public int getSecondaryFixedHeaderHeight() {
        if (secondaryHeader == null || !showSecondaryHeader || ignoreSecondaryHeightWhenAnchor) {
            return 0;
        }
        return secondaryHeader.getMeasuredHeight();
    }

    /** The bottom (px) of the pinned headers now showing. */
    public int getFixedHeaderBottom() {
        return ceiling + fixedHeaderHeight;
    }

    public void setSecondaryFixedHeader(View header) {
        secondaryHeader = header;
        invalidate();
    }

    public void setIsShowSecondaryFixedHeader(boolean show) {
        showSecondaryHeader = show;
        invalidate();
    }

    /** A third header a module pins under the others while setIsShowThirdFixedHeader(true). */
    public void setThirdFixedHeader(View header) {
        thirdFixedHeader = header;
        invalidate();
    }

    public void setIsShowThirdFixedHeader(boolean show) {
        if (showThirdFixedHeader != show) {
            showThirdFixedHeader = show;
            invalidate();
        }
    }

    public void setWeatherIgnoreSecondaryFixedHeaderHeightWhenAnchor(boolean ignore) {
        ignoreSecondaryHeightWhenAnchor = ignore;
    }

    public void setIsLuxHotel(boolean isLuxHotel) {
        this.isLuxHotel = isLuxHotel;
    }

    /** The view of the header that handles touches over the list's top image. */
    public void setHandleTouchView(View view) {
        this.handleTouchView = view;
    }

    public void setOwnerFragment(Fragment fragment) {
        this.ownerFragment = fragment;
    }

    /** The y of the header image (px), or -1 when the image has scrolled away. */
    public void upDataImageLocationY(int y) {
        this.imageLocationY = y;
    }

    /** Recomputes the pinned header at once (after data or ceiling changes). */
    public void refreshFixHeaderForce() {
        fixedHeader = null;
        updateFixedHeader(getFirstVisiblePosition());
        invalidate();
    }

    private void updateFixedHeader(int firstVisibleItem) {
        View header = null;
        if (rawAdapter instanceof GroupListAdapter) {
            AdapterInfo info = ((GroupListAdapter) rawAdapter).getCurrentAdapterInfo(firstVisibleItem - getHeaderViewsCount());
            if (info != null && info.isHeaderShown() && firstVisibleItem - getHeaderViewsCount() > info.startIndex) {
                header = info.getPinnedHeaderView();
                // the section's creator binds its pinned copy (a base room's name and price) as it binds the row's header
                if (header != null && header != fixedHeader && info.mHeaderCreator != null) {
                    info.mHeaderCreator.handlePinnedHeader(info);
                }
            }
        }
        fixedHeader = header;
        if (header == null) {
            fixedHeaderHeight = 0;
            return;
        }
        measureIfNeeded(header);
        fixedHeaderHeight = header.getMeasuredHeight();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (fixedHeader != null) {
            drawAt(canvas, fixedHeader, ceiling);
        }
        if (secondaryHeader != null && showSecondaryHeader) {
            measureIfNeeded(secondaryHeader);
            drawAt(canvas, secondaryHeader, getFixedHeaderBottom());
        }
        if (thirdFixedHeader != null && showThirdFixedHeader) {
            measureIfNeeded(thirdFixedHeader);
            int secondaryHeight = secondaryHeader != null && showSecondaryHeader ? secondaryHeader.getMeasuredHeight() : 0;
            drawAt(canvas, thirdFixedHeader, getFixedHeaderBottom() + secondaryHeight);
        }
    }

    /** Lays a pinned header out at the list's width when it has not been, or asks to be again. */
    private void measureIfNeeded(View header) {
        if (header.getMeasuredHeight() == 0 || header.isLayoutRequested()) {
            header.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
    }

    private static void drawAt(Canvas canvas, View header, int y) {
        int save = canvas.save();
        canvas.translate(0, y);
        header.draw(canvas);
        canvas.restoreToCount(save);
    }
}
