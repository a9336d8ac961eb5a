/*
 * Queues three 3500 ms toasts on one slot of the ToastManager singleton and advances the main
 * looper to see when each show callback runs.
 */
package ctrip.android.hotel.view.common.widget.toasty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Toasts of one slot show one after another; unregistering drops the ones still waiting. */
@RunWith(RobolectricTestRunner.class)
public class ToastManagerTest {

    @Test
    public void slotQueuesToasts() {
        ToastManager manager = ToastManager.getInstance();
        final ToastManagerListModel slot = manager.getToastManagerListModel("test_slot");
        final List<String> shown = new ArrayList<>();
        for (final String name : new String[]{"a", "b", "c"}) {
            // Each show callback records the name and stamps the slot's start and completion times
            // itself, 3500 ms apart.
            manager.registerShowToast(slot, name, 3500, () -> {
                shown.add(name);
                slot.startTime = System.currentTimeMillis();
                slot.completeTime = slot.startTime + 3500;
            });
        }
        // Only the first toast shows at once; the others wait.
        assertEquals(1, shown.size());
        // 3600 ms passes a's 3500 ms, so b shows; c would need more than 7000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        assertEquals(2, shown.size());
        manager.unRegisterShowToast("test_slot");
        // 8000 ms is well past c's turn, yet c never shows after unregistering.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertEquals("[a, b]", shown.toString());
    }
}
