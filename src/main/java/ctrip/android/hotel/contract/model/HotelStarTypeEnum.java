package ctrip.android.hotel.contract.model;

/** How a hotel's class is shown: no mark, stars (licensed) or diamonds (Ctrip's own rating). */
public enum HotelStarTypeEnum {
    NULL(0),
    Star(1),
    Diamond(2);

    private final int value;

    HotelStarTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
