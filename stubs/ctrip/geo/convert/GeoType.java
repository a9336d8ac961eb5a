// Stand-in for the map SDK's coordinate systems (outside code, not served).
package ctrip.geo.convert;

public enum GeoType { WGS84, GCJ02, BD09, UNKNOWN }
