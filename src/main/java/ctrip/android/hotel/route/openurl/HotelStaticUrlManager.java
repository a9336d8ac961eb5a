package ctrip.android.hotel.route.openurl;

import org.json.JSONObject;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

/**
 * Static resource URLs (images, share pages) by key, read from the "HotelStaticUrl" mobile
 * config; a key that the config does not name gives "".
 */
public class HotelStaticUrlManager {
    static final String CONFIG_CATEGORY = "HotelStaticUrl";
    private static final HotelStaticUrlManager INSTANCE = new HotelStaticUrlManager();

    private HotelStaticUrlManager() {
    }

    public static HotelStaticUrlManager getInstance() {
        return INSTANCE;
    }

    public String getUrl(String key) {
        if (key == null) {
            return "";
        }
        CtripMobileConfigManager.CtripMobileConfigModel model =
                CtripMobileConfigManager.getMobileConfigModelByCategory(CONFIG_CATEGORY);
        JSONObject json = model == null ? null : model.configJSON();
        return json == null ? "" : json.optString(key, "");
    }
}
