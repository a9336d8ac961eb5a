// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization.site;

import android.content.Context;

import java.util.Locale;

/** Country flags: this stand-in ships no flag pictures. */
public class CountryFlagHelper {
    private static final CountryFlagHelper INSTANCE = new CountryFlagHelper();

    public static CountryFlagHelper getInstance() {
        return INSTANCE;
    }

    /** The country of the context's locale. */
    public String getCountryCode(Context context) {
        Locale locale = context == null ? Locale.getDefault() : context.getResources().getConfiguration().getLocales().get(0);
        return locale.getCountry();
    }

    /** The drawable of this country's flag; 0 as no flag is shipped. */
    public int getFlagResId(String countryCode) {
        return 0;
    }
}
