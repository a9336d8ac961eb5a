/*
 * Holds the display state of one room row, which RoomModelBuilder.build fills in. Most fields are
 * public and start non-null (empty strings and lists, fresh view models), so readers need no null
 * checks unless a caller assigns null; labelText, roomViewModel and guaranteeMessage start null.
 * Selection and expansion are private and reached through accessor pairs. Those accessors and
 * isSpecialType first ask ASMUtils.getInterface for a handler and run their own body only when it
 * returns null.
 */
package ctrip.android.hotel.detail.view.room;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.BaseRoomImageItem;
import ctrip.android.hotel.contract.model.BaseRoomVideoItem;
import ctrip.android.hotel.contract.model.HotelFacilityDicItem;
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelTaxAndServiceInformation;
import ctrip.android.hotel.contract.model.LadderCancelPolicyTableItem;
import ctrip.android.hotel.contract.model.RoomFoodOptionInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelTinyPriceViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomBasicViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomPriceInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public class RoomDisplayInfo {

    public int viewType;
    public boolean isBookable;
    public boolean isVisible;
    private boolean selected;
    private boolean expanded;
    public boolean isRefundable;
    public boolean isCouponIncluded;
    public boolean isPrepaid;
    public boolean isAvailable;
    public int sortOrder;
    public int roomCount = 1;
    public String roomId = "";
    public CharSequence priceText = "";
    public CharSequence subtitle = "";
    public List<BaseRoomImageItem> images = new ArrayList<>();
    public List<BaseRoomVideoItem> videos = new ArrayList<>();
    /**
     * Wraps an empty HotelRoomDataInfo so that getCancelPolicyDesc and other readers have a room
     * to query before anything replaces it.
     */
    public HotelRoomInfoWrapper roomInfo = new HotelRoomInfoWrapper(new HotelRoomDataInfo());
    /**
     * Starts at 1, and isSpecialType and isOversea return true only when it is 2. build writes the
     * builder's dayCount here, so a two-day stay gives 2 unless fillRenderData sets it again.
     */
    public int roomType = 1;
    public int maxGuests;
    public String labelText;
    public boolean hasLadder;
    public boolean isLadderPrice;
    public RoomPriceInfoViewModel priceInfo = new RoomPriceInfoViewModel();
    public HotelTinyPriceViewModel tinyPrice = new HotelTinyPriceViewModel();
    public RoomPriceInfoViewModel originalPrice = new RoomPriceInfoViewModel();
    /**
     * Both start at 1, and build copies the builder's values over them, whose defaults are also 1.
     */
    public int quantity = 1;
    public int minQuantity = 1;
    public HotelTaxAndServiceInformation taxInfo = new HotelTaxAndServiceInformation();
    public String roomName = "";
    public RoomPriceInfoViewModel discountPrice = new RoomPriceInfoViewModel();
    public boolean isInstantConfirm = false;
    public boolean isBreakfastIncluded;
    public String cancelPolicy = "";
    public ArrayList<RoomBasicViewModel> relatedRooms = new ArrayList<>();
    public HotelBasicRoomViewModel basicRoom = new HotelBasicRoomViewModel();
    public ArrayList<RoomBasicViewModel> alternativeRooms = new ArrayList<>();
    public ArrayList<HotelFacilityDicItem> facilities = new ArrayList<>();
    public RoomBasicViewModel defaultRoom = new RoomBasicViewModel();
    public ArrayList<RoomBasicViewModel> upgradeRooms = new ArrayList<>();
    public String bedType = "";
    public String bedDescription = "";
    public HotelTaxAndServiceInformation fullTaxInfo = new HotelTaxAndServiceInformation();
    /**
     * Has no default and stays null until assigned, unlike the view model fields around it.
     */
    public RoomBasicViewModel roomViewModel;
    public RoomBundle.RoomBundleSlots roomBundle = new RoomBundle.RoomBundleSlots();
    public List<HotelRoomCouponRefunds> couponRefunds = new ArrayList<>();
    public List<RoomBasicViewModel> packageRooms = new ArrayList<>();
    public int ladderType = 0;
    public List<LadderCancelPolicyTableItem> ladderCancelPolicies = new ArrayList<>();
    public ArrayList<RoomFoodOptionInfo> foodOptions = new ArrayList<>();
    public CharSequence guaranteeMessage;

    public void setSelected(boolean val) {
        // If ASMUtils.getInterface returns a handler for index 1, the value goes to it as a Byte,
        // 1 for true and 0 for false, and the field is left unchanged; otherwise the value is
        // stored directly.
        if (ASMUtils.getInterface("3942350034a4f01c37cab277a0e4d7a4", 1) != null) {
            ASMUtils.getInterface("3942350034a4f01c37cab277a0e4d7a4", 1).accessFunc(1, new Object[]{new Byte(val ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        selected = val;
    }

    public void setExpanded(boolean isExpanded) {
        // Uses the same dispatch as setSelected, under index 2.
        if (ASMUtils.getInterface("3942350034a4f01c37cab277a0e4d7a4", 2) != null) {
            ASMUtils.getInterface("3942350034a4f01c37cab277a0e4d7a4", 2).accessFunc(2, new Object[]{new Byte(isExpanded ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        expanded = isExpanded;
    }

    /** Whether the room's price is shown as the total of the stay. */
    public boolean showTotalPrice;

    /**
     * Has no dispatch check, so it always writes the field.
     */
    public void setShowTotalPrice(boolean show) {
        showTotalPrice = show;
    }

    public boolean isSpecialType() {
        // A handler for index 5 supplies the answer; it is unboxed from Boolean, so a null return
        // throws NullPointerException.
        if (ASMUtils.getInterface("3942350034a4f01c37cab277a0e4d7a4", 5) != null) {
            return (Boolean) ASMUtils.getInterface("3942350034a4f01c37cab277a0e4d7a4", 5).accessFunc(5, new Object[0], this);
        }
        return roomType == 2;
    }

    public boolean isSelected() {
        // When a handler for index 7 is present, its result replaces the field value; index 8
        // works the same way for isExpanded.
        if (ASMUtils.getInterface("3942350034a4f01c37cab277a0e4d7a4", 7) != null) {
            return (Boolean) ASMUtils.getInterface("3942350034a4f01c37cab277a0e4d7a4", 7).accessFunc(7, new Object[0], this);
        }
        return selected;
    }

    public boolean isExpanded() {
        if (ASMUtils.getInterface("3942350034a4f01c37cab277a0e4d7a4", 8) != null) {
            return (Boolean) ASMUtils.getInterface("3942350034a4f01c37cab277a0e4d7a4", 8).accessFunc(8, new Object[0], this);
        }
        return expanded;
    }

    /** Whether the price explanation may show for this row; true unless a caller turns it off. */
    public boolean isCompatSelected = true;
    /** Special notes of the room, by title and value. */
    public ArrayList<RoomBasicViewModel> specialNoteItems = new ArrayList<>();

    /** The room's special note: the special tip of its facilities. */
    public RoomBasicViewModel getSpecialNote() {
        // Returns the defaultRoom field itself, not a copy, so changes made through the returned
        // model show in defaultRoom.
        return defaultRoom;
    }

    /** The builder sets roomType to 2 for an oversea hotel's room. */
    public boolean isOversea() {
        // Makes the same test as isSpecialType but with no dispatch check, so the two can differ
        // only while a handler for index 5 is present.
        return roomType == 2;
    }

    /** The cancel policy text: the description of the room's cancel tag (10580), empty without one. */
    public CharSequence getCancelPolicyDesc() {
        // roomInfo is public and may have been set to null, so it is checked before the tag
        // lookup.
        ctrip.android.hotel.framework.model.HotelTagViewModel tag = roomInfo == null ? null : roomInfo.getTagById(10580);
        return tag == null ? "" : tag.tagDesc;
    }
}
