// Stand-in for the app platform's image loader resize options (outside code, not served).
package ctrip.business.imageloader;

/** The size, in px, that a loaded image is decoded down to. */
public class ImageResizeOptions {
    public final int width;
    public final int height;

    public ImageResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
