package ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules;

/** The scene's facilities, one line each. */
public class SceneFacilityModule extends SceneTextModule {
    @Override
    protected CharSequence buildText() {
        return join(data.detailInfo.facilities, "\n");
    }
}
