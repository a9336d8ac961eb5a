/*
 * Carries the detail page's shopping-cart state as a bean of private fields with paired getters
 * and setters: a builder fills it through the setters and the page reads it through the getters.
 * No setter checks, copies or relates one field to another. The recommended flag and its combine
 * tips are set independently, as are the free flag and its tips, so the caller must keep them
 * consistent. Every Boolean starts false and every object reference starts null.
 */
package ctrip.android.hotel.detail.flutter.contract;

import ctrip.android.hotel.contract.flutter.HotelDetailAttributeViewModel;

/**
 * The shopping cart of the detail page: recommended and free combinations with their tips, the
 * total room's price and state, the bottom bar, the anchored room and the tip and long-press switches.
 */
public class HotelDetailShoppingCartViewModel {
    /**
     * The Boolean is boxed and starts false, but its setter accepts null, so a reader that unboxes
     * it into a boolean must handle null first.
     */
    private Boolean shoppingCartRecd = false;
    private Boolean shoppingCartfree = false;
    /**
     * Stays null until set, and nothing here derives it from the free flag, so readers must check
     * for null before reading the tips.
     */
    private HotelDetailMultiQtyCombineTips freeCombineTips = null;
    private HotelDetailMultiQtyCombineTips recdCombineTips = null;
    /**
     * This field and the room status model hold the passed object by reference, so later changes
     * to that object show through the getter.
     */
    private HotelDetailRoomPriceModuleViewModel roomPriceModuleViewModel = null;
    private HotelDetailRoomStatusViewModel roomStatusViewModel = null;
    private HotelDetailShoppingCartBottomBarModel bottomBarViewModel = null;
    private HotelDetailAttributeViewModel anchorDetailAttributeViewModel = null;
    private Boolean showShoppingCartTip = false;
    private Boolean enableLongPressAddShoppingCart = false;

    public Boolean getShoppingCartRecd() {
        return shoppingCartRecd;
    }

    public void setShoppingCartRecd(Boolean value) {
        shoppingCartRecd = value;
    }

    public Boolean getShoppingCartfree() {
        return shoppingCartfree;
    }

    public void setShoppingCartfree(Boolean value) {
        shoppingCartfree = value;
    }

    public HotelDetailMultiQtyCombineTips getFreeCombineTips() {
        return freeCombineTips;
    }

    public void setFreeCombineTips(HotelDetailMultiQtyCombineTips value) {
        freeCombineTips = value;
    }

    public HotelDetailMultiQtyCombineTips getRecdCombineTips() {
        return recdCombineTips;
    }

    public void setRecdCombineTips(HotelDetailMultiQtyCombineTips value) {
        recdCombineTips = value;
    }

    public HotelDetailRoomPriceModuleViewModel getRoomPriceModuleViewModel() {
        return roomPriceModuleViewModel;
    }

    public void setRoomPriceModuleViewModel(HotelDetailRoomPriceModuleViewModel value) {
        roomPriceModuleViewModel = value;
    }

    public HotelDetailRoomStatusViewModel getRoomStatusViewModel() {
        return roomStatusViewModel;
    }

    public void setRoomStatusViewModel(HotelDetailRoomStatusViewModel value) {
        roomStatusViewModel = value;
    }

    public HotelDetailShoppingCartBottomBarModel getBottomBarViewModel() {
        return bottomBarViewModel;
    }

    public void setBottomBarViewModel(HotelDetailShoppingCartBottomBarModel value) {
        bottomBarViewModel = value;
    }

    public HotelDetailAttributeViewModel getAnchorDetailAttributeViewModel() {
        return anchorDetailAttributeViewModel;
    }

    public void setAnchorDetailAttributeViewModel(HotelDetailAttributeViewModel value) {
        anchorDetailAttributeViewModel = value;
    }

    public Boolean getShowShoppingCartTip() {
        return showShoppingCartTip;
    }

    public void setShowShoppingCartTip(Boolean value) {
        showShoppingCartTip = value;
    }

    public Boolean getEnableLongPressAddShoppingCart() {
        return enableLongPressAddShoppingCart;
    }

    public void setEnableLongPressAddShoppingCart(Boolean value) {
        enableLongPressAddShoppingCart = value;
    }
}
