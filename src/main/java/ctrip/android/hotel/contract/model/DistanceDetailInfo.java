package ctrip.android.hotel.contract.model;

/** How far a nearby place is from the hotel and how one gets there (arrivalType), as text. */
public class DistanceDetailInfo {
    public int arrivalType = 0;
    public String desc = "";
}
