package ctrip.android.hotel.view.common.view.viewholder;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one ready instance of each view holder type that a subclass registers in
 * {@link #mViewCacheTypeMap} (key: the type's name), built when {@link #init} runs.
 */
public class ViewCacheManagerBaseClass {
    protected final HashMap<String, Class<?>> mViewCacheTypeMap = new HashMap<>();
    protected final HashMap<String, Object> mViewCache = new HashMap<>();
    protected Context mContext;
    protected LayoutInflater mInflater;

    public void init(Context context, LayoutInflater inflater) {
        mContext = context;
        mInflater = inflater;
        for (Map.Entry<String, Class<?>> entry : mViewCacheTypeMap.entrySet()) {
            try {
                mViewCache.put(entry.getKey(), entry.getValue().getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // A type without a public no-argument constructor gets no cached instance.
            }
        }
    }
}
