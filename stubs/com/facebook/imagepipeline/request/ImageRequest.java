// Stand-in for Fresco's image request (image loader, not served).
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {
    private final Uri sourceUri;
    private final boolean autoRotateEnabled;
    private final BasePostprocessor postprocessor;
    private final ResizeOptions resizeOptions;
    private final boolean fromRN;

    ImageRequest(ImageRequestBuilder builder) {
        sourceUri = builder.sourceUri;
        autoRotateEnabled = builder.autoRotateEnabled;
        postprocessor = builder.postprocessor;
        resizeOptions = builder.resizeOptions;
        fromRN = builder.fromRN;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public boolean isAutoRotateEnabled() {
        return autoRotateEnabled;
    }

    public BasePostprocessor getPostprocessor() {
        return postprocessor;
    }

    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }

    public boolean isFromRN() {
        return fromRN;
    }
}
