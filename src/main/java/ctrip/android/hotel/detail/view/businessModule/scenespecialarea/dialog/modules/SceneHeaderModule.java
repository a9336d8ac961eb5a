package ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules;

/** The scene's subtitle under the dialog title. */
public class SceneHeaderModule extends SceneTextModule {
    @Override
    protected CharSequence buildText() {
        return data.detailInfo.subTitle;
    }
}
