// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization.l10n.number;

import com.ctrip.ibu.localization.l10n.number.factory.NumberFormatConfig;

/** Writes a number under a format config. */
public class HotelImageHelper {
    public static CharSequence format(Number number, NumberFormatConfig config) {
        return config.format(number == null ? 0 : number);
    }
}
