package ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules;

/** The scene's tags on one line. */
public class SceneTagModule extends SceneTextModule {
    @Override
    protected CharSequence buildText() {
        return join(data.detailInfo.tags, " · ");
    }
}
