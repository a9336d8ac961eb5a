package ctrip.android.hotel.viewmodel.utils;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

/** The prices shown for rooms: currency symbol and amount. */
public class HotelRoomPriceUtil {

    /** Both fields start as empty strings rather than null. */
    public static class RoomPriceUIModel extends ViewModel {
        public String currency = "";
        public String value = "";
    }

    /** The base room's price for the whole stay: its representative sub-room's total. */
    public static RoomPriceUIModel getBasicRoomPriceForTotal(ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel room) {
        return getSubRoomPrice(room == null ? null : room.getRepresentSubRoom(), true);
    }

    /** The base room's price per night: its representative sub-room's average. */
    public static RoomPriceUIModel getBasicRoomPriceForUnit(ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel room) {
        return getSubRoomPrice(room == null ? null : room.getRepresentSubRoom(), false);
    }

    /** The base room's price: for the whole stay when showTotal, else per night. */
    public static RoomPriceUIModel getBasicRoomPrice(ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel room, boolean showTotal) {
        return showTotal ? getBasicRoomPriceForTotal(room) : getBasicRoomPriceForUnit(room);
    }

    /** The price of all the chosen rooms for all the nights. */
    public static RoomPriceUIModel getMultiQtyMultiNightTotalAmount(HotelRoomInfoWrapper room) {
        return priceModel(room, room == null ? null : room.getMultiQtyMultiNightTotalAmount());
    }

    /** The price of all the chosen rooms for one night. */
    public static RoomPriceUIModel getMultiQtySingleNightTotalAmount(HotelRoomInfoWrapper room) {
        return priceModel(room, room == null ? null : room.getMultiQtySingleNightTotalAmount());
    }

    private static RoomPriceUIModel priceModel(HotelRoomInfoWrapper room, PriceType amount) {
        RoomPriceUIModel model = new RoomPriceUIModel();
        if (room != null) {
            model.currency = HotelUtil.getFormatCurrency(room.getCurrency());
            model.value = amount == null || amount.priceValue <= 0 ? "" : amount.getPriceValueForDisplay();
        }
        return model;
    }

    /**
     * The sub-room's price: for the whole stay (all rooms and nights, with taxes) when showTotal,
     * else the average per night after discounts. No price gives an empty value.
     */
    /** The sub-room's price for the whole stay after discounts, without taxes; no price gives an empty value. */
    public static RoomPriceUIModel getSubRoomPriceForTotalExcludeTax(HotelRoomInfoWrapper room) {
        RoomPriceUIModel model = new RoomPriceUIModel();
        if (room == null) {
            return model;
        }
        HotelRoomPriceInfo price = room.getLocalPrice();
        PriceType amount = price.totalPriceAfterDiscount;
        model.currency = HotelUtil.getFormatCurrency(price.currencyCode);
        model.value = amount == null || amount.priceValue <= 0 ? "" : amount.getPriceValueForDisplay();
        return model;
    }

    public static RoomPriceUIModel getSubRoomPrice(HotelRoomInfoWrapper room, boolean showTotal) {
        RoomPriceUIModel model = new RoomPriceUIModel();
        if (room == null) {
            return model;
        }
        HotelRoomPriceInfo price = room.getLocalPrice();
        PriceType amount = showTotal ? price.totalPriceAfterDiscountIncludeTax : price.avgPriceAfterDiscount;
        model.currency = HotelUtil.getFormatCurrency(price.currencyCode);
        model.value = amount == null || amount.priceValue <= 0 ? "" : amount.getPriceValueForDisplay();
        return model;
    }

    /** The sub-room's price for the whole stay (as getSubRoomPrice with showTotal). */
    public static RoomPriceUIModel getSubRoomPriceForTotal(HotelRoomInfoWrapper room) {
        return getSubRoomPrice(room, true);
    }

    /** The sub-room's average price per night (as getSubRoomPrice without showTotal). */
    public static RoomPriceUIModel getSubRoomPriceForUnit(HotelRoomInfoWrapper room) {
        return getSubRoomPrice(room, false);
    }
}
