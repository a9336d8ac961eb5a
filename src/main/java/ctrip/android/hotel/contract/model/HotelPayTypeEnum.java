package ctrip.android.hotel.contract.model;

/**
 * How a room is paid, as the room's payType value: FG (1) at the hotel, PP (2) online in
 * advance; NULL (0) when not known.
 */
public enum HotelPayTypeEnum {
    NULL(0), FG(1), PP(2);

    private final int value;

    HotelPayTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
