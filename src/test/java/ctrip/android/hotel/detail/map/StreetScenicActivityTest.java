/*
 * Each test points the shadowed connectivity service at one network type, starts the street-view
 * activity with its URL extra, and then reads the embedded WebView's last loaded URL through
 * Robolectric's shadow. The WebView and the close button are found by their position inside the
 * content view's first child, not by id. The dialog answers are fed in by calling the activity's
 * button callbacks directly.
 */
package ctrip.android.hotel.detail.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import ctrip.android.hotel.detail.view.businessModule.DetailPages;

/** The street view: it loads its URL at once on Wi-Fi and its close button, touched where it lies, closes it; on mobile data it asks first and loads on "yes". */
@RunWith(RobolectricTestRunner.class)
public class StreetScenicActivityTest {
    private static final String URL = "https://example.com/street?poi=1";

    private StreetScenicActivity open(int networkType) {
        // The active network is set before the activity is built, so the activity already sees
        // this network type by the end of setup(). networkType is one of ConnectivityManager's
        // TYPE_ constants.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, networkType, 0, true, NetworkInfo.State.CONNECTED));
        // The extra key must match the one the activity reads. The map test checks the same key
        // against the hotel's URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreetScenicActivity.class).putExtra("soso_street_url", URL);
        return Robolectric.buildActivity(StreetScenicActivity.class, intent).setup().get();
    }

    private static WebView webView(StreetScenicActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // This relies on the layout's nesting: a ViewGroup first, with the WebView as its child 0.
        // If that nesting changes, the cast throws ClassCastException.
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** The close button, laid over the top left of the page. */
    static View closeButton(StreetScenicActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 1 of the same container as the WebView. The map test uses this helper too, so it
        // must stay package-visible.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void loadsOnWifiAndAsksFirstOnMobileData() {
        StreetScenicActivity wifi = open(ConnectivityManager.TYPE_WIFI);
        assertEquals(URL, shadowOf(webView(wifi)).getLastLoadedUrl());
        DetailPages.touch(closeButton(wifi));
        assertTrue(wifi.isFinishing());

        StreetScenicActivity mobile = open(ConnectivityManager.TYPE_MOBILE);
        // On mobile data nothing is loaded until the dialog is answered, so the shadow has no last
        // URL yet.
        assertNull(shadowOf(webView(mobile)).getLastLoadedUrl());
        // The "upload_error" tag is passed as the dialog's tag. The positive answer starts the
        // load that Wi-Fi would have started at once.
        mobile.onPositiveBtnClick("upload_error");
        assertEquals(URL, shadowOf(webView(mobile)).getLastLoadedUrl());
        // The negative answer finishes the activity.
        mobile.onNegtiveBtnClick("upload_error");
        assertTrue(mobile.isFinishing());
    }

    @Test
    public void aLinkInThePageIsLoadedOnceByThePage() {
        StreetScenicActivity page = open(ConnectivityManager.TYPE_WIFI);
        WebView view = webView(page);
        String link = "https://example.com/street?poi=2";
        // Returning true tells the WebView that the client has handled the link itself. The next
        // assertion shows that the client did this by loading the link into the same view.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link)); // the WebView loads it no second time
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
    }
}
