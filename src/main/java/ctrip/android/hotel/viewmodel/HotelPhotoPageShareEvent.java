package ctrip.android.hotel.viewmodel;

import android.content.Context;

/**
 * Posted on the event bus when the photo viewer's share button is tapped, for the detail page
 * whose hash code it names.
 */
public class HotelPhotoPageShareEvent {
    private Context photoPageContext;
    private String eventTargetContextHashCode = "";

    public Context getPhotoPageContext() {
        return photoPageContext;
    }

    public void setPhotoPageContext(Context photoPageContext) {
        this.photoPageContext = photoPageContext;
    }

    public String getEventTargetContextHashCode() {
        return eventTargetContextHashCode;
    }

    public void setEventTargetContextHashCode(String eventTargetContextHashCode) {
        this.eventTargetContextHashCode = eventTargetContextHashCode;
    }
}
