// Stand-in for Fresco's image request builder (image loader, not served).
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {
    Uri sourceUri;
    boolean autoRotateEnabled = true;
    BasePostprocessor postprocessor;
    ResizeOptions resizeOptions;
    boolean fromRN;

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        ImageRequestBuilder builder = new ImageRequestBuilder();
        builder.sourceUri = uri;
        return builder;
    }

    public ImageRequestBuilder setAutoRotateEnabled(boolean enabled) {
        autoRotateEnabled = enabled;
        return this;
    }

    public ImageRequestBuilder setPostprocessor(BasePostprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
        return this;
    }

    public ImageRequestBuilder setFromRN(boolean fromRN) {
        this.fromRN = fromRN;
        return this;
    }

    /**
     * No check here; Fresco's build throws when no source Uri was set.
     */
    public ImageRequest build() {
        return new ImageRequest(this);
    }
}
