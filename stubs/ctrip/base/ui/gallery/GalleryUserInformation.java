// Stand-in for the app platform's gallery author line (outside code, not served).
package ctrip.base.ui.gallery;

import java.io.Serializable;

public class GalleryUserInformation implements Serializable {
    private String priseCount = "0";
    /** 1 liked, 2 not liked. */
    private int praise = 2;

    public String getPriseCount() {
        return priseCount;
    }

    public void setPriseCount(String priseCount) {
        this.priseCount = priseCount;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }
}
