/*
 * Plain view model for one icon: type, drawable ID and description, defaulting to zero or empty.
 */
package ctrip.android.hotel.detail.model.model;

import ctrip.business.ViewModel;

public class IconItemModel extends ViewModel {
    public int iconType = 0;
    public int drawableID = 0;
    public String iconDesc = "";
}
