package ctrip.android.hotel.common.hoteldetail;

import java.io.Serializable;

/** A room's state in the shopping cart: how many are chosen and whether its quantity is shared. */
public class ShoppingCartRoomInfoModel implements Serializable {
    private int selectRoomQuantity;
    private boolean shoppingCartScene;
    private boolean freeShoppingCartScene;
    private boolean recommendRoom;
    public int defaultSelectQuantity = 1;
    public int defaultSelectQuantityForRecommend = 1;
    public boolean isShareRoomQuantity;
    public int shareRoomShareQuantity;
    public String shareRoomAttributeId = "";
    /** The reminder shown when few rooms are left; empty when stock is not short. */
    public String stockNervousRemind = "";
    /** The room count from which a multi-room discount applies; 0 when there is none. */
    public int discountQuantity = 0;
    /** The note shown in the free-style cart when the room's price changed since it was added. */
    public String priceChangeTip = "";

    public int getSelectRoomQuantity() {
        return selectRoomQuantity;
    }

    public void setSelectRoomQuantity(int quantity) {
        this.selectRoomQuantity = Math.max(0, quantity);
    }

    public int getShareRoomShareQuantity() {
        return shareRoomShareQuantity;
    }

    public int getDefaultSelectQuantity() {
        return defaultSelectQuantity;
    }

    public int getDefaultSelectQuantityForRecommend() {
        return defaultSelectQuantityForRecommend;
    }

    public boolean isShoppingCartScene() {
        return shoppingCartScene;
    }

    public void setShoppingCartScene(boolean scene) {
        this.shoppingCartScene = scene;
    }

    public boolean isFreeShoppingCartScene() {
        return freeShoppingCartScene;
    }

    public void setFreeShoppingCartScene(boolean scene) {
        this.freeShoppingCartScene = scene;
    }

    public boolean isRecommendRoom() {
        return recommendRoom;
    }

    public void setRecommendRoom(boolean recommendRoom) {
        this.recommendRoom = recommendRoom;
    }

    /** The cart takes only one room type at a time. */
    public boolean shoppingCartSingleMode = false;

    public boolean isShoppingCartSingleMode() {
        return shoppingCartSingleMode;
    }
}
