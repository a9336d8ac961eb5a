/*
 * Drives the HotelAlbum Flutter channel through the FlutterHost helper. Albums are either stored
 * by hand in HotelAlbumRepository under a token or created by tapping the header of a Flutter or
 * native detail page. The JSON replies of getAlbumData, getTravelGuideData, the like button and
 * the chat call are then checked. The travel guide test turns on version B of the
 * album_group_article experiment and logs a user in; the @After method sets both back to A and an
 * empty user. The last test sends two guide calls before either answers and checks that each reply
 * gets its own category's page.
 */
package ctrip.android.hotel.album.flutter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ctrip.android.flutter.callnative.CTFlutterBridgeChannel;
import ctrip.android.hotel.album.frepository.HotelAlbumData;
import ctrip.android.hotel.album.frepository.HotelAlbumRepository;
import ctrip.android.hotel.detail.flutter.FlutterHost;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.view.common.widget.recyclable.pagerecycler.PullToRefreshRecyclerView;
import ctrip.business.login.CtripLoginManager;
import io.flutter.embedding.engine.FlutterEngine;

/** The Flutter album page gets the album stored under its token, with the page's view model. */
@RunWith(RobolectricTestRunner.class)
public class HotelFlutterAlbumPluginTest {
    private final FlutterHost host = new FlutterHost();

    /**
     * Stores an album under the fixed token Hotel_Album_1, asks getAlbumData for it, and returns
     * the reply's value; a reply that carries an error fails the test at once.
     */
    private JSONObject albumOf(boolean oversea, boolean groupArticle) throws Exception {
        JSONObject pictures = new JSONObject();
        pictures.put("hotelId", 1004);
        HotelAlbumData album = new HotelAlbumData(pictures, null, oversea, new ArrayList<>(), 1004, groupArticle, "攻略");
        HotelAlbumRepository.INSTANCE.put("Hotel_Album_1", album);
        FlutterHost.Reply reply = host.call("HotelAlbum", "getAlbumData", null, "{\"android_album_token\":\"Hotel_Album_1\"}");
        assertNull(reply.error);
        return (JSONObject) reply.value;
    }

    @Test
    public void albumViewModelFollowsTheStoredAlbum() throws Exception {
        JSONObject page = albumOf(true, true);
        JSONObject model = page.getJSONObject("albumviewmodel");
        assertEquals(1004, page.getJSONObject("album").getIntValue("hotelId"));
        // An oversea album gives hotelType 2, and the domestic one checked below gives 1.
        assertEquals(2, model.getIntValue("hotelType"));
        assertEquals("0", model.getString("favorite"));
        // The album built here by hand shows no bottom bar, while the one opened from the detail
        // page in the next test does.
        assertFalse(model.getJSONObject("bottomBarData").getBooleanValue("showBottomBar"));
        assertEquals("攻略", model.getString("travelGuideTabTitle"));

        model = albumOf(false, false).getJSONObject("albumviewmodel");
        assertEquals(1, model.getIntValue("hotelType"));
        // With both flags false the tab title comes back empty, although the same title 攻略 was
        // passed in.
        assertEquals("", model.getString("travelGuideTabTitle"));
    }

    @Test
    public void headerPictureTapOpensTheAlbumOfTheHotelsPictures() throws Exception {
        // Opens a Flutter detail page for hotel 1001. onPageStart comes before the header tap in
        // every test here; the video test below shows the tap works without getRoomListData.
        String detailToken = host.openDetailPage(1001);
        host.call("HotelDetail", "onPageStart", detailToken, "{}");
        host.call("HotelDetail", "getRoomListData", detailToken, "{}");
        host.call("HotelDetail", "actionForHeaderAlbumClick", detailToken, "{}");
        // The tap starts a page whose URI names the Flutter album page and carries the token under
        // which the album was stored.
        Uri page = host.openedPage();
        assertEquals("flutter_hotel_album", page.getQueryParameter("flutterPage"));

        FlutterHost.Reply reply = host.call("HotelAlbum", "getAlbumData", null,
                "{\"android_album_token\":\"" + page.getQueryParameter("android_album_token") + "\"}");
        assertTrue(((JSONObject) reply.value).getJSONObject("albumviewmodel").getJSONObject("bottomBarData").getBooleanValue("showBottomBar"));
        Object album = ((JSONObject) reply.value).get("album");
        // The album may come back as a JSON string or as an object, so both forms are turned into
        // a JSONObject before reading.
        JSONObject pictures = album instanceof String ? JSON.parseObject((String) album) : (JSONObject) JSON.toJSON(album);
        assertEquals("外观", pictures.getJSONArray("albumCategoryList").getJSONObject(0).getString("categoryName"));
        // Hotel 1001's album, opened from the detail page, holds two pictures, and its first
        // category is 外观.
        assertEquals(2, pictures.getIntValue("pictureCount"));
    }

    @Test
    public void headerVideoTapOpensTheAlbumAtTheTappedTagAndSeekTime() throws Exception {
        String detailToken = host.openDetailPage(1001);
        host.call("HotelDetail", "onPageStart", detailToken, "{}");
        // tagSelectIndex and videoSeekTime given with the tap must reach the album's view model.
        host.call("HotelDetail", "actionForHeaderAlbumClick", detailToken, "{\"tagSelectIndex\":2,\"videoSeekTime\":12.5}");
        FlutterHost.Reply reply = host.call("HotelAlbum", "getAlbumData", null,
                "{\"android_album_token\":\"" + host.openedPage().getQueryParameter("android_album_token") + "\"}");
        JSONObject model = ((JSONObject) reply.value).getJSONObject("albumviewmodel");
        assertEquals(2, model.getIntValue("tagSelectIndex"));
        assertEquals(12500.0, model.getDoubleValue("playerSeekTimeFromDetail"), 0.001); // seconds from the page, milliseconds to the album
    }

    @After
    public void leaveTheAlbumExperiment() {
        // Runs even when a test fails, because the experiment mapping and the login are static and
        // would otherwise carry over into later tests.
        HotelABTMapping.map.get("album_group_article").setVersion("A");
        CtripLoginManager.setUserID("");
    }

    /** The album arguments of the album that a tap on the native page's first header picture opens. */
    private String albumOfTheHeaderPicture(int hotelId, int star) throws Exception {
        // Opens the native detail page as if coming from the list, with the given hotel id and
        // star, then settles its requests so the header pictures get laid out.
        HotelDetailActivity page = DetailPages.openFromList(hotelId, star, false);
        DetailPages.settle();
        View picture = ((PullToRefreshRecyclerView) page.findViewById(1007026694)).getRefreshableView().getChildAt(0);
        // The picture must be shown and have a width; otherwise performClick would act on a view
        // the user could not tap.
        assertTrue(picture.isShown() && picture.getWidth() > 0);
        picture.performClick();
        // Returns the album arguments without the closing brace, so callers can append more fields
        // or close the object with }.
        return "{\"android_album_token\":\"" + shadowOf(page).getNextStartedActivity().getData().getQueryParameter("android_album_token") + "\"";
    }

    @Test
    public void inTheAlbumExperimentTheTravelGuideListsTheHotelsArticlesAndALikeCountsOnce() throws Exception {
        HotelABTMapping.map.get("album_group_article").setVersion("B"); // the experiment's version that shows the travel guide
        // Logs a user in for this test; the @After method logs them out again.
        CtripLoginManager.setUserID("guide-tester");
        String album = albumOfTheHeaderPicture(1001, 5);
        JSONObject model = ((JSONObject) host.call("HotelAlbum", "getAlbumData", null, album + "}").value).getJSONObject("albumviewmodel");
        assertTrue(model.getBooleanValue("showsTravelGuideTab"));
        assertEquals("住客攻略", model.getString("travelGuideTabTitle"));

        // First page of category 1; the same arguments are reused below to reread that page after
        // the likes.
        String firstPageOfCategoryOne = album + ",\"pageIndex\":1,\"categoryID\":1}";
        JSONObject guide = (JSONObject) host.call("HotelAlbum", "getTravelGuideData", null, firstPageOfCategoryOne).value;
        System.out.println("travel guide of 1001: " + guide);
        assertEquals(2, guide.getJSONArray("itemList").size());
        assertEquals("外滩江景房夜景全记录", guide.getJSONArray("itemList").getJSONObject(0).getString("title"));
        assertEquals(2, guide.getJSONArray("categoryInfoList").size());
        // Likes item 700101 twice, and each call must report success; the reread then expects 37
        // likes with hasLike set, the count after one like.
        for (int i = 0; i < 2; i++) {
            FlutterHost.Reply like = host.call("HotelAlbum", "onTapTravelGuideCellLikeButton", null, album + ",\"itemID\":700101,\"itemType\":1,\"isLikeAction\":true}");
            assertTrue(((org.json.JSONObject) like.value).getBoolean("success"));
        }
        JSONObject article = ((JSONObject) host.call("HotelAlbum", "getTravelGuideData", null, firstPageOfCategoryOne).value).getJSONArray("itemList").getJSONObject(0);
        assertEquals(37, article.getIntValue("likeCount"));
        assertTrue(article.getBooleanValue("hasLike"));

        // 1002 has no group articles: its album shows no travel guide tab
        model = ((JSONObject) host.call("HotelAlbum", "getAlbumData", null, albumOfTheHeaderPicture(1002, 4) + "}").value).getJSONObject("albumviewmodel");
        assertFalse(model.getBooleanValue("showsTravelGuideTab"));
    }

    @Test
    public void albumChatOpensTheHotelsChatWithThePagesUnit() throws Exception {
        String page = host.openDetailPage(1001); // a new Flutter page, without getUnreadConversationData
        host.call("HotelDetail", "onPageStart", page, "{}");
        host.call("HotelDetail", "getRoomListData", page, "{}");
        host.call("HotelDetail", "actionForHeaderAlbumClick", page, "{}");
        String album = "{\"android_album_token\":\"" + host.openedPage().getQueryParameter("android_album_token") + "\"}";
        // With a valid token the chat call starts a page, and host.openedPage returns its URI; the
        // Flutter page's hotel 1001 gives bu EBK.
        host.call("HotelAlbum", "sendOrderInfoListForImService", null, album);
        Uri chat = host.openedPage();
        assertEquals("EBK|1001", chat.getQueryParameter("bu") + "|" + chat.getQueryParameter("hotelId"));

        host.call("HotelAlbum", "sendOrderInfoListForImService", null, albumOfTheHeaderPicture(2001, 4) + "}"); // the native page's album
        chat = host.openedPage();
        // The album of the native page for hotel 2001 gives bu IEBK instead.
        assertEquals("IEBK|2001", chat.getQueryParameter("bu") + "|" + chat.getQueryParameter("hotelId"));

        // A token with no stored album starts no page at all.
        host.call("HotelAlbum", "sendOrderInfoListForImService", null, "{\"android_album_token\":\"no such album\"}");
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }

    /** Two travel guide calls in flight at once: each gets its own answer, once. */
    @Test
    public void aSecondTravelGuideCallBeforeTheFirstAnswerLeavesEachItsOwnPage() throws Exception {
        String album = albumOfTheHeaderPicture(1001, 5);
        // Each call gets its own Reply, and the channel is invoked directly, so both calls are
        // outstanding before either answer runs.
        FlutterHost.Reply first = new FlutterHost.Reply();
        FlutterHost.Reply second = new FlutterHost.Reply();
        CTFlutterBridgeChannel.INSTANCE().invoke("HotelAlbum", "getTravelGuideData", host.activity, new FlutterEngine(),
                new org.json.JSONObject(album + ",\"pageIndex\":1,\"categoryID\":1}"), first);
        CTFlutterBridgeChannel.INSTANCE().invoke("HotelAlbum", "getTravelGuideData", host.activity, new FlutterEngine(),
                new org.json.JSONObject(album + ",\"pageIndex\":1,\"categoryID\":2}"), second);
        // Idles the main looper in 10 ms steps, at most 300 rounds (about three seconds), until
        // both replies have answered.
        for (int i = 0; i < 300 && !(first.answered && second.answered); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(first.answered);
        assertEquals(2, ((JSONObject) first.value).getJSONArray("itemList").size());
        assertEquals("外滩江景房夜景全记录", ((JSONObject) first.value).getJSONArray("itemList").getJSONObject(0).getString("title"));
        // Category 2 holds one article and category 1 holds two, so a swapped or shared answer
        // fails one of these checks.
        assertEquals(1, ((JSONObject) second.value).getJSONArray("itemList").size());
        assertEquals("酒店早餐与周边小笼攻略", ((JSONObject) second.value).getJSONArray("itemList").getJSONObject(0).getString("title"));
    }
}
