/*
 * Answers Flutter method-channel calls for localized strings, trace events, number, currency,
 * measurement and date-time formatting, the current locale and currency, and country-flag images.
 * Each channel method reads a JSON request and answers through callbackSuccess or callbackFail on
 * the given Result. Every method first asks ASMUtils for an IChangeDispatcher under a fixed id and
 * its own index; when one is returned, the call goes to it and the local body is skipped. The
 * formatting methods share private helpers that read the optional "options" object (grouping,
 * rounding, min and max fraction digits, currency code) and fall back to defaults or to the app's
 * current currency. Text lookups go to Shark, with extras for app id, locale, placeholder
 * arguments and a "Flutter" trace source.
 */
package ctrip.android.hotel.detail.flutter.plugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.l10n.datetime.LocalDateTimeFormatter;
import com.ctrip.ibu.localization.l10n.number.HotelImageHelper;
import com.ctrip.ibu.localization.l10n.number.currency.CurrencyDigits;
import com.ctrip.ibu.localization.l10n.number.factory.DecimalFormatBuilder;
import com.ctrip.ibu.localization.l10n.number.factory.NumberFormatBuilder;
import com.ctrip.ibu.localization.l10n.number.factory.NumberFormatConfig;
import com.ctrip.ibu.localization.l10n.number.factory.NumberFormatFactory;
import com.ctrip.ibu.localization.shark.SharkAttributesKey;
import com.ctrip.ibu.localization.site.CountryFlagHelper;
import com.ctrip.ibu.localization.site.CurrencyHelper;
import com.ctrip.ibu.localization.site.LocaleHelper;
import com.ctrip.ibu.localization.site.model.IBUCurrency;
import com.ctrip.ubt.mobile.util.StringUtil;
import com.google.gson.Gson;
import com.miderel.patchdispatcher.ASMUtils;
import com.miderel.patchdispatcher.IChangeDispatcher;

import ctrip.android.flutter.callnative.CTBaseFlutterPlugin;
import ctrip.android.flutter.callnative.CTFlutterPluginMethod;
import ctrip.android.flutter.utils.JSONUtils;
import ctrip.business.crn.IBUCRNI18nPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each annotated method takes the calling Activity, the engine, the JSON request and the Result to
 * answer. The helpers below keep no state of their own: they read only the request and shared
 * singletons such as CurrencyHelper and LocaleHelper.
 */
public class IBUFlutterL10nPlugin extends CTBaseFlutterPlugin {
    /**
     * getPluginName returns this name when no dispatcher is present.
     */
    private static final String MODULE_NAME = "IBUL10n";

    @Override
    public String getPluginName() {
        // Dispatcher lookup used in every method. A non-null result for this id and index forwards
        // the call with the same arguments, and its return value replaces the code below.
        IChangeDispatcher param = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 1);
        if (param != null) {
            return (String) ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 1).accessFunc(1, new Object[0], this);
        }
        return MODULE_NAME;
    }

    /**
     * Sends an analytics event to Shark's configured tracer. The event goes out only when key is
     * non-empty and info is present. Otherwise nothing is traced but success is still reported, so
     * the caller can't tell a skipped event from a sent one.
     */
    @CTFlutterPluginMethod
    public void trace(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 2);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 2).accessFunc(2, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            String key = JsonUtils2.getString(param, "key");
            JSONObject info = null;
            try {
                // info is optional. A present value that is not a JSON object makes getJSONObject
                // throw, and the call fails with the request echoed back.
                if (JsonUtils2.hasValue(param, "info")) {
                    info = param.getJSONObject("info");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callbackFail(result, "Error when parse info as JSONObject", "requestData is " + param.toString());
                return;
            }

            if (!TextUtils.isEmpty(key) && info != null) {
                try {
                    // JSONUtils.toMap turns info into the Map the tracer takes. Its errors are
                    // reported apart from parse errors, so the message shows which step failed.
                    Shark.getConfiguration().getTracer().trace(key, JSONUtils.toMap(info));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackFail(result, "Error when convert info to Map", "requestData is " + param.toString());
                    return;
                }
            }
            // The success payload is an empty string, since there is nothing to return.
            callbackSuccess(result, "");

        } catch (Exception exception) {
            callbackFail(result, "Error invoking trace", exception.toString());

        }

    }

    /**
     * Looks up one localized string by key. The extras map carries the optional appId, the locale,
     * placeholder arguments from holderValues and the Flutter trace source, and Shark.getString
     * resolves the key with all of them.
     */
    @CTFlutterPluginMethod
    public void getString(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 3);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 3).accessFunc(3, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            String key = JsonUtils2.getString(param, "key");
            // A missing or empty key fails before any extras are built.
            if (StringUtil.emptyOrNull(key)) {
                callbackFail(result, "key should not be null or empty", "requestData is " + param.toString());
                return;
            }
            Map<String, Object> extra = new HashMap<>();
            if (JsonUtils2.hasValue(param, "appId")) {
                String appId = JsonUtils2.getString(param, "appId");
                extra.put(SharkAttributesKey.AppID, appId);
            }
            // An empty locale string counts as absent, so "" and a missing field both fall back to
            // the current app locale.
            if (TextUtils.isEmpty(JsonUtils2.getString(param, "locale"))) {
                extra.put(SharkAttributesKey.Locale, LocaleHelper.getInstance().getCurrentLocale().getLocale());
            } else {
                extra.put(SharkAttributesKey.Locale, param.optString("locale"));
            }


            JSONArray values = null;
            try {
                // org.json getJSONArray throws when holderValues is absent or not an array. A
                // request must therefore carry holderValues, even as an empty array, or it fails
                // here.
                values = param.getJSONArray("holderValues");
            } catch (JSONException e) {
                e.printStackTrace();
                callbackFail(result, "Error when parsing holderValues", "requestData is " + param.toString());
                return;
            }
            // Arguments are added only for a non-empty array. [] leaves the key out, so Shark
            // receives no argument list.
            if (values != null && values.length() > 0) {
                try {
                    extra.put(SharkAttributesKey.Arguments, JSONUtils.toList(values));
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackFail(result, "Error when converting args to list", "requestData is " + param.toString());
                    return;
                }
            }
            extra.put(SharkAttributesKey.TraceSource, "Flutter");
            // The resolved text is sent back as Shark returns it.
            String resultStr = Shark.getString(key, extra);
            callbackSuccess(result, resultStr);
        } catch (Exception exception) {
            callbackFail(result, "Error invoking getString", exception.toString());

        }

    }

    /**
     * Batch form of getString. batchLocalizationStringWithKeys maps each key to its text. It
     * returns null when keys is missing, not an array or empty, and that null is passed to
     * callbackSuccess as is.
     */
    @CTFlutterPluginMethod
    public void getStrings(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 4);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 4).accessFunc(4, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            JSONObject resultData = batchLocalizationStringWithKeys(param);
            callbackSuccess(result, resultData);
        } catch (Exception exception) {
            callbackFail(result, "Error invoking getStrings", exception.toString());

        }

    }


    /**
     * Formats an amount with the currency builder for the top-level currencyCode, which defaults
     * to the current app currency. The fraction-digit helpers run in currency mode and read the
     * currency from options.currencyCode, or the current currency, not from the top-level field.
     */
    @CTFlutterPluginMethod
    public void getL10nCurrencyString(Activity activity, FlutterEngine engine, JSONObject param, final MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 5);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 5).accessFunc(5, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            // isNull is true for a missing key as well as for an explicit JSON null, so both are
            // rejected here. The measurement and number methods have no such check.
            if (param.isNull("number")) {
                callbackFail(result, "Number should not be null!", "requestData is " + param.toString());
                return;
            }
            // number is known to be non-null here. optDouble still yields NaN for a string that is
            // not numeric.
            double number = param.optDouble("number");
            String currencyCode = JsonUtils2.getString(param, "currencyCode");
            currencyCode = TextUtils.isEmpty(currencyCode) ? CurrencyHelper.getInstance().getCurrentCurrency().getName() : currencyCode;
            NumberFormatBuilder formatter = NumberFormatFactory.currency().forCurrency(currencyCode);
            // Each helper re-reads the options object on its own. The builder receives grouping,
            // rounding, minimum digits and maximum digits in that order.
            formatter.usesGroupingSeparator(getUsesGroupingSeparator(param)).roundingMode(getRoundingMode(param)).minimumFractionDigits(getMinimumFractionDigitsWithParam(param, true)).maximumFractionDigits(getMaximumFractionDigitsWithParam(param, true));
            callbackSuccess(result, HotelImageHelper.format(number, formatter).toString());
        } catch (Exception exception) {
            callbackFail(result, "Error invoking getL10nCurrencyString", exception.toString());
        }

    }


    /**
     * Formats a number for the unit named in measurementType using non-currency digit rules:
     * minimum 0 and maximum 2 unless options say otherwise. A missing or non-numeric number
     * becomes NaN through optDouble and does not fail here.
     */
    @CTFlutterPluginMethod
    public void getL10nMeasurementString(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 6);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 6).accessFunc(6, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            double number = param.optDouble("number");
            String measurement = JsonUtils2.getString(param, "measurementType");
            NumberFormatBuilder formatter = NumberFormatFactory.measurement().forMeasurement(measurement);
            formatter.usesGroupingSeparator(getUsesGroupingSeparator(param)).roundingMode(getRoundingMode(param)).minimumFractionDigits(getMinimumFractionDigitsWithParam(param, false)).maximumFractionDigits(getMaximumFractionDigitsWithParam(param, false));
            callbackSuccess(result, HotelImageHelper.format(number, formatter).toString());
        } catch (Exception exception) {
            callbackFail(result, "Error invoking getL10nMeasurementString", exception.toString());

        }

    }

    /**
     * Plain number formatting through NumberFormatFactory.number(), with the same option helpers
     * in non-currency mode.
     */
    @CTFlutterPluginMethod
    public void getL10nNumberString(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 7);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 7).accessFunc(7, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            double number = param.optDouble("number");
            param.optBoolean("isShortNumber");
            NumberFormatBuilder formatter = NumberFormatFactory.number();
            formatter.usesGroupingSeparator(getUsesGroupingSeparator(param)).roundingMode(getRoundingMode(param)).minimumFractionDigits(getMinimumFractionDigitsWithParam(param, false)).maximumFractionDigits(getMaximumFractionDigitsWithParam(param, false));
            callbackSuccess(result, HotelImageHelper.format(number, formatter).toString());
        } catch (Exception exception) {
            callbackFail(result, "Error invoking getL10nNumberString", exception.toString());

        }

    }

    /**
     * Reports the standard offset of the device's default zone in seconds. getRawOffset gives
     * milliseconds without daylight saving, so UTC+08:00 gives 28800000 / 1000 = 28800, and
     * UTC-05:30 gives -19800.
     */
    @CTFlutterPluginMethod
    public void getTimeZoneOffset(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 8);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 8).accessFunc(8, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            callbackSuccess(result, TimeZone.getDefault().getRawOffset() / 1000);

        } catch (Exception exception) {
            callbackFail(result, "Error invoking getTimeZoneOffset", exception.toString());
        }
    }

    /**
     * Answers with a JSONObject holding code, symbol and localizedKey for the current app
     * currency, built by the private no-argument overload below.
     */
    @CTFlutterPluginMethod
    public void getCurrentCurrency(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 9);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 9).accessFunc(9, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            callbackSuccess(result, getCurrentCurrency());
        } catch (Exception exception) {
            callbackFail(result, "Error invoking getCurrentCurrency", exception.toString());

        }
    }

    /**
     * Looks up the currency named by currencyCode among all known currencies. It passes that
     * currency as the first argument and the current currency, read before the change, as the
     * second argument to CurrencyHelper.changeCurrency.
     */
    @CTFlutterPluginMethod
    public void updateCurrency(Activity activity, FlutterEngine engine, JSONObject params, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 10);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 10).accessFunc(10, new Object[]{activity, engine, params, result}, this);
            return;
        }
        try {
            String currencyCode = JsonUtils2.getString(params, "currencyCode");
            IBUCurrency to = CurrencyHelper.getInstance().getCurrentCurrency();
            IBUCurrency from = CurrencyHelper.getInstance().getIBUCurrencyByName(CurrencyHelper.getInstance().getAllCurrency(), currencyCode);
            CurrencyHelper.getInstance().changeCurrency(from, to);
            callbackSuccess(result, "");
        } catch (Exception exception) {
            callbackFail(result, "Error invoking updateCurrency", exception.toString());

        }

    }

    /**
     * Returns the current locale string exactly as LocaleHelper reports it.
     */
    @CTFlutterPluginMethod
    public void getCurrentLocale(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 11);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 11).accessFunc(11, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            callbackSuccess(result, LocaleHelper.getInstance().getCurrentLocale().getLocale());
        } catch (Exception exception) {
            callbackFail(result, "Error invoking getCurrentLocale", exception.toString());

        }
    }

    /**
     * Same current locale, in the form getLocaleHyphenLowercase produces.
     */
    @CTFlutterPluginMethod
    public void getLocaleHyphenLowercase(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 12);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 12).accessFunc(12, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            callbackSuccess(result, LocaleHelper.getInstance().getCurrentLocale().getLocaleHyphenLowercase());
        } catch (Exception exception) {
            callbackFail(result, "Error invoking getLocaleHyphenLowercase", exception.toString());

        }
    }

    /**
     * Returns the flag image for countryCode as a PNG data URI string. When the code is empty, it
     * uses the code CountryFlagHelper derives from the Shark context.
     */
    @CTFlutterPluginMethod
    public void getCountryFlag(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 13);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 13).accessFunc(13, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            String code = JsonUtils2.getString(param, "countryCode");
            code = StringUtil.emptyOrNull(code) ? CountryFlagHelper.getInstance().getCountryCode(Shark.getContext()) : code;
            int resId = CountryFlagHelper.getInstance().getFlagResId(code);
            Bitmap bm = BitmapFactory.decodeResource(Shark.getContext().getResources(), resId);
            // decodeResource returns null when the resource can't be decoded. That case answers
            // with an empty string, not a failure.
            if (bm != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the encoder ignores the quality argument 100.
                bm.compress(Bitmap.CompressFormat.PNG, 100, baos);//bm is the bitmap object
                byte[] byteArrayImage = baos.toByteArray();

                // Base64.DEFAULT wraps its output with line breaks, so the data URI can contain
                // newlines. It is sent unchanged.
                String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                final String uri = "data:image/png;base64,";
                encodedImage = uri + encodedImage;
                callbackSuccess(result, encodedImage);
                return;
            }

            callbackSuccess(result, "");

        } catch (Exception exception) {
            callbackFail(result, "Error invoking getCountryFlag", exception.toString());
        }
    }

    /**
     * Formats one amount with a currency config. options is parsed with Gson into
     * FormattedCurrencyOptions and defaulted when absent, but the format settings are read from
     * the raw request by the option helpers.
     */
    @CTFlutterPluginMethod
    public void getFormattedCurrencyString(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 14);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 14).accessFunc(14, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            IBUCRNI18nPlugin.FormattedCurrencyParams formattedCurrencyParam = new IBUCRNI18nPlugin.FormattedCurrencyParams();

            if (JsonUtils2.hasValue(param, "number")) {
                // getDouble throws for a value that is not numeric. The outer catch reports that
                // as a format error.
                formattedCurrencyParam.number = param.getDouble("number");
            }

            if (JsonUtils2.hasValue(param, "options")) {
                formattedCurrencyParam.options = new Gson().fromJson(param.getJSONObject("options").toString(), IBUCRNI18nPlugin.FormattedCurrencyOptions.class);
            }

            if (formattedCurrencyParam.options == null) {
                formattedCurrencyParam.options = new IBUCRNI18nPlugin.FormattedCurrencyOptions();
            }

            // The currency code comes from options.currencyCode, or else the current app currency.
            // Digits use currency mode: with a 2-digit currency and maximumFractionDigits 4, the
            // maximum becomes 2.
            NumberFormatConfig numberFormat = NumberFormatFactory.currency()
                    .forCurrency(getCurrencyCodeIfCurrencyCodeParamNull(param))
                    .setUsesGroupingSeparator(getUsesGroupingSeparator(param))
                    .setRoundingMode(getRoundingMode(param))
                    .setMinimumFractionDigits(getMinimumFractionDigitsWithParam(param, true))
                    .setMaximumFractionDigits(getMaximumFractionDigitsWithParam(param, true));

            String format = HotelImageHelper.format(formattedCurrencyParam.number, numberFormat).toString();
            callbackSuccess(result, format);
        } catch (Exception exception) {
            callbackFail(result, "Format currency error", "error:" + exception.toString());
        }
    }


    /**
     * Formats every numeric entry of data with one currency config built once. It answers with a
     * map from the same keys to the formatted strings.
     */
    @CTFlutterPluginMethod
    public void getFormattedCurrencyStrings(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 15);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 15).accessFunc(15, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            IBUCRNI18nPlugin.FormattedCurrenciesParams formattedCurrencyParam = new IBUCRNI18nPlugin.FormattedCurrenciesParams();
            if (JsonUtils2.hasValue(param, "options")) {
                formattedCurrencyParam.options = new Gson().fromJson(param.getJSONObject("options").toString(),
                        IBUCRNI18nPlugin.FormattedCurrencyOptions.class);
            }

            if (formattedCurrencyParam.options == null) {
                formattedCurrencyParam.options = new IBUCRNI18nPlugin.FormattedCurrencyOptions();
            }

            NumberFormatConfig numberFormat = NumberFormatFactory.currency()
                    .forCurrency(getCurrencyCodeIfCurrencyCodeParamNull(param))
                    .setUsesGroupingSeparator(getUsesGroupingSeparator(param))
                    .setRoundingMode(getRoundingMode(param))
                    .setMinimumFractionDigits(getMinimumFractionDigitsWithParam(param, true))
                    .setMaximumFractionDigits(getMaximumFractionDigitsWithParam(param, true));

            // data starts as a fresh empty map, so a request without data answers with an empty
            // map.
            formattedCurrencyParam.data = new HashMap<>();
            if (JsonUtils2.hasValue(param, "data")) {
                Map<String, Object> tempMap = JSONUtils.toMap(param.getJSONObject("data"));
                for (String key : tempMap.keySet()) {
                    Object value = tempMap.get(key);
                    try {
                        // Each value is parsed through its string form. For data
                        // {"a":12.5,"b":"3","c":"x"}, a=12.5 and b=3.0 are kept and c is dropped,
                        // because the inner catch swallows the error for that entry only.
                        double num = Double.parseDouble(value.toString());
                        formattedCurrencyParam.data.put(key, num);
                    } catch (Exception e) {
                        // values that are not numbers are skipped
                    }
                }
            }

            Map<String, String> ret = new HashMap<>();
            // HashMap has no defined key order, so the answer's key order need not match the
            // request.
            for (String key : formattedCurrencyParam.data.keySet()) {
                Number items = formattedCurrencyParam.data.get(key);
                String formatItem = HotelImageHelper.format(items, numberFormat).toString();
                ret.put(key, formatItem);
            }
            callbackSuccess(result, ret);

        } catch (Exception exception) {
            callbackFail(result, "Format currencies error", "error:" + exception.toString());
        }

    }

    /**
     * Reads the whole request with Gson as L10nMapParams and formats each entry of its data map
     * through getTimeString. It answers with a map under the same keys.
     */
    @CTFlutterPluginMethod
    public void getLocalDateTimeStrings(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 16);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 16).accessFunc(16, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            L10nMapParams t = new Gson().fromJson(param.toString(), L10nMapParams.class);
            Map<String, String> ret = new HashMap<>();
            for (String p : t.getData().keySet()) {
                ret.put(p, getTimeString(t.getData().get(p)));
            }

            callbackSuccess(result, ret);
        } catch (Exception e) {
            callbackFail(result, "error when getLocalDateTimeStrings:", e.toString());
        }
    }

    /**
     * Single form: the whole request is read as one L10nParams and formatted by getTimeString.
     */
    @CTFlutterPluginMethod
    public void getLocalDateTimeString(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 17);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 17).accessFunc(17, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            L10nParams t = new Gson().fromJson(param.toString(), L10nParams.class);
            String ret = getTimeString(t);
            callbackSuccess(result, ret);
        } catch (Exception e) {
            callbackFail(result, "error when getLocalDateTimeString:", e.toString());
        }
    }

    /**
     * Formats one number with a decimal builder. A currencyCode in options switches the digit
     * helpers to currency mode, so the currency's digit count caps the maximum and supplies the
     * minimum when none is given. Without it, the defaults are minimum 0 and maximum 2.
     */
    @CTFlutterPluginMethod
    public void getFormattedNumberString(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 18);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 18).accessFunc(18, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            IBUCRNI18nPlugin.FormattedNumberParams formattedNumberParams = new IBUCRNI18nPlugin.FormattedNumberParams();
            if (JsonUtils2.hasValue(param, "number")) {
                formattedNumberParams.number = param.getDouble("number");
            }
            if (JsonUtils2.hasValue(param, "options")) {
                formattedNumberParams.options = new Gson().fromJson(param.getJSONObject("options").toString(),
                        IBUCRNI18nPlugin.FormattedNumberOptions.class);
            }
            if (formattedNumberParams.options == null) {
                formattedNumberParams.options = new IBUCRNI18nPlugin.FormattedNumberOptions();
            }
            String currencyCode = getCurrencyCodeWithParam(param);
            // isCurrency is true only when options carries a currencyCode. The code only sets
            // digit limits and is not passed to the decimal builder.
            boolean isCurrency = (currencyCode == null) ? false : true;
            DecimalFormatBuilder numberFormat = NumberFormatFactory.decimal();
            String formatString = HotelImageHelper.format(formattedNumberParams.number,
                    numberFormat.setUsesGroupingSeparator(getUsesGroupingSeparator(param))
                            .setRoundingMode(getRoundingMode(param))
                            .setMinimumFractionDigits(getMinimumFractionDigitsWithParam(param, isCurrency))
                            .setMaximumFractionDigits(getMaximumFractionDigitsWithParam(param, isCurrency)))
                    .toString();
            callbackSuccess(result, formatString);
        } catch (Exception e) {
            callbackFail(result, "Format number error", "error:" + e.toString());
        }
    }

    /**
     * Batch form of getFormattedNumberString. One decimal config is built once and applied to each
     * numeric entry of data, and non-numeric entries are skipped as in
     * getFormattedCurrencyStrings.
     */
    @CTFlutterPluginMethod
    public void getFormattedNumberStrings(Activity activity, FlutterEngine engine, JSONObject param, MethodChannel.Result result) {
        IChangeDispatcher param1 = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 19);
        if (param1 != null) {
            ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 19).accessFunc(19, new Object[]{activity, engine, param, result}, this);
            return;
        }
        try {
            IBUCRNI18nPlugin.FormattedNumbersParams formattedNumbersParams = new IBUCRNI18nPlugin.FormattedNumbersParams();
            if (JsonUtils2.hasValue(param, "options")) {
                formattedNumbersParams.options = new Gson().fromJson(param.getJSONObject("options").toString(),
                        IBUCRNI18nPlugin.FormattedNumberOptions.class);
            }
            if (formattedNumbersParams.options == null) {
                formattedNumbersParams.options = new IBUCRNI18nPlugin.FormattedNumberOptions();
            }
            String currencyCode = getCurrencyCodeWithParam(param);
            boolean isCurrency = (currencyCode == null) ? false : true;
            DecimalFormatBuilder numberFormat = NumberFormatFactory.decimal();
            numberFormat.setUsesGroupingSeparator(getUsesGroupingSeparator(param))
                    .setRoundingMode(getRoundingMode(param))
                    .setMinimumFractionDigits(getMinimumFractionDigitsWithParam(param, isCurrency))
                    .setMaximumFractionDigits(getMaximumFractionDigitsWithParam(param, isCurrency));

            if (JsonUtils2.hasValue(param, "data")) {
                Map<String, Object> tempMap = JSONUtils.toMap(param.getJSONObject("data"));
                for (String key : tempMap.keySet()) {
                    Object value = tempMap.get(key);
                    try {
                        double num = Double.parseDouble(value.toString());
                        formattedNumbersParams.data.put(key, num);
                    } catch (Exception e) {
                        // values that are not numbers are skipped
                    }
                }
            }

            Map<String, String> ret = new HashMap<>();
            for (String key : formattedNumbersParams.data.keySet()) {
                Number item = formattedNumbersParams.data.get(key);
                String formatItem = HotelImageHelper.format(item, numberFormat).toString();
                ret.put(key, formatItem);
            }
            callbackSuccess(result, ret);
        } catch (Exception e) {
            callbackFail(result, "Format numbers error", "error:" + e.toString());
        }
    }

    /**
     * Builds extras like getString does: appId, the locale with current-locale fallback, and the
     * Flutter trace source, with no arguments. It then asks Shark.getStrings for all keys in one
     * call and copies the returned map into a JSONObject.
     */
    private JSONObject batchLocalizationStringWithKeys(JSONObject arg) {
        IChangeDispatcher param = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 20);
        if (param != null) {
            return (JSONObject) ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 20).accessFunc(20, new Object[]{arg}, this);
        }
        JSONArray jsonArray = null;
        // A keys value that is not an array is only logged. jsonArray then stays null and the
        // method returns null, the same as for a missing or empty keys array.
        if (JsonUtils2.hasValue(arg, "keys")) {
            try {
                jsonArray = arg.getJSONArray("keys");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonArray == null || jsonArray.length() == 0)
            return null;
        Map<String, Object> extra = new HashMap<>();
        if (JsonUtils2.hasValue(arg, "appId")) {
            extra.put(SharkAttributesKey.AppID, arg.optString("appId"));
        }
        if (TextUtils.isEmpty(JsonUtils2.getString(arg, "locale"))) {
            extra.put(SharkAttributesKey.Locale, LocaleHelper.getInstance().getCurrentLocale().getLocale());
        } else {
            extra.put(SharkAttributesKey.Locale, arg.optString("locale"));
        }
        extra.put(SharkAttributesKey.TraceSource, "Flutter");
        JSONObject result = new JSONObject();
        try {
            Map<String, String> stringMap = Shark.getStrings(JSONUtils.toList(jsonArray), extra);
            for (String key : stringMap.keySet()) {
                result.put(key, stringMap.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each field is put in its own try, so one failing put doesn't keep the others out of the
     * object.
     */
    private JSONObject getCurrentCurrency() {
        IChangeDispatcher param = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 21);
        if (param != null) {
            return (JSONObject) ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 21).accessFunc(21, new Object[0], this);
        }
        IBUCurrency currency = CurrencyHelper.getInstance().getCurrentCurrency();
        JSONObject json = new JSONObject();
        try {
            json.put("code", currency.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("symbol", currency.getSymbol());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("localizedKey", currency.getSharkKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns options.currencyCode when it is present, and otherwise null. The number methods use
     * null to choose non-currency digit rules.
     */
    private String getCurrencyCodeWithParam(JSONObject params) {
        IChangeDispatcher param = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 22);
        if (param != null) {
            return (String) ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 22).accessFunc(22, new Object[]{params}, this);
        }
        String currencyCode = null;
        if (JsonUtils2.hasValue(params, "options")) {
            JSONObject option = null;
            try {
                option = params.getJSONObject("options");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (JsonUtils2.hasValue(option, "currencyCode")) {
                currencyCode = option.optString("currencyCode");
            }
        }
        return currencyCode;
    }

    /**
     * Resolves the currency that sets digit limits: options.currencyCode wins, and otherwise the
     * current app currency's name is used. The current currency is read on every call, even when
     * the option overrides it.
     */
    private String getCurrencyCodeIfCurrencyCodeParamNull(JSONObject params){
        IChangeDispatcher param = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 23);
        if (param != null) {
            return (String) ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 23).accessFunc(23, new Object[]{params}, this);
        }
        String currencyCode = CurrencyHelper.getInstance().getCurrentCurrency().getName();
        String optionCurrencyCode = getCurrencyCodeWithParam(params);
        if(optionCurrencyCode != null){
            currencyCode = optionCurrencyCode;
        }
        return currencyCode;
    }

    /**
     * The default is 0. In currency mode, the currency's fraction digits are returned when the
     * option is missing or negative, and a non-negative value is kept even above that count. With
     * a 2-digit currency: missing gives 2, -1 gives 2, 0 gives 0, and 3 gives 3. In non-currency
     * mode, the value read is returned as it is, negative included.
     */
    private int getMinimumFractionDigitsWithParam(JSONObject params, boolean isCurrencyFormat) {
        IChangeDispatcher param = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 24);
        if (param != null) {
            // The boolean goes to the dispatcher boxed as a Byte, 1 for true and 0 for false. The
            // maximum helper below does the same.
            return (Integer) ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 24).accessFunc(24, new Object[]{params, new Byte(isCurrencyFormat ? (byte) 1 : (byte) 0)}, this);
        }
        boolean isParamHasValue = false;
        int minimumFractionDigits = 0;
        if (JsonUtils2.hasValue(params, "options")) {
            JSONObject option = null;
            try {
                option = params.getJSONObject("options");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (JsonUtils2.hasValue(option, "minimumFractionDigits")) {
                minimumFractionDigits = option.optInt("minimumFractionDigits");
                isParamHasValue = true;
            }
        }
        if (isCurrencyFormat) {
            // The currency and its digit count are looked up again on each call. The maximum
            // helper repeats the same lookup.
            int digits = CurrencyDigits.getFractionDigits(getCurrencyCodeIfCurrencyCodeParamNull(params));
            if (!isParamHasValue || minimumFractionDigits < 0) {
                return digits;
            }
        }
        return minimumFractionDigits;
    }

    /**
     * The default is 2. In currency mode, any value above the currency's digit count or below zero
     * is replaced by that count. With a 2-digit currency: 4 gives 2, -1 gives 2, 1 gives 1, and
     * missing gives 2. A currency with 0 digits turns the default 2 into 0. In non-currency mode,
     * the option or 2 is returned unchanged.
     */
    private int getMaximumFractionDigitsWithParam(JSONObject param, boolean isCurrencyFormat) {
        IChangeDispatcher p = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 25);
        if (p != null) {
            return (Integer) ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 25).accessFunc(25, new Object[]{param, new Byte(isCurrencyFormat ? (byte) 1 : (byte) 0)}, this);
        }
        int maximumFractionDigits = 2;
        if (JsonUtils2.hasValue(param, "options")) {
            JSONObject option = null;
            try {
                option = param.getJSONObject("options");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (JsonUtils2.hasValue(option, "maximumFractionDigits")) {
                maximumFractionDigits = option.optInt("maximumFractionDigits");
            }
        }
        if (isCurrencyFormat) {
            int digits = CurrencyDigits.getFractionDigits(getCurrencyCodeIfCurrencyCodeParamNull(param));
            if (maximumFractionDigits > digits || maximumFractionDigits < 0) {
                return digits;
            }
        }
        return maximumFractionDigits;
    }

    /**
     * Grouping separators stay on unless options.usesGroupingSeparator is given. optBoolean
     * accepts booleans and the strings "true" and "false" in any case, and anything else gives
     * false.
     */
    private boolean getUsesGroupingSeparator(JSONObject param) {
        IChangeDispatcher p = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 26);
        if (p != null) {
            return (Boolean) ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 26).accessFunc(26, new Object[]{param}, this);
        }
        boolean usesGroupingSeparator = true;
        if (JsonUtils2.hasValue(param, "options")) {
            JSONObject option = null;
            try {
                option = param.getJSONObject("options");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (JsonUtils2.hasValue(option, "usesGroupingSeparator")) {
                usesGroupingSeparator = option.optBoolean("usesGroupingSeparator");
            }
        }
        return usesGroupingSeparator;
    }

    /**
     * Maps options.roundingMode names, compared ignoring case, to java.math.RoundingMode;
     * "numberformatterroundhalfup" gives HALF_UP. HALF_EVEN is kept when options or roundingMode
     * is absent, or when the name matches none of the seven names checked.
     */
    public RoundingMode getRoundingMode(JSONObject param) {
        IChangeDispatcher p = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 27);
        if (p != null) {
            return (RoundingMode) ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 27).accessFunc(27, new Object[]{param}, this);
        }
        RoundingMode roundingMode = RoundingMode.HALF_EVEN;
        if (JsonUtils2.hasValue(param, "options")) {
            JSONObject option = null;
            try {
                option = param.getJSONObject("options");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (JsonUtils2.hasValue(option, "roundingMode")) {
                String mode = option.optString("roundingMode");

                if (mode.equalsIgnoreCase("NumberFormatterRoundHalfEven")) {
                    roundingMode = RoundingMode.HALF_EVEN;
                } else if (mode.equalsIgnoreCase("NumberFormatterRoundFloor")) {
                    roundingMode = RoundingMode.FLOOR;
                } else if (mode.equalsIgnoreCase("NumberFormatterRoundCeiling")) {
                    roundingMode = RoundingMode.CEILING;
                } else if (mode.equalsIgnoreCase("NumberFormatterRoundDown")) {
                    roundingMode = RoundingMode.DOWN;
                } else if (mode.equalsIgnoreCase("NumberFormatterRoundUp")) {
                    roundingMode = RoundingMode.UP;
                } else if (mode.equalsIgnoreCase("NumberFormatterRoundHalfDown")) {
                    roundingMode = RoundingMode.HALF_DOWN;
                } else if (mode.equalsIgnoreCase("NumberFormatterRoundHalfUp")) {
                    roundingMode = RoundingMode.HALF_UP;
                }
            }
        }
        return roundingMode;
    }

    /**
     * Copies format, useShort, timestamp and timeZoneForSecondsFromUTC into a new
     * LocalDateTimeFormatter and returns its build() result. A null entry gives an empty string
     * instead of failing.
     */
    private String getTimeString(L10nParams param) {
        IChangeDispatcher p = ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 28);
        if (p != null) {
            return (String) ASMUtils.getInterface("9cb0d31d75835ad13db6191c7fe65f23", 28).accessFunc(28, new Object[]{param}, this);
        }
        if (param == null) {
            return "";
        }
        LocalDateTimeFormatter fmt = new LocalDateTimeFormatter();
        // Lowercasing with Locale.US keeps the pattern independent of the device locale; under a
        // Turkish locale, "I" would become a dotless "ı". A null format throws here, and the
        // calling method reports the failure.
        fmt.format = param.getFormat().toLowerCase(Locale.US);
        fmt.useShort = param.getUseShort();
        fmt.timestamp = param.getTimestamp();
        fmt.timeZoneForSecondsFromUTC = param.getTimeZoneForSecondsFromUTC();
        return fmt.build();
    }
}
