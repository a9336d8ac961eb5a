package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.android.hotel.contract.model.HotelRoomBasicInfo;
import ctrip.android.hotel.common.SharedUtils;
import java.util.List;
import java.util.ArrayList;
import ctrip.business.ViewModel;

/** A base room (the room type that groups sub-rooms) with its prices. */
public class HotelBasicRoomViewModel extends ViewModel {
    public RoomPriceInfoViewModel roomPrice = new RoomPriceInfoViewModel();
    public RoomPriceInfoViewModel totalRoomPrice = new RoomPriceInfoViewModel();
    public HotelTinyPriceViewModel backAmountPrice = new HotelTinyPriceViewModel();
    public HotelPriceTotalViewModel priceTotalViewInfo = new HotelPriceTotalViewModel();
    /** The id and names of the room that stands for this base room. */
    public HotelRoomBasicInfo roomBasicInfo = new HotelRoomBasicInfo();
    public String iconUrl = "";
    public int imageCount = 0;
    public boolean isFull = false;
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
}
