package ctrip.android.hotel.detail.view.base.holder.info;

/**
 * The page's entry transition into the basic-info header: the header tells its callback when the
 * transition has ended, so the page can take away its transition overlay.
 */
public class InfoTransitionHolder {

    public interface InfoTransitionCallback {
        void onTransitionEnd();
    }
}
