package ctrip.android.hotel.viewmodel.hotel;

import java.util.HashMap;
import ctrip.android.hotel.view.UI.list.insertModule.ViewModel.HotelScenarioViewModel;

import ctrip.android.hotel.contract.model.LocationMapModel;

import ctrip.android.hotel.contract.model.ZoneMapModel;

import ctrip.android.hotel.contract.model.KeywordTypeInfo;

import ctrip.android.hotel.framework.filter.FilterGroup;

import java.util.ArrayList;

/** What the hotel list page leaves for the pages it opens. */
public class HotelListCacheBean {
    /** Trace id of the last list service answer. */
    public static String listServiceTraceId = "";

    /** The list's filter tree; its selected leaves are the filters in force. */
    public FilterGroup hotelCommonFilterRoot = new FilterGroup();
    /** The keyword searched for directly (a zone, a landmark …), or null. */
    public KeywordTypeInfo directSearchKeywordTypeInfo;
    /** The city's business zones and landmarks, with their centres. */
    public ArrayList<ZoneMapModel> zoneInfos = new ArrayList<>();
    public ArrayList<LocationMapModel> locationInfos = new ArrayList<>();
    /** The list shows on the map. */
    public boolean listMapMode = false;
    public boolean isOverseas = false;

    public boolean isOverseasHotel() {
        return isOverseas;
    }
    /** The modules inserted into the list (banners, pop-ups …), by position. */
    public HashMap<Integer, ArrayList<HotelScenarioViewModel>> insertModuleMap = new HashMap<>();
}
