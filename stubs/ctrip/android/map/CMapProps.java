// Stand-in for the map SDK's map start settings (outside code, not served).
package ctrip.android.map;

public class CMapProps {
    private CtripMapLatLng mapLatLng;
    private double initialZoomLevel = 15;
    private double maxZoomLevel = 20;
    private double minZoomLevel = 3;
    private String bizType = "";

    public void setMapLatLng(CtripMapLatLng latLng) { mapLatLng = latLng; }

    public CtripMapLatLng getMapLatLng() { return mapLatLng; }

    public void setInitalZoomLevel(double level) { initialZoomLevel = level; }

    public double getInitalZoomLevel() { return initialZoomLevel; }

    public void setMaxZoomLevel(double level) { maxZoomLevel = level; }

    public double getMaxZoomLevel() { return maxZoomLevel; }

    public void setMinZoomLevel(double level) { minZoomLevel = level; }

    public double getMinZoomLevel() { return minZoomLevel; }

    public void setBizType(String type) { bizType = type; }

    public String getBizType() { return bizType; }
}
