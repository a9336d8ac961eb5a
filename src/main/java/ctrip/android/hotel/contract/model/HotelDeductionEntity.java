package ctrip.android.hotel.contract.model;

/**
 * One deduction tier of a coupon: type 1 is a discount, any other a cash amount.
 */
public class HotelDeductionEntity {
    public int deductionType = 0;
    public String deductionAmountText = "";
    public String startAmountText = "";
}
