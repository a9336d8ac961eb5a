package ctrip.android.hotel.viewmodel.hotel.viewmodel;

/**
 * Score, comment and position texts of a hotel in a list.
 */
public class HotelAddInfoViewModel {
    /** Score such as "4.6"; "0" or "0.0" means no score. */
    public String customerPoint = "";
    /** Number of reviews, as text. */
    public String customerVoter = "";
    public String commentLevel = "";
    public String rankType = "";
    /** "0" for a low rank. */
    public String rank = "";
    /** Position text, either plain or "template with {0}|destination". */
    public String positionShowText = "";
    /** Score, review count and level among travellers like the user; empty when not computed. */
    public String similarCustomPoint = "";
    public String similarCustomVoter = "";
    public String similarcommentLevel = "";
    public int favoriteCount = 0;
    public int browseCount = 0;
    public int hotelMark = 0;
    public String customerPointLogConsistency = "";
    public String distanceRemark = "";
    public boolean isNormalHotel = true;
}
