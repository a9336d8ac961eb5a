// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization.l10n.number.currency;

import java.util.Currency;

/** How many fraction digits a currency is written with (JPY 0, CNY 2 …). */
public class CurrencyDigits {
    public static int getFractionDigits(String currencyCode) {
        try {
            return Math.max(0, Currency.getInstance(currencyCode).getDefaultFractionDigits());
        } catch (RuntimeException e) {
            return 2;
        }
    }
}
