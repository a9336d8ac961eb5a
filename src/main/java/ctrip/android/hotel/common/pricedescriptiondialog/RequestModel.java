/*
 * Mutable value holder for the price panel: a caller fills it through setters and readers take
 * values back through getters. Every String, CharSequence and List field starts empty, and its
 * setter turns null into an empty value, so only getBottomBarClickListener can return null. Lists
 * are stored and returned by reference, not copied, so edits to the list passed in, or to one
 * taken from a getter, change the model. Prices are kept as ready text, and no method here
 * computes or formats them.
 */
package ctrip.android.hotel.common.pricedescriptiondialog;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds;

/** What the price description panel of a room shows: title, prices, discounts, taxes and its bottom button. */
public class RequestModel {
    /**
     * String fields start as "" and their setters keep that rule, so callers may test isEmpty()
     * without a null check.
     */
    private String pageTitle = "";
    private String memberShipTitleUrl = "";
    /**
     * 0 until set; the setter stores any int without checking its range.
     */
    private int memberShipType = 0;
    /**
     * Both flags start false and are stored as given.
     */
    private boolean showPrice5Style = false;
    private boolean oversea = false;
    private String price5StyleTitle = "";
    private String veilText = "";
    private String originalPrice = "";
    /**
     * The three lists start as new empty ArrayLists, and a null passed to their setters is
     * replaced by a fresh one, e.g. setTaxExtraFee(null) leaves getTaxExtraFee().size() at 0.
     */
    private List<HotelRoomCouponRefunds> everyDayDetailItemList = new ArrayList<>();
    private List<HotelRoomCouponRefunds> discountList = new ArrayList<>();
    private String totalPriceExcludeTaxTip = "";
    private String currency = "";
    private String pricePreText = "";
    private String roomPrice = "";
    private String taxText = "";
    /**
     * Typed as CharSequence so it can carry styled text such as a Spanned; null becomes the empty
     * String.
     */
    private CharSequence taxFeeAddInDisplayPrice = "";
    private List<HotelRoomCouponRefunds> taxExtraFee = new ArrayList<>();
    private String taxDesc = "";
    private String checkInDateText = "";
    private String roomName = "";
    private String encryptedRoomId = "";
    private String bottomBarText = "";
    /**
     * This is the one reference field that may stay null: it starts null and the setter stores
     * null as given, so readers must check it before calling onClick.
     */
    private View.OnClickListener bottomBarClickListener = null;

    public String getPageTitle() { return pageTitle; }
    public void setPageTitle(String pageTitle) { this.pageTitle = pageTitle == null ? "" : pageTitle; }

    public String getMemberShipTitleUrl() { return memberShipTitleUrl; }
    public void setMemberShipTitleUrl(String memberShipTitleUrl) { this.memberShipTitleUrl = memberShipTitleUrl == null ? "" : memberShipTitleUrl; }

    public int getMemberShipType() { return memberShipType; }
    public void setMemberShipType(int memberShipType) { this.memberShipType = memberShipType; }

    public boolean isShowPrice5Style() { return showPrice5Style; }
    public void setShowPrice5Style(boolean showPrice5Style) { this.showPrice5Style = showPrice5Style; }

    public boolean isOversea() { return oversea; }
    public void setOversea(boolean oversea) { this.oversea = oversea; }

    public String getPrice5StyleTitle() { return price5StyleTitle; }
    public void setPrice5StyleTitle(String price5StyleTitle) { this.price5StyleTitle = price5StyleTitle == null ? "" : price5StyleTitle; }

    public String getVeilText() { return veilText; }
    public void setVeilText(String veilText) { this.veilText = veilText == null ? "" : veilText; }

    public String getOriginalPrice() { return originalPrice; }
    public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice == null ? "" : originalPrice; }

    /**
     * Returns the live list, so adding to it changes what this model holds.
     */
    public List<HotelRoomCouponRefunds> getEveryDayDetailItemList() { return everyDayDetailItemList; }
    /**
     * Keeps the caller's list itself rather than a copy, so later edits by the caller show up
     * here.
     */
    public void setEveryDayDetailItemList(List<HotelRoomCouponRefunds> everyDayDetailItemList) { this.everyDayDetailItemList = everyDayDetailItemList == null ? new ArrayList<>() : everyDayDetailItemList; }

    public List<HotelRoomCouponRefunds> getDiscountList() { return discountList; }
    public void setDiscountList(List<HotelRoomCouponRefunds> discountList) { this.discountList = discountList == null ? new ArrayList<>() : discountList; }

    public String getTotalPriceExcludeTaxTip() { return totalPriceExcludeTaxTip; }
    public void setTotalPriceExcludeTaxTip(String totalPriceExcludeTaxTip) { this.totalPriceExcludeTaxTip = totalPriceExcludeTaxTip == null ? "" : totalPriceExcludeTaxTip; }

    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency == null ? "" : currency; }

    public String getPricePreText() { return pricePreText; }
    public void setPricePreText(String pricePreText) { this.pricePreText = pricePreText == null ? "" : pricePreText; }

    public String getRoomPrice() { return roomPrice; }
    public void setRoomPrice(String roomPrice) { this.roomPrice = roomPrice == null ? "" : roomPrice; }

    public String getTaxText() { return taxText; }
    public void setTaxText(String taxText) { this.taxText = taxText == null ? "" : taxText; }

    public CharSequence getTaxFeeAddInDisplayPrice() { return taxFeeAddInDisplayPrice; }
    public void setTaxFeeAddInDisplayPrice(CharSequence taxFeeAddInDisplayPrice) { this.taxFeeAddInDisplayPrice = taxFeeAddInDisplayPrice == null ? "" : taxFeeAddInDisplayPrice; }

    public List<HotelRoomCouponRefunds> getTaxExtraFee() { return taxExtraFee; }
    public void setTaxExtraFee(List<HotelRoomCouponRefunds> taxExtraFee) { this.taxExtraFee = taxExtraFee == null ? new ArrayList<>() : taxExtraFee; }

    public String getTaxDesc() { return taxDesc; }
    public void setTaxDesc(String taxDesc) { this.taxDesc = taxDesc == null ? "" : taxDesc; }

    public String getCheckInDateText() { return checkInDateText; }
    public void setCheckInDateText(String checkInDateText) { this.checkInDateText = checkInDateText == null ? "" : checkInDateText; }

    public String getRoomName() { return roomName; }
    public void setRoomName(String roomName) { this.roomName = roomName == null ? "" : roomName; }

    public String getEncryptedRoomId() { return encryptedRoomId; }
    /**
     * Stored as given; this model neither encrypts nor decodes the id.
     */
    public void setEncryptedRoomId(String encryptedRoomId) { this.encryptedRoomId = encryptedRoomId == null ? "" : encryptedRoomId; }

    public String getBottomBarText() { return bottomBarText; }
    public void setBottomBarText(String bottomBarText) { this.bottomBarText = bottomBarText == null ? "" : bottomBarText; }

    public View.OnClickListener getBottomBarClickListener() { return bottomBarClickListener; }
    public void setBottomBarClickListener(View.OnClickListener bottomBarClickListener) { this.bottomBarClickListener = bottomBarClickListener; }
}
