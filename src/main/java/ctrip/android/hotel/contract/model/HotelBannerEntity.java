/*
 * One banner entry: scenario, type, titles, tags, addresses, a coupon flow and lists of detail,
 * discount, task and extension items.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class HotelBannerEntity extends ctrip.business.CtripBusinessBean{
    public int scenarioId = 0;
    public String type = "";
    public String modelName = "";
    public String mainTitle = "";
    public String subTitle = "";
    public ArrayList<String> bannerTags = new ArrayList<>();
    public String desc = "";
    public String jumpUrl = "";
    public String displayUrl = "";
    /**
     * Preset to a new object rather than null, like every list below.
     */
    public HotelCouponsFlowEntity hotelCouponsFlow = new HotelCouponsFlowEntity();
    public ArrayList<DetailItem> detailItems = new ArrayList<>();
    public ArrayList<BannerDiscountItem> discountItems = new ArrayList<>();
    public ArrayList<TaskItem> taskItems = new ArrayList<>();
    public ArrayList<Extention> extensions = new ArrayList<>();
}
