// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization.shark;

/** Names of the attributes of a string lookup. */
public class SharkAttributesKey {
    public static final String AppID = "AppID";
    public static final String Locale = "Locale";
    public static final String Arguments = "Arguments";
    public static final String TraceSource = "TraceSource";
}
