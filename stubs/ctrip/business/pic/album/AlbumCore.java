// Stand-in for the app platform's photo album (outside code, not served). There is no album
// here: opening it ends at once as if the user cancelled.
package ctrip.business.pic.album;

import android.app.Activity;

import ctrip.business.pic.album.core.AlbumCallback;
import ctrip.business.pic.album.core.AlbumConfig;

public class AlbumCore {
    private final AlbumConfig config;

    private AlbumCore(AlbumConfig config) {
        this.config = config;
    }

    public static AlbumCore create(AlbumConfig config) {
        return new AlbumCore(config);
    }

    public AlbumConfig getConfig() {
        return config;
    }

    public void start(Activity activity, AlbumCallback callback) {
        if (callback != null) {
            callback.imageSelectedCancel();
        }
    }
}
