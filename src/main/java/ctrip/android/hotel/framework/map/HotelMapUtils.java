package ctrip.android.hotel.framework.map;

import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.map.CtripMapLatLng;
import ctrip.business.map.CtripBaiduMapUtil;
import ctrip.business.map.CtripLatLng;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

/** Conversions between the coordinate systems of the hotel maps. */
public class HotelMapUtils {
    /**
     * The point in GCJ02 ("GD", what the map draws in mainland China); an overseas point stays
     * WGS84 (GPS). Null for a point at 0,0 or one that does not parse.
     */
    public static CtripLatLng getGDLatLon(BasicCoordinate coordinate, boolean isOversea) {
        if (coordinate == null) {
            return null;
        }
        double lat = StringUtil.toDouble(coordinate.latitude);
        double lng = StringUtil.toDouble(coordinate.longitude);
        if (lat == 0d && lng == 0d) {
            return null;
        }
        if (isOversea) {
            return new CtripLatLng(lat, lng, CtripLatLng.CTLatLngType.GPS);
        }
        double[] gcj;
        if (coordinate.coordinateEType == BasicCoordinateTypeEnum.BD) {
            gcj = CtripBaiduMapUtil.bd09ToGcj02(lat, lng);
        } else if (coordinate.coordinateEType == BasicCoordinateTypeEnum.GG) {
            gcj = CtripBaiduMapUtil.wgs84ToGcj02(lat, lng);
        } else {
            gcj = new double[]{lat, lng};
        }
        return new CtripLatLng(gcj[0], gcj[1], CtripLatLng.CTLatLngType.COMMON);
    }

    public static CtripMapLatLng ctripLatLng2CtripMapLatLng(CtripLatLng latLng) {
        GeoType type = latLng.mCTLatLngType == CtripLatLng.CTLatLngType.GPS ? GeoType.WGS84
                : latLng.mCTLatLngType == CtripLatLng.CTLatLngType.BAIDU ? GeoType.BD09 : GeoType.GCJ02;
        return new CtripMapLatLng(type, latLng.latitude, latLng.longitude);
    }

    /** The point in BD09 for the mainland map; an overseas point is left as it is. */
    public static CtripMapLatLng convertToBD02LatLng(CtripMapLatLng latLng, boolean isOversea) {
        if (isOversea || latLng.getCoordinateType() == GeoType.BD09) {
            return latLng;
        }
        com.baidu.mapapi.model.LatLng bd = latLng.convertBD02LatLng();
        return new CtripMapLatLng(GeoType.BD09, bd.latitude, bd.longitude);
    }

    /** The point as a map point in GCJ02 ("GD"); null for a point at 0,0 or one that does not parse. */
    public static CtripMapLatLng getGDMapLatLon(BasicCoordinate coordinate) {
        CtripLatLng latLng = getGDLatLon(coordinate, false);
        return latLng == null ? null : ctripLatLng2CtripMapLatLng(latLng);
    }

    /** The geo type of a server coordinate system: GG is WGS84, GD GCJ02, BD BD09; any other is UNKNOWN. */
    public static GeoType geoTypeOf(BasicCoordinateTypeEnum type) {
        if (type == BasicCoordinateTypeEnum.GG) {
            return GeoType.WGS84;
        } else if (type == BasicCoordinateTypeEnum.GD) {
            return GeoType.GCJ02;
        } else if (type == BasicCoordinateTypeEnum.BD) {
            return GeoType.BD09;
        }
        return GeoType.UNKNOWN;
    }

    /** The point as a map point in its own system: BD as BD09, GG as WGS84, the rest as GCJ02. */
    public static CtripMapLatLng coordinate2CtripMapLatLng(BasicCoordinate coordinate) {
        GeoType type = geoTypeOf(coordinate.coordinateEType);
        if (type == GeoType.UNKNOWN) {
            type = GeoType.GCJ02;
        }
        return new CtripMapLatLng(type, StringUtil.toDouble(coordinate.latitude), StringUtil.toDouble(coordinate.longitude));
    }

    /** The same, with an overseas point kept in WGS84. */
    public static CtripMapLatLng getGDMapLatLon(BasicCoordinate coordinate, boolean isOversea) {
        CtripLatLng latLng = getGDLatLon(coordinate, isOversea);
        return latLng == null ? null : ctripLatLng2CtripMapLatLng(latLng);
    }
}
