/*
 * Adds a list header whose visibility follows the detail wrapper's comment-anchor flag, and sends
 * anchor message "3" during scrolling when that header crosses headerOffset. onPageBound creates
 * the view cache and an AdapterInfo whose mShowHeaderWhenEmpty starts false, so nothing shows
 * until onResponse calls refreshAnchorVisibility, which copies isShowCommentModuleAnchor into that
 * flag. The header view is inflated once and kept in headerCache, and onScroll3 measures that same
 * cached view. Each method, including those of the anonymous header creator, first asks ASMUtils
 * for a handler under a key and index. When a handler is returned, the arguments go to it and the
 * method's own body does not run.
 */
package ctrip.android.hotel.detail.view.businessModule.header;

import android.view.View;
import android.widget.AbsListView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.view.base.peacock.ContentViewHolder;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class CommentAnchorModule extends HotelDetailModule {

    @Override
    public void bindPage(HotelDetailHeaderState state) {
        if (ASMUtils.getInterface("5a62fcda9de90836f8e7aa7aaa5464cf", 1) != null) {
            ASMUtils.getInterface("5a62fcda9de90836f8e7aa7aaa5464cf", 1).accessFunc(1, new Object[]{state}, this);
            return;
        }
        super.bindPage(state);
    }

    /**
     * Keeps the single inflated header view, and stays null until onPageBound calls
     * initHeaderCache.
     */
    ContentViewHolder headerCache;

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("5a62fcda9de90836f8e7aa7aaa5464cf", 2) != null) {
            ASMUtils.getInterface("5a62fcda9de90836f8e7aa7aaa5464cf", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // A detached module builds nothing, so adapterInfo stays null and later responses stop at
        // their null check.
        if (isDetached()) {
            return;
        }
        // Must run before the creator is used, because onCreateHeaderView reads headerCache
        // without a null check.
        initHeaderCache();
        adapterInfo = AdapterInfo
                .buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
                    @Override
                    public View onCreateHeaderView() {
                        if (ASMUtils.getInterface("4387c84cb1a03eed0b66873995fe7d4a", 1) != null) {
                            return (View) ASMUtils.getInterface("4387c84cb1a03eed0b66873995fe7d4a", 1).accessFunc(1, new Object[0], this);
                        }

                        // Only the first call inflates; later calls return the cached view, so
                        // onScroll3 measures the same instance this method hands out.
                        View view = headerCache.getContentView();
                        if (view == null) {
                            view = View.inflate(getActivity2(), 1006829575,
                                    null);
                            headerCache.setContentView(view);
                        }
                        view.setTag("header");
                        return view;
                    }

                    @Override
                    public void handleHeader(AdapterInfo adapterInfo) {
                        if (ASMUtils.getInterface("4387c84cb1a03eed0b66873995fe7d4a", 3) != null) {
                            ASMUtils.getInterface("4387c84cb1a03eed0b66873995fe7d4a", 3).accessFunc(3, new Object[]{adapterInfo}, this);
                            return;
                        }

                        final View topView = mAdapterInfo.mHeaderView;
                        if (topView == null) {
                            return;
                        }
                        if (getDetailWrapper() == null) {
                            return;
                        }
                    }

                    @Override
                    public View onCreatePinnedHeaderView() {
                        if (ASMUtils.getInterface("4387c84cb1a03eed0b66873995fe7d4a", 2) != null) {
                            return (View) ASMUtils.getInterface("4387c84cb1a03eed0b66873995fe7d4a", 2).accessFunc(2, new Object[0], this);
                        }
                        return null;
                    }
                }, false);

        // Starts hidden, and only refreshAnchorVisibility can turn the header on.
        adapterInfo.mShowHeaderWhenEmpty = false;
        // Labels the adapter info with the full class name, here
        // ctrip.android.hotel.detail.view.businessModule.header.CommentAnchorModule.
        adapterInfo.type = CommentAnchorModule.class.getName();
    }

    @Override
    public void onResponse(int responseType, String responseTag, ResponseModel responseModel,
                           boolean fromCache) {
        if (ASMUtils.getInterface("5a62fcda9de90836f8e7aa7aaa5464cf", 3) != null) {
            // fromCache is forwarded as a Byte, 1 for true and 0 for false.
            ASMUtils.getInterface("5a62fcda9de90836f8e7aa7aaa5464cf", 3).accessFunc(3, new Object[]{responseType, responseTag, responseModel, Byte.valueOf(fromCache ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (isDetached() || getDetailWrapper() == null || pageContext.pageCallback == null) {
            return;
        }

        // Any response type triggers a refresh, but only after onPageBound has built the adapter.
        // Until then the flag stays false.
        if (adapterInfo == null) {
            return;
        }

        refreshAnchorVisibility();
    }

    /**
     * Copies isShowCommentModuleAnchor into mShowHeaderWhenEmpty. It uses adapterInfo without a
     * null check, so it may only run after onPageBound, which onResponse makes sure of.
     */
    public void refreshAnchorVisibility() {
        if (ASMUtils.getInterface("5a62fcda9de90836f8e7aa7aaa5464cf", 4) != null) {
            ASMUtils.getInterface("5a62fcda9de90836f8e7aa7aaa5464cf", 4).accessFunc(4, new Object[0], this);
            return;
        }
        if (getDetailWrapper() == null) {
            return;
        }

        adapterInfo.mShowHeaderWhenEmpty = getDetailWrapper().isShowCommentModuleAnchor();
    }


    private void initHeaderCache() {
        if (ASMUtils.getInterface("5a62fcda9de90836f8e7aa7aaa5464cf", 5) != null) {
            ASMUtils.getInterface("5a62fcda9de90836f8e7aa7aaa5464cf", 5).accessFunc(5, new Object[0], this);
            return;
        }
        headerCache = new ContentViewHolder();
    }

    @Override
    public void onScroll3(AbsListView listView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (ASMUtils.getInterface("5a62fcda9de90836f8e7aa7aaa5464cf", 6) != null) {
            ASMUtils.getInterface("5a62fcda9de90836f8e7aa7aaa5464cf", 6).accessFunc(6, new Object[]{listView, firstVisibleItem, visibleItemCount, totalItemCount}, this);
            return;
        }
        // The base class gets every scroll event before the early returns below.
        super.onScroll3(listView, firstVisibleItem, visibleItemCount, totalItemCount);

        // Nothing to measure before onPageBound has run, before the view is inflated, or while the
        // view is not shown in the list.
        if (headerCache == null) {
            return;
        }
        View view = headerCache.getContentView();
        if (view == null || !view.isShown()) {
            return;
        }

        final int top = view.getTop();
        final int bottom = view.getBottom();
        // Bounds are inclusive: with headerOffset 120, a header at top 80 and bottom 300 sends
        // "3", one at top 120 also sends, and one at top 130 sends nothing.
        if (top <= headerOffset && bottom >= headerOffset) {
            sendAnchorMessage("3");
            return;
        }
    }

}
