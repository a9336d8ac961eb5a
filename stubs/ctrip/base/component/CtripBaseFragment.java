// Stand-in for the app platform's base fragment (outside code, not served).
package ctrip.base.component;

import androidx.fragment.app.Fragment;

public class CtripBaseFragment extends Fragment {
    /** The page's tracking code. */
    public String PageCode = "";
}
