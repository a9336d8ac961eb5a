// Stand-in for the app platform's image loader options (outside code, not served).
package ctrip.business.imageloader;

import android.graphics.drawable.Drawable;

public class DisplayImageOptions {
    public boolean cacheInMemory;
    public boolean cacheOnDisk;
    public int imageOnLoading;
    public int imageOnFail;
    public Drawable imageOnLoadingDrawable;
    public Drawable imageOnFailDrawable;

    public static class Builder {
        private final DisplayImageOptions options = new DisplayImageOptions();

        public Builder cacheInMemory(boolean value) {
            options.cacheInMemory = value;
            return this;
        }

        public Builder cacheOnDisk(boolean value) {
            options.cacheOnDisk = value;
            return this;
        }

        public Builder showImageOnLoading(int resId) {
            options.imageOnLoading = resId;
            return this;
        }

        public Builder showImageOnLoading(Drawable drawable) {
            options.imageOnLoadingDrawable = drawable;
            return this;
        }

        public Builder showImageOnFail(int resId) {
            options.imageOnFail = resId;
            return this;
        }

        public Builder showImageOnFail(Drawable drawable) {
            options.imageOnFailDrawable = drawable;
            return this;
        }

        public DisplayImageOptions build() {
            return options;
        }
    }
}
