/*
 * Adds a list header showing a comment block that becomes visible only after certain responses
 * arrive. It logs one show trace and sends anchor message "3" when the header crosses headerOffset
 * during scrolling. onPageBound creates a PeacockCommentHolder and an AdapterInfo whose header
 * starts hidden. onResponse waits for both response types 4 and 8, in either order, or for a
 * single type 12; refreshCommentVisibility then sets the header flag from isCommentExposed. The
 * header view is inflated once into the holder, each handleHeader call refills it from the detail
 * wrapper, and an ASMUtils handler, when present, takes a method's call in place of its body.
 */
package ctrip.android.hotel.detail.view.businessModule.header;

import android.view.View;
import android.widget.AbsListView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.view.base.peacock.comment.PeacockCommentHolder;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

import java.util.HashMap;
import java.util.Map;

public class CommentExposureModule extends HotelDetailModule {

    @Override
    public void onResponse(int responseType, String responseTag, ResponseModel responseModel,
                           boolean fromCache) {
        if (ASMUtils.getInterface("b6965661e1fdd8cd84b1bb0b6dfc652d", 3) != null) {
            ASMUtils.getInterface("b6965661e1fdd8cd84b1bb0b6dfc652d", 3).accessFunc(3, new Object[]{responseType, responseTag, responseModel, Byte.valueOf(fromCache ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (isDetached() || getDetailWrapper() == null || pageContext.pageCallback == null
        ) {
            return;
        }

        // Example: after type 8 the flags are 8 and nothing refreshes, and a later type 4 makes
        // them 8|4 = 12, so the refresh runs. A repeat of the same type before the other arrives
        // leaves the value unchanged. Every 4 or 8 received after both have arrived refreshes
        // again, because the value stays 12.
        if (responseType == 8
                || responseType == 4) {
            exposureFlags |= responseType;
            if (exposureFlags == 8+4) {
                refreshCommentVisibility();
            }
            return;
        }
        // Type 12 refreshes at once without touching exposureFlags; all other types are ignored.
        if (responseType == 12) {
            refreshCommentVisibility();
        }
    }

    // Response types 4 and 8 received so far, combined as bits.
    private int exposureFlags = 0;

    private void refreshCommentVisibility() {
        if (ASMUtils.getInterface("b6965661e1fdd8cd84b1bb0b6dfc652d", 4) != null) {
            ASMUtils.getInterface("b6965661e1fdd8cd84b1bb0b6dfc652d", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // The holder is set in onPageBound just before adapterInfo is built, so this check keeps
        // the write below from running before the page is bound.
        if (commentHolder == null) {
            return;
        }

        boolean commentExposed = isCommentExposed();
        adapterInfo.mShowHeaderWhenEmpty = commentExposed;
    }

    private boolean isCommentExposed() {
        if (ASMUtils.getInterface("b6965661e1fdd8cd84b1bb0b6dfc652d", 5) != null) {
            return (Boolean) ASMUtils.getInterface("b6965661e1fdd8cd84b1bb0b6dfc652d", 5).accessFunc(5, new Object[0], this);
        }
        // Both the base module's isAvailable and the wrapper's isShowExposedCommentModule must be
        // true. getDetailWrapper is not null-checked here, which relies on the check in
        // onResponse.
        return isAvailable() && getDetailWrapper().isShowExposedCommentModule();
    }

    private PeacockCommentHolder commentHolder;

    @Override
    public void bindPage(HotelDetailHeaderState state) {
        if (ASMUtils.getInterface("b6965661e1fdd8cd84b1bb0b6dfc652d", 1) != null) {
            ASMUtils.getInterface("b6965661e1fdd8cd84b1bb0b6dfc652d", 1).accessFunc(1, new Object[]{state}, this);
            return;
        }
        super.bindPage(state);
    }

    @Override
    public void onScroll3(AbsListView listView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (ASMUtils.getInterface("b6965661e1fdd8cd84b1bb0b6dfc652d", 6) != null) {
            ASMUtils.getInterface("b6965661e1fdd8cd84b1bb0b6dfc652d", 6).accessFunc(6, new Object[]{listView, firstVisibleItem, visibleItemCount, totalItemCount}, this);
            return;
        }
        // Skips measuring unless the module is available and the header is switched on, built and
        // attached to a parent, so a hidden or unattached header never sends an anchor.
        if (!isAvailable() || adapterInfo == null || !adapterInfo.mShowHeaderWhenEmpty
                || adapterInfo.mHeaderView == null || adapterInfo.mHeaderView.getParent() == null) {
            return;
        }

        final View topView = adapterInfo.mHeaderView;
        final int top = topView.getTop();
        final int bottom = topView.getBottom();
        // Inclusive range: with headerOffset 0, top -40 and bottom 200 sends "3", while top 10
        // does not.
        if (top <= headerOffset && bottom >= headerOffset) {
            sendAnchorMessage("3");
            return;
        }
    }

    /**
     * Set after the first show trace, so the trace is logged at most once per module instance
     * rather than on every handleHeader.
     */
    private boolean commentLogged = false;

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("b6965661e1fdd8cd84b1bb0b6dfc652d", 2) != null) {
            ASMUtils.getInterface("b6965661e1fdd8cd84b1bb0b6dfc652d", 2).accessFunc(2, new Object[0], this);
            return;
        }
        if (isDetached()) {
            return;
        }
        // Must run before the creator, since onCreateHeaderView and handleHeader use commentHolder
        // without a null check.
        initCommentHolder();
        adapterInfo = AdapterInfo
                .buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
                    @Override
                    public View onCreateHeaderView() {
                        if (ASMUtils.getInterface("fad9484889e3e2fdc18b1b7e89985a9b", 1) != null) {
                            return (View) ASMUtils.getInterface("fad9484889e3e2fdc18b1b7e89985a9b", 1).accessFunc(1, new Object[0], this);
                        }

                        // getRootView stays null until bindView, so only the first call inflates
                        // and binds, and later calls reuse the same view.
                        View view = commentHolder.getRootView();
                        if (view == null) {
                            view = View.inflate(getActivity2(),
                                    1006829596,null);
                            commentHolder.bindView(view);
                        }
                        view.setTag("header");
                        return view;
                    }

                    @Override
                    public void handleHeader(AdapterInfo adapterInfo) {
                        if (ASMUtils.getInterface("fad9484889e3e2fdc18b1b7e89985a9b", 3) != null) {
                            ASMUtils.getInterface("fad9484889e3e2fdc18b1b7e89985a9b", 3).accessFunc(3, new Object[]{adapterInfo}, this);
                            return;
                        }

                        final View topView = mAdapterInfo.mHeaderView;
                        if (topView == null) {
                            return;
                        }
                        if (getDetailWrapper() == null) {
                            return;
                        }
                        if (!commentLogged) {
                            Map<String, String> map = new HashMap<>();
                            // The master id becomes a string by concatenation, so 12345 becomes
                            // "12345".
                            map.put("hotelid", "" + getDetailWrapper().getHotelMasterId());
                            HotelActionLogUtil.logTrace("htl_c_app_comment_show", map);
                            commentLogged = true;
                        }

                        // Unlike the trace, the data is bound again on each call, so the header
                        // follows the wrapper's current content.
                        commentHolder.bindData(getDetailWrapper());
                    }

                    @Override
                    public View onCreatePinnedHeaderView() {
                        if (ASMUtils.getInterface("fad9484889e3e2fdc18b1b7e89985a9b", 2) != null) {
                            return (View) ASMUtils.getInterface("fad9484889e3e2fdc18b1b7e89985a9b", 2).accessFunc(2, new Object[0], this);
                        }
                        return null;
                    }
                }, false);

        adapterInfo.type = CommentExposureModule.class.getName();
        // Hidden until refreshCommentVisibility decides otherwise.
        adapterInfo.mShowHeaderWhenEmpty = false;
    }

    private void initCommentHolder() {
        if (ASMUtils.getInterface("b6965661e1fdd8cd84b1bb0b6dfc652d", 7) != null) {
            ASMUtils.getInterface("b6965661e1fdd8cd84b1bb0b6dfc652d", 7).accessFunc(7, new Object[0], this);
            return;
        }
        // Nothing is created for a detached module, which leaves commentHolder null so
        // refreshCommentVisibility does nothing.
        if (isDetached()) {
            return;
        }
        commentHolder = new PeacockCommentHolder();
        commentHolder.setFragment(getFragment());
    }

}
