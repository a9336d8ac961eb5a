/*
 * Collects everything one price float summary shows as public fields. Titles, prices and currency
 * are preformatted strings, and three lists of HotelPromotionDetailViewModel hold promotions,
 * additional taxes and per-day details. Strings and lists start empty and numbers start at zero.
 */
package ctrip.android.hotel.contract.flutter;

import java.util.ArrayList;

public class HotelPriceFloatSummaryViewModel {
    public boolean bottomBtnVisable = false;
    public String title = "";
    public String subTitle = "";
    public String originPrice = "";
    public String veilDesc = "";
    public ArrayList<HotelPromotionDetailViewModel> promotionItemList = new ArrayList<>();
    public ArrayList<HotelPromotionDetailViewModel> additionalTaxesList = new ArrayList<>();
    public String roomName = "";
    public String encryptedRoomId = "";
    public String roomPrice = "";
    public String pricePreText = "";
    public String currency = "";
    public String priceAndCurrencyColor = "";
    public String bottomButtonText = "";
    public String taxText = "";
    public String taxDesc = "";
    public int fromType = 0;
    public boolean hourRoomScene = false;
    public ArrayList<HotelPromotionDetailViewModel> everyDayDetailItemList = new ArrayList<>();
    public String allCheckNightTotalPrice = "";
    public String allCheckNightTotalPriceIncludeTax = "";
    public int hotelDataType = 0;
    public int nightCount = 0;
    /**
     * Unlike the other fields, this one and newPriceFloatTaxGroup have no initializer. They are
     * null until set, so readers must check before use.
     */
    public HotelPriceFloatSummaryViewModelV2 priceFloatViewModelV2;
    public HotelPriceFloatTaxGroupViewModel newPriceFloatTaxGroup;
    public String taxFeeAddInDisplayPrice = "";
    public String taxFeeAddInDisplayPriceCurrency = "";
    public String taxFeeAddInDisplayText = "";
    public String memberShipTitleUrl = "";
    /**
     * This field is boxed, so it can be set to null even though it starts at 0.
     */
    public Integer memberShipType = 0;
    public boolean showPrice5Style = false;
    public String price5StyleTitle = "";
    public String price5StyleJson = "";
}
