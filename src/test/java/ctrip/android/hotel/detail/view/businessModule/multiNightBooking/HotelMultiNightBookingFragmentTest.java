/*
 * Builds a bare FragmentActivity and a detail wrapper whose request covers three nights from
 * tomorrow, then shows the split-stay layer for two stays, two nights and one. It polls the
 * layer's texts until a night count appears, then checks that the first stay's date and both night
 * counts are shown and that the row adapter holds the two rooms in stay order.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.RecommendRoomItem;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.room2.RoomItemAdapter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;

/** The split-stay layer asks for the rooms of both stays and lists each stay with its nights. */
@RunWith(RobolectricTestRunner.class)
public class HotelMultiNightBookingFragmentTest {

    private static RecommendRoomItem stay(LocalDate in, LocalDate out, int roomId) {
        RecommendRoomItem item = new RecommendRoomItem();
        // BASIC_ISO_DATE writes the date as yyyyMMdd digits with no separators.
        item.checkInDate = in.format(DateTimeFormatter.BASIC_ISO_DATE);
        item.checkOutDate = out.format(DateTimeFormatter.BASIC_ISO_DATE);
        item.roomID = roomId;
        return item;
    }

    @Test
    public void bothStaysAreAskedForAndListedWithTheirNights() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.hotelId = 1001;
        // Counted from today, so the stay never lies in the past.
        LocalDate day1 = LocalDate.now().plusDays(1);
        request.checkInDate = day1.format(DateTimeFormatter.BASIC_ISO_DATE);
        request.checkOutDate = day1.plusDays(3).format(DateTimeFormatter.BASIC_ISO_DATE);
        HotelDetailWrapper detail = new HotelDetailWrapper();
        detail.setHotelDetailPageRequest(request);

        // The page's rows for the layer (mRoomInfoViewFactoryForNewRoomList): the new room list's, with the page's wrapper and activity.
        RoomItemAdapter rows = new RoomItemAdapter();
        rows.setDetailWrapper(detail);
        rows.setContext(activity);
        // The supplier hands the layer this adapter, so the test can read its items afterwards.
        HotelDetailViewUtils.showMultiNightBookingInActivity(activity, detail, Arrays.asList(
                stay(day1, day1.plusDays(2), 1001011), stay(day1.plusDays(2), day1.plusDays(3), 1001021)), () -> rows);
        StringBuilder shown = new StringBuilder();
        // Up to 300 rounds of 10 ms, about three seconds, stopping as soon as any 晚 appears.
        for (int i = 0; i < 300 && shown.indexOf("晚") < 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            HotelMultiNightBookingFragment layer = (HotelMultiNightBookingFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(HotelMultiNightBookingFragment.sTag);
            // The layer is looked up again each round and must be found every time.
            assertNotNull(layer);
            // The text is replaced rather than appended, so each check sees only the current
            // views.
            shown.setLength(0);
            shown.append(ViewTexts.of(layer.getView(), "|"));
        }
        // Month and day are written without padding, so the 5th of March gives 3月5日-.
        String first = day1.getMonthValue() + "月" + day1.getDayOfMonth() + "日-";
        // The first stay must show 2 nights and the second 1.
        assertTrue(shown.toString(), shown.indexOf(first) >= 0 && shown.indexOf("，2晚") >= 0 && shown.indexOf("，1晚") >= 0);
        // The adapter's items follow the stays' order: the first stay's room, then the second's.
        assertEquals(1001011, ((HotelRoomInfoWrapper) rows.getItem(0)).getRoomId());
        assertEquals(1001021, ((HotelRoomInfoWrapper) rows.getItem(1)).getRoomId());
    }
}
