/*
 * Links a detail module to its FlutterBusinessModule host. getHost narrows the inherited
 * pageContext to that type, and isDetached treats a missing host, or a host with no activity, as
 * detached. getActivity2 reads the host activity only when not detached, and
 * getActivityFragmentManager builds on getActivity2. Each method first asks ASMUtils.getInterface
 * for a handler under this class key and its own index; when one exists, its accessFunc result is
 * returned instead of running the body.
 */
package ctrip.android.hotel.detail.flutter.base;

import androidx.fragment.app.FragmentManager;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;

/**
 * Base class for modules hosted by a {@link FlutterBusinessModule}.
 */
public abstract class BaseBusinessFragment extends HotelDetailModule {

    /**
     * Detached when there is no host or the host has no activity.
     */
    @Override
    public boolean isDetached() {
        if (ASMUtils.getInterface("c2ad4d94281dc8f7c81694edf971b410", 1) != null) {
            return (boolean) ASMUtils.getInterface("c2ad4d94281dc8f7c81694edf971b410", 1).accessFunc(1, new Object[0], this);
        }
        final FlutterBusinessModule host = getHost();
        // The host is checked first so getActivity is never called on null, and a pageContext of
        // any other type also counts as detached.
        return host == null || host.getActivity() == null;
    }

    @Override
    protected CtripBaseActivity getActivity2() {
        if (ASMUtils.getInterface("c2ad4d94281dc8f7c81694edf971b410", 2) != null) {
            return (CtripBaseActivity) ASMUtils.getInterface("c2ad4d94281dc8f7c81694edf971b410", 2).accessFunc(2, new Object[0], this);
        }
        // getHost() is dereferenced only after isDetached has found a host with an activity, so
        // the common path cannot hit a null host here.
        return isDetached() ? null : getHost().getActivity();
    }

    /**
     * Returns the page context when it is a {@link FlutterBusinessModule}, otherwise null.
     */
    public FlutterBusinessModule getHost() {
        if (ASMUtils.getInterface("c2ad4d94281dc8f7c81694edf971b410", 3) != null) {
            return (FlutterBusinessModule) ASMUtils.getInterface("c2ad4d94281dc8f7c81694edf971b410", 3).accessFunc(3, new Object[0], this);
        }
        // instanceof is false for null, so a null pageContext also yields null.
        if (pageContext instanceof FlutterBusinessModule) {
            return (FlutterBusinessModule) pageContext;
        }
        return null;
    }

    public FragmentManager getActivityFragmentManager() {
        if (ASMUtils.getInterface("c2ad4d94281dc8f7c81694edf971b410", 4) != null) {
            return (FragmentManager) ASMUtils.getInterface("c2ad4d94281dc8f7c81694edf971b410", 4).accessFunc(4, new Object[0], this);
        }
        final CtripBaseActivity activity = getActivity2();
        // A detached module gives a null manager rather than throwing, so callers must check the
        // result before use.
        return activity == null ? null : activity.getSupportFragmentManager();
    }
}
