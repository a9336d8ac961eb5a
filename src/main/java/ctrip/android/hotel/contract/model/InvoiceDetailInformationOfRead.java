/*
 * Plain bean with public fields only: delivery name and fee, post and pay types, and a referenced
 * order id, all defaulting to empty or zero.
 */
package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;

/** Server model: the invoice of the original order. */
public class InvoiceDetailInformationOfRead extends CtripBusinessBean {
    public String deliveryTypeName = "";
    public PriceType deliveryFee = new PriceType();
    public int postType = 0;
    public int postPayType = 0;
    public long referenceOrderID = 0;
}
