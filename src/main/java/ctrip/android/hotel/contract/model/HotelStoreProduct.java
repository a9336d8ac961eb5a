/*
 * A Serializable bean with public fields and no methods: names, pictures and links, sales figures,
 * room and meal texts, category, type with instructions, sale limits, and lists of prices, tags,
 * sale texts and sale prices.
 */
package ctrip.android.hotel.contract.model;

import java.io.Serializable;
import java.util.ArrayList;

/** Server model: a product of the hotel's store (food, tickets, services). */
public class HotelStoreProduct implements Serializable {
    public long productId;
    public String productName = "";
    public String productPic = "";
    public String productUrl = "";
    public String categoryName = "";
    public String storeName = "";
    /**
     * No initializer, so this and the other primitive fields start at Java's zero or false, while
     * text fields start empty.
     */
    public int soldCount;
    public String encourageDes = "";
    public String photoTag = "";
    public ProPhotoTag proPhotoTag = new ProPhotoTag();
    public long multipleActivityId;
    public boolean fee;
    public int night;
    public String unit = "";
    public String xItemInfo = "";
    public String roomName = "";
    public String mealDesc = "";
    public String defectiveDesc = "";
    public String discount = "";
    public String reducedAmount = "";
    public int categoryL2Id;
    public String categoryL2Name = "";
    /** 10: a product with instructions of use. */
    public int productType;
    public String instructions = "";
    /**
     * Starts as an empty object, and the lists below as empty lists, rather than null.
     */
    public HotelStoreProductSaleRestriction saleRestriction = new HotelStoreProductSaleRestriction();
    public ArrayList<HotelStoreProductPrice> priceList = new ArrayList<>();
    public ArrayList<HotelTagInformation> tagList = new ArrayList<>();
    public ArrayList<HotelStoreProductSaleDesc> saleDescList = new ArrayList<>();
    public ArrayList<HotelStoreProductSalePrice> salePriceList = new ArrayList<>();
}
