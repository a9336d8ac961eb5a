/*
 * Robolectric tests that drive the Flutter hotel detail page through the native bridge. Tests open
 * a page through the bus object's jump job, read the pageToken from the started page's URI and
 * send onPageStart. They then call HotelDetail plugin methods through CTFlutterBridgeChannel with
 * that token and parse the String answers with fastjson. The token also keys the page's
 * HotelDetailWrapper in the Session, which some tests read or change directly. Side effects are
 * checked through the activities the host activity starts, the fragments it adds, or stored config
 * set with HotelDBUtils and reset in finally blocks.
 */
package ctrip.android.hotel.detail.flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.GetMallProductInfosByGroupResponse;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.contract.model.MallProductInfo;
import ctrip.android.hotel.contract.model.MallProductsWithGroup;
import ctrip.android.hotel.detail.flutter.FlutterHost;
import ctrip.android.hotel.detail.view.fragment.HotelPolicyFragment;
import ctrip.android.hotel.detail.view.roomdialog.HotelDetailRoomDialogActivity;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelDetailMapInitConfig;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareModel;
import ctrip.android.flutter.callnative.CTFlutterBridgeChannel;
import io.flutter.embedding.engine.FlutterEngine;

/** The Flutter detail page, opened through the bus object, gets its data from the detail plugin. */
@RunWith(RobolectricTestRunner.class)
public class DetailPageBridgeTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * FlutterHost, with a fresh TripFlutterActivity and a fresh bus registration.
     */
    private final FlutterHost host = new FlutterHost();

    /**
     * The data calls in these tests come after this start; the presale test spells out the same
     * two steps by hand. The answer to onPageStart is not checked.
     */
    private String startPage(int hotelId) throws Exception {
        String token = host.openDetailPage(hotelId);
        host.call("HotelDetail", "onPageStart", token, "{}");
        return token;
    }

    /**
     * Fails the test on any error reply and expects the answer to be JSON object text; a
     * non-String answer fails here with a ClassCastException.
     */
    private JSONObject call(String token, String method, String args) throws Exception {
        FlutterHost.Reply reply = host.call("HotelDetail", method, token, args);
        assertNull(reply.error);
        return JSON.parseObject((String) reply.value);
    }

    /**
     * Picks the first plan of the first room and returns its price block. A list with no rooms or
     * no plans makes the fastjson lookups fail here.
     */
    private static JSONObject firstPrice(JSONArray rooms) {
        return rooms.getJSONObject(0).getJSONArray("subRooms").getJSONObject(0)
                .getJSONObject("priceModule").getJSONObject("roomPriceInfo");
    }

    /**
     * Goes through host.call instead of call() because the answer is a JSON array, not an object;
     * no error check is made here.
     */
    private JSONArray rooms(String token) throws Exception {
        return JSON.parseArray((String) host.call("HotelDetail", "getRoomListData", token, "{}").value);
    }

    /**
     * The stay runs from MONDAY to MONDAY plus two days, so the total is 688 × 2 nights = 1376.
     */
    @Test
    public void roomListDataIsTheHotelsRoomsPricedForTheStay() throws Exception {
        JSONArray rooms = rooms(startPage(1001));
        assertEquals(3, rooms.size());
        JSONObject king = rooms.getJSONObject(0);
        assertEquals("高级大床房", king.getJSONObject("roomNameInfo").getString("roomName"));
        assertEquals(2, king.getJSONArray("subRooms").size());
        JSONObject price = firstPrice(rooms);
        assertEquals("688", price.getString("roomPriceText"));
        assertEquals("总价¥1376", price.getJSONObject("priceFloatSummaryViewModel").getString("allCheckNightTotalPrice"));
        // The image URL and the image count are joined with "|" so that one assertion checks both;
        // the count must be 1.
        assertEquals("https://pic.example.com/hotel/1001/room_king.jpg|1", king.getString("roomImgUrl") + "|" + king.getIntValue("imgCount"));
    }

    /**
     * These figures fit a tax per night added to the room price: (880 + 88) × 2 nights = 1936.
     */
    @Test
    public void hotelAbroadShowsTheTaxOnTopOfThePrice() throws Exception {
        JSONArray rooms = rooms(startPage(2001));
        assertEquals("https://pic.example.com/hotel/2001/room_double.jpg", rooms.getJSONObject(0).getString("roomImgUrl"));
        JSONObject summary = firstPrice(rooms).getJSONObject("priceFloatSummaryViewModel");
        assertEquals("880", summary.getString("roomPrice"));
        assertEquals("88", summary.getString("taxFeeAddInDisplayPrice"));
        assertEquals("含税总价¥1936", summary.getString("allCheckNightTotalPriceIncludeTax"));
    }

    @Test
    public void roomQuantityPricesTheListAndBelowOneKeepsTheChosenOne() throws Exception {
        String token = startPage(1001);
        assertEquals(2, call(token, "actionForCheckDateQuantity", "{\"quantity\":2}").getIntValue("quantity"));
        // An answer of 2 to a request for 0 shows that a quantity below one leaves the earlier
        // choice in place.
        assertEquals(2, call(token, "actionForCheckDateQuantity", "{\"quantity\":0}").getIntValue("quantity"));
        // Two rooms priced for the stay: 688 × 2 nights × 2 rooms = 2752.
        assertEquals("总价¥2752", firstPrice(rooms(token)).getJSONObject("priceFloatSummaryViewModel").getString("allCheckNightTotalPrice"));
    }

    @Test
    public void poiInfoAndFilterPanelComeFromTheDetailAnswer() throws Exception {
        String token = startPage(1001);
        JSONObject poi = call(token, "getHotelPOIInfo", "{}");
        assertEquals("上海市黄浦区中山东一路18号", poi.getString("address"));
        // The latitude is compared as text with six decimals, so the formatting of the number is
        // part of the check.
        assertEquals("31.240580", poi.getJSONArray("coordinates").getJSONObject(0).getString("latitude"));
        JSONObject filter = call(token, "getFilterData", "{}");
        assertFalse(filter.getBooleanValue("hasFilter"));
        assertEquals(2, filter.getIntValue("adultNum"));
    }

    @Test
    public void filterPanelListsTheRoomAnswersFiltersAndAChoiceNarrowsTheRooms() throws Exception {
        String token = startPage(1001);
        // Before any filter, the first room has two plans; after the choice below it has one.
        assertEquals(2, rooms(token).getJSONObject(0).getJSONArray("subRooms").size());
        JSONArray filters = call(token, "actionForShowFilterDialog", "{}").getJSONArray("filterItems");
        assertEquals(8, filters.size());
        assertEquals("免费取消", filters.getJSONObject(7).getString("title"));
        // The answer is a room array, so host.call is used instead of call().
        JSONArray narrowed = JSON.parseArray((String) host.call("HotelDetail", "actionForDetailFilter", token, "{\"filterId\":\"23|10\"}").value);
        assertEquals(1, narrowed.getJSONObject(0).getJSONArray("subRooms").size());
        assertTrue(call(token, "getFilterData", "{}").getBooleanValue("hasFilter"));
        // A hotel the service does not know still gets an answer, without filters.
        assertEquals(0, call(startPage(9999), "getFilterData", "{}").getJSONArray("filterItems").size());
    }

    @Test
    public void aFilterTakenOffBeforeTheNarrowedListArrivesGetsTheWholeList() throws Exception {
        String token = startPage(1001);
        // The room list is loaded before the filter taps.
        rooms(token);
        // The first tap's list is still on its way when the second tap comes.
        CTFlutterBridgeChannel.INSTANCE().invoke("HotelDetail", "actionForDetailFilter", host.activity, new FlutterEngine(),
                new org.json.JSONObject("{\"filterId\":\"23|10\",\"isSelected\":true}").put("pageToken", token), new FlutterHost.Reply());
        JSONArray rooms = JSON.parseArray((String) host.call("HotelDetail", "actionForDetailFilter", token, "{\"filterId\":\"23|10\",\"isSelected\":false}").value);
        // Two plans means the later tap, which takes the filter off, decides the list, even though
        // the narrowing tap was sent first.
        assertEquals(2, rooms.getJSONObject(0).getJSONArray("subRooms").size());
    }

    @Test
    public void bottomBarTakesTheDetailAndTheRoomsAndThePageAppears() throws Exception {
        String token = startPage(1001);
        rooms(token);
        // onPageDidAppear is only checked for the absence of an error; the bar read after it must
        // name the opened hotel and report rooms that are neither empty nor all full.
        assertNull(host.call("HotelDetail", "onPageDidAppear", token, "{}").error);
        JSONObject bar = call(token, "getBottomBarData", "{}");
        assertEquals(1001, bar.getIntValue("hotelMasterId"));
        assertFalse(bar.getBooleanValue("emptyRooms"));
        assertFalse(bar.getBooleanValue("roomAllFull"));
    }

    /** The bar's favourite state once the service has answered the tap (polled for up to 3 s). */
    private boolean collectedAfterTap(String token, boolean expected) throws Exception {
        // The tap's own answer is the new state. The loop then polls the bar every 10 ms, up to
        // 300 times, until collectedHotel matches. Starting from !expected makes the loop read the
        // bar at least once. A returned value that differs from expected means the service did not
        // answer in time.
        assertEquals(expected, host.call("HotelDetail", "actionForHeaderFavouriteClick", token, "{}").value);
        boolean collected = !expected;
        for (int i = 0; i < 300 && collected != expected; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            collected = call(token, "getBottomBarData", "{}").getBooleanValue("collectedHotel");
        }
        return collected;
    }

    @Test
    public void favouriteTapIsKeptByTheServiceForTheNextPage() throws Exception {
        String token = startPage(1001);
        rooms(token);
        assertTrue(collectedAfterTap(token, true));
        // A second page for the same hotel reads the favourite back from the service. Tapping
        // again on that page must turn it off.
        String next = startPage(1001);
        rooms(next);
        assertTrue(call(next, "getBottomBarData", "{}").getBooleanValue("collectedHotel"));
        assertFalse(collectedAfterTap(next, false));
    }

    @Test
    public void favouritesPageDeleteIsKeptByTheServiceForTheDetailPage() throws Exception {
        String token = startPage(1002);
        rooms(token);
        assertTrue(collectedAfterTap(token, true));
        // The favourites plugin is called with its own token and the hotel id in the arguments;
        // only the absence of an error is checked.
        assertNull(host.call("HotelFavorite", "actionForDeleteHotel", "fav", "{\"hotelId\":1002}").error);
        String next = startPage(1002);
        rooms(next);
        assertFalse(call(next, "getBottomBarData", "{}").getBooleanValue("collectedHotel"));
        // Deleting a hotel that was never a favourite comes back as an error message, not as a
        // success.
        assertEquals("delete favourite failed", host.call("HotelFavorite", "actionForDeleteHotel", "fav", "{\"hotelId\":9999}").error);
    }

    @Test
    public void mapTapOpensTheMapOfTheHotelForTheStay() throws Exception {
        String token = startPage(1001);
        // The basic detail is requested before the map tap, as in the phone test. The started
        // intent must carry a serialized HotelDetailMapInitConfig for this hotel and this stay.
        call(token, "getHotelDetailBasic", "{}");
        host.call("HotelDetail", "actionForBasicMapClick", token, "{}");
        HotelDetailMapInitConfig map = (HotelDetailMapInitConfig) shadowOf(host.activity).getNextStartedActivity()
                .getSerializableExtra("HotelDetailMapInitConfig");
        assertEquals(1001, map.getHotelId());
        assertEquals("上海市黄浦区中山东一路18号", map.getHotelAddress());
        assertEquals(FlutterHost.day(FlutterHost.MONDAY), map.getCheckInDate());
    }

    @Test
    public void allPoliciesOpenThePolicyPageOverTheFlutterPage() throws Exception {
        String token = startPage(1001);
        host.call("HotelDetail", "actionForViewAllHotelPolicies", token, "{}");
        // The policy fragment must sit in the host activity's android.R.id.content container,
        // which places it over the Flutter page; isAdded shows that the transaction has been
        // committed.
        Fragment page = ((FragmentActivity) host.activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(page instanceof HotelPolicyFragment);
        assertTrue(page.isAdded());
    }

    @Test
    public void askTheHotelOpensTheChatOfTheHotel() throws Exception {
        String token = startPage(2001);
        rooms(token);
        host.call("HotelDetail", "actionForAskHotelOwner", token, "{}");
        android.net.Uri chat = host.openedPage();
        // Hotel 2001 gets bu IEBK, while hotels 1001 and 1002 in the next test get EBK.
        assertEquals("IEBK", chat.getQueryParameter("bu"));
        assertEquals("2001", chat.getQueryParameter("hotelId"));
    }

    @Test
    public void redOpOpensTheChatOfTheHotelAndNothingWithoutAToken() throws Exception {
        for (String hotel : new String[]{"1001", "1002"}) {
            String token = startPage(Integer.parseInt(hotel));
            rooms(token);
            host.call("HotelDetail", "actionForRedOpClick", token, "{}");
            android.net.Uri chat = host.openedPage();
            // Joining bu and hotelId with "|" lets one assertion check both query parameters.
            assertEquals("EBK|" + hotel, chat.getQueryParameter("bu") + "|" + chat.getQueryParameter("hotelId"));
        }
        host.call("HotelDetail", "actionForRedOpClick", "", "{}");
        // Robolectric's getNextStartedActivity takes each started intent off its queue. A null
        // here therefore means the tap with an empty token started nothing new.
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }

    @Test
    public void secondAndThirdScreensCarryTheFacilitiesPoliciesAndQuestions() throws Exception {
        String token = startPage(1001);
        JSONObject second = call(token, "loadSecondScreenData", "{}");
        assertEquals("免费WiFi", second.getJSONObject("facility").getJSONArray("facilityTags").getJSONObject(0).getString("title"));
        assertEquals("不接受18岁以下客人单独入住；不可加床", second.getJSONObject("policies").getString("childPolicyContent"));
        JSONObject questions = call(token, "loadThirdScreenData", "{}").getJSONObject("questionAndAnswer").getJSONObject("hotelDetailQAByEveryOne");
        // The answer reports three questions in all; the first listed one is checked by text.
        assertEquals(3, questions.getIntValue("questionNum"));
        assertEquals("酒店有停车场吗？", questions.getJSONArray("serviceExtendInfoList").getJSONObject(0).getString("hotelAQInfo"));
        // 问答's "see all" hands its address back and the hotel's Q&A page opens; without the page's token nothing opens
        for (String hotel : new String[]{"1001", "2001"}) {
            token = startPage(Integer.parseInt(hotel));
            // The "see all" address is taken from the page's own answer and sent back unchanged,
            // so the test does not rely on a hand-written address matching the data.
            String all = call(token, "loadThirdScreenData", "{}").getJSONObject("questionAndAnswer").getJSONObject("hotelDetailQAByEveryOne").getString("jumpUrl");
            host.call("HotelDetail", "actionForHandleQuestionAnswer", token, "{\"jumpUrl\":\"" + all + "\"}");
            assertEquals("https://m.hotel.example.com/detail/qa?hotelid=" + hotel, host.openedPage().toString());
        }
        host.call("HotelDetail", "actionForHandleQuestionAnswer", "", "{\"jumpUrl\":\"https://m.hotel.example.com/detail/qa?hotelid=1001\"}");
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }

    @Test
    public void thirdScreenCarriesTheHotelsFeaturedComment() throws Exception {
        JSONObject comment = call(startPage(1001), "loadThirdScreenData", "{}").getJSONObject("comment");
        assertEquals("旅行家小王: 江景无敌，早餐丰富，服务周到。", comment.getJSONObject("userInfo").getString("nickName") + ": " + comment.getString("content"));
        // showCommentNum is the hotel's total comment count, 3256, and does not depend on the one
        // featured comment.
        assertEquals(3256, comment.getJSONObject("commentRating").getIntValue("showCommentNum"));
        assertEquals("江景好", comment.getJSONArray("commentTagList").getJSONObject(0).getString("name"));
        comment = call(startPage(1002), "loadThirdScreenData", "{}").getJSONObject("comment");
        // Hotel 1002 has its own featured comment, which shows the comment is picked per hotel.
        assertEquals("离地铁很近，早餐种类一般。", comment.getString("content"));
        assertEquals(2, comment.getJSONArray("commentTagList").size()); // the bad label 早餐一般 is no tag
    }

    @Test
    public void fireflyRecommendsTheNearestHotelOfTheCityWithACashCoupon() throws Exception {
        JSONObject firefly = call(startPage(1004), "callForFireFlyData", "{}");
        assertTrue(firefly.getBooleanValue("hasFirefly"));
        assertEquals("外滩江景酒店", firefly.getString("hotelName"));
        assertTrue(firefly.getString("redPacketValue").endsWith("¥50"));
        assertEquals(1001, firefly.getIntValue("hotelID"));
        assertEquals("国贸商务酒店", call(startPage(1006), "callForFireFlyData", "{}").getString("hotelName"));
        assertFalse(call(startPage(1001), "callForFireFlyData", "{}").getBooleanValue("hasFirefly")); // no other hotel of Shanghai has one
    }

    @Test
    public void fireflyRedPacketWithoutAConfiguredWordingShowsJustItsAmount() throws Exception {
        assertEquals("¥40", call(startPage(1006), "callForFireFlyData", "{}").getString("redPacketValue"));
    }

    private HotelDetailPageRequest fireflyTap(int hotelId) throws Exception {
        String token = startPage(hotelId);
        // The firefly data is loaded before the tap, so the tap has a firefly hotel to open. The
        // helper returns null when nothing was started.
        call(token, "callForFireFlyData", "{}");
        host.call("HotelDetail", "actionForFastBookForHotelFireFly", token, "{}");
        android.content.Intent page = shadowOf(host.activity).getNextStartedActivity();
        return page == null ? null : (HotelDetailPageRequest) page.getSerializableExtra(HotelDetailPageRequest.EXTRA_KEY);
    }

    @Test
    public void fireflyTapOpensTheDetailPageOfTheFireflyHotel() throws Exception {
        HotelDetailPageRequest opened = fireflyTap(1004);
        assertEquals(1001, opened.hotelId);
        // The opened request is marked as coming from the firefly and keeps the current stay's
        // check-in date.
        assertEquals("firefly", opened.fromAction);
        assertEquals(FlutterHost.day(FlutterHost.MONDAY), opened.checkInDate);
        assertEquals(1002, fireflyTap(1006).hotelId);
        assertNull(fireflyTap(1001)); // no firefly hotel, nothing opens
    }

    private JSONObject album(int hotelId) throws Exception {
        // The album comes from getHotelDetailBasic's albumModel, not from a separate album call.
        return call(startPage(hotelId), "getHotelDetailBasic", "{}").getJSONObject("albumModel");
    }

    @Test
    public void headerAlbumCountsTheHotelsPictures() throws Exception {
        assertEquals(2, album(1001).getIntValue("albumPhotoCount"));
        assertTrue(album(2001).getBooleanValue("hasAlbumPics"));
        // A hotel with no data, 9999, still gets an album block, with hasAlbumPics false.
        assertFalse(album(9999).getBooleanValue("hasAlbumPics"));
    }

    private String travelGuideTitles(int hotelId) throws Exception {
        JSONArray articles = call(startPage(hotelId), "getDetailAlbumData", "{}").getJSONArray("groupArticleInfoList");
        return articles.stream().map(a -> ((JSONObject) a).getString("title")).collect(java.util.stream.Collectors.joining("|"));
    }

    @Test
    public void detailAlbumDataListsTheHotelsGroupArticles() throws Exception {
        assertEquals("外滩江景房夜景全记录|酒店早餐与周边小笼攻略|江景无敌，早餐丰富，服务周到。", travelGuideTitles(1001));
        assertEquals("", travelGuideTitles(1002)); // no articles
    }

    /** The state of the firefly hotel's first coupon for the user once the page of the hotel has shown its firefly. */
    private int couponStateAfterFirefly(int hotel, int fireflyHotel) throws Exception {
        String token = startPage(hotel);
        call(token, "callForFireFlyData", "{}");
        // The notice service is fired and its answer is not checked. The coupon state is then read
        // on a new page of the firefly hotel, so the received packet must be kept beyond the page
        // that got it.
        host.call("HotelDetail", "callForHotelFireFlyNoticeService", token, "{}");
        return call(startPage(fireflyHotel), "actionForGetCoupon", "{}").getJSONArray("hotelCouponList").getJSONObject(0).getIntValue("state");
    }

    @Test
    public void fireflyNoticeGivesTheSignedInUserTheRedPacketOfTheFireflyHotel() throws Exception {
        // A signed-in user is set so that the notice has someone to give the packet to; the
        // finally block resets it so later tests do not run as this user.
        CtripLoginManager.setUserID("firefly-guest");
        try {
            assertEquals(0, couponStateAfterFirefly(1001, 1001)); // 1001 has no firefly: nothing received
            // Opening 1004, whose firefly hotel is 1001, changes 1001's first coupon to state 1;
            // the same holds for 2002 and 2001.
            assertEquals(1, couponStateAfterFirefly(1004, 1001));
            assertEquals(1, couponStateAfterFirefly(2002, 2001));
        } finally {
            CtripLoginManager.setUserID("");
        }
    }

    @Test
    public void couponInfoIsTheRoomListsBannerOfTheHotelsCoupons() throws Exception {
        JSONObject coupons = call(startPage(1001), "getCouponInfo", "{}");
        assertEquals(2, coupons.getJSONArray("hotelCouponList").size());
        assertEquals("领取", coupons.getString("btnText"));
        assertEquals("海外酒店券", call(startPage(2001), "getCouponInfo", "{}").getJSONArray("hotelCouponList").getJSONObject(0).getString("couponName"));
        // For hotel 1003 the coupon list is absent (null) in the answer, not an empty array.
        assertNull(call(startPage(1003), "getCouponInfo", "{}").getJSONArray("hotelCouponList"));
    }

    @Test
    public void bookingARoomOpensTheSheetOfTheTappedRoom() throws Exception {
        String token = startPage(1001);
        // The second plan (index 1) is tapped, so the check shows the sheet follows the tapped id
        // and does not simply take the first plan.
        String tapped = rooms(token).getJSONObject(0).getJSONArray("subRooms").getJSONObject(1)
                .getJSONObject("imageModuleInfo").getString("roomEncryptId");
        host.call("HotelDetail", "actionForRoomBookClick", token, "{\"encryptedRoomId\":\"" + tapped + "\"}");
        assertEquals(HotelDetailRoomDialogActivity.class.getName(), shadowOf(host.activity).getNextStartedActivity().getComponent().getClassName());
        // The sheet's data is handed over through the Session under "hotel_info", as a map whose
        // "room" entry is the tapped room's wrapper.
        Map<?, ?> sheet = (Map<?, ?>) Session.getSessionInstance().getAttribute("hotel_info");
        assertEquals(tapped, ((HotelRoomInfoWrapper) sheet.get("room")).getEncryptedRoomId());
    }

    @Test
    public void phoneTapDialsTheHotelAlsoFromTheSellingPointPage() throws Exception {
        String token = startPage(2001);
        call(token, "getHotelDetailBasic", "{}");
        host.call("HotelDetail", "actionForTelPhoneClick", token, "{}");
        assertEquals("tel:+81300000004", shadowOf(host.activity).getNextStartedActivity().getDataString());

        // This config entry is set only around the name tap and cleared in finally. With it set,
        // the name tap opens the selling-point page whose token is read below.
        HotelDBUtils.saveRemarkSpecialOffer("detail_sale_point_android", "1");
        try {
            host.call("HotelDetail", "actionForBasicNameClick", token, "{}");
        } finally {
            HotelDBUtils.saveRemarkSpecialOffer("detail_sale_point_android", null);
        }
        String page = host.openedPage().getQueryParameter("token");
        // The selling-point plugin is addressed by the token taken from its page's URI and passed
        // in the arguments; it must dial the same number as the detail page.
        host.call("HotelSellingPoint", "actionForTelPhoneClick", null, "{\"token\":\"" + page + "\"}");
        assertEquals("tel:+81300000004", shadowOf(host.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theBannerOfAFreshPageAndThenGetCouponCarryTheHotelsCoupons() throws Exception {
        String token = startPage(1001);
        // A fresh page's banner carries both of 1001's coupons; actionForGetCoupon then lists them
        // with the new-customer coupon first.
        assertEquals(2, call(token, "sendDetailBannerService", "{}").getJSONArray("hotelCouponList").size());
        JSONArray coupons = call(token, "actionForGetCoupon", "{}").getJSONArray("hotelCouponList");
        assertEquals("酒店新客立减", coupons.getJSONObject(0).getString("couponName"));
        assertEquals("海外酒店券", call(startPage(2001), "sendDetailBannerService", "{}").getJSONArray("hotelCouponList").getJSONObject(0).getString("couponName"));
        assertNull(call(startPage(1004), "sendDetailBannerService", "{}").getJSONArray("hotelCouponList")); // a hotel without coupons
    }

    @Test
    public void multiNightRecommendationAndSameTypeHotelsComeFromTheirSearches() throws Exception {
        String token = startPage(1001);
        JSONObject recommend = call(token, "getMultiNightRecommendData", "{}");
        assertTrue(recommend.getString("recommendTitle").startsWith("分段入住共¥"));
        // The first part of the split stay starts on the stay's own check-in day.
        assertEquals(FlutterHost.day(FlutterHost.MONDAY), recommend.getJSONArray("recommendRoomList").getJSONObject(0).getString("checkInDate"));
        JSONArray sameType = call(token, "loadAroundSameTypeAndBrandData", "{}").getJSONArray("list").getJSONObject(0).getJSONArray("hotelList");
        assertEquals("陆家嘴国际商务酒店", sameType.getJSONObject(0).getJSONObject("name").getString("name"));
        token = startPage(2001);
        sameType = call(token, "loadAroundSameTypeAndBrandData", "{}").getJSONArray("list").getJSONObject(0).getJSONArray("hotelList");
        assertEquals("东京筑地站前酒店", sameType.getJSONObject(0).getJSONObject("name").getString("name"));
    }

    private String splitStayPrices(int hotelId) throws Exception {
        JSONArray parts = call(startPage(hotelId), "getMultiNightRecommendData", "{}").getJSONArray("recommendRoomList");
        // Reads only the first two parts, so a non-empty list is expected to have at least two; an
        // empty list gives "".
        return parts.isEmpty() ? "" : parts.getJSONObject(0).getString("price") + "+" + parts.getJSONObject(1).getString("price");
    }

    @Test
    public void splitStayPartsShowTheirRoomsNightlyPrice() throws Exception {
        assertEquals("688+788", splitStayPrices(1001)); // the title says 分段入住共¥1476
        assertEquals("880+1120", splitStayPrices(2001)); // without the tax, which each part tells
        assertEquals("", splitStayPrices(9999));
    }

    @Test
    public void multiNightRiskTipShowsTheConfiguredTipsOverThePage() throws Exception {
        FragmentManager pages = ((FragmentActivity) host.activity).getSupportFragmentManager();
        // The configured tips are a JSON array of strings, and each one appears as a bullet line
        // under the heading in the tip fragment.
        HotelDBUtils.saveRemarkSpecialOffer("156020", "[\"分段入住需换房\"]");
        try {
            for (int hotel : new int[]{1001, 2001}) {
                host.call("HotelDetail", "actionForMultipleNightRiskTapped", startPage(hotel), "{}");
                Fragment tip = pages.findFragmentByTag("hotel_recommend_room_tip");
                assertEquals("温馨提示|•|分段入住需换房|", ViewTexts.of(tip.getView(), "|"));
                // The tip is popped after each hotel, so the next iteration's lookup finds the
                // fragment from its own tap.
                pages.popBackStackImmediate();
            }
        } finally {
            HotelDBUtils.saveRemarkSpecialOffer("156020", null);
        }
        // With the config cleared and an empty token, the tap must add no tip fragment.
        host.call("HotelDetail", "actionForMultipleNightRiskTapped", "", "{}");
        assertNull(pages.findFragmentByTag("hotel_recommend_room_tip"));
    }

    private JSONObject cartBar(String token, String method, String room, int quantity) throws Exception {
        String args = "{\"encryptedRoomId\":\"" + room + "\",\"quantity\":" + quantity + "}";
        // Only the bottomBarViewModel of the answer is returned; the cart methods tested here all
        // answer with one.
        return call(token, method, args).getJSONObject("bottomBarViewModel");
    }

    private String cartCount(String token, String method, String room, int quantity) throws Exception {
        return cartBar(token, method, room, quantity).getString("roomCount");
    }

    /** The cart bar's price once the first plans of the hotel's first two rooms are in the cart. */
    private String cartOfTwoRooms(String token) throws Exception {
        JSONArray rooms = rooms(token);
        for (int i = 0; i < 2; i++) {
            // Quantity 0 is sent with each add; the first plans of the first two rooms go into the
            // cart.
            cartBar(token, "addShoppingCart", rooms.getJSONObject(i).getJSONArray("subRooms").getJSONObject(0).getJSONObject("imageModuleInfo").getString("roomEncryptId"), 0);
        }
        // An add with an id that matches no room is used only to read the bar back, and the
        // expected totals show that it adds nothing.
        return cartBar(token, "addShoppingCart", "no such room", 0).getString("price");
    }

    @Test
    public void cartBarShowsTheTotalOfTheCartsRooms() throws Exception {
        assertEquals("3352", cartOfTwoRooms(startPage(1001))); // 1376 + 1976 for the two nights
        // 1760 + 2240 = 4000 matches two nights at 880 and 1120, the split-stay prices of hotel
        // 2001.
        assertEquals("4000", cartOfTwoRooms(startPage(2001))); // 1760 + 2240, tax apart
    }

    @Test
    public void cartAddsChangesBooksAndEmptiesThePagesCart() throws Exception {
        String token = startPage(1001);
        JSONArray rooms = rooms(token);
        String king = rooms.getJSONObject(0).getJSONArray("subRooms").getJSONObject(0).getJSONObject("imageModuleInfo").getString("roomEncryptId");
        String twin = rooms.getJSONObject(1).getJSONArray("subRooms").getJSONObject(0).getJSONObject("imageModuleInfo").getString("roomEncryptId");
        assertEquals("1", cartCount(token, "addShoppingCart", king, 0));
        assertEquals("2", cartCount(token, "addShoppingCart", twin, 0));
        // The count stays "2" after the twin's quantity goes to 2, so roomCount counts distinct
        // rooms in the cart, not the sum of their quantities (1 + 2 would give 3).
        assertEquals("2", cartCount(token, "actionForChangeFreeStyleRoomQuantity", twin, 2));
        // A quantity of 0 takes the king room out, leaving only the twin.
        assertEquals("1", cartCount(token, "actionForChangeFreeStyleRoomQuantity", king, 0));
        JSONArray booked = call(token, "actionForShoppingCartBook", "{}").getJSONArray("roomListInShoppingCart");
        // The only booked entry left is the twin, with the quantity of 2 set above.
        assertEquals("2", booked.getJSONObject(0).getJSONObject("roomStatusViewModel").getJSONObject("shoppingCartRoomStatus").getString("selectedQuantity"));
        assertTrue(shadowOf(host.activity).getNextStartedActivity().getDataString().startsWith("/rn_hotelMultiBooking/"));
        // cleanShoppingCartParam empties the page's cart; the room id and quantity sent with it
        // are blank.
        assertEquals("0", cartCount(token, "cleanShoppingCartParam", "", 0));
    }

    private String store(int hotelId) throws Exception {
        JSONObject store = call(startPage(hotelId), "loadLazyLoadModuleData", "{}").getJSONObject("inHouseStore");
        // Formats the store as "title:" followed by "name currency+price" entries joined with "|";
        // a store with no products yields just the title and the colon.
        return store.getString("title") + ":" + store.getJSONArray("productList").stream().map(p -> (JSONObject) p)
                .map(p -> p.getString("name") + " " + p.getString("currency") + p.getString("price")).collect(java.util.stream.Collectors.joining("|"));
    }

    @Test
    public void lazyModulesCarryTheStoreThatThePageAsksFor() throws Exception {
        assertEquals("酒店商城:江景下午茶双人套餐 ¥298|行政酒廊欢乐时光 ¥188|外滩会议室 半日 ¥4800", store(1001));
        assertEquals("商务会议:国贸多功能会议室 全天 ¥9800|商务早餐单人份 ¥128", store(1002));
        assertEquals("酒店套餐:", store(1003)); // no store
    }

    /** The share stand-in's content once the call that shares the room answered. */
    private CTShareModel shareRoom(String token, String room, Object answer) throws Exception {
        // lastShared is cleared first, so a value left by an earlier share cannot make the check
        // pass.
        CTShare.lastShared = null;
        assertEquals(answer, host.call("HotelDetail", "actionForShareRoomToWeChatFriend", token, "{\"encryptedRoomId\":\"" + room + "\"}").value);
        return CTShare.lastShared;
    }

    @Test
    public void roomShareSharesTheTappedRoomWithThePagesShareContent() throws Exception {
        String[][] hotels = {{"1001", "外滩江景酒店", "<上海>外滩江景酒店, 高级大床房 ¥688"}, {"2001", "东京银座站前酒店", "<东京>东京银座站前酒店, 标准双人间 ¥880"}};
        for (String[] hotel : hotels) {
            String token = startPage(Integer.parseInt(hotel[0]));
            String room = rooms(token).getJSONObject(0).getJSONArray("subRooms").getJSONObject(0).getJSONObject("imageModuleInfo").getString("roomEncryptId");
            CTShareModel shared = shareRoom(token, room, "CTShareResultCancel"); // the stand-in's end of the share
            assertEquals(hotel[1] + "|" + hotel[2], shared.title + "|" + shared.text);
            // days=2 matches the two-night stay, and atime is MONDAY in yyyyMMdd; the shareId that
            // follows is not checked.
            assertTrue(shared.webpageUrl.startsWith(hotel[0] + ".html?atime=" + FlutterHost.day(FlutterHost.MONDAY) + "&days=2&shareId="));
        }
        // An id that matches no room gets a null answer and nothing is shared.
        assertNull(shareRoom(startPage(1001), "no such room", null));
    }

    @Test
    public void thirdScreenCarriesTheHotelsServiceLinesOfItsChat() throws Exception {
        JSONObject byHotel = call(startPage(1001), "loadThirdScreenData", "{}").getJSONObject("questionAndAnswer").getJSONObject("hotelDetailQAByHotel");
        JSONArray lines = byHotel.getJSONObject("hotelIM").getJSONArray("contentList");
        assertEquals(2, lines.size());
        // The first line's title and subContent are joined into one string, so one assertion
        // checks both.
        assertEquals("回复率%", lines.getJSONObject(0).getString("title") + lines.getJSONObject(0).getString("subContent"));
        assertEquals("回复时长", lines.getJSONObject(1).getString("title"));
    }

    @Test
    public void presaleRoomsMarkTheAskedProductAlsoWhenItIsNotTheFirstOfItsGroup() throws Exception {
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.hotelId = 1001;
        request.checkInDate = FlutterHost.day(FlutterHost.MONDAY);
        request.checkOutDate = FlutterHost.day(FlutterHost.MONDAY.plusDays(2));
        request.simpleFlutterDetailType = 1;
        // The request matches openDetailPage's request except for the presale type and product id,
        // which are set here.
        request.presaleProductType = 1;
        request.presaleProductId = 702;
        host.bus.doDataJob(host.activity, "hotel_detail/jump_to_detail_from_Url", null, new Intent().putExtra(HotelDetailPageRequest.EXTRA_KEY, request));
        String token = host.openedPageToken();
        host.call("HotelDetail", "onPageStart", token, "{}");
        // the products' answer, which no service here gives
        MallProductsWithGroup group = new MallProductsWithGroup();
        // One group of type 1 with products 701, 702 and 703 is built. It is then set on the
        // page's HotelDetailWrapper, which the Session holds under the page token.
        group.groupType = 1;
        for (int id : new int[]{701, 702, 703}) {
            MallProductInfo product = new MallProductInfo();
            product.basicInfo.productId = id;
            group.products.add(product);
        }
        GetMallProductInfosByGroupResponse mall = new GetMallProductInfosByGroupResponse();
        mall.productsWithGroupList.add(group);
        ((HotelDetailWrapper) Session.getSessionInstance().getAttribute(token)).setMallProductInfosResponse(mall);
        JSONArray products = call(token, "getDetailPresaleRoom", "{}").getJSONArray("presaleGroups").getJSONObject(0).getJSONArray("presaleRooms");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < products.size(); i++) {
            marks.append(products.getJSONObject(i).getString("productid")).append(products.getJSONObject(i).getJSONObject("priceVM").getBooleanValue("selected") ? "+ " : "- ");
        }
        // Only 702 is marked, and it is the second product, so the selected mark follows the asked
        // product id and not the group's first position.
        assertEquals("701- 702+ 703- ", marks.toString());
    }

    /** A room's market tags of position 291 reach its price block. */
    @Test
    public void aRoomsPriceTagsReachItsPriceBlock() throws Exception {
        String token = startPage(1001);
        // The list is loaded first so that the wrapper holds rooms. The tag is then put on the
        // first room directly, and the second getRoomListData must carry it, so the answer is
        // built again from the wrapper's rooms.
        rooms(token);
        HotelRoomTagInfo tag = new HotelRoomTagInfo();
        tag.tagID = 291;
        tag.tagPosition = 291;
        tag.title = "限时特惠";
        ((HotelDetailWrapper) Session.getSessionInstance().getAttribute(token)).getRoomInfoList().get(0).getRoomInfo().roomTagList.add(tag);
        JSONArray tags = firstPrice(rooms(token)).getJSONObject("tags").getJSONArray("tags");
        assertEquals("限时特惠", tags.getJSONObject(0).getString("title"));
    }
}
