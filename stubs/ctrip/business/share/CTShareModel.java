// Stand-in for the app platform's share content (outside code, not served).
package ctrip.business.share;

public class CTShareModel {
    public String title;
    public String text;
    public String webpageUrl;
    public String imageUrl;

    /** The path of the mini program page that the share opens, when it is shared as one. */
    public String miniProgramPath = "";

    public void setMiniProgramPath(String path) {
        this.miniProgramPath = path == null ? "" : path;
    }

    public CTShareModel(String title, String text, String webpageUrl, String imageUrl) {
        this.title = title;
        this.text = text;
        this.webpageUrl = webpageUrl;
        this.imageUrl = imageUrl;
    }
}
