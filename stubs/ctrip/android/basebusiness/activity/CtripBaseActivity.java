// Stand-in for the app platform's base activity (outside code, not served).
package ctrip.android.basebusiness.activity;

import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;

public class CtripBaseActivity extends FragmentActivity {

    private final java.util.List<String> sessionTokens = new java.util.ArrayList<>();

    /** The id the page's cookies are tagged with; a page gives its own. */
    protected String getCookiePageID() {
        return "";
    }

    /** Notes the token of a session the page started. */
    public void addToken(String token) {
        if (token != null) {
            sessionTokens.add(token);
        }
    }

    /** Forgets the page's sessions other than keepToken (no sender runs behind the stand-in). */
    public void cancelOtherSession(String senderName, String keepToken) {
        sessionTokens.removeIf(token -> !token.equals(keepToken));
    }
    /** Tokens of the service requests this page sent. */
    private final List<String> tokens = new ArrayList<>();

    /** The sub channel the page reports under; none by default. */
    public String getSubChannel() {
        return "";
    }

    /**
     * The platform's pages go back as the back key goes down: the app's own pages send a back key down
     * alone to leave (the firefly popup's close, the pick-mode and simple title bars' back).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
