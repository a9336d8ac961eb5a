/*
 * Besides the URLs and title, carries a picture id, business type, category name, title, icon and
 * description, folder id, original-size URL and comment tag and comment ids.
 */
package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/**
 * One picture of a hotel: small and large picture URLs and its title.
 */
public class HotelBasicImage extends CtripBusinessBean implements Cloneable {
    public String smallUrl = "";
    public String largeUrl = "";
    public String imageTitle = "";
    /**
     * A long here, unlike the int pictureID of AlbumPicture.
     */
    public long pictureID = 0;
    public int businessType = 0;
    public String categoryName = "";
    public String categoryTitle = "";
    public String categoryIcon = "";
    public String categoryDesc = "";
    public String folderId = "";
    public String originSizeUrl = "";
    public int commentTagId = 0;
    public int commentTagName = 0;
    public int commentId = 0;
}
