package ctrip.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/** A main-looper handler that keeps a copy of each message it gets, for code that answers through a Handler. */
public class MessageRecorder extends Handler {
    public final List<Message> received = new ArrayList<>();

    public MessageRecorder() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        received.add(Message.obtain(msg));
    }

    /** Runs the main looper until count messages came (five seconds at most), then checks that exactly count did. */
    public void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && received.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, received.size());
    }
}
