package ctrip.android.hotel.common;

import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel;

/** Names of the places a hotel chat is opened from. */
public class ChatConstants {
    /** The page code that the chat is told it was opened from; "" for none. */
    public static String getFromPage(ChatEntranceURLParamsViewModel model, String fromPage) {
        return fromPage == null ? "" : fromPage;
    }
}
