/*
 * Checks the rules HotelDetailWrapper applies when it answers from its page request and the
 * responses set on it: stay dates and night count, the oversea flag, the room-list and detail
 * requests it builds, booking quantities and the order request. Each test uses one wrapper whose
 * page request is filled and bound in setUp. Tests change request fields after binding and the
 * wrapper's later answers follow them, which several assertions rely on. A valid response set with
 * setHotelDetailResponse takes over values such as the hotel id and data type.
 */
package ctrip.android.hotel.detail.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.android.hotel.contract.model.YouMayWantProductDetail;

/** What the detail wrapper answers from the page request and the server's responses. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailWrapperRulesTest {
    /**
     * JUnit makes a new test instance for each test, so every test starts from a fresh wrapper and
     * request.
     */
    private final HotelDetailWrapper wrapper = new HotelDetailWrapper();
    private final HotelDetailPageRequest request = new HotelDetailPageRequest();

    @Before
    public void setUp() {
        // The stay is three nights, and quantity 2 is what the built room-list request is expected
        // to echo.
        request.hotelId = 1001;
        request.checkInDate = "20270110";
        request.checkOutDate = "20270113";
        request.quantity = 2;
        wrapper.setHotelDetailPageRequest(request);
    }

    /**
     * Builds a minimal response with result 200, which the wrapper treats as valid, and the hotel
     * id and data type that the oversea and room-list tests read back.
     */
    private HotelDetailSearchV2Response response(int hotelId, int dataType) {
        HotelDetailSearchV2Response response = new HotelDetailSearchV2Response();
        response.result = 200;
        response.hotelBasicInfo.hotelID = hotelId;
        response.hotelBasicInfo.hotelDataType = dataType;
        return response;
    }

    @Test
    public void datesComeFromTheRequestUntilChangedAndAMultiNightChangeUsesItsOwn() {
        // With no setter call the dates come from the request, three nights; moving check-in one
        // day later leaves two nights.
        assertEquals("20270110", wrapper.getCheckInDate());
        assertEquals(3, wrapper.getNight());
        wrapper.setCheckInDate("20270111");
        assertEquals(2, wrapper.getNight());

        // Once the request flags a multi-night room change, the night count comes from its own
        // check-in and check-out, one night apart, instead of the dates above.
        request.isChangeMultiNightRoom = true;
        request.multiNightChangeRoomCheckIn = "20270112";
        request.multiNightChangeRoomCheckOut = "20270113";
        assertEquals(1, wrapper.getNight());
    }

    @Test
    public void overseaFollowsTheValidResponseElseTheRequest() {
        // Data type 2 on the request makes the hotel oversea until a valid response with data type
        // 1 overrides it.
        request.hotelDataType = 2;
        assertTrue(wrapper.isOverseaHotel());
        wrapper.setHotelDetailResponse(response(1001, 1));
        assertFalse(wrapper.isOverseaHotel());
    }

    @Test
    public void roomListRequestCarriesTheStayTheChosenFilterAndTheResponsesHotel() {
        // A type-4 filter node is selected on the room filter root, so the built request should
        // carry it as its first room filter.
        HotelCommonFilterItem item = new HotelCommonFilterItem();
        item.data.filterID = "4|1";
        item.data.type = "4";
        wrapper.getRoomFilterRoot().addSelectNode(FilterUtils.justMakeFilterNode(item));
        // A trace string whose viewtotal is true; with it the built request is expected to have
        // bit 0x40000 of controlBitMap set.
        request.minPriceRoomTraceInfo2 = "{\"viewtotal\":true}";

        // While no response is set, the hotel id, dates and quantity are copied from the page
        // request.
        HotelRoomListRequest roomRequest = wrapper.getHotelRoomListRequest(0, true, null);
        assertEquals(1001, roomRequest.querys.hotelID);
        assertEquals("20270110", roomRequest.querys.checkInDate);
        assertEquals("20270113", roomRequest.querys.checkOutDate);
        assertEquals(2, roomRequest.querys.quantity);
        assertEquals("4|1", roomRequest.roomFilters.get(0).filterID);
        assertTrue((roomRequest.querys.controlBitMap & 0x40000) != 0);

        // After a valid response for another hotel, the response's hotel id replaces the
        // request's.
        wrapper.setHotelDetailResponse(response(1005, 1));
        assertEquals(1005, wrapper.getHotelRoomListRequest(0, true, null).querys.hotelID);
    }

    @Test
    public void bookingQuantityByKindOfRoom() {
        // A room in the cart scene books its selected quantity, 4 here.
        HotelRoomInfoWrapper cartRoom = new HotelRoomInfoWrapper(new HotelRoomDataInfo());
        cartRoom.shoppingCartRoomInfoModel.setShoppingCartScene(true);
        cartRoom.shoppingCartRoomInfoModel.setSelectRoomQuantity(4);
        assertEquals(4, wrapper.getQuantityForBooking(cartRoom, false));

        // An hour room books exactly one.
        HotelRoomDataInfo hour = new HotelRoomDataInfo();
        hour.roomType = HotelRoomDataInfo.ROOM_TYPE_HOUR;
        assertEquals(1, wrapper.getQuantityForBooking(new HotelRoomInfoWrapper(hour), false));

        // A room with a many-room threshold of 3 is expected to book 5.
        HotelRoomDataInfo many = new HotelRoomDataInfo();
        many.manyRoomThreshould = 3;
        assertEquals(5, wrapper.getQuantityForBooking(new HotelRoomInfoWrapper(many), false));

        // A plain room books its minimum quantity of 2 when the flag is false; with the flag true
        // it books the request's quantity instead, 3 after the change.
        HotelRoomDataInfo plain = new HotelRoomDataInfo();
        plain.minQuantity = 2;
        assertEquals(2, wrapper.getQuantityForBooking(new HotelRoomInfoWrapper(plain), false));
        request.quantity = 3;
        assertEquals(3, wrapper.getQuantityForBooking(new HotelRoomInfoWrapper(plain), true));
    }

    @Test
    public void aRebuiltMultiRoomRequestSendsEachRoomOnceAndANormalOneNone() {
        // One base room holding one sub-room, so a rebuilt request has a room to record.
        HotelRoomListResponse rooms = new HotelRoomListResponse();
        HotelBaseRoomDataInfo base = new HotelBaseRoomDataInfo();
        base.baseRoomID = 1;
        rooms.baseRoomList.add(base);
        HotelRoomDataInfo room = new HotelRoomDataInfo();
        room.roomID = 11;
        room.baseRoomID = 1;
        rooms.roomList.add(room);
        wrapper.setRoomListResponse(rooms);

        // Built twice in a row with 6 as the first argument, the second request must still list
        // room 11 once, so the record does not grow across rebuilds; built with 0 it lists none.
        wrapper.getHotelRoomListRequest(6, false, null);
        assertEquals(1, wrapper.getHotelRoomListRequest(6, false, null).querys.multiRoomListQueryRecord.size());
        assertTrue(wrapper.getHotelRoomListRequest(0, false, null).querys.multiRoomListQueryRecord.isEmpty());
    }

    @Test
    public void aNormalRoomListRequestAfterASpecialOneIsSplitAgain() {
        // A request built with 3 sets flag bit 0x1000, and one built with 0 right after must clear
        // it again rather than keep it.
        assertTrue((wrapper.getHotelRoomListRequest(3).querys.flag & 0x1000) != 0);
        assertEquals(0, wrapper.getHotelRoomListRequest(0).querys.flag & 0x1000);
    }

    @Test
    public void rebuiltRequestsDropTheChildAndBeforeDawnBitsOnceTheyNoLongerHold() {
        // The before-dawn flag plus one child age should set both bits of 0x90000 in the detail
        // request and in the room-list request.
        request.isTodayBeforeDawn = true;
        wrapper.getRoomFilterRoot().getAdultChildFilterGroup().updateChildAge(Arrays.asList(5));
        assertEquals(0x90000, wrapper.getHotelDetailRequest().controlBitMap & 0x90000);
        assertEquals(0x90000, wrapper.getHotelRoomListRequest(0).querys.controlBitMap & 0x90000);

        // Clearing both conditions must clear both bits in freshly built requests, so the bits
        // follow the current state instead of staying from the earlier build.
        request.isTodayBeforeDawn = false;
        wrapper.getRoomFilterRoot().getAdultChildFilterGroup().updateChildAge(Collections.<Integer>emptyList());
        assertEquals(0, wrapper.getHotelDetailRequest().controlBitMap & 0x90000);
        assertEquals(0, wrapper.getHotelRoomListRequest(0).querys.controlBitMap & 0x90000);
    }

    @Test
    public void aStoreProductWithoutAYuanPriceStillGoesToTheOrder() {
        // A store product with id 7 and want type 1 but no price, and a selection that maps id 7
        // to a count of 2.
        HotelRoomDataInfo info = new HotelRoomDataInfo();
        info.storeProductDetail = new YouMayWantProductDetail();
        info.storeProductDetail.wantType = 1;
        HotelStoreProduct product = new HotelStoreProduct();
        product.productId = 7;
        info.storeProductDetail.productList.add(product);
        HotelDetailWrapper.RoomExtraInfo selected = new HotelDetailWrapper.RoomExtraInfo();
        selected.roomInfoWrapper = new HotelRoomInfoWrapper(info);
        selected.countByIdMap.put(7L, 2);

        // The order request must still list the product, with the selected count of 2 as its
        // quantity.
        assertEquals(2, wrapper.getHotelOrderPageRequest(selected).storeProductPost.get(0).quantity);
    }
}
