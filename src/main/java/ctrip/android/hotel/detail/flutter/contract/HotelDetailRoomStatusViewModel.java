/*
 * Stores a room's state flags and related objects for the room list; it only holds values, with no
 * checks between them. Boolean and Integer fields are boxed with non-null defaults (false, 0,
 * empty string or empty list), while roomAttribute and shoppingCartRoomStatus start null. Getters
 * return fields directly, so the add-on product list is shared with callers.
 */
package ctrip.android.hotel.detail.flutter.contract;

import java.util.ArrayList;

import ctrip.android.hotel.contract.flutter.HotelDetailAttributeViewModel;

/**
 * The state of a room in the list: sold out, flagship, child scene, pay type (0 prepay, 1 pay at
 * the hotel, 2 with guarantee), its attributes, add-on products, trace ids and cart state.
 */
public class HotelDetailRoomStatusViewModel {
    /**
     * Unboxing any of these Boolean fields after a setter stored null throws a
     * NullPointerException. A null check or Boolean.TRUE.equals is needed when the source is not
     * known.
     */
    private Boolean soldOut = false;
    private Boolean flagShip = false;
    private Boolean childScene = false;
    private Boolean newOrderModificationMode = false;
    private Boolean superValueLowPriceRoom = false;
    private Boolean universalCoupon = false;
    private Boolean couponReceiveAndBook = false;
    private Boolean sendRoomCardType = false;
    /**
     * Defaults to 0, so a model that never receives a pay type reads as the 0 case listed above.
     */
    private Integer payType = 0;
    private String recDispatchid = "";
    private String traceid = "";
    /**
     * Null until setRoomAttribute runs; callers must check before reading attributes.
     */
    private HotelDetailAttributeViewModel roomAttribute = null;
    /**
     * The getter returns this list itself, so adding products through it changes the model.
     * setAddBuyProductModuleInfos keeps the caller's list, not a copy.
     */
    private ArrayList<HotelAddBuyProductModuleInfo> addBuyProductModuleInfos = new ArrayList<>();
    private Boolean goFlutterRoomFloatPage = false;
    private Boolean recommendRoom = false;
    /**
     * Integer starting at 0; the setter enforces no range.
     */
    private Integer roomSceneryType = 0;
    /**
     * Null by default, like roomAttribute.
     */
    private HotelDetailShoppingCartRoomStatusModel shoppingCartRoomStatus = null;

    /**
     * getSoldOut and isSoldOut both return soldOut, and flagShip likewise has two readers.
     * childScene, newOrderModificationMode, superValueLowPriceRoom and universalCoupon have only
     * an is form, and the remaining flags only a get form.
     */
    public Boolean getSoldOut() {
        return soldOut;
    }

    public Boolean isSoldOut() {
        return soldOut;
    }

    public void setSoldOut(Boolean value) {
        soldOut = value;
    }

    public Boolean getFlagShip() {
        return flagShip;
    }

    public Boolean isFlagShip() {
        return flagShip;
    }

    public void setFlagShip(Boolean value) {
        flagShip = value;
    }

    public Boolean isChildScene() {
        return childScene;
    }

    public void setChildScene(Boolean value) {
        childScene = value;
    }

    public Boolean isNewOrderModificationMode() {
        return newOrderModificationMode;
    }

    public void setNewOrderModificationMode(Boolean value) {
        newOrderModificationMode = value;
    }

    public Boolean isSuperValueLowPriceRoom() {
        return superValueLowPriceRoom;
    }

    public void setSuperValueLowPriceRoom(Boolean value) {
        superValueLowPriceRoom = value;
    }

    public Boolean isUniversalCoupon() {
        return universalCoupon;
    }

    public void setUniversalCoupon(Boolean value) {
        universalCoupon = value;
    }

    public Boolean getCouponReceiveAndBook() {
        return couponReceiveAndBook;
    }

    public void setCouponReceiveAndBook(Boolean value) {
        couponReceiveAndBook = value;
    }

    public Boolean getSendRoomCardType() {
        return sendRoomCardType;
    }

    public void setSendRoomCardType(Boolean value) {
        sendRoomCardType = value;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer value) {
        payType = value;
    }

    public String getRecDispatchid() {
        return recDispatchid;
    }

    public void setRecDispatchid(String value) {
        recDispatchid = value;
    }

    public String getTraceid() {
        return traceid;
    }

    public void setTraceid(String value) {
        traceid = value;
    }

    public HotelDetailAttributeViewModel getRoomAttribute() {
        return roomAttribute;
    }

    public void setRoomAttribute(HotelDetailAttributeViewModel value) {
        roomAttribute = value;
    }

    public ArrayList<HotelAddBuyProductModuleInfo> getAddBuyProductModuleInfos() {
        return addBuyProductModuleInfos;
    }

    public void setAddBuyProductModuleInfos(ArrayList<HotelAddBuyProductModuleInfo> value) {
        addBuyProductModuleInfos = value;
    }

    public Boolean getGoFlutterRoomFloatPage() {
        return goFlutterRoomFloatPage;
    }

    public void setGoFlutterRoomFloatPage(Boolean value) {
        goFlutterRoomFloatPage = value;
    }

    public Boolean getRecommendRoom() {
        return recommendRoom;
    }

    public void setRecommendRoom(Boolean value) {
        recommendRoom = value;
    }

    public Integer getRoomSceneryType() {
        return roomSceneryType;
    }

    public void setRoomSceneryType(Integer value) {
        roomSceneryType = value;
    }

    public HotelDetailShoppingCartRoomStatusModel getShoppingCartRoomStatus() {
        return shoppingCartRoomStatus;
    }

    public void setShoppingCartRoomStatus(HotelDetailShoppingCartRoomStatusModel value) {
        shoppingCartRoomStatus = value;
    }
}
