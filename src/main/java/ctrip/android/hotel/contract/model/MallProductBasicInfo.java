package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: the basics of a presale mall product (room, nights, validity, sale timer, sales). */
public class MallProductBasicInfo extends CtripBusinessBean {
    public int productId = 0;
    public String productName = "";
    public String roomName = "";
    public int nights = 0;
    public String xItemInfo = "";
    public MallProductEffectiveDateInfo effectiveDateInfo = new MallProductEffectiveDateInfo();
    /** Some dates within the validity cannot be used. */
    public boolean isHaveUnsuitableDate = false;
    /** Milliseconds until the sale ends (0 when not counting down). */
    public long endMilliseconds = 0;
    /** Milliseconds until the sale starts (0 when not counting down). */
    public long startMilliseconds = 0;
    public int soldQuantity = 0;
    public String picUrl = "";
    public int saleStatus = 0;
    public String roomCodeDesc = "";
}
