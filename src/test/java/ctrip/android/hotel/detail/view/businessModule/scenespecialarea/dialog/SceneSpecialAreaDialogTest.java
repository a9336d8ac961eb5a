/*
 * Checks that the scene special area dialog keeps its scene's title when its activity is
 * recreated. The test adds the dialog built by getDialog from a BottomModule to a bare
 * FragmentActivity under its class-name tag and reads its title. It then recreates the activity,
 * as a rotation does, and reads the title again from the fragment the manager restored under that
 * tag, which is a different instance from the one the test built.
 */
package ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ctrip.android.hotel.detail.view.businessModule.BottomModule;

/** The scene special area's dialog shows its scene's title, also once the screen is rotated and the dialog made anew. */
@RunWith(RobolectricTestRunner.class)
public class SceneSpecialAreaDialogTest {

    @Test
    public void theTitleStaysAfterARotation() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        BottomModule scene = new BottomModule();
        scene.detailInfo.mainTitle = "亲子乐园";
        String tag = SceneSpecialAreaDialog.class.getName();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SceneSpecialAreaDialog.getDialog(scene), tag).commitNow();
        assertEquals("亲子乐园", title(controller.get(), tag));

        // recreate() destroys the activity and builds a new one; the fragment manager restores the
        // dialog, so the title must survive that restore.
        controller.recreate();
        assertEquals("亲子乐园", title(controller.get(), tag));
    }

    /**
     * The dialog is found by tag on each call because the instance changes across recreation.
     */
    private static String title(FragmentActivity activity, String tag) {
        SceneSpecialAreaDialog dialog = (SceneSpecialAreaDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return ((TextView) dialog.getView().findViewById(2131624803)).getText().toString();
    }
}
