/*
 * Builds and fills the date and room/guest panel of a hotel detail screen: check-in and check-out
 * text, the night count, room and guest counts, an arrival-time or offer bar, a low-price icon,
 * and short popup hints near the guest counts. Callers set the fragment first. bindRootView then
 * inflates the item view, and bindData copies the HotelDetailWrapper into fields and runs
 * initViews before the bind steps that fill the views it found. Date taps log a trace and open the
 * fragment's calendar, and guest taps open RoomNumAndGuestsNumEditPage for a result; both popup
 * hints share one PopupWindow and one pending Runnable and read or reset the wrapper's
 * isShowRoomQuantityToast flag. Each method first asks ASMUtils for a handler under a fixed key
 * and index and, when one is returned, passes it the arguments and skips its own body.
 */
package ctrip.android.hotel.detail.view.base.peacock;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelDateUtil;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.android.hotel.view.UI.detail.DetailIconPreloadManager;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.view.UI.utils.HotelDoubleCalenarUtils;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.common.tools.HotelArriveTimeBarHelper;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.roomNumAndGuestsNumEdit.RoomNumAndGuestsNumEditModel;
import ctrip.android.hotel.view.common.view.roomNumAndGuestsNumEdit.RoomNumAndGuestsNumEditPage;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Stateful panel helper: the view fields below stay null until bindRootView and bindData have run,
 * and most bind methods check them before use.
 */
public class RoomDatePanel {

    /**
     * Panel root from bindRootView; the nights badge and the guest area are looked up directly
     * under it rather than under the inflated item.
     */
    private View rootView;
    /**
     * Holder that initViews clears and refills with roomItemView; the arrive-time and offer bars
     * are looked up under it.
     */
    private LinearLayout container;
    /**
     * Inflated per bindRootView with the container as layout parent but not attached, so initViews
     * decides when it is added and repeated bindData calls reuse the same views.
     */
    private View roomItemView;

    /**
     * Must be set before bindRootView and bindData, which return early without it or its activity;
     * the date click handler casts it to HotelDetailPeaCockFragment.
     */
    private Fragment fragment;

    /**
     * These references are assigned in initViews, except roomQuantityText and guestCountText,
     * which bindGuestQuantity assigns, and they stay null when an id is not found.
     */
    private View dateContainerView;
    private TextView checkInText;
    private TextView checkOutText;
    private TextView nightsText;
    private TextView roomQuantityText;
    private TextView guestCountText;
    private ImageView lowPriceTipIcon;
    private TextView liveCalendarTipView;

    /**
     * Last wrapper given to bindData; the listeners and toast code read it later, so they always
     * see the most recent bind.
     */
    private HotelDetailWrapper detailWrapper;
    /**
     * Written here only through setHasLoaded; volatile, so a write made on one thread is visible
     * to reads on others.
     */
    public volatile boolean hasLoaded;

    // default colors
    private String backgroundColor = "#FFFFFF";
    /**
     * Hex strings parsed when initViews builds the backgrounds and nights badge and when
     * bindGuestQuantity colors the guest text.
     */
    private String strokeColor = "#CCCCCC";
    private String textColor = "#333333";

    /**
     * Copied from the wrapper in bindData and exposed to callers; the methods in this class call
     * the wrapper's getRoomFilterRoot instead of reading this field.
     */
    public HotelRoomFilterRoot roomFilterRoot;

    public void setFragment(Fragment fragment) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 1) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 1).accessFunc(1, new Object[]{fragment}, this);
            return;
        }

        this.fragment = fragment;
    }

    public Fragment getFragment() {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 2) != null) {
            return (Fragment) ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 2).accessFunc(2, new Object[0], this);
        }

        return fragment;
    }

    /**
     * Stores the root, finds the container and inflates the item with attachToRoot false. If the
     * view, fragment or activity is missing, it does nothing and earlier references stay in place.
     */
    public void bindRootView(View view) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 3) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 3).accessFunc(3, new Object[]{view}, this);
            return;
        }

        if (view == null || fragment == null || fragment.getActivity() == null) {
            return;
        }

        rootView = view;
        container = rootView.findViewById(906559752);
        roomItemView = LayoutInflater.from(fragment.getActivity()).inflate(1006829728, container, false);
    }

    /**
     * Refreshes the whole panel from a wrapper and may be called repeatedly, because initViews
     * clears the container before adding the item again. Does nothing when the wrapper, fragment
     * or activity is null.
     */
    public void bindData(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 4) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 4).accessFunc(4, new Object[]{detailWrapper}, this);
            return;
        }

        if (detailWrapper == null || fragment == null || fragment.getActivity() == null) {
            return;
        }

        // Must be assigned before the bind steps, since isLongContent, the listeners and the toast
        // code read this field rather than the argument.
        this.detailWrapper = detailWrapper;

        // Cached for the date-click trace, which logs the subchannel and the master hotel id.
        overseas = detailWrapper.isOverseaHotel();
        masterHotelId = detailWrapper.getHotelMasterId();

        roomFilterRoot = detailWrapper.getRoomFilterRoot();

        // create / update views
        initViews(detailWrapper);
        bindCheckInDate(detailWrapper);
        bindCheckOutDate(detailWrapper);
        bindNights(detailWrapper);

        // bind data
        bindArriveTimeBar();
        bindDateClickListener();
        bindGuestQuantity(detailWrapper);
        bindLowPriceTip(detailWrapper);
        bindSpecialOfferTip();
    }

    // true when dates and room/guest counts are all long enough to need the compact text styles
    private boolean isLongContent(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 5) != null) {
            return (boolean) ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 5).accessFunc(5, new Object[]{detailWrapper}, this);
        }

        // Both dates use format 11. All four tests below must pass, so a single short value is
        // enough to keep the normal text styles.
        String checkInDateText = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateStr(detailWrapper.getCheckInDate()), 11);
        // The check-in date above comes from the argument, while this line and the ones below read
        // the stored wrapper; bindData sets both from the same object before any caller runs.
        String checkOutDateText = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateStr(this.detailWrapper.getCheckOutDate()), 11);
        // Without a room filter root or an adult/child group, the content is not long.
        HotelRoomFilterRoot filterRoot = this.detailWrapper.getRoomFilterRoot();
        HotelAdultChildFilterRoot adultChildFilterGroup = filterRoot != null ? filterRoot.getAdultChildFilterGroup() : null;
        if (adultChildFilterGroup == null) {
            return false;
        }
        // Guests are adults plus children. For example, 2 adults and 1 child give 3, a single
        // digit, so the result is false however long the dates are; only 10 or more guests
        // together with 10 or more rooms can make it true.
        int guestNum = adultChildFilterGroup.adultSelectCount() + adultChildFilterGroup.childSelectCount();
        int roomNum = this.detailWrapper.getQuantity();
        if (checkInDateText.length() > 5
                && checkOutDateText.length() > 5
                && String.valueOf(guestNum).length() > 1
                && String.valueOf(roomNum).length() > 1) {
            return true;
        }

        return false;
    }

    private void bindDateClickListener() {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 7) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 7).accessFunc(7, new Object[0], this);
            return;
        }

        // Listeners are attached only for HotelDetailPeaCockFragment, because the click handler
        // casts the fragment to that type to open the calendar.
        if (this.fragment != null && this.fragment instanceof HotelDetailPeaCockFragment) {
            if (dateContainerView != null) {
                dateContainerView.setOnClickListener(dateClickListener);
                // setOnClickListener makes a view clickable, so this call must come after it for
                // the row to stay disabled while the wrapper reports loading; the state is
                // refreshed only on the next bindData.
                dateContainerView.setClickable(detailWrapper != null && !detailWrapper.isLoading());
            }
            // The two date texts get the same listener without the loading check, and the handler
            // tells them apart by view id.
            if (checkInText != null) {
                checkInText.setOnClickListener(dateClickListener);
            }
            if (checkOutText != null) {
                checkOutText.setOnClickListener(dateClickListener);
            }
        }
    }

    private void bindCheckInDate(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 8) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 8).accessFunc(8, new Object[]{detailWrapper}, this);
            return;
        }

        // Needs the root's context for the text appearance spans and its resources for the
        // before-dawn icon.
        if (rootView == null || rootView.getContext() == null || rootView.getResources() == null) {
            return;
        }

        Calendar checkInCalendar = DateUtil.getCalendarByDateStr(detailWrapper.getCheckInDate());
        // For a before-dawn order viewed after midnight in the hotel's city, the shown date moves
        // one day ahead: field 5 is Calendar.DATE, so a check-in on day N is displayed as day N+1.
        if (detailWrapper.isOrderBeforeDawn() && HotelDateUtil.isCurrentDateMidnight(detailWrapper.getHotelCityId())) {
            checkInCalendar = DateUtil.calculateCalendar(checkInCalendar, 5, 1);
        }
        String dateText1 = DateUtil.getCalendarStrBySimpleDateFormat(checkInCalendar, 11);
        // getDateDescription does not read the calendar it receives; its text comes from the
        // wrapper's flags and date strings.
        String dateDayTip = getDateDescription(true, checkInCalendar, detailWrapper);
        SpannableStringBuilder checkInSSB;

        boolean isDawn = isOrderBeforeDawn(detailWrapper);
        // Compact styles are used when the order is before dawn or the content is long; the
        // check-out and guest texts apply the same rule, so the whole row switches together.
        int dateTextStyle = (isDawn || isLongContent(detailWrapper)) ? 906690779 : 906690780;
        int descTextStyle = (isDawn || isLongContent(detailWrapper)) ? 906690843 : 906690845;

        checkInSSB = new SpannableStringBuilder();
        if (!StringUtil.isEmpty(dateText1)) {
            SpannableStringBuilder dateTextSSB = checkInSSB;
            // The date style spans from 0 to the builder's length, which covers only the date and
            // its trailing space because the builder starts empty.
            dateTextSSB.append(dateText1 + " ").setSpan(new TextAppearanceSpan(rootView.getContext(), dateTextStyle), 0, checkInSSB.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (isDawn) {
            SpannableStringBuilder tipSSB = new SpannableStringBuilder();
            // A 12dp square icon, set as a bottom-aligned ImageSpan over a single space, marks a
            // before-dawn check-in between the date and its description.
            Drawable drawable = rootView.getResources().getDrawable(906101438);
            drawable.setBounds(0, 0, DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(12));
            ImageSpan what = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
            tipSSB.append(" ").setSpan(what, tipSSB.length() - 1, tipSSB.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            checkInSSB.append(tipSSB);
        }


        // The description is built in its own builder so that its style covers only its own text,
        // and the span is kept when it is appended.
        if (!StringUtil.isEmpty(dateDayTip)) {
            SpannableStringBuilder dateDayTipSSB = new SpannableStringBuilder();
            dateDayTipSSB.append(dateDayTip).setSpan(new TextAppearanceSpan(rootView.getContext(), descTextStyle), 0, dateDayTipSSB.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            checkInSSB.append(dateDayTipSSB);
        }

        if (checkInText != null) {
            checkInText.setText(checkInSSB);
        }
    }

    private void bindCheckOutDate(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 9) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 9).accessFunc(9, new Object[]{detailWrapper}, this);
            return;
        }

        if (rootView == null || rootView.getContext() == null) {
            return;
        }

        // Unlike check-in, no midnight shift is applied here, so the check-out date is shown
        // exactly as stored.
        Calendar checkOutCalendar = DateUtil.getCalendarByDateStr(detailWrapper.getCheckOutDate());
        String dateText1 = DateUtil.getCalendarStrBySimpleDateFormat(checkOutCalendar, 11);
        String dateDayTip = getDateDescription(false, checkOutCalendar, detailWrapper);

        boolean isDawn = isOrderBeforeDawn(detailWrapper);
        int dateTextStyle = (isDawn || isLongContent(detailWrapper)) ? 906690779 : 906690780;
        int descTextStyle = (isDawn || isLongContent(detailWrapper)) ? 906690843 : 906690845;

        SpannableStringBuilder checkOutSSB = new SpannableStringBuilder();
        if (!StringUtil.isEmpty(dateText1)) {
            // The date is padded with a space on each side, and its style covers both spaces.
            checkOutSSB.append(" " + dateText1 + " ").setSpan(new TextAppearanceSpan(rootView.getContext(), dateTextStyle), 0, checkOutSSB.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Records where the description starts, so its span covers only the appended tip; for
        // example, a builder of length 7 gets a span from 7 to 7 plus the tip's length.
        int currentLength = checkOutSSB.length();
        if (!StringUtils.isEmpty(dateDayTip)) {
            checkOutSSB.append(dateDayTip).setSpan(new TextAppearanceSpan(rootView.getContext(), descTextStyle), currentLength, checkOutSSB.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (checkOutText != null) {
            checkOutText.setText(checkOutSSB);
        }
    }

    private String getDateDescription(boolean isCheckIn, Calendar calendar, HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 10) != null) {
            return (String) ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 10).accessFunc(10, new Object[]{new Byte(isCheckIn ? (byte) 1 : (byte) 0), calendar, detailWrapper}, this);
        }

        // Before-dawn orders use fixed text: check-in always reads as early this morning, and
        // check-out reads as noon today only for a one-night stay, while longer stays fall through
        // to the calendar helper.
        if (detailWrapper.isOrderBeforeDawn() && isCheckIn) {
            return "今天凌晨";
        }

        if (detailWrapper.isOrderBeforeDawn() && !isCheckIn && detailWrapper.getNight() == 1) {
            return "今天中午";
        }

        if (isCheckIn) {
            // The second argument is a single flag that is true for universal coupon rooms or
            // live-calendar rooms.
            return HotelDoubleCalenarUtils.getCheckInDescriptionText(detailWrapper.getCheckInDate(),
                    detailWrapper.isUniversalCouponHotel() || detailWrapper.isLiveCalendarRoom(),
                    detailWrapper.getHotelCityId(), detailWrapper.isOverseaHotel()).toString();
        } else {
            // The check-out text depends on both date strings and on the wrapper's
            // isTodayBeforeDawn field, which is read directly rather than through a getter.
            return HotelDoubleCalenarUtils.getCheckOutDescriptionText(detailWrapper.getCheckInDate(), detailWrapper.getCheckOutDate(),
                    detailWrapper.isTodayBeforeDawn,
                    detailWrapper.getHotelCityId(), detailWrapper.isOverseaHotel()).toString();
        }
    }

    private void bindNights(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 11) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 11).accessFunc(11, new Object[]{detailWrapper}, this);
            return;
        }

        if (nightsText != null) {
            // Appends the night suffix to the count, so 2 becomes "2晚"; String.format uses the
            // default locale.
            String nightText = String.format("%d晚", detailWrapper.getNight());
            nightsText.setText(nightText);
        }
    }

    private boolean isOrderBeforeDawn(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 12) != null) {
            return (boolean) ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 12).accessFunc(12, new Object[]{detailWrapper}, this);
        }

        // Returns false for a null wrapper, so the style choices never dereference null here.
        return detailWrapper != null && detailWrapper.isOrderBeforeDawn();
    }

    private void initViews(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 13) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 13).accessFunc(13, new Object[]{detailWrapper}, this);
            return;
        }

        // Without a root, context or container nothing is rebuilt, and the view fields keep the
        // values from the previous bind.
        if (rootView == null || rootView.getContext() == null || container == null) {
            return;
        }
        // Clearing first keeps a single copy of roomItemView, and addView would throw if the item
        // still had the container as its parent from an earlier bind.
        container.removeAllViews();

        isOrderBeforeDawn(detailWrapper);

        if (roomItemView == null) {
            return;
        }

        container.addView(roomItemView);

        // The background view must sit in a RelativeLayout, because setTopMargin casts its layout
        // params to that type.
        View bgContainer = roomItemView.findViewById(1007026723);
        if (bgContainer != null) {
            setTopMargin(0f, bgContainer);

            String startColor;
            String endColor;
            if (detailWrapper.isShowHotelDetailHeaderSampleRoomStyle()) {
                startColor = backgroundColor;
                endColor = backgroundColor;
                setTopMargin(0f, bgContainer);
            } else {
                startColor = backgroundColor;
                endColor = backgroundColor;
                setTopMargin(0f, bgContainer);
            }
            // Solid rounded background with 4 as the radius argument; both colors come from
            // backgroundColor.
            GradientDrawable cornerDrawable = HotelDrawableUtils.build_solid_radius(startColor, endColor, 4);
            bgContainer.setBackground(cornerDrawable);
        }

        dateContainerView = roomItemView.findViewById(906559731);
        checkInText = roomItemView.findViewById(1007026717);
        checkOutText = roomItemView.findViewById(1007026721);
        // The nights badge is searched from the root rather than the item, so it can sit outside
        // the inflated row.
        nightsText = rootView.findViewById(906560212);
        if (nightsText != null) {
            // stroke
            GradientDrawable drawable = HotelDrawableUtils.build_stroke_radius(0.5f, strokeColor, 14);
            String textColor = this.textColor;
            // set background drawable
            nightsText.setBackground(drawable);
            // set text color
            nightsText.setTextColor(HotelColorCompat.INSTANCE.parseColor(textColor));
        }

        lowPriceTipIcon = roomItemView.findViewById(1007026728);
        // The low-price drawable is resolved now but assigned after the layout steps; the icon
        // starts hidden, and bindLowPriceTip decides its final visibility.
        Context context = rootView.getContext();
        Drawable drawable = null;
        if (context != null) {
            drawable = ContextCompat.getDrawable(context, 906101433);
        }

        // Each of these replaces the layout params of the check-in text, the check-out text or the
        // icon, and none checks for null, so all three views must exist in the inflated item.
        layoutCheckInText();
        layoutCheckOutText();
        layoutLowPriceTipIcon();
        if (lowPriceTipIcon != null) {
            lowPriceTipIcon.setImageDrawable(drawable);
            lowPriceTipIcon.setVisibility(View.GONE);
        }
        liveCalendarTipView = roomItemView.findViewById(1007026726);
        if (liveCalendarTipView != null) {
            // The live-calendar tip is shown for live-calendar rooms or when isChimelongProduct is
            // true, and hidden otherwise, including for a null wrapper.
            liveCalendarTipView.setVisibility(detailWrapper != null && (detailWrapper.isLiveCalendarRoom() || detailWrapper.isChimelongProduct()) ? View.VISIBLE : View.GONE);
        }
    }

    private void setTopMargin(float topMargin, View target) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 14) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 14).accessFunc(14, new Object[]{topMargin, target}, this);
            return;
        }

        if (target == null) {
            return;
        }

        // The target's parent must be a RelativeLayout or the cast throws; the dip value is
        // converted to pixels and the params are set again so the change is laid out.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
        layoutParams.topMargin = DeviceUtil.getPixelFromDip(topMargin);
        target.setLayoutParams(layoutParams);
    }

    private void layoutCheckInText() {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 16) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 16).accessFunc(16, new Object[0], this);
            return;
        }

        // checkInTextView
        LinearLayout.LayoutParams checkInLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DeviceUtil.getPixelFromDip(40));
        checkInLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        checkInLayoutParams.leftMargin = DeviceUtil.getPixelFromDip(0);
        // The check-in text is 40dp tall and vertically centered, with 12dp of right padding
        // leaving a gap before the next item in the row.
        checkInText.setLayoutParams(checkInLayoutParams);
        checkInText.setPadding(DeviceUtil.getPixelFromDip(0), DeviceUtil.getPixelFromDip(0), DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(0));
    }

    private void layoutCheckOutText() {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 18) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 18).accessFunc(18, new Object[0], this);
            return;
        }

        // checkOutTextView
        LinearLayout.LayoutParams checkOutLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DeviceUtil.getPixelFromDip(40));
        // Weight 1 makes the check-out text take the row's leftover width in its LinearLayout,
        // left-aligned, with an 8dp right margin.
        checkOutLayoutParams.weight = 1;
        checkOutLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        checkOutLayoutParams.rightMargin = DeviceUtil.getPixelFromDip(8);
        checkOutText.setLayoutParams(checkOutLayoutParams);
    }

    private void layoutLowPriceTipIcon() {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 20) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 20).accessFunc(20, new Object[0], this);
            return;
        }

        // The icon is 44 by 12 dp, aligned to the right of its RelativeLayout parent and moved
        // 60dp in from that edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DeviceUtil.getPixelFromDip(44), DeviceUtil.getPixelFromDip(12));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = DeviceUtil.getPixelFromDip(60);
        lowPriceTipIcon.setLayoutParams(layoutParams);
    }

    public void bindGuestQuantity(final HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 21) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 21).accessFunc(21, new Object[]{detailWrapper}, this);
            return;
        }

        if (rootView == null || rootView.getContext() == null) {
            return;
        }

        View guestQuantityContainer = rootView.findViewById(1007026725);
        // Hidden first, so every early return below leaves the guest area hidden.
        HotelUtils.setViewVisiblity(guestQuantityContainer, false);

        if (!shouldShowGuestQuantity()) {
            return;
        }

        if (guestQuantityContainer == null) {
            return;
        }

        // Even when allowed, the area stays hidden in pick, new order modification, multi-night
        // recommend and send-room-card modes, yet it still gets the listener and filled texts.
        if (!detailWrapper.isPickMode() && !detailWrapper.isNewOrderModificationMode() && !detailWrapper.isMultiNightRecommend() && !detailWrapper.isSendRoomCardType()) {
            HotelUtils.setViewVisiblity(guestQuantityContainer, true);
        }
        guestQuantityContainer.setOnClickListener(guestClickListener);

        boolean isDawn = isOrderBeforeDawn(detailWrapper);

        // Same compact rule as the dates; the unit characters use their own pair of styles.
        int numberStyle = (isDawn || isLongContent(detailWrapper)) ? 906690779 : 906690780;
        int descStyle = (isDawn || isLongContent(detailWrapper)) ? 906690812 : 906690862;

        TextView guestQuantityTv = guestQuantityContainer.findViewById(906560127);
        guestQuantityTv.setTextColor(Color.parseColor(isDawn ? "#4442d6" : "#0086f6"));
        guestQuantityTv.setTextColor(Color.parseColor(textColor));
        roomQuantityText = guestQuantityContainer.findViewById(906560126);
        if (roomQuantityText != null) {
            SpannableStringBuilder quantityTipSSB = new SpannableStringBuilder();
            // The room count is written as the number followed by the room unit, each with its own
            // span; for example, 2 rooms give "2" in the number style and "间" in the unit style.
            quantityTipSSB.append(String.valueOf(detailWrapper.getQuantity())).setSpan(new TextAppearanceSpan(rootView.getContext(), numberStyle), 0, quantityTipSSB.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int currentLength = quantityTipSSB.length();
            quantityTipSSB.append("间").setSpan(new TextAppearanceSpan(rootView.getContext(), descStyle), currentLength, quantityTipSSB.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            roomQuantityText.setText(quantityTipSSB);
        }

        guestCountText = guestQuantityContainer.findViewById(906560128);
        HotelRoomFilterRoot roomFilterRoot = detailWrapper.getRoomFilterRoot();
        if (guestCountText != null && roomFilterRoot != null && roomFilterRoot.getAdultChildFilterGroup() != null) {
            HotelAdultChildFilterRoot adultChildFilterGroup = roomFilterRoot.getAdultChildFilterGroup();
            // The guest number is adults plus children; for example, 2 adults and 1 child show as
            // 3 followed by the person unit.
            int guestQuantity = adultChildFilterGroup.adultSelectCount() + adultChildFilterGroup.childSelectCount();

            SpannableStringBuilder guestCountSSB = new SpannableStringBuilder();
            guestCountSSB.append(String.valueOf(guestQuantity)).setSpan(new TextAppearanceSpan(rootView.getContext(), numberStyle), 0, guestCountSSB.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int currentLength = guestCountSSB.length();
            guestCountSSB.append("人").setSpan(new TextAppearanceSpan(rootView.getContext(), descStyle), currentLength, guestCountSSB.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            guestCountText.setText(guestCountSSB);

            // Long-rent stays hide the area again after filling it and set a 4dp bottom margin on
            // the container's LinearLayout params.
            if (detailWrapper.isLongRent()) {
                HotelUtils.setViewVisiblity(guestQuantityContainer, false);
                LinearLayout.LayoutParams bodyLayoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
                bodyLayoutParams.bottomMargin = DeviceUtil.getPixelFromDip(4);
            }

            guestQuantityContainer.setPadding(DeviceUtil.getPixelFromDip(0), DeviceUtil.getPixelFromDip(0), DeviceUtil.getPixelFromDip(0), DeviceUtil.getPixelFromDip(0));
            // Toasts are scheduled only when an adult/child group exists, since the quantity flag
            // is computed from its adult count.
            scheduleToast(guestQuantityContainer, adultChildFilterGroup);
        }
    }

    private void scheduleToast(final View anchor, final HotelAdultChildFilterRoot root) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 22) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 22).accessFunc(22, new Object[]{anchor, root}, this);
            return;
        }

        // No toast is scheduled without a room list response or in the simple detail style.
        if (detailWrapper == null || detailWrapper.getRoomListResponse() == null || detailWrapper.isShowSimpleDetailStyle()) {
            return;
        }

        // Each new bind removes the previous pending toast task and closes a visible popup, unless
        // the activity is gone.
        if (pendingToastTask != null) {
            anchor.removeCallbacks(pendingToastTask);
            if (toastPopup != null && toastPopup.isShowing()) {
                if (!isFragmentInvalid()) toastPopup.dismiss();
            }
        }

        // isShowRoomQuantityToast works as three states: negative means undecided, 1 means show
        // and 0 means do not show. It is computed once here from the URL-scheme flag, room
        // quantity and adult count, then kept across binds until a toast resets it.
        if (detailWrapper.isShowRoomQuantityToast < 0) {
            detailWrapper.isShowRoomQuantityToast = HotelListUtils.isShowRoomQuantityToast(detailWrapper.isFromURLScheme(), detailWrapper.getQuantity(), root.adultSelectCount()) ? 1 : 0;
        }

        // The child policy toast takes priority; the room quantity toast is scheduled only when
        // the child hint is not due.
        if (shouldShowChildPolicyToast()) {
            pendingToastTask = new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("cbb2657fc780cf351452907d55dd1b59", 1) != null) {
                        ASMUtils.getInterface("cbb2657fc780cf351452907d55dd1b59", 1).accessFunc(1, new Object[0], this);
                        return;
                    }

                    // Runs 300 ms after posting so the anchor has a screen position; an x of 0 is
                    // treated as not yet placed, and the toast is skipped.
                    int[] location = new int[2];
                    if (anchor == null) {
                        return;
                    }
                    anchor.getLocationOnScreen(location);
                    if (location[0] == 0) {
                        return;
                    }

                    int[] realSize = DeviceUtil.getWindowRealSize();
                    if (realSize != null && realSize.length == 2) {
                        // Skipped when the anchor lies in the top third of the real screen; for
                        // example, a height of 2400 gives 800, so an anchor at y 600 shows
                        // nothing.
                        int minScreenHeight = realSize[1] / 3;
                        if (location[1] < minScreenHeight) {
                            return;
                        }
                    }
                    // Drawn 65 pixels above the anchor's top; for example, an anchor at y 900 puts
                    // the popup at 835.
                    showChildPolicyToast(anchor, location[1] - 65);
                }
            };
            anchor.postDelayed(pendingToastTask, 300L);
        } else if (detailWrapper.isShowRoomQuantityToast > 0) {
            pendingToastTask = new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("291f7f615acee544781ccda6ce344d1e", 1) != null) {
                        ASMUtils.getInterface("291f7f615acee544781ccda6ce344d1e", 1).accessFunc(1, new Object[0], this);
                        return;
                    }

                    int[] location = new int[2];
                    if (anchor == null) {
                        return;
                    }
                    anchor.getLocationOnScreen(location);
                    if (location[0] == 0) {
                        return;
                    }
                    // Placed 120 pixels left of and 56 pixels above the anchor's screen position;
                    // for example, (500, 900) becomes (380, 844).
                    showRoomQuantityToast(anchor, location[0] - 120, location[1] - 56);
                }
            };
            anchor.postDelayed(pendingToastTask, 300L);
        }
    }

    private void showChildPolicyToast(View anchor, int posY) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 23) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 23).accessFunc(23, new Object[]{anchor, posY}, this);
            return;
        }

        // Reading the text can reset isShowRoomQuantityToast to 0, so the room quantity toast is
        // not shown after a combined message.
        String text = getChildPolicyToastText();
        if (StringUtils.isEmpty(text) || anchor == null || anchor.getContext() == null) {
            return;
        }

        // The popup is built once and then reused by whichever toast runs next; its text and icon
        // are set only when it is created.
        if (toastPopup == null) {
            View popupView = LayoutInflater.from(anchor.getContext()).inflate(906166781, null);

            ImageView childTipIcon = popupView.findViewById(906561242);
            loadChildPolicyIcon(childTipIcon);

            ((TextView) popupView.findViewById(906561243)).setText(text);
            View container = popupView.findViewById(906561241);
            GradientDrawable backgroundDrawable = HotelDrawableUtils.build_solid_radius("#B3000000", 4);
            container.setBackground(backgroundDrawable);
            // Non-focusable, so it does not take key input from the page; touches outside it are
            // allowed, and a background drawable is set.
            toastPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            toastPopup.setOutsideTouchable(true);
            toastPopup.setFocusable(false);
            toastPopup.setBackgroundDrawable(new ColorDrawable());
        }
        if (toastPopup.isShowing()) {
            // A visible popup is only moved; passing -1 for width and height keeps its current
            // size.
            toastPopup.update(DeviceUtil.getPixelFromDip(12), posY, -1, -1);
        } else {
            // Anchored to the window's top-right corner, 12dp in from the right edge, at the given
            // y.
            toastPopup.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, DeviceUtil.getPixelFromDip(12), posY);
            // Auto-dismiss after 3 s, also while the activity is finishing. Any exception from
            // dismiss is ignored.
            anchor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("f6ad20b6bdd8d03ea5e0e32d0e04e8e5", 1) != null) {
                        ASMUtils.getInterface("f6ad20b6bdd8d03ea5e0e32d0e04e8e5", 1).accessFunc(1, new Object[0], this);
                        return;
                    }

                    try {
                        if (toastPopup == null || !toastPopup.isShowing()) {
                            return;
                        }
                        toastPopup.dismiss();
                    } catch (Exception e) {
                    }
                }
            }, 3000);
            // Records that this user has seen the hint for this hotel's country, so
            // shouldShowChildPolicyToast stops returning true; this happens only when the popup is
            // newly shown.
            saveChildPolicyToastShown();
        }
    }

    private void showRoomQuantityToast(View anchor, int posX, int posY) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 24) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 24).accessFunc(24, new Object[]{anchor, posX, posY}, this);
            return;
        }

        // The shown time is saved, and the dismiss listener and the 3-second timer are set up,
        // only when no popup exists yet; a reused popup is just moved or shown.
        if (toastPopup == null) {
            HotelListUtils.saveRoomQuantityToastTime();
            View popupView = LayoutInflater.from(anchor.getContext()).inflate(906166783, null);

            GradientDrawable backgroundDrawable = HotelDrawableUtils.build_solid_radius("#B3000000", 4);
            View container = popupView.findViewById(906561249);
            container.setBackground(backgroundDrawable);
            ImageView spinnerIcon = popupView.findViewById(906561248);
            ImageView checkIcon = popupView.findViewById(906561250);
            // The check icon is shown in place of the spinner.
            spinnerIcon.setVisibility(View.GONE);
            checkIcon.setVisibility(View.VISIBLE);
            toastPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            toastPopup.setOutsideTouchable(true);
            toastPopup.setFocusable(false);
            toastPopup.setBackgroundDrawable(new ColorDrawable());
            // Any dismissal sets the wrapper flag to 0, so later binds do not schedule the room
            // quantity toast again.
            toastPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (ASMUtils.getInterface("236bf677196a8c4c22554e0a95ad910f", 1) != null) {
                        ASMUtils.getInterface("236bf677196a8c4c22554e0a95ad910f", 1).accessFunc(1, new Object[0], this);
                        return;
                    }

                    detailWrapper.isShowRoomQuantityToast = 0;
                }
            });

            // Dismisses the popup 3000 ms after creation if it is still showing; any exception
            // from dismiss is ignored.
            popupView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("64226d581262a9b89e0dc91212868da1", 1) != null) {
                        ASMUtils.getInterface("64226d581262a9b89e0dc91212868da1", 1).accessFunc(1, new Object[0], this);
                        return;
                    }

                    try {
                        if (toastPopup == null || !toastPopup.isShowing()) {
                            return;
                        }
                        toastPopup.dismiss();
                    } catch (Exception e) {
                    }
                }
            }, 3000);
        }
        if (toastPopup.isShowing()) {
            toastPopup.update(posX, posY, -1, -1);
        } else {
            // NO_GRAVITY makes posX and posY absolute window coordinates measured from the top
            // left.
            toastPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, posX, posY);
        }
    }

    /**
     * Set in bindData and sent with the date-click trace.
     */
    private int masterHotelId;
    private boolean overseas;

    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("8df6883e6762602f268a9c773f5c68e2", 1) != null) {
                ASMUtils.getInterface("8df6883e6762602f268a9c773f5c68e2", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }

            // Rapid repeat taps are ignored, so neither logging nor the calendar runs for them.
            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }

            // Walks up the parents to the first one carrying the tag; an Integer tag of 1 logs
            // pinned 0, a tag of 2 logs pinned 1, other Integers log no pinned field, and a
            // missing or non-Integer tag skips logging. In every case the calendar opens
            // afterwards through the cast fragment.
            if (v.getParent() instanceof View) {
                View layout = (View) v.getParent();
                while (layout != null) {
                    if (layout.getTag(906559529) != null) {
                        break;
                    }
                    if (layout.getParent() instanceof View) {
                        layout = (View) layout.getParent();
                    }
                    else {
                        layout = null;
                        break;
                    }
                }
                if (layout != null) {
                    Object value = layout.getTag(906559529);
                    if (value instanceof Integer) {
                        Map<String, String> map = new HashMap<>();
                        map.put("subchannel", overseas ? "oversea" : "inland");
                        map.put("masterhotelid", "" + masterHotelId);
                        if (1 == (int) value) {
                            map.put("pinned", "0");
                        }
                        else if (2 == (int) value) {
                            map.put("pinned", "1");
                        }
                        // check-in date clicked
                        if (1007026717 == v.getId()) {
                            HotelActionLogUtil.logTrace("c_room_checkin", map);
                        }
                        // check-out date clicked
                        else if (1007026721 == v.getId()) {
                            HotelActionLogUtil.logTrace("c_room_checkout", map);
                        }
                        else {
                            // any other date area clicked
                            HotelActionLogUtil.logTrace("c_room_checkinout", map);
                        }
                    }
                }
            }

            ((HotelDetailPeaCockFragment) fragment).goToCheckInCalendarActivityV2();
        }
    };

    private final View.OnClickListener guestClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("a94d1e6d99738242f271ce8af445a77c", 1) != null) {
                ASMUtils.getInterface("a94d1e6d99738242f271ce8af445a77c", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }

            // Does nothing when the activity is finishing or the wrapper lacks a room filter root
            // or an adult/child group.
            if (detailWrapper != null && fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                HotelRoomFilterRoot roomFilterRoot = detailWrapper.getRoomFilterRoot();
                if (roomFilterRoot == null) {
                    return;
                }
                HotelAdultChildFilterRoot roomFilter = roomFilterRoot.getAdultChildFilterGroup();

                if (roomFilter == null) {
                    return;
                }

                int adultSelectCount = roomFilter.adultSelectCount();
                int quantity = detailWrapper.getQuantity();

                Intent intent = new Intent();
                // The edit page receives the overseas flag, the room count, the adult count and
                // the child age list under Input_Parameter_Key.
                RoomNumAndGuestsNumEditModel editModel = new RoomNumAndGuestsNumEditModel();
                editModel.setIsOverseas(detailWrapper.isOverseaHotel());
                editModel.setRoomQuatity(quantity);
                editModel.setAdultQuatity(adultSelectCount);
                editModel.setChildAgeList(roomFilter.getChildAgeList());
                intent.putExtra("Input_Parameter_Key", editModel);

                intent.setClass(fragment.getActivity(), RoomNumAndGuestsNumEditPage.class);
                // Started from the activity rather than the fragment with request code 20481, so
                // the result arrives in the activity's onActivityResult.
                fragment.getActivity().startActivityForResult(intent, 20481);
            }
        }
    };

    /**
     * Shared by both toasts: created by whichever shows first and reused afterwards.
     */
    private PopupWindow toastPopup;
    /**
     * Last Runnable posted on the anchor, kept so that the next scheduleToast can remove it before
     * posting a new one.
     */
    private Runnable pendingToastTask;

    private void bindArriveTimeBar() {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 25) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 25).accessFunc(25, new Object[0], this);
            return;
        }

        if (container == null) {
            return;
        }

        // Live-calendar and isChimelongProduct rooms leave the bar untouched; bindSpecialOfferTip
        // uses the same layout for those rooms.
        if (detailWrapper != null && detailWrapper.isLiveCalendarRoom()) {
            return;
        }

        if (detailWrapper != null && detailWrapper.isChimelongProduct()) {
            return;
        }

        View arriveTimeLayout = container.findViewById(906559742);
        LinearLayout spaceLayout = container.findViewById(906560321);

        // Resets before deciding, with no padding on the spacer and the bar hidden, so each rebind
        // starts from a hidden bar.
        if (arriveTimeLayout != null && spaceLayout != null) {
            spaceLayout.setPadding(0, 0, 0, 0);
            arriveTimeLayout.setVisibility(View.GONE);

            if (detailWrapper == null) {
                return;
            }

            if (detailWrapper.isUniversalCouponHotel() && detailWrapper.isLiveCalendarRoom()) {
                return;
            }

            // Both calls pass the same data; only the last mode argument differs, 4 in the
            // order-modify scene and 3 otherwise.
            if (detailWrapper.isOrderModifyPageScene()) {
                HotelArriveTimeBarHelper.INSTANCE.showArriveTimeBar(arriveTimeLayout,
                        HotelDateUtil.isCurrentDateMidnight(detailWrapper.getHotelCityId()),
                        detailWrapper.isTodayBeforeDawn(),
                        detailWrapper.getCheckInDate(),
                        detailWrapper.getCheckOutDate(),
                        detailWrapper.getHotelCityId(),
                        detailWrapper.isOverseaHotel(),
                        4);
            } else {
                HotelArriveTimeBarHelper.INSTANCE.showArriveTimeBar(arriveTimeLayout,
                        HotelDateUtil.isCurrentDateMidnight(detailWrapper.getHotelCityId()),
                        detailWrapper.isTodayBeforeDawn(),
                        detailWrapper.getCheckInDate(),
                        detailWrapper.getCheckOutDate(),
                        detailWrapper.getHotelCityId(),
                        detailWrapper.isOverseaHotel(),
                        3);
            }

            arriveTimeLayout.setPadding(0, 0, 0, 0);
        }
    }

    private void bindSpecialOfferTip() {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 26) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 26).accessFunc(26, new Object[0], this);
            return;
        }

        if (detailWrapper == null) {
            return;
        }

        if (container == null) {
            return;
        }

        // Looks up the same layout id as the arrive-time bar.
        View tipLayout = container.findViewById(906559742);
        TextView tipTextView = container.findViewById(906560323);
        LinearLayout spaceLayout = container.findViewById(906560321);
        ImageView tipImgView = container.findViewById(906560322);

        if (tipLayout == null || tipTextView == null || spaceLayout == null) {
            return;
        }

        spaceLayout.setPadding(0, 0, 0, 0);
        // Continues only when the room is both live-calendar and isChimelongProduct; otherwise the
        // layout keeps whatever bindArriveTimeBar left.
        if (!detailWrapper.isLiveCalendarRoom()) {
            return;
        }

        if (!detailWrapper.isChimelongProduct()) {
            return;
        }

        // The icon is tinted with the orange color before it is set on the image view.
        Drawable drawable = HotelUtils.getDrawable(906101214);
        HotelUtils.tintDrawable(drawable, ColorStateList.valueOf(Color.parseColor("#FFA50A")));
        tipImgView.setImageDrawable(drawable);
        // The text comes from a locally stored remark with id 177051; an empty value hides the
        // bar.
        String hotelCommentDesc = HotelDBUtils.getCompatRemarkSpecialOfferByID("177051");
        if (TextUtils.isEmpty(hotelCommentDesc)) {
            tipLayout.setVisibility(View.GONE);
            return;
        }
        tipLayout.setVisibility(View.VISIBLE);
        tipTextView.setText(hotelCommentDesc);
        // The text background is a left-to-right gradient between the two orange colors, with
        // radius 4.
        tipTextView.setBackground(HotelDrawableUtils.build_solid_radius_leftToRight("#FFA50A", "#FF7700", 4f));
    }

    private void bindLowPriceTip(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 27) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 27).accessFunc(27, new Object[]{detailWrapper}, this);
            return;
        }

        if (detailWrapper == null) {
            return;
        }

        // Icon visibility follows needShowLowPriceCalendarTip; with a null wrapper the icon stays
        // as initViews left it, hidden.
        HotelUtils.setViewVisiblity(lowPriceTipIcon, detailWrapper.needShowLowPriceCalendarTip());
    }

    private boolean shouldShowGuestQuantity() {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 28) != null) {
            return (boolean) ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 28).accessFunc(28, new Object[0], this);
        }

        // Requires a room filter root and the new adult/child mode, and excludes flagship-store,
        // universal coupon and live-calendar hotels.
        if (detailWrapper == null || detailWrapper.getRoomFilterRoot() == null) {
            return false;
        }

        if (!detailWrapper.isNewAdultChild()) {
            return false;
        }

        if (detailWrapper.isFlagShipStoreHotel()) {
            return false;
        }

        if (detailWrapper.isUniversalCouponHotel()) {
            return false;
        }

        return !detailWrapper.isLiveCalendarRoom();
    }

    public void setHasLoaded(boolean hasLoaded) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 29) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 29).accessFunc(29, new Object[]{new Byte(hasLoaded ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        this.hasLoaded = hasLoaded;
    }

    private String getChildPolicyToastText() {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 30) != null) {
            return (String) ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 30).accessFunc(30, new Object[0], this);
        }

        // Returns empty text when the fragment or activity is gone, which showChildPolicyToast
        // treats as no toast.
        if (isFragmentInvalid()) {
            return "";
        }

        // Policies 1 to 3 each have two texts. While the room quantity toast is pending, the
        // combined text is returned and the flag is reset to 0, so that message is used once;
        // otherwise the plain text is returned. Any other policy value gives empty text.
        if (detailWrapper.isShowRoomQuantityToast > 0 && detailWrapper.getChildPolicy() == 1) {
            detailWrapper.isShowRoomQuantityToast = 0;
            return fragment.getString(906625942);
        }
        if (detailWrapper.isShowRoomQuantityToast > 0 && detailWrapper.getChildPolicy() == 2) {
            detailWrapper.isShowRoomQuantityToast = 0;
            return fragment.getString(906625943);
        }
        if (detailWrapper.isShowRoomQuantityToast > 0 && detailWrapper.getChildPolicy() == 3) {
            detailWrapper.isShowRoomQuantityToast = 0;
            return fragment.getString(906625946);
        }
        if (detailWrapper.getChildPolicy() == 1) {
            return fragment.getString(906625944);
        }
        if (detailWrapper.getChildPolicy() == 2) {
            return fragment.getString(906625945);
        }
        if (detailWrapper.getChildPolicy() == 3) {
            return fragment.getString(906625947);
        }
        return "";
    }

    private boolean isFragmentInvalid() {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 31) != null) {
            return (boolean) ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 31).accessFunc(31, new Object[0], this);
        }

        // True when there is no fragment, no activity, or the activity is finishing.
        return fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing();
    }

    private boolean shouldShowChildPolicyToast() {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 32) != null) {
            return (boolean) ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 32).accessFunc(32, new Object[0], this);
        }

        // Only logged-in members with a non-empty user id can get the hint.
        if (!CtripLoginManager.isMemberLogin() || detailWrapper == null) {
            return false;
        }
        String userId = CtripLoginManager.getUserID();
        if (StringUtils.isEmpty(userId)) {
            return false;
        }

        // The key joins the hotel's country id and the user id. The hint is due while the child
        // policy is positive and nothing is stored under that key, so once it is saved it is not
        // shown again for that user and country.
        String cache = HotelSharedPreferenceUtils.getInstance().getStringValue(detailWrapper.getHotelCountryId() + userId);
        if (detailWrapper.getChildPolicy() > 0 && StringUtil.isEmpty(cache)) {
            return true;
        }
        return false;
    }

    private void saveChildPolicyToastShown() {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 33) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 33).accessFunc(33, new Object[0], this);
            return;
        }

        // Stores the policy value under the same country-plus-user key that
        // shouldShowChildPolicyToast reads; the stored non-empty value suppresses later hints.
        String userId = CtripLoginManager.getUserID();
        if (StringUtils.isEmpty(userId) || detailWrapper == null) {
            return;
        }
        HotelSharedPreferenceUtils.getInstance().saveStringValue(detailWrapper.getHotelCountryId() + userId, String.valueOf(detailWrapper.getChildPolicy()));
    }

    private void loadChildPolicyIcon(ImageView childTipIcon) {
        if (ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 34) != null) {
            ASMUtils.getInterface("eae9434e0b4654420e6f1e319fb1fc59", 34).accessFunc(34, new Object[]{childTipIcon}, this);
            return;
        }

        // Policy 0 leaves the icon empty; policy 3 uses the negative white icon URL, and any other
        // non-zero value uses the positive one.
        int childPolicy = detailWrapper.getChildPolicy();
        if (childPolicy == 0) {
            return;
        }

        String url = childPolicy == 3 ? DetailIconPreloadManager.INSTANCE.getIcChildNegativeWhiteUrl() : DetailIconPreloadManager.INSTANCE.getIcChildPositiveWhiteUrl();
        // The icon is loaded through the preload manager, with the fragment's activity as context.
        DetailIconPreloadManager.INSTANCE.loadImage(getFragment().getActivity(), childTipIcon, url);
    }
}
