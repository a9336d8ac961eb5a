/*
 * Holds the options for formatting one timestamp: a format name, a short-form flag, the time value
 * and a UTC offset in seconds. All four fields use nullable boxed types, so a field Gson leaves
 * absent stays null rather than becoming zero. The getters for format, timestamp and offset
 * substitute defaults on null, while useShort is returned as is. Every accessor defers first to an
 * ASMUtils handler when one is registered.
 */
package ctrip.android.hotel.detail.flutter.plugin;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.miderel.patchdispatcher.ASMUtils;

import java.io.Serializable;

class L10nParams implements Serializable {
    @Expose
    @Nullable
    private String format;
    @Expose
    @Nullable
    private Boolean useShort;
    @Expose
    @Nullable
    private Long timestamp;
    @Expose
    @Nullable
    private Integer timeZoneForSecondsFromUTC;

    /**
     * A public no-argument constructor lets reflection-based deserializers create the object
     * before filling its fields.
     */
    public L10nParams() {
        super();
    }

    public String getFormat() {
        if (ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 1) != null) {
            return (String) ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 1).accessFunc(1, new Object[0], this);
        }
        // Only null falls back to "ymdhmse"; an empty string set by the caller is returned
        // unchanged.
        return format == null ? "ymdhmse" : format;
    }

    public void setFormat(String format) {
        if (ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 2) != null) {
            ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 2).accessFunc(2, new Object[]{format}, this);
            return;
        }
        // Passing null brings back the default that getFormat supplies.
        this.format = format;
    }

    @Nullable
    public Boolean getUseShort() {
        if (ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 3) != null) {
            return (Boolean) ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 3).accessFunc(3, new Object[0], this);
        }
        // Unlike the other getters, no default is applied here, so null reaches the caller and
        // must be handled there.
        return useShort;
    }

    public void setUseShort(@Nullable Boolean useShort) {
        if (ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 4) != null) {
            ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 4).accessFunc(4, new Object[]{useShort}, this);
            return;
        }
        this.useShort = useShort;
    }

    public long getTimestamp() {
        if (ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 5) != null) {
            return ((Long) ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 5).accessFunc(5, new Object[0], this)).longValue();
        }
        // With no timestamp set, System.currentTimeMillis is read on every call, so repeated calls
        // on the same object return different values.
        return timestamp == null ? System.currentTimeMillis() : timestamp;
    }

    public void setTimestamp(@Nullable Long timestamp) {
        if (ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 6) != null) {
            ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 6).accessFunc(6, new Object[]{timestamp}, this);
            return;
        }
        // Passing null restores the current-time fallback in getTimestamp.
        this.timestamp = timestamp;
    }

    public int getTimeZoneForSecondsFromUTC() {
        if (ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 7) != null) {
            return ((Integer) ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 7).accessFunc(7, new Object[0], this)).intValue();
        }
        // 默认东八区
        return timeZoneForSecondsFromUTC == null ? 28800 : timeZoneForSecondsFromUTC;
    }

    public void setTimeZoneForSecondsFromUTC(@Nullable Integer timeZoneForSecondsFromUTC) {
        if (ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 8) != null) {
            ASMUtils.getInterface("2ae4d4292ee85c4b1c27c104e86e0f00", 8).accessFunc(8, new Object[]{timeZoneForSecondsFromUTC}, this);
            return;
        }
        // Passing null restores the 28800-second default in the getter.
        this.timeZoneForSecondsFromUTC = timeZoneForSecondsFromUTC;
    }
}
