package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/** Server model: one presale mall product: its basics, meals, price, links and price tags. */
public class MallProductInfo extends CtripBusinessBean {
    public MallProductBasicInfo basicInfo = new MallProductBasicInfo();
    public ArrayList<MallProductMealInfo> mealInfos = new ArrayList<>();
    public MallProductPriceInfo priceInfo = new MallProductPriceInfo();
    public MallProductUrlInfo urlInfo = new MallProductUrlInfo();
    public ArrayList<MallProductTagInfo> priceTags = new ArrayList<>();
}
