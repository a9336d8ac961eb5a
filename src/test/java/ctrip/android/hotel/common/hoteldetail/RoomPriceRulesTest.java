/*
 * Checks three room price rules by calling the shared helpers directly on plain model objects,
 * with no Android runner. The rules are: summing a room's coupon refunds by promotion type, either
 * per night or for the whole stay; counting the member points of a reward and its variants; and
 * moving full rooms behind available ones.
 */
package ctrip.android.hotel.common.hoteldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ctrip.android.hotel.contract.model.HotelMemberPointRewardItem;
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.view.common.tools.HotelMemberPointRewardUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelFullRoomSort;
import ctrip.business.handle.PriceType;

public class RoomPriceRulesTest {

    /**
     * The amounts are in PriceType units, so 1550 is shown as ¥15.5 in a description. perNight and
     * total give the same refund for one night and for the whole stay.
     */
    private static HotelRoomCouponRefunds refund(int promotionType, long perNight, long total) {
        HotelRoomCouponRefunds refund = new HotelRoomCouponRefunds();
        refund.promotionType = promotionType;
        refund.amount = new PriceType(perNight);
        refund.totalAmount = new PriceType(total);
        return refund;
    }

    @Test
    public void discountsOfARoomAreSummedPerNightOrForTheStay() {
        HotelRoomDataInfo room = new HotelRoomDataInfo();
        HotelRoomPriceInfo price = new HotelRoomPriceInfo();
        price.currencyCode = "RMB";
        room.priceInfo.add(price);
        room.roomCouponRefunds.add(refund(1, 1000, 3000));
        room.roomCouponRefunds.add(refund(1, 550, 1650));
        room.roomCouponRefunds.add(refund(2, 800, 2400));
        HotelRoomInfoWrapper wrapper = new HotelRoomInfoWrapper(room);

        // With false, the per-night amounts of the promotion type 1 refunds are summed: 1000 + 550
        // = 1550, shown as "立减¥15.5". The type 2 refund is left out.
        assertEquals("立减¥15.5", wrapper.getDiscountTotalValueRefundModel(false).description);
        // With true, the stay totals of type 1 are summed instead: 3000 + 1650 = 4650. The refund
        // model at the next step takes only the type 2 total, 2400.
        assertEquals(4650, wrapper.getDiscountTotalValueRefundModel(true).amount.priceValue);
        assertEquals(2400, wrapper.getRefundTotalValueRefundModel(true).amount.priceValue);
        // A wrapper with no room data gives null, not a zero amount.
        assertNull(new HotelRoomInfoWrapper().getDiscountTotalValueRefundModel(true));
    }

    @Test
    public void rewardPointsCountTheRewardAndItsVariants() {
        HotelMemberPointRewardItem item = new HotelMemberPointRewardItem();
        item.costPoints = 200;
        item.useQuantity = 2;
        HotelMemberPointRewardItem variant = new HotelMemberPointRewardItem();
        variant.costPoints = 150;
        variant.useQuantity = 1;
        item.childMemberPointRewardItem.add(variant);

        // Points are the cost times the quantity, summed over the reward and its children: 200 × 2
        // + 150 × 1 = 550.
        assertEquals(550, HotelMemberPointRewardUtil.INSTANCE.calculateMemberPointsCurrentShowPoints(item, null));
        // The pay count adds up the quantities in the same way: 2 + 1 = 3.
        assertEquals(3, HotelUtils.calculateSingleMemberPointsPayCount(item));
    }

    private static HotelRoomInfoWrapper room(int id, boolean full) {
        HotelRoomDataInfo info = new HotelRoomDataInfo();
        info.roomID = id;
        // Status 2 marks the room as full and 0 as available.
        info.roomStatus = full ? 2 : 0;
        return new HotelRoomInfoWrapper(info);
    }

    @Test
    public void fullRoomsGoLastInTheirOrderExceptInRecommendedLists() {
        HotelRoomInfoWrapper a = room(1, true);
        HotelRoomInfoWrapper b = room(2, false);
        HotelRoomInfoWrapper c = room(3, true);
        HotelRoomInfoWrapper d = room(4, false);
        List<HotelRoomInfoWrapper> rooms = new ArrayList<>(Arrays.asList(a, b, c, d));

        // The call returns true because the order changed. Full rooms move to the end and keep
        // their relative order, so a and c follow b and d.
        assertEquals(true, HotelFullRoomSort.INSTANCE.sortRoomInfoWrapper(rooms, false, false));
        assertEquals(Arrays.asList(b, d, a, c), rooms);
        // A list that is already in order is left as it is, and the call reports false.
        assertFalse(HotelFullRoomSort.INSTANCE.sortRoomInfoWrapper(rooms, false, false));

        List<HotelRoomInfoWrapper> recommended = new ArrayList<>(Arrays.asList(a, b));
        // With the recommended flag set, the full room a stays in front of the available room b,
        // and the call reports false.
        assertFalse(HotelFullRoomSort.INSTANCE.sortRoomInfoWrapper(recommended, true, false));
    }
}
