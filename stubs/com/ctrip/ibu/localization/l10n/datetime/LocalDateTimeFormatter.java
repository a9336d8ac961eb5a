// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization.l10n.datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Writes a time stamp (seconds) in a named format ("ymd", "md", "hm" …) for a UTC offset. */
public class LocalDateTimeFormatter {
    public String format = "";
    public Boolean useShort = false;
    public long timestamp;
    public int timeZoneForSecondsFromUTC;

    public String build() {
        String pattern;
        switch (format == null ? "" : format) {
            case "ymd": pattern = "yyyy-MM-dd"; break;
            case "md": pattern = Boolean.TRUE.equals(useShort) ? "M-d" : "MM-dd"; break;
            case "hm": pattern = "HH:mm"; break;
            case "ymdhm": pattern = "yyyy-MM-dd HH:mm"; break;
            case "ym": pattern = "yyyy-MM"; break;
            default: pattern = "yyyy-MM-dd HH:mm:ss"; break;
        }
        SimpleDateFormat out = new SimpleDateFormat(pattern, Locale.US);
        TimeZone zone = TimeZone.getTimeZone("UTC");
        zone.setRawOffset(timeZoneForSecondsFromUTC * 1000);
        out.setTimeZone(zone);
        return out.format(new Date(timestamp * 1000L));
    }
}
