/*
 * These tests send the requests the hotel detail page builds through the page's own builders and
 * senders, then read the hotel service's answers back through the page's cache bean or the
 * response models. The page helper fills a HotelDetailWrapper with a stay and with a detail answer
 * taken straight from a HotelService. Other requests go through DetailSearchService, the
 * segment-load sender or HotelDetailRequests. One MessageRecorder collects every reply, so each
 * send waits for exactly one new message and reads the newest. The coupon test switches the
 * signed-in user ID and clears it in a finally block so the other tests never inherit it.
 */
package ctrip.android.hotel.detail.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.MessageRecorder;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.contract.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.contract.HotelDetailBannerResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Request;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.HotelListSearchV2Response;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchResponse;
import ctrip.android.hotel.contract.HotelReceiveCouponCenterResponse;
import ctrip.android.hotel.contract.model.HotelCouponEntity;
import ctrip.android.hotel.contract.model.HotelDetailBannerModel;
import ctrip.android.hotel.detail.poi.HotelDetailRequests;
import ctrip.android.hotel.sender.segmentLoad.HotelSegmentLoadSender;
import ctrip.android.hotel.sender.segmentLoad.coupon.HotelGeneralCouponReceiveTask;
import ctrip.android.hotel.sender.service.business.list.HotelReceiveCouponCenterRequestWrapper;
import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.business.sotp.CtripServerManager;
import ctrip.android.hotel.contract.RecommendRoomListResponse;
import ctrip.android.hotel.contract.model.RecommendRoomItem;
import ctrip.android.hotel.contract.model.RecommendRoomModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Request;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Response;
import ctrip.android.hotel.contract.model.HotelNearbyFacilityInformation;
import ctrip.android.hotel.contract.model.CommentDetail;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.IMContentItem;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.hotelservice.HotelService;
import ctrip.business.map.CtripBaiduMapUtil;

/** The hotel service's answers to the requests the detail page builds, read back the way the page reads them. */
@RunWith(RobolectricTestRunner.class)
public class HotelServiceAnswersTest {

    /**
     * Shared by the send, receive and banner steps: each waits until received holds one more
     * message than before, so the requests must be answered one at a time.
     */
    private final MessageRecorder handler = new MessageRecorder();

    /** The page's cache bean for that hotel and stay, holding the service's detail answer. */
    private static HotelDetailWrapper page(int hotelId, String checkIn, String checkOut) throws Exception {
        HotelDetailWrapper wrapper = new HotelDetailWrapper();
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.hotelId = hotelId;
        request.checkInDate = checkIn;
        request.checkOutDate = checkOut;
        wrapper.setHotelDetailPageRequest(request);
        HotelDetailSearchV2Request detail = new HotelDetailSearchV2Request();
        detail.hotelID = hotelId;
        // The detail answer comes straight from a HotelService on the system clock, not through a
        // sender. The wrapper holds it as the detail response that its request builders and
        // getters read afterwards; the city test, for one, changes its brandID through
        // getDetailResponse.
        wrapper.setHotelDetailResponse((HotelDetailSearchV2Response) new HotelService(Clock.systemDefaultZone()).answer(detail, ""));
        return wrapper;
    }

    /** Sends the request through the page's sender and returns the answer its handler gets. */
    private CtripBusinessBean send(CtripBusinessBean request) throws InterruptedException {
        // Message what 1 marks a page-sender answer.
        DetailSearchService.getInstance().sendRequest(request, handler.obtainMessage(1), "");
        // The target is one past the count read after the send, so the helper returns only once
        // the new answer has arrived.
        handler.await(handler.received.size() + 1);
        // The answer bean rides in the newest message's obj.
        return (CtripBusinessBean) handler.received.get(handler.received.size() - 1).obj;
    }

    @Test
    public void commentsScoreAndLabelsReachTheCommentModule() throws Exception {
        HotelDetailWrapper wrapper = page(1001, "20270110", "20270112");
        // The answer is stored back on the wrapper because getCommentItems,
        // getConfigSettingInfoModel and the label getter all read the comment answer from there.
        wrapper.setCommentGroupSearchResponse((HotelCommentGroupSearchResponse) send(wrapper.getHotelCommentRequest()));

        List<String> comments = new ArrayList<>();
        for (CommentDetail detail : wrapper.getCommentItems()) {
            // One entry per comment, as id, nickname and content, so both the order and each field
            // are checked.
            comments.add(detail.commentId + " " + detail.nickName + ": " + detail.content);
        }
        assertEquals(List.of("1 旅行家小王: 江景无敌，早餐丰富，服务周到。", "2 M***1: 位置方便，房间干净，隔音一般。"), comments);
        // The average score and its level word come through the config setting model, not from the
        // comment list.
        assertEquals("4.8", wrapper.getConfigSettingInfoModel().commentAvgPoint.custPoint);
        assertEquals("超棒", wrapper.getConfigSettingInfoModel().commentLevel);
        // The negative label (type 2) is left out; the three shown go by count.
        List<String> labels = new ArrayList<>();
        for (HotelBasicItemSetting label : wrapper.getHotelExposeCommentLabels()) {
            labels.add(label.itemName + "(" + label.itemValue + ")");
        }
        assertEquals(List.of("江景好(326)", "早餐丰富(201)", "服务周到(187)"), labels);
    }

    @Test
    public void questionsAndTheHotelsReplyRateAndTime() throws Exception {
        // Hotel 1001 answered two of its three questions, in 8 and 15 minutes.
        HotelQuestionAndAnswerInfoServiceSearchResponse qa = (HotelQuestionAndAnswerInfoServiceSearchResponse)
                send(page(1001, "20270110", "20270112").getHotelQARequest());
        // 200 is the result code the answer carries on success.
        assertEquals(200, qa.result);
        assertEquals(Integer.valueOf(3), qa.tabBasicInfo.questionNum);
        assertEquals("酒店有停车场吗？", qa.tabBasicInfo.serviceExtendInfoList.get(0).hotelAQInfo);
        assertEquals(2, qa.tabBasicInfo.serviceExtendInfoList.get(0).answerNum);
        // Two of three questions answered gives 2/3 = 66.7%, shown as 67%.
        assertEquals("酒店回复率67%", qa.replyRateMessage);
        IMContentItem rate = qa.hotelServiceInfo.contentList.get(0);
        IMContentItem time = qa.hotelServiceInfo.contentList.get(1);
        // Content, subContent, level and rank are joined into one string, so a single assert
        // checks all four fields of the rate item.
        assertEquals("67%中2", rate.content + rate.subContent + rate.contentLevel + rate.contentRank);
        // The average of 8 and 15 minutes is 11.5, which the answer shows as 12.
        assertEquals("12分钟中2", time.content + time.subContent + time.contentLevel + time.contentRank);
        // Hotel 1002 answered both, within 4 and 6 minutes.
        qa = (HotelQuestionAndAnswerInfoServiceSearchResponse) send(page(1002, "20270110", "20270112").getHotelQARequest());
        // Content holds only the number here, so the check appends the percent sign itself: 2/2
        // answered gives 100.
        assertEquals("100%高3", qa.hotelServiceInfo.contentList.get(0).content + "%" + qa.hotelServiceInfo.contentList.get(0).contentLevel + qa.hotelServiceInfo.contentList.get(0).contentRank);
        // (4 + 6) / 2 = 5 minutes, rated 快.
        assertEquals("5快3", qa.hotelServiceInfo.contentList.get(1).content + qa.hotelServiceInfo.contentList.get(1).contentLevel + qa.hotelServiceInfo.contentList.get(1).contentRank);
    }

    @Test
    public void nearbyPlacesOfTheAskedKindWithTheirDistanceFromTheHotel() throws Exception {
        // The food module's request: the hotel's two restaurants, better rated first.
        NearbyFacilitySearchV2Response food = (NearbyFacilitySearchV2Response)
                send(page(1001, "20270110", "20270112").getHotelDetailAroundEntertainmentRequest(1, 0));
        List<String> places = new ArrayList<>();
        for (HotelNearbyFacilityInformation place : food.facilityList) {
            places.add(place.name + " " + place.distance + " " + place.flag + " " + place.rating);
        }
        assertEquals(List.of("老正兴菜馆 直线860米 1 4.4", "外滩小笼馆 直线230米 1 4.2"), places);
        assertEquals(2, food.maxFacilityCount);
        // All four tabs come back even though only the food kind was asked for.
        assertEquals(4, food.facilityTabList.size());
        assertEquals(15000, food.facilityList.get(0).pOIprice.price.priceValue);
        // The map's first load: every kind (each also flagged 65536), nearest first, in BD09.
        NearbyFacilitySearchV2Request all = page(1001, "20270110", "20270112").getHotelDetailAroundEntertainmentRequest(65536, 0);
        // Sort order and map type are set on the built request before sending, as the map's first
        // load needs them.
        all.orderBy = "distance";
        all.mapType = 4;
        NearbyFacilitySearchV2Response map = (NearbyFacilitySearchV2Response) send(all);
        places.clear();
        for (HotelNearbyFacilityInformation place : map.facilityList) {
            places.add(place.name + " " + place.distance + " " + place.flag);
        }
        assertEquals(List.of("外滩观景平台 直线170米 65552", "外滩小笼馆 直线230米 65537", "南京东路地铁站 直线610米 65664",
                "老正兴菜馆 直线860米 65537", "南京路步行街 直线1.1公里 65538", "豫园 直线1.5公里 65552"), places);
        // The expected coordinates come from converting the GCJ-02 point with the app's own map
        // util; latitude and longitude must match it within 1e-6 degrees.
        double[] bd = CtripBaiduMapUtil.gcj02ToBd09(31.2399, 121.4919);
        assertEquals(bd[0], Double.parseDouble(map.facilityList.get(0).latitude), 1e-6);
        assertEquals(bd[1], Double.parseDouble(map.facilityList.get(0).longitude), 1e-6);
    }

    /**
     * Lists each answered hotel as id, distance remark and display price; hotelInfoList holds
     * plain Objects, so each is cast to WiseHotelInfoViewModel.
     */
    private static List<String> hotels(HotelListSearchV2Response response) {
        List<String> hotels = new ArrayList<>();
        for (Object o : response.hotelInfoList) {
            WiseHotelInfoViewModel hotel = (WiseHotelInfoViewModel) o;
            // the distance as the map's and the page's rows show it
            hotels.add(hotel.hotelBasicInfo.hotelID + " " + HotelDetailViewUtils.getDistanceRemark(hotel) + " " + hotel.avgPriceValueForDisplay);
        }
        return hotels;
    }

    @Test
    public void nearbyHotelsOfTheCityAndOfTheBrandNearestFirst() throws Exception {
        // Hotel 1001 is the asking hotel and never shows in its own around-hotel lists.
        HotelDetailWrapper wrapper = page(1001, "20270110", "20270112");
        // Same type: the other hotels of Shanghai, nearest first, with their cheapest night.
        assertEquals(List.of("1005 距酒店直线1.2公里 998", "1004 距酒店直线1.6公里 458"),
                hotels((HotelListSearchV2Response) send(wrapper.getAroundHotelListRequest(wrapper.getSameTypeTag()))));
        // Asked before the detail answer names the city: the asking hotel's city.
        HotelListSearchV2Request early = wrapper.getAroundHotelListRequest(wrapper.getSameTypeTag());
        // A city ID of 0 stands for a request built before the detail answer gave a city.
        early.searchSetting.cityID = 0;
        assertEquals(List.of("1005 距酒店直线1.2公里 998", "1004 距酒店直线1.6公里 458"), hotels((HotelListSearchV2Response) send(early)));
        // Same brand (501, as the detail answer's brandID would give it): only the brand's other hotel in Shanghai.
        wrapper.getDetailResponse().hotelBasicInfo.brandID = 501;
        HotelListSearchV2Response brand = (HotelListSearchV2Response) send(wrapper.getAroundHotelListRequest(wrapper.getSameBrandTag()));
        assertEquals(List.of("1004 距酒店直线1.6公里 458"), hotels(brand));
        assertEquals(501, ((WiseHotelInfoViewModel) brand.hotelInfoList.get(0)).hotelBasicInfo.brandID);
        // The ranking list: its top hotels first, in their order, then the city's best scored.
        HotelListSearchV2Request ranking = wrapper.getHotelBrightSpotListRequest();
        // topHotels is a comma-separated id list; those hotels lead in the given order.
        ranking.topHotels = "1005,1002";
        // Ranking rows have no distance remark, hence the double space. Here 1001 itself is listed
        // among the best scored.
        assertEquals(List.of("1005  998", "1002  488", "1001  688", "1004  458"), hotels((HotelListSearchV2Response) send(ranking)));
    }

    @Test
    public void splitStayPairsTwoPlansAtTheCheapestSplitNight() throws Exception {
        // Friday to Monday at 1002: the cheapest pair of two plans of one base room is Friday in
        // 1002011 (458) and Saturday-Sunday in 1002012 (418 + 488), 40 more than the whole stay in 1002012.
        HotelListSearchV2Request request = page(1002, "20270108", "20270111").getRoomRecommendHotelSearchRequest();
        RecommendRoomListResponse offer = (RecommendRoomListResponse) send(request);
        List<String> parts = new ArrayList<>();
        for (RecommendRoomItem item : offer.recommendRoomList) {
            // Each part carries its own dates, room, price after discount with tax, and its own
            // room list, whose first room must be the part's room.
            parts.add(item.checkInDate + "-" + item.checkOutDate + " " + item.roomID + " " + item.totalPriceAfterDiscountIncludeTax
                    + " " + item.hotelRoomListResponse.roomList.get(0).roomID);
        }
        // The split costs 458 + 906 = 1364; the whole stay in 1002012 costs 1324.
        assertEquals(List.of("20270108-20270109 1002011 458 1002011", "20270109-20270111 1002012 906 1002012"), parts);
        // diffPrice is the whole stay's price minus the split's, 1324 − 1364 = −40, so a dearer
        // split is negative.
        assertEquals(-40, offer.diffPrice);
        // The first model is the pair within one base room; the second mixes base rooms.
        assertTrue(offer.recomRoomModelList.get(0).sameBaseRoomFlag);
        // The pair of two base rooms: Friday in the twin room (498), then 1002012.
        RecommendRoomModel twoRooms = offer.recomRoomModelList.get(1);
        assertFalse(twoRooms.sameBaseRoomFlag);
        assertEquals(1002021, twoRooms.recommendRoomList.get(0).roomID);
        assertEquals(1002012, twoRooms.recommendRoomList.get(1).roomID);
        // The twin room is sold out on the 31st: in a pair it can only take the 30th.
        HotelService december = new HotelService(Clock.fixed(Instant.parse("2026-12-16T02:00:00Z"), ZoneId.of("Asia/Shanghai")));
        // Answered directly rather than through a sender, so it can use the service built with the
        // fixed clock.
        twoRooms = ((RecommendRoomListResponse) december.answer(
                page(1002, "20261230", "20270101").getRoomRecommendHotelSearchRequest(), "")).recomRoomModelList.get(1);
        // With the twin room only free on the 30th, it takes the first night and 1002012 takes the
        // 31st.
        assertEquals(List.of(1002021, 1002012), List.of(twoRooms.recommendRoomList.get(0).roomID, twoRooms.recommendRoomList.get(1).roomID));
    }

    /** The coupon center's answer for the signed-in user, asked as the page's request builder asks. */
    private HotelReceiveCouponCenterResponse coupons(int hotelId) throws InterruptedException {
        // The true flag goes to the wrapper as the page's builder passes it; the check-in and
        // check-out dates match the page's stay.
        HotelReceiveCouponCenterRequestWrapper center = new HotelReceiveCouponCenterRequestWrapper(true);
        center.setMasterHotelId(hotelId);
        center.setCheckInDate("20270110");
        center.setCheckOutDate("20270112");
        return (HotelReceiveCouponCenterResponse) send(center.buildRequest());
    }

    /** Sends the coupon dialog's receive task as the dialog does and returns it once answered. */
    private HotelGeneralCouponReceiveTask receive(int strategyId) throws InterruptedException {
        // The task keeps the outcome: success flag, description, coupon code and result message
        // are read from it once answered.
        HotelGeneralCouponReceiveTask task = new HotelGeneralCouponReceiveTask(strategyId);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                HotelSegmentLoadSender.getInstance().sendSingleTask(task));
        // Only a success callback posts message 2, which the wait below counts as the answer.
        builder.addServerInterface(new BaseServerInterface() {
            @Override
            public void bussinessSuccess(String token, ResponseModel response, boolean fromCache) {
                handler.sendEmptyMessage(2);
            }
        });
        CtripServerManager.getTargetNow(builder.create(), null, null);
        handler.await(handler.received.size() + 1);
        return task;
    }

    @Test
    public void aReceivedCouponIsTheSignedInUsersOnly() throws Exception {
        // Received coupons are kept per user ID, so a fixed ID is set first and cleared in the
        // finally block.
        CtripLoginManager.setUserID("coupon-guest");
        try {
            HotelReceiveCouponCenterResponse before = coupons(1001);
            assertEquals(List.of(900101, 900102), List.of(before.hotelCouponsFlow.hotelCouponList.get(0).couponStrategyId,
                    before.hotelCouponsFlow.hotelCouponList.get(1).couponStrategyId));
            // State 0 means not yet received; the next coupon-center answer shows state 1 once
            // received.
            assertEquals(0, before.hotelCouponsFlow.hotelCouponList.get(0).state);
            assertEquals("满300可用", before.hotelCouponsFlow.hotelCouponList.get(0).deductionList.get(0).startAmountText);

            HotelGeneralCouponReceiveTask task = receive(900101);
            assertTrue(task.isReceivedSucess());
            assertEquals("预订本酒店满300元减50元", task.getCouponDesc());
            HotelCouponEntity received = coupons(1001).hotelCouponsFlow.hotelCouponList.get(0);
            assertEquals(1, received.state);
            // The coupon code the task got is the one the coupon center now lists for that
            // strategy.
            assertEquals(task.getCouponCode(), received.couponCode);
            assertEquals("领取", coupons(1001).hotelCouponsFlow.btnText); // the 9折 coupon is still to receive
            // The same strategy cannot be received twice by one user.
            assertFalse(receive(900101).isReceivedSucess()); // once a user
            // The banner request carries the page's coupon flow; its banner shows the same coupons, as received now.
            HotelDetailWrapper wrapper = page(1001, "20270110", "20270112");
            // The wrapper carries the answer from before the receive, where 900101 still has state
            // 0.
            wrapper.setCouponReceiveResponse(before);
            HotelDetailRequests.getInstance().requestHotelDetailBanner(wrapper, handler.obtainMessage(3), null);
            handler.await(handler.received.size() + 1);
            HotelDetailBannerModel banner = ((HotelDetailBannerResponse) handler.received.get(handler.received.size() - 1).obj).detailBannerModels.get(0);
            List<HotelCouponEntity> shown = banner.detailBannerFloating.detailBannerEntity.get(0).hotelCouponsFlow.hotelCouponList;
            assertEquals(List.of(900101, 900102), List.of(shown.get(0).couponStrategyId, shown.get(1).couponStrategyId));
            // The banner shows 900101 as received even though the carried flow says otherwise, so
            // its states reflect the service's current record.
            assertEquals(List.of(1, 0), List.of(shown.get(0).state, shown.get(1).state));

            CtripLoginManager.setUserID("other-guest");
            // Another user still sees 900101 as not received.
            assertEquals(0, coupons(1001).hotelCouponsFlow.hotelCouponList.get(0).state);
            // An empty user ID counts as signed out, and receiving is refused with a prompt to
            // sign in.
            CtripLoginManager.setUserID("");
            assertEquals("请先登录", receive(900102).fetchResultMessage());
        } finally {
            CtripLoginManager.setUserID("");
        }
    }
}
