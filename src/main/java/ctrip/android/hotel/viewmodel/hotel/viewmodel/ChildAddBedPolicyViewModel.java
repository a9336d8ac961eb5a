package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.util.ArrayList;

import ctrip.business.ViewModel;

/** The child and extra-bed policy of a hotel. */
public class ChildAddBedPolicyViewModel extends ViewModel {
    public String title = "";
    public ArrayList<SubCategoryViewModel> subCategorys = new ArrayList<>();
}
