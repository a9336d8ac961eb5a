/*
 * Shows a pop-up that holds only a picture, loaded from the pop-up info's displayPicUrl; a tap on
 * the picture dismisses it.
 */
package ctrip.android.hotel.view.UI.inquire.popupwindows.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import ctrip.android.hotel.contract.model.PopUpInfo;
import ctrip.business.imageloader.CtripImageLoader;

/** Shows the new-user reward pop-up: its picture, closed by a tap. */
public class HotelInquireNewUserPopPresenter {
    private final Activity activity;
    private final PopUpInfo popUpInfo;
    private String sourceFrom = "";

    public HotelInquireNewUserPopPresenter(Activity activity, PopUpInfo popUpInfo) {
        this.activity = activity;
        this.popUpInfo = popUpInfo;
    }

    /** The page the pop-up is shown on ("hotel_list" …). */
    public void setSourceFrom(String sourceFrom) {
        // A null source is stored as an empty string, so getSourceFrom never returns null.
        this.sourceFrom = sourceFrom == null ? "" : sourceFrom;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void startShowNewUserPopView() {
        // Nothing is shown without pop-up info or while the activity is finishing, since the
        // dialog needs the activity's live window.
        if (activity == null || activity.isFinishing() || popUpInfo == null) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        ImageView picture = new ImageView(activity);
        picture.setAdjustViewBounds(true);
        // The picture is the dialog's whole content, so a tap on the image closes it.
        picture.setOnClickListener(v -> dialog.dismiss());
        CtripImageLoader.getInstance().displayImage(popUpInfo.displayPicUrl, picture);
        dialog.setContentView(picture);
        dialog.show();
    }
}
