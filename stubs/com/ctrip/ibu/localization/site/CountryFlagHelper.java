// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization.site;

import android.content.Context;

import java.util.Locale;

import ctrip.foundation.FoundationContextHolder;

/** Country flags: plain placeholder pictures (drawable flag_ + the lower-case country code) for the countries of the hotel data. */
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

    /** The drawable of this country's flag; 0 for a country without one. */
    public int getFlagResId(String countryCode) {
        Context context = FoundationContextHolder.getContext();
        if (context == null || countryCode == null) {
            return 0;
        }
        return context.getResources().getIdentifier("flag_" + countryCode.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
    }
}
