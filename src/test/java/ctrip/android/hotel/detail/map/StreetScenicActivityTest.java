package ctrip.android.hotel.detail.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The street view: it loads its URL at once on Wi-Fi; on mobile data it asks first and loads on "yes". */
@RunWith(RobolectricTestRunner.class)
public class StreetScenicActivityTest {
    private static final String URL = "https://example.com/street?poi=1";

    private StreetScenicActivity open(int networkType) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, networkType, 0, true, NetworkInfo.State.CONNECTED));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreetScenicActivity.class).putExtra("soso_street_url", URL);
        return Robolectric.buildActivity(StreetScenicActivity.class, intent).setup().get();
    }

    private static WebView webView(StreetScenicActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void loadsOnWifiAndAsksFirstOnMobileData() {
        assertEquals(URL, shadowOf(webView(open(ConnectivityManager.TYPE_WIFI))).getLastLoadedUrl());

        StreetScenicActivity mobile = open(ConnectivityManager.TYPE_MOBILE);
        assertNull(shadowOf(webView(mobile)).getLastLoadedUrl());
        mobile.onPositiveBtnClick("upload_error");
        assertEquals(URL, shadowOf(webView(mobile)).getLastLoadedUrl());
        mobile.onNegtiveBtnClick("upload_error");
        assertTrue(mobile.isFinishing());
    }
}
