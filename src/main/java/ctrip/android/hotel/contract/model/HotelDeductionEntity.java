/*
 * One deduction tier: its amounts and their display texts are kept as strings, and deductionType
 * defaults to 0.
 */
package ctrip.android.hotel.contract.model;

public class HotelDeductionEntity extends ctrip.business.CtripBusinessBean{
    public String deductionAmount = "";
    public String startAmount = "";
    public String deductionAmountText = "";
    public String startAmountText = "";
    public int deductionType = 0;
}
