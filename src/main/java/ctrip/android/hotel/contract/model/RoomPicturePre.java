package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/** The photos and process pictures of a room (server model). */
public class RoomPicturePre {
    public int counts = 0;
    public ArrayList<String> images = new ArrayList<>();
    public ArrayList<Integer> attrIds = new ArrayList<>();
    public int imageType = 0;
}
