// Stand-in for the app platform's gallery click answer (outside code, not served).
package ctrip.base.ui.gallery;

public class GalleryCallbackModel {
    public int currentIndex;

    public GalleryCallbackModel(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
