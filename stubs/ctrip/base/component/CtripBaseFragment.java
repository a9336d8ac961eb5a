// Stand-in for the app platform's base fragment (outside code, not served).
package ctrip.base.component;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.business.ubt.CtripActionLogUtil;

public class CtripBaseFragment extends Fragment {
    /** Code of the page this fragment shows, for logs. */
    public String PageCode = "";
    /** The host activity while attached, when it is a platform activity. */
    protected CtripBaseActivity mCtripBaseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCtripBaseActivity = context instanceof CtripBaseActivity ? (CtripBaseActivity) context : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCtripBaseActivity = null;
    }

    public void logTrace(String key, Object data) {
        CtripActionLogUtil.logTrace(key, Collections.singletonMap("data", data));
    }
}
