// Stand-in for the map SDK's map start settings (outside code, not served).
package ctrip.android.map;

public class CMapProps {
    private CtripMapLatLng mapLatLng;
    private double initialZoomLevel = 15;
    private int maxZoomLevel = 20;
    private int minZoomLevel = 3;
    private String bizType = "";

    public void setMapLatLng(CtripMapLatLng latLng) { mapLatLng = latLng; }

    public CtripMapLatLng getMapLatLng() { return mapLatLng; }

    public void setInitalZoomLevel(double level) { initialZoomLevel = level; }

    public double getInitalZoomLevel() { return initialZoomLevel; }

    public void setMaxZoomLevel(int level) { maxZoomLevel = level; }

    public int getMaxZoomLevel() { return maxZoomLevel; }

    public void setMinZoomLevel(int level) { minZoomLevel = level; }

    public int getMinZoomLevel() { return minZoomLevel; }

    public void setBizType(String type) { bizType = type; }

    public String getBizType() { return bizType; }
}
