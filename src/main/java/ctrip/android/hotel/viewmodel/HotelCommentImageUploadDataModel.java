package ctrip.android.hotel.viewmodel;

import java.io.Serializable;

/**
 * What the comment-picture upload needs to know: which hotel, where the user came from and how
 * many pictures are already chosen.
 */
public class HotelCommentImageUploadDataModel implements Serializable {
    public int hotelId = 0;
    public int masterHotelID = 0;
    public int cityID = 0;
    public int hotelDataType = 1;
    public int picCount = 0;
    public String commentSource = "";
}
