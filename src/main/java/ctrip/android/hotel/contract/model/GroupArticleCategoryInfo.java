/*
 * A category's id, name and item count, defaulting to zero or empty.
 */
package ctrip.android.hotel.contract.model;

public class GroupArticleCategoryInfo extends ctrip.business.CtripBusinessBean{
    public int categoryID = 0;
    public String categoryName = "";
    public int categoryCount = 0;
}
