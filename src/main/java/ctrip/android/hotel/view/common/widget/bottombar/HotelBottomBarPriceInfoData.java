/*
 * Holds what the hotel bottom bar shows for a price: the amount, its currency, an average flag, a
 * tip line, check-in and check-out values, the room wrapper and a before-dawn flag. Strings start
 * empty. The setters for the tip and the two dates turn null into an empty string, but the fields
 * are public, so direct writes skip that.
 */
package ctrip.android.hotel.view.common.widget.bottombar;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
public class HotelBottomBarPriceInfoData {
    public boolean isShowAverage = false;
    public String price = "";
    public String currency = "";
    public String encourageTipTip = "";
    public String checkinData = "";
    public String checkoutData = "";
    /**
     * Stored as given by its setter, null included, unlike the string setters.
     */
    public HotelRoomInfoWrapper hoteRoomInfoWrapper;
    public boolean orderBeforeDawn = false;
    
    public String getPrice() { return price; }
    public String getCurrency() { return currency; }
    public boolean isShowAverage() { return isShowAverage; }
    public String getEncourageTip() { return encourageTipTip; }
    public void setEncourageTip(String tip) { encourageTipTip = tip == null ? "" : tip; }
    public void setCheckinData(String date) { checkinData = date == null ? "" : date; }
    public void setCheckoutData(String date) { checkoutData = date == null ? "" : date; }
    public void setHoteRoomInfoWrapper(HotelRoomInfoWrapper wrapper) { hoteRoomInfoWrapper = wrapper; }
    public void setOrderBeforeDawn(boolean value) { orderBeforeDawn = value; }
}
