package ctrip.android.hotel.detail.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.MessageRecorder;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.contract.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Request;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchResponse;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Request;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Response;
import ctrip.android.hotel.contract.model.HotelNearbyFacilityInformation;
import ctrip.android.hotel.contract.model.CommentDetail;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.IMContentItem;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.hotelservice.HotelService;
import ctrip.business.map.CtripBaiduMapUtil;

/** The hotel service's answers to the requests the detail page builds, read back the way the page reads them. */
@RunWith(RobolectricTestRunner.class)
public class HotelServiceAnswersTest {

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
        wrapper.setHotelDetailResponse((HotelDetailSearchV2Response) new HotelService(Clock.systemDefaultZone()).answer(detail, ""));
        return wrapper;
    }

    /** Sends the request through the page's sender and returns the answer its handler gets. */
    private CtripBusinessBean send(CtripBusinessBean request) throws InterruptedException {
        DetailSearchService.getInstance().sendRequest(request, handler.obtainMessage(1), "");
        handler.await(handler.received.size() + 1);
        return (CtripBusinessBean) handler.received.get(handler.received.size() - 1).obj;
    }

    @Test
    public void commentsScoreAndLabelsReachTheCommentModule() throws Exception {
        HotelDetailWrapper wrapper = page(1001, "20270110", "20270112");
        wrapper.setCommentGroupSearchResponse((HotelCommentGroupSearchResponse) send(wrapper.getHotelCommentRequest()));

        List<String> comments = new ArrayList<>();
        for (CommentDetail detail : wrapper.getCommentItems()) {
            comments.add(detail.commentId + " " + detail.nickName + ": " + detail.content);
        }
        assertEquals(List.of("1 旅行家小王: 江景无敌，早餐丰富，服务周到。", "2 M***1: 位置方便，房间干净，隔音一般。"), comments);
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
        assertEquals(200, qa.result);
        assertEquals(Integer.valueOf(3), qa.tabBasicInfo.questionNum);
        assertEquals("酒店有停车场吗？", qa.tabBasicInfo.serviceExtendInfoList.get(0).hotelAQInfo);
        assertEquals(2, qa.tabBasicInfo.serviceExtendInfoList.get(0).answerNum);
        assertEquals("酒店回复率67%", qa.replyRateMessage);
        IMContentItem rate = qa.hotelServiceInfo.contentList.get(0);
        IMContentItem time = qa.hotelServiceInfo.contentList.get(1);
        assertEquals("67%中2", rate.content + rate.subContent + rate.contentLevel + rate.contentRank);
        assertEquals("12分钟中2", time.content + time.subContent + time.contentLevel + time.contentRank);
        // Hotel 1002 answered both, within 4 and 6 minutes.
        qa = (HotelQuestionAndAnswerInfoServiceSearchResponse) send(page(1002, "20270110", "20270112").getHotelQARequest());
        assertEquals("100%高3", qa.hotelServiceInfo.contentList.get(0).content + "%" + qa.hotelServiceInfo.contentList.get(0).contentLevel + qa.hotelServiceInfo.contentList.get(0).contentRank);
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
        assertEquals(4, food.facilityTabList.size());
        assertEquals(15000, food.facilityList.get(0).pOIprice.price.priceValue);
        // The map's first load: every kind (each also flagged 65536), nearest first, in BD09.
        NearbyFacilitySearchV2Request all = page(1001, "20270110", "20270112").getHotelDetailAroundEntertainmentRequest(65536, 0);
        all.orderBy = "distance";
        all.mapType = 4;
        NearbyFacilitySearchV2Response map = (NearbyFacilitySearchV2Response) send(all);
        places.clear();
        for (HotelNearbyFacilityInformation place : map.facilityList) {
            places.add(place.name + " " + place.distance + " " + place.flag);
        }
        assertEquals(List.of("外滩观景平台 直线170米 65552", "外滩小笼馆 直线230米 65537", "南京东路地铁站 直线610米 65664",
                "老正兴菜馆 直线860米 65537", "南京路步行街 直线1.1公里 65538", "豫园 直线1.5公里 65552"), places);
        double[] bd = CtripBaiduMapUtil.gcj02ToBd09(31.2399, 121.4919);
        assertEquals(bd[0], Double.parseDouble(map.facilityList.get(0).latitude), 1e-6);
        assertEquals(bd[1], Double.parseDouble(map.facilityList.get(0).longitude), 1e-6);
    }
}
