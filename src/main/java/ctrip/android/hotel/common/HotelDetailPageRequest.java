package ctrip.android.hotel.common;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ctrip.android.hotel.contract.HotelDetailSearchV2Request;
import ctrip.android.hotel.contract.HotelRoomListRequest;

/**
 * What the detail page is opened for: the hotel, the stay (check-in and check-out, yyyyMMdd), the
 * number of rooms and guests, and where the user came from. Other screens pass it whole under
 * {@link #EXTRA_KEY}; a caller may instead give the plain extras named below.
 */
public class HotelDetailPageRequest implements Serializable {

    public static final String EXTRA_KEY = "hotel_detail_page_request";
    public static final String EXTRA_HOTEL_ID = "hotel_id";
    public static final String EXTRA_HOTEL_CITY_ID = "hotel_city_id";
    public static final String EXTRA_HOTEL_DATA_TYPE = "hotel_data_type";
    public static final String EXTRA_CHECK_IN = "check_in_date";
    public static final String EXTRA_CHECK_OUT = "check_out_date";
    public static final String EXTRA_ROOM_QUANTITY = "room_quantity";
    public static final String EXTRA_ADULT_NUM = "adult_num";
    public static final String EXTRA_CHILD_NUM = "child_num";
    public static final String EXTRA_FROM_LIST = "is_from_list";

    public int hotelId = 0;
    public int hotelCityId = 0;
    /** 1: a hotel at home, 2: a hotel abroad. */
    public int hotelDataType = 1;
    public String hotelName = "";
    public String checkInDate = "";
    public String checkOutDate = "";
    /** Number of rooms. */
    public int quantity = 1;
    public int adultNum = 1;
    public int childNum = 0;
    public boolean isFromList = false;
    public boolean isFlutter = false;
    public int activityRequestCode = 0;
    public boolean isShowPageTransitionAnimation = false;
    public String mStarPlanetId = "";
    public boolean isNewOrderModificationMode = false;
    /** The detail and room-list requests of the page, filled before each send. */
    public HotelDetailSearchV2Request detailRequest = new HotelDetailSearchV2Request();
    public HotelRoomListRequest roomListRequest = new HotelRoomListRequest();

    public boolean isOverseaHotel() {
        return hotelDataType == 2;
    }

    public void setNewOrderModificationMode(boolean newOrderModificationMode) {
        isNewOrderModificationMode = newOrderModificationMode;
    }

    /**
     * The page request kept in the saved state, else the one the intent carries, else one built
     * from the intent's plain extras. Without dates the stay is tonight (today to tomorrow); rooms
     * and adults are at least 1.
     */
    public static HotelDetailPageRequest readPageRequest(Intent intent, Bundle savedState) {
        HotelDetailPageRequest request = null;
        if (savedState != null && savedState.getSerializable(EXTRA_KEY) instanceof HotelDetailPageRequest) {
            request = (HotelDetailPageRequest) savedState.getSerializable(EXTRA_KEY);
        } else if (intent != null && intent.getSerializableExtra(EXTRA_KEY) instanceof HotelDetailPageRequest) {
            request = (HotelDetailPageRequest) intent.getSerializableExtra(EXTRA_KEY);
        }
        if (request == null) {
            request = new HotelDetailPageRequest();
            if (intent != null) {
                request.hotelId = intent.getIntExtra(EXTRA_HOTEL_ID, 0);
                request.hotelCityId = intent.getIntExtra(EXTRA_HOTEL_CITY_ID, 0);
                request.hotelDataType = intent.getIntExtra(EXTRA_HOTEL_DATA_TYPE, 1);
                request.checkInDate = nonNull(intent.getStringExtra(EXTRA_CHECK_IN));
                request.checkOutDate = nonNull(intent.getStringExtra(EXTRA_CHECK_OUT));
                request.quantity = intent.getIntExtra(EXTRA_ROOM_QUANTITY, 1);
                request.adultNum = intent.getIntExtra(EXTRA_ADULT_NUM, request.quantity);
                request.childNum = intent.getIntExtra(EXTRA_CHILD_NUM, 0);
                request.isFromList = intent.getBooleanExtra(EXTRA_FROM_LIST, false);
            }
        }
        if (request.checkInDate == null || request.checkInDate.isEmpty()) {
            Calendar today = Calendar.getInstance();
            request.checkInDate = format(today);
            today.add(Calendar.DATE, 1);
            request.checkOutDate = format(today);
        }
        request.quantity = Math.max(1, request.quantity);
        request.adultNum = Math.max(1, request.adultNum);
        request.childNum = Math.max(0, request.childNum);
        return request;
    }

    /** The request the intent carries (no saved state). */
    public static HotelDetailPageRequest readPageRequest(Intent intent) {
        return readPageRequest(intent, null);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }
}
