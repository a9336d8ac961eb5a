package ctrip.android.hotel.contract.model;

/**
 * The coordinate system of a point: GG (WGS84, value 2), GD (GCJ02, value 3), BD (Baidu, value 4);
 * NULL when not known. Callers set the value of the type they hold.
 */
public enum BasicCoordinateTypeEnum {
    NULL(0), GG(2), GD(3), BD(4);

    private int value;

    BasicCoordinateTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
