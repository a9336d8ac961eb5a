/*
 * Plain holder of three public mutable int fields, all zero until assigned, with no behavior.
 */
package ctrip.android.hotel.detail.map.marker;

public class MapIndexes {
    public int firstValue;

    public int secondValue;

    public int thirdValue;
}
