/*
 * One album category: an id, a name and its picture categories, with the list starting empty.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class AlbumCategory extends ctrip.business.CtripBusinessBean{
    public int categoryId = 0;
    public String categoryName = "";
    public ArrayList<PictureCategory> pictureCategoryList = new ArrayList<>();
}
