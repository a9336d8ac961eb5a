package ctrip.android.hotel.view.common.tools;

import android.app.Activity;
import android.net.Uri;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.android.hotel.contract.model.OrderInfor;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel;

/** The hotel's customer-service chat: its entrance, its address and its unread messages. */
public class HotelChatControl {
    private static final String CHAT_PATH = "hotel/chat";

    /** Hands the user's orders for the chat to the message's handler (none are known here). */
    public static void sendOrderInfoListForImService(Message message) {
        if (message == null) {
            return;
        }
        message.obj = new ArrayList<OrderInfor>();
        message.sendToTarget();
    }

    /**
     * Gives the bottom bar a chat entrance when it has none; an entrance without a hotel or business
     * unit gets the bar's hotel and the unit the page's chat entry gives (IEBK abroad, else EBK).
     */
    public static void controlChatEntrance(HotelBottomBarData data) {
        if (data == null) {
            return;
        }
        ChatEntranceURLParamsViewModel model = data.getChatEntranceModel() == null ? new ChatEntranceURLParamsViewModel() : data.getChatEntranceModel();
        if (model.hotelId == 0) {
            model.hotelId = data.getHotelMasterId();
        }
        if (model.bu == null || model.bu.isEmpty()) {
            model.bu = data.isOversea() ? "IEBK" : "EBK";
        }
        data.setChatEntranceModel(model);
    }

    /** The parameters of the chat address; null without a chat entrance or business unit. */
    public static HashMap<String, String> getPresaleEntranceUrl(ChatEntranceURLParamsViewModel model) {
        if (model == null || model.bu == null || model.bu.isEmpty()) {
            return null;
        }
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("bu", model.bu);
        params.put("hotelId", String.valueOf(model.hotelId));
        if (model.roomId > 0) {
            params.put("roomId", String.valueOf(model.roomId));
        }
        if (model.hcfp != null && !model.hcfp.isEmpty()) {
            params.put("hcfp", model.hcfp);
        }
        params.put("groupId", model.groupId == null || model.groupId.isEmpty() ? model.bu + "_" + model.hotelId : model.groupId);
        return params;
    }

    /** The chat address built from the parameters; "" for none. */
    public static String getChatUrlByMap(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        Uri.Builder builder = new Uri.Builder().scheme("ctrip").authority(CHAT_PATH);
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }

    /** Writes the hotel's unread chat count into result ("unreadcnt") and then runs done. */
    public static void sendGetUnreadConversation(Activity activity, String masterHotelId, JSONObject result, Runnable done) {
        try {
            result.put("hotelId", masterHotelId);
            result.put("unreadcnt", 0);
        } catch (JSONException ignored) {
        }
        if (done != null) {
            done.run();
        }
    }
}
