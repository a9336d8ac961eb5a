// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization.l10n.number.factory;

public class NumberFormatFactory {
    public static NumberFormatBuilder currency() {
        return new NumberFormatBuilder();
    }

    public static NumberFormatBuilder measurement() {
        return new NumberFormatBuilder();
    }

    public static NumberFormatBuilder number() {
        return new NumberFormatBuilder();
    }

    public static DecimalFormatBuilder decimal() {
        return new DecimalFormatBuilder();
    }
}
