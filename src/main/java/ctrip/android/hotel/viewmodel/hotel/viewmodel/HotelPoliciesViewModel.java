package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.util.ArrayList;

import ctrip.business.ViewModel;

/** The hotel's policies as the policy page shows them. */
public class HotelPoliciesViewModel extends ViewModel {
    public String checkInOutDes = "";
    public ArrayList<String> hotelWarningList = new ArrayList<>();
    public SinglePoliciesViewModel checkInInstructions = new SinglePoliciesViewModel();
    /** Structured policies; the first, when there is one, is the child and extra-bed policy. */
    public ArrayList<ViewModel> hotelPolicyViewModels = new ArrayList<>();
    public ArrayList<SinglePoliciesViewModel> otherHotelPolicies = new ArrayList<>();
    public boolean isOversea = false;
    public HotelPolicyCheckViewModel policyCheckViewModel = new HotelPolicyCheckViewModel();
    public String checkInMethodTitle = "";
    public String checkInMethodContent = "";
}
