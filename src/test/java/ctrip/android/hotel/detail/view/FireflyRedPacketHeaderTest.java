package ctrip.android.hotel.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ctrip.android.bus.Bus;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.detail.flutter.FlutterHost;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

/** A red packet taken from the firefly shows as a header above its hotel's rooms, and the Flutter page reads its description. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class FireflyRedPacketHeaderTest {
    private final FlutterHost host = new FlutterHost();

    /** The Flutter page of the hotel, asked for its rooms and then for the firefly red packet's description. */
    private String description(int hotelId) throws Exception {
        String token = host.openDetailPage(hotelId);
        host.call("HotelDetail", "getRoomListData", token, "{}");
        JSONObject d = JSON.parseObject((String) host.call("HotelDetail", "getFireflyCouponDescriptionData", token, "{}").value);
        return d.getString("mainTagPlaceHolderValue") + "|" + d.getString("tagDescription");
    }

    /** The texts of the firefly header on the page opened as the list opens it, dragged until its first room shows ("" without one). */
    private static String fireflyHeader(int hotelId, String firstRoom) throws Exception {
        HotelDetailActivity activity = DetailPages.openFromList(hotelId, 4, hotelId > 2000); // 2001 lies abroad
        DetailPages.settle();
        return redPacketHeader(activity, firstRoom);
    }

    /** The texts of the red packet's header above the page's first room, dragged on screen by a finger ("" without one). */
    public static String redPacketHeader(HotelDetailActivity activity, String firstRoom) {
        ListView list = activity.findViewById(906559578);
        View room = DetailPages.dragUntilInMiddle(list, () -> {
            ArrayList<View> found = new ArrayList<>();
            list.findViewsWithText(found, firstRoom, View.FIND_VIEWS_WITH_TEXT);
            return found.stream().filter(View::isShown).findFirst().orElse(null);
        });
        View tags = list.findViewById(906559765);
        if (tags == null) {
            return "";
        }
        View header = (View) tags.getParent();
        int[] at = new int[2], roomAt = new int[2];
        header.getLocationInWindow(at);
        room.getLocationInWindow(roomAt);
        assertTrue("the header lies above the first room", header.isShown() && at[1] + header.getHeight() <= roomAt[1]);
        return ViewTexts.of(header, "|");
    }

    @Test
    public void aRedPacketTakenFromTheFireflyShowsAboveItsHotelsRoomsAndToTheFlutterPage() throws Exception {
        // the hotel whose page shows the firefly, the firefly's hotel and its first room, its header, the Flutter page's answer
        String[][] hotels = {{"1004", "1001", "高级大床房", "酒店新客立减|预订本酒店满300元减50元|", "50|预订本酒店满300元减50元"},
                {"1006", "1002", "商务大床房", "商务出行券|预订本酒店满400元减40元|", "40|预订本酒店满400元减40元"}};
        try {
            for (String[] hotel : hotels) {
                int id = Integer.parseInt(hotel[1]);
                // the list has preloaded the hotel's rooms for the stay, before the red packet was taken
                Bus.callData(host.activity, "hotel_detail/send_hotel_room_list_service", DetailPages.fromList(id, 4, false), new WiseHotelInfoViewModel());
                String token = host.openDetailPage(Integer.parseInt(hotel[0]));
                host.call("HotelDetail", "callForFireFlyData", token, "{}");
                host.call("HotelDetail", "actionForFastBookForHotelFireFly", token, "{}"); // the tap on the firefly keeps its red packet
                assertEquals(hotel[3], fireflyHeader(id, hotel[2]));
                assertEquals(hotel[4], description(id));
            }
            // 2001 has a cash coupon too, but no red packet of it was taken
            assertEquals("", fireflyHeader(2001, "标准双人间"));
            assertEquals("|", description(2001));
        } finally {
            HotelUtils.clearFireflyHotel();
        }
    }
}
