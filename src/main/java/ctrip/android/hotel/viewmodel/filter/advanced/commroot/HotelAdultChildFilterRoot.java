package ctrip.android.hotel.viewmodel.filter.advanced.commroot;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.framework.filter.FilterGroup;

/** The guests of a room: how many adults, and the age of each child. */
public class HotelAdultChildFilterRoot extends FilterGroup {

    /** Adults per room when the user has chosen nothing. */
    public static final int DEFAULT_ADULTS = 2;

    private int adultCount = DEFAULT_ADULTS;
    private final ArrayList<Integer> childAges = new ArrayList<>();

    public int adultSelectCount() {
        return adultCount;
    }

    public void setAdultSelectCount(int count) {
        adultCount = Math.max(1, count);
    }

    public int childSelectCount() {
        return childAges.size();
    }

    public List<Integer> getChildAgeList() {
        return new ArrayList<>(childAges);
    }

    public void updateChildAge(List<Integer> ages) {
        childAges.clear();
        if (ages != null) {
            for (Integer age : ages) {
                if (age != null && age >= 0) {
                    childAges.add(age);
                }
            }
        }
    }

    /** The youngest child's age, or -1 without children. */
    public int minChildAge() {
        int min = -1;
        for (int age : childAges) {
            min = min < 0 ? age : Math.min(min, age);
        }
        return min;
    }

    /** The guests as the room-list request's filters: 29|1 with the adults, 29|2 with the children when there are any. */
    public List<HotelCommonFilterData> buildRequestFilters() {
        List<HotelCommonFilterData> filters = new ArrayList<>();
        filters.add(guestFilter("29|1", adultSelectCount()));
        if (childSelectCount() > 0) {
            filters.add(guestFilter("29|2", childSelectCount()));
        }
        return filters;
    }

    private static HotelCommonFilterData guestFilter(String filterId, int count) {
        HotelCommonFilterData data = new HotelCommonFilterData();
        data.type = "29";
        data.filterID = filterId;
        data.value = String.valueOf(count);
        return data;
    }

    /** The guests are shown in the filter tip when they are not the default two adults without children. */
    public boolean isShowInTip() {
        return adultSelectCount() != DEFAULT_ADULTS || childSelectCount() > 0;
    }
}
