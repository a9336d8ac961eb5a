/*
 * Adds the recommendations title as a larger text block.
 */
package ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules;

/** The title of the recommendations part. */
public class SceneTitleModule extends SceneTextModule {
    @Override
    protected CharSequence buildText() {
        // No recommendations gives "", which bindView skips, so no title shows alone.
        return data.detailInfo.recommendations.isEmpty() ? "" : data.detailInfo.recommendTitle;
    }

    @Override
    protected float textSize() {
        return 16;
    }
}
