// Stand-in for the app platform's mobile config manager (outside code, not served).
package ctrip.android.service.mobileconfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

/** Holds the remote config content of each category; a category that was never delivered has none. */
public class CtripMobileConfigManager {
    private static final ConcurrentHashMap<String, String> CONFIGS = new ConcurrentHashMap<>();

    /** Stores the content delivered for {@code category} (what the platform's config sync does). */
    public static void putConfig(String category, String content) {
        if (category != null && content != null) {
            CONFIGS.put(category, content);
        }
    }

    public static CtripMobileConfigModel getMobileConfigModelByCategory(String category) {
        String content = category == null ? null : CONFIGS.get(category);
        if (content == null) {
            return null;
        }
        CtripMobileConfigModel model = new CtripMobileConfigModel();
        model.configCategory = category;
        model.configContent = content;
        return model;
    }

    public static class CtripMobileConfigModel {
        public String configCategory = "";
        public String configContent = "";

        /** The content parsed as a JSON object, or null when it is not one. */
        public JSONObject configJSON() {
            try {
                return new JSONObject(configContent);
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
