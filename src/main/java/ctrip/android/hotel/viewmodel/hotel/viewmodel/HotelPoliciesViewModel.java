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
            // The check-in/out policy (type 1), e.g. "入住时间：14:00以后；离店时间：12:00以前": the
            // arrival row shows its first part, the departure row its second.
            if (policy.itemType == 1 && policy.itemValue != null) {
                viewModel.checkInOutDes = policy.itemValue;
                String[] parts = policy.itemValue.split("；");
                String[] from = splitTitle(parts[0]);
                viewModel.policyCheckViewModel.setArrivalFromTitle(from[0]);
                viewModel.policyCheckViewModel.setArrivalFromDesc(from[1]);
                if (parts.length > 1) {
                    String[] to = splitTitle(parts[1]);
                    viewModel.policyCheckViewModel.setArrivalToTitle(to[0]);
                    viewModel.policyCheckViewModel.setArrivalToDesc(to[1]);
                }
            }
        }
        return viewModel;
    }

    /** "入住时间：14:00以后" gives the title "入住时间：" and the text "14:00以后"; a part without a colon is all title. */
    private static String[] splitTitle(String part) {
        int colon = part.indexOf('：');
        return colon < 0 ? new String[]{part, ""} : new String[]{part.substring(0, colon + 1), part.substring(colon + 1)};
    }
    public String checkInMethodTitle = "";
    public String checkInMethodContent = "";
}
