/*
 * Opens the check-in/check-out double calendar for a hotel detail page and applies the chosen
 * dates back to the page's HotelDetailWrapper. openDoubleCalendar is static. It reads coordinates,
 * flags and dates from the wrapper, decides whether the price-calendar variant applies, and
 * launches either the universal-coupon calendar or the plain date calendar. On return,
 * handleCalendarSelected normalises the dates. applyCalendarSelection and applyCalendarDates then
 * write them into the wrapper, its room filter, the global date cache and the session inquire
 * cache. Last, the listener set by setCalendarListener is asked to request a new room list.
 */
package ctrip.android.hotel.detail.view.room2;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.HotelPriceCalendarRequest;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.LongShortRentManager;
import ctrip.android.hotel.detail.view.fragment.HotelDetailFragmentBridge;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.HotelDoubleCalenarOptions;
import ctrip.android.hotel.framework.HotelGlobalDateCache;
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.utils.HotelDateUtil;
import ctrip.android.hotel.framework.utils.LongShortRentUtils;
import ctrip.android.hotel.view.UI.utils.HotelDoubleCalenarUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.HotelDatePersonChangeFragment;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.HotelInquireMainCacheBean;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.base.ui.ctcalendar.CtripCalendarSelectModel;
import ctrip.foundation.util.DateUtil;

import java.util.Calendar;

public class HotelCalendarLauncher {

    /**
     * When non-null, handleCalendarSelected hands the selection to this fragment and skips all
     * wrapper updates.
     */
    private HotelDatePersonChangeFragment datePersonFragment;
    /**
     * Receives requestRoomList after a selection is applied; while null, no refresh is requested.
     */
    private HotelDetailFragmentBridge calendarListener;

    /**
     * 打开双日历
     */
    @SuppressLint("WrongConstant")
    public static void openDoubleCalendar(HotelDetailWrapper wrapper, Activity mActivity, int clickPosition) {
        // Hotfix patch dispatch
        if (ASMUtils.getInterface("5abdfa41149f525a3f9aaa3c564c6409", 4) != null) {
            // The method is static, so the forwarded call passes null where the other methods pass
            // this.
            ASMUtils.getInterface("5abdfa41149f525a3f9aaa3c564c6409", 4)
                    .accessFunc(4, new Object[]{wrapper, mActivity, new Integer(clickPosition)}, null);
            return;
        }
        if (wrapper == null || mActivity == null) {
            return;
        }

        String latStr = "";
        String lonStr = "";
        // Overseas hotels look up the GG coordinate type and others GD. When no matching
        // coordinate exists, lat and lon go to the calendar as empty strings.
        BasicCoordinate hotelCoordinate = HotelDetailViewUtils.getCoordinateByType(wrapper.getCoordinateItemList(),
                wrapper.isOverseaHotel()?BasicCoordinateTypeEnum.GG : BasicCoordinateTypeEnum.GD);
        if (hotelCoordinate !=null) {
            latStr = hotelCoordinate.latitude;
            lonStr = hotelCoordinate.longitude;
        }
        boolean isDetailPriceCalendarCase ;
        // The price calendar applies only when the AB check passes for the hotel's overseas flag
        // and the hotel is not a flagship store, not a presale product and not in long-rent mode.
        if (HotelUtils.isHitPriceCalendarAB(wrapper.isOverseaHotel())
                && !wrapper.isFlagShipStoreHotel() && !wrapper.isPresaleProduct()  && !LongShortRentUtils.INSTANCE.isLongRent()) {
            isDetailPriceCalendarCase = true;
        } else {
            isDetailPriceCalendarCase = false;
        }

        // Today and yesterday become selectable when it is before dawn or currently midnight in
        // the hotel's city. Today is shown only for non-overseas hotels, and the hour-room cookie
        // sets the showSingle option.
        HotelDoubleCalenarOptions.Builder doubleCalenarOptions = new HotelDoubleCalenarOptions.Builder()
                .configCheckinDate(wrapper.getCheckInDate())
                .configCheckOutDate(wrapper.getCheckOutDate())
                .configHotelCityId(wrapper.getHotelCityId())
                .configHotelCityName(wrapper.getCityName())
                .configIsOverseaHotel(wrapper.isOverseaHotel())
                .configHotelLat(latStr)
                .configHotelLon(lonStr)
                .configIsTodayBeforeDawn(wrapper.isTodayBeforeDawn())
                .configIsCanChooseTodayYesterday(wrapper.isTodayBeforeDawn()
                        ||HotelDateUtil.isCurrentDateMidnight(wrapper.getHotelCityId()))
                .configIsDetailPriceCalendarCase(isDetailPriceCalendarCase)
                .configIsShowToday(!wrapper.isOverseaHotel())
                .configIsSupportLongRentCity(wrapper.isSupportLongRentCity())
                .configShowSingle(HotelCookieBusiness.isHourRoomCookie())
                .configHotelId(wrapper.getHotelId())
                .configSource("detail")
                .configClickPosition(clickPosition);

        // Order-modification mode adds a confirm button to the calendar.
        if(wrapper.isNewOrderModificationMode()){
            doubleCalenarOptions.configShowConfirmButton(true);
        }
        if (isDetailPriceCalendarCase) {
            // The price-calendar request is built and stored in the session, along with a hit flag
            // of 1, before the calendar page is launched below.
            HotelPriceCalendarRequest hotelPriceCalendarRequest = wrapper.buildPriceCalendarRequest(2);
            Session.getSessionInstance().putAttribute("HOTEL_DETAIL_PRICE_CALENDAR_KEY",hotelPriceCalendarRequest);
            Session.getSessionInstance().putAttribute("HOTEL_DETAIL_PRICE_CALENDAR_HIT_TEST",1);
        }
        // A long-rent special entry switches to the long-rent calendar and turns the
        // price-calendar option off, even if it was chosen above.
        if (wrapper.isLongRent() && wrapper.isLongShortRentSpecialEnter()) {
            doubleCalenarOptions.configIsLongRentCalender(true);
            doubleCalenarOptions.configIsDetailPriceCalendarCase(false);
        }

        // 通用券酒店使用券日历
        if (wrapper.isUniversalCouponHotel()){
            // Coupon hotels add the coupon count, list type, addition text, unsuitable set and
            // calendar region bounds. build() is called only in the branch that is taken.
            doubleCalenarOptions
                    .configUniversalCouponCount(wrapper.getUniversalCouponCount())
                    .configuniversalCouponListType(wrapper.getUniversalCouponListType())
                    .configCouponAdditionText(wrapper.getCouponAdditionText())
                    .configunsuitableSet(wrapper.getUnsuitableSet())
                    .configCalendarRegionLeft(wrapper.getCalendarRegionLeft())
                    .configCalendarRegionRight(wrapper.getCalendarRegionRight());
            HotelDoubleCalenarUtils.goToUniversalCouponDoubleCalendar(mActivity,doubleCalenarOptions.build());
        }else {
            HotelDoubleCalenarUtils.goToCheckDateDoubleCalendar(mActivity,doubleCalenarOptions.build());
        }
    }

    public void setCalendarListener(HotelDetailFragmentBridge calendarListener) {
        if (ASMUtils.getInterface("5abdfa41149f525a3f9aaa3c564c6409", 6) != null) {
            ASMUtils.getInterface("5abdfa41149f525a3f9aaa3c564c6409", 6).accessFunc(6, new Object[]{calendarListener}, this);
            return;
        }
        // Replaces any earlier listener; only one is kept.
        this.calendarListener = calendarListener;
    }

    /**
     * 如果checkInDate大于等于checkOutDate, 那么就取1
     */
    public void handleCalendarSelected(CtripCalendarSelectModel selectModel, HotelDetailWrapper wrapper, int clickPosition) {
        if (ASMUtils.getInterface("5abdfa41149f525a3f9aaa3c564c6409", 7) != null) {
            ASMUtils.getInterface("5abdfa41149f525a3f9aaa3c564c6409", 7)
                    .accessFunc(7, new Object[]{selectModel, wrapper, new Integer(clickPosition)}, this);
            return;
        }
        // A null selection or wrapper means the result is ignored.
        if (selectModel == null || wrapper == null) {
            return;
        }
        if (datePersonFragment != null) {
            datePersonFragment.onCalendarSelected(selectModel);
            return;
        }
        // Both dates are written as strings in format 6 and parsed back, so checkIn and the
        // comparison below use the stored string form.
        wrapper.setCheckInDate(DateUtil.getCalendarStrBySimpleDateFormat(selectModel.leftSelectDate, 6));
        wrapper.setCheckOutDate(DateUtil.getCalendarStrBySimpleDateFormat(selectModel.rightSelectDate, 6));

        Calendar checkIn = DateUtil.getCalendarByDateStr(wrapper.getCheckInDate().toString());
        Calendar checkOut;
        int qty;
        // Checkout is recomputed as checkIn plus qty days, where qty is the day count when checkIn
        // is earlier. Example: picking the 10th as both dates gives qty 1 and a checkout on the
        // 11th.
        if (checkIn.before(DateUtil.getCalendarByDateStr(wrapper.getCheckOutDate().toString()))) {
            qty = HotelUtil.getDayCount(wrapper.getCheckInDate().toString(), wrapper.getCheckOutDate().toString(), wrapper.isOrderBeforeDawn());
            checkOut = DateUtil.calculateCalendar(checkIn, Calendar.DATE, qty);
        } else {
            qty = 1;
            checkOut = DateUtil.calculateCalendar(checkIn, Calendar.DATE, qty);
        }
        // The before-dawn flag is recomputed from the new check-in date, the city and the coupon
        // status, and stored before the dates are applied.
        boolean isTodayBeforeDawn = HotelDoubleCalenarUtils.isTodayBeforDawn(wrapper.getCheckInDate(), wrapper.getHotelCityId(), wrapper.isUniversalCouponHotel());
        wrapper.setIsOrderBeforeDawn(isTodayBeforeDawn);
        applyCalendarSelection(checkIn, checkOut, wrapper.isOrderBeforeDawn(), qty, wrapper.getQuantity(), wrapper);
    }

    @SuppressLint("WrongConstant")
    private void applyCalendarSelection(Calendar leftDate, Calendar rightDate, boolean isBeforeDawn, int qty, int oldRoomQuantity, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("5abdfa41149f525a3f9aaa3c564c6409", 9) != null) {
            ASMUtils.getInterface("5abdfa41149f525a3f9aaa3c564c6409", 9)
                    .accessFunc(9,
                    new Object[]{leftDate, rightDate, new Byte(isBeforeDawn ? (byte) 1 : (byte) 0), new Integer(qty),
                    new Integer(oldRoomQuantity), wrapper}, this);
            return;
        }
        // Room quantity is carried over unchanged from the wrapper's current value.
        int newRoomQuantity = oldRoomQuantity;
        applyCalendarDates(newRoomQuantity, HotelUtil.cloneCalender(leftDate), HotelUtil.cloneCalender(rightDate), isBeforeDawn, wrapper);
    }

    private void applyCalendarDates(int roomQuantity, Calendar checkin, Calendar checkout, boolean isTodayBeforeDawn, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("5abdfa41149f525a3f9aaa3c564c6409", 10) != null) {
            ASMUtils.getInterface("5abdfa41149f525a3f9aaa3c564c6409", 10)
                    .accessFunc(10,
                    new Object[]{new Integer(roomQuantity), checkin, checkout,
                    new Byte(isTodayBeforeDawn ? (byte) 1 : (byte) 0), wrapper}, this);
            return;
        }
        // A quantity below 1 leaves the wrapper's stored quantity as it is.
        if (roomQuantity >= 1) {
            wrapper.setQuality(roomQuantity);
        }
        wrapper.setCheckInDate(DateUtil.getCalendarStrBySimpleDateFormat(checkin, 6));
        wrapper.setCheckOutDate(DateUtil.getCalendarStrBySimpleDateFormat(checkout, 6));
        wrapper.setIsOrderBeforeDawn(isTodayBeforeDawn);

        // The room filter must exist on the wrapper. It receives the hotel city's model and the
        // same date strings just stored.
        HotelRoomFilterRoot roomFilterRoot = wrapper.getRoomFilterRoot();
        roomFilterRoot.setCityModel(HotelDBUtils.getCityModelByCityId(wrapper.getHotelCityId()));
        roomFilterRoot.setCheckInDate(wrapper.getCheckInDate());
        roomFilterRoot.setCheckOutDate(wrapper.getCheckOutDate());

        // Long/short-rent handling runs after the wrapper holds the new dates.
        LongShortRentManager.INSTANCE.handleLongShortRent(wrapper);

        // 长住特殊入口不更新全局日期缓存
        if (!wrapper.isLongShortRentSpecialEnter()) {
            HotelGlobalDateCache.getInstance().update(wrapper, "hotel detail check in&out calendar selected.");
        }
        // The order matters: the inquire cache reads the global date cache updated above, and the
        // listener is notified last, so the room list is requested with all state in place.
        saveInquireCache(wrapper);
        notifyListener();
    }

    public void saveInquireCache(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("5abdfa41149f525a3f9aaa3c564c6409", 11) != null) {
            ASMUtils.getInterface("5abdfa41149f525a3f9aaa3c564c6409", 11).accessFunc(11, new Object[]{wrapper}, this);
            return;
        }
        // The shared inquire cache is written only when isAffectWhole is true and isWise is false.
        if (!wrapper.isAffectWhole()) {
            return;
        }
        if (wrapper.isWise()) {
            return;
        }
        // The cache bean is created and stored in the session on first use, so later reads share
        // the same instance.
        HotelInquireMainCacheBean cache = (HotelInquireMainCacheBean)Session.getSessionInstance().getAttribute("inquire_cache_bean");
        if (cache == null) {
            cache = new HotelInquireMainCacheBean();
            Session.getSessionInstance().putAttribute("inquire_cache_bean", cache);
        }

        if (wrapper.isAffectWhole()) {
            // The dates come from HotelGlobalDateCache, picked by coupon status, not directly from
            // the wrapper.
            cache.checkInDate = HotelGlobalDateCache.getInstance().getCheckInDate(wrapper.isUniversalCouponHotel());
            cache.checkOutDate = HotelGlobalDateCache.getInstance().getCheckOutDate(wrapper.isUniversalCouponHotel());
            cache.isTodayBeforeDawn = wrapper.isOrderBeforeDawn();
            cache.setRoomQuantity(wrapper.getQuantity());
            // edit_status is set to true in the session whenever the cache is written.
            Session.getSessionInstance().putAttribute("edit_status", true);
        }
    }

    private void notifyListener() {
        if (ASMUtils.getInterface("5abdfa41149f525a3f9aaa3c564c6409", 12) != null) {
            ASMUtils.getInterface("5abdfa41149f525a3f9aaa3c564c6409", 12).accessFunc(12, new Object[0], this);
            return;
        }
        // Without a listener, the new dates are stored but no room list is requested.
        if (calendarListener == null) {
            return;
        }
        calendarListener.requestRoomList();
    }
}
