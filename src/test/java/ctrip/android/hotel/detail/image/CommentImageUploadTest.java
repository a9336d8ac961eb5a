/*
 * Tests the comment page's picture upload through the detail bus object, in a set order. First,
 * handleimageuploadaction receives the data model. Then AlbumCore.pick queues the album's result.
 * Finally comment_upload_pic starts the previewer with a URI carrying initialPage and a hotelInfo
 * JSON of HotelID, CityID and imageList. A stub "hotel_order" bus object answers null to every
 * action. A second upload with nothing queued starts no activity. The limit test shows that only
 * nine pictures minus picCount can be picked.
 */
package ctrip.android.hotel.detail.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.hotel.detail.HotelDetailBusObject;
import ctrip.android.hotel.viewmodel.HotelCommentImageUploadDataModel;
import ctrip.business.pic.album.AlbumCore;

/** The comment page's picture upload: the album's pictures go to the uploader, which opens the previewer with them. */
@RunWith(RobolectricTestRunner.class)
public class CommentImageUploadTest {

    @Test
    public void pickedPicturesOpenThePreviewer() throws Exception {
        CtripBaseActivity page = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
        HotelDetailBusObject bus = new HotelDetailBusObject("hotel_detail");
        Bus.register(new BusObject("hotel_order") { // the order module, whose comment page is this upload's caller
            @Override
            public Object doDataJob(Context context, String action, Object... args) {
                return null;
            }
        });
        HotelCommentImageUploadDataModel model = new HotelCommentImageUploadDataModel();
        model.hotelId = 1002;
        model.cityID = 2;
        // The model is handed over before any picture is picked, and the upload action later
        // reuses it.
        bus.doDataJob(page, "hotel_detail/handleimageuploadaction", model);
        // The empty path is left out of the result, so the list has two entries. The path
        // containing a space is kept as it is.
        AlbumCore.pick("/sdcard/DCIM/a.jpg", "", "/sdcard/DCIM/b c.jpg");
        bus.doDataJob(page, "hotel_detail/comment_upload_pic", model);

        Uri previewer = shadowOf(page).getNextStartedActivity().getData();
        assertEquals("ImagePreviewer", previewer.getQueryParameter("initialPage"));
        JSONObject hotelInfo = new JSONObject(previewer.getQueryParameter("hotelInfo"));
        assertEquals(1002, hotelInfo.getInt("HotelID"));
        assertEquals(2, hotelInfo.getInt("CityID"));
        // JSONArray escapes slashes as \/, so they are unescaped before the paths are compared
        // literally.
        assertEquals("[\"/sdcard/DCIM/a.jpg\",\"/sdcard/DCIM/b c.jpg\"]", hotelInfo.getJSONArray("imageList").toString().replace("\\/", "/"));

        bus.doDataJob(page, "hotel_detail/comment_upload_pic", model); // nothing picked: the album cancels
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void theAlbumOffersOnlyTheSlotsLeftOfNine() throws Exception {
        CtripBaseActivity page = Robolectric.buildActivity(CtripBaseActivity.class).setup().get();
        HotelDetailBusObject bus = new HotelDetailBusObject("hotel_detail");
        Bus.register(new BusObject("hotel_order") {
            @Override
            public Object doDataJob(Context context, String action, Object... args) {
                return null;
            }
        });
        HotelCommentImageUploadDataModel model = new HotelCommentImageUploadDataModel();
        model.hotelId = 1002;
        model.picCount = 7; // seven of the nine pictures are chosen already
        bus.doDataJob(page, "hotel_detail/handleimageuploadaction", model);
        // Three pictures are offered, but nine minus seven leaves two slots, so the list must hold
        // two.
        AlbumCore.pick("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/c.jpg");
        bus.doDataJob(page, "hotel_detail/comment_upload_pic", model);

        Uri previewer = shadowOf(page).getNextStartedActivity().getData();
        JSONObject hotelInfo = new JSONObject(previewer.getQueryParameter("hotelInfo"));
        assertEquals(2, hotelInfo.getJSONArray("imageList").length());
    }
}
