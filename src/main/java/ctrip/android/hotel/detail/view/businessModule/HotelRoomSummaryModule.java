/*
 * Shows a collapsible text header on the hotel detail page listing each room's id, currency and
 * price. Each method first asks ASMUtils for a replacement registered for its slot and, if one
 * exists, forwards the call and skips its own body. onPageBound creates an adapter with no list
 * items whose header creator inflates one view, caches it and fills its summary TextView on every
 * bind. A type-1 response calls refreshSummary, which rebuilds summaryText from the wrapper's
 * original room list and refreshes the adapter. The header is shown only while that text is
 * non-empty, and the expanded flag is shared by the binding code and the click listener.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil;

import java.util.List;

public class HotelRoomSummaryModule extends HotelDetailModule {
    /**
     * Empty until the first type-1 response; while empty the header stays hidden and
     * mShowHeaderWhenEmpty stays false.
     */
    private String summaryText = "";
    /**
     * False limits the summary to 3 lines; header clicks toggle it, and each rebind reads it, so
     * the chosen height survives a refresh.
     */
    private boolean expanded;
    /**
     * Inflated on the first request and then returned for both the normal and the pinned header,
     * so both share one view instance.
     */
    private View headerView;

    @Override
    public void bindPage(HotelDetailHeaderState headerState) {
        if (ASMUtils.getInterface("4be6a9479a25c985a1394fab614c97a4", 1) != null) {
            ASMUtils.getInterface("4be6a9479a25c985a1394fab614c97a4", 1).accessFunc(1, new Object[]{headerState}, this);
            return;
        }

        super.bindPage(headerState);
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("4be6a9479a25c985a1394fab614c97a4", 2) != null) {
            ASMUtils.getInterface("4be6a9479a25c985a1394fab614c97a4", 2).accessFunc(2, new Object[0], this);
            return;
        }

        super.onPageBound();
        // The adapter holds no rows of its own; it exists only to host the header supplied by this
        // creator.
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity(), new AdapterInfo.HeaderCreator("MoreInnListModule") {
            @Override
            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("a2d74beeaff5e7d2f46a52bc999554c7", 1) != null) {
                    return (View) ASMUtils.getInterface("a2d74beeaff5e7d2f46a52bc999554c7", 1).accessFunc(1, new Object[0], this);
                }

                if (headerView == null) {
                    headerView = View.inflate(getActivity(), R.layout.item_room_summary, null);
                }

                return headerView;
            }

            @Override
            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("a2d74beeaff5e7d2f46a52bc999554c7", 2) != null) {
                    return (View) ASMUtils.getInterface("a2d74beeaff5e7d2f46a52bc999554c7", 2).accessFunc(2, new Object[0], this);
                }

                // Reuses the cached view rather than inflating a second copy.
                return onCreateHeaderView();
            }

            @Override
            public void handleHeader(AdapterInfo adapterInfo) {
                if (ASMUtils.getInterface("a2d74beeaff5e7d2f46a52bc999554c7", 3) != null) {
                    ASMUtils.getInterface("a2d74beeaff5e7d2f46a52bc999554c7", 3).accessFunc(3, new Object[]{adapterInfo}, this);
                    return;
                }

                super.handleHeader(adapterInfo);
                // Stops if the module is detached, has no detail data, or the header view has not
                // been created yet.
                if (isDetached()) return;
                if (getDetailWrapper() == null) return;
                if (adapterInfo == null) return;
                if (adapterInfo.mHeaderView == null) return;
                final TextView summaryView = (TextView) adapterInfo.mHeaderView.findViewById(R.id.room_summary);
                if (summaryView != null) {
                    // Text and visibility both depend on summaryText: while it is empty, a freshly
                    // built summary is set as text but the view is GONE, and it becomes visible
                    // only once refreshSummary stores a non-empty string.
                    summaryView.setText(TextUtils.isEmpty(summaryText) ? buildRoomPriceSummary() : summaryText);
                    summaryView.setVisibility(TextUtils.isEmpty(summaryText) ? View.GONE : View.VISIBLE);
                    // Integer.MAX_VALUE removes the line limit while expanded.
                    summaryView.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
                    // Each bind sets a new listener that captures this summaryView and flips the
                    // shared expanded flag, so the next handleHeader keeps the same line limit.
                    adapterInfo.mHeaderView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ASMUtils.getInterface("851d2e9fd878c2579666a9a4d5984fc5", 1) != null) {
                                ASMUtils.getInterface("851d2e9fd878c2579666a9a4d5984fc5", 1).accessFunc(1, new Object[]{v}, this);
                                return;
                            }

                            expanded = !expanded;
                            summaryView.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
                        }
                    });
                }
            }
        }, false);
        // summaryText starts empty, so on first bind the header is hidden until refreshSummary
        // updates this flag.
        adapterInfo.mShowHeaderWhenEmpty = !TextUtils.isEmpty(summaryText);
    }

    @Override
    public void onResponse(int requestType, String key, ResponseModel resp, boolean lastResp) {
        if (ASMUtils.getInterface("4be6a9479a25c985a1394fab614c97a4", 3) != null) {
            ASMUtils.getInterface("4be6a9479a25c985a1394fab614c97a4", 3).accessFunc(3, new Object[]{new Integer(requestType), key, resp, new Byte(lastResp ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        super.onResponse(requestType, key, resp, lastResp);
        if (isDetached()) return;
        if (getDetailWrapper() == null) return;
        // Responses are ignored unless the page context still holds a detail controller.
        if (pageContext.detailController == null) return;


        // Only request type 1 rebuilds the summary; other types are handled by the superclass
        // alone.
        switch (requestType) {
            case 1: {
                refreshSummary();
            }
            break;
        }
    }

    /**
     * Joins one "roomId:currency+price" entry per room with ';', taking each price from
     * getSubRoomPrice with the wrapper's isViewTotalPrice flag. For example, rooms 11 and 12
     * priced 300 and 450 with currency CNY give "11:CNY300;12:CNY450". Returns "" when the wrapper
     * or its room list is null or empty.
     */
    private String buildRoomPriceSummary() {
        if (ASMUtils.getInterface("4be6a9479a25c985a1394fab614c97a4", 4) != null) {
            return (String) ASMUtils.getInterface("4be6a9479a25c985a1394fab614c97a4", 4).accessFunc(4, new Object[0], this);
        }

        if (getDetailWrapper() == null) {
            return "";
        }
        if (getDetailWrapper().getOriginRoomList() == null) {
            return "";
        }
        if (getDetailWrapper().getOriginRoomList().size() == 0) {
            return "";
        }

        List<HotelRoomDataInfo> roomInfoList = getDetailWrapper().getOriginRoomList();
        StringBuilder summary = new StringBuilder("");
        if (roomInfoList != null && roomInfoList.size() > 0) {
            for (HotelRoomDataInfo info : roomInfoList) {
                HotelRoomInfoWrapper wrapper = new HotelRoomInfoWrapper(info);
                summary.append(wrapper.getRoomId()).append(":").append(wrapper.getCurrency())
                        .append(HotelRoomPriceUtil.getSubRoomPrice(wrapper, getDetailWrapper().isViewTotalPrice()).value).append(";");
            }
            // Removes the ';' left after the last entry.
            if (summary.length() > 0) {
                summary.deleteCharAt(summary.length() - 1);
            }
        }
        return summary.toString();
    }

    private void refreshSummary() {
        if (ASMUtils.getInterface("4be6a9479a25c985a1394fab614c97a4", 5) != null) {
            ASMUtils.getInterface("4be6a9479a25c985a1394fab614c97a4", 5).accessFunc(5, new Object[0], this);
            return;
        }

        summaryText = buildRoomPriceSummary();
        // The header is shown only when at least one room produced an entry.
        adapterInfo.mShowHeaderWhenEmpty = summaryText.length() > 0;
        // Called after both the text and the flag are updated, so the refresh sees the new values
        // together.
        refreshAdapter();
    }

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("4be6a9479a25c985a1394fab614c97a4", 6) != null) {
            return (Boolean) ASMUtils.getInterface("4be6a9479a25c985a1394fab614c97a4", 6).accessFunc(6, new Object[0], this);
        }

        // Attaches only when HotelUtils.isProductAPK() returns false.
        return !HotelUtils.isProductAPK();
    }
}
