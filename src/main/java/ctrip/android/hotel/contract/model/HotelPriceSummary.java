/*
 * Summary texts of a room price. Display strings default to empty, the tax-fee and promotion tips
 * start as empty lists, priceInfoDisplay is created up front, and summaryType and totalDays start
 * at 0, so an unfilled summary reads as blank rather than null.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class HotelPriceSummary extends ctrip.business.CtripBusinessBean{
    public String checkInDateText = "";
    public String encryptedRoomId = "";
    public String roomName = "";
    public ArrayList<PromotionInfoModel> taxFeeTips = new ArrayList<>();
    public String popLeftSummaryText = "";
    public String priceColor = "";
    public String taxFeeAddInDisplayPrice = "";
    public String summaryImg = "";
    public int summaryType = 0;
    public String summaryText = "";
    public PriceInfoDisplay priceInfoDisplay = new PriceInfoDisplay();
    public ArrayList<PromotionInfoModel> promotionTips = new ArrayList<>();
    public String bottomSummaryText = "";
    public String leftSummaryText = "";
    /** Nights of a long stay. */
    public int totalDays = 0;
}
