/*
 * Fills and wires the check-in strip of a hotel detail header. bindView looks up the strip and its
 * child views once and shows the strip only when the hour-room cookie is set. bindData then copies
 * the oversea flag and master hotel id from the wrapper, fills the date, description, room count
 * and guest count, and attaches the click handlers. A room click logs a trace tagged with the
 * header position, found by walking up the view tree, and then opens the check-in calendar through
 * the stored fragment. An adult/child click opens the room and guest editor for a result. bindView
 * must run before bindData, and setFragment before any click, since both handlers read the stored
 * fragment.
 */
package ctrip.android.hotel.detail.view.base;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelDateUtil;
import ctrip.android.hotel.view.UI.utils.HotelDoubleCalenarUtils;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.roomNumAndGuestsNumEdit.RoomNumAndGuestsNumEditModel;
import ctrip.android.hotel.view.common.view.roomNumAndGuestsNumEdit.RoomNumAndGuestsNumEditPage;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CheckInInfoBinder {
    private View rootView;
    private View adultChildArea;
    private TextView checkInDateText;
    private TextView checkInDescText;
    private TextView roomCountText;
    private TextView guestCountText;
    private View roomClickArea;
    private Fragment fragment;
    /**
     * Copied from the wrapper in bindData because the room click trace runs later without access
     * to the wrapper.
     */
    private boolean overseaHotel;
    private int masterHotelId;

    public void setFragment(Fragment fragment) {
        // When a replacement implementation is registered under this key and index, the call and
        // its arguments go to it and the body below is skipped; every method here opens with the
        // same guard.
        if (ASMUtils.getInterface("06b2d3e60a5cc31220255b3955e5f6df", 1) != null) { // isSupport
            ASMUtils.getInterface("06b2d3e60a5cc31220255b3955e5f6df", 1).accessFunc(1, new Object[]{fragment}, this);
            return;
        }
        this.fragment = fragment;
    }

    public void bindView(View view) {
        if (ASMUtils.getInterface("06b2d3e60a5cc31220255b3955e5f6df", 3) != null) { // isSupport
            ASMUtils.getInterface("06b2d3e60a5cc31220255b3955e5f6df", 3).accessFunc(3, new Object[]{view}, this);
            return;
        }
        // Every child lookup goes through the strip found here, so a layout without it leaves all
        // view fields null and the later updates and listeners skip those views.
        rootView = view.findViewById(906560123);
        if (rootView != null) {
            rootView.setBackground(HotelDrawableUtils.build_solid_radius("#F0F8FF", "#F0F8FF", 4.0F));
            checkInDateText = rootView.findViewById(906560130);
            checkInDescText = rootView.findViewById(906560131);
            roomCountText = rootView.findViewById(906560126);
            guestCountText = rootView.findViewById(906560128);
            roomClickArea = rootView.findViewById(906560129);
            adultChildArea = rootView.findViewById(906560124);

            // Cleared so no stale count shows before updateRoomInfo fills the counts with their
            // styled text.
            roomCountText.setText("");
            guestCountText.setText("");
            // The cookie is read only when the view is bound, so a later cookie change does not
            // toggle the strip until bindView runs again.
            rootView.setVisibility(HotelCookieBusiness.isHourRoomCookie() ? View.VISIBLE : View.GONE);
        }
    }

    public void bindData(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("06b2d3e60a5cc31220255b3955e5f6df", 4) != null) { // isSupport
            ASMUtils.getInterface("06b2d3e60a5cc31220255b3955e5f6df", 4).accessFunc(4, new Object[]{detailWrapper}, this);
            return;
        }
        if (detailWrapper == null) {
            return;
        }
        // A null wrapper returns before this point, so the stored flag, id, texts and listeners
        // all keep their previous state.
        overseaHotel = detailWrapper.isOverseaHotel();
        masterHotelId = detailWrapper.getHotelMasterId();
        // The listeners read the wrapper's loading flag at bind time, so a bindData call after
        // loading ends is what makes the areas clickable again.
        updateCheckInText(detailWrapper);
        updateRoomInfo(detailWrapper);
        bindClickListeners(detailWrapper);
    }

    private void updateCheckInText(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("06b2d3e60a5cc31220255b3955e5f6df", 5) != null) { // isSupport
            ASMUtils.getInterface("06b2d3e60a5cc31220255b3955e5f6df", 5).accessFunc(5, new Object[]{detailWrapper}, this);
            return;
        }
        String checkDateStr = detailWrapper.getCheckInDate();
        Calendar calendar = DateUtil.getCalendarByDateStr(checkDateStr);
        // If the order is placed before dawn and the hotel city's current date counts as midnight,
        // the shown date moves one day forward, so a check-in on the 5th displays as the 6th.
        if (detailWrapper.isOrderBeforeDawn() && HotelDateUtil.isCurrentDateMidnight(detailWrapper.getHotelCityId())) {
            calendar = DateUtil.calculateCalendar(calendar, Calendar.DATE, 1);
        }
        String checkDate = DateUtil.getCalendarStrBySimpleDateFormat(calendar, 11);
        // The description is worked out from the unshifted check-in date, and an empty result
        // still leaves the bare suffix 入住.
        String desc = getCheckInDescription(detailWrapper) + "入住";

        if (checkInDateText != null) {
            checkInDateText.setText(checkDate);
        }
        if (checkInDescText != null) {
            checkInDescText.setText(desc);
        }
    }

    /**
     * This method is public and can be called on its own to refresh the counts; it does nothing
     * until bindView has found the strip and its adult/child area.
     */
    public void updateRoomInfo(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("06b2d3e60a5cc31220255b3955e5f6df", 6) != null) { // isSupport
            ASMUtils.getInterface("06b2d3e60a5cc31220255b3955e5f6df", 6).accessFunc(6, new Object[]{detailWrapper}, this);
            return;
        }
        if (rootView == null || rootView.getContext() == null || adultChildArea == null || detailWrapper == null) {
            return;
        }
        // The unit label is looked up again on every call and recoloured blue each time.
        TextView roomCountUnitText = rootView.findViewById(906560127);
        roomCountUnitText.setTextColor(Color.parseColor("#0086f6"));
        if (roomCountText != null) {
            // The digits and the suffix get different text appearances. For a quantity of 2, the
            // span over [0,1) styles "2" and the span over [1,2) styles 间.
            SpannableStringBuilder roomSpannableStringBuilder = new SpannableStringBuilder();
            roomSpannableStringBuilder.append(String.valueOf(detailWrapper.getQuantity()))
                    .setSpan(new TextAppearanceSpan(rootView.getContext(), 906691021), 0, roomSpannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int len = roomSpannableStringBuilder.length();
            roomSpannableStringBuilder.append("间").setSpan(new TextAppearanceSpan(rootView.getContext(), 906690599), len, roomSpannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            roomCountText.setText(roomSpannableStringBuilder);
        }

        HotelRoomFilterRoot roomFilterRoot = detailWrapper.getRoomFilterRoot();

        // Without an adult/child filter group, the guest text keeps its earlier value, which is
        // empty after bindView.
        if (guestCountText != null && roomFilterRoot != null && roomFilterRoot.getAdultChildFilterGroup() != null) {
            HotelAdultChildFilterRoot adultChildFilterRoot = roomFilterRoot.getAdultChildFilterGroup();


            // Adults and children are summed, so 2 adults and 1 child show as 3人.
            int guestCount = adultChildFilterRoot.adultSelectCount() + adultChildFilterRoot.childSelectCount();
            SpannableStringBuilder guestSpannableStringBuilder = new SpannableStringBuilder();
            guestSpannableStringBuilder.append(String.valueOf(guestCount))
                    .setSpan(new TextAppearanceSpan(rootView.getContext(), 906691021), 0, guestSpannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int len = guestSpannableStringBuilder.length();
            guestSpannableStringBuilder.append("人").setSpan(new TextAppearanceSpan(rootView.getContext(), 906690599), len, guestSpannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            guestCountText.setText(guestSpannableStringBuilder);
        }
    }


    private void bindClickListeners(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("06b2d3e60a5cc31220255b3955e5f6df", 7) != null) { // isSupport
            ASMUtils.getInterface("06b2d3e60a5cc31220255b3955e5f6df", 7).accessFunc(7, new Object[]{detailWrapper}, this);
            return;
        }
        if (detailWrapper == null) {
            return;
        }
        if (roomClickArea != null) {
            roomClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("af57ae78428f303225d0c1a776357862", 1) != null) { // isSupport
                        ASMUtils.getInterface("af57ae78428f303225d0c1a776357862", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    // A fast repeat tap is dropped entirely, so it neither logs nor opens the
                    // calendar.
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        return;
                    }
                    // Walks up from the parent of the clicked view to the first ancestor with a
                    // value under this tag key. Reaching a parent that is not a View ends the walk
                    // with no match, and the calendar still opens without a trace.
                    if (v.getParent() instanceof View) {
                        View targetView = (View) v.getParent();
                        while (targetView != null && targetView.getTag(906559529) == null) {
                            if (targetView.getParent() instanceof View) {
                                targetView = (View) targetView.getParent();
                            } else {
                                targetView = null;
                                break;
                            }
                        }
                        if (targetView != null) {
                            Object position = targetView.getTag(906559529);
                            if (position instanceof Integer) {
                                Map<String, String> logMap = new HashMap<>();
                                logMap.put("subchannel", overseaHotel ? "oversea" : "inland");
                                logMap.put("masterhotelid", masterHotelId + "");
                                // An Integer tag of 1 logs pinned as 0 and a tag of 2 logs it as
                                // 1. Any other integer still logs the trace, but with no pinned
                                // entry.
                                if (1 == (Integer) position) {
                                    logMap.put("pinned", "0");
                                } else if (2 == (Integer) position) {
                                    logMap.put("pinned", "1");
                                }
                                HotelActionLogUtil.logTrace("c_room_checkin", logMap);
                            }
                        }
                    }
                    ((HotelDetailPeaCockFragment) fragment).goToCheckInCalendarActivityV2();
                }
            });
            // setOnClickListener makes a view clickable, so this line must come after it, or the
            // loading state would be overwritten with true.
            roomClickArea.setClickable(!detailWrapper.isLoading());
        }
        if (adultChildArea != null) {
            // Visibility follows HotelUtils.isNewAdultChild for the oversea flag, but the listener
            // is attached whether or not the area is shown.
            adultChildArea.setVisibility(HotelUtils.isNewAdultChild(detailWrapper.isOverseaHotel()) ? View.VISIBLE : View.GONE);
            // Each bind installs a new listener that holds the fragment and wrapper from that
            // bind, replacing the previous one.
            adultChildArea.setOnClickListener(new RoomEditClickListener(fragment, detailWrapper));
            adultChildArea.setClickable(!detailWrapper.isLoading());
        }


    }

    private String getCheckInDescription(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("06b2d3e60a5cc31220255b3955e5f6df", 8) != null) { // isSupport
            return (String) ASMUtils.getInterface("06b2d3e60a5cc31220255b3955e5f6df", 8).accessFunc(8, new Object[]{detailWrapper}, this);
        }
        // A domestic stay for which the double-calendar check reports a morning departure is
        // always labelled 今天, and the date steps below are skipped.
        boolean isShowMoringDepart = !detailWrapper.isOverseaHotel() && HotelDoubleCalenarUtils.isShowMoringDepart(detailWrapper.getCheckInDate(), detailWrapper.getCheckOutDate(), detailWrapper.getCityId(), detailWrapper.isTodayBeforeDawn());
        if (isShowMoringDepart) {
            return "今天";
        }
        String checkIn = detailWrapper.getCheckInDate();
        Calendar calendar = DateUtil.getCalendarByDateStr(checkIn);
        // Oversea hotels discard this label and use the plain week label for the date instead.
        String todayOrWeek = HotelUtils.getTodayOrWeek(calendar, detailWrapper.getHotelCityId());
        if (detailWrapper.isOverseaHotel()) {
            todayOrWeek = DateUtil.getShowWeekByCalendar2(calendar);
        }
        String showDate = "";
        // An empty label gives an empty description. Otherwise, an order placed before dawn takes
        // the week label of the formatted date, and other orders take the holiday name when there
        // is one, else the today/week label.
        if (!StringUtil.emptyOrNull(todayOrWeek)) {
            showDate += todayOrWeek;
            String holiday = DateUtil.getHolidayString(DateUtil.getCalendarStrBySimpleDateFormat(calendar
                    , 6));
            if (detailWrapper.isOrderBeforeDawn()) {
                showDate = DateUtil.getShowWeek2(DateUtil.getCalendarStrBySimpleDateFormat(calendar
                        , 6));
            } else {
                if (!TextUtils.isEmpty(holiday)) {
                    showDate = holiday;
                }
            }
        }
        return showDate;
    }

    /**
     * Holds the fragment and wrapper given at bind time instead of reading the outer fields when
     * clicked.
     */
    private class RoomEditClickListener implements View.OnClickListener {
        private Fragment fragment;
        private HotelDetailWrapper wrapper;

        public RoomEditClickListener(Fragment fragment, HotelDetailWrapper wrapper) {
            this.fragment = fragment;
            this.wrapper = wrapper;
        }

        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("0ee3ed92188c025ea9b77825d94c159c", 1) != null) { // isSupport
                ASMUtils.getInterface("0ee3ed92188c025ea9b77825d94c159c", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }
            // Nothing opens unless the wrapper is set and the fragment is attached to an activity
            // that is not finishing.
            if (wrapper != null && fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                HotelAdultChildFilterRoot adultChildFilterRoot = wrapper.getRoomFilterRoot() == null ? null : wrapper.getRoomFilterRoot().getAdultChildFilterGroup();
                if (adultChildFilterRoot == null) {
                    return;
                }
                // Only the adult count is passed as the adult quantity; children go across as
                // their age list.
                int roomGuestCount = adultChildFilterRoot.adultSelectCount();
                int roomCount = wrapper.getQuantity();
                Intent intent = new Intent();
                RoomNumAndGuestsNumEditModel model = new RoomNumAndGuestsNumEditModel();
                model.setIsOverseas(wrapper.isOverseaHotel());
                model.setRoomQuatity(roomCount);
                model.setAdultQuatity(roomGuestCount);
                model.setChildAgeList(adultChildFilterRoot.getChildAgeList());
                intent.putExtra("Input_Parameter_Key", model);
                intent.setClass(fragment.getActivity(), RoomNumAndGuestsNumEditPage.class);
                // The editor is started from the activity rather than the fragment, so its result
                // arrives in the activity's onActivityResult under this request code.
                fragment.getActivity().startActivityForResult(intent, 20481);
            }
        }
    }
}
