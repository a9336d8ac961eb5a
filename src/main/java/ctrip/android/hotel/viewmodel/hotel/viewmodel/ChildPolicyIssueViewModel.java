package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.util.ArrayList;

import ctrip.business.ViewModel;

/** One row of the child and extra-bed policy table; the words in highLights are stressed. */
public class ChildPolicyIssueViewModel extends ViewModel {
    public String firstColumn = "";
    public String middleColumn = "";
    public String lastColumn = "";
    public ArrayList<String> highLights = new ArrayList<>();
}
