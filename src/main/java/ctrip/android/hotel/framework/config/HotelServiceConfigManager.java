package ctrip.android.hotel.framework.config;

import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.business.BusinessRequestEntity;

/**
 * Applies the hotel service settings of the remote config to a request before it is sent:
 * services named (by service code, comma separated) in "hotel_service_no_cache" go out without
 * their response cache.
 */
public class HotelServiceConfigManager {
    static final String NO_CACHE_KEY = "hotel_service_no_cache";
    private static final HotelServiceConfigManager INSTANCE = new HotelServiceConfigManager();

    public static HotelServiceConfigManager getInstance() {
        return INSTANCE;
    }

    public void modifyRequest(BusinessRequestEntity entity) {
        if (entity == null || entity.getRequestBean() == null) {
            return;
        }
        String serviceCode = entity.getRequestBean().getRealServiceCode();
        String noCache = HotelDBUtils.getCompatRemarkSpecialOfferByID(NO_CACHE_KEY);
        if (serviceCode == null || serviceCode.isEmpty() || noCache.isEmpty()) {
            return;
        }
        for (String code : noCache.split(",")) {
            if (code.trim().equals(serviceCode)) {
                entity.setCacheConfig(null);
                return;
            }
        }
    }
}
