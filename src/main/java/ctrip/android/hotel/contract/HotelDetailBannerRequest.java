/*
 * Bundles the detail page's state for the banner query: coupon flow, encouragement info, scenario
 * view model, room-list extras and a list of extensions. Every field starts as a new empty
 * instance, so a request sent without filling them still carries no nulls.
 */
package ctrip.android.hotel.contract;

import java.util.ArrayList;

import ctrip.android.hotel.contract.model.Extention;
import ctrip.android.hotel.contract.model.HotelCouponsFlowEntity;
import ctrip.android.hotel.contract.model.HotelEncorageInfo;
import ctrip.android.hotel.contract.model.RoomListExtraInfo;
import ctrip.android.hotel.contract.model.ScenarioViewModel;
import ctrip.business.CtripBusinessBean;

/** Server request: the detail page's banners for what the room list offers. */
public class HotelDetailBannerRequest extends CtripBusinessBean {
    public HotelCouponsFlowEntity hotelCouponsFlow = new HotelCouponsFlowEntity();
    public HotelEncorageInfo hotelEncorageInfo = new HotelEncorageInfo();
    public ScenarioViewModel viewModel = new ScenarioViewModel();
    public RoomListExtraInfo roomListExtraInfo = new RoomListExtraInfo();
    public ArrayList<Extention> extensions = new ArrayList<>();
}
