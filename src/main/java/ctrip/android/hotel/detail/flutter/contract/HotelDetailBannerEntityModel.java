/*
 * Holds one entry of a detail banner: identifiers, titles, tags, link and display urls, and the
 * lists of coupons, privilege items, discount items, task items and extensions it carries. Every
 * field starts at a non-null default (zero, empty string or empty list). Each getter and setter
 * only reads or replaces its field, so the object has no logic and no state beyond its fields.
 */
package ctrip.android.hotel.detail.flutter.contract;

import java.util.ArrayList;

public class HotelDetailBannerEntityModel {
    /**
     * Boxed Integer that defaults to 0. setScenarioId(null) stores null, and unboxing that into an
     * int throws a NullPointerException.
     */
    private Integer scenarioId = 0;
    private String type = "";
    private String modelName = "";
    private String mainTitle = "";
    private String subTitle = "";
    /**
     * The getter hands out this same list object, so adding to what getBannerTags returns changes
     * the model. setBannerTags stores the caller's list by reference, and passing null makes the
     * getter return null.
     */
    private ArrayList<String> bannerTags = new ArrayList<>();
    private String desc = "";
    private String jumpUrl = "";
    private String displayUrl = "";
    /**
     * Like bannerTags, each list field below starts empty, is returned live by its getter and is
     * replaced by reference in its setter.
     */
    private ArrayList<HotelCouponEntityViewModel> hotelCouponList = new ArrayList<>();
    private ArrayList<HotelDetailPrivilegeDetailViewModel> detailItemList = new ArrayList<>();
    private ArrayList<BannerDiscountItemViewModel> discountItems = new ArrayList<>();
    /**
     * Task items and extensions use fully qualified type names because their classes are in other
     * packages and are not imported.
     */
    private ArrayList<ctrip.android.hotel.contract.flutter.BannerTaskItemViewModel> taskItems = new ArrayList<>();
    private ArrayList<ctrip.android.hotel.contract.model.Extention> extensions = new ArrayList<>();

    public Integer getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(Integer value) {
        this.scenarioId = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String value) {
        this.modelName = value;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String value) {
        this.mainTitle = value;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String value) {
        this.subTitle = value;
    }

    public ArrayList<String> getBannerTags() {
        return bannerTags;
    }

    public void setBannerTags(ArrayList<String> value) {
        this.bannerTags = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String value) {
        this.desc = value;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String value) {
        this.jumpUrl = value;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String value) {
        this.displayUrl = value;
    }

    public ArrayList<HotelCouponEntityViewModel> getHotelCouponList() {
        return hotelCouponList;
    }

    public void setHotelCouponList(ArrayList<HotelCouponEntityViewModel> value) {
        this.hotelCouponList = value;
    }

    public ArrayList<HotelDetailPrivilegeDetailViewModel> getDetailItemList() {
        return detailItemList;
    }

    public void setDetailItemList(ArrayList<HotelDetailPrivilegeDetailViewModel> value) {
        this.detailItemList = value;
    }

    public ArrayList<BannerDiscountItemViewModel> getDiscountItems() {
        return discountItems;
    }

    public void setDiscountItems(ArrayList<BannerDiscountItemViewModel> value) {
        this.discountItems = value;
    }

    public ArrayList<ctrip.android.hotel.contract.flutter.BannerTaskItemViewModel> getTaskItems() {
        return taskItems;
    }

    public void setTaskItems(ArrayList<ctrip.android.hotel.contract.flutter.BannerTaskItemViewModel> value) {
        this.taskItems = value;
    }

    public ArrayList<ctrip.android.hotel.contract.model.Extention> getExtensions() {
        return extensions;
    }

    public void setExtensions(ArrayList<ctrip.android.hotel.contract.model.Extention> value) {
        this.extensions = value;
    }
}
