/*
 * Bundles a sub-room's basic info, its per-night, stay and total prices, its concession info and
 * its tags, and clones itself so that a copy's prices and tag containers can be edited apart from
 * the original's.
 */
package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.util.ArrayList;
import java.util.HashMap;

import ctrip.android.hotel.contract.model.HotelRoomBasicInfo;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.business.ViewModel;

/** A sub-room with its prices: per night, for the stay, and the preferential one. */
public class HotelRoomInfoViewModel extends ViewModel {
    public HotelRoomBasicInfo roomBasicInfo = new HotelRoomBasicInfo();
    public RoomPriceInfoViewModel avgPriceViewModel = new RoomPriceInfoViewModel();
    public RoomPriceInfoViewModel totalPriceViewModel = new RoomPriceInfoViewModel();
    public HotelPriceTotalViewModel priceTotalViewInfo = new HotelPriceTotalViewModel();
    public HotelConcessionalInformationViewModel concessionalInformationModel = new HotelConcessionalInformationViewModel();
    public boolean hasPreferentialPrice = false;
    public String warningInfoRemark = "";
    public String guaranteeMessage = "";
    public ArrayList<HotelRoomTagInfo> roomTagList = new ArrayList<>();
    /** Special-room tags by the kind of special room. */
    public HashMap<String, HotelRoomTagInfo> specialRoomTagMap = new HashMap<>();

    /** A copy whose prices and lists can be changed without touching this model's. */
    @Override
    public HotelRoomInfoViewModel clone() throws CloneNotSupportedException {
        // super.clone makes a shallow copy, so every reference field at first points at this
        // model's objects; roomBasicInfo is never replaced below, so both copies share it.
        HotelRoomInfoViewModel copy = (HotelRoomInfoViewModel) super.clone();
        // Each nested price or concession view model is replaced by its own clone.
        copy.avgPriceViewModel = (RoomPriceInfoViewModel) avgPriceViewModel.clone();
        copy.totalPriceViewModel = (RoomPriceInfoViewModel) totalPriceViewModel.clone();
        copy.priceTotalViewInfo = (HotelPriceTotalViewModel) priceTotalViewInfo.clone();
        copy.concessionalInformationModel = (HotelConcessionalInformationViewModel) concessionalInformationModel.clone();
        // New containers hold the same tag objects: adding or removing entries in the copy leaves
        // this model's list and map alone, but changing a tag object shows in both.
        copy.roomTagList = new ArrayList<>(roomTagList);
        copy.specialRoomTagMap = new HashMap<>(specialRoomTagMap);
        return copy;
    }
}
