package ctrip.android.hotel.common.hoteldetail;

import java.io.Serializable;
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.business.handle.PriceType;

/** Wraps one room of the room list and answers the page's questions about it. */
public class HotelRoomInfoWrapper implements Serializable {

    /** promotionType of a discount taken off the price. */
    private static final int PROMOTION_DISCOUNT = 1;
    /** promotionType of money paid back after the stay. */
    private static final int PROMOTION_REFUND = 2;

    private HotelRoomDataInfo roomInfo;
    /** The room booked together with this one (the "extra room" of a combined offer), or null. */
    private HotelRoomInfoWrapper extraRoomInfoWrapper;

    public HotelRoomInfoWrapper() {
        this(new HotelRoomDataInfo());
    }

    public HotelRoomInfoWrapper(HotelRoomDataInfo roomInfo) {
        this.roomInfo = roomInfo == null ? new HotelRoomDataInfo() : roomInfo;
    }

    public HotelRoomDataInfo getRoomInfo() {
        return roomInfo;
    }

    public int getRoomId() {
        return roomInfo.roomID;
    }

    public String getRatePlanId() {
        return roomInfo.ratePlanID == null ? "" : roomInfo.ratePlanID;
    }

    public HotelRoomInfoWrapper getExtraRoomInfoWrapper() {
        return extraRoomInfoWrapper;
    }

    public void setExtraRoomInfoWrapper(HotelRoomInfoWrapper extraRoomInfoWrapper) {
        this.extraRoomInfoWrapper = extraRoomInfoWrapper;
    }

    /** The room's price for the stay (the first price the server gives), or an empty one. */
    public HotelRoomPriceInfo getPriceInfo() {
        if (roomInfo.priceInfo == null || roomInfo.priceInfo.isEmpty() || roomInfo.priceInfo.get(0) == null) {
            return new HotelRoomPriceInfo();
        }
        return roomInfo.priceInfo.get(0);
    }

    /** The currency code of the room's price. */
    public String getCurrency() {
        return getPriceInfo().currencyCode;
    }

    /** What all the rooms cost for all the nights, after discounts and with taxes. */
    public PriceType getMultiQtyMultiNightTotalAmount() {
        PriceType total = getPriceInfo().totalPriceAfterDiscountIncludeTax;
        return total == null ? new PriceType() : total;
    }

    /** All discounts of the room added up (for the stay when showTotal), or null when none. */
    public HotelRoomCouponRefunds getDiscountTotalValueRefundModel(boolean showTotal) {
        return sumRefunds(PROMOTION_DISCOUNT, showTotal, "立减");
    }

    /** All refunds after the stay added up (for the stay when showTotal), or null when none. */
    public HotelRoomCouponRefunds getRefundTotalValueRefundModel(boolean showTotal) {
        return sumRefunds(PROMOTION_REFUND, showTotal, "可返");
    }

    private HotelRoomCouponRefunds sumRefunds(int promotionType, boolean showTotal, String defaultName) {
        if (roomInfo.roomCouponRefunds == null) {
            return null;
        }
        HotelRoomCouponRefunds sum = null;
        int count = 0;
        for (HotelRoomCouponRefunds refund : roomInfo.roomCouponRefunds) {
            if (refund == null || refund.promotionType != promotionType) {
                continue;
            }
            if (sum == null) {
                sum = new HotelRoomCouponRefunds();
                sum.promotionType = promotionType;
                sum.refundName = refund.refundName;
            }
            PriceType amount = showTotal ? refund.totalAmount : refund.amount;
            sum.amount.priceValue += amount == null ? 0 : amount.priceValue;
            sum.totalAmount.priceValue += refund.totalAmount == null ? 0 : refund.totalAmount.priceValue;
            count++;
        }
        if (sum == null || sum.amount.priceValue <= 0) {
            return null;
        }
        if (count > 1 || sum.refundName == null || sum.refundName.isEmpty()) {
            sum.refundName = defaultName;
        }
        sum.description = sum.refundName + HotelUtil.getFormatCurrency(getCurrency())
                + sum.amount.getPriceValueForDisplay();
        return sum;
    }

    /** The chat entrance of each hotel (by master hotel id), for the rooms' own chat buttons. */
    private static final java.util.Map<Integer, ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel> CHAT_URL_MODELS =
            new java.util.concurrent.ConcurrentHashMap<>();

    public static void addChatUrlModel(int masterHotelId, ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel model) {
        if (model == null) {
            CHAT_URL_MODELS.remove(masterHotelId);
        } else {
            CHAT_URL_MODELS.put(masterHotelId, model);
        }
    }
}
