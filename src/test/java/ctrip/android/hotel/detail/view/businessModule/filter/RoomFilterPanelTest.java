package ctrip.android.hotel.detail.view.businessModule.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;

/** The filter entry opens the room filter panel with the answer's groups; a choice there narrows the rooms, reset restores them; abroad the total-price switch shows the stay's total. */
@RunWith(RobolectricTestRunner.class)
public class RoomFilterPanelTest {

    private static void tap(View root, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        DetailPages.idle();
    }

    private static HotelDetailActivity open(int hotelId) throws InterruptedException {
        HotelDetailPageRequest request = DetailPages.request();
        request.hotelId = hotelId;
        HotelDetailActivity activity = DetailPages.open(request);
        DetailPages.idle();
        return activity;
    }

    /** Opens the panel from the page's filter entry and returns its groups' view. */
    private static View openPanel(HotelDetailActivity activity) throws InterruptedException {
        activity.findViewById(906559844).performClick();
        DetailPages.idle();
        return activity.findViewById(906559845);
    }

    @Test
    public void aBedChosenInThePanelKeepsOnlyThoseRooms() throws InterruptedException {
        HotelDetailActivity activity = open(1001);
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        View panel = openPanel(activity);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) panel).getChildCount(); i++) {
            rows.add(((TextView) ((ViewGroup) panel).getChildAt(i)).getText().toString());
        }
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("床型", "早餐", "支付方式", "确认与取消")));

        tap(panel, "大床");
        assertEquals(3, page.mDetailCacheBean.getTileRoomList().size());
    }

    @Test
    public void aCombinationNoRoomHasEmptiesTheListAndResetRestoresIt() throws InterruptedException {
        HotelDetailActivity activity = open(2001);
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        View panel = openPanel(activity);
        tap(panel, "双床");
        tap(panel, "免费取消");
        assertEquals(0, page.mDetailCacheBean.getTileRoomList().size());

        activity.findViewById(906559950).performClick();
        DetailPages.idle();
        assertEquals(2, page.mDetailCacheBean.getTileRoomList().size());
    }

    @Test
    public void theTotalPriceSwitchAbroadShowsTheStaysTotal() throws InterruptedException {
        HotelDetailActivity activity = open(2001);
        assertTrue(((TextView) activity.findViewById(1007026353)).getText().toString().contains("880"));
        activity.findViewById(1007026371).performClick();
        DetailPages.idle();
        assertTrue(((TextView) activity.findViewById(1007026353)).getText().toString().contains("1936"));
        activity.findViewById(1007026371).performClick();
        DetailPages.idle();
        assertTrue(((TextView) activity.findViewById(1007026353)).getText().toString().contains("880"));
    }
}
