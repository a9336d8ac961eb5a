// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization.site;

import com.ctrip.ibu.localization.site.model.IBULocale;

import java.util.Locale;

/** The app's locale: the device's. */
public class LocaleHelper {
    private static final LocaleHelper INSTANCE = new LocaleHelper();

    public static LocaleHelper getInstance() {
        return INSTANCE;
    }

    public IBULocale getCurrentLocale() {
        Locale locale = Locale.getDefault();
        return new IBULocale(locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry());
    }
}
