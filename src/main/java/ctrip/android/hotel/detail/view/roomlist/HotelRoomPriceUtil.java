/*
 * Turns hotel room view models into a RoomPriceUIModel holding a formatted currency symbol and a
 * display price string. When oralCurrencySheet is true, both public entry points use total-price
 * builders; otherwise they use average or basic price builders. Each builder starts from the main
 * room price, switches to the sub-room price when the row is not a basic room and has a sub-room,
 * and then may apply one override: a positive display total, a preferential price, or a positive
 * back-amount price.
 */
package ctrip.android.hotel.detail.view.roomlist;

import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelTinyPriceViewModel;
import ctrip.business.ViewModel;
import ctrip.foundation.util.StringUtil;

/**
 * 房型列表价格计算类
 */

public class HotelRoomPriceUtil {

    /**
     * With oralCurrencySheet the row shows the total price; otherwise it shows the average price.
     */
    public static RoomPriceUIModel createRoomPriceForInfo(HotelRoomInfoViewModel model, boolean isBasicRoom, boolean oralCurrencySheet, boolean hasSubRoom) {
        if (oralCurrencySheet) {
            return buildInfoRoomPrice(model, isBasicRoom, hasSubRoom);
        }
        return buildAveragePrice(model, isBasicRoom, hasSubRoom);
    }

    /**
     * The second argument is received as isBasicRoom and the fourth as hasSubRoom by both builders
     * called here.
     */
    public static RoomPriceUIModel createRoomPriceForBasic(HotelBasicRoomViewModel model, boolean showCauseOfSubRom, boolean oralCurrencySheet, boolean isBasicRoom) {
        if (oralCurrencySheet) {
            return buildTotalRoomPrice(model, showCauseOfSubRom, isBasicRoom);
        }
        return buildBasicRoomPrice(model, showCauseOfSubRom, isBasicRoom);

    }

    private static RoomPriceUIModel buildInfoRoomPrice(HotelRoomInfoViewModel model, boolean isBasicRoom, boolean hasSubRoom) {
        HotelTinyPriceViewModel dataModel = model.totalPriceViewModel.mainRoomPrice;

        // Sub-room price is used only when both conditions hold; for example isBasicRoom=false and
        // hasSubRoom=false still shows the main price.
        if (!isBasicRoom && hasSubRoom) {
            dataModel = model.totalPriceViewModel.subRoomPrice;
        }

        RoomPriceUIModel uiModel = new RoomPriceUIModel();
        uiModel.currency = StringUtil.getFormatCurrency(dataModel.currency);
        uiModel.value = dataModel.price.getPriceValueForDisplay();

        // A positive display total replaces both currency and value, whichever tiny price was
        // chosen above; a total of 0 keeps that tiny price.
        if (model.priceTotalViewInfo.displayTotalPrice.priceValue > 0) {
            uiModel.currency = StringUtil.getFormatCurrency(model.priceTotalViewInfo.currency);
            uiModel.value = model.priceTotalViewInfo.displayTotalPrice.getPriceValueForDisplay();
        }
        return uiModel;
    }

    private static RoomPriceUIModel buildAveragePrice(HotelRoomInfoViewModel model, boolean isBasicRoom, boolean hasSubRoom) {
        RoomPriceUIModel uiModel = new RoomPriceUIModel();
        uiModel.currency = StringUtil.getFormatCurrency(model.avgPriceViewModel.mainRoomPrice.currency);
        uiModel.value = model.avgPriceViewModel.mainRoomPrice.price.getPriceValueForDisplay();

        if (!isBasicRoom && hasSubRoom) {
            uiModel.currency = StringUtil.getFormatCurrency(model.avgPriceViewModel.subRoomPrice.currency);
            uiModel.value = model.avgPriceViewModel.subRoomPrice.price.getPriceValueForDisplay();
        }

        // Only replaces the value and keeps the currency chosen above; because it needs
        // isBasicRoom, it never combines with the sub-room branch, which needs !isBasicRoom.
        if (isPreferentialPrice(model) && isBasicRoom) {
            uiModel.value = model.concessionalInformationModel.concessionalPrice.getPriceValueForDisplay();
        }

        return uiModel;
    }

    public static boolean isPreferentialPrice(HotelRoomInfoViewModel model) {
        return model.hasPreferentialPrice;
    }

    private static RoomPriceUIModel buildTotalRoomPrice(HotelBasicRoomViewModel model, boolean isBasicRoom, boolean hasSubRoom) {
        HotelTinyPriceViewModel dataModel = model.totalRoomPrice.mainRoomPrice;

        if (!isBasicRoom && hasSubRoom) {
            dataModel = model.totalRoomPrice.subRoomPrice;
        }

        RoomPriceUIModel uiModel = new RoomPriceUIModel();
        uiModel.currency = StringUtil.getFormatCurrency(dataModel.currency);
        uiModel.value = dataModel.price.getPriceValueForDisplay();

        // Same override as the info variant: a positive display total wins over the main or
        // sub-room total.
        if (model.priceTotalViewInfo.displayTotalPrice.priceValue > 0) {
            uiModel.currency = StringUtil.getFormatCurrency(model.priceTotalViewInfo.currency);
            uiModel.value = model.priceTotalViewInfo.displayTotalPrice.getPriceValueForDisplay();
        }

        return uiModel;
    }

    public static RoomPriceUIModel buildBasicRoomPrice(HotelBasicRoomViewModel model, boolean isBasicRoom, boolean hasSubRoom) {
        RoomPriceUIModel uiModel = new RoomPriceUIModel();

        HotelTinyPriceViewModel mainPrice;
        // A back-amount price above 0 takes the place of the main room price; at 0 or below the
        // plain main price is used.
        if (model.backAmountPrice.price.priceValue > 0) {
            mainPrice = model.backAmountPrice;
        } else {
            mainPrice = model.roomPrice.mainRoomPrice;
        }

        uiModel.currency = StringUtil.getFormatCurrency(mainPrice.currency);
        uiModel.value = mainPrice.price.getPriceValueForDisplay();

        // The sub-room price replaces whichever main price was picked, back-amount included.
        if (!isBasicRoom && hasSubRoom) {
            uiModel.currency = StringUtil.getFormatCurrency(model.roomPrice.subRoomPrice.currency);
            uiModel.value = model.roomPrice.subRoomPrice.price.getPriceValueForDisplay();
        }

        return uiModel;
    }

    /**
     * Both fields default to empty strings, so a model that no builder fills still renders without
     * null checks.
     */
    public static class RoomPriceUIModel extends ViewModel {
        public String currency = "";
        public String value = "";
    }

}
