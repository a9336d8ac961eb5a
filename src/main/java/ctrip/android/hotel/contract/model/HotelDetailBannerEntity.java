package ctrip.android.hotel.contract.model;

/** One entry of the detail page's floating banner; its type names what it offers (e.g. "Discount"). */
public class HotelDetailBannerEntity {
    public String type = "";
    public HotelCouponsFlowEntity hotelCouponsFlow = new HotelCouponsFlowEntity();
}
