package ctrip.android.hotel.contract.model;

import java.io.Serializable;
import java.util.ArrayList;

/** Server model: sale texts of a store product; type 5 is the promotion text. */
public class HotelStoreProductSaleDesc implements Serializable {
    public int type;
    public ArrayList<String> saleDescList = new ArrayList<>();
}
