// Stand-in for the app platform's full-screen picture pager (outside code, not served). It keeps
// the pictures, the current page and the caption the page sets, and pages through them; nothing
// is drawn.
package ctrip.base.ui.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds its own copy of the option's pictures, and initData clamps the starting page into range (a
 * position past the end gives the last picture; an empty list or a null option gives 0).
 * returnRightData appends more pictures after them. scrollTo and the close and back calls report
 * to the listener set by setOnLoadMoreListener, only for a page inside the list. The playing flag
 * follows the pause, play, init and release calls, and the landscape flag keeps only the last
 * orientation given.
 */
public class GalleryView extends FrameLayout {
    public interface GalleryClickListener {
        void onCalleryClick();
    }

    public static class GalleryOption {
        public ArrayList<ImageItem> arrayList = new ArrayList<>();
        public int position;
        public View thumbView;
        public String buName = "";
        public int statusBarHeight;
        public boolean needHideTopDowloadBtn;
        public boolean needHideShareBtn;
        public boolean isShowLeftBackButton;
        public GalleryClickListener listener;
        public Gallery.OnDescriptionClickListener descriptionClickListener;
        public Gallery.onGalleryShareClickListener shareClickListener;
        public Gallery.OnGalleryUserInfoClickListener onGalleryUserInfoClickListener;
    }

    private final ArrayList<ImageItem> items = new ArrayList<>();
    private GalleryOption option;
    private GroupChangeListener groupChangeListener;
    private int current;
    private boolean landscape;
    private boolean playing;
    private String[] viewText = {"", "", "", ""};

    public GalleryView(Context context) {
        super(context);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(GroupChangeListener listener) {
        groupChangeListener = listener;
    }

    public void initData(GalleryOption option) {
        this.option = option;
        items.clear();
        if (option != null && option.arrayList != null) {
            items.addAll(option.arrayList);
        }
        current = option == null ? 0 : Math.max(0, Math.min(option.position, items.size() - 1));
        playing = true;
    }

    /** More pictures arrived (a further page): they are added after the ones shown. */
    public void returnRightData(List<? extends ImageItem> more) {
        if (more != null) {
            items.addAll(more);
        }
    }

    public List<ImageItem> getItems() {
        return items;
    }

    public int getCurrentPosition() {
        return current;
    }

    /** Pages to the picture, as a swipe does, and tells the paging listener. */
    public void scrollTo(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        current = position;
        if (groupChangeListener != null) {
            ImageItem item = items.get(position);
            groupChangeListener.onScrollToNextGroup(position, item, item.groupId);
        }
    }

    /** The caption: "index/count", title and description. */
    public void setViewText(int index, int count, String title, String description) {
        viewText = new String[]{String.valueOf(index + 1), String.valueOf(count), title, description};
    }

    public String[] getViewText() {
        return viewText;
    }

    public boolean isViewPagerVisiableNew() {
        return getVisibility() == VISIBLE && option != null;
    }

    /** Closes the gallery on the current picture and tells the paging listener. */
    public void closeCurrentViewAnimal() {
        if (groupChangeListener != null && current < items.size()) {
            groupChangeListener.onCloseGallery(current, items.get(current));
        }
    }

    public void finishPageView() {
        closeCurrentViewAnimal();
    }

    public void onBackPressd() {
        closeCurrentViewAnimal();
    }

    public void onOrientationChanged(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void switchToBackgroundPause() {
        playing = false;
    }

    public void switchToForegroundPlay() {
        playing = option != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        items.clear();
        option = null;
        playing = false;
    }
}
