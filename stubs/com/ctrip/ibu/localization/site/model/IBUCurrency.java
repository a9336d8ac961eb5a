// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization.site.model;

/** A currency the app can show prices in. */
public class IBUCurrency {
    private final String name;
    private final String symbol;

    public IBUCurrency(String name, String symbol) {
        this.name = name;
        this.symbol = symbol;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    /** The key of the currency's translated name. */
    public String getSharkKey() {
        return "key.currency." + name.toLowerCase(java.util.Locale.ROOT);
    }
}
