// Stand-in for the app platform's picked-video entry (outside code, not served).
package ctrip.business.pic.album.model;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    public String videoPath = "";
}
