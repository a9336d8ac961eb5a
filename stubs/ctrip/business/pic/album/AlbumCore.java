// Stand-in for the app platform's photo album (outside code, not served). There is no album to
// browse here: the host gives the pictures that the user picks, either a test through pick(...)
// (for the next album that opens) or a folder named by the system property "album.dir" (its
// files in name order). The album hands back at most the config's maximum of them as selected,
// and cancels when it has none.
package ctrip.business.pic.album;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.business.pic.album.model.ImagePickerImageInfo;

public class AlbumCore {
    private static final List<String> NEXT_PICKS = new ArrayList<>();

    private final AlbumConfig config;

    private AlbumCore(AlbumConfig config) {
        this.config = config;
    }

    public static AlbumCore create(AlbumConfig config) {
        return new AlbumCore(config);
    }

    /** The user picks these pictures (file paths) in the next album that opens. */
    public static synchronized void pick(String... paths) {
        NEXT_PICKS.clear();
        NEXT_PICKS.addAll(Arrays.asList(paths));
    }

    public AlbumConfig getConfig() {
        return config;
    }

    public void start(Activity activity, AlbumCallback callback) {
        ArrayList<ImagePickerImageInfo> picked = new ArrayList<>();
        for (String path : takePictures()) {
            if (picked.size() >= config.getMaxCount()) {
                break;
            }
            ImagePickerImageInfo info = new ImagePickerImageInfo();
            info.originImagePath = path;
            info.imagePath = path;
            picked.add(info);
        }
        if (callback == null) {
            return;
        }
        if (picked.isEmpty()) {
            callback.imageSelectedCancel();
        } else {
            callback.imageSelected(picked);
        }
    }

    /** The pictures a test gave for this album, else the files of the folder that "album.dir" names. */
    private static synchronized List<String> takePictures() {
        List<String> paths = new ArrayList<>(NEXT_PICKS);
        NEXT_PICKS.clear();
        String dir = System.getProperty("album.dir");
        File[] files = paths.isEmpty() && dir != null ? new File(dir).listFiles(File::isFile) : null;
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }
}
