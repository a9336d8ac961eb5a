package ctrip.android.hotel.contract.model;

/**
 * Star rating of a hotel (0 to 5); the value indexes the star name arrays. NULL (-1) when it has none.
 */
public enum HotelStarTypeEnum {
    NULL(-1), Star0(0), Star1(1), Star2(2), Star3(3), Star4(4), Star5(5);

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
