package ctrip.android.hotel.contract;

import ctrip.business.CtripBusinessBean;

/**
 * Whether the hotel is now among the user's favourites.
 */
public class HotelFavorOperateResponse extends CtripBusinessBean {
    /** 0: done. */
    public int result = 0;
    public String resultMessage = "";
    public boolean isCollected = false;
    public int favoriteCount = 0;
}
