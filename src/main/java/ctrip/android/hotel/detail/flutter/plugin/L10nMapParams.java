/*
 * Serializable holder that maps keys to L10nParams. Its field is marked @Expose so Gson includes
 * it when exposure filtering is on. The getter and setter each defer to an ASMUtils handler when
 * one is registered.
 */
package ctrip.android.hotel.detail.flutter.plugin;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.miderel.patchdispatcher.ASMUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class L10nMapParams implements Serializable {
    @Expose
    @Nullable
    private Map<String, L10nParams> data = new HashMap<>();

    @Nullable
    public Map<String, L10nParams> getData() {
        if (ASMUtils.getInterface("9f47a5b9da9ab02b1a518f8285d69ad9", 1) != null) {
            return (Map<String, L10nParams>) ASMUtils.getInterface("9f47a5b9da9ab02b1a518f8285d69ad9", 1).accessFunc(1, new Object[0], this);
        }
        // Returns the stored map reference itself, so changes made by the caller affect this
        // object.
        return data;
    }

    public void setData(@Nullable Map<String, L10nParams> data) {
        if (ASMUtils.getInterface("9f47a5b9da9ab02b1a518f8285d69ad9", 2) != null) {
            ASMUtils.getInterface("9f47a5b9da9ab02b1a518f8285d69ad9", 2).accessFunc(2, new Object[]{data}, this);
            return;
        }
        this.data = data;
    }
}
