package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.util.ArrayList;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.model.HotelPolicyInformation;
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

    /** The policies of a detail response; an empty view model for no response. */
    public static HotelPoliciesViewModel changeToViewModel(HotelDetailSearchV2Response response) {
        HotelPoliciesViewModel viewModel = new HotelPoliciesViewModel();
        if (response == null) {
            return viewModel;
        }
        viewModel.isOversea = response.countryId > 1;
        for (HotelPolicyInformation policy : response.hotelPolicies) {
            SinglePoliciesViewModel single = new SinglePoliciesViewModel();
            single.itemType = policy.itemType;
            single.itemTitle = policy.itemTitle;
            single.itemValue = policy.itemValue;
            viewModel.otherHotelPolicies.add(single);
        }
        return viewModel;
    }
    public String checkInMethodTitle = "";
    public String checkInMethodContent = "";
}
