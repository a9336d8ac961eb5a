/*
 * Holds the extra data of the room-list answer. Every nested model and list starts as a new empty
 * instance, so readers get a non-null object even when a part is not filled in. Only
 * storeProductRoomExpired is a plain flag, false by default.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;
import ctrip.business.CtripBusinessBean;

/** Server model: extra data of the room-list answer. */
public class HotelBusinessAdditionalData extends CtripBusinessBean {
    public HotelFireflyRedPacketDescription fireflyRedPacketDescription = new HotelFireflyRedPacketDescription();
    public HotelMemberBenefitInfo memberBenefitInfo = new HotelMemberBenefitInfo();
    public boolean storeProductRoomExpired;
    public ArrayList<HotelDetailBannerModel> detailBannerModels = new ArrayList<>();
    public HotelEncorageInfo hotelEncorageInfo = new HotelEncorageInfo();
    public ArrayList<HotelPortalInfo> incentiveList = new ArrayList<>();
    public RoomListExtraInfo roomListExtraInfo = new RoomListExtraInfo();
    /**
     * Product ids kept as boxed Long values; the list starts empty.
     */
    public ArrayList<Long> storedProductIdBlackList = new ArrayList<>();
    public ScenarioViewModel viewModel = new ScenarioViewModel();
}
