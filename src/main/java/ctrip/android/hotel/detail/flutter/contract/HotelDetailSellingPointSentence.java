/*
 * Holds one selling-point sentence as a bean: a text content and a list of avatar strings. Both
 * start empty rather than null and are read and written through plain getters and setters.
 */
package ctrip.android.hotel.detail.flutter.contract;

import java.util.ArrayList;

public class HotelDetailSellingPointSentence {
    private ArrayList<String> avatarList = new ArrayList<>();
    private String content = "";

    public ArrayList<String> getAvatarList() {
        return avatarList;
    }

    public void setAvatarList(ArrayList<String> value) {
        this.avatarList = value;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }
}
