package ctrip.android.hotel.model.model;

import ctrip.business.CtripBusinessBean;

/**
 * One selling-point tag of HotelSellingPointTagListResponse.
 */
public class HotelConfirmItemSetting extends CtripBusinessBean implements Cloneable {
}
