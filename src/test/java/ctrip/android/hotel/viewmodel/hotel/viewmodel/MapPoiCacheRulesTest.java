/*
 * Builds HotelMapPoiCacheBean2 instances whose config carries both a GD and a GG coordinate. It
 * checks which one the domestic and the oversea cache give, and in which GeoType. It then maps
 * server HotelBasicImage lists to view models.
 */
package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.HotelBasicImage;
import ctrip.geo.convert.GeoType;

/** The map's hotel coordinate (by the hotel's region) and the mapping of server pictures. */
@RunWith(RobolectricTestRunner.class)
public class MapPoiCacheRulesTest {

    /**
     * Coordinate with string latitude and longitude, as the server model holds them.
     */
    private static BasicCoordinate point(BasicCoordinateTypeEnum type, String lat, String lon) {
        BasicCoordinate c = new BasicCoordinate();
        c.coordinateEType = type;
        c.latitude = lat;
        c.longitude = lon;
        return c;
    }

    /**
     * Both points are always set, so the oversea flag alone picks between them.
     */
    private static HotelMapPoiCacheBean2 cache(boolean oversea) {
        HotelMapPoiCacheBean2 cache = new HotelMapPoiCacheBean2();
        cache.config = new HotelDetailMapInitConfig.HotelDetailMapConfigBuilder().buildIsOversea(oversea)
                .buildGDCoordinate(point(BasicCoordinateTypeEnum.GD, "31.2", "121.4"))
                .buildGGCoordinate(point(BasicCoordinateTypeEnum.GG, "1.3", "103.8")).build();
        return cache;
    }

    @Test
    public void domesticHotelUsesGdAndOverseaGg() {
        // Domestic: the GD point, 31.2, shown as GCJ02.
        assertEquals("31.2", cache(false).getServicetLatLng().latitude);
        assertEquals(GeoType.GCJ02, cache(false).getShowLatLng().getCoordinateType());
        // Oversea: the GG point, 1.3, shown as WGS84, with its longitude string parsed to the
        // double 103.8.
        assertEquals("1.3", cache(true).getServicetLatLng().latitude);
        assertEquals(GeoType.WGS84, cache(true).getShowLatLng().getCoordinateType());
        assertEquals(103.8, cache(true).getShowLatLng().getLongitude(), 1e-9);
    }

    @Test
    public void picturesMapInOrderSkippingNulls() {
        ArrayList<HotelBasicImage> images = new ArrayList<>();
        HotelBasicImage a = new HotelBasicImage();
        a.largeUrl = "a.jpg";
        a.businessType = 2;
        images.add(a);
        // A null entry in the middle is dropped without breaking the order of the rest.
        images.add(null);
        HotelBasicImage b = new HotelBasicImage();
        b.largeUrl = "b.jpg";
        images.add(b);
        List<HotelBasicImageViewModel> models = HotelBasicImageViewModel.changeModel(images);
        // Three entries less one null give two models, a then b, with a's largeUrl and
        // businessType carried over.
        assertEquals(2, models.size());
        assertEquals("a.jpg", models.get(0).largeUrl);
        assertEquals(2, models.get(0).businessType);
        assertEquals("b.jpg", models.get(1).largeUrl);
    }
}
