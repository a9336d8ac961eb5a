package ctrip.android.hotel.detail.view.roomdialog;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.RoomFoodOptionInfo;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;

/**
 * The room sheet of the detail page (HotelDetailRoomDialogActivity). The room it shows stays here, so
 * that the sheet's "book" and "open sub-rooms" actions can act on it when they come back.
 */
public class RoomDialog {
    /** The sub-room the sheet shows; "book" books it. */
    public static HotelRoomInfoWrapper defaultRoom;
    /** The basic room the sheet shows; "open sub-rooms" opens it. */
    public static HotelBasicRoomViewModel subRoomModel;

    /** Opens the sheet of a sub-room with what it shows about the stay (nights, rooms, prices, policies). */
    public static void openRoomDialog(HotelRoomInfoWrapper room, Activity activity, int dayCount, int quantity,
                                      boolean isOversea, boolean isPickMode, String leavesText,
                                      List<RoomFoodOptionInfo> roomFoodOptionList, boolean isShowPriceInfoByService,
                                      boolean displayTotalRoomPrice, boolean isShowMINJUUI, String encryptedRoomId,
                                      String netStarGroupId, int unreadChatCount, int roomDialogType, String channel,
                                      String bottomBtnTitle, boolean showTotalPrice, boolean isShowNewPriceStyle,
                                      boolean showAddPrice, String roomBreakfast, String childrenPolicyText) {
        defaultRoom = room;
        Map<String, Object> info = new HashMap<>();
        info.put("room", room);
        info.put("dayCount", dayCount);
        info.put("quantity", quantity);
        info.put("isOversea", isOversea);
        info.put("isPickMode", isPickMode);
        info.put("leavesText", leavesText);
        info.put("roomFoodOptionList", roomFoodOptionList);
        info.put("isShowPriceInfoByService", isShowPriceInfoByService);
        info.put("displayTotalRoomPrice", displayTotalRoomPrice);
        info.put("isShowMINJUUI", isShowMINJUUI);
        info.put("encryptedRoomId", encryptedRoomId);
        info.put("netStarGroupId", netStarGroupId);
        info.put("unreadChatCount", unreadChatCount);
        info.put("roomDialogType", roomDialogType);
        info.put("channel", channel);
        info.put("bottomBtnTitle", bottomBtnTitle);
        info.put("showTotalPrice", showTotalPrice);
        info.put("isShowNewPriceStyle", isShowNewPriceStyle);
        info.put("showAddPrice", showAddPrice);
        info.put("roomBreakfast", roomBreakfast);
        info.put("childrenPolicyText", childrenPolicyText);
        show(activity, info, isOversea);
    }

    /** Opens the sheet of a basic room. */
    public static void openBasicRoomDialog(HotelBasicRoomViewModel room, Activity activity, Map<String, Object> info, boolean isOversea) {
        subRoomModel = room;
        info.put("basicRoom", room);
        show(activity, info, isOversea);
    }

    /** Hands the sheet what it shows (session key "hotel_info") and starts it; hotel type 2 oversea, 1 inland. */
    static void show(Activity activity, Map<String, Object> info, boolean isOversea) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Session.getSessionInstance().putAttribute("hotel_info", info);
        Intent intent = new Intent(activity, HotelDetailRoomDialogActivity.class);
        intent.putExtra("hotelType", isOversea ? 2 : 1);
        activity.startActivity(intent);
    }
}
