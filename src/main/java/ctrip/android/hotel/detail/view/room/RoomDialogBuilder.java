/*
 * Opens room sheets through static calls that forward to RoomDialog. For a basic room, settings
 * travel in a map that starts from RoomDialogHelper.sheetInfo and gets extra keys. For sub-rooms,
 * they go as a long positional argument list to openRoomDialog. A null wrapper is accepted: the
 * food option list is then passed as null and everything else still goes through.
 */
package ctrip.android.hotel.detail.view.room;

import android.app.Activity;

import java.util.Map;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.roomdialog.RoomDialog;
import ctrip.android.hotel.detail.view.roomdialog.RoomDialogHelper;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;

/** Opens the room sheet of a basic room or of a sub-room from pages other than the room list. */
public class RoomDialogBuilder {

    /**
     * Opens the sheet of a basic room. The scene, channel and button title reach the sheet only
     * through the map that sheetInfo builds.
     */
    public static void showRoomDialog(HotelBasicRoomViewModel room, Activity activity, boolean isOversea, boolean isPickMode,
                                      boolean isShowMINJUUI, int sceneType, String channel, String bottomBtnTitle,
                                      int dayCount, int quantity, boolean isChildScenery, boolean hidePrice,
                                      Object extra, int unreadChatCount) {
        // The entries below are put into the map that sheetInfo returns. By Map.put semantics, any
        // key of the same name already set there is overwritten.
        Map<String, Object> info = RoomDialogHelper.sheetInfo(isOversea, isPickMode, isShowMINJUUI, sceneType, channel, bottomBtnTitle);
        // The int and boolean arguments are boxed (Integer, Boolean) into the Object-valued map
        // under these key names.
        info.put("dayCount", dayCount);
        info.put("quantity", quantity);
        info.put("isChildScenery", isChildScenery);
        info.put("hidePrice", hidePrice);
        info.put("extra", extra);
        info.put("unreadChatCount", unreadChatCount);
        // isOversea goes to the sheet twice: once inside the map built by sheetInfo and once as a
        // direct argument.
        RoomDialog.openBasicRoomDialog(room, activity, info, isOversea);
    }

    /** The sheet of a sub-room opened from another page (scene, channel and button title say which). */
    public static void showSubRoomDialogWithSource(HotelDetailWrapper wrapper, HotelRoomInfoWrapper room, Activity activity,
                                                   int dayCount, int quantity, boolean isOversea, boolean isPickMode,
                                                   String encryptedRoomId, boolean isShowPriceInfoByService,
                                                   boolean displayTotalRoomPrice, boolean isShowMINJUUI, String leavesText,
                                                   String netStarGroupId, int unreadChatCount, int sceneType, String channel,
                                                   String bottomBtnTitle, boolean showTotalPrice, boolean isShowNewPriceStyle,
                                                   boolean showAddPrice, String roomBreakfast, String childrenPolicyText,
                                                   String reservePrompt) {
        // The booking page's reserve prompt goes with the sheet.
        Session.getSessionInstance().putAttribute("hotel_room_reserve_prompt", reservePrompt == null ? "" : reservePrompt);
        // The arguments are positional, and many neighbouring ones share a type (booleans,
        // Strings). Swapping two of them still compiles but changes what the sheet shows, so any
        // edit must keep the order of openRoomDialog.
        RoomDialog.openRoomDialog(room, activity, dayCount, quantity, isOversea, isPickMode, leavesText,
                wrapper == null ? null : wrapper.getRoomFoodOptionList(), isShowPriceInfoByService, displayTotalRoomPrice,
                isShowMINJUUI, encryptedRoomId, netStarGroupId, unreadChatCount, sceneType, channel, bottomBtnTitle,
                showTotalPrice, isShowNewPriceStyle, showAddPrice, roomBreakfast, childrenPolicyText);
    }

    /** The sheet of a sub-room of the detail page. */
    public static void showSubRoomDialog(HotelDetailWrapper wrapper, HotelRoomInfoWrapper room, Activity activity,
                                         int dayCount, int quantity, boolean isOversea, boolean isPickMode,
                                         String encryptedRoomId, boolean isShowPriceInfoByService, boolean isHourRoom,
                                         boolean isShowMINJUUI, String leavesText, String netStarGroupId,
                                         int unreadChatCount, int roomDialogType, String channel, String bottomBtnTitle,
                                         boolean showTotalPrice, boolean isShowNewPriceStyle, boolean showAddPrice,
                                         String roomBreakfast, String childrenPolicyText) {
        // This call does not write or clear the hotel_room_reserve_prompt session attribute. A
        // prompt stored earlier by showSubRoomDialogWithSource is left in the session.
        RoomDialog.openRoomDialog(room, activity, dayCount, quantity, isOversea, isPickMode, leavesText,
                wrapper == null ? null : wrapper.getRoomFoodOptionList(), isShowPriceInfoByService, isHourRoom,
                isShowMINJUUI, encryptedRoomId, netStarGroupId, unreadChatCount, roomDialogType, channel, bottomBtnTitle,
                showTotalPrice, isShowNewPriceStyle, showAddPrice, roomBreakfast, childrenPolicyText);
    }
}
