/*
 * A plain bean with public fields and no methods; unset fields keep defaults of zero, false, empty
 * text or empty lists, so none starts as null.
 */
package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/**
 * What the room list is asked for: hotel, city, dates (yyyyMMdd), number of rooms and the list's switches.
 */
public class HotelRoomQueryParams extends CtripBusinessBean implements Cloneable {
    public int hotelID = 0;
    public int hotelCityID = 0;
    public String checkInDate = "";
    public String checkOutDate = "";
    /**
     * Starts at one room, the only field here whose default is not zero, false or empty.
     */
    public int quantity = 1;
    public int flag = 0;
    public int controlBitMap = 0;
    public String splitKey = "";
    public int hotelStar = 0;
    public String ratePlanID = "";
    public int shadowID = 0;
    public ArrayList<Integer> switchList = new ArrayList<>();
    public long originalOrderID = 0;
    public int originalPayType = 0;
    public int originalRoomID = 0;
    public String recomType = "";
    /**
     * Held as text, unlike the PriceType totals in the price models.
     */
    public String totalPriceAfterDiscountIncludeTax = "";
    public boolean queryFlag = false;
    public int roomID = 0;
    public String checkAvID = "";
    public ArrayList<HotelBasicRoomEntity> roomRates = new ArrayList<>();
    public ArrayList<MultiRoomListQueryRecord> multiRoomListQueryRecord = new ArrayList<>();
}
