// Stand-in for the map SDK's marker on a map (outside code, not served). It keeps its model, its bubble, its
// selected and shown state and the extra data the page puts on it.
package ctrip.android.map;

import android.os.Bundle;

public class CMapMarker {
    public CtripMapMarkerModel mParamsModel;
    private final CMapMarkerCallback<CMapMarker> callback;
    private CMapMarker bubble;
    private boolean showing = true;
    private boolean onTop;
    private Bundle extraInfo;

    public CMapMarker(CtripMapMarkerModel model, CMapMarkerCallback<CMapMarker> callback) {
        this.mParamsModel = model;
        this.callback = callback;
    }

    public CtripMapMarkerModel getParamsModel() {
        return mParamsModel;
    }

    public CtripMapLatLng getMarkerPosition() {
        return mParamsModel == null ? null : mParamsModel.mCoordinate;
    }

    public CMapMarker getBubble() {
        return bubble;
    }

    void setBubble(CMapMarker bubble) {
        this.bubble = bubble;
    }

    public CMapMarkerCallback<CMapMarker> getCallback() {
        return callback;
    }

    public void showBubble() {
        showBubble(false);
    }

    public void showBubble(boolean animate) {
        if (bubble != null) {
            bubble.showing = true;
        }
    }

    public void hideBubble() {
        if (bubble != null) {
            bubble.showing = false;
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void updateSelectedStatus(boolean selected) {
        if (mParamsModel != null) {
            mParamsModel.isSelected = selected;
        }
    }

    public void setToTop() {
        onTop = true;
    }

    public boolean isOnTop() {
        return onTop;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
