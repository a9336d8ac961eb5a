// Stand-in for the app platform's location manager (outside code, not served).
package ctrip.android.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers a locating run with the device's last known position (GPS, then network), delivered
 * on the main thread; fails when location is not permitted or no position is known.
 */
public class CTLocationManager {
    private static CTLocationManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<CTLocationListener, Runnable> pending = new HashMap<>();

    private CTLocationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized CTLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new CTLocationManager(context);
        }
        return instance;
    }

    /** Starts locating; the listener hears once, within {@code timeoutMillis}. */
    public void startLocating(int timeoutMillis, boolean needCtripCity, final CTLocationListener listener, boolean forceUpdate) {
        if (listener == null) {
            return;
        }
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                synchronized (pending) {
                    pending.remove(listener);
                }
                deliver(listener);
            }
        };
        synchronized (pending) {
            pending.put(listener, delivery);
        }
        mainHandler.post(delivery);
    }

    /** Drops a run that has not answered yet; its listener hears nothing. */
    public void cancelLocating(CTLocationListener listener) {
        Runnable delivery;
        synchronized (pending) {
            delivery = pending.remove(listener);
        }
        if (delivery != null) {
            mainHandler.removeCallbacks(delivery);
        }
    }

    private void deliver(CTLocationListener listener) {
        boolean permitted = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!permitted) {
            listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeNoPermission);
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        if (manager != null) {
            try {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                location = null;
            }
        }
        if (location == null) {
            listener.onLocationFail(CTLocation.CTLocationFailType.CTLocationFailTypeNotEnabled);
        } else {
            listener.onCoordinateSuccess(new CTCoordinate2D(location.getLongitude(), location.getLatitude()));
        }
    }
}
