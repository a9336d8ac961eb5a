// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization.l10n.number.factory;

/** A plain decimal number format. */
public class DecimalFormatBuilder extends NumberFormatConfig {
}
