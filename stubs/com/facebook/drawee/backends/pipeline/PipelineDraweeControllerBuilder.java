// Stand-in for Fresco's controller builder (image loader, not served): the built controller holds its request.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {
    private DraweeController oldController;
    private ImageRequest imageRequest;

    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        this.oldController = oldController;
        return this;
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    /**
     * Keeps the old controller only for the same request; Fresco reuses any pipeline controller,
     * giving it the new request.
     */
    public DraweeController build() {
        if (oldController instanceof PipelineDraweeController
                && ((PipelineDraweeController) oldController).imageRequest == imageRequest) {
            return oldController;
        }
        return new PipelineDraweeController(imageRequest);
    }

    public static class PipelineDraweeController implements DraweeController {
        public final ImageRequest imageRequest;

        PipelineDraweeController(ImageRequest imageRequest) {
            this.imageRequest = imageRequest;
        }
    }
}
