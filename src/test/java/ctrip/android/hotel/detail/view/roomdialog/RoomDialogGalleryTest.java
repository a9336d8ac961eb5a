/*
 * Drives the room dialog's showBigImage bridge call the way the Flutter side would. It then checks
 * that the photo viewer starts from the detail page at the tapped picture, and that the pictures
 * are handed over through the session.
 */
package ctrip.android.hotel.detail.view.roomdialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ctrip.android.flutter.callnative.CTFlutterBridgeChannel;
import ctrip.android.hotel.detail.flutter.FlutterHost;
import ctrip.android.hotel.detail.image.HotelPhotoViewActivity;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.framework.session.Session;
import ctrip.base.ui.gallery.ImageItem;
import io.flutter.embedding.engine.FlutterEngine;

/** The room dialog's gallery: tapping a room picture opens the photo viewer over the detail page at that picture. */
@RunWith(RobolectricTestRunner.class)
public class RoomDialogGalleryTest {

    @Test
    public void tappedPictureOpensThePhotoViewer() throws Exception {
        HotelDetailActivity page = DetailPages.open();
        FlutterHost dialog = new FlutterHost();
        // Two pictures as JSON text: the first has a small URL and no description, the second a
        // description and no small URL.
        String pictures = "[{\"imageUrl\":\"https://img.example/1.jpg\",\"smallImageUrl\":\"https://img.example/1s.jpg\"},"
                + "{\"imageUrl\":\"https://img.example/2.jpg\",\"imageDescription\":\"bathroom\"}]";
        // imageList goes in as a string of JSON, not as a JSON array; index 1 picks the second
        // picture.
        JSONObject tap = new JSONObject().put("imageList", pictures).put("name", "Deluxe King").put("index", 1);
        CTFlutterBridgeChannel.INSTANCE().invoke("HotelRoomFloat", "showBigImage", dialog.activity, new FlutterEngine(), tap, new FlutterHost.Reply());

        // The viewer is read from the detail page's started activities, although the call names
        // the dialog's activity.
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(HotelPhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        // Unchecked cast: the session attribute holds ImageItems in the order of imageList, so
        // item 1 is the tapped picture with its large URL and description.
        List<ImageItem> shown = (List<ImageItem>) Session.getSessionInstance().getAttribute("imageItems");
        assertEquals(2, shown.size());
        assertEquals("https://img.example/2.jpg", shown.get(1).largeUrl);
        assertEquals("bathroom", shown.get(1).description);
    }
}
