package ctrip.android.hotel.detail.view.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.roomdialog.HotelDetailRoomDialogActivity;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;

/**
 * A hotel of more than five rate plans (1005) shows its rooms grouped by base room: a row of each base room with its
 * lowest price for the stay, the plans of the opened one under it; a touch on a base room's price and arrow opens or
 * folds its plans. Hotels of five plans or fewer keep the plain list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupedRoomListTest {
    private HotelDetailActivity activity;
    private ListView list;

    /** Opens the hotel as the list page does, for Thursday 14 to Saturday 16 January 2027 (a weekday night and a weekend night). */
    private void open(int hotelId) throws InterruptedException {
        HotelDetailPageRequest request = DetailPages.fromList(hotelId, 5, false);
        request.checkInDate = "20270114";
        request.checkOutDate = "20270116";
        activity = DetailPages.open(request);
        DetailPages.settle();
        list = activity.findViewById(906559578);
    }

    /** The rate plans that the page's list holds as rows: name, price a night and for the stay. */
    private List<String> plans() {
        GroupListAdapter rows = DetailPages.page(activity).getGroupListAdapter();
        List<String> plans = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof HotelRoomInfoWrapper) {
                HotelRoomInfoWrapper plan = (HotelRoomInfoWrapper) rows.getItem(i);
                HotelRoomPriceInfo price = plan.getLocalPrice();
                plans.add(plan.getRoomName() + " " + price.avgPriceAfterDiscount.getPriceValueForDisplay() + "/"
                        + price.totalPriceAfterDiscount.getPriceValueForDisplay());
            }
        }
        return plans;
    }

    /** The row of the base room, where a finger's drag of the page's list brings it into the middle of the screen. */
    private View baseRoomRow(String name) {
        return DetailPages.dragUntilInMiddle(list, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView shown = list.getChildAt(i).findViewById(1007026363);
                if (shown != null && shown.getText().toString().trim().equals(name) && shown.isShown()) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    /** The texts of the base room's row; its name and price lie wholly on the screen, beside each other. */
    private String baseRoom(String name) {
        View row = baseRoomRow(name);
        TextView title = row.findViewById(1007026363), price = row.findViewById(1007026353);
        Rect titleSeen = new Rect(), priceSeen = new Rect();
        assertTrue(name, title.getGlobalVisibleRect(titleSeen) && titleSeen.width() == title.getWidth() && title.getLineCount() == 1
                && price.getGlobalVisibleRect(priceSeen) && priceSeen.width() == price.getWidth() && price.getLineCount() == 1
                && titleSeen.right <= priceSeen.left);
        return ViewTexts.of(row, "|");
    }

    @Test
    public void theRoomsOfAHotelOfSixPlansShowGroupedByBaseRoomPricedForTheStay() throws Exception {
        open(1005);
        // three base rooms, each with its lowest mean price of the stay; the first is opened
        assertTrue(baseRoom("豪华大床房"), baseRoom("豪华大床房").contains("¥1048起"));
        assertTrue(baseRoom("豪华双床房"), baseRoom("豪华双床房").contains("¥1108起"));
        assertTrue(baseRoom("行政套房"), baseRoom("行政套房").contains("¥1988起"));
        // only the opened room's plans are rows (no plain row of every plan above the groups), priced for the stay
        assertEquals(List.of("豪华大床房 1048/2096", "豪华大床房 1138/2276", "豪华大床房 1068/2136"), plans());

        // hotels of five plans or fewer keep the plain list: every plan a row, no base room's row
        for (int hotel : new int[]{1001, 1002}) {
            open(hotel);
            assertEquals(plans().toString(), 4, plans().size()); // 1002: three plans and its hour room
            GroupListAdapter rows = DetailPages.page(activity).getGroupListAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                assertNull(rows.getView(i, null, list).findViewById(ctrip.android.hotel.R.id.room_simple_info_view));
            }
        }
    }

    @Test
    public void touchingABaseRoomsPriceOpensOrFoldsItsPlans() throws Exception {
        open(1005);
        DetailPages.touch(baseRoomRow("豪华大床房").findViewById(1007026653)); // the opened room's arrow folds its plans
        assertEquals(List.of(), plans());
        DetailPages.touch(baseRoomRow("豪华双床房").findViewById(1007026653)); // the next room's arrow opens its plans
        assertEquals(List.of("豪华双床房 1108/2216", "豪华双床房 1208/2416"), plans());
        assertTrue(ViewTexts.of(list, "|"), ViewTexts.of(list, "|").contains("¥1108|"));

        // a touch on a room's picture opens the room's sheet, not its plans
        DetailPages.touch(baseRoomRow("行政套房").findViewById(1007026494));
        assertEquals(List.of("豪华双床房 1108/2216", "豪华双床房 1208/2416"), plans());
        Intent sheet = shadowOf(activity).getNextStartedActivity();
        assertNotNull(sheet);
        assertEquals(HotelDetailRoomDialogActivity.class.getName(), sheet.getComponent().getClassName());
        Map<?, ?> shown = (Map<?, ?>) Session.getSessionInstance().getAttribute("hotel_info");
        assertEquals("行政套房", ((HotelBasicRoomViewModel) shown.get("basicRoom")).getBaseRoomName().toString());
    }
}
