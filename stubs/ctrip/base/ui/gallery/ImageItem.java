// Stand-in for the app platform's gallery picture entry (outside code, not served).
package ctrip.base.ui.gallery;

import java.io.Serializable;

import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;

public class ImageItem implements Serializable {
    public String largeUrl = "";
    public String smallUrl = "";
    public String name = "";
    public String description = "";
    public String category = "";
    public int groupId;
    public int itemIdInGroup;
    public int groupCount;
    /** Set for a video entry; a picture has none. */
    public transient CTVideoPlayerModel videoPlayerModel;
    public GalleryUserInformation userInformation;

    public boolean isVideo() {
        return videoPlayerModel != null;
    }
}
