/*
 * Pages a hotel's group articles by category; pageNum and pageSize start at 0 until set.
 */
package ctrip.android.hotel.contract;

public class HotelGroupArticleRequest extends ctrip.business.CtripBusinessBean{
    public int hotelID = 0;
    public String clientEnvironmentInfo = "";
    public int pageNum = 0;
    public int pageSize = 0;
    public int categoryID = 0;
    public int source = 0;
    public int commentCount = 0;
}
