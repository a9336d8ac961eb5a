package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/** Store products offered with a room (wantType 1: products to add to the booking). */
public class YouMayWantProductDetail extends CtripBusinessBean {
    public int wantType = 0;
    public ArrayList productList = new ArrayList<>();
}
