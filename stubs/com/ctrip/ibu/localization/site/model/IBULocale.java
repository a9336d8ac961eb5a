// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization.site.model;

/** A locale the app runs in, written like "zh_CN". */
public class IBULocale {
    private final String locale;

    public IBULocale(String locale) {
        this.locale = locale;
    }

    public String getLocale() {
        return locale;
    }

    /** "zh_CN" written as "zh-cn". */
    public String getLocaleHyphenLowercase() {
        return locale.replace('_', '-').toLowerCase(java.util.Locale.ROOT);
    }
}
