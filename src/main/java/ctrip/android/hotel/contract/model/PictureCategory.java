/*
 * A picture category with an id, a name and album pictures; its sub-categories reuse this type, so
 * categories nest into a tree.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class PictureCategory extends ctrip.business.CtripBusinessBean{
    public int categoryId = 0;
    public String categoryName = "";
    public ArrayList<AlbumPicture> albumPictureList = new ArrayList<>();
    public ArrayList<PictureCategory> subPictureCategoryList = new ArrayList<>();
}
