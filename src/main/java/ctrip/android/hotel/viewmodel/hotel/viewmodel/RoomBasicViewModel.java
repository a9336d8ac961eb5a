package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.business.ViewModel;

/** One titled line of room information (bed, area, window, broadband …). */
public class RoomBasicViewModel extends ViewModel {
    public String itemTitle = "";
    public String itemValue = "";
    public String iconId = "";
    public String iconId2 = "";
}
