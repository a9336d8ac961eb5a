package ctrip.android.hotel.detail.view.businessModule;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.contract.model.HotelStarTypeEnum;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

/** Opens the detail page of hotel 1001 for 10 to 12 January 2027, as another page hands the request over. */
public final class DetailPages {

    private DetailPages() {
    }

    public static HotelDetailActivity open() {
        return open(request());
    }

    /** The page request of hotel 1001 for 10 to 12 January 2027, for a test to change before it opens the page. */
    public static HotelDetailPageRequest request() {
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.hotelId = 1001;
        request.checkInDate = "20270110";
        request.checkOutDate = "20270112";
        return request;
    }

    /** Opens the hotel as the list page does: with the list's hotel model, whose star and home/abroad type choose the header. */
    public static HotelDetailActivity openFromList(int hotelId, int star, boolean abroad) {
        return open(fromList(hotelId, star, abroad));
    }

    /** The page request the list page hands over, for a test to change before it opens the page. */
    public static HotelDetailPageRequest fromList(int hotelId, int star, boolean abroad) {
        HotelDetailPageRequest request = request();
        request.hotelId = hotelId;
        request.isFromList = true;
        request.hotelDataType = abroad ? 2 : 1;
        request.hotel = new WiseHotelInfoViewModel();
        request.hotel.hotelBasicInfo.hotelID = hotelId;
        request.hotel.hotelBasicInfo.hotelDataType = request.hotelDataType;
        request.hotel.hotelActiveInfoModel.starEType = HotelStarTypeEnum.fromValue(star);
        request.hotel.isOversea = abroad;
        return request;
    }

    public static HotelDetailActivity open(HotelDetailPageRequest request) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("ctrip.android.hotel", HotelDetailActivity.class.getName());
        intent.putExtra(HotelDetailPageRequest.EXTRA_KEY, request);
        return Robolectric.buildActivity(HotelDetailActivity.class, intent).setup().get();
    }

    /** Lets the hotel service's answers, which come on its own thread, reach the page: a second of main-looper turns. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the service's answers reach the page and its delayed posts run: 1.2 s of main-looper time, turn by turn. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static HotelDetailPeaCockFragment page(HotelDetailActivity activity) {
        return (HotelDetailPeaCockFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HotelDetailPeaCockFragment.class.getName());
    }
}
