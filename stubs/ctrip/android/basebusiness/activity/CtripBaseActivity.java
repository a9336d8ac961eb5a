// Stand-in for the app platform's base activity (outside code, not served).
package ctrip.android.basebusiness.activity;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class CtripBaseActivity extends FragmentActivity {
    /** Tokens of the service requests the page has sent, so they can be cancelled with it. */
    protected final ArrayList<String> tokenList = new ArrayList<>();

    public void addToken(String aToken) {
        if (aToken != null && !tokenList.contains(aToken)) {
            tokenList.add(aToken);
        }
    }
}
