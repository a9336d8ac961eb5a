/*
 * Holds the double calendar's opening settings as public fields that start as empty strings, zero,
 * false or an empty set. The nested Builder owns one options object from its creation. Each config
 * method writes one field and returns the builder for chaining, and build hands that same object
 * back. String setters turn null into an empty string and the set setter turns null into a new
 * empty set, so no field written through the builder is null. Fields left unconfigured keep their
 * defaults.
 */
package ctrip.android.hotel.framework;

import java.util.HashSet;
import java.util.Set;

/** What the check-in/check-out double calendar opens with; made by its {@link Builder}. */
public class HotelDoubleCalenarOptions {
    /**
     * An empty string, not null, is the unset state of every text field, and the builder's setters
     * keep to that same rule.
     */
    public String checkinDate = "";
    public String checkOutDate = "";
    public int hotelCityId = 0;
    public String hotelCityName = "";
    public boolean isOverseaHotel = false;
    public String hotelLat = "";
    public String hotelLon = "";
    public boolean isTodayBeforeDawn = false;
    public boolean isCanChooseTodayYesterday = false;
    public boolean isDetailPriceCalendarCase = false;
    public boolean isShowToday = false;
    public boolean isSupportLongRentCity = false;
    public boolean showSingle = false;
    public int hotelId = 0;
    public String source = "";
    public int clickPosition = 0;
    public boolean showConfirmButton = false;
    public boolean isLongRentCalender = false;
    public int universalCouponCount = 0;
    public int universalCouponListType = 0;
    public String couponAdditionText = "";
    /**
     * Each instance gets its own new set, so two options objects never share the default one. A
     * set given to the builder replaces it.
     */
    public Set<String> unsuitableSet = new HashSet<>();
    public String calendarRegionLeft = "";
    public String calendarRegionRight = "";

    public static class Builder {
        /**
         * Created along with the builder, so one builder yields exactly one options object and
         * every config call writes into it.
         */
        private final HotelDoubleCalenarOptions options = new HotelDoubleCalenarOptions();

        public Builder configCheckinDate(String value) {
            // Null becomes an empty string. For example, configCheckinDate(null) leaves
            // checkinDate as "", the same as the default.
            options.checkinDate = value == null ? "" : value;
            return this;
        }

        public Builder configCheckOutDate(String value) {
            options.checkOutDate = value == null ? "" : value;
            return this;
        }

        /**
         * Ints are stored as given, with no range check. Because 0 is also the default, an
         * explicit 0 can't be told apart from an unset value.
         */
        public Builder configHotelCityId(int value) {
            options.hotelCityId = value;
            return this;
        }

        public Builder configHotelCityName(String value) {
            options.hotelCityName = value == null ? "" : value;
            return this;
        }

        public Builder configIsOverseaHotel(boolean value) {
            options.isOverseaHotel = value;
            return this;
        }

        public Builder configHotelLat(String value) {
            options.hotelLat = value == null ? "" : value;
            return this;
        }

        public Builder configHotelLon(String value) {
            options.hotelLon = value == null ? "" : value;
            return this;
        }

        public Builder configIsTodayBeforeDawn(boolean value) {
            options.isTodayBeforeDawn = value;
            return this;
        }

        public Builder configIsCanChooseTodayYesterday(boolean value) {
            options.isCanChooseTodayYesterday = value;
            return this;
        }

        public Builder configIsDetailPriceCalendarCase(boolean value) {
            options.isDetailPriceCalendarCase = value;
            return this;
        }

        public Builder configIsShowToday(boolean value) {
            options.isShowToday = value;
            return this;
        }

        public Builder configIsSupportLongRentCity(boolean value) {
            options.isSupportLongRentCity = value;
            return this;
        }

        public Builder configShowSingle(boolean value) {
            options.showSingle = value;
            return this;
        }

        public Builder configHotelId(int value) {
            options.hotelId = value;
            return this;
        }

        public Builder configSource(String value) {
            options.source = value == null ? "" : value;
            return this;
        }

        public Builder configClickPosition(int value) {
            options.clickPosition = value;
            return this;
        }

        public Builder configShowConfirmButton(boolean value) {
            options.showConfirmButton = value;
            return this;
        }

        public Builder configIsLongRentCalender(boolean value) {
            options.isLongRentCalender = value;
            return this;
        }

        public Builder configUniversalCouponCount(int value) {
            options.universalCouponCount = value;
            return this;
        }

        public Builder configuniversalCouponListType(int value) {
            options.universalCouponListType = value;
            return this;
        }

        public Builder configCouponAdditionText(String value) {
            options.couponAdditionText = value == null ? "" : value;
            return this;
        }

        public Builder configunsuitableSet(Set<String> value) {
            // The caller's set is kept itself, not copied, so adding to it after this call also
            // changes the options. Null gives a new empty set.
            options.unsuitableSet = value == null ? new HashSet<>() : value;
            return this;
        }

        public Builder configCalendarRegionLeft(String value) {
            options.calendarRegionLeft = value == null ? "" : value;
            return this;
        }

        public Builder configCalendarRegionRight(String value) {
            options.calendarRegionRight = value == null ? "" : value;
            return this;
        }

        public HotelDoubleCalenarOptions build() {
            // Returns the builder's own instance every time. Config calls made after build still
            // change the object already returned, and two build calls give the same object.
            return options;
        }
    }
}
