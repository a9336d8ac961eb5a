/*
 * The tests build the map's nearby-facility request and the hotel-tab list request from a cache
 * bean whose config holds a hotel data type and a GD coordinate. They then feed one hand-made
 * response through the loader's response handler. Results are read from two maps on the cache:
 * mPoiArrayMap, keyed by a flag and sort name and then by page index, and mPoiDataArrivedStateMap,
 * keyed the same way.
 */
package ctrip.android.hotel.detail.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Request;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Response;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.HotelNearbyFacilityInformation;
import ctrip.android.hotel.framework.sotp.HotelSOTPResult;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelDetailMapInitConfig;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelMapPoiCacheBean2;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

/** The map's nearby facilities: the request follows the hotel's data type, the first full load is sorted into the tabs' pages. */
@RunWith(RobolectricTestRunner.class)
public class HotelMapPoiLoaderTest {

    /**
     * dataType 1 is used for the domestic case and 2 for the oversea case. The coordinate strings
     * reappear, joined, in the hotel-tab search filter.
     */
    private static HotelMapPoiCacheBean2 cache(int dataType) {
        BasicCoordinate point = new BasicCoordinate();
        point.coordinateEType = BasicCoordinateTypeEnum.GD;
        point.latitude = "31.2";
        point.longitude = "121.4";
        HotelMapPoiCacheBean2 cache = new HotelMapPoiCacheBean2();
        cache.config = new HotelDetailMapInitConfig.HotelDetailMapConfigBuilder().buildHotelDataType(dataType).buildGDCoordinate(point).build();
        return cache;
    }

    @Test
    public void requestMapTypeAndFlagFollowTheHotelAndTheLoad() {
        HotelMapPoiLoader loader = HotelMapPoiLoader.getInstance();
        // The arguments are flag, cache, page index, sort name and a boolean. With data type 1,
        // mapType is 0, and the flag and page index pass through unchanged.
        NearbyFacilitySearchV2Request domestic = loader.buildNearbyFacilityRequest(16, cache(1), 2, "distance", false);
        assertEquals(0, domestic.mapType);
        assertEquals(16, domestic.flag);
        assertEquals(2, domestic.requestPageIndex);
        NearbyFacilitySearchV2Request oversea = loader.buildNearbyFacilityRequest(16, cache(2), 1, "smart", true);
        // With data type 2 and the last argument true, mapType is 2 and the flag sent is 65536
        // even though 16 was passed.
        assertEquals(2, oversea.mapType);
        assertEquals(65536, oversea.flag);
    }

    @Test
    public void hotelTabSearchesAroundTheHotel() {
        HotelListSearchV2Request request = HotelMapPoiLoader.getInstance().buildListSearchRequest(cache(1), "distance_asc", null);
        // The first query filter has type "3" and carries the hotel's latitude and longitude
        // joined by '|': "31.2" and "121.4" give "31.2|121.4".
        assertEquals("3", request.queryFilter.get(0).type);
        assertEquals("31.2|121.4", request.queryFilter.get(0).value);
    }

    /**
     * Longitude is fixed, so only latitude and name change between entries. A latitude of "95"
     * lies outside the ±90 range.
     */
    private static HotelNearbyFacilityInformation poi(String name, long flag, String lat) {
        HotelNearbyFacilityInformation poi = new HotelNearbyFacilityInformation();
        poi.name = name;
        poi.flag = flag;
        poi.latitude = lat;
        poi.longitude = "121.4";
        return poi;
    }

    @SuppressWarnings("unchecked")
    private static List<HotelNearbyFacilityInformationViewModel> page(HotelMapPoiCacheBean2 cache, String key) {
        HashMap<String, List<HotelNearbyFacilityInformationViewModel>> pages = cache.mPoiArrayMap.get(key);
        // Pages are keyed by the index as a string. null means the flag-and-sort key has no pages
        // at all.
        return pages == null ? null : pages.get("1");
    }

    @Test
    public void firstFullLoadIsSortedIntoTheTabsSkippingUnnamedAndUnplacedOnes() {
        HotelMapPoiCacheBean2 cache = cache(1);
        NearbyFacilitySearchV2Response response = new NearbyFacilitySearchV2Response();
        response.facilityList.add(poi("Mall", 3, "31.21"));          // shopping only
        response.facilityList.add(poi("Noodles", 65538, "31.22"));   // catering and traffic
        // Both dropped entries carry flag 2, so the single entry under "2smart" depends on both of
        // them being skipped.
        response.facilityList.add(poi("", 2, "31.23"));              // no name
        response.facilityList.add(poi("Nowhere", 2, "95"));          // not on the globe
        HotelSOTPResult result = new HotelSOTPResult();
        result.requestEntity = new BusinessRequestEntity();
        result.responseEntity = new BusinessResponseEntity();
        // The handler reads the response bean from the result's response entity, so both entities
        // are filled in here.
        result.responseEntity.setResponseBean(response);

        // This is page 1 with flag 65536 and the last argument true, i.e. the first full load. It
        // is split into the per-tab pages read below.
        HotelMapPoiLoader.getInstance().handleNearbyFacilityResponse(result, 1, 65536, cache, true);

        assertEquals("Mall", page(cache, "1smart").get(0).name);
        assertEquals(1, page(cache, "2smart").size());
        assertEquals("Noodles", page(cache, "65536distance").get(0).name);
        // Tab 16 gets no page in mPoiArrayMap, but its page "1" is still marked "1" in
        // mPoiDataArrivedStateMap. Its state is recorded as arrived even though its list stays
        // empty.
        assertNull(page(cache, "16smart"));
        assertEquals("1", cache.mPoiDataArrivedStateMap.get("16smart").get("1"));
    }
}
