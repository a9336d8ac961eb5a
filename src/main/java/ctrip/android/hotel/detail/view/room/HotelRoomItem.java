/*
 * Adapts a HotelRoomInfoWrapper to RoomItemBase so that a room can fill a RoomDisplayInfo for
 * rendering, mostly from the room dialog wrapper that the wrapper exposes. fillRenderData runs the
 * base copy, then fillLiveInfo, then the list builders, the price and tax text, the coupon refunds
 * and the bookable flag. The top-info builder reads output.isSpecialType() and fillLiveInfo reads
 * output.labelText, so both depend on state already present on output when the call starts.
 * getStatusText and isBookable answer per-row questions from the wrapper's full, selected and
 * bookable flags. As in the base class, each method with an ASMUtils check first defers to any
 * override registered for this class key and its index.
 */
package ctrip.android.hotel.detail.view.room;

import android.text.TextUtils;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.BaseRoomImageItem;
import ctrip.android.hotel.contract.model.BaseRoomVideoItem;
import ctrip.android.hotel.contract.model.HotelFacilityDicItem;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomBasicViewModel;

import java.util.ArrayList;
import java.util.List;

public class HotelRoomItem extends RoomItemBase {
    /**
     * Static factory and the only way to build an instance; the override receives the wrapper with
     * a null receiver.
     */
    public static HotelRoomItem create(HotelRoomInfoWrapper wrapper) {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 1) != null) {
            return (HotelRoomItem) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 1).accessFunc(1, new Object[]{wrapper}, null);
        }
        return new HotelRoomItem(wrapper);
    }

    private HotelRoomItem(HotelRoomInfoWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    protected int getViewType() {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 13) != null) {
            return (int) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 13).accessFunc(13, new Object[0], this);
        }
        return 1;
    }

    /**
     * No ASMUtils check here; the title and subtitle come from getSubRoomName and getBaseRoomName,
     * which do have their own checks.
     */
    @Override
    protected CharSequence getTitle() {
        return getSubRoomName();
    }

    @Override
    protected CharSequence getSubtitle() {
        return getBaseRoomName();
    }

    protected String getSubRoomName() {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 14) != null) {
            return (String) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 14).accessFunc(14, new Object[0], this);
        }
        // toString converts the dialog name to a String and throws NullPointerException if
        // getSubRoomNameForDialog returns null.
        return wrapper.getSubRoomNameForDialog().toString();
    }

    protected String getBaseRoomName() {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 15) != null) {
            return (String) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 15).accessFunc(15, new Object[0], this);
        }
        return wrapper.getBaseRoomName();
    }

    @Override
    protected List<BaseRoomImageItem> getImageItems() {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 2) != null) {
            return (List<BaseRoomImageItem>) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 2).accessFunc(2, new Object[0], this);
        }
        return wrapper.getImageItemList();
    }

    @Override
    protected List<BaseRoomVideoItem> getVideoItems() {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 3) != null) {
            return (List<BaseRoomVideoItem>) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 3).accessFunc(3, new Object[0], this);
        }
        return wrapper.getRoomVideoItemList();
    }

    @Override
    protected int getCommentCount() {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 16) != null) {
            return (int) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 16).accessFunc(16, new Object[0], this);
        }
        return wrapper.getBaseRoomCommentNum();
    }

    @Override
    protected RoomBundle.RoomBundleSlots getSuccRateInfo() {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 17) != null) {
            return (RoomBundle.RoomBundleSlots) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 17).accessFunc(17, new Object[0], this);
        }
        // A fresh slots object is built on each call; only primaryRoom and tertiaryRoom are
        // filled, from the booking success-rate info and its description.
        RoomBundle.RoomBundleSlots roomBundleSlots = new RoomBundle.RoomBundleSlots();
        roomBundleSlots.primaryRoom = wrapper.getRoomDialogWrapper().getRoomBookSuccRateInfo();
        roomBundleSlots.tertiaryRoom = wrapper.getRoomDialogWrapper().getRoomBookSuccRateDesc();
        return roomBundleSlots;
    }

    protected ArrayList<RoomBasicViewModel> buildTopInfos(RoomDisplayInfo output) {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 4) != null) {
            return (ArrayList<RoomBasicViewModel>) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 4).accessFunc(4, new Object[]{output}, this);
        }
        // The bed width, no-smoking and bandwidth entries always come first, in that order. The
        // window description is appended as a fourth entry only when output.isSpecialType() is
        // false, so a special type yields three entries.
        ArrayList<RoomBasicViewModel> result = new ArrayList<>();
        result.add(wrapper.getRoomDialogWrapper().getBedWidthInfo());
        result.add(wrapper.getRoomDialogWrapper().getNoSmokeExInfo());
        result.add(wrapper.getRoomDialogWrapper().getBandWidthInfo());
        if (invert(output.isSpecialType())) {
            result.add(wrapper.getRoomDialogWrapper().getWindowDiscription());
        }
        return result;
    }

    protected List<RoomBasicViewModel> buildAddonInfos() {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 5) != null) {
            return (List<RoomBasicViewModel>) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 5).accessFunc(5, new Object[0], this);
        }
        // Two entries, breakfast then extra bed; fillRenderData stores the list as
        // output.packageRooms.
        ArrayList<RoomBasicViewModel> result = new ArrayList<>();
        result.add(wrapper.getRoomDialogWrapper().getAddBreakfastInfo());
        result.add(wrapper.getRoomDialogWrapper().getAddBedInfo());
        return result;
    }

    protected ArrayList<HotelFacilityDicItem> buildFacilities(RoomDisplayInfo output) {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 6) != null) {
            return (ArrayList<HotelFacilityDicItem>) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 6).accessFunc(6, new Object[]{output}, this);
        }

        // The facilities are copied into a new list, so the caller may change it without changing
        // the dialog wrapper's collection.
        ArrayList<HotelFacilityDicItem> list = new ArrayList<>();
        list.addAll(wrapper.getRoomDialogWrapper().getConvertedFacilities());
        return list;
    }

    protected ArrayList<RoomBasicViewModel> buildWindowInfos() {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 7) != null) {
            return (ArrayList<RoomBasicViewModel>) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 7).accessFunc(7, new Object[0], this);
        }
        // Window entry first, then the credentials entry; both are added even when null.
        ArrayList<RoomBasicViewModel> list = new ArrayList<>();
        list.add(wrapper.getRoomDialogWrapper().getWindowInfo());
        list.add(wrapper.getRoomDialogWrapper().getCredentialsInfo());
        return list;
    }

    protected RoomBasicViewModel getRoomDescription2() {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 8) != null) {
            return (RoomBasicViewModel) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 8).accessFunc(8, new Object[0], this);
        }
        return wrapper.getRoomDialogWrapper().getRoomDescription();
    }

    protected ArrayList<RoomBasicViewModel> buildAreaList(RoomDisplayInfo output) {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 10) != null) {
            return (ArrayList<RoomBasicViewModel>) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 10).accessFunc(10, new Object[]{output}, this);
        }
        // Only forwards to buildAreaInfos; output is passed along, but the local body does not
        // read it.
        return buildAreaInfos(output);
    }

    private ArrayList<RoomBasicViewModel> buildAreaInfos(RoomDisplayInfo output) {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 11) != null) {
            return (ArrayList<RoomBasicViewModel>) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 11).accessFunc(11, new Object[]{output}, this);
        }
        // Four entries in fixed order: area, area encouragement, live info, floor. The live-info
        // entry comes from the same getter that fillLiveInfo writes into earlier in
        // fillRenderData.
        ArrayList<RoomBasicViewModel> list = new ArrayList<>();
        list.add(wrapper.getRoomDialogWrapper().getAreaInfo());
        list.add(wrapper.getRoomDialogWrapper().getAreaEncourage());
        list.add(wrapper.getRoomDialogWrapper().getLiveInfo());
        list.add(wrapper.getRoomDialogWrapper().getFloorInfo());
        return list;
    }

    protected String getAgentRemark() {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 12) != null) {
            return (String) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 12).accessFunc(12, new Object[0], this);
        }
        return wrapper.getHotelRoomVestAgentRemark();
    }

    private String getBookText() {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 20) != null) {
            return (String) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 20).accessFunc(20, new Object[0], this);
        }
        // The first label is returned only when the room is not full and is bookable; any other
        // combination, for example not full but not bookable, gives the second label.
        boolean isFull = wrapper.isFull();
        boolean isBookable = wrapper.isBookable();
        if (isFull == false && isBookable == true) {
            return "\u9884\u8ba2";
        } else {
            return "\u8ba2\u5b8c";
        }
    }

    private String getSelectText() {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 19) != null) {
            return (String) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 19).accessFunc(19, new Object[0], this);
        }
        boolean isFull = wrapper.isFull();
        boolean isSelected = wrapper.isSelected();
        boolean isBookable = wrapper.isBookable();
        // Checked in priority order: full beats selected, and selected beats bookable. A full room
        // that is also selected therefore gets the same string getBookText uses for its second
        // case, and when none of the three holds the result is an empty string.
        if (isFull) {
            return "\u8ba2\u5b8c";
        } else if (isSelected) {
            return "\u5df2\u9009";
        } else if (isBookable) {
            return "\u9009\u62e9";
        } else {
            return "";
        }
    }

    @Override
    protected String getStatusText(boolean isSelectable) {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 21) != null) {
            // The boolean is boxed as a Byte of 1 or 0 before it is passed to the override.
            return (String) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 21).accessFunc(21, new Object[]{new Byte(isSelectable ? (byte) 1 : (byte) 0)}, this);
        }
        // true picks the selection wording, false the booking wording.
        if (isSelectable) {
            return getSelectText();
        } else {
            return getBookText();
        }
    }

    @Override
    public boolean isBookable(boolean isSelectable) {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 22) != null) {
            return (boolean) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 22).accessFunc(22, new Object[]{new Byte(isSelectable ? (byte) 1 : (byte) 0)}, this);
        }
        // The flag is only passed to an override; locally the answer is
        // wrapper.isGeneralBookable(), a different call from the wrapper.isBookable() that
        // fillRenderData stores in output.isBookable.
        return wrapper.isGeneralBookable();
    }

    @Override
    public void fillRenderData(RoomDisplayInfo output) {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 24) != null) {
            ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 24).accessFunc(24, new Object[]{output}, this);
            return;
        }
        super.fillRenderData(output);
        // Runs before buildAreaList below, which reads the live-info entry through the same getter
        // that fillLiveInfo updates.
        fillLiveInfo(output);
        // output.roomInfo is the wrapper itself, not a copy.
        output.roomInfo = wrapper;
        output.alternativeRooms = buildTopInfos(output);
        output.facilities = buildFacilities(output);
        output.upgradeRooms = buildWindowInfos();
        output.relatedRooms = buildAreaList(output);
        output.cancelPolicy = getAgentRemark();
        output.roomBundle = getSuccRateInfo();
        output.roomViewModel = getRoomDescription2();
        output.guaranteeMessage = wrapper.getGuaranteeMessage();
        output.roomInfo.getHotelRoomGuranteeInfo();
        output.originalPrice = wrapper.getRoomDialogWrapper().getAvgPriceInfo();
        output.taxInfo = wrapper.getRoomDialogWrapper().getTaxAndServiceInformation();
        // Both tax fields refer to the same value.
        output.fullTaxInfo = output.taxInfo;
        output.defaultRoom = wrapper.getRoomDialogWrapper().getFacilitysSpcailTip();
        output.discountPrice = wrapper.getRoomDialogWrapper().getTotalPriceInfo();
        output.couponRefunds = wrapper.getRoomCouponRefunds();
        output.isBookable = wrapper.isBookable();
        output.packageRooms = buildAddonInfos();
    }

    private void fillLiveInfo(RoomDisplayInfo output) {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 23) != null) {
            ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 23).accessFunc(23, new Object[]{output}, this);
            return;
        }
        // TextUtils.isEmpty is true for null or zero-length text, so the live-info entry stays
        // unchanged unless output.labelText already holds text; super.fillRenderData does not set
        // it.
        if (!TextUtils.isEmpty(output.labelText)) {
            RoomBasicViewModel liveInfo = wrapper.getRoomDialogWrapper().getLiveInfo();
            if (liveInfo != null) {
                // Writes into the view model returned by the dialog wrapper, so the change stays
                // on that object after this call.
                liveInfo.itemValue = output.labelText;
            }
        }
    }

    /**
     * Plain negation; buildTopInfos uses it to add the window description only for non-special
     * output.
     */
    private boolean invert(boolean output) {
        if (ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 25) != null) {
            return (boolean) ASMUtils.getInterface("5b0f72cfe98bff43b6c90e05f6d3ebe5", 25).accessFunc(25, new Object[]{new Byte(output ? (byte) 1 : (byte) 0)}, this);
        }
        return !output;
    }

    /**
     * Set once by the constructor. Every data method reads through it, and many go on through
     * getRoomDialogWrapper, which must then return non-null.
     */
    private HotelRoomInfoWrapper wrapper;

}
