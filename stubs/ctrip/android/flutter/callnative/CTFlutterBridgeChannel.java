// Stand-in for the app platform's Flutter bridge channel (outside code, not served).
package ctrip.android.flutter.callnative;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;

/**
 * Holds the registered plugins by name and hands a call from Flutter ("plugin", "method") to the
 * plugin's method marked {@link CTFlutterPluginMethod}, with (Activity, FlutterEngine, JSONObject, Result).
 */
public class CTFlutterBridgeChannel {
    private static final CTFlutterBridgeChannel INSTANCE = new CTFlutterBridgeChannel();

    private final Map<String, CTBaseFlutterPlugin> plugins = new HashMap<>();

    public static CTFlutterBridgeChannel INSTANCE() {
        return INSTANCE;
    }

    public synchronized void registerPlugin(CTBaseFlutterPlugin plugin) {
        plugins.put(plugin.getPluginName(), plugin);
    }

    public synchronized CTBaseFlutterPlugin getPlugin(String pluginName) {
        return plugins.get(pluginName);
    }

    /** Calls pluginName.methodName; an unknown plugin or method answers notImplemented. */
    public void invoke(String pluginName, String methodName, Activity activity, FlutterEngine engine,
                       JSONObject arguments, MethodChannel.Result result) {
        CTBaseFlutterPlugin plugin = getPlugin(pluginName);
        Method method = plugin == null ? null : findMethod(plugin.getClass(), methodName);
        if (method == null) {
            result.notImplemented();
            return;
        }
        try {
            method.invoke(plugin, activity, engine, arguments, result);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            result.error("invoke_failed", String.valueOf(cause.getMessage()), cause.getClass().getName());
        } catch (IllegalAccessException e) {
            result.error("invoke_failed", e.getMessage(), null);
        }
    }

    private static Method findMethod(Class<?> type, String methodName) {
        for (Method m : type.getMethods()) {
            if (m.getName().equals(methodName) && m.isAnnotationPresent(CTFlutterPluginMethod.class)
                    && m.getParameterCount() == 4) {
                return m;
            }
        }
        return null;
    }
}
