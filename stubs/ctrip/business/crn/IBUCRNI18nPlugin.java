// Stand-in for the app platform's React Native i18n plugin (outside code, not served): its
// parameter beans, which the Flutter L10n plugin reuses.
package ctrip.business.crn;

import java.util.HashMap;
import java.util.Map;

public class IBUCRNI18nPlugin {
    public static class FormattedNumberOptions {
        public Integer minimumFractionDigits;
        public Integer maximumFractionDigits;
        public Boolean usesGroupingSeparator;
        public String roundingMode;
    }

    public static class FormattedCurrencyOptions extends FormattedNumberOptions {
        public String currencyCode;
    }

    public static class FormattedNumberParams {
        public double number;
        public FormattedNumberOptions options;
    }

    public static class FormattedNumbersParams {
        public Map<String, Number> data = new HashMap<>();
        public FormattedNumberOptions options;
    }

    public static class FormattedCurrencyParams {
        public double number;
        public FormattedCurrencyOptions options;
    }

    public static class FormattedCurrenciesParams {
        public Map<String, Number> data;
        public FormattedCurrencyOptions options;
    }
}
