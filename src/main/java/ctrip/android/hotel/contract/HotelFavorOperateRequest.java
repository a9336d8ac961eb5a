package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.OperateTypeEnum;
import ctrip.business.CtripBusinessBean;

/**
 * Adds a hotel to, or takes it from, the user's favourites (or checks whether it is there).
 */
public class HotelFavorOperateRequest extends CtripBusinessBean {
    public int cityId = 0;
    public int hotelID = 0;
    public OperateTypeEnum operateType = OperateTypeEnum.Check;
    public String checkInDate = "";
    public String checkOutDate = "";

    public HotelFavorOperateRequest() {
        this.realServiceCode = "17100301";
    }
}
