/*
 * Names the hotel, article and comment and the useful flag, which starts false.
 */
package ctrip.android.hotel.contract;

public class HotelCommentUsefulSubmitRequest extends ctrip.business.CtripBusinessBean{
    public int hotelId = 0;
    public int articleId = 0;
    public int commentId = 0;
    public boolean usefulStatus = false;
}
