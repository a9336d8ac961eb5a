// Stand-in for the app platform's loaded-image size info (outside code, not served).
package ctrip.business.imageloader.view;

public class CtripImageInfo {
    private final int width;
    private final int height;

    public CtripImageInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
