// Stand-in for the app platform's base activity (outside code, not served).
package ctrip.android.activity;

import androidx.fragment.app.FragmentActivity;

public class CtripBaseActivityV2 extends FragmentActivity {
}
