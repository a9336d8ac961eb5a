/*
 * Calls the detail module's bus object through Bus.callData on a host activity and checks what
 * each action starts, stores or broadcasts. setUp registers the bus object under "hotel_detail",
 * builds the host activity and collects every HOTEL_DETAIL_MSG_TAG payload. call() idles the main
 * looper after each action so that posted work has run before the asserts, and started() takes the
 * next activity the host launched. Tests share process-wide state: the mobile config, CTStorage,
 * Session attributes and event centre listeners. Where a leftover value would change a result, a
 * test resets the config or unregisters listeners. Tests that open real detail pages through
 * DetailPages close them again so that later bus calls do not reach them.
 */
package ctrip.android.hotel.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.hotel.TestApplication;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.flutter.callnative.CTFlutterBridgeChannel;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.android.hotel.contract.HotelRoomReservationInfoRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.roomdialog.HotelDetailRoomDialogActivity;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.view.common.view.HotelCustomDialog;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.hotel.detail.view.base.HotelDetailAroundRecommendedActivity;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.view.fragment.HotelPolicyFragment;
import ctrip.android.hotel.viewmodel.HotListPageRequestModel;
import ctrip.android.hotel.album.frepository.HotelAlbumRepository;
import ctrip.android.hotel.contract.model.PictureCategory;
import ctrip.android.hotel.detail.image.HotelPhotoViewActivity;
import ctrip.base.ui.gallery.GalleryView;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.business.handle.PriceType;

/** Other modules reach the detail module by "hotel_detail/<action>" on the bus; what each action opens or does. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailBusObjectTest {
    /**
     * The activity that every bus call runs against. Intents it starts are read back through
     * started().
     */
    private CtripBaseActivity activity;
    /**
     * JUnit makes a new instance for each test, so this list holds only the messages raised during
     * the current test, in the order they arrived.
     */
    private final List<JSONObject> detailMessages = new ArrayList<>();

    @Before
    public void setUp() {
        Bus.register(new HotelDetailBusObject("hotel_detail"));
        activity = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
        CtripEventCenter.getInstance().register("test", "HOTEL_DETAIL_MSG_TAG", (tag, data) -> detailMessages.add(data));
    }

    private Object call(String action, Object... params) {
        Object result = Bus.callData(activity, "hotel_detail/" + action, params);
        // Without this idle, work that an action posts to the main looper, such as starting a page
        // or finishing the host, would not yet have happened when the test checks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private Intent detailIntent(int hotelId) {
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.hotelId = hotelId;
        // The check-in and check-out dates are two days apart, in yyyyMMdd form. They also appear
        // in the room list cache key checked later.
        request.checkInDate = "20270110";
        request.checkOutDate = "20270112";
        return new Intent().putExtra(HotelDetailPageRequest.EXTRA_KEY, request);
    }

    private Intent started() {
        // Each call takes the next started intent off the queue and returns null once none are
        // left. Several tests rely on that null to show that nothing opened.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void jumpToDetailOpensTheNativeDetailPageWithTheIntent() {
        // With no flutter switch in the config, this opens the native detail activity, and the
        // request travels inside the intent.
        call("jump_to_detail", null, detailIntent(1001), -1);
        Intent intent = started();
        assertEquals(HotelDetailActivity.class.getName(), intent.getComponent().getClassName());
        HotelDetailPageRequest request = HotelDetailPageRequest.readPageRequest(intent, null);
        assertEquals(1001, request.hotelId);
        // The same bus object also hands out the detail activity class itself.
        assertEquals(HotelDetailActivity.class, call("obtain_hotel_detail_activity_class"));
    }

    @Test
    public void withTheFlutterSwitchOnAnAllowedRequestOpensTheFlutterDetailPage() {
        // The switch stays in the shared config until the finally block clears it, so tests that
        // run later still take the native path.
        CtripMobileConfigManager.putConfig("HotelSwitch", "{\"detail_flutter_switch\":\"1\"}");
        try {
            call("jump_to_detail", null, detailIntent(1004), -1);
            assertTrue(started().getData().toString().contains("flutterPage=flutter_hotel_detail"));

            Intent coupon = detailIntent(1004);
            ((HotelDetailPageRequest) coupon.getSerializableExtra(HotelDetailPageRequest.EXTRA_KEY)).sourceTag = "hotel_universal_coupon";
            call("jump_to_detail", null, coupon, -1);
            assertEquals(HotelDetailActivity.class.getName(), started().getComponent().getClassName());
        } finally {
            CtripMobileConfigManager.putConfig("HotelSwitch", "{}");
        }
    }

    @Test
    public void listMapAsksForADetailFragmentCarryingTheIntentsExtras() {
        // This action returns a fragment instead of starting a page, and the detail request is
        // passed on in the fragment's arguments.
        Object fragment = call("show_detail_show_list_map_detail", null, detailIntent(1002));
        assertTrue(fragment instanceof HotelDetailPeaCockFragment);
        HotelDetailPeaCockFragment detail = (HotelDetailPeaCockFragment) fragment;
        assertTrue(detail.getArguments().containsKey(HotelDetailPageRequest.EXTRA_KEY));
    }

    @Test
    public void flagshipDetailOpensTheFlutterPageWithATokenForItsRequest() {
        // The flagship action always builds a Flutter URL, with the hotel ID and a page token for
        // this request.
        call("jump_to_detail_of_flutter_for_flag_ship", null, detailIntent(1003));
        String url = started().getData().toString();
        assertTrue(url, url.contains("flutterPage=flutter_hotel_detail"));
        assertTrue(url, url.contains("&hotelId=1003"));
        assertTrue(url, url.contains("&pageToken="));
    }

    @Test
    public void commentPageAnchorsRoomsOrFoodAndClosesItself() {
        call("anchor_to_detail_rooms");
        // The host is finished as well, because the comment page closes itself after asking the
        // detail page to show its rooms.
        assertEquals("booking_from_comment", detailMessages.get(0).optString("actionName"));
        assertTrue(activity.isFinishing());
        call("update_favorite_state", "1");
        // Index 1 holds because messages arrive in the order of the calls: first the anchor
        // message, then the favourite message.
        assertEquals("1", detailMessages.get(1).optString("favoriteState"));
    }

    @Test
    public void hotelPolicyIsParsedIntoThePolicyPage() {
        // The policy arrives as a JSON array. An item with only Args still shows, as does an item
        // with both an ActionName and Args.
        call("show_hotel_policy", "[{\"Args\":\"14:00 in\"},{\"ActionName\":\"Pets\",\"Args\":\"No pets\"}]");
        HotelPolicyFragment page = (HotelPolicyFragment) activity.getSupportFragmentManager().getFragments().get(0);
        String shown = ViewTexts.of(page.getView(), "|");
        assertTrue(shown, shown.contains("14:00 in") && shown.contains("Pets") && shown.contains("No pets"));
    }

    @Test
    public void orderModificationStoresTheBookingDataOnlyForAnOrderRequest() {
        // The order module builds the reservation request from the order page request.
        Bus.register(new BusObject("hotel_order") {
            @Override
            public Object doDataJob(Context context, String action, Object... params) {
                return "hotel_order/make_booking_cache_bean".equals(action) ? new HotelRoomReservationInfoRequest() : null;
            }
        });
        // An HotelOrderPageRequest gives true, and the booking data is stored under CTHotel and
        // BookReformData. A parameter of any other type gives false.
        assertEquals(true, call("make_order_modify_rn_bundle", new HotelOrderPageRequest(), true));
        String stored = CTStorage.getInstance().get("CTHotel", "BookReformData", "");
        assertTrue(stored, stored.contains("ratePlanViewInfoRn"));
        assertEquals(false, call("make_order_modify_rn_bundle", "not a request", true));
    }

    @Test
    public void orderModificationHandsEachPartItsOwnDisplayPrice() throws Exception {
        HotelRoomReservationInfoRequest reservation = new HotelRoomReservationInfoRequest();
        reservation.bookRatePlanInfo = new LinkedHashMap<>();
        // Prices are turned into display strings at every nesting level. The rate plan's 78800
        // becomes "788", the 3000 inside the breakfast map becomes "30", and the trace info's
        // 157600 becomes "1576".
        reservation.bookRatePlanInfo.put("price", new PriceType(78800));
        reservation.bookRatePlanInfo.put("breakfast", Collections.singletonMap("price", new PriceType(3000)));
        reservation.bookTraceInfo.put("price", new PriceType(157600));
        Bus.register(new BusObject("hotel_order") {
            @Override
            public Object doDataJob(Context context, String action, Object... params) {
                return "hotel_order/make_booking_cache_bean".equals(action) ? reservation : null;
            }
        });
        call("make_order_modify_rn_bundle", new HotelOrderPageRequest(), true);
        JSONObject stored = new JSONObject(CTStorage.getInstance().get("CTHotel", "BookReformData", ""));
        JSONObject ratePlan = stored.getJSONObject("ratePlanViewInfoRn");
        assertEquals("788", ratePlan.getString("price"));
        assertEquals("30", ratePlan.getJSONObject("breakfast").getString("price"));
        assertEquals("1576", stored.getJSONObject("traceInfoViewRn").getString("price"));
    }

    @Test
    public void hotHotelListOpensTheAroundRecommendedPage() {
        HotListPageRequestModel model = new HotListPageRequestModel();
        call("goto_hot_hotel_list_page", model);
        Intent intent = started();
        assertEquals(HotelDetailAroundRecommendedActivity.class.getName(), intent.getComponent().getClassName());
        // The request model reaches the page as the Input_Parameter extra.
        assertNotNull(intent.getSerializableExtra("Input_Parameter"));
    }

    @Test
    public void aroundRecommendedPageOpensWithItsHeaderBanner() {
        HotListPageRequestModel model = new HotListPageRequestModel();
        model.mainTitle = "人气排行榜";
        model.subTitle = "附近热门酒店";
        call("goto_hot_hotel_list_page", model);
        HotelDetailAroundRecommendedActivity page = Robolectric.buildActivity(HotelDetailAroundRecommendedActivity.class, started()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView list = page.findViewById(906559704);
        // The list's first adapter row is the header banner, which shows the main title and then
        // the subtitle.
        assertEquals("人气排行榜|附近热门酒店|", ViewTexts.of(list.getAdapter().getView(0, null, list), "|"));
    }

    /**
     * The around-recommended screen, as the Flutter page's bottom hotel list asks for it (the hotel, its city and stay): its title (no
     * app bar above it) and the hotels show on the laid-out screen, a touched hotel opens its page, a second touch within half a second
     * opens nothing more, and back closes the screen.
     */
    @Test
    public void theAroundRecommendedScreenShowsItsHotelsOneTouchedOpensAndBackCloses() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the screen of a finger's touches
        // Each row holds the hotel ID, the city ID, the name to find, and the ID of the detail
        // page the touch should open. For the first hotel that ID is 1005, not the requested 1001.
        String[][] hotels = {{"1001", "2", "陆家嘴国际商务酒店", "1005"}, {"2001", "228", "东京银座站前酒店", "2001"}};
        for (String[] hotel : hotels) {
            HotListPageRequestModel model = new HotListPageRequestModel();
            model.checkInDate = "20270110";
            model.checkOutDate = "20270112";
            model.hotelCityId = Integer.parseInt(hotel[1]);
            model.hotelIds.add(Integer.parseInt(hotel[0]));
            // Whether a request is overseas is taken from the ID: IDs starting with "2" count as
            // overseas.
            model.isOverseas = hotel[0].startsWith("2");
            call("goto_hot_hotel_list_page", model);
            HotelDetailAroundRecommendedActivity page = Robolectric.buildActivity(HotelDetailAroundRecommendedActivity.class, started()).setup().get();
            DetailPages.idle(); // the hotels and their incentives answer
            TextView title = page.findViewById(906559712);
            ListView list = page.findViewById(906559704);
            assertTrue(title.isShown() && title.getWidth() > 0 && title.getHeight() > 0 && "人气排行榜".contentEquals(title.getText()));
            assertNull(page.getActionBar()); // the screen's own title bar is its top, no app bar above it
            // The list is dragged until the finder's view sits in the middle. The finder looks for
            // a row whose texts contain the name between "|" and a space, and returns the name
            // view within that row.
            View name = DetailPages.dragUntilInMiddle(list, () -> { // the hotel's name on its row, where the finger lands on the row
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (ViewTexts.of(list.getChildAt(i), "|").contains("|" + hotel[2] + " ")) {
                        return list.getChildAt(i).findViewById(906559978);
                    }
                }
                return null;
            });
            DetailPages.touch(name);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the list clicks its row once the row has shown pressed
            // The first touch opens the detail page of the hotel the row shows.
            assertEquals(Integer.parseInt(hotel[3]), HotelDetailPageRequest.readPageRequest(shadowOf(page).getNextStartedActivity(), null).hotelId);
            DetailPages.touch(name, Duration.ofMillis(100)); // a second touch within half a second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The quick second touch starts no further page.
            assertNull(shadowOf(page).getNextStartedActivity());
            // The back button in the screen's own title bar finishes the screen.
            DetailPages.touch(page.findViewById(906559598));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void albumOfAHotelOpensTheFlutterAlbumWithItsPictures() throws Exception {
        call("show_image_album", Uri.parse("ctrip://wireless/hotel_image_album?c1=0"));
        // A URL whose c1 is 0 starts nothing.
        assertNull(started());

        // The query string after c1 also carries hotelDataType=2, which comes back in the Flutter
        // URL as hotel_type=2.
        String url = album("1001&hotelDataType=2").getData().toString();
        assertTrue(url, url.contains("flutterPage=flutter_hotel_album") && url.contains("android_album_token=Hotel_Album_")
                && url.contains("hotel_type=2"));
    }

    /** The Flutter album that show_image_album opens for the hotel, once the service's album is in. */
    private Intent album(String query) throws InterruptedException {
        call("show_image_album", Uri.parse("ctrip://wireless/hotel_image_album?c1=" + query));
        Intent album = null;
        // The album arrives from the service off the main thread, so this polls every 10 ms, up to
        // 300 times, before giving up with null.
        for (int i = 0; i < 300 && album == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            album = started();
        }
        return album;
    }

    @Test
    public void imagePreviewOfTheServicesAlbumShowsPictures() throws Exception {
        for (String hotelId : new String[]{"1001", "2001"}) {
            // The token in the Flutter URL looks up the stored album. The first picture of the
            // first category is previewed, once for a domestic hotel and once for an overseas one.
            String token = album(hotelId).getData().getQueryParameter("android_album_token");
            PictureCategory category = HotelAlbumRepository.INSTANCE.get(token).getHotelAblbumCategory().get(0).pictureCategoryList.get(0);
            call("image_preview", category, category.albumPictureList.get(0), false);
            HotelPhotoViewActivity viewer = Robolectric.buildActivity(HotelPhotoViewActivity.class, started()).setup().get();
            TestApplication.awaitAnswersInFlight(); // the viewer reads its pictures on a pool worker
            ImageItem shown = ((GalleryView) viewer.findViewById(2131297370)).getItems().get(0);
            System.out.println(hotelId + " preview: " + shown.largeUrl + " video=" + shown.isVideo());
            assertFalse(shown.isVideo());
            // The viewer shows the chosen picture's large image as a still image, not as a video.
            assertEquals(category.albumPictureList.get(0).largeUrl, shown.largeUrl);
        }
    }

    @Test
    public void bundleCreateRegistersTheDetailFlutterPlugins() {
        // A fresh bus object is used, so these plugins come from onBundleCreate alone and not from
        // the registration in setUp.
        new HotelDetailBusObject("hotel_detail").onBundleCreate();
        assertNotNull(CTFlutterBridgeChannel.INSTANCE().getPlugin("HotelAlbum"));
        assertNotNull(CTFlutterBridgeChannel.INSTANCE().getPlugin("HotelDetailSearch"));
    }

    @Test
    public void commentRoomOpensItsRoomSheetOrSaysItIsNoLongerSold() {
        HotelBasicRoomViewModel room = new HotelBasicRoomViewModel();
        room.getBaseRoomInfo().baseRoomID = 7;
        room.getBaseRoomInfo().baseRoomName = "Deluxe";
        HotelRoomDataInfo sub = new HotelRoomDataInfo();
        HotelRoomPriceInfo price = new HotelRoomPriceInfo();
        price.avgPriceAfterDiscount.priceValue = 45800;
        sub.priceInfo.add(price);
        room.subRoomList.add(new HotelRoomInfoWrapper(sub));
        // The room dialog finds rooms through this Session list by their base room ID.
        Session.getSessionInstance().putAttribute("relate_group_style_room_list", new ArrayList<>(Arrays.asList(room)));

        call("show_room_dailog", 0, 7, "", "comment");
        assertEquals(HotelDetailRoomDialogActivity.class.getName(), started().getComponent().getClassName());
        Map<?, ?> info = (Map<?, ?>) Session.getSessionInstance().getAttribute("hotel_info");
        // One sub-room priced at 45800 gives a count of one price and a starting price of ¥458 on
        // the bottom button.
        assertEquals("返回查看1个价格,\uffe5458起", info.get("bottomBtnTitle"));

        // Base room 8 is not in the Session list, so no sheet opens; the host shows a
        // HotelCustomDialog fragment instead.
        call("show_room_dailog", 0, 8, "Suite", "comment");
        assertNull(started());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(HotelCustomDialog.class.getSimpleName()));
    }

    @Test
    public void roomFloatOpensTheFlutterRoomPageWithASession() {
        // Even with empty models, the action still builds a Flutter room page URL with a page
        // token.
        call("go_flutter_room_float_page", new HotelDetailWrapper(), new HotelRoomInfoWrapper(), new HotelBasicRoomViewModel(), 1);
        String url = started().getData().toString();
        assertTrue(url, url.contains("flutterPage=flutter_hotel_room_float") && url.contains("pageToken="));
    }

    @Test
    public void roomListIsPreloadedForOneRoomOnly() {
        HotelDetailPageRequest request = HotelDetailPageRequest.readPageRequest(detailIntent(1001), null);
        WiseHotelInfoViewModel hotel = new WiseHotelInfoViewModel();
        call("send_hotel_room_list_service", request, hotel);
        // For one room, the key joins the hotel ID, the check-in and check-out dates and the room
        // count, and the preload runs.
        assertEquals("room_list_1001_20270110_20270112_1_29|1:2", hotel.roomListPreLoadCacheKey);

        request.quantity = 2;
        WiseHotelInfoViewModel twoRooms = new WiseHotelInfoViewModel();
        call("send_hotel_room_list_service", request, twoRooms);
        // With 2 rooms, the key stays empty and no preload is set up.
        assertEquals("", twoRooms.roomListPreLoadCacheKey);
    }

    @Test
    public void subRoomSheetOpensForTheRoomItsNightsAndPrompt() {
        HotelRoomDataInfo info = new HotelRoomDataInfo();
        info.roomID = 11;
        HotelRoomInfoWrapper room = new HotelRoomInfoWrapper(info);
        call("show_sub_room_detail", new Intent().putExtra("subInfo", room).putExtra("mIsOversea", true)
                .putExtra("nightCount", 3).putExtra("reservePrompt", "Pay at the hotel"));

        Intent sheet = started();
        assertEquals(HotelDetailRoomDialogActivity.class.getName(), sheet.getComponent().getClassName());
        // An overseas sub-room opens the sheet with hotelType 2, while the booking page's domestic
        // room below gets 1.
        assertEquals(2, sheet.getIntExtra("hotelType", 0));
        Map<?, ?> shown = (Map<?, ?>) Session.getSessionInstance().getAttribute("hotel_info");
        assertEquals(11, ((HotelRoomInfoWrapper) shown.get("room")).getRoomId());
        assertEquals(3, shown.get("dayCount"));
        // The reserve prompt is stored in its own Session attribute, separate from hotel_info.
        assertEquals("Pay at the hotel", Session.getSessionInstance().getAttribute("hotel_room_reserve_prompt"));
    }

    @Test
    public void bookingPageRoomSheetJoinsTheRoomToItsBaseRoom() {
        HotelRoomDataInfo info = new HotelRoomDataInfo();
        info.roomID = 12;
        HotelBaseRoomDataInfo base = new HotelBaseRoomDataInfo();
        base.baseRoomName = "Twin";
        call("show_room_dialog_from_rn_booking_page", info, base, false, 2);

        assertEquals(1, started().getIntExtra("hotelType", 0));
        Map<?, ?> shown = (Map<?, ?>) Session.getSessionInstance().getAttribute("hotel_info");
        HotelRoomInfoWrapper room = (HotelRoomInfoWrapper) shown.get("room");
        assertEquals(12, room.getRoomId());
        // The sheet's room carries the base room passed in beside it, so the base room name is
        // shown with the room.
        assertEquals("Twin", room.getBaseRoomInfo().baseRoomName);
        assertEquals(2, shown.get("dayCount"));
    }

    @Test
    public void bookAndPhoneClicksOfOtherPagesAreAnnounced() {
        CtripEventCenter.getInstance().unregisterAll("HOTEL_DETAIL_MSG_FROM_RN_ID"); // no detail page is open (one that an earlier test left open would book the room sheet's room)
        List<String> heard = new ArrayList<>();
        CtripEventCenter.getInstance().register("test", "HOTEL_DETAIL_BOOK_CLICK_MSG_TAG", (tag, data) -> heard.add(tag));
        CtripEventCenter.getInstance().register("test", "HOTEL_DETAIL_DID_PHONE_CLICK_MSG_TAG", (tag, data) -> heard.add(tag));
        call("book_click");
        call("did_phoneNum");
        // Each click raises its own event, in the order of the calls.
        assertEquals(Arrays.asList("HOTEL_DETAIL_BOOK_CLICK_MSG_TAG", "HOTEL_DETAIL_DID_PHONE_CLICK_MSG_TAG"), heard);
    }

    /** did_phoneNum on a device with no app that dials: the open page stays, nothing is dialled. */
    @Test
    public void phoneClickWithoutADialerKeepsThePage() throws Exception {
        ActivityController<HotelDetailActivity> page = DetailPages.start(DetailPages.fromList(1001, 5, false));
        DetailPages.settle();
        // With activity checks on, starting an intent that no installed app resolves fails as it
        // would on a device. Here that means there is no dialer to take the call.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        call("did_phoneNum");
        assertFalse(page.get().isFinishing());
        assertNull(shadowOf(page.get()).getNextStartedActivity());
        // The page is closed so that later bus calls do not reach it.
        page.pause().stop().destroy();
    }

    /**
     * did_phoneNum from another page dials the hotel of the open detail page; a hotel the service does not know has no number
     * to dial. Once the pages are closed, neither the phone nor the book click reaches them.
     */
    @Test
    public void phoneClickOfAnotherPageDialsTheOpenHotel() throws Exception {
        List<ActivityController<HotelDetailActivity>> pages = new ArrayList<>();
        // Each page opens on top of the last, and did_phoneNum dials from the newest one. Hotel
        // 2001 is opened as overseas, and 9999 is a hotel the service does not know.
        for (int hotelId : new int[] {1001, 2001, 9999}) {
            pages.add(DetailPages.start(DetailPages.fromList(hotelId, 5, hotelId == 2001)));
            DetailPages.settle();
            call("did_phoneNum");
            Intent dial = shadowOf(pages.get(pages.size() - 1).get()).getNextStartedActivity();
            assertEquals(hotelId == 1001 ? "tel:02160000001" : hotelId == 2001 ? "tel:+81300000004" : null, dial == null ? null : dial.getDataString());
        }
        // The pages are closed from the newest down. Each older page is resumed first, as it would
        // be when the page above it goes away.
        pages.get(2).pause().stop().destroy();
        pages.get(1).resume().pause().stop().destroy();
        pages.get(0).resume().pause().stop().destroy();
        call("did_phoneNum");
        call("book_click");
        shadowOf(Looper.getMainLooper()).idle();
        // After all pages are closed, neither the phone click nor the book click starts anything
        // on the first page.
        assertNull(shadowOf(pages.get(0).get()).getNextStartedActivity());
    }

    /** At the end of the album list's last comment group the viewer asks for the album's next page, and only that. */
    @Test
    public void albumListAtItsLastGroupAsksOnlyForTheAlbumsNextPage() throws Exception {
        StringBuilder comments = new StringBuilder("[");
        // Ten comments are built, each with one image named after its ID, c1.jpg up to c10.jpg.
        for (int i = 1; i <= 10; i++) {
            comments.append(i > 1 ? "," : "").append("{\"commentId\":").append(i)
                    .append(",\"imageList\":[{\"imageId\":").append(i).append(",\"largeUrl\":\"c").append(i).append(".jpg\"}]}");
        }
        call("comment_show_photo_brower", comments.append("]").toString(), 1, "HotelAlbumList", false, "c1.jpg");
        HotelPhotoViewActivity viewer = Robolectric.buildActivity(HotelPhotoViewActivity.class, started()).setup().get();
        TestApplication.awaitAnswersInFlight(); // the viewer reads its pictures on a pool worker
        shadowOf(Looper.getMainLooper()).idle();
        List<String> asked = new ArrayList<>();
        // The listeners are added after the viewer has loaded, so only requests made while
        // scrolling are recorded.
        for (String tag : new String[]{"preLoadCommentImageList", "preLoadCommentWaterFallList", "preLoadCommentList"}) {
            CtripEventCenter.getInstance().register("test", tag, (t, data) -> asked.add(t + " " + data.optInt("requestPageIndex")));
        }
        GalleryView gallery = viewer.findViewById(2131297370);
        assertEquals(10, gallery.getItems().size());
        // Scrolling to index 9, the last image, asks for page 2 of the image list only; neither
        // the waterfall list nor the comment list is asked.
        gallery.scrollTo(9);
        assertEquals(Collections.singletonList("preLoadCommentImageList 2"), asked);
    }
}
