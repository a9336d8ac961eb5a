/*
 * Adds a list header holding a title-bar anchor row, shows it when the detail wrapper's
 * isShowTitleBarDetailAnchorTab is true, and sends anchor message "2" during scrolling when the
 * header crosses headerOffset. onPageBound creates a FooterViewHolder cache and an AdapterInfo
 * whose header starts hidden. Every later response re-reads the flag through
 * refreshTitleBarVisibility. Inside the header, the child found at first inflation is hidden once
 * isAfterDividerLine reports true. An ASMUtils handler, when one exists for a method, takes the
 * call instead of the body.
 */
package ctrip.android.hotel.detail.view.businessModule.header;

import android.view.View;
import android.widget.AbsListView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.view.base.peacock.FooterViewHolder;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

/**
 * 封装了由TitleBar和停滚点控制的锚点的跳转
 */
public class TitleBarAnchorModule extends HotelDetailModule {

    @Override
    public void onResponse(int responseType, String responseTag, ResponseModel responseModel,
                           boolean fromCache) {
        if (ASMUtils.getInterface("6ec75be8e1704c65abaacd39ac66fb16", 2) != null) {
            ASMUtils.getInterface("6ec75be8e1704c65abaacd39ac66fb16", 2).accessFunc(2, new Object[]{responseType, responseTag, responseModel, Byte.valueOf(fromCache ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (isDetached() || getDetailWrapper() == null || pageContext.pageCallback == null) {
            return;
        }

        // Every response type that passes the guard refreshes. The refresh writes adapterInfo, so
        // responses are expected only after onPageBound has run.
        refreshTitleBarVisibility();
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("6ec75be8e1704c65abaacd39ac66fb16", 1) != null) {
            ASMUtils.getInterface("6ec75be8e1704c65abaacd39ac66fb16", 1).accessFunc(1, new Object[0], this);
            return;
        }
        if (isDetached()) {
            return;
        }
        // The cache must exist before the creator runs, since onCreateHeaderView uses it
        // unguarded.
        initTitleBarCache();
        adapterInfo = AdapterInfo
                .buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
                    @Override
                    public View onCreateHeaderView() {
                        if (ASMUtils.getInterface("a980ea2f49c9f0b2698aeb01d350d304", 1) != null) {
                            return (View) ASMUtils.getInterface("a980ea2f49c9f0b2698aeb01d350d304", 1).accessFunc(1, new Object[0], this);
                        }

                        View view = titleBarCache.getFooterView();
                        if (view == null) {
                            view = View.inflate(getActivity2()
                                    , 1006829578, null);
                            titleBarCache.setFooterView(view);

                            // Looked up only when the view is first inflated, so titleBarView
                            // refers to a child of the view kept in titleBarCache.
                            titleBarView = view.findViewById(906559814);
                        }
                        view.setTag("header");
                        return view;
                    }

                    @Override
                    public void handleHeader(AdapterInfo adapterInfo) {
                        if (ASMUtils.getInterface("a980ea2f49c9f0b2698aeb01d350d304", 3) != null) {
                            ASMUtils.getInterface("a980ea2f49c9f0b2698aeb01d350d304", 3).accessFunc(3, new Object[]{adapterInfo}, this);
                            return;
                        }

                        final View topView = mAdapterInfo.mHeaderView;
                        if (topView == null) {
                            return;
                        }
                        if (getDetailWrapper() == null) {
                            return;
                        }

                        // Re-evaluated on every handleHeader call: the child shows while
                        // isAfterDividerLine is false and hides once it turns true.
                        HotelUtils.setViewVisiblity(
                                titleBarView,
                                !isAfterDividerLine()
                        );
                    }

                    @Override
                    public View onCreatePinnedHeaderView() {
                        if (ASMUtils.getInterface("a980ea2f49c9f0b2698aeb01d350d304", 2) != null) {
                            return (View) ASMUtils.getInterface("a980ea2f49c9f0b2698aeb01d350d304", 2).accessFunc(2, new Object[0], this);
                        }
                        return null;
                    }
                }, false);

        // Hidden until refreshTitleBarVisibility sets the flag from the wrapper.
        adapterInfo.mShowHeaderWhenEmpty = false;
        adapterInfo.type = TitleBarAnchorModule.class.getName();
    }

    /**
     * Null until onPageBound. onScroll3 reads it without a null check, so scroll events must come
     * after the page is bound.
     */
    private FooterViewHolder titleBarCache;
    private View titleBarView;

    public void refreshTitleBarVisibility() {
        if (ASMUtils.getInterface("6ec75be8e1704c65abaacd39ac66fb16", 3) != null) {
            ASMUtils.getInterface("6ec75be8e1704c65abaacd39ac66fb16", 3).accessFunc(3, new Object[0], this);
            return;
        }
        if (getDetailWrapper() == null) {
            return;
        }

        // Example: if isShowTitleBarDetailAnchorTab returns false, the header stays hidden even
        // after data has loaded.
        adapterInfo.mShowHeaderWhenEmpty = getDetailWrapper().isShowTitleBarDetailAnchorTab();
    }

    private void initTitleBarCache() {
        if (ASMUtils.getInterface("6ec75be8e1704c65abaacd39ac66fb16", 4) != null) {
            ASMUtils.getInterface("6ec75be8e1704c65abaacd39ac66fb16", 4).accessFunc(4, new Object[0], this);
            return;
        }
        titleBarCache = new FooterViewHolder();
    }

    @Override
    public void onScroll3(AbsListView listView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (ASMUtils.getInterface("6ec75be8e1704c65abaacd39ac66fb16", 5) != null) {
            ASMUtils.getInterface("6ec75be8e1704c65abaacd39ac66fb16", 5).accessFunc(5, new Object[]{listView, firstVisibleItem, visibleItemCount, totalItemCount}, this);
            return;
        }
        // The base class sees every scroll before this module's checks.
        super.onScroll3(listView, firstVisibleItem, visibleItemCount, totalItemCount);

        final View topView = titleBarCache.getFooterView();
        // A view with no parent is not in the list at the moment, so its bounds are not measured.
        if (topView == null || topView.getParent() == null) {
            return;
        }

        final int top = topView.getTop();
        final int bottom = topView.getBottom();
        // Inclusive range: with headerOffset 150, top 150 and bottom 260 sends "2", while top 151
        // sends nothing.
        if (top <= headerOffset && bottom >= headerOffset) {
            sendAnchorMessage("2");
            return;
        }
    }

}
