/*
 * Shows a header for the hotel detail list, in both normal and pinned form, that lists the room
 * filters currently chosen. It attaches only when the detail wrapper reports
 * isChangeMultiNightRoom. onPageBound builds an empty AdapterInfo whose header creator fills each
 * view through fillFilterText. That method reads the room filter root and the room quantity from
 * the detail wrapper at call time, and leaves the title and text hidden when nothing is selected.
 * Each method first hands off to an ASMUtils handler if one is registered for its key and index.
 */
package ctrip.android.hotel.detail.view.businessModule.header;

import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class SellingPointModule extends HotelDetailModule {

    private View headerView;

    @Override
    public void bindPage(HotelDetailHeaderState headerState) {
        if (ASMUtils.getInterface("848466661f28e6112cc779b956fc324c", 1) != null) {
            ASMUtils.getInterface("848466661f28e6112cc779b956fc324c", 1).accessFunc(1, new Object[]{headerState}, this);
            return;
        }
        // With no handler, this adds nothing to the inherited binding.
        super.bindPage(headerState);
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("848466661f28e6112cc779b956fc324c", 3) != null) {
            ASMUtils.getInterface("848466661f28e6112cc779b956fc324c", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // A detached module builds no AdapterInfo.
        if (isDetached()) {
            return;
        }
        // The main header is inflated once and filled again on each call. The pinned header below is
        // inflated and filled again on each call. Both reflect the filters at that moment.
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("SellingPoint") {
            @Override
            public void handleHeader(AdapterInfo whichInfo) {
                if (ASMUtils.getInterface("d3ef3ad244e72de0b4751f94e386ec7a", 3) != null) {
                    ASMUtils.getInterface("d3ef3ad244e72de0b4751f94e386ec7a", 3).accessFunc(3, new Object[]{whichInfo}, this);
                }
            }

            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("d3ef3ad244e72de0b4751f94e386ec7a", 1) != null) {
                    return (View) ASMUtils.getInterface("d3ef3ad244e72de0b4751f94e386ec7a", 1).accessFunc(1, new Object[0], this);
                }
                // The view is inflated once and filled again on each call, so it shows the
                // filters at that moment, as the pinned header does.
                if (headerView == null) {
                    headerView = View.inflate(getActivity2(), 906166351, null);
                }
                fillFilterText(headerView);
                return headerView;
            }

            // With no handler, pinned-header handling does nothing.
            public void handlePinnedHeader(AdapterInfo whichInfo) {
                if (ASMUtils.getInterface("d3ef3ad244e72de0b4751f94e386ec7a", 4) != null) {
                    ASMUtils.getInterface("d3ef3ad244e72de0b4751f94e386ec7a", 4).accessFunc(4, new Object[]{whichInfo}, this);
                }
            }

            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("d3ef3ad244e72de0b4751f94e386ec7a", 2) != null) {
                    return (View) ASMUtils.getInterface("d3ef3ad244e72de0b4751f94e386ec7a", 2).accessFunc(2, new Object[0], this);
                }
                // This inflates a fresh view on each call, unlike the cached main header, so the
                // pinned copy is never the same instance as headerView.
                View pinnedHeaderView = View.inflate(getActivity2(), 906166351, null);
                fillFilterText(pinnedHeaderView);
                return pinnedHeaderView;
            }
        }, true);
    }

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("848466661f28e6112cc779b956fc324c", 5) != null) {
            return (Boolean) ASMUtils.getInterface("848466661f28e6112cc779b956fc324c", 5).accessFunc(5, new Object[0], this);
        }
        // This returns false without a wrapper; otherwise attaching follows the multi-night room
        // flag alone.
        if (getDetailWrapper() == null) {
            return false;
        }
        return getDetailWrapper() != null && getDetailWrapper().isChangeMultiNightRoom();
    }

    private void fillFilterText(View headerView) {
        if (ASMUtils.getInterface("848466661f28e6112cc779b956fc324c", 4) != null) {
            ASMUtils.getInterface("848466661f28e6112cc779b956fc324c", 4).accessFunc(4, new Object[]{headerView}, this);
            return;
        }
        TextView title = (TextView) headerView.findViewById(906559816);
        TextView text = (TextView) headerView.findViewById(906559817);

        // Both views are hidden first because headerView is reused: a view that showed filters
        // earlier must not keep showing them when none are selected now.
        title.setVisibility(View.GONE);
        text.setVisibility(View.GONE);

        // This is a raw list; every entry is cast back to FilterNode below, so the adult/child
        // group added here must be one.
        ArrayList originList = new ArrayList();
        if (getDetailWrapper() != null && getDetailWrapper().getRoomFilterRoot() != null) {
            HotelRoomFilterRoot roomFilterRoot = getDetailWrapper().getRoomFilterRoot();
            // Chosen room filters come first, then the adult/child group if it is meant to show in
            // the tip, then the room-quantity node, which fixes the order of the joined text.
            originList.addAll(roomFilterRoot.getSelectedFilterNodeExcludeAdultChildFilter());
            HotelAdultChildFilterRoot adultChildFilter = roomFilterRoot.getAdultChildFilterGroup();
            if (adultChildFilter != null && adultChildFilter.isShowInTip()) {
                originList.add(adultChildFilter);
            }

            FilterNode roomQuantityFilterNode = FilterUtils.getRoomQuantityFilterNode(getDetailWrapper().getQuantity());
            // FilterUtils may yield no node for the current quantity; then none is added.
            if (roomQuantityFilterNode != null) {
                originList.add(roomQuantityFilterNode);
            }

        }
        StringBuilder filterBuilder = new StringBuilder("");

        if (originList.size() > 0) {
            for (Object item : originList) {
                FilterNode node = (FilterNode) item;
                // A node with an empty or null display name adds nothing, not even a separator.
                if (!StringUtil.emptyOrNull(node.getDisplayName())) {
                    filterBuilder.append(FilterUtils.getFilterDisplay(node));
                    filterBuilder.append("、");
                }
            }
        }
        if (filterBuilder.length() > 0) {
            // This drops the trailing separator: with display strings A and B the builder holds
            // "A、B、" (4 chars), and substring(0, 3) gives "A、B". The title and text become visible
            // only here.
            text.setText(filterBuilder.toString().substring(0, filterBuilder.length() - 1));
            title.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(int taskType, String traceId, ResponseModel responseModel, boolean isSuccess) {
        // With no handler, responses do not change this module.
        if (ASMUtils.getInterface("848466661f28e6112cc779b956fc324c", 2) != null) {
            ASMUtils.getInterface("848466661f28e6112cc779b956fc324c", 2).accessFunc(2, new Object[]{new Integer(taskType), traceId, responseModel, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this);
        }
    }
}
