/*
 * Two kinds of tests. Some go through DetailSearchService, the Bus routes, or a real detail
 * activity on the real clock, and wait for results either on the MessageRecorder or by polling the
 * main looper. Others call HotelService.answer directly against a fixed clock, a Wednesday at
 * 10:00 in Shanghai, so literal dates stay ahead and prices are fixed. A failure comes back on the
 * negated what, with a BusinessResponseEntity carrying its error text as obj. The second argument
 * of answer is a user id; it is empty unless favourites are tested.
 */
package ctrip.android.hotel.detail.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ctrip.android.hotel.MessageRecorder;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.HotelDetailStat;
import ctrip.android.hotel.contract.HotelBookCheckRequest;
import ctrip.android.hotel.contract.HotelPhotoUploadInfoResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Request;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelFavorOperateRequest;
import ctrip.android.hotel.contract.HotelFavorOperateResponse;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.contract.model.OperateTypeEnum;
import ctrip.android.bus.Bus;
import ctrip.android.hotel.detail.HotelDetailBusObject;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.viewmodel.HotelRoomListManager;
import ctrip.android.hotel.framework.service.HotelServiceUICallBack;
import ctrip.android.hotel.framework.sotp.HotelSOTPResult;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.hotelservice.HotelService;
import ctrip.business.comm.hotelservice.HotelServiceException;

/** The senders deliver answers (and errors with their text) to the caller's handler; the client answers a preloaded request from its cache; the hotel service's answer rules. */
@RunWith(RobolectricTestRunner.class)
public class DetailSearchServiceTest {

    /**
     * yyyyMMdd is the date format of every request field in this file.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    /** Wednesday 2026-12-16, 10:00 in Shanghai. */
    private final HotelService service = new HotelService(
            Clock.fixed(Instant.parse("2026-12-16T02:00:00Z"), ZoneId.of("Asia/Shanghai")));

    /**
     * A new recorder for each test, since JUnit makes a new instance each time. Indexes into
     * received therefore start at 0.
     */
    private final MessageRecorder handler = new MessageRecorder();

    private static HotelRoomListRequest roomListRequest(int hotelId, String checkIn, String checkOut, int rooms) {
        HotelRoomListRequest request = new HotelRoomListRequest();
        request.querys.hotelID = hotelId;
        request.querys.checkInDate = checkIn;
        request.querys.checkOutDate = checkOut;
        request.querys.quantity = rooms;
        return request;
    }

    private static HotelCommonFilterData filter(String filterId, String value) {
        HotelCommonFilterData filter = new HotelCommonFilterData();
        filter.filterID = filterId;
        // The type is the part of filterId before '|', so "23|10" gives "23". An id with no '|'
        // makes indexOf return -1, and substring then throws.
        filter.type = filterId.substring(0, filterId.indexOf('|'));
        filter.value = value;
        return filter;
    }

    /**
     * Returns the first price plan of the matching room. A missing room fails with its id instead
     * of a NullPointerException further on.
     */
    private static HotelRoomPriceInfo price(HotelRoomListResponse response, int roomId) {
        for (HotelRoomDataInfo room : response.roomList) {
            if (room.roomID == roomId) {
                return room.priceInfo.get(0);
            }
        }
        throw new AssertionError("no room " + roomId);
    }

    /**
     * The ids are kept in response order, so the List.of comparisons below also check that order.
     */
    private static List<Integer> roomIds(HotelRoomListResponse response) {
        List<Integer> ids = new ArrayList<>();
        for (HotelRoomDataInfo room : response.roomList) {
            ids.add(room.roomID);
        }
        return ids;
    }

    @Test
    public void detailAndRoomListReachTheFragmentsHandler() throws Exception {
        // The dates are relative to the real today, because these calls reach the service through
        // the singleton rather than the fixed-clock instance.
        LocalDate checkIn = LocalDate.now().plusDays(1);
        Intent intent = new Intent()
                .putExtra(HotelDetailPageRequest.EXTRA_HOTEL_ID, 1002)
                .putExtra(HotelDetailPageRequest.EXTRA_CHECK_IN, checkIn.format(DAY))
                .putExtra(HotelDetailPageRequest.EXTRA_CHECK_OUT, checkIn.plusDays(2).format(DAY));
        HotelDetailPageRequest page = HotelDetailPageRequest.readPageRequest(intent, null);

        HotelDetailSearchV2Request detailRequest = new HotelDetailSearchV2Request();
        detailRequest.hotelID = page.hotelId;
        DetailSearchService.getInstance().sendHotelDetailRequest(detailRequest, handler.obtainMessage(1000));
        Message roomMessage = handler.obtainMessage(1001);
        roomMessage.arg1 = 0;
        HotelDetailStat stat = new HotelDetailStat();
        SenderResultModel model = DetailSearchService.getInstance().sendRoomListRequest(
                roomListRequest(page.hotelId, page.checkInDate, page.checkOutDate, page.quantity), roomMessage, stat);
        // await(2) only counts messages. The assertions below also require the detail answer to
        // arrive before the room list.
        handler.await(2);

        assertEquals(1000, handler.received.get(0).what);
        assertEquals("国贸商务酒店", ((HotelDetailSearchV2Response) handler.received.get(0).obj).hotelBasicInfo.hotelName);
        Message rooms = handler.received.get(1);
        assertEquals(1001, rooms.what);
        // The model returned by the sender carries the same token that the message brings in its
        // data bundle.
        assertEquals(model.getToken(), rooms.getData().getString("ServiceSessionTokenKey"));
        assertTrue(stat.serviceReturned);
        long expected = 0;
        // Each night from check-in up to, but not including, check-out is priced: Friday and
        // Saturday at 45800, other nights at 52800. A Thursday check-in, for example, gives 52800
        // + 45800 = 98600.
        for (LocalDate night = checkIn; night.isBefore(checkIn.plusDays(2)); night = night.plusDays(1)) {
            boolean weekend = night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY;
            expected += weekend ? 45800 : 52800;
        }
        HotelRoomPriceInfo price = price((HotelRoomListResponse) rooms.obj, 1002011);
        assertEquals(2, price.totalDays);
        assertEquals(expected, price.totalPriceAfterDiscount.priceValue);
    }

    @Test
    public void failuresReachTheHandlerAndTheCallback() throws Exception {
        LocalDate checkIn = LocalDate.now().plusDays(1);
        // Hotel 9999 is unknown to the service, so this room list fails.
        DetailSearchService.getInstance().sendRoomListRequest(
                roomListRequest(9999, checkIn.format(DAY), checkIn.plusDays(1).format(DAY), 1),
                handler.obtainMessage(1001), null);
        final List<HotelSOTPResult<?>> failed = new ArrayList<>();
        // A bare CtripBusinessBean is a request the service does not support, so the callback's
        // bussinessFail runs. The callback posts -1 so that await also counts that failure.
        HotelClientCommunicationUtils.requestSOTPRequest(new CtripBusinessBean(), new HotelServiceUICallBack() {
            @Override
            public void bussinessFail(HotelSOTPResult<?> sotpResult) {
                failed.add(sotpResult);
                handler.sendEmptyMessage(-1);
            }
        });
        handler.await(2);

        // The first message received must be the failed room list, negated from 1001, with the
        // service's error text.
        assertEquals(-1001, handler.received.get(0).what);
        assertEquals("unknown hotel 9999", ((BusinessResponseEntity) handler.received.get(0).obj).getErrorInfo());
        assertEquals(HotelServiceException.NOT_SUPPORTED, failed.get(0).errorCode);
    }

    @Test
    public void roomPricesFollowDatesNightsAndRooms() throws Exception {
        // Thursday, Friday and Saturday nights: 688 + 798 + 798 a room, for two rooms.
        HotelRoomPriceInfo stay = price((HotelRoomListResponse) service.answer(
                roomListRequest(1001, "20261217", "20261220", 2), ""), 1001011);
        // Three nights, from Thursday to Sunday.
        assertEquals(3, stay.totalDays);
        // The average is per room per night, with the fraction dropped: 456800 / (3 nights × 2
        // rooms) = 76133.
        assertEquals(76133, stay.avgPriceAfterDiscount.priceValue);
        // Prices are in hundredths: (688 + 798 + 798) × 2 rooms = 4568, which is 456800.
        assertEquals(456800, stay.totalPriceAfterDiscount.priceValue);
        // The 31st has its own price: 688 + 1288.
        HotelRoomPriceInfo newYear = price((HotelRoomListResponse) service.answer(
                roomListRequest(1001, "20261230", "20270101", 1), ""), 1001011);
        // Two nights at 688 and 1288 give 1976, which is 197600.
        assertEquals(197600, newYear.totalPriceAfterDiscount.priceValue);
        // Abroad: 10% tax on top.
        HotelRoomPriceInfo tokyo = price((HotelRoomListResponse) service.answer(
                roomListRequest(2001, "20261221", "20261222", 1), ""), 2001011);
        // The 96800 is a base of 88000 plus 10% tax.
        assertEquals(96800, tokyo.totalPriceAfterDiscountIncludeTax.priceValue);
    }

    @Test
    public void filtersKeepMatchingRooms() throws Exception {
        // Free cancellation until 18:00 one day before check-in: only the plans whose deadline is
        // still ahead keep the tag.
        HotelRoomListRequest freeCancel = roomListRequest(1001, "20261217", "20261218", 1);
        // The clock stands at 10:00 on the day before this check-in, so an 18:00 deadline that day
        // is still eight hours ahead.
        freeCancel.roomFilters.add(filter("23|10", "10"));
        // Exactly these two plans, in this order.
        assertEquals(List.of(1001012, 1001031), roomIds((HotelRoomListResponse) service.answer(freeCancel, "")));
        // Three adults in one room fit only the suite.
        HotelRoomListRequest threeAdults = roomListRequest(1001, "20261217", "20261218", 1);
        // Filter "29|1" carries the adult count, 3, as its value.
        threeAdults.roomFilters.add(filter("29|1", "3"));
        assertEquals(List.of(1001031), roomIds((HotelRoomListResponse) service.answer(threeAdults, "")));
    }

    @Test
    public void roomListOffersTheFiltersItAppliesTheTaxTypeAbroadAndOneIdARatePlan() throws Exception {
        HotelRoomListResponse rooms = (HotelRoomListResponse) service.answer(roomListRequest(1001, "20261217", "20261218", 1), "");
        Set<String> ids = new HashSet<>();
        rooms.roomList.forEach(room -> ids.add(room.encryptedRoomId));
        // No encryptedRoomId appears twice, since the set of ids is as large as the room list.
        assertEquals(rooms.roomList.size(), ids.size());
        assertEquals(List.of(51, 52), List.of(rooms.allRoomFilterList.get(0).type, rooms.allRoomFilterList.get(1).type));
        // Each quick filter offered in the first group, applied alone, must keep at least one
        // room, and every room it keeps must carry a tag named by that filter's id.
        for (HotelCommonFilterItem quick : rooms.allRoomFilterList.get(0).filter.subItems) {
            HotelRoomListRequest narrowed = roomListRequest(1001, "20261217", "20261218", 1);
            narrowed.roomFilters.add(quick.data);
            HotelRoomListResponse kept = (HotelRoomListResponse) service.answer(narrowed, "");
            assertFalse(quick.data.filterID, kept.roomList.isEmpty());
            assertTrue(quick.data.filterID, kept.roomList.stream().allMatch(
                    room -> room.roomTagList.stream().anyMatch(tag -> tag.tagName.equals(quick.data.filterID))));
        }
        // Display control 11 is absent for the domestic hotel. For hotel 2001, abroad, it is
        // present with the value "5".
        assertNull(HotelRoomListManager.findDisplayControl(rooms, 11));
        assertEquals("5", HotelRoomListManager.findDisplayControl((HotelRoomListResponse) service.answer(
                roomListRequest(2001, "20261221", "20261222", 1), ""), 11).value);
    }

    @Test
    public void bookCheckRefusesAFullRoomAndAPastDateWithTheErrorText() throws Exception {
        // next() is strictly after today, so on a Saturday this gives the following week's
        // Saturday. saturday.plusDays(2) is then a Monday.
        LocalDate saturday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY));
        DetailSearchService.getInstance().sendSearch(bookCheck(1002021, saturday, 1), handler.obtainMessage(1013), "HotelOrderPage");
        DetailSearchService.getInstance().sendSearch(bookCheck(1002021, saturday.plusDays(2), 1), handler.obtainMessage(1013), "HotelOrderPage");
        DetailSearchService.getInstance().sendSearch(bookCheck(1002021, saturday.plusDays(2), 6), handler.obtainMessage(1013), "HotelOrderPage");
        DetailSearchService.getInstance().sendSearch(bookCheck(1002011, LocalDate.now().minusDays(2), 1), handler.obtainMessage(1013), "HotelOrderPage");
        // The four answers are asserted in the order the requests were sent: full Saturday,
        // bookable Monday, Monday with six rooms, and a check-in two days in the past.
        handler.await(4);

        assertEquals(List.of(-1013, 1013, -1013, -1013), List.of(handler.received.get(0).what, handler.received.get(1).what,
                handler.received.get(2).what, handler.received.get(3).what));
        assertTrue(((BusinessResponseEntity) handler.received.get(0).obj).getErrorInfo().contains("已订满"));
        assertTrue(((BusinessResponseEntity) handler.received.get(2).obj).getErrorInfo().contains("已订满"));
        assertTrue(((BusinessResponseEntity) handler.received.get(3).obj).getErrorInfo().contains("past"));
    }

    private static HotelBookCheckRequest bookCheck(int roomId, LocalDate checkIn, int rooms) {
        HotelBookCheckRequest request = new HotelBookCheckRequest();
        // The hotel id is taken from the room id by integer division: 1002021 / 1000 = 1002.
        request.hotelID = roomId / 1000;
        request.roomID = roomId;
        request.checkInDate = checkIn.format(DAY);
        request.checkOutDate = checkIn.plusDays(1).format(DAY);
        request.roomCount = rooms;
        return request;
    }

    @Test
    public void thePagesRoomRequestIsAnsweredFromThePreloadsCache() throws Exception {
        // Registering the bus object under "hotel_detail" lets the callData routes below resolve.
        Bus.register(new HotelDetailBusObject("hotel_detail"));
        LocalDate checkIn = LocalDate.now().plusDays(3);
        Intent intent = new Intent()
                .putExtra(HotelDetailPageRequest.EXTRA_HOTEL_ID, 1003)
                .putExtra(HotelDetailPageRequest.EXTRA_CHECK_IN, checkIn.format(DAY))
                .putExtra(HotelDetailPageRequest.EXTRA_CHECK_OUT, checkIn.plusDays(1).format(DAY));
        HotelDetailPageRequest page = HotelDetailPageRequest.readPageRequest(intent, null);
        // This route sends the page's room list ahead of the page. The two sends that follow are
        // then answered from that preload's cache.
        Bus.callData(RuntimeEnvironment.getApplication(), "hotel_detail/send_hotel_room_list_service", page);
        HotelDetailWrapper wrapper = new HotelDetailWrapper();
        wrapper.setHotelDetailPageRequest(page);
        DetailSearchService.getInstance().sendRoomListRequest(wrapper.getHotelRoomListRequest(), handler.obtainMessage(1001), null);
        DetailSearchService.getInstance().sendRoomListRequest(wrapper.getHotelRoomListRequest(), handler.obtainMessage(1001), null);
        handler.await(2);

        HotelRoomListResponse first = (HotelRoomListResponse) handler.received.get(0).obj;
        HotelRoomListResponse second = (HotelRoomListResponse) handler.received.get(1).obj;
        // Both answers come from the one preloaded response, so they share its trace id and
        // prices.
        assertEquals(first.traceLogId, second.traceLogId);
        assertEquals(price(first, 1003011).totalPriceAfterDiscount.priceValue, price(second, 1003011).totalPriceAfterDiscount.priceValue);
        // The two answers still hold distinct room objects.
        assertNotSame(first.roomList.get(0), second.roomList.get(0));
    }

    @Test
    public void photoUploadInfoAnswersForTheHotelOrItsRoom() throws Exception {
        Bus.register(new HotelDetailBusObject("hotel_detail"));
        // Both route calls return their results at once. Each responseBean is filled in later on
        // the main looper, which the loop below idles for up to 500 rounds of 10 ms.
        HotelSOTPResult<?> hotel = (HotelSOTPResult<?>) Bus.callData(RuntimeEnvironment.getApplication(),
                "hotel_detail/obtain_hotel_detail_activity", null, null, new Intent().putExtra("HotelId", 1001).putExtra("FromTag", 2), null);
        HotelSOTPResult<?> room = (HotelSOTPResult<?>) Bus.callData(RuntimeEnvironment.getApplication(),
                "hotel_detail/obtain_hotel_detail_activity", null, null, new Intent().putExtra("HotelId", 2001).putExtra("RoomId", 200102), null);
        for (int i = 0; i < 500 && (room.responseBean == null || hotel.responseBean == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        HotelPhotoUploadInfoResponse hotelAnswer = (HotelPhotoUploadInfoResponse) hotel.responseBean;
        assertEquals(List.of("外观", "大堂"), hotelAnswer.photoTypes);
        // The FromTag extra given with the hotel request comes back unchanged in the answer.
        assertEquals(2, hotelAnswer.fromTag);
        assertEquals("高级双床间", ((HotelPhotoUploadInfoResponse) room.responseBean).roomName);
    }

    @Test
    public void thePageShowsTheTravelTimeFromTheUsersPosition() throws Exception {
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.hotelId = 1001;
        request.checkInDate = LocalDate.now().plusDays(1).format(DAY);
        request.checkOutDate = LocalDate.now().plusDays(2).format(DAY);
        // The user's position is a GD coordinate, carried in the page request under EXTRA_KEY.
        request.position = new BasicCoordinate();
        request.position.coordinateEType = BasicCoordinateTypeEnum.GD;
        request.position.latitude = "31.230400";
        request.position.longitude = "121.473700";
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("ctrip.android.hotel", HotelDetailActivity.class.getName())
                .putExtra(HotelDetailPageRequest.EXTRA_KEY, request);
        HotelDetailPeaCockFragment page = DetailPages.page(Robolectric.buildActivity(HotelDetailActivity.class, intent).setup().get());
        // The travel text starts empty and is filled once the answer reaches the page. The loop
        // polls for it for at most 500 rounds of 10 ms.
        for (int i = 0; i < 500 && page.mDetailCacheBean.getTravelTotalTime().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // People's Square to the Bund: 1.9 km in a straight line, walked at 5 km/h.
        assertEquals("距您直线1.9公里，步行约23分钟", page.mDetailCacheBean.getTravelTotalTime());
    }

    @Test
    public void unknownHotelPastDateAndOtherRequestsAreErrors() {
        assertError(HotelServiceException.UNKNOWN_HOTEL, roomListRequest(9999, "20261217", "20261218", 1));
        // Check-in is the day before the fixed clock's day.
        assertError(HotelServiceException.PAST_DATE, roomListRequest(1001, "20261215", "20261217", 1));
        assertError(HotelServiceException.NOT_SUPPORTED, new CtripBusinessBean());
    }

    private void assertError(int code, CtripBusinessBean request) {
        try {
            service.answer(request, "");
            // The AssertionError is not a HotelServiceException, so it escapes the catch and fails
            // the test whenever the request is answered without an error.
            throw new AssertionError("no error");
        } catch (HotelServiceException e) {
            assertEquals(code, e.code);
        }
    }

    @Test
    public void favouriteTogglesPerHotelAndUser() throws Exception {
        HotelFavorOperateRequest add = new HotelFavorOperateRequest();
        add.hotelID = 1003;
        add.operateType = OperateTypeEnum.Add;
        // Favourite state lives in this test's HotelService instance, keyed by hotel and user.
        assertTrue(((HotelFavorOperateResponse) service.answer(add, "u1")).isCollected);
        HotelDetailSearchV2Request detail = new HotelDetailSearchV2Request();
        detail.hotelID = 1003;
        assertTrue(((HotelDetailSearchV2Response) service.answer(detail, "u1")).hotelStaticInfo.isCollectedHotel);
        // User "u2" never added hotel 1003, so the same detail request shows it as not collected.
        assertFalse(((HotelDetailSearchV2Response) service.answer(detail, "u2")).hotelStaticInfo.isCollectedHotel);
        add.operateType = OperateTypeEnum.Delete;
        // Delete on the same request object clears u1's favourite.
        assertFalse(((HotelFavorOperateResponse) service.answer(add, "u1")).isCollected);
    }
}
