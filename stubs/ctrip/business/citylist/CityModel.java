// Stand-in for the app platform's city model (outside code, not served): only its country kind is used.
package ctrip.business.citylist;

import java.io.Serializable;

public class CityModel implements Serializable {
    /** Whether a city lies in the home country or abroad. */
    public enum CountryEnum {
        Domestic,
        Global
    }
}
