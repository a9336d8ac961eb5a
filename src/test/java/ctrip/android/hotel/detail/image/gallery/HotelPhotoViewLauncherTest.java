/*
 * Checks that the launcher starts the photo view activity with the room's picture list and the
 * clicked index. It also checks that a viewer built from that intent shows all three pictures with
 * index 1 selected. Turning checkActivities on makes Robolectric reject a start whose intent
 * resolves to no declared activity. The viewer loads its pictures off the main thread, so the test
 * waits for that work to finish before reading the gallery.
 */
package ctrip.android.hotel.detail.image.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import ctrip.android.hotel.TestApplication;
import ctrip.android.hotel.detail.image.HotelPhotoViewActivity;
import ctrip.base.ui.gallery.GalleryView;
import ctrip.base.ui.gallery.ImageItem;

/** The photo viewer opened by the launcher shows the room's pictures from the clicked one. */
@RunWith(RobolectricTestRunner.class)
public class HotelPhotoViewLauncherTest {

    @Test
    public void roomPicturesOpenAtTheClickedOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ImageItem> pictures = new ArrayList<>();
        for (String url : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            ImageItem item = new ImageItem();
            item.largeUrl = url;
            pictures.add(item);
        }
        // Index 1 is the clicked picture, and the trailing flag and empty strings are not checked
        // here.
        HotelPhotoViewLauncher.launchPhotoView(host, "HotelRoomImageList", pictures, 1, false, "", "");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(HotelPhotoViewActivity.class.getName(), intent.getComponent().getClassName());

        HotelPhotoViewActivity viewer = Robolectric.buildActivity(HotelPhotoViewActivity.class, intent).setup().get();
        TestApplication.awaitAnswersInFlight(); // the viewer reads its pictures on a pool worker
        GalleryView gallery = viewer.findViewById(2131297370);
        assertEquals(3, gallery.getItems().size());
        assertEquals(1, gallery.getCurrentPosition());
        // Index 1 is the second item, so its URL is b.jpg.
        assertEquals("b.jpg", gallery.getItems().get(gallery.getCurrentPosition()).largeUrl);
    }
}
