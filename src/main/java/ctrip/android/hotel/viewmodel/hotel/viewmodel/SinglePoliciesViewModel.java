package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.business.ViewModel;

/** One hotel policy line: its type, title and text. */
public class SinglePoliciesViewModel extends ViewModel {
    public int itemType;
    public String itemTitle = "";
    public String itemValue = "";
}
