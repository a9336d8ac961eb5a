package ctrip.android.hotel.detail.view.roomdialog;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;

/** Opens the room sheet of a basic room from the room list. */
public class RoomDialogHelper {

    /** What the sheet of a basic room asks its page to do. */
    public interface ActionCallback {
        void onOpenSubRoom(boolean open);

        void onBook();
    }

    public static void showRoomDialog(HotelBasicRoomViewModel room, Activity activity, boolean isOversea, boolean isPickMode,
                                      boolean isShowMINJUUI, int sceneType, String channel, String bottomBtnTitle) {
        RoomDialog.openBasicRoomDialog(room, activity,
                sheetInfo(isOversea, isPickMode, isShowMINJUUI, sceneType, channel, bottomBtnTitle), isOversea);
    }

    /** What the sheet of a basic room is opened with: the page's kind, the scene, channel and button title. */
    public static Map<String, Object> sheetInfo(boolean isOversea, boolean isPickMode, boolean isShowMINJUUI, int sceneType,
                                                String channel, String bottomBtnTitle) {
        Map<String, Object> info = new HashMap<>();
        info.put("isOversea", isOversea);
        info.put("isPickMode", isPickMode);
        info.put("isShowMINJUUI", isShowMINJUUI);
        info.put("scene", sceneType);
        info.put("channel", channel);
        info.put("bottomBtnTitle", bottomBtnTitle);
        return info;
    }
}
