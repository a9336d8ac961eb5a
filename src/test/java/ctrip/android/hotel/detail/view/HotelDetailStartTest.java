package ctrip.android.hotel.detail.view;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.view.fragment.HotelDetailBaseFragment;

/**
 * The start: the list page opens HotelDetailActivity with a page request; the page asks the hotel
 * service for the hotel and its rooms and shows them. Run for another hotel or stay with
 * {@code mvn -o -q test -Dtest=HotelDetailStartTest -Dhotel=1002 -Dcheckin=20270110 -Dcheckout=20270112}
 * (see the README); it prints what the screen shows and writes target/hotel-detail.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelDetailStartTest {

    @Test
    public void opensTheHotelOfThePageRequest() throws Exception {
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.hotelId = Integer.parseInt(System.getProperty("hotel", "1001"));
        request.checkInDate = System.getProperty("checkin", day(1));
        request.checkOutDate = System.getProperty("checkout", day(3));
        request.isFromList = true;
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("ctrip.android.hotel", HotelDetailActivity.class.getName());
        intent.putExtra(HotelDetailPageRequest.EXTRA_KEY, request);

        ActivityController<HotelDetailActivity> controller = Robolectric.buildActivity(HotelDetailActivity.class, intent).setup();
        HotelDetailActivity activity = controller.get();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        HotelDetailBaseFragment fragment = (HotelDetailBaseFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment.class.getName());
        assertNotNull(fragment);

        View root = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder();
        texts(root, screen);
        System.out.println("Hotel " + request.hotelId + ", " + request.checkInDate + " - " + request.checkOutDate + ":\n" + screen);

        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "target/hotel-detail.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }
}
