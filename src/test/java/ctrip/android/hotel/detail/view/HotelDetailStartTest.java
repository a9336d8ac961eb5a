package ctrip.android.hotel.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.contract.model.HotelStarTypeEnum;
import ctrip.android.hotel.detail.header.adapter.HotelHeaderImageAdapter;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.widget.recyclable.pagerecycler.PullToRefreshRecyclerView;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.business.ubt.CtripActionLogUtil;

/**
 * The start: the list page opens HotelDetailActivity with a page request; the page asks the hotel
 * service for the hotel and its rooms and shows them. Run for another hotel or stay with
 * {@code mvn -o -q test -Dtest=HotelDetailStartTest -Dhotel=1002 -Dcheckin=20270110 -Dcheckout=20270112}
 * (see the README "Start"); it prints what the screen shows and writes target/hotel-detail.png
 * (target/hotel-detail-unknown.png for the unknown hotel).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HotelDetailStartTest {

    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final int HOTEL = Integer.getInteger("hotel", 1001);
    private final String checkIn = System.getProperty("checkin", LocalDate.now().plusDays(1).format(DAY));
    private final String checkOut = System.getProperty("checkout", LocalDate.now().plusDays(3).format(DAY));

    @Test
    public void showsTheHotelAndItsRoomsPricedForTheNights() throws Exception {
        String name = hotelName(HOTEL);
        assumeTrue(name != null);
        HotelDetailPeaCockFragment page = open(HOTEL);
        String screen = screen(page, "target/hotel-detail.png");
        String sections = sections(page);
        List<HotelRoomInfoWrapper> rooms = rooms(page.getGroupListAdapter());
        StringBuilder out = new StringBuilder();
        for (HotelRoomInfoWrapper room : rooms) {
            HotelRoomPriceInfo price = room.getLocalPrice();
            out.append("  ").append(room.getRoomName()).append(": ").append(price.avgPriceAfterDiscount.getPriceValueForDisplay())
                    .append(' ').append(price.currencyCode).append(" a night, ").append(price.totalPriceAfterDiscount.getPriceValueForDisplay())
                    .append(" for ").append(price.totalDays).append(" nights\n");
        }
        System.out.println("Rooms in the page's list:\n" + out);

        assertTrue(screen.contains(name));
        // the picture header shows the score; the plain header of three stars and below, the address
        assertTrue(screen.contains(page.isShowLowStar() ? hotel(HOTEL).getString("address") : hotel(HOTEL).getString("score") + "分"));
        assertFalse(rooms.isEmpty());
        HotelRoomPriceInfo first = rooms.get(0).getLocalPrice();
        assertEquals(ChronoUnit.DAYS.between(LocalDate.parse(checkIn, DAY), LocalDate.parse(checkOut, DAY)), first.totalDays);
        assertTrue(sections.contains(rooms.get(0).getRoomName()));
        assertTrue(sections.contains(first.avgPriceAfterDiscount.getPriceValueForDisplay()));
    }

    /** The hotel service answers an id that its data file lacks with an error: the page shows its load-failed state. */
    @Test
    public void anUnknownHotelShowsTheLoadFailedState() throws Exception {
        HotelDetailPeaCockFragment page = open(hotelName(HOTEL) == null ? HOTEL : 9999);
        String screen = screen(page, "target/hotel-detail-unknown.png");
        assertTrue(screen.contains("加载失败"));
        assertTrue(rooms(page.getGroupListAdapter()).isEmpty());
    }

    /** Each opening of the page from the list is a new run of the list-to-detail timing: its appearance is logged each time. */
    @Test
    public void eachOpeningLogsItsAppearance() throws Exception {
        for (int hotelId : new int[]{1001, 1002}) {
            long before = CtripActionLogUtil.getLogged().stream().filter("devtrace:o_hotel_list_to_detail"::equals).count();
            ActivityController<HotelDetailActivity> page = DetailPages.start(DetailPages.fromList(hotelId, 5, false));
            assertEquals(before + 1, CtripActionLogUtil.getLogged().stream().filter("devtrace:o_hotel_list_to_detail"::equals).count());
            DetailPages.settle();
            page.pause().stop().destroy();
        }
    }

    /** A closed page is no longer told of the hotels' chat entrances: its chat listener goes with it. */
    @Test
    public void aClosedPageLeavesNoChatListener() throws Exception {
        ActivityController<HotelDetailActivity> page = DetailPages.start(DetailPages.fromList(1001, 5, false));
        DetailPages.settle();
        Field listenerField = HotelDetailPeaCockFragment.class.getDeclaredField("chatUrlModeListener");
        listenerField.setAccessible(true);
        Object listener = listenerField.get(DetailPages.page(page.get()));
        Field listenersField = HotelRoomInfoWrapper.class.getDeclaredField("CHAT_URL_LISTENERS");
        listenersField.setAccessible(true);
        List<?> listeners = (List<?>) listenersField.get(null);
        assertTrue(listeners.contains(listener));
        page.pause().stop().destroy();
        assertFalse(listeners.contains(listener));
    }

    private HotelDetailPeaCockFragment open(int hotelId) throws InterruptedException {
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.hotelId = hotelId;
        request.checkInDate = checkIn;
        request.checkOutDate = checkOut;
        request.isFromList = true;
        // the list's hotel model: its star and home/abroad type choose the page's header
        JSONObject listed = hotel(hotelId);
        if (listed != null) {
            request.hotelDataType = listed.getBooleanValue("oversea") ? 2 : 1;
            request.hotel = new WiseHotelInfoViewModel();
            request.hotel.hotelBasicInfo.hotelID = hotelId;
            request.hotel.hotelBasicInfo.hotelName = listed.getString("name");
            request.hotel.hotelBasicInfo.hotelDataType = request.hotelDataType;
            request.hotel.hotelActiveInfoModel.starEType = HotelStarTypeEnum.fromValue(listed.getIntValue("star"));
            request.hotel.isOversea = listed.getBooleanValue("oversea");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("ctrip.android.hotel", HotelDetailActivity.class.getName());
        intent.putExtra(HotelDetailPageRequest.EXTRA_KEY, request);
        HotelDetailActivity activity = Robolectric.buildActivity(HotelDetailActivity.class, intent).setup().get();
        // the hotel service answers on its own thread, the page handles the answers on the main one
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return (HotelDetailPeaCockFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HotelDetailPeaCockFragment.class.getName());
    }

    /** Prints the texts that the screen shows and writes its picture; returns the texts. */
    private String screen(HotelDetailPeaCockFragment page, String path) throws Exception {
        View root = page.getActivity().getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        // the picture header's pager: the pictures it holds (the image loader stand-in draws none of them)
        View pager = root.findViewById(1007026694);
        if (pager instanceof PullToRefreshRecyclerView && pager.isShown()) {
            HotelHeaderImageAdapter pictures = (HotelHeaderImageAdapter) ((PullToRefreshRecyclerView) pager).getRefreshableView().getAdapter();
            texts.append("  header pictures: ").append(pictures.getItemCount()).append('\n');
            for (int i = 0; i < pictures.getItemCount(); i++) {
                texts.append("    ").append(pictures.getImageModel(i).largeUrl).append('\n');
            }
        }
        System.out.println("Hotel " + page.mDetailCacheBean.getHotelId() + ", " + checkIn + " - " + checkOut + ":\n" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(path);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        return texts.toString();
    }

    /** Prints the texts of each row of the page's list, header, rooms and the sections below them, as the list builds them; returns them. */
    private static String sections(HotelDetailPeaCockFragment page) {
        GroupListAdapter list = page.getGroupListAdapter();
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            StringBuilder row = new StringBuilder();
            View view = list.getView(i, null, (ViewGroup) page.getView());
            // laid out as the list lays out a row: a pager makes its pages then
            view.measure(View.MeasureSpec.makeMeasureSpec(page.getView().getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            texts(view, row);
            all.append(row.toString().trim().replace("\n  ", " | ")).append('\n');
        }
        System.out.println("The page's list, row by row:\n" + all);
        return all.toString();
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

    /** The rooms as the page's list holds them (the ListView lays out only the rows on screen). */
    private static List<HotelRoomInfoWrapper> rooms(GroupListAdapter list) {
        List<HotelRoomInfoWrapper> rooms = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItem(i) instanceof HotelRoomInfoWrapper) {
                rooms.add((HotelRoomInfoWrapper) list.getItem(i));
            }
        }
        return rooms;
    }

    /** The hotel's name in the hotel service's data file, null for a hotel that it lacks. */
    private static String hotelName(int hotelId) throws Exception {
        JSONObject hotel = hotel(hotelId);
        return hotel == null ? null : hotel.getString("name");
    }

    /** The hotel in the hotel service's data file, as the list page had it; null for a hotel that it lacks. */
    private static JSONObject hotel(int hotelId) {
        try (InputStream in = HotelDetailStartTest.class.getResourceAsStream("/ctrip/business/comm/hotelservice/hotels.json")) {
            for (Object hotel : JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("hotels")) {
                if (((JSONObject) hotel).getIntValue("hotelId") == hotelId) {
                    return (JSONObject) hotel;
                }
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
