// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization.l10n.number.factory;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

/** How a number is written: grouping, rounding, fraction digits and an optional currency. */
public class NumberFormatConfig {
    protected boolean usesGroupingSeparator = true;
    protected RoundingMode roundingMode = RoundingMode.HALF_EVEN;
    protected int minimumFractionDigits = 0;
    protected int maximumFractionDigits = 2;
    protected String currencyCode;
    protected String measurement;

    public NumberFormatConfig setUsesGroupingSeparator(boolean value) {
        usesGroupingSeparator = value;
        return this;
    }

    public NumberFormatConfig setRoundingMode(RoundingMode value) {
        roundingMode = value;
        return this;
    }

    public NumberFormatConfig setMinimumFractionDigits(int value) {
        minimumFractionDigits = value;
        return this;
    }

    public NumberFormatConfig setMaximumFractionDigits(int value) {
        maximumFractionDigits = value;
        return this;
    }

    /** The number written under this config, e.g. "¥1,234.5" or "12.3 km". */
    public String format(Number number) {
        DecimalFormat format = new DecimalFormat("#,##0.###", DecimalFormatSymbols.getInstance(Locale.US));
        format.setGroupingUsed(usesGroupingSeparator);
        format.setRoundingMode(roundingMode);
        format.setMinimumFractionDigits(minimumFractionDigits);
        format.setMaximumFractionDigits(Math.max(minimumFractionDigits, maximumFractionDigits));
        String text = format.format(number);
        if (currencyCode != null && !currencyCode.isEmpty()) {
            String symbol;
            try {
                symbol = Currency.getInstance(currencyCode).getSymbol(Locale.CHINA);
            } catch (IllegalArgumentException e) {
                symbol = currencyCode + " ";
            }
            return symbol + text;
        }
        if (measurement != null && !measurement.isEmpty()) {
            return text + " " + measurement;
        }
        return text;
    }
}
