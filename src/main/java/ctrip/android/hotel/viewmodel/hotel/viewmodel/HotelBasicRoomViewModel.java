package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.util.ArrayList;
import java.util.List;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.common.hoteldetail.RoomDialogWrapper;
import ctrip.android.hotel.contract.model.BaseRoomImageItem;
import ctrip.android.hotel.contract.model.BaseRoomVideoItem;
import ctrip.android.hotel.contract.model.HotelFacilityDicItem;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelContentDictionaries;
import ctrip.android.hotel.contract.model.HotelRoomBasicInfo;
import ctrip.business.ViewModel;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.framework.model.HotelTagViewModel;

/** A base room (the room type that groups sub-rooms) with its prices. */
public class HotelBasicRoomViewModel extends ViewModel implements ctrip.android.hotel.common.hoteldetail.LastBookedRoomHolder {
    public RoomPriceInfoViewModel roomPrice = new RoomPriceInfoViewModel();
    public RoomPriceInfoViewModel totalRoomPrice = new RoomPriceInfoViewModel();
    public HotelTinyPriceViewModel backAmountPrice = new HotelTinyPriceViewModel();
    public HotelPriceTotalViewModel priceTotalViewInfo = new HotelPriceTotalViewModel();
    /** The sub-rooms, in list order. */
    public ArrayList<HotelRoomInfoWrapper> subRoomList = new ArrayList<>();
    /** The sub-room shown for the base room when it is folded. */
    public HotelRoomBasicInfo roomBasicInfo = new HotelRoomBasicInfo();
    public boolean isAnySubRoomWillBeSoldOut;
    /** Whether the sub-rooms show (the base room is unfolded). */
    public boolean isOpenSubRoom;
    public boolean isFireflyRoom;
    public String traceId = "";

    private HotelBaseRoomDataInfo baseRoomInfo = new HotelBaseRoomDataInfo();
    private boolean isOversea;
    private int cityId;
    private boolean hasSpecialRoom;

    public HotelBaseRoomDataInfo getBaseRoomInfo() {
        return baseRoomInfo;
    }

    /** Takes the answer's base room with its picture (its cover) and the number of its pictures. */
    public void setBaseRoomInfo(HotelBaseRoomDataInfo baseRoomInfo) {
        this.baseRoomInfo = baseRoomInfo == null ? new HotelBaseRoomDataInfo() : baseRoomInfo;
        iconUrl = this.baseRoomInfo.baseRoomCoverUrl;
        imageCount = this.baseRoomInfo.pictureList.size();
    }

    public int getBaseRoomId() {
        return baseRoomInfo.baseRoomID;
    }

    public String getBaseRoomName() {
        return baseRoomInfo.baseRoomName;
    }

    public boolean isOversea() {
        return isOversea;
    }

    public void setIsOversea(boolean isOversea) {
        this.isOversea = isOversea;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public boolean getHasSpecialRoom() {
        return hasSpecialRoom;
    }

    public void setHasSpecialRoom(boolean hasSpecialRoom) {
        this.hasSpecialRoom = hasSpecialRoom;
    }

    /** The first bookable sub-room, else the first sub-room, else null. */
    public HotelRoomInfoWrapper getRepresentSubRoom() {
        for (HotelRoomInfoWrapper room : subRoomList) {
            if (room != null && !room.isDisabled()) {
                return room;
            }
        }
        return subRoomList.isEmpty() ? null : subRoomList.get(0);
    }

    /** Whether every sub-room is full (a base room without sub-rooms is not). */
    public boolean isFullHouse() {
        if (subRoomList.isEmpty()) {
            return false;
        }
        for (HotelRoomInfoWrapper room : subRoomList) {
            if (room != null && !room.isFull()) {
                return false;
            }
        }
        return true;
    }

    /** The group of rooms that belong to no named base room (base room id 0 or less). */
    public boolean isOtherRoom() {
        return baseRoomInfo.baseRoomID <= 0;
    }

    public boolean isHourRoom() {
        HotelRoomInfoWrapper room = getRepresentSubRoom();
        return room != null && room.isHourRoom();
    }

    /** Whether a sub-room offers an extra bed. */
    public boolean containAddBedNew() {
        for (HotelRoomInfoWrapper room : subRoomList) {
            CharSequence addBed = room == null ? null : room.getAddBedNew();
            if (addBed != null && addBed.length() > 0) {
                return true;
            }
        }
        return false;
    }

    /** Whether every sub-room is full, as isFullHouse tells. */
    public boolean isFull() {
        return isFullHouse();
    }

    public CharSequence getRoomName() {
        return getBaseRoomName();
    }

    /** The text-dictionary key of the base room's recommend line (text and icon). */
    public static final int RECOMMEND_INFO_KEY = 224;

    /** The room name as last built for the list (with its icons), kept so a rebind can reuse it. */
    private CharSequence cachedRoomName;
    /** Whether cachedRoomName was built showing the base room id instead of the name. */
    private boolean showRoomID;

    public CharSequence getCachedRoomName() {
        return cachedRoomName;
    }

    public void cacheRoomName(CharSequence roomName) {
        cachedRoomName = roomName;
    }

    public boolean getIsShowRoomID() {
        return showRoomID;
    }

    public void isShowRoomID(boolean showRoomID) {
        this.showRoomID = showRoomID;
    }

    /** Whether the standing room is a parent-child room (its name gets the family icon). */
    public boolean getIsParentChildIcon() {
        HotelRoomInfoWrapper room = getRepresentSubRoom();
        return room != null && room.getIsParentChildIcon();
    }

    /** Whether the standing room carries the prime-member price. */
    public boolean isPrimeUser() {
        HotelRoomInfoWrapper room = getRepresentSubRoom();
        return room != null && room.isPrimeUser();
    }

    /** The base room's recommend line (value and iConId), or null when it has none. */
    public HotelContentDictionaries getRecommendInfo() {
        return getBasicRoomBedInfo(RECOMMEND_INFO_KEY);
    }

    /** The detail lines of the representing sub-room (of a blank room of this base room when there is none). */
    private RoomDialogWrapper lines() {
        return standingRoom().getRoomDialogWrapper();
    }

    public List<BaseRoomImageItem> getImageItemList() {
        HotelRoomInfoWrapper room = new HotelRoomInfoWrapper();
        room.setBaseRoomInfo(baseRoomInfo);
        return room.getImageItemList();
    }

    public List<BaseRoomVideoItem> getRoomVideoItemList() {
        return baseRoomInfo.videoList;
    }

    public RoomPriceInfoViewModel getRoomPrice() {
        return roomPrice;
    }

    public HotelTinyPriceViewModel getBackAmountPrice() {
        return backAmountPrice;
    }

    public RoomBasicViewModel getAreaInfo() { return lines().getAreaInfo(); }

    public RoomBasicViewModel getAreaEncourage() { return lines().getAreaEncourage(); }

    public RoomBasicViewModel getFloorInfo() { return lines().getFloorInfo(); }

    public RoomBasicViewModel getBedWidthInfo() { return lines().getBedWidthInfo(); }

    public RoomBasicViewModel getAddBedInfo() { return lines().getAddBedInfo(); }

    public RoomBasicViewModel getBandWidthInfo() { return lines().getBandWidthInfo(); }

    public RoomBasicViewModel getWindowInfo() { return lines().getWindowInfo(); }

    public RoomBasicViewModel getFacilitysSpcailTip() { return lines().getFacilitysSpcailTip(); }

    public RoomBasicViewModel getWindowDescription() { return lines().getWindowDiscription(); }

    /** The base room's text of this key (bed, wifi, broadband … lines), or null when it has none. */
    public HotelContentDictionaries getBasicRoomBedInfo(int key) {
        for (HotelContentDictionaries d : baseRoomInfo.textDicts) {
            if (d != null && d.key == key) {
                return d;
            }
        }
        return null;
    }

    /** The base room's property text of this key (e.g. 180, the room description), or null. */
    public HotelContentDictionaries getBasicRoomPropertyModel(int key) {
        return getBasicRoomBedInfo(key);
    }

    public ArrayList<HotelFacilityDicItem> getFacilities() { return lines().getConvertedFacilities(); }
    public String iconUrl = "";
    public int imageCount = 0;
    /** Whether each bed is shown on its own line. */
    public boolean isBedInfoOpen = false;
    public String chummageTypeInfo = "";
    public String houseTypeInfo = "";
    public String bedInfo = "";
    public ArrayList<String> bedDisplayInfo = new ArrayList<>();
    public String addBedInfoNew = "";
    public String areaInfo = "";
    public String windowInfo = "";
    public String smokeInfo = "";
    public String kitchenInfo = "";
    /** The tags shown on the base room: those of its represent sub-room (the same by night or in total). */
    public ArrayList<HotelTagViewModel> getShowingTagList(boolean totalPriceDisplayed) {
        HotelRoomInfoWrapper room = getRepresentSubRoom();
        return room == null ? new ArrayList<>() : new ArrayList<>(room.getTags());
    }

    /** The live/window/smoke texts last shown as tags, kept for the trace. */
    public String liveInfoForRedd = "";
    public String windowInfoForRedd = "";
    public String smokeInfoForRedd = "";

    public CharSequence getAreaString() {
        return areaInfo;
    }

    /** The special facilities of the represent sub-room, empty when there is none. */
    public CharSequence getSpecialRoomFacilitiesSequence() {
        HotelRoomInfoWrapper room = getRepresentSubRoom();
        return room == null ? "" : room.getSpecialRoomFacilities();
    }

    private static CharSequence styled(String text, int style) {
        return SharedUtils.makeStyledCharSequence(text, style);
    }

    public CharSequence getChummageTypeCharSequence(int style) {
        return styled(chummageTypeInfo, style);
    }

    public CharSequence getHouseTypeCharSequence(int style) {
        return styled(houseTypeInfo, style);
    }

    /** One text per bed, in the style. */
    public List<CharSequence> getBedDisplayInfo(int style) {
        List<CharSequence> beds = new ArrayList<>();
        for (String bed : bedDisplayInfo) {
            beds.add(styled(bed, style));
        }
        return beds;
    }

    public CharSequence getBedCharSequenceInfo(int style) {
        return styled(bedInfo, style);
    }

    public CharSequence getAddBedInfoNewCharSequence(int style) {
        return styled(addBedInfoNew, style);
    }

    /** The area in the style; empty when the area is not to be shown. */
    public CharSequence getAreaCharSequenceInfo(int style, boolean showArea) {
        return styled(showArea ? areaInfo : "", style);
    }

    public CharSequence getWindowInfoCharSequence(int style) {
        return styled(windowInfo, style);
    }

    public CharSequence getSmokeInfoCharSequence(int style) {
        return styled(smokeInfo, style);
    }

    public CharSequence getKitchenCharSequence(int style) {
        return styled(kitchenInfo, style);
    }

    // ---- last booked room (LastBookedRoomHolder) ----

    private ctrip.android.hotel.contract.model.LastBookedRoomInfo lastBookedRoomInfo;

    @Override
    public ctrip.android.hotel.contract.model.LastBookedRoomInfo getLastBookedRoomInfo() {
        return lastBookedRoomInfo;
    }

    @Override
    public void setLastBookedInfo(ctrip.android.hotel.contract.model.LastBookedRoomInfo info) {
        lastBookedRoomInfo = info;
    }

    /** The unique code of the room that stands for this base room; "" without rooms. */
    @Override
    public String getRoomUnicode() {
        HotelRoomInfoWrapper room = getRepresentSubRoom();
        return room == null ? "" : room.getRoomUnicode();
    }

    /** The shown price of the room that stands for this base room; "" without rooms. */
    @Override
    public String getRoomBookedPrice() {
        HotelRoomInfoWrapper room = getRepresentSubRoom();
        return room == null ? "" : room.getRoomBookedPrice();
    }

    /** The tags of the room that stands for this base room; empty without rooms. */
    public List<ctrip.android.hotel.framework.model.HotelTagViewModel> getTags() {
        HotelRoomInfoWrapper room = getRepresentSubRoom();
        return room == null ? new ArrayList<>() : room.getTags();
    }

    /** The tags the base room shows in the list: those of its standing room. */
    public List<ctrip.android.hotel.framework.model.HotelTagViewModel> getBaseRoomDisplayTags() {
        return getTags();
    }

    // ---- room layer (float) of a base room: the lines of its standing room ----

    /** The representing sub-room, or a blank room of this base room when there is none. */
    private HotelRoomInfoWrapper standingRoom() {
        HotelRoomInfoWrapper room = getRepresentSubRoom();
        if (room == null) {
            room = new HotelRoomInfoWrapper();
            room.setBaseRoomInfo(baseRoomInfo);
        }
        return room;
    }

    public RoomBasicViewModel getHouseTypeInfoViewModel() { return standingRoom().getHouseTypeInfoViewModel(); }

    public RoomBasicViewModel getKitchenDescription() { return lines().getKitchenDescription(); }

    /** The bed line of the room dialog as a text entry (name, value, icon id). */
    public HotelContentDictionaries getBasicRoomBedInfoForDialog() {
        RoomBasicViewModel bed = lines().getBedWidthInfo();
        HotelContentDictionaries d = new HotelContentDictionaries();
        d.name = bed.itemTitle;
        d.value = bed.itemValue;
        d.iConId = bed.iconId;
        return d;
    }

    public RoomBasicViewModel getSpecialFacilitiesOnTop() { return lines().getSpecialFacilities(); }

    public ArrayList<HotelFacilityDicItem> getSpecialFacilities() { return lines().getConvertedSpecialFacilities(); }

    public ctrip.android.hotel.contract.model.ParentChildInfo getParentChildInfo() { return standingRoom().getParentChildInfo(); }

    /** The facility names of the keys (names separated by ","), joined by "、". */
    public static String getFacilityDescWithAllRoom(String itemKeys) {
        return String.join("、", getFacilityDescWitSubRoom(itemKeys));
    }

    /** The facility names of the keys (names separated by ","), one per entry, blanks left out. */
    public static List<String> getFacilityDescWitSubRoom(String itemKeys) {
        List<String> names = new ArrayList<>();
        if (itemKeys == null) {
            return names;
        }
        for (String name : itemKeys.split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        return names;
    }

    /**
     * How many sub-rooms show while the base room is folded under the chosen room filters: the
     * sub-rooms that match them; 0 (no limit) when no filter besides the guests is chosen.
     */
    public int getFoldRoomCount(ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot filterRoot) {
        if (filterRoot == null || !filterRoot.isSelectedExcludeAdultChildFilter()) {
            return 0;
        }
        int count = 0;
        for (HotelRoomInfoWrapper room : subRoomList) {
            if (filterRoot.isMatch(room, false)) {
                count++;
            }
        }
        return count;
    }

    // ---- list row of the base room (BasicRoomInfoHolder, RoomListBinder) ----

    /** Whether the base room's sub-rooms have been opened in the list. */
    public boolean isOpened;
    /** Whether all sub-rooms of the base room are shown (the "show more" footer was tapped). */
    public boolean isDeploySubRoom;
    /** The text under the price as last built for the list, kept so a rebind can reuse it. */
    private CharSequence cachedTextUnderPrice;

    public CharSequence getCachedTextUnderPrice() {
        return cachedTextUnderPrice;
    }

    public void setCachedTextUnderPrice(CharSequence text) {
        cachedTextUnderPrice = text;
    }

    /** The standing room's market tags at this position (empty without a standing room). */
    public List<HotelTagViewModel> getMarketTagsByPosition(int position) {
        HotelRoomInfoWrapper room = getRepresentSubRoom();
        return room == null ? new ArrayList<HotelTagViewModel>() : room.getMarketTagsByPosition(position);
    }

    /** The super-value low-price tag (10580) of the standing room, null when it has none. */
    public HotelTagViewModel getSuperValueTag() {
        HotelRoomInfoWrapper room = getRepresentSubRoom();
        return room != null && room.isSuperValueLowPriceRoom() ? room.getTagById(10580) : null;
    }

    /** The number of the base room's pictures as text, empty when it has none. */
    public String getImageCountString() {
        int count = imageCount > 0 ? imageCount : getBaseRoomInfo().pictureList.size();
        return count > 0 ? String.valueOf(count) : "";
    }

    /** The cheapest bookable sub-room (by average price after discount), else the standing room, else a blank room. */
    public HotelRoomInfoWrapper getLawPriceSubRoom() {
        HotelRoomInfoWrapper lowest = null;
        for (HotelRoomInfoWrapper room : subRoomList) {
            if (room == null || room.isDisabled()) {
                continue;
            }
            if (lowest == null || room.getAvgPriceAfterDiscount().priceValue < lowest.getAvgPriceAfterDiscount().priceValue) {
                lowest = room;
            }
        }
        if (lowest == null) {
            lowest = getRepresentSubRoom();
        }
        return lowest == null ? new HotelRoomInfoWrapper() : lowest;
    }

    /** The standing room's text that lets the user ask for a full room, empty when it does not apply. */
    public CharSequence getAskFullRoomInfo() {
        HotelRoomInfoWrapper room = getRepresentSubRoom();
        return room == null ? "" : room.getAskFullRoomInfoValue();
    }

    /** Whether the standing room is full and may be asked for. */
    public boolean isFullRoomInquireScene() {
        HotelRoomInfoWrapper room = getRepresentSubRoom();
        return room != null && room.isFullRoomApply();
    }

    /** Whether hour rooms are the only sub-rooms that can still be booked. */
    public boolean isOnlyHourRoomBookable() {
        boolean anyBookable = false;
        for (HotelRoomInfoWrapper room : subRoomList) {
            if (room == null || room.isDisabled()) {
                continue;
            }
            if (!room.isHourRoom()) {
                return false;
            }
            anyBookable = true;
        }
        return anyBookable;
    }

    /** The base room's review count as text ("N条点评"), empty without reviews. */
    public CharSequence getCommentInfo() {
        int count = getBaseRoomInfo().commentCount;
        return count > 0 ? count + "条点评" : "";
    }

    /** The picture of the base room: the set icon, else its cover. */
    public String getIconUrl() {
        return iconUrl != null && !iconUrl.isEmpty() ? iconUrl : getBaseRoomInfo().baseRoomCoverUrl;
    }

    public boolean isBedInfoOpen() {
        return isBedInfoOpen;
    }
}
