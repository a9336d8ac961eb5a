package ctrip.android.hotel.detail.view.businessModule;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the scene special area (bottom entry of the detail page) shows in its dialog.
 */
public class BottomModule implements Serializable {
    public final SceneInfo detailInfo = new SceneInfo();

    /** The texts and pictures of the scene special area. */
    public static class SceneInfo implements Serializable {
        public String mainTitle = "";
        public String subTitle = "";
        public String recommendTitle = "";
        public String bigIconUrl = "";
        public String description = "";
        public ArrayList<String> facilities = new ArrayList<>();
        public ArrayList<String> childFacilities = new ArrayList<>();
        public ArrayList<String> tags = new ArrayList<>();
        public ArrayList<String> recommendations = new ArrayList<>();

        public String getSceneSpecialModelMainTitle() {
            return mainTitle;
        }

        public String getSceneSpecialModelBigIconUrl() {
            return bigIconUrl;
        }
    }
}
