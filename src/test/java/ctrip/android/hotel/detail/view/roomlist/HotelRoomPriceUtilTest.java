/*
 * Builds room and base-room view models by hand and reads the value and currency
 * HotelRoomPriceUtil picks for a row. Prices are held in hundredths, so 45000 shows as 450 and
 * 39950 as 399.5.
 */
package ctrip.android.hotel.detail.view.roomlist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelRoomInfoViewModel;

/** Which price a room row shows: nightly or stay total, room or sub-room, preferential, cash-back. */
public class HotelRoomPriceUtilTest {

    /**
     * A model with a main nightly price of 450 CNY, a sub-room nightly price of 399.5, a main stay
     * total of 900 and a concessional price of 400.
     */
    private static HotelRoomInfoViewModel subRoom() {
        HotelRoomInfoViewModel m = new HotelRoomInfoViewModel();
        m.avgPriceViewModel.mainRoomPrice.price.priceValue = 45000;
        m.avgPriceViewModel.mainRoomPrice.currency = "CNY";
        m.avgPriceViewModel.subRoomPrice.price.priceValue = 39950;
        m.totalPriceViewModel.mainRoomPrice.price.priceValue = 90000;
        m.concessionalInformationModel.concessionalPrice.priceValue = 40000;
        return m;
    }

    @Test
    public void nightlyPriceOfRoomSubRoomAndPreferential() {
        HotelRoomInfoViewModel m = subRoom();
        // With the first flag set and the others clear, the main room's nightly price is taken;
        // CNY shows as ¥.
        HotelRoomPriceUtil.RoomPriceUIModel room = HotelRoomPriceUtil.createRoomPriceForInfo(m, true, false, false);
        assertEquals("450", room.value);
        assertEquals("¥", room.currency);
        // With only the last flag set, the sub-room's nightly price is taken.
        assertEquals("399.5", HotelRoomPriceUtil.createRoomPriceForInfo(m, false, false, true).value);
        m.hasPreferentialPrice = true;
        // Once hasPreferentialPrice is set, the main nightly case gives the concessional 400
        // instead of 450.
        assertEquals("400", HotelRoomPriceUtil.createRoomPriceForInfo(m, true, false, false).value);
        // The preferential price is only for the base room row.
        assertEquals("399.5", HotelRoomPriceUtil.createRoomPriceForInfo(m, false, false, true).value);
    }

    @Test
    public void stayTotalGivesWayToTheServersDisplayTotal() {
        HotelRoomInfoViewModel m = subRoom();
        // The second flag gives the main room's stay total, 90000 hundredths shown as 900.
        assertEquals("900", HotelRoomPriceUtil.createRoomPriceForInfo(m, true, true, false).value);
        // A display total from priceTotalViewInfo then wins, with its own currency, USD shown as
        // US$.
        m.priceTotalViewInfo.displayTotalPrice.priceValue = 88800;
        m.priceTotalViewInfo.currency = "USD";
        HotelRoomPriceUtil.RoomPriceUIModel total = HotelRoomPriceUtil.createRoomPriceForInfo(m, true, true, false);
        assertEquals("888", total.value);
        assertEquals("US$", total.currency);
    }

    @Test
    public void baseRoomShowsCashBackPriceWhenThereIsOne() {
        HotelBasicRoomViewModel b = new HotelBasicRoomViewModel();
        b.roomPrice.mainRoomPrice.price.priceValue = 50000;
        b.roomPrice.subRoomPrice.price.priceValue = 42000;
        assertEquals("500", HotelRoomPriceUtil.createRoomPriceForBasic(b, false, false, false).value);
        // A cash-back price, when set, replaces the main price of 500 with 470.
        b.backAmountPrice.price.priceValue = 47000;
        assertEquals("470", HotelRoomPriceUtil.createRoomPriceForBasic(b, false, false, false).value);
        // With the last flag, the sub-room's 420 is taken even though a cash-back price is set.
        assertEquals("420", HotelRoomPriceUtil.createRoomPriceForBasic(b, false, false, true).value);
    }
}
