// Stand-in for the app platform's base activity (outside code, not served).
package ctrip.android.basebusiness.activity;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class CtripBaseActivity extends FragmentActivity {
    /** Tokens of the service requests this page sent. */
    private final List<String> tokens = new ArrayList<>();

    /** The sub channel the page reports under; none by default. */
    public String getSubChannel() {
        return "";
    }

    /** Keeps the token of a service request this page sent. */
    public void addToken(String token) {
        if (token != null && !token.isEmpty()) {
            tokens.add(token);
        }
    }
}
