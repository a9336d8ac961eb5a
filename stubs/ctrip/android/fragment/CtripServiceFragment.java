// Stand-in for the app platform's service fragment (outside code, not served).
package ctrip.android.fragment;

import androidx.fragment.app.Fragment;

public class CtripServiceFragment extends Fragment {
}
