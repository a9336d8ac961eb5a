// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization.site;

import com.ctrip.ibu.localization.site.model.IBUCurrency;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The currencies the app knows and the one prices are shown in (CNY until changed). */
public class CurrencyHelper {
    private static final CurrencyHelper INSTANCE = new CurrencyHelper();

    private final List<IBUCurrency> all = new ArrayList<>(Arrays.asList(
            new IBUCurrency("CNY", "¥"), new IBUCurrency("USD", "US$"), new IBUCurrency("HKD", "HK$"),
            new IBUCurrency("EUR", "€"), new IBUCurrency("JPY", "JP¥")));
    private IBUCurrency current = all.get(0);

    public static CurrencyHelper getInstance() {
        return INSTANCE;
    }

    public List<IBUCurrency> getAllCurrency() {
        return all;
    }

    public synchronized IBUCurrency getCurrentCurrency() {
        return current;
    }

    /** The currency of this code in the list, or null. */
    public IBUCurrency getIBUCurrencyByName(List<IBUCurrency> currencies, String name) {
        for (IBUCurrency currency : currencies) {
            if (currency.getName().equalsIgnoreCase(name)) {
                return currency;
            }
        }
        return null;
    }

    /** Switches the shown currency to the requested one; previous is the one shown so far. */
    public synchronized void changeCurrency(IBUCurrency requested, IBUCurrency previous) {
        if (requested != null) {
            current = requested;
        }
    }
}
