package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.util.ArrayList;

import ctrip.business.ViewModel;

/** A group of the child and extra-bed policy: its description and its rows. */
public class SubCategoryViewModel extends ViewModel {
    public String description = "";
    public ArrayList<ChildPolicyIssueViewModel> rows = new ArrayList<>();
}
