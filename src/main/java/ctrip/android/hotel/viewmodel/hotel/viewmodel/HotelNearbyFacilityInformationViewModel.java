/*
 * Holds a nearby facility's display fields and builds one from the server's facility model through
 * a static factory. The factory takes each field it knows from the model and leaves
 * distanceDescription, distanceDetail and poiHotel at their defaults.
 */
package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.contract.model.HotelNearbyFacilityInformation;
import java.util.ArrayList;
import ctrip.business.ViewModel;

/**
 * A nearby facility (POI) of the hotel as the map and the nearby list show it.
 */
public class HotelNearbyFacilityInformationViewModel extends ViewModel {
    public String name = "";
    public String address = "";
    public String latitude = "";
    public String longitude = "";
    public String bDLatitude = "";
    public String bDLongitude = "";
    public String distance = "";
    public String distanceDescription = "";
    public String distanceDisplayText = "";
    public String iconUrl = "";
    public String telephone = "";
    public String rating = "";
    public String pOIDetailUrl = "";
    public long flag = 0;
    public int mapType = 0;
    public ArrayList distanceDetail = new ArrayList<>();
    public ArrayList<HotelTagInformation> pOIFeatureTagList = new ArrayList<>();
    public WiseHotelInfoViewModel poiHotel = null;
    /** The facility's price (per person, or "from"), with its currency. */
    public ctrip.android.hotel.contract.model.HotelTinyPrice pOIprice = new ctrip.android.hotel.contract.model.HotelTinyPrice();
    /** The number of comments on the facility, as text. */
    public String commentCount = "";
    
    /** The view model of a facility of the server's answer. */
    public static HotelNearbyFacilityInformationViewModel changeHotelNearbyFacilityInformationModel(HotelNearbyFacilityInformation model) {
        // A null model yields this all-default view model: empty strings, zero flag and mapType,
        // empty lists and a fresh price.
        HotelNearbyFacilityInformationViewModel vm = new HotelNearbyFacilityInformationViewModel();
        if (model == null) {
            return vm;
        }
        vm.name = model.name;
        vm.address = model.address;
        vm.latitude = model.latitude;
        vm.longitude = model.longitude;
        vm.bDLatitude = model.bDLatitude;
        vm.bDLongitude = model.bDLongitude;
        vm.distance = model.distance;
        // The display text starts out as the raw distance text, the same string as distance.
        vm.distanceDisplayText = model.distance;
        vm.iconUrl = model.iconUrl;
        vm.telephone = model.telephone;
        vm.rating = model.rating;
        vm.pOIDetailUrl = model.pOIDetailUrl;
        vm.flag = model.flag;
        vm.mapType = model.mapType;
        // The tags go into a new list, so adding or removing tags here leaves the model's list
        // alone; the ArrayList constructor throws a NullPointerException if the model's list is
        // null.
        vm.pOIFeatureTagList = new ArrayList<>(model.pOIFeatureTagList);
        // This is the model's own price object, not a copy, so a change made through either one
        // shows in both.
        vm.pOIprice = model.pOIprice;
        vm.commentCount = model.commentCount;
        return vm;
    }
}
