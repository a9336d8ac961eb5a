package ctrip.android.hotel.detail.flutter;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import ctrip.android.bus.Bus;
import ctrip.android.flutter.callnative.CTFlutterBridgeChannel;
import ctrip.android.flutter.containers.TripFlutterActivity;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.HotelDetailBusObject;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The Flutter host's part in tests: the bus object is registered and registers the plugins; a page (a TripFlutterActivity) is called by channel name. */
public final class FlutterHost {
    public static final class Reply implements MethodChannel.Result {
        public Object value;
        public String error;
        public boolean answered;

        public void success(Object result) { value = result; answered = true; }
        public void error(String code, String message, Object details) { error = message; answered = true; }
        public void notImplemented() { error = "notImplemented"; answered = true; }
    }

    /** Two weekday nights (Monday to Wednesday) from next week's Monday, as yyyyMMdd. */
    public static final LocalDate MONDAY = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));

    public final Activity activity = Robolectric.buildActivity(TripFlutterActivity.class).setup().get();
    public final HotelDetailBusObject bus = new HotelDetailBusObject("hotel_detail");

    public FlutterHost() {
        Bus.register(bus);
        bus.onBundleCreate();
    }

    public static String day(LocalDate date) {
        return date.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** The address of the Flutter page that the last action opened. */
    public Uri openedPage() {
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    /** The page token of the Flutter page that the last action opened. */
    public String openedPageToken() {
        String token = openedPage().getQueryParameter("pageToken");
        assertNotNull(token);
        return token;
    }

    /** Opens the Flutter detail page of the hotel for two nights from MONDAY, as the list does. */
    public String openDetailPage(int hotelId) {
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.hotelId = hotelId;
        request.checkInDate = day(MONDAY);
        request.checkOutDate = day(MONDAY.plusDays(2));
        request.simpleFlutterDetailType = 1;
        bus.doDataJob(activity, "hotel_detail/jump_to_detail_from_Url", null,
                new Intent().putExtra(HotelDetailPageRequest.EXTRA_KEY, request));
        return openedPageToken();
    }

    /** Calls plugin.method with the page token added to the arguments and waits for the answer. */
    public Reply call(String plugin, String method, String token, String json) throws Exception {
        Reply reply = new Reply();
        JSONObject args = new JSONObject(json).put("pageToken", token);
        CTFlutterBridgeChannel.INSTANCE().invoke(plugin, method, activity, new FlutterEngine(), args, reply);
        for (int i = 0; i < 300 && !reply.answered; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply;
    }
}
