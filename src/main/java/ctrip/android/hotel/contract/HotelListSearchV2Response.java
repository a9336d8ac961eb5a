package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.CurrentPosotionEntity;
import ctrip.android.hotel.contract.model.HotelConfiguration;
import ctrip.android.hotel.contract.model.HotelListFilter;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server response: a hotel list with its filters, position and per-hotel configurations. */
public class HotelListSearchV2Response extends CtripBusinessBean {
    /** The listed hotels as the server sends them; WiseHotelInfoViewModel turns them into view models. */
    public ArrayList hotelInfoList = new ArrayList();
    public CurrentPosotionEntity currentPosotion = new CurrentPosotionEntity();
    public ArrayList<HotelListFilter> filters = new ArrayList<>();
    public ArrayList<HotelConfiguration> hotelConfigurations = new ArrayList<>();
    public boolean needShowWalkDriveDistance = false;
    public int poiExStatus = 0;
}
