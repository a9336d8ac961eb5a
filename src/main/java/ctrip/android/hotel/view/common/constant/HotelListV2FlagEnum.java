package ctrip.android.hotel.view.common.constant;

/** Bits of a list hotel's status bitmap. */
public enum HotelListV2FlagEnum {
    /** No room left for the dates (the price is drawn grey). */
    FullRoom(0x20);

    private final int value;

    HotelListV2FlagEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
