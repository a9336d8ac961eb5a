/*
 * Checks the Flutter view model built from a hotel's multi-night recommendation list: the night
 * count from the date span, the check-in date in readable form, the "均" prefix, the price and the
 * tax note. The price types are read in hundredths, so 45650 shows as 456.5 and 3000 shows as ¥30.
 * The price is shown as stored, not divided by the three nights. Only the first item of the built
 * list is checked, and it matches the single input room.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ctrip.android.hotel.contract.RecommendRoomListResponse;
import ctrip.android.hotel.contract.flutter.HotelDetailRecommendRoomViewModel;
import ctrip.android.hotel.contract.model.RecommendRoomItem;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.business.handle.PriceType;

/** A multi-night recommendation shows the nights, the average price and the tax still to pay. */
public class HotelMultiNightRecommendBuilderTest {
    @Test
    public void averagePriceAndTaxNoteOfAThreeNightStay() {
        RecommendRoomItem item = new RecommendRoomItem();
        item.checkInDate = "20250301";
        item.checkOutDate = "20250304";
        item.roomName = "大床房";
        item.cashBackPrice = new PriceType(45650);
        item.taxFeePrice = new PriceType(3000);
        WiseHotelInfoViewModel hotel = new WiseHotelInfoViewModel();
        hotel.multiNightRecommendRoomListResponse = new RecommendRoomListResponse();
        hotel.multiNightRecommendRoomListResponse.recommendRoomList.add(item);

        // The three trailing arguments are left at false, 0 and false, and this case does not
        // depend on them.
        HotelDetailRecommendRoomViewModel room = HotelMultiNightRecommendBuilder.INSTANCE
                .buildMultiNightRecommend(hotel, false, 0, false).getRecommendList().get(0);

        assertEquals(Integer.valueOf(3), room.getDays());
        assertEquals("3月1日", room.getCheckInDateInHumanFormat());
        assertEquals("均", room.getPrePrice());
        assertEquals("456.5", room.getPrice());
        assertEquals("另付税/费¥30", room.getTaxOrTotalPriceDesc());
    }
}
