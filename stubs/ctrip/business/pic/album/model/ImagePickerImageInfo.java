// Stand-in for the app platform's picked-picture entry (outside code, not served).
package ctrip.business.pic.album.model;

import java.io.Serializable;

public class ImagePickerImageInfo implements Serializable {
    public String originImagePath = "";
    public String imagePath = "";
}
