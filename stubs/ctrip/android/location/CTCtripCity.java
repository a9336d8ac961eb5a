// Stand-in for the app platform's located city (outside code, not served).
package ctrip.android.location;

import java.io.Serializable;
import java.util.ArrayList;

public class CTCtripCity implements Serializable {

    public static class CityEntity implements Serializable {
        public String CityID = "";
        public String CityName = "";
    }

    public ArrayList<CityEntity> CityEntities = new ArrayList<>();
}
