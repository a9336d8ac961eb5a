package ctrip.android.hotel.framework.storage.cache;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.business.handle.PriceType;

/** The hotel module's local data: configuration texts, the hotel's today, market tags. */
public class HotelCacheableDB {

    private static final HotelCacheableDB INSTANCE = new HotelCacheableDB();

    public static HotelCacheableDB instance() {
        return INSTANCE;
    }

    /** The configuration text of the id, or "". */
    public String getRemarkSpecialOfferByID(int id) {
        return HotelDBUtils.getCompatRemarkSpecialOfferByID(String.valueOf(id));
    }

    /** Now for a hotel of the city: the phone's time with the city's stored hours (HotelTimeZoneManager) on top. */
    public Calendar getCurrentDateForHotel(int cityId, String checkInDate, String checkOutDate) {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.HOUR_OF_DAY, ctrip.android.hotel.framework.timezone.HotelTimeZoneManager.INSTANCE.getTimeZoneGap(cityId));
        return now;
    }

    /** The room tag as a market tag view model (null for no tag). */
    public HotelTagViewModel getMarketTag(HotelRoomTagInfo tag, String position, PriceType price) {
        if (tag == null) {
            return null;
        }
        List<HotelTagViewModel> tags = HotelRoomInfoWrapper.convertTags(Collections.singletonList(tag), price);
        return tags == null || tags.isEmpty() ? null : tags.get(0);
    }

    /** The tag as a market tag view model (null for no tag). */
    public HotelTagViewModel getMarketTag(ctrip.android.hotel.contract.model.HotelTagInformation tag, String position, PriceType price) {
        return tag == null ? null : ctrip.android.hotel.view.common.tools.HotelUtils.toTagViewModel(tag);
    }
}
