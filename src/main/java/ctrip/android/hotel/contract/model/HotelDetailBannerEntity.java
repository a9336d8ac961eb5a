package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/** One entry of the detail page's floating banner; its type names what it offers (e.g. "Discount"). */
public class HotelDetailBannerEntity {
    public String type = "";
    public int scenarioId;
    public String modelName = "";
    public String mainTitle = "";
    public String subTitle = "";
    public ArrayList<String> bannerTags = new ArrayList<>();
    public String desc = "";
    public String jumpUrl = "";
    public String displayUrl = "";
    public ArrayList<DetailItem> detailItems = new ArrayList<>();
    public ArrayList<BannerDiscountItem> discountItems = new ArrayList<>();
    public ArrayList<TaskItem> taskItems = new ArrayList<>();
    public ArrayList<Extention> extensions = new ArrayList<>();
    public HotelCouponsFlowEntity hotelCouponsFlow = new HotelCouponsFlowEntity();
}
