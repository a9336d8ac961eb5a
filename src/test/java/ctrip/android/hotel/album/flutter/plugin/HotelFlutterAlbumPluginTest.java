package ctrip.android.hotel.album.flutter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ctrip.android.hotel.album.frepository.HotelAlbumData;
import ctrip.android.hotel.album.frepository.HotelAlbumRepository;
import ctrip.android.hotel.detail.flutter.FlutterHost;

/** The Flutter album page gets the album stored under its token, with the page's view model. */
@RunWith(RobolectricTestRunner.class)
public class HotelFlutterAlbumPluginTest {
    private final FlutterHost host = new FlutterHost();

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
        assertEquals(2, model.getIntValue("hotelType"));
        assertEquals("0", model.getString("favorite"));
        assertFalse(model.getJSONObject("bottomBarData").getBooleanValue("showBottomBar"));
        assertEquals("攻略", model.getString("travelGuideTabTitle"));

        model = albumOf(false, false).getJSONObject("albumviewmodel");
        assertEquals(1, model.getIntValue("hotelType"));
        assertEquals("", model.getString("travelGuideTabTitle"));
    }

    @Test
    public void headerPictureTapOpensTheAlbumOfTheHotelsPictures() throws Exception {
        String detailToken = host.openDetailPage(1001);
        host.call("HotelDetail", "onPageStart", detailToken, "{}");
        host.call("HotelDetail", "getRoomListData", detailToken, "{}");
        host.call("HotelDetail", "actionForHeaderAlbumClick", detailToken, "{}");
        Uri page = host.openedPage();
        assertEquals("flutter_hotel_album", page.getQueryParameter("flutterPage"));

        FlutterHost.Reply reply = host.call("HotelAlbum", "getAlbumData", null,
                "{\"android_album_token\":\"" + page.getQueryParameter("android_album_token") + "\"}");
        assertTrue(((JSONObject) reply.value).getJSONObject("albumviewmodel").getJSONObject("bottomBarData").getBooleanValue("showBottomBar"));
        Object album = ((JSONObject) reply.value).get("album");
        JSONObject pictures = album instanceof String ? JSON.parseObject((String) album) : (JSONObject) JSON.toJSON(album);
        assertEquals("外观", pictures.getJSONArray("albumCategoryList").getJSONObject(0).getString("categoryName"));
        assertEquals(2, pictures.getIntValue("pictureCount"));
    }
}
