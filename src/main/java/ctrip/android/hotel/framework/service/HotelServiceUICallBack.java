package ctrip.android.hotel.framework.service;

import ctrip.android.hotel.framework.sotp.HotelSOTPResult;

/** UI side of a hotel service call: told when it starts, succeeds or fails. */
public interface HotelServiceUICallBack {
    void bussinessStar(HotelSOTPResult sotpResult);

    void bussinessSuccess(HotelSOTPResult sotpResult);

    void bussinessFail(HotelSOTPResult sotpResult);
}
