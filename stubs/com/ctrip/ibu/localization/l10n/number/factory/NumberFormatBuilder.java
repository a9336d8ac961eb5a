// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization.l10n.number.factory;

import java.math.RoundingMode;

/** A number format built step by step. */
public class NumberFormatBuilder extends NumberFormatConfig {
    public NumberFormatBuilder forCurrency(String code) {
        currencyCode = code;
        return this;
    }

    public NumberFormatBuilder forMeasurement(String unit) {
        measurement = unit;
        return this;
    }

    public NumberFormatBuilder usesGroupingSeparator(boolean value) {
        setUsesGroupingSeparator(value);
        return this;
    }

    public NumberFormatBuilder roundingMode(RoundingMode value) {
        setRoundingMode(value);
        return this;
    }

    public NumberFormatBuilder minimumFractionDigits(int value) {
        setMinimumFractionDigits(value);
        return this;
    }

    public NumberFormatBuilder maximumFractionDigits(int value) {
        setMaximumFractionDigits(value);
        return this;
    }
}
