/*
 * Renders a hotel detail page's check-in/check-out date bar: it shows date rows, labels, tags and
 * a night count, and opens the calendar when tapped. bindView inflates two alternative row
 * layouts. bindData attaches one of them to the container, then fills in the dates, tags, night
 * count and calendar click. setFragment must come before bindView, because inflation and text
 * styling use the fragment's activity. bindView must come before bindData, because renderView does
 * nothing without a container. Each update method skips any text view that was not found.
 */
package ctrip.android.hotel.detail.view.base.peacock;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.extension.span.HotelSpannedCompat;
import ctrip.android.hotel.framework.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.view.UI.utils.HotelDoubleCalenarUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;
import java.util.Date;

public class PeacockDateBar {
    /**
     * When true, renderView applies an alternate text appearance to both date texts right after
     * attaching the row.
     */
    private boolean compact;
    private View parentView;
    private LinearLayout container;
    /**
     * Both rows are inflated once in bindView and reused; renderView attaches exactly one of them
     * on each render, chosen by isBeforeDawnCheckIn.
     */
    private View defaultRow;
    private View dawnRow;
    /**
     * Looked up again in the attached row on every render, so it is null until renderView has
     * found it in an attached row.
     */
    private View calendarEntry;
    private TextView checkInDateText;
    private TextView checkOutDateText;
    private TextView checkInTagText;
    private TextView checkOutTagText;
    private TextView nightsText;
    private Fragment fragment;
    private HotelDetailWrapper detailWrapper;
    public HotelRoomFilterRoot roomFilterRoot;

    public PeacockDateBar(boolean compact) {
        this.compact = compact;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void bindView(View parentView,boolean compact) {
        this.parentView = parentView;
        this.container = (LinearLayout) this.parentView.findViewById(906559752);
        // Rows are inflated against the container with attachToRoot false, so neither is shown
        // until renderView adds it.
        this.defaultRow = LayoutInflater.from(fragment.getActivity()).inflate(
                1006829729, container, false);
        this.dawnRow = LayoutInflater.from(fragment.getActivity()).inflate(1006829727,  container, false);
    }

    public void bindData(HotelDetailWrapper detailWrapper) {
        this.detailWrapper = detailWrapper;
        this.roomFilterRoot = detailWrapper.getRoomFilterRoot();
        // renderView runs first because it resolves every view the following update calls write
        // to.
        renderView(detailWrapper);
        updateCheckInDate(detailWrapper);
        updateCheckOutDate(detailWrapper);
        updateNights(detailWrapper);
        // Runs last because calendarEntry only exists once renderView has attached a row.
        bindClickListener();
    }

    private void bindClickListener() {
        if (calendarEntry != null) {
            calendarEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap arriving too soon after the previous one is dropped, so the calendar
                    // opens once.
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        return;
                    }
                    ((HotelDetailPeaCockFragment) fragment).goToCheckInCalendarActivityV2();
                }
            });
            // Clickability is set on each bind: the entry is disabled while the wrapper is loading
            // or absent.
            calendarEntry.setClickable(detailWrapper != null && !detailWrapper.isLoading());
        }
    }

    private Spannable buildCheckInTag(HotelDetailWrapper detailWrapper) {
        // A before-dawn order swaps the plain grey check-in tag for an orange-highlighted label.
        if (detailWrapper.isOrderBeforeDawn()) {
            return HotelSpannedCompat.getSpannable("今天凌晨", 12, "#FF7700", false);
        }
        return HotelSpannedCompat.getSpannable("入住", 12, "#999999", false);
    }

    private Spannable buildCheckOutTag(HotelDetailWrapper detailWrapper) {
        // With no wrapper or either date missing, the tag is cleared to empty text instead of
        // keeping the old one.
        if (detailWrapper != null && detailWrapper.getCheckInDate() != null && detailWrapper.getCheckOutDate() != null) {
            boolean dawnDeparture = HotelDoubleCalenarUtils.isShowMoringDepart(
                    detailWrapper.getCheckInDate(),
                    detailWrapper.getCheckOutDate(),
                    detailWrapper.getCityId(),
                    detailWrapper.isTodayBeforeDawn());
            if (dawnDeparture) {
                return HotelSpannedCompat.getSpannable("今天中午", 12, "#FF7700", false);
            }
            return HotelSpannedCompat.getSpannable("离店", 12, "#999999", false);
        }

        return new SpannableString("");
    }

    private void updateTags(HotelDetailWrapper detailWrapper) {
        if (checkInTagText != null) {
            checkInTagText.setText(buildCheckInTag(detailWrapper));
        }
        if (checkOutTagText != null) {
            checkOutTagText.setText(buildCheckOutTag(detailWrapper));
        }
    }

    private CharSequence applyTextStyle(String text ,int styleRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The span covers the whole string, so the style applies to every character, and it is set
        // after any compact text appearance.
        builder.setSpan(new TextAppearanceSpan(fragment.getActivity(), styleRes), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return  builder;
    }

    private void updateCheckInDate(HotelDetailWrapper detailWrapper) {
        Calendar checkInCalendar = DateUtil.getCalendarByDateStr(detailWrapper.getCheckInDate());
        String displayDate = DateUtil.getCalendarStrBySimpleDateFormat(checkInCalendar, 11);
        String extraLabel = buildDateLabel(true, checkInCalendar,detailWrapper);
        // A suffix is appended only when buildDateLabel returns non-empty, giving "<date> <label>"
        // joined by one space; otherwise the bare date is shown.
        if (!StringUtil.emptyOrNull(extraLabel)) {
            displayDate = String.format("%s %s", displayDate, extraLabel);
        }
        if (checkInDateText != null) {
            checkInDateText.setText(applyTextStyle(displayDate, 2131822248));
        }
    }

    private void updateCheckOutDate(HotelDetailWrapper detailWrapper) {
        Calendar checkOutCalendar = DateUtil.getCalendarByDateStr(detailWrapper.getCheckOutDate());
        String displayDate = DateUtil.getCalendarStrBySimpleDateFormat(checkOutCalendar, 11);
        String extraLabel = buildDateLabel(false, checkOutCalendar,detailWrapper);
        if (!StringUtil.emptyOrNull(extraLabel)) {
            displayDate = String.format("%s %s", displayDate, extraLabel);
        }
        if (checkOutDateText != null) {
            checkOutDateText.setText(applyTextStyle(displayDate, 2131822248));
        }
    }

    /**
     * Chooses the word shown after a date. The morning-departure case wins for domestic hotels, a
     * before-dawn order gets a client-built weekday, and otherwise a holiday name beats the
     * today-or-weekday text.
     */
    private String buildDateLabel(boolean checkIn,Calendar targetDate,HotelDetailWrapper detailWrapper) {
        boolean overseaHotel = detailWrapper.isOverseaHotel();
        if (!overseaHotel && HotelDoubleCalenarUtils.isShowMoringDepart(
                detailWrapper.getCheckInDate(),
                detailWrapper.getCheckOutDate(),
                detailWrapper.getCityId(),
                detailWrapper.isTodayBeforeDawn())) {
            // Morning departure: check-in gets no label, while check-out gets the same-day word,
            // matching the tag from buildCheckOutTag.
            return checkIn ? "" : "今天";
        }
        String show =  HotelUtils.getTodayOrWeek(targetDate, detailWrapper.getHotelCityId());
        // Overseas hotels replace the city-based today-or-weekday text with a plain weekday.
        if (detailWrapper.isOverseaHotel()) {
            show = DateUtil.getShowWeekByCalendar2(targetDate);
        }
        // When the base text is empty, no label is returned at all, even on a holiday or a
        // before-dawn order.
        if (!StringUtil.emptyOrNull(show)) {
            String holidayString = DateUtil.getHolidayString(
                    DateUtil.getCalendarStrBySimpleDateFormat(targetDate, 6));
            if (detailWrapper.isOrderBeforeDawn()) {
                //凌晨入住预订 客户端自定义展示星期
                return  DateUtil.getShowWeek2(DateUtil.getCalendarStrBySimpleDateFormat(targetDate, 6));
            }
            // For example, a date with a holiday name shows that name; a date without one shows
            // the today-or-weekday text.
            return !TextUtils.isEmpty(holidayString) ? holidayString : show;
        } else {
            return "";
        }
    }

    private void updateNights(HotelDetailWrapper detailWrapper) {
        if (nightsText != null) {
            // The count is formatted directly, for example 2 nights becomes "2晚".
            nightsText.setText(String.format("%d晚", detailWrapper.getNight()));
        }
    }

    /**
     * True only for overseas hotels when the hotel-local hour is before 6, check-in falls no later
     * than today, and a departure label exists. Domestic hotels always get the default row.
     */
    private boolean isBeforeDawnCheckIn(HotelDetailWrapper detailWrapper) {
        if (!detailWrapper.isOverseaHotel()) {
            return false;
        }
        // Current time comes from the hotel's city rather than the device clock, so the hour
        // reflects local time at the hotel.
        Date currentTime = HotelCacheableDB.instance().getCurrentDateForHotel(
                detailWrapper.getHotelCityId(), "", "").getTime();
        Calendar now = Calendar.getInstance();
        now.setTime(currentTime);
        // The hour is read before isBeforeEndOfDay moves now to 23:59:59.999; reading it
        // afterwards would always give 23.
        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        Calendar checkInCalendar = DateUtil.getCalendarByDateStr(detailWrapper.getCheckInDate().toString());
        // Short-circuit order matters: the null check guards both calls that use checkInCalendar.
        return currentHour < 6
                && checkInCalendar != null
                && isBeforeEndOfDay(now, checkInCalendar)
                && !StringUtil.emptyOrNull(buildDepartureLabel(now, checkInCalendar,
                detailWrapper.isOrderBeforeDawn()));
    }

    private void renderView(HotelDetailWrapper detailWrapper) {
        if (container == null) {
            return;
        }
        // Clearing first keeps exactly one row in the container when bindData runs again.
        container.removeAllViews();
        boolean beforeDawn = isBeforeDawnCheckIn(detailWrapper);
        View targetRow = beforeDawn ? dawnRow : defaultRow;
        container.addView(targetRow);
        calendarEntry = targetRow.findViewById(906559731);
        checkInDateText = (TextView) targetRow.findViewById(1007026717);
        checkOutDateText = (TextView) targetRow.findViewById(1007026721);
        // Tags and night count are looked up in parentView, not the row, so they resolve to the
        // same views whichever row is attached.
        checkInTagText = (TextView) parentView.findViewById(1007026831);
        checkOutTagText = (TextView) parentView.findViewById(1007026720);
        nightsText = (TextView) parentView.findViewById(906560212);
        updateTags(detailWrapper);
        if (compact) {
            if (checkInDateText != null) {
                checkInDateText.setTextAppearance(parentView.getContext(),  2131822229);
            }
            if (checkOutDateText != null) {
                checkOutDateText.setTextAppearance(parentView.getContext(),  2131822229);
            }
        }
    }

    /**
     * A before-dawn order always gets the first label. Otherwise, a check-in no later than today
     * gets the second label, and anything later gets null.
     */
    private String buildDepartureLabel(Calendar now, Calendar checkInCalendar, boolean orderBeforeDawn) {
        if (orderBeforeDawn) {
            return CtripBaseApplication.getInstance().getString(906625617);
        }
        if (checkInCalendar != null && isBeforeEndOfDay(now, checkInCalendar)) {
            return CtripBaseApplication.getInstance().getString(906625618);
        }
        return null;
    }

    // Moves current to the last millisecond of its day, then checks target lies before it
    @SuppressLint("WrongConstant")
    private boolean isBeforeEndOfDay(Calendar current, Calendar target) {
        // The caller's calendar is modified in place, so its original time of day is lost after
        // this call.
        current.set(Calendar.HOUR_OF_DAY,23);
        current.set(Calendar.MINUTE,59);
        current.set(Calendar.SECOND,59);
        current.set(Calendar.MILLISECOND,999);
        return target.before(current);
    }
}
