/*
 * Adds the scene's description to the dialog as one text block.
 */
package ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules;

/** The scene's description. */
public class SceneDescriptionModule extends SceneTextModule {
    @Override
    protected CharSequence buildText() {
        return data.detailInfo.description;
    }

    @Override
    protected float textSize() {
        // 12 sp, below the base's 14 sp.
        return 12;
    }
}
