package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: one room (id, rate plan, price, payment, quantity) as the room-list records send it. */
public class HotelBasicRoomEntity extends CtripBusinessBean {
    public int roomID = 0;
    public int shadowID = 0;
    public String checkAvID = "";
    public String ratePlanID = "";
    public int roomPayment = 0;
    public ArrayList<HotelRoomPriceInfo> priceInfo = new ArrayList<>();
    public ArrayList<HotelRoomPriceInfo> originPriceInfo = new ArrayList<>();
    public int balanceType = 0;
    public int roomQty = 0;
    public String passFromOtherSection = "";
    public Integer bestPromotionId;
}
