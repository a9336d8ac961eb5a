// Stand-in for the app platform's gallery picture entry (outside code, not served).
package ctrip.base.ui.gallery;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String largeUrl = "";
    public String smallUrl = "";
    public String name = "";
    /** Number of pictures in the whole gallery. */
    public int groupCount;
    /** Position of this picture in the whole gallery. */
    public int itemIdInGroup;
}
