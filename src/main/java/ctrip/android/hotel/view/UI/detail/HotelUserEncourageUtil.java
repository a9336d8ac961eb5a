package ctrip.android.hotel.view.UI.detail;

import org.json.JSONObject;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

/**
 * Texts that encourage the user while a page loads: chosen by page, loading state and
 * domestic/oversea, from the "HotelUserEncourage" remote config, where a city may have its own
 * text (key "page_load_country_city") before the general one (key "page_load_country").
 */
public class HotelUserEncourageUtil {
    static final String CONFIG_CATEGORY = "HotelUserEncourage";

    public enum HotelUserEncouragePage {
        List(1), Detail(2);

        private final int value;

        HotelUserEncouragePage(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum HotelUserEncourageLoad {
        Loading(1), Loaded(2);

        private final int value;

        HotelUserEncourageLoad(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum HotelUserEncourageCountry {
        Domestic(1), Oversea(2);

        private final int value;

        HotelUserEncourageCountry(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The configured text, or "" when none is configured. */
    public static String getLoadingText(int page, int load, int country, int cityId) {
        CtripMobileConfigManager.CtripMobileConfigModel model =
                CtripMobileConfigManager.getMobileConfigModelByCategory(CONFIG_CATEGORY);
        JSONObject json = model == null ? null : model.configJSON();
        if (json == null) {
            return "";
        }
        String key = page + "_" + load + "_" + country;
        String cityText = cityId > 0 ? json.optString(key + "_" + cityId, "") : "";
        return cityText.isEmpty() ? json.optString(key, "") : cityText;
    }
}
