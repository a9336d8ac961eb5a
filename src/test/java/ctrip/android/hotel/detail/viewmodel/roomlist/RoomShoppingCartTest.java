/*
 * Checks RoomShoppingCart, the multi-room cart reached through a HotelDetailWrapper's
 * shoppingCartViewModel. Test rooms carry a base room whose maxGuestCount caps how many can be
 * taken. Shared rooms also carry one attribute id, a pool size and a selected quantity, so the
 * cart splits one stock among them. Tests cover adding with a default quantity, the quantity left
 * under shared stock, removal by room id, loading quantities and a notice from a room-list
 * response, and the cart limit read from stored config.
 */
package ctrip.android.hotel.detail.viewmodel.roomlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelDisplayControl;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;

/** The multi-room cart: how many of a room it takes, shared stock, removal, the server's record, the limit. */
@RunWith(RobolectricTestRunner.class)
public class RoomShoppingCartTest {
    private final HotelDetailWrapper detail = new HotelDetailWrapper();
    /**
     * The cart belongs to the wrapper, so the server-record test, which goes through the wrapper,
     * fills this same cart.
     */
    private final RoomShoppingCart cart = detail.shoppingCartViewModel.getShoppingCart();

    private static HotelRoomInfoWrapper room(int id, int maxCount) {
        HotelRoomDataInfo info = new HotelRoomDataInfo();
        info.roomID = id;
        HotelRoomInfoWrapper room = new HotelRoomInfoWrapper(info);
        HotelBaseRoomDataInfo base = new HotelBaseRoomDataInfo();
        base.maxGuestCount = maxCount;
        room.setBaseRoomInfo(base);
        return room;
    }

    /**
     * All shared rooms use attribute id A, so they draw on one pool of the given size.
     */
    private static HotelRoomInfoWrapper shared(int id, int maxCount, int pool, int selected) {
        HotelRoomInfoWrapper room = room(id, maxCount);
        room.shoppingCartRoomInfoModel.isShareRoomQuantity = true;
        room.shoppingCartRoomInfoModel.shareRoomAttributeId = "A";
        room.shoppingCartRoomInfoModel.shareRoomShareQuantity = pool;
        room.shoppingCartRoomInfoModel.setSelectRoomQuantity(selected);
        return room;
    }

    @After
    public void tearDown() {
        // The limit is read from stored config rather than from the cart instance, so clearing it
        // after each test keeps a limit saved by one test out of the next.
        HotelDBUtils.saveRemarkSpecialOffer("177070", null);
    }

    @Test
    public void addingTakesTheDefaultQuantityUpToWhatIsLeft() {
        HotelRoomInfoWrapper room = room(1, 2);
        // The default of 3 is capped at 2, and addRoom returns the quantity taken. containsRoom
        // matches by room id, since a fresh wrapper of room 1 with another cap is found.
        room.shoppingCartRoomInfoModel.defaultSelectQuantity = 3;
        assertEquals(2, cart.addRoom(room));
        assertTrue(cart.containsRoom(room(1, 9)));

        HotelRoomInfoWrapper needsThree = room(2, 2);
        // A minimum of 3 cannot be met when only 2 can be taken, so nothing is added and addRoom
        // returns 0.
        needsThree.getRoomInfo().minQuantity = 3;
        assertEquals(0, cart.addRoom(needsThree));
        assertFalse(cart.containsRoom(needsThree));
    }

    @Test
    public void roomsSharingStockLeaveEachOtherWhatTheOthersDidNotTake() {
        // Pool of 5: room 1 selects 3, so the target is left 5 − 3 = 2. Once room 3 also takes 3,
        // the others hold 6, more than the pool, and the target is left 0 rather than a negative
        // count.
        cart.addRoom(shared(1, 4, 5, 3));
        HotelRoomInfoWrapper target = shared(2, 4, 5, 1);
        cart.addRoom(target);
        assertEquals(2, cart.getAvailableQuantity(target));

        cart.addRoom(shared(3, 4, 5, 3));
        assertEquals(0, cart.getAvailableQuantity(target));
    }

    @Test
    public void removingARoomRemovesEveryEntryOfIt() {
        // Room 1 is added twice; removing it by id drops both entries and leaves only room 2.
        cart.addRoom(room(1, 2));
        cart.addRoom(room(1, 2));
        cart.addRoom(room(2, 2));
        cart.removeRoom(room(1, 2));
        assertEquals(1, cart.getRoomCount());
    }

    @Test
    public void theServersRecordSetsEachRoomsQuantityAndTheCartNotice() {
        detail.setHotelDetailPageRequest(new HotelDetailPageRequest());
        // Each room's multiRoomUserSelectQuantity, 1 and 2, becomes its selected quantity, for a
        // total of 3. The display control with type 3 supplies the cart's notice text.
        HotelRoomListResponse response = new HotelRoomListResponse();
        for (int id = 1; id <= 2; id++) {
            HotelRoomDataInfo info = new HotelRoomDataInfo();
            info.roomID = id;
            info.bookingRule.multiRoomUserSelectQuantity = id;
            response.roomList.add(info);
        }
        HotelDisplayControl notice = new HotelDisplayControl();
        notice.type = 3;
        notice.key = 10;
        notice.value = "Up to 10 rooms";
        response.displayControlList.add(notice);

        detail.handleRoomListForShoppingCartRecordSuccess(response);

        assertEquals(3, cart.getTotalSelectedQuantity());
        // Lookup is by room id again: a new wrapper of room 2 finds quantity 2.
        assertEquals(2, cart.getSelectedQuantity(room(2, 1)));
        assertEquals("Up to 10 rooms", cart.getDisplayNotice());
    }

    @Test
    public void cartLimitComesFromTheConfigElseTen() {
        // With nothing stored, the limit is 10.
        assertEquals(10, RoomShoppingCart.ShoppingCartLimit.getShoppingCartLimit());
        // A stored limit of 2 makes the cart full at its second room; a stored -1 does not apply,
        // and the limit falls back to 10.
        HotelDBUtils.saveRemarkSpecialOffer("177070", "{\"shoppingCartLimit\":\"2\"}");
        cart.addRoom(room(1, 2));
        assertFalse(cart.isCartFull());
        cart.addRoom(room(2, 2));
        assertTrue(cart.isCartFull());
        HotelDBUtils.saveRemarkSpecialOffer("177070", "{\"shoppingCartLimit\":\"-1\"}");
        assertEquals(10, RoomShoppingCart.ShoppingCartLimit.getShoppingCartLimit());
    }
}
