package ctrip.android.hotel.detail.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.TimeZone;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.base.ui.ctcalendar.DoubleCalendarDialog;

/**
 * The date bar opens the stay calendar through the bus; the days touched where the calendar lays them out pick the stay,
 * which shows in the bar, and the rooms are priced for it.
 */
@RunWith(RobolectricTestRunner.class)
public class StayCalendarTest {

    private static View shown(HotelDetailActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** Touches the day where the calendar lays it out, after a finger's drag brings it on screen when it is not wholly there. */
    private static void touchDay(DoubleCalendarDialog calendar, String yyyyMMdd) {
        Rect seen = new Rect();
        View day = calendar.findDay(yyyyMMdd);
        if (day.getGlobalVisibleRect(seen) && seen.height() == day.getHeight()) {
            DetailPages.touch(day);
            return;
        }
        View scroller = calendar.getWindow().getDecorView().findViewById(android.R.id.content);
        while (!(scroller instanceof ScrollView)) {
            scroller = ((ViewGroup) scroller).getChildAt(0);
        }
        DetailPages.touch(DetailPages.dragUntilInMiddle(scroller, () -> calendar.findDay(yyyyMMdd)));
    }

    @Test
    public void theDateBarOpensTheCalendarAndThePickedStayIsShownAndPriced() throws InterruptedException {
        for (Object[] hotel : new Object[][]{{1001, 5, false, "¥798"}, {2001, 4, true, "¥1020"}}) {
            HotelDetailActivity activity = DetailPages.openFromList((int) hotel[0], (int) hotel[1], (boolean) hotel[2]);
            HotelDetailPeaCockFragment page = DetailPages.page(activity);
            DetailPages.idle();
            ListView list = activity.findViewById(906559578);
            DetailPages.touch(DetailPages.dragUntilInMiddle(list, () -> shown(activity, "1月10日")));
            DoubleCalendarDialog calendar = (DoubleCalendarDialog) ShadowDialog.getLatestDialog();
            // the same day touched twice is a check-in picked again: the calendar stays, the stay is not changed
            touchDay(calendar, "20270115");
            touchDay(calendar, "20270115");
            assertTrue(calendar.isShowing());
            assertEquals("20270110", page.mDetailCacheBean.getCheckInDate());
            touchDay(calendar, "20270117");
            DetailPages.idle();

            assertEquals("20270115", page.mDetailCacheBean.getCheckInDate());
            DetailPages.dragUntilInMiddle(list, () -> shown(activity, "1月17日"));
            assertTrue(shown(activity, "2晚") != null);
            // the first room's first rate, priced for the two weekend nights (it was 688 and 880 a night)
            DetailPages.dragUntilInMiddle(list, () -> shown(activity, (String) hotel[3])); // 1001011, 2001011
        }
    }

    @Test
    public void beforeDawnLastNightsStayShowsAsTonightAndAComingStayKeepsItsDates() throws InterruptedException {
        TimeZone zone = TimeZone.getDefault();
        // the clock at 3 in the morning: the local time of the whole-hour zone where it is now 3 o'clock
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((39 - LocalTime.now(ZoneOffset.UTC).getHour()) % 24 - 12)));
        try {
            LocalDate today = LocalDate.now();
            DateTimeFormatter day = DateTimeFormatter.BASIC_ISO_DATE;
            for (Object[] hotel : new Object[][]{{1001, 5, false}, {2001, 4, true}}) {
                HotelDetailActivity activity = DetailPages.openFromList((int) hotel[0], (int) hotel[1], (boolean) hotel[2]);
                HotelDetailPeaCockFragment page = DetailPages.page(activity);
                DetailPages.idle();
                ListView list = activity.findViewById(906559578);
                DetailPages.touch(DetailPages.dragUntilInMiddle(list, () -> shown(activity, "1月10日")));
                DoubleCalendarDialog calendar = (DoubleCalendarDialog) ShadowDialog.getLatestDialog();
                touchDay(calendar, today.minusDays(1).format(day));
                touchDay(calendar, today.format(day));
                DetailPages.idle();
                // last night's stay: in before dawn, out at noon, the night priced
                View dateBar = DetailPages.dragUntilInMiddle(list, () -> shown(activity, "今天凌晨"));
                assertTrue(shown(activity, "今天中午") != null);
                assertTrue(shown(activity, "¥" + page.mDetailCacheBean.getRoomListResponse()
                        .roomList.get(0).priceInfo.get(0).avgPriceAfterDiscount.getPriceValueForDisplay()) != null);

                DetailPages.touch(dateBar);
                calendar = (DoubleCalendarDialog) ShadowDialog.getLatestDialog();
                touchDay(calendar, today.plusDays(1).format(day));
                touchDay(calendar, today.plusDays(3).format(day));
                DetailPages.idle();
                // a stay of the coming days: its own dates, and the hint to choose yesterday for last night
                TextView checkIn = (TextView) DetailPages.dragUntilInMiddle(list, () -> shown(activity, today.plusDays(1).format(DateTimeFormatter.ofPattern("M月d日"))));
                assertFalse(checkIn.getText().toString().contains("今天凌晨"));
                assertTrue(shown(activity, "已过0点，如需今天凌晨入住") != null);
                activity.finish();
                assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("hotel_is_todaybeforedawn", true));
            }
            // two days back, as a list page may still hold it: refused
            HotelDetailPageRequest stale = DetailPages.fromList(1001, 5, false);
            stale.checkInDate = today.minusDays(2).format(day);
            stale.checkOutDate = today.format(day);
            HotelDetailActivity activity = DetailPages.open(stale);
            DetailPages.idle();
            DetailPages.dragUntilInMiddle(activity.findViewById(906559578), () -> shown(activity, "加载失败"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void lastNightIsTheHotelsLocalOne() throws InterruptedException {
        TimeZone zone = TimeZone.getDefault();
        DateTimeFormatter day = DateTimeFormatter.BASIC_ISO_DATE;
        try {
            // the clock at home and the hotel's last night, in days from home's today: 2001 (Tokyo) is an hour ahead,
            // so 05:30 is 06:30 there, past last night, and 23:30 is 00:30 of the next day there
            for (Object[] stay : new Object[][]{{"05:30", 1001, 5, false, -1}, {"05:30", 2001, 4, true, null}, {"23:30", 2001, 4, true, 0}}) {
                int now = LocalTime.parse((String) stay[0]).toSecondOfDay() - LocalTime.now(ZoneOffset.UTC).toSecondOfDay();
                TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(Math.floorMod(now + 43200, 86400) / 60 * 60 - 43200)));
                LocalDate lastNight = LocalDate.now().plusDays(stay[4] == null ? -1 : (int) stay[4]);
                HotelDetailActivity activity = DetailPages.openFromList((int) stay[1], (int) stay[2], (boolean) stay[3]);
                HotelDetailPeaCockFragment page = DetailPages.page(activity);
                DetailPages.idle();
                ListView list = activity.findViewById(906559578);
                DetailPages.touch(DetailPages.dragUntilInMiddle(list, () -> shown(activity, "1月10日")));
                assertEquals(stay[4] != null, shown(activity, "已过0点，如需今天凌晨入住") != null);
                DoubleCalendarDialog calendar = (DoubleCalendarDialog) ShadowDialog.getLatestDialog();
                View offered = calendar.findDay(lastNight.format(day));
                View before = calendar.findDay(lastNight.minusDays(1).format(day));
                assertEquals(stay[4] != null, offered != null && offered.isEnabled());
                assertTrue(before == null || !before.isEnabled());
                if (stay[4] == null) {
                    // as a list page may still hold it: the service refuses it too
                    calendar.onBackPressed();
                    HotelDetailPageRequest late = DetailPages.fromList(2001, 4, true);
                    late.checkInDate = lastNight.format(day);
                    late.checkOutDate = lastNight.plusDays(1).format(day);
                    HotelDetailActivity refused = DetailPages.open(late);
                    DetailPages.idle();
                    DetailPages.dragUntilInMiddle(refused.findViewById(906559578), () -> shown(refused, "加载失败"));
                    continue;
                }
                touchDay(calendar, lastNight.format(day));
                touchDay(calendar, lastNight.plusDays(1).format(day));
                DetailPages.idle();
                DetailPages.dragUntilInMiddle(list, () -> shown(activity, "今天凌晨"));
                assertTrue(shown(activity, "今天中午") != null);
                assertTrue(shown(activity, "¥" + page.mDetailCacheBean.getRoomListResponse()
                        .roomList.get(0).priceInfo.get(0).avgPriceAfterDiscount.getPriceValueForDisplay()) != null);
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
