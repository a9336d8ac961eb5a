package ctrip.android.hotel.view.UI.list;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.hotel.framework.utils.HotelActionLogUtil;

/** Helpers the hotel list shares with the pages it opens. */
public class HotelListUtils {

    /** Logs the rooms whose prices were seen on a page, once per page close; no rooms, no log. */
    public static void logHistoryPriceInfo(Map<String, RoomHistoryPriceLogInfo> logs, String page, int hotelId) {
        if (logs == null || logs.isEmpty()) {
            return;
        }
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (RoomHistoryPriceLogInfo info : logs.values()) {
            Map<String, Object> room = new HashMap<>();
            room.put("encryptroomid", info.encryptroomid);
            room.put("roomid", info.roomid);
            room.put("baseroomid", info.baseroomid);
            room.put("roomtype", info.roomtype);
            room.put("traceid", info.traceId);
            rooms.add(room);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("page", page);
        data.put("hotelid", hotelId);
        data.put("rooms", rooms);
        HotelActionLogUtil.logDevTrace("o_hotel_history_price", data);
        logs.clear();
    }

    /** The hotel's distance text (plain, or the template's text before its "|destination"). */
    public static String getLocationDistanceInfo(ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel hotel) {
        if (hotel == null || hotel.hotelAddInfo == null || hotel.hotelAddInfo.positionShowText == null) {
            return "";
        }
        String text = hotel.hotelAddInfo.positionShowText;
        int bar = text.indexOf('|');
        return bar >= 0 ? text.substring(0, bar) : text;
    }

    /** The list's start-price room of the hotel, as its trace text ("" when it has none). */
    public static String getStartPriceRoomInfo(ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel hotel) {
        return hotel == null ? "" : hotel.minPriceRoomTraceInfo;
    }

    private static final String ROOM_QUANTITY_TOAST_DAY = "hotel_room_quantity_toast_day";

    /** The toast about more guests than rooms shows once a day, for pages not opened from an address. */
    public static boolean isShowRoomQuantityToast(boolean fromUrl, int roomQuantity, int adults) {
        if (fromUrl || adults <= roomQuantity * 2) {
            return false;
        }
        String today = ctrip.android.hotel.framework.utils.HotelDateUtil.today();
        return !today.equals(ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils.getInstance().getStringValue(ROOM_QUANTITY_TOAST_DAY));
    }

    public static void saveRoomQuantityToastTime() {
        ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils.getInstance().saveStringValue(ROOM_QUANTITY_TOAST_DAY,
                ctrip.android.hotel.framework.utils.HotelDateUtil.today());
    }

    /** The coupons shown on a page's outer coupon bar: those with a title or a name, in order. */
    public static ArrayList<ctrip.android.hotel.contract.model.HotelCouponEntity> getOuterCouponDisplayCouponList_ex(
            ArrayList<ctrip.android.hotel.contract.model.HotelCouponEntity> coupons) {
        ArrayList<ctrip.android.hotel.contract.model.HotelCouponEntity> shown = new ArrayList<>();
        if (coupons == null) {
            return shown;
        }
        for (ctrip.android.hotel.contract.model.HotelCouponEntity coupon : coupons) {
            if (coupon != null && !(coupon.title.isEmpty() && coupon.couponName.isEmpty())) {
                shown.add(coupon);
            }
        }
        return shown;
    }

    /**
     * Opens the coupon dialog over the activity's content (once: not while one is open): the coupons
     * and, after them, the rewards as coupons. A tapped coupon is claimed there; closing the dialog
     * after a claim asks the page to reload, a failed claim to refresh its coupon information.
     */
    public static void showCouponReceiveDialog(android.app.Activity activity, boolean isOversea, String title,
            ArrayList<ctrip.android.hotel.contract.model.HotelCouponEntity> coupons,
            ctrip.android.hotel.contract.model.RewardReceival rewardReceival,
            ArrayList<ctrip.android.hotel.contract.model.HotelRoomTagInfo> roomTags,
            final ctrip.android.hotel.view.UI.list.coupon.CouponReceiveInteractInterface interactListener,
            List<ctrip.android.hotel.contract.model.HotelPortalInfo> portals,
            ctrip.android.hotel.view.UI.list.coupon.OnEncourageItemClickListener encourageListener) {
        if (!(activity instanceof androidx.fragment.app.FragmentActivity) || activity.isFinishing()) {
            return;
        }
        androidx.fragment.app.FragmentManager manager = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
        String tag = ctrip.android.hotel.detail.view.businessModule.CouponReceiveModule.ReceiveCouponDialog.CouponReceiveDialogFragment.sFragmentTag;
        if (manager.findFragmentByTag(tag) != null) {
            return;
        }
        ArrayList<ctrip.android.hotel.contract.model.HotelCouponEntity> shown = new ArrayList<>();
        if (coupons != null) {
            shown.addAll(coupons);
        }
        if (rewardReceival != null) {
            for (ctrip.android.hotel.contract.model.RewardReceivalItem item : rewardReceival.rewardItems) {
                shown.add(ctrip.android.hotel.view.UI.list.coupon.helper.HotelNewClientCouponHelper.INSTANCE
                        .transferRewardReceivalItem2HotelCouponEntity(item));
            }
        }
        // The dialog claims a tapped coupon and marks it received; closing it after a claim reloads the page.
        ctrip.android.hotel.detail.view.businessModule.CouponReceiveModule.ReceiveCouponDialog.CouponReceiveDialogFragment dialog =
                ctrip.android.hotel.detail.view.businessModule.CouponReceiveModule.ReceiveCouponDialog.CouponReceiveDialogFragment.getNewInstance(shown,
                        new ctrip.android.hotel.detail.view.businessModule.CouponReceiveModule.ReceiveCouponDialog.CouponReceiveCallback() {
            @Override
            public void onCouponReceived() {
                if (interactListener != null) {
                    interactListener.requestRefreshHostPage();
                }
            }

            @Override
            public void onReceiveFailed() {
                if (interactListener != null) {
                    interactListener.requestRefreshCouponInfo();
                }
            }
        });
        ctrip.android.basebusiness.fragment.CtripFragmentExchangeController.addFragment(manager, dialog, android.R.id.content, tag);
    }
}
