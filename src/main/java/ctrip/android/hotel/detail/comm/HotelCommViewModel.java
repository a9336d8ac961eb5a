/*
 * Serializable holder for one item card's display data: titles, icon, rating, prices, link URLs,
 * tags and sale count; strings default to empty and currency to "¥".
 */
package ctrip.android.hotel.detail.comm;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelCommViewModel implements Serializable{
	public String title = "";
	public String iconUrl = "";
	public String commentPoit = "";
	public String avgPrice = "";
	public String goToUrl = "";
	public String moreUrl = "";
	public String currency = "\u00a5";
	public String originalPrice = "";
	public String discountPrice = "";
	public ArrayList<String > tags = new ArrayList<>();
	public String saleNum = "";
	public String actionName;
	/**
	 * Set only by assignment; defaults to 0 until then.
	 */
	public long poiId;
}
