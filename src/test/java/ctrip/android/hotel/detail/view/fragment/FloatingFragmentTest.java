/*
 * Checks the floating note fragment. The test puts a title and a text into the session, adds the
 * fragment on the back stack and runs the transaction, then reads both texts from the view.
 * Reading consumes the title, which the session then no longer holds. A click on one view of the
 * note pops it, leaving the activity with no fragments.
 */
package ctrip.android.hotel.detail.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.framework.session.Session;

/** The floating note: it shows the title and text the session hands it and closes off the back stack. */
@RunWith(RobolectricTestRunner.class)
public class FloatingFragmentTest {

    @Test
    public void showsTheSessionNoteAndClosesOffTheBackStack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Set before the fragment is added, as its view shows these once created.
        Session.getSessionInstance().putAttribute("floating_title", "Pets");
        Session.getSessionInstance().putAttribute("floating_content", "Small pets are welcome.");
        FloatingFragment note = new FloatingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, note).addToBackStack(null).commit();
        // commit() only schedules the transaction; running it now makes getView() return the built
        // view.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals("Pets", ((TextView) note.getView().findViewById(906560080)).getText().toString());
        assertEquals("Small pets are welcome.", ((TextView) note.getView().findViewById(906560816)).getText().toString());
        // The title is removed from the session once shown, so a later note does not show it
        // again.
        assertNull(Session.getSessionInstance().getAttribute("floating_title"));

        note.getView().findViewById(906559574).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // The click removes the note through the back stack entry it was added with, leaving no
        // fragment at all.
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
    }
}
