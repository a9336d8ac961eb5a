package ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules;

/** What the scene recommends, one line each. */
public class SceneRecommendModule extends SceneTextModule {
    @Override
    protected CharSequence buildText() {
        return join(data.detailInfo.recommendations, "\n");
    }
}
