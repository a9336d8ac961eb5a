package ctrip.android.hotel.common.pricedescriptiondialog;

/**
 * How a line of the price description is styled: the plain style or the first (highlighted) one.
 */
public enum DiscountModelType {
    discountModelTypeDefault,
    discountModelTypeFirst;

    public static DiscountModelType getDiscountModelTypeFirst() {
        return discountModelTypeFirst;
    }
}
