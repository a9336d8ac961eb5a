/*
 * Exercises the bridge channel that routes a Flutter call to a registered plugin by plugin name
 * and method name, and checks what the localisation and favourites plugins answer. Calls go
 * through one of two paths. The first invokes the singleton channel directly with a fresh activity
 * and engine and captures the answer in a Reply. The second goes through FlutterHost, whose call
 * result exposes a value and an error. The favourites tests also read back the intent the plugin
 * started on the host's activity, parsed as a detail page request.
 */
package ctrip.android.hotel.detail.flutter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import ctrip.android.flutter.callnative.CTFlutterBridgeChannel;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.flutter.FlutterHost;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** Flutter calls reach the plugins registered on the bridge channel, by plugin and method name. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPluginDispatchTest {
    /**
     * Records whichever callback the plugin uses. For an error only the message is kept, and the
     * code and details are dropped. Fields stay null or false when their callback never runs.
     */
    private static class Reply implements MethodChannel.Result {
        Object value;
        String error;
        boolean notImplemented;

        public void success(Object result) { value = result; }
        public void error(String code, String message, Object details) { error = message; }
        public void notImplemented() { notImplemented = true; }
    }

    /**
     * The activity is built without setup, so it never goes through its lifecycle. The assertions
     * read the reply as soon as invoke returns, so they rely on the plugin answering within that
     * call.
     */
    private Reply call(String plugin, String method, String json) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Reply reply = new Reply();
        CTFlutterBridgeChannel.INSTANCE().invoke(plugin, method, activity, new FlutterEngine(), new JSONObject(json), reply);
        return reply;
    }

    @Test
    public void numberIsFormattedByTheL10nPluginWithItsOptions() throws Exception {
        CTFlutterBridgeChannel.INSTANCE().registerPlugin(new IBUFlutterL10nPlugin());
        Reply reply = call("IBUL10n", "getFormattedNumberString",
                "{\"number\":1234.567,\"options\":{\"maximumFractionDigits\":2}}");
        // With at most two fraction digits, 1234.567 rounds to 1234.57 and gets a grouping comma.
        assertEquals("1,234.57", reply.value);
        // An unknown method is answered with notImplemented rather than an error.
        assertTrue(call("IBUL10n", "noSuchMethod", "{}").notImplemented);
    }

    @Test
    public void favouritesPageGetsTheNightsBetweenItsDates() throws Exception {
        CTFlutterBridgeChannel.INSTANCE().registerPlugin(new HotelFlutterFavoritePlugin());
        Reply reply = call("HotelFavorite", "actionForFavoriteCheckDateQuantity",
                "{\"pageToken\":\"t1\",\"checkIn\":\"20250101\",\"checkOut\":\"20250104\"}");
        // The value is a JSON string, not a map. A check-out three days after check-in gives 3
        // nights.
        assertEquals(3, new JSONObject((String) reply.value).getInt("nights"));
    }

    @Test
    public void l10nFormatsEachNumberOfItsDataAndGivesTheCountrysFlag() throws Exception {
        FlutterHost host = new FlutterHost();
        // Numeric a and numeric string b are both formatted, while the non-numeric c is left out,
        // so the map has two entries.
        Map<?, ?> numbers = (Map<?, ?>) host.call("IBUL10n", "getFormattedNumberStrings", "",
                "{\"data\":{\"a\":1234.5,\"b\":\"88\",\"c\":\"x\"},\"options\":{\"maximumFractionDigits\":1}}").value;
        assertEquals("1,234.5", numbers.get("a"));
        assertEquals("88", numbers.get("b"));
        assertEquals(2, numbers.size());
        // A known country code gives a PNG data URI, and an unknown one gives an empty string
        // rather than an error.
        assertTrue(((String) host.call("IBUL10n", "getCountryFlag", "", "{\"countryCode\":\"JP\"}").value).startsWith("data:image/png;base64,"));
        assertEquals("", host.call("IBUL10n", "getCountryFlag", "", "{\"countryCode\":\"ZZ\"}").value);
    }

    @Test
    public void favouritesPageOpensTheTappedHotelForItsDates() throws Exception {
        FlutterHost host = new FlutterHost();
        // A null error means the call succeeded, and the started intent is then read back as the
        // detail request.
        assertNull(host.call("HotelFavorite", "actionForHotelDetail", "t1",
                "{\"hotelId\":1002,\"checkIn\":\"20270104\",\"checkOut\":\"20270106\"}").error);
        HotelDetailPageRequest request = HotelDetailPageRequest.readPageRequest(shadowOf(host.activity).getNextStartedActivity(), null);
        assertEquals(1002, request.hotelId);
        assertEquals("20270106", request.checkOutDate);
        // Without hotelId the plugin reports this message as the error.
        assertEquals("hotelId is missing", host.call("HotelFavorite", "actionForHotelDetail", "t1", "{}").error);
    }

    @Test
    public void favouritesPageOpensAHotelOfOnlyACheckInForOneNight() throws Exception {
        FlutterHost host = new FlutterHost();
        host.call("HotelFavorite", "actionForHotelDetail", "t1", "{\"hotelId\":1002,\"checkIn\":\"20270104\"}");
        HotelDetailPageRequest request = HotelDetailPageRequest.readPageRequest(shadowOf(host.activity).getNextStartedActivity(), null);
        // With no check-out given, the check-out is the day after check-in, so the stay is one
        // night.
        assertEquals("20270105", request.checkOutDate);
    }
}
