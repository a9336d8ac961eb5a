/*
 * Checks that a LimitedLineTextView placed in a shown activity lays out its rows with the prefix,
 * and that a second setData on the already laid-out view replaces its rows rather than adding to
 * them. The main looper is idled after each setData so posted layout work runs before the texts
 * are flattened.
 */
package ctrip.android.hotel.detail.view.customview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.ViewTexts;

/** The rows of a limited-line list on a shown screen. */
@RunWith(RobolectricTestRunner.class)
public class LimitedLineTextViewTest {

    @Test
    public void newContentOnALaidOutViewReplacesItsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LimitedLineTextView rows = new LimitedLineTextView(activity);
        FrameLayout screen = new FrameLayout(activity);
        screen.addView(rows);
        activity.setContentView(screen);
        rows.setTextPrefix("•");
        rows.setData(List.of("含早餐"), List.of("免费取消", "到店付"));
        // Lets the view's posted work run before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Worked: three lines in two groups give three prefixed rows, in the order the groups were
        // given.
        assertEquals("•|含早餐|•|免费取消|•|到店付|", ViewTexts.of(rows, "|"));

        rows.setData(List.of("无早餐"), List.of("不可取消"));
        shadowOf(Looper.getMainLooper()).idle();
        // Two rows now; rows left from the first setData would show up as extra entries.
        assertEquals("•|无早餐|•|不可取消|", ViewTexts.of(rows, "|"));
    }
}
