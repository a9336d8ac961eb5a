/*
 * Returns one page of group articles with the category list; hasMoreData, false by default, tells
 * whether another page exists.
 */
package ctrip.android.hotel.contract;

import java.util.ArrayList;

public class HotelGroupArticleResponse extends ctrip.business.CtripBusinessBean{
    public ArrayList<ctrip.android.hotel.contract.model.GroupArticleInfo> groupArticleInfoList = new ArrayList<>();
    public ArrayList<ctrip.android.hotel.contract.model.GroupArticleCategoryInfo> categoryInfoList = new ArrayList<>();
    public boolean hasMoreData = false;
    public int commentCount = 0;
}
