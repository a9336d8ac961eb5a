package ctrip.android.hotel.viewmodel.hotel.viewmodel;

/** The header pictures of the detail page: the large picture loaded ahead while the page opens. */
public class ImageBundle {
    private String preLoadLargeImageUrl = "";

    public String getPreLoadLargeImageUrl() {
        return preLoadLargeImageUrl;
    }

    public void setPreLoadLargeImageUrl(String preLoadLargeImageUrl) {
        this.preLoadLargeImageUrl = preLoadLargeImageUrl == null ? "" : preLoadLargeImageUrl;
    }
}
