package ctrip.android.hotel.contract.model;

/**
 * The direction of a sort: ASC (value 1) or DESC (value 2); NULL when not given.
 */
public enum BasicDirectionTypeEnum {
    NULL(0), ASC(1), DESC(2);

    private int value;

    BasicDirectionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
