package ctrip.android.hotel.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.bus.Bus;
import ctrip.android.hotel.R;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.HotelDetailBusObject;
import ctrip.android.hotel.detail.view.base.HotelDetailAroundRecommendedFragment;
import ctrip.android.hotel.detail.view.base.HotelDetailCharityProjectActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.businessModule.EntertainmentHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.RoomListModule;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelDetailMapInitConfig;
import ctrip.business.login.CtripLoginManager;

/** The sections below the rooms show the hotel service's answers to the requests the page sends once its rooms are in. */
@RunWith(RobolectricTestRunner.class)
public class DetailPageSectionsTest {

    /** A phone's screen, on which a finger's drags bring the sections below the rooms on screen. */
    private static final String PHONE = "w360dp-h760dp-xhdpi";

    /** Opens the hotel as the list page does and lets the page take the answers (and send the section requests 80 ms after its rooms). */
    private static HotelDetailActivity open(int hotelId) throws InterruptedException {
        return open(hotelId, 5, false);
    }

    private static HotelDetailActivity open(int hotelId, int star, boolean abroad) throws InterruptedException {
        // a finger's drags and touches put the screen in touch mode, where the list keeps no selected row to return to
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        HotelDetailActivity activity = DetailPages.openFromList(hotelId, star, abroad);
        DetailPages.settle();
        return activity;
    }

    @Test
    public void reviewsQuestionsPoliciesAndNearbyPlacesReachTheirSections() throws Exception {
        HotelDetailActivity activity = open(1001);
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        GroupListAdapter list = page.getGroupListAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            rows.append(ViewTexts.of(list.getView(i, null, (ViewGroup) page.getView()), " | ")).append('\n');
        }
        String sections = rows.toString();
        assertTrue(sections.contains("江景无敌，早餐丰富，服务周到。"));
        assertTrue(sections.contains("全部点评"));
        // the hotel's reply rate to its guests' questions
        assertTrue(sections.contains("回复率 | 67%"));
        assertTrue(sections.contains("入住时间：14:00以后"));
        // the restaurants reached the nearby section, which the food anchor goes to (it joins the list
        // once the around-hotel lists are in)
        assertTrue(page.getFoodAdapterInfo().mShowHeaderWhenEmpty);
        assertTrue(page.mDetailCacheBean.getEntertainmentFoodList().size() > 0);
    }

    @Test
    @Config(qualifiers = PHONE)
    public void allReviewsOpensTheHotelsCommentList() throws Exception {
        for (int hotelId : new int[]{1003, 2001}) {
            HotelDetailActivity activity = open(hotelId, hotelId == 1003 ? 3 : 4, hotelId == 2001);
            Uri list = dragAndTouch(activity, R.id.comment_all).getData();
            assertEquals("/rn_hotelCommentList/main.js", list.getPath());
            assertEquals(hotelId, JSON.parseObject(list.getQueryParameter("HotelBaseInfo")).getIntValue("HotelId"));
        }
    }

    /** The reviews show each review's text and the labels in one row; the reviews and a label, touched where they show, open the comment list. */
    @Test
    @Config(qualifiers = PHONE)
    public void theReviewsAndTheirLabelsOpenTheCommentList() throws Exception {
        String[][] hotels = {{"1001", "江景好(326)|早餐丰富(201)|服务周到(187)|", "江景无敌，早餐丰富，服务周到。"}, {"2001", "出站即到(203)|", "出站就到，房间小但很干净。"}};
        for (String[] hotel : hotels) {
            int hotelId = Integer.parseInt(hotel[0]);
            HotelDetailActivity activity = open(hotelId, hotelId == 1001 ? 5 : 4, hotelId == 2001);
            ViewGroup labels = (ViewGroup) DetailPages.dragUntilInMiddle(activity.findViewById(906559578), () -> shown(activity, R.id.comment_label_layout));
            StringBuilder seen = new StringBuilder();
            for (int i = 0; i < labels.getChildCount(); i++) {
                assertTrue(wholeOnScreen(labels.getChildAt(i)));
                seen.append(ViewTexts.of(labels.getChildAt(i), "|"));
            }
            assertTrue(seen.toString(), seen.toString().startsWith(hotel[1]));
            TextView review = shown(activity, R.id.tv_comment_content);
            assertEquals(hotel[2], review.getText().toString());
            assertTrue(wholeOnScreen(review) && wholeOnScreen(shown(activity, R.id.tv_nickname)));

            Uri all = dragAndTouch(activity, R.id.comment_ll).getData();
            assertEquals("/rn_hotelCommentList/main.js", all.getPath());
            assertEquals(hotelId, JSON.parseObject(all.getQueryParameter("HotelBaseInfo")).getIntValue("HotelId"));
            DetailPageHeaderTest.forgetEarlierTaps();
            DetailPages.touch(labels.getChildAt(labels.getChildCount() - 1));
            String label = ViewTexts.of(labels.getChildAt(labels.getChildCount() - 1), "");
            String byLabel = shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("HotelBaseInfo");
            assertTrue(byLabel, byLabel.contains(label.substring(0, label.indexOf('('))));
        }
    }

    /** A signed-in guest with a stay at the hotel to review writes it from the reviews; signed out, the entry does not show. */
    @Test
    @Config(qualifiers = PHONE)
    public void writeAReviewOpensTheReviewOfTheGuestsStay() throws Exception {
        String[][] hotels = {{"1001", "3001001", "外滩江景酒店"}, {"2001", "3002001", "东京银座站前酒店"}};
        CtripLoginManager.setUserID("reviewer");
        try {
            for (String[] hotel : hotels) {
                int hotelId = Integer.parseInt(hotel[0]);
                HotelDetailActivity activity = open(hotelId, hotelId == 1001 ? 5 : 4, hotelId == 2001);
                assertEquals("写点评", ((TextView) DetailPages.dragUntilInMiddle(activity.findViewById(906559578), () -> shown(activity, R.id.to_comment))).getText().toString());
                Uri review = dragAndTouch(activity, R.id.to_comment).getData();
                assertEquals("ctrip://wireless/hotel_order_comment?orderId=" + hotel[1] + "&hotelId=" + hotelId + "&hotelName=" + hotel[2], Uri.decode(review.toString()));
            }
        } finally {
            CtripLoginManager.setUserID("");
        }
        HotelDetailActivity signedOut = open(1001);
        DetailPages.dragUntilInMiddle(signedOut.findViewById(906559578), () -> shown(signedOut, R.id.comment_ll));
        assertEquals(View.GONE, signedOut.findViewById(R.id.to_comment).getVisibility());
    }

    /** 查看设施 below the facilities, touched where it shows, opens the hotel's information page. */
    @Test
    @Config(qualifiers = PHONE)
    public void seeFacilitiesOpensTheHotelsInformationPage() throws Exception {
        for (int hotelId : new int[]{1001, 1002}) {
            HotelDetailActivity activity = open(hotelId);
            assertEquals("查看设施", ((TextView) DetailPages.dragUntilInMiddle(activity.findViewById(906559578), () -> shown(activity, R.id.see_facility_text))).getText().toString());
            String page = dragAndTouch(activity, R.id.see_facility_text).getDataString();
            assertTrue(page, page.contains("subhotelid=" + hotelId));
        }
    }

    /** The hotel service card, touched where it shows, opens the hotel's chat (EBK at home, IEBK abroad). */
    @Test
    @Config(qualifiers = PHONE)
    public void theServiceCardOpensTheHotelsChat() throws Exception {
        String[][] hotels = {{"1001", "EBK"}, {"2001", "IEBK"}};
        for (String[] hotel : hotels) {
            int hotelId = Integer.parseInt(hotel[0]);
            HotelDetailActivity activity = open(hotelId, hotelId == 1001 ? 5 : 4, hotelId == 2001);
            Uri chat = dragAndTouch(activity, R.id.imLayout).getData();
            assertEquals("ctrip://wireless/hotel_netstar", chat.getScheme() + "://" + chat.getHost() + chat.getPath());
            assertEquals(hotel[1], chat.getQueryParameter("bu"));
            assertEquals(hotel[0], chat.getQueryParameter("hotelId"));
        }
    }

    /** The nearby places' 全部周边… link, touched where it shows, opens the map at that tab's category. */
    @Test
    @Config(qualifiers = PHONE)
    public void allNearbyPlacesOpensTheMapAtTheTabsCategory() throws Exception {
        for (int hotelId : new int[]{1001, 1002}) {
            HotelDetailActivity activity = open(hotelId);
            TextView link = (TextView) DetailPages.dragUntilInMiddle(activity.findViewById(906559578), () -> shown(activity, R.id.tv_jump));
            assertEquals("全部周边景点", link.getText().toString()); // the first tab, the sights
            HotelDetailMapInitConfig map = (HotelDetailMapInitConfig) dragAndTouch(activity, R.id.tv_jump).getSerializableExtra("HotelDetailMapInitConfig");
            assertEquals(hotelId, map.getHotelId());
            assertEquals(16, map.getPoiTabIndex());
        }
    }

    /** The first shown view with the id in the page's window (null when none shows); it lets the service's answers come while the list is dragged. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(HotelDetailActivity activity, int id) {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view.getId() == id && view.isShown()) {
                return (T) view;
            }
            if (view instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                    views.add(((ViewGroup) view).getChildAt(j));
                }
            }
        }
        return null;
    }

    /** Drags the page's list by finger until the view shows in its middle, touches it there and gives the page it started. */
    private static Intent dragAndTouch(HotelDetailActivity activity, int id) throws Exception {
        View view = DetailPages.dragUntilInMiddle(activity.findViewById(906559578), () -> shown(activity, id));
        DetailPageHeaderTest.forgetEarlierTaps();
        DetailPages.touch(view);
        DetailPages.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean wholeOnScreen(View view) {
        Rect seen = new Rect();
        return view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight();
    }

    @Test
    public void theBrightSpotRowsShowOnThePageAndTheCharityRowOpensTheCharityScreen() throws Exception {
        HotelDetailActivity activity = open(1001);
        List<View> list = laidOutRows(DetailPages.page(activity));
        String rows = texts(list);
        // the brand story and the charity rows of the bright-spot section, and its highlights
        assertTrue(rows.contains("江景精选"));
        assertTrue(rows.contains("半数客房正对黄浦江，可赏外滩夜景。"));
        TextView charity = null;
        for (View row : list) {
            for (View view : row.getTouchables()) {
                if (view instanceof TextView && ((TextView) view).getText().toString().contains("公益捐赠1元")) {
                    charity = (TextView) view;
                }
            }
        }
        assertEquals(0xFF, Color.alpha(charity.getCurrentTextColor())); // its words drawn, not clear
        DetailPageHeaderTest.forgetEarlierTaps();
        charity.performClick();
        assertEquals(HotelDetailCharityProjectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHotelWithoutCharityShowsItsOwnBrightSpotsOnly() throws Exception {
        String rows = texts(laidOutRows(DetailPages.page(open(1002))));
        assertTrue(rows.contains("国贸商旅"));
        assertTrue(rows.contains("国贸地铁站C口出站即到。"));
        assertFalse(rows.contains("公益"));
    }

    /**
     * The brand story, touched where it shows on the page, opens the same-brand screen over it: the brand's header, and the brand's
     * hotels below it and below the title bar, one touched opens it; its back closes the screen; a hotel without a brand story shows none.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void theBrandStoryOpensTheSameBrandScreen() throws Exception {
        String[][] hotels = {{"1001", "江景精选", "外滩江景酒店(人民广场店)", "1004"}, {"1002", "国贸商旅", "三里屯国际商务酒店", "1006"}, {"1003", null}};
        Bus.register(new HotelDetailBusObject("hotel_detail")); // the same-brand screen opens a hotel through the bus
        for (String[] hotel : hotels) {
            HotelDetailActivity activity = open(Integer.parseInt(hotel[0]));
            List<View> rows = laidOutRows(DetailPages.page(activity));
            if (hotel[1] == null) {
                for (View row : rows) {
                    assertEquals(null, row.findViewById(906559523));
                }
                continue;
            }
            // the list is set with the bright spots low on the screen (the rooms above them are long), then a finger drags the story to the middle
            ListView list = activity.findViewById(906559578);
            for (int i = 0; i < rows.size(); i++) {
                if (ViewTexts.of(rows.get(i), "|").contains(hotel[1])) {
                    list.setSelectionFromTop(i + list.getHeaderViewsCount(), list.getHeight() * 2 / 3);
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            TextView story = (TextView) DetailPages.dragUntilInMiddle(list, () -> activity.findViewById(906559523));
            assertEquals(hotel[1], story.getText().toString());
            assertEquals(0xFF, Color.alpha(story.getCurrentTextColor())); // its words drawn, not clear
            DetailPages.touch(story);
            DetailPages.settle(); // the brand's hotels answer
            Fragment screen = activity.getSupportFragmentManager().findFragmentByTag(HotelDetailAroundRecommendedFragment.class.getSimpleName());
            assertNotNull(hotel[0] + ": the brand story opened nothing", screen);
            ListView brandHotels = screen.getView().findViewById(906559704);
            assertTrue(ViewTexts.of(brandHotels, "|"), brandHotels.isShown() && brandHotels.getHeight() > 0 && ViewTexts.of(brandHotels, "|").contains("|" + hotel[2] + " "));
            // the brand's header: its big picture (a grey-blue block while no picture loads) at its 200dp, the brand's name below it
            View picture = screen.getView().findViewById(906559716), header = brandHotels.getChildAt(0);
            assertTrue(picture.isShown() && picture.getWidth() == brandHotels.getWidth() && picture.getHeight() == 400 && ViewTexts.of(header, "|").startsWith(hotel[1] + "|"));
            // the first hotel's row lies below the title bar, and a touch at its centre opens that hotel
            View first = brandHotels.getChildAt(brandHotels.getHeaderViewsCount()), bar = screen.getView().findViewById(906559710);
            int[] row = new int[2], title = new int[2];
            first.getLocationInWindow(row);
            bar.getLocationInWindow(title);
            assertTrue(row[1] >= title[1] + bar.getHeight());
            DetailPages.touch(first);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the list clicks its row once the row has shown pressed
            assertEquals(Integer.parseInt(hotel[3]), HotelDetailPageRequest.readPageRequest(shadowOf(activity).getNextStartedActivity(), null).hotelId);
            DetailPages.touch(screen.getView().findViewById(906559598));
            assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(HotelDetailAroundRecommendedFragment.class.getSimpleName()));
        }
    }

    @Test
    public void theNearbySectionJoinsTheListWithTheServicesPlaces() throws Exception {
        String[][] hotels = {{"1001", "外滩观景平台"}, {"1002", "日坛公园"}};
        for (String[] hotel : hotels) {
            HotelDetailPeaCockFragment page = DetailPages.page(open(Integer.parseInt(hotel[0])));
            // the user scrolls down to the loading tip below the rooms, then sees the list again
            scrollThrough(page);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            DetailPages.idle(); // the nearby places answer on the service's own thread
            AdapterInfo nearby = page.moduleMap.get(EntertainmentHeaderModule.class.getName()).getAdapterInfo();
            assertTrue(page.isHasAdapterInfo(nearby));
            View header = nearby.getHeaderView();
            nearby.mHeaderCreator.handleHeader(nearby);
            header.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            header.layout(0, 0, 720, header.getMeasuredHeight());
            assertTrue(ViewTexts.of(header, " | ").contains(hotel[1]));
        }
    }

    /** The remark that the app's settings give (id 152370) shows on a long stay's page opened after it came, not only on the first page of the app's run. */
    @Test
    public void aRemarkSetAfterAnEarlierPageShowsOnTheNextLongStaysPage() throws Exception {
        HotelDetailPageRequest longStay = DetailPages.request();
        longStay.sourceTag = "hotel_long_short_rent";
        DetailPages.open(longStay).finish();
        DetailPages.settle();
        HotelDBUtils.saveRemarkSpecialOffer("152370", "前台可开具增值税发票");
        try {
            HotelDetailActivity activity = DetailPages.open(longStay);
            DetailPages.settle();
            String rows = texts(laidOutRows(DetailPages.page(activity)));
            assertTrue(rows, rows.contains("前台可开具增值税发票"));
        } finally {
            HotelDBUtils.saveRemarkSpecialOffer("152370", null);
        }
    }

    @Test
    public void theBusRoomRowActionsReachTheFirstAndLastRoomRowsOfThePage() throws Exception {
        for (int hotelId : new int[]{1001, 1002}) {
            HotelDetailActivity activity = open(hotelId);
            HotelDetailPeaCockFragment page = DetailPages.page(activity);
            HotelDetailBusObject bus = new HotelDetailBusObject("hotel_detail");
            AdapterInfo first = (AdapterInfo) bus.doDataJob(activity, "hotel_detail/get_first_basic_room_adapter_info", page);
            AdapterInfo last = (AdapterInfo) bus.doDataJob(activity, "hotel_detail/get_last_basic_room_adapter_info", page);
            // the rooms show tiled: their rows are the room list module's group
            AdapterInfo rooms = page.moduleMap.get(RoomListModule.class.getName()).getAdapterInfo();
            assertTrue(rooms.getRowCount() > 0 && page.isHasAdapterInfo(rooms));
            assertEquals(rooms, first);
            assertEquals(rooms, last);
        }
    }

    /** The rows of the page's list, each laid out as the list lays out a row on screen. */
    private static List<View> laidOutRows(HotelDetailPeaCockFragment page) {
        GroupListAdapter list = page.getGroupListAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getView(i, null, (ViewGroup) page.getView());
            row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            row.layout(0, 0, 720, row.getMeasuredHeight());
            rows.add(row);
        }
        return rows;
    }

    private static String texts(List<View> rows) {
        StringBuilder texts = new StringBuilder();
        for (View row : rows) {
            texts.append(ViewTexts.of(row, " | ")).append('\n');
        }
        return texts.toString();
    }

    /** Draws each row of the page's list, as scrolling down the page does. */
    private static void scrollThrough(HotelDetailPeaCockFragment page) {
        GroupListAdapter list = page.getGroupListAdapter();
        for (int i = 0; i < list.getCount(); i++) {
            list.getView(i, null, (ViewGroup) page.getView());
        }
    }
}
