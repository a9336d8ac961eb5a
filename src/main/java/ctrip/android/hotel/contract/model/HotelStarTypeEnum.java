package ctrip.android.hotel.contract.model;

/**
 * A hotel's star, by its value (1 to 5); NULL (-1) when it has none.
 */
public enum HotelStarTypeEnum {
    NULL(-1), ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

    private final int value;

    HotelStarTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The star of that value, or NULL. */
    public static HotelStarTypeEnum fromValue(int value) {
        for (HotelStarTypeEnum star : values()) {
            if (star.value == value) {
                return star;
            }
        }
        return NULL;
    }
}
