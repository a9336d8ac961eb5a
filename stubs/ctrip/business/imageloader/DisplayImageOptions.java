// Stand-in for the app platform's image display options (outside code, not served).
package ctrip.business.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Options built through the nested Builder, whose constructor copies each builder field. The two
 * Drawable fields are non-final and are never set by the builder, so they stay null until they are
 * assigned directly. The builder defaults bitmapConfig to ARGB_8888 and replaces a null trace map
 * with an empty HashMap.
 */
public class DisplayImageOptions {
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final int imageOnLoading;
    public final int imageOnFail;
    public final int imageForEmptyUri;
    public final RoundParams roundParams;
    public final Bitmap.Config bitmapConfig;
    public Drawable imageOnLoadingDrawable;
    public Drawable imageOnFailDrawable;
    /** Trace data sent with each load (page code …). */
    public final java.util.Map<String, String> ubtMapData;
    public final int fadeDuration;
    public final ImageResizeOptions imageResizeOptions;
    public final android.widget.ImageView.ScaleType scaleType;

    private DisplayImageOptions(Builder b) {
        cacheInMemory = b.cacheInMemory;
        cacheOnDisk = b.cacheOnDisk;
        imageOnLoading = b.imageOnLoading;
        imageOnFail = b.imageOnFail;
        imageForEmptyUri = b.imageForEmptyUri;
        roundParams = b.roundParams;
        bitmapConfig = b.bitmapConfig;
        ubtMapData = b.ubtMapData;
        fadeDuration = b.fadeDuration;
        imageResizeOptions = b.imageResizeOptions;
        scaleType = b.scaleType;
    }

    public static class Builder {
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private int imageOnLoading;
        private int imageOnFail;
        private int imageForEmptyUri;
        private RoundParams roundParams;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        private java.util.Map<String, String> ubtMapData = new java.util.HashMap<>();
        private int fadeDuration;
        private ImageResizeOptions imageResizeOptions;

        public Builder setUbtMapData(java.util.Map<String, String> data) {
            ubtMapData = data == null ? new java.util.HashMap<>() : data;
            return this;
        }

        public Builder setFadeDuration(int millis) {
            fadeDuration = millis;
            return this;
        }

        public Builder setImageResizeOptions(ImageResizeOptions options) {
            imageResizeOptions = options;
            return this;
        }

        public Builder cacheInMemory(boolean v) {
            cacheInMemory = v;
            return this;
        }

        public Builder cacheOnDisk(boolean v) {
            cacheOnDisk = v;
            return this;
        }

        public Builder showImageOnLoading(int res) {
            imageOnLoading = res;
            return this;
        }

        public Builder showImageOnFail(int res) {
            imageOnFail = res;
            return this;
        }

        public Builder showImageForEmptyUri(int res) {
            imageForEmptyUri = res;
            return this;
        }

        public Builder setRoundParams(RoundParams params) {
            roundParams = params;
            return this;
        }

        public Builder setBitmapConfig(Bitmap.Config config) {
            bitmapConfig = config;
            return this;
        }

        private android.widget.ImageView.ScaleType scaleType;

        public Builder setScaleType(android.widget.ImageView.ScaleType type) {
            scaleType = type;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
