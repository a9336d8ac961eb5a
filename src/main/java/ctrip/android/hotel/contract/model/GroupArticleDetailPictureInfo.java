/*
 * One detail picture of an article: type, picture and jump addresses, and video text.
 */
package ctrip.android.hotel.contract.model;

public class GroupArticleDetailPictureInfo extends ctrip.business.CtripBusinessBean{
    public int pictureType = 0;
    public String pictureUrl = "";
    public String jumpUrl = "";
    public String videoText = "";
}
