/*
 * Callbacks between the tip view and the presenter: a refresh trigger named onClick and a text
 * lookup.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.b.a;

public abstract class ViewCallbacks {
    public interface ClickListener {
        void onClick();

    }

    //描述文本回调
    public interface DescriptionSource {
        String getDescription();
    }

}
