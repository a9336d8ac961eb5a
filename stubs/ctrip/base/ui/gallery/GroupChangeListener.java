// Stand-in for the app platform's gallery paging callbacks (outside code, not served).
package ctrip.base.ui.gallery;

public interface GroupChangeListener {
    void onScrollToNextGroup(int position, ImageItem imageItem, int groupIndex);

    void onCloseGallery(int position, ImageItem imageItem);
}
