/*
 * A banner discount item held as private fields with plain getters and setters: a title, corner,
 * main and sub descriptions, and background and text colours. The fields start as empty strings.
 * Each setter stores its argument as given, so a getter returns null after null is set.
 */
package ctrip.android.hotel.detail.flutter.contract;

public class BannerDiscountItemViewModel {
    private String title = "";
    private String cornDesc = "";
    private String mainDesc = "";
    private String subDesc = "";
    private String backgroundColor = "";
    private String textColor = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getCornDesc() {
        return cornDesc;
    }

    public void setCornDesc(String value) {
        this.cornDesc = value;
    }

    public String getMainDesc() {
        return mainDesc;
    }

    public void setMainDesc(String value) {
        this.mainDesc = value;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public void setSubDesc(String value) {
        this.subDesc = value;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String value) {
        this.backgroundColor = value;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String value) {
        this.textColor = value;
    }
}
