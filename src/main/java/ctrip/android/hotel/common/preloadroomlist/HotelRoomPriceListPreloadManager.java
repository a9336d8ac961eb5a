package ctrip.android.hotel.common.preloadroomlist;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.business.cache.CacheConfig;

/**
 * Room-list answers loaded before the detail page opens: each request gets a key made of the
 * hotel, the stay and the room filters, so the page finds the answer of the same request.
 */
public class HotelRoomPriceListPreloadManager {

    private static final HotelRoomPriceListPreloadManager INSTANCE = new HotelRoomPriceListPreloadManager();
    /** At most this many preloaded requests are kept; the oldest goes first. */
    private static final int MAX_CACHED = 10;

    private final LinkedHashMap<String, CacheConfig> configs = new LinkedHashMap<String, CacheConfig>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, CacheConfig> eldest) {
            return size() > MAX_CACHED;
        }
    };
    private final List<String> tokens = new ArrayList<>();

    public static HotelRoomPriceListPreloadManager getInstance() {
        return INSTANCE;
    }

    /** The key of the request: hotel id, check-in, check-out, quantity, the filter ids and the firefly red packet. */
    public String createKeyOfRoomRequest(HotelRoomListRequest request) {
        if (request == null || request.querys == null) {
            return "";
        }
        StringBuilder key = new StringBuilder("room_list_")
                .append(request.querys.hotelID).append('_')
                .append(request.querys.checkInDate).append('_')
                .append(request.querys.checkOutDate).append('_')
                .append(request.querys.quantity);
        if (request.roomFilters != null) {
            for (HotelCommonFilterData filter : request.roomFilters) {
                if (filter != null) {
                    key.append('_').append(filter.filterID);
                    if (filter.value != null && !filter.value.isEmpty()) {
                        key.append(':').append(filter.value);
                    }
                }
            }
        }
        // a red packet taken from the firefly goes with the page's request: a preload without it is another answer
        if (request.business.fireflyRedPacketInfo.redPacketInfo.redPacketID != 0) {
            key.append("_firefly:").append(request.business.fireflyRedPacketInfo.redPacketInfo.redPacketID);
        }
        return key.toString();
    }

    /** The cache setting for the request's answer, or null for a request without a hotel. */
    public CacheConfig makeRequestConfig(HotelRoomListRequest request) {
        if (request == null || request.querys == null || request.querys.hotelID <= 0) {
            return null;
        }
        CacheConfig config = new CacheConfig();
        config.cacheKey = createKeyOfRoomRequest(request);
        return config;
    }

    public synchronized void cache(String key, CacheConfig config) {
        if (key != null && config != null) {
            configs.put(key, config);
        }
    }

    /** The cache setting kept for the key, or null. */
    public synchronized CacheConfig getCacheConfig(String key) {
        return configs.get(key);
    }

    /** Remembers the token of a sent preload request. */
    public synchronized void addToken(String token) {
        if (token != null && !token.isEmpty()) {
            tokens.add(token);
        }
    }

    public synchronized List<String> getTokens() {
        return new ArrayList<>(tokens);
    }
}
