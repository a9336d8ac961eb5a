/*
 * Reuses the hour-room list module to show a many-room discount group by overriding its hooks. The
 * room list, the expanded flag and the base-room lookup come from the detail wrapper's many-room
 * data, and the collapsed state shows one room. canAttach limits the group to small room
 * quantities, and the click hooks send tracking events with room, price and stay dates. onScroll3
 * sends show events the first time the row after the group's range becomes the last visible row.
 * setHeaderHidden lets callers hide the group and refresh the list.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.widget.AbsListView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 多间立减房型模块，继承小时房模块
 */
public class ManyRoomModule extends HourRoomModule {
    /**
     * Set only after createRoomDelegate actually logs, so show events go out once per module
     * instance; a failed attempt leaves it false and retries on a later scroll.
     */
    private boolean showLogged = false;

    @Override
    protected boolean isExpanded() {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 1) != null) {
            return (boolean) ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 1).accessFunc(1, new Object[0], this);
        }
        // The expanded flag lives on the detail wrapper, not on this module, and reads as
        // collapsed when no wrapper exists.
        if (getDetailWrapper() == null) return false;
        return getDetailWrapper().getExpandManyRoom();
    }

    @Override
    protected void setExpanded(boolean expand) {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 2) != null) {
            ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 2).accessFunc(2, new Object[]{new Byte(expand ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (getDetailWrapper() == null) return;
        getDetailWrapper().setIsExpandManyRoom(expand);
    }

    @Override
    protected int getRoomCount() {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 3) != null) {
            return (int) ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 3).accessFunc(3, new Object[0], this);
        }
        // Collapsed shows only the first room: with 4 many-room rooms this returns 4 when expanded
        // and 1 when collapsed.
        return isExpanded() ? getHourRoomList().size() : 1;
    }

    @Override
    protected List<HotelRoomInfoWrapper> getHourRoomList() {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 4) != null) {
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 4).accessFunc(4, new Object[0], this);
        }
        // Returning a fresh empty list when there is no wrapper lets getTitle and the expanded
        // getRoomCount take its size and get 0.
        if (getDetailWrapper() == null) return new ArrayList<>();
        return getDetailWrapper().getManyRoomRoomList();
    }

    @Override
    public void onScroll3(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 5) != null) {
            ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 5).accessFunc(5, new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount}, this);
            return;
        }
        // super keeps the base module's scroll handling before the one-time exposure check.
        super.onScroll3(view, firstVisibleItem, visibleItemCount, totalItemCount);
        int lastVisibleIndex = view.getLastVisiblePosition();
        int endIndex = 0;
        if (getItemRange() != null) {
            endIndex = getItemRange().endIndex;
        }
        // Logs when the last visible row is the one right after the group's end index. With
        // endIndex 7, a last visible position of 8 triggers it and 7 or 9 do not; an absent range
        // or an endIndex of 0 skips it.
        if (endIndex > 0 && !showLogged && lastVisibleIndex == endIndex + 1) {
            if (createRoomDelegate()) {
                // 房型展示时只打点一次
                showLogged = true;
            }
        }
    }

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 6) != null) {
            return (boolean) ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 6).accessFunc(6, new Object[0], this);
        }
        if (!isAvailable() || getDetailWrapper() == null) return false;
        // Example: with the switch on, quantity 1 attaches and 2 does not; with it off, quantities
        // 1 to 4 attach and 5 or more do not.
        if (getDetailWrapper().is2To10ManyRoomSwitcherOn()) {
            //『2-10间房扩量』开关开启时，只在1间房时显示
            return 1 == getDetailWrapper().getQuantity();
        } else {
            //否则只在少于5间房时显示
            return 5 > getDetailWrapper().getQuantity();
        }
    }

    /**
     * Has no body after the handler check, so the base module's hour-room click logging is
     * replaced by nothing for this group.
     */
    @Override
    protected void logHourRoomClick() {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 7) != null) {
            ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 7).accessFunc(7, new Object[0], this);
        }
    }

    @Override
    protected String getTitle() {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 8) != null) {
            return (String) ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 8).accessFunc(8, new Object[0], this);
        }
        // The count follows the full list, not the visible rows: 3 rooms give the prefix followed
        // by (3) even when collapsed.
        return "多间立减(" + getHourRoomList().size() + ")";
    }

    /**
     * Hides or shows the whole group, header included, by setting both adapter flags together,
     * then asks the group list adapter to redraw. Each step is skipped when its object is missing.
     */
    public void setHeaderHidden(boolean hide) {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 10) != null) {
            ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 10).accessFunc(10, new Object[]{new Byte(hide ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (adapterInfo != null) {
            adapterInfo.mShow = !hide;
            adapterInfo.mShowHeaderWhenEmpty = !hide;
        }
        if (pageContext != null && pageContext.listHolder != null && pageContext.listHolder.getGroupListAdapter() != null) {
            pageContext.listHolder.getGroupListAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onExpandToggled() {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 11) != null) {
            ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 11).accessFunc(11, new Object[0], this);
            return;
        }
        HotelActionLogUtil.logDevTrace("htl_c_app_inland_dtl_mutiseemore_click", null);
    }

    @Override
    protected void onRoomSelected(HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 12) != null) {
            ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 12).accessFunc(12, new Object[]{hotelRoomInfoWrapper}, this);
            return;
        }
        // Detail taps and booking taps send the same event and differ only in the clicktype value.
        logRoomClick(hotelRoomInfoWrapper, "房型详情");
    }

    @Override
    protected void onRoomClicked(HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 13) != null) {
            ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 13).accessFunc(13, new Object[]{hotelRoomInfoWrapper}, this);
            return;
        }
        logRoomClick(hotelRoomInfoWrapper, "去预定");
    }

    private void logRoomClick(HotelRoomInfoWrapper hotelRoomInfoWrapper, String clickType) {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 14) != null) {
            ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 14).accessFunc(14, new Object[]{hotelRoomInfoWrapper, clickType}, this);
            return;
        }
        HotelDetailWrapper wrapper = getDetailWrapper();
        if (wrapper == null) return;
        HashMap<String, Object> trackInfo = new HashMap<>();
        trackInfo.put("subchannel", wrapper.isOverseaHotel() ? "oversea" : "inland");
        trackInfo.put("masterhotelid", wrapper.getHotelMasterId());
        trackInfo.put("roomid", hotelRoomInfoWrapper.getRoomInfo().roomID);
        trackInfo.put("clicktype", clickType);
        // The price follows the page's display mode: the total room price when the wrapper shows
        // totals, otherwise the unit price, sent as the value's string form.
        trackInfo.put("price", wrapper.isViewTotalPrice() ? HotelRoomPriceUtil.getSubRoomPriceForTotal(hotelRoomInfoWrapper).value.toString()
                : HotelRoomPriceUtil.getSubRoomPriceForUnit(hotelRoomInfoWrapper).value.toString());
        trackInfo.put("checkin", wrapper.getCheckInDate());
        trackInfo.put("checkout", wrapper.getCheckOutDate());
        HotelActionLogUtil.logTrace("htl_c_app_dtl_mutiroomsale_click", trackInfo);
    }

    /**
     * Sends one show event per room, with the same fields as a click minus clicktype. Returns
     * false when there is no wrapper or no rooms, so onScroll3 tries again later.
     */
    private boolean createRoomDelegate() {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 15) != null) {
            return (boolean) ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 15).accessFunc(15, new Object[0], this);
        }
        HotelDetailWrapper wrapper = getDetailWrapper();
        if (wrapper == null) return false;
        List<HotelRoomInfoWrapper> hotelRoomInfoWrappers = getHourRoomList();
        if (CollectionUtils.isListEmpty(hotelRoomInfoWrappers)) return false;
        for (int i = 0; i < hotelRoomInfoWrappers.size(); i++) {
            HashMap<String, Object> trackInfo = new HashMap<>();
            trackInfo.put("subchannel", wrapper.isOverseaHotel() ? "oversea" : "inland");
            trackInfo.put("masterhotelid", wrapper.getHotelMasterId());
            trackInfo.put("roomid", hotelRoomInfoWrappers.get(i).getRoomInfo().roomID);
            trackInfo.put("price", wrapper.isViewTotalPrice() ? HotelRoomPriceUtil.getSubRoomPriceForTotal(hotelRoomInfoWrappers.get(i)).value.toString()
                    : HotelRoomPriceUtil.getSubRoomPriceForUnit(hotelRoomInfoWrappers.get(i)).value.toString());
            trackInfo.put("checkin", wrapper.getCheckInDate());
            trackInfo.put("checkout", wrapper.getCheckOutDate());
            HotelActionLogUtil.logTrace("htl_c_app_dtl_mutiroomsale_show", trackInfo);
            // The check comes after logging, so the first room is always logged and the loop stops
            // there while collapsed, matching getRoomCount: 3 rooms log 3 events expanded but 1
            // collapsed.
            if (!isExpanded()) break;
        }
        return true;
    }

    @Override
    protected HotelBaseRoomDataInfo findBaseRoomInfo(int baseroomID) {
        if (ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 16) != null) {
            return (HotelBaseRoomDataInfo) ASMUtils.getInterface("267b3d5d39441385e9aa2d4df10da3f8", 16).accessFunc(16, new Object[]{baseroomID}, this);
        }
        // Requires a room list response even though the search uses the wrapper's many-room
        // base-room list. Returns the first entry whose baseRoomID matches, or null when the list
        // is empty or has no match.
        if (getDetailWrapper() == null || getDetailWrapper().getRoomListResponse() == null) return null;
        List<HotelBaseRoomDataInfo> baseRoomInfoList = getDetailWrapper().getBaseRoomListForManyRoom();
        if (CollectionUtils.isListEmpty(baseRoomInfoList)) return null;
        for (HotelBaseRoomDataInfo info : baseRoomInfoList) {
            if (info.baseRoomID == baseroomID) return info;
        }
        return null;
    }
}
