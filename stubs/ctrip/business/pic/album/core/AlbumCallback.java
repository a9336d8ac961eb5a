// Stand-in for the app platform's album answer (outside code, not served).
package ctrip.business.pic.album.core;

import java.util.ArrayList;

import ctrip.business.pic.album.model.ImagePickerImageInfo;
import ctrip.business.pic.album.model.VideoInfo;

public interface AlbumCallback {
    void imageFilterSelected(ImagePickerImageInfo originImage, ImagePickerImageInfo filterImage);

    void imageSelected(ArrayList<ImagePickerImageInfo> picInfoList);

    void imageSelectedCancel();

    void videoSelected(VideoInfo videoInfo);

    void videoSelectedCancel();

    void videoSelectedRecord();
}
