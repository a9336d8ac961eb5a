/*
 * Price data for several rooms combined: price list, coupon refunds, price tags, display settings
 * and combine tips. Every list starts empty and each nested model is created up front.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;
import ctrip.business.CtripBusinessBean;

/** Server model: the price of several rooms booked together. */
public class HotelMultiQtyCombineData extends CtripBusinessBean {
    public ArrayList<HotelRoomPriceInfo> priceInfo = new ArrayList<>();
    public ArrayList<HotelRoomCouponRefunds> roomCouponRefunds = new ArrayList<>();
    public ArrayList<HotelRoomTagInfo> price5RoomTagList = new ArrayList<>();
    public PriceInfoDisplay priceInfoDisplay = new PriceInfoDisplay();
    public HotelMultiQtyCombineTips combineTips = new HotelMultiQtyCombineTips();
}
