// Stand-in for the map SDK's marker description (outside code, not served).
package ctrip.android.map;

import java.io.Serializable;

public class CtripMapMarkerModel implements Serializable {
    public enum MarkerType { ICON, CARD }

    public enum MarkerIconType { DEFAULT, HOTEL, POI, FOOD, SCENIC, SHOPPING, TRAFFIC, CITY_CENTER, CURRENT_POS, MINSU_LOCATION }

    public enum MarkerIconStyle { DEFAULT }

    public enum MarkerCardType { DEFAULT }

    public enum MarkerActionType { ORANGE, BLUE }

    public MarkerType mType = MarkerType.ICON;
    public MarkerIconType mIconType = MarkerIconType.DEFAULT;
    public MarkerIconStyle mIconStyle = MarkerIconStyle.DEFAULT;
    public MarkerCardType mCardType = MarkerCardType.DEFAULT;
    public MarkerActionType mActionBtnBgColor;
    public CtripMapLatLng mCoordinate;
    public String mTitle;
    public String mSubTitle;
    public String mTag;
    public String mPrice;
    public String mExtraInfo;
    public String mActionBtnTitle;
    public boolean isSelected;
}
