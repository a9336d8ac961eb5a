package ctrip.android.hotel.contract;

import java.io.Serializable;
import java.util.ArrayList;

import ctrip.android.hotel.contract.model.CouponReceiveInfo;
import ctrip.business.CtripBusinessBean;

/** The booking bean the order page is filled from: the rate plan chosen, what the booking requires, and its trace. */
public class HotelRoomReservationInfoRequest extends CtripBusinessBean {
    public BookRatePlanInfo bookRatePlanInfo = new BookRatePlanInfo();
    public BookRequireInfo bookRequireInfo = new BookRequireInfo();
    public BookTraceInfo bookTraceInfo = new BookTraceInfo();
    public ArrayList<BookRatePlanAddInfo> bookRatePlanAddInfo = new ArrayList<>();

    public static class BookRatePlanInfo implements Serializable {
        public int hotelID = 0;
        public int roomID = 0;
        public String checkInDate = "";
        public String checkOutDate = "";
        public int quantity = 0;
        public String vendorId = "";
    }

    public static class BookRequireInfo implements Serializable {
        public boolean isModifyFirstSubmit = false;
        public boolean isExtendOrderFirstSubmit = false;
        public boolean isWeeHour = false;
        public CouponReceiveInfo couponReceiveStatus = new CouponReceiveInfo();
    }

    public static class BookTraceInfo implements Serializable {
        public String sourceTag = "";
        public String adHotelTrace = "";
        public String minPriceRoomTraceInfo = "";
    }

    public static class BookRatePlanAddInfo implements Serializable {
        public int roomID = 0;
        public int quantity = 0;
    }
}
