/*
 * Callback interface that receives a hotel info view model together with an integer argument.
 */
package ctrip.android.hotel.detail.view.flagship;

import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

public interface ServiceUpdateListener {
    void onServiceUpdate(WiseHotelInfoViewModel wiseHotelInfoViewModel, int i);
}
