// Stand-in for the IBU localization library (outside code, not served).
package com.ctrip.ibu.localization;

import android.content.Context;

import com.ctrip.ibu.localization.shark.SharkAttributesKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ctrip.foundation.FoundationContextHolder;

/**
 * Translated strings by key. This stand-in holds no translations: a key reads as itself, with its
 * %1$s … placeholders filled from the Arguments attribute.
 */
public class Shark {
    private static final Configuration CONFIGURATION = new Configuration();

    public static Context getContext() {
        return FoundationContextHolder.getContext();
    }

    public static Configuration getConfiguration() {
        return CONFIGURATION;
    }

    public static String getString(String key, Map<String, Object> attributes) {
        Object args = attributes == null ? null : attributes.get(SharkAttributesKey.Arguments);
        if (args instanceof List && !((List<?>) args).isEmpty()) {
            try {
                return String.format(Locale.ROOT, key, ((List<?>) args).toArray());
            } catch (RuntimeException e) {
                return key;
            }
        }
        return key;
    }

    public static Map<String, String> getStrings(List<?> keys, Map<String, Object> attributes) {
        Map<String, String> strings = new HashMap<>();
        for (Object key : keys) {
            strings.put(String.valueOf(key), getString(String.valueOf(key), attributes));
        }
        return strings;
    }

    public static class Configuration {
        private final Tracer tracer = new Tracer();

        public Tracer getTracer() {
            return tracer;
        }
    }

    /** Keeps the traces that pages send, in order. */
    public static class Tracer {
        private final List<String> traced = new ArrayList<>();

        public synchronized void trace(String key, Map<String, Object> data) {
            traced.add(key + " " + data);
        }
    }
}
