package ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules;

/** The facilities for children (child scenes only). */
public class SceneChildModule extends SceneTextModule {
    @Override
    protected CharSequence buildText() {
        return join(data.detailInfo.childFacilities, "\n");
    }
}
