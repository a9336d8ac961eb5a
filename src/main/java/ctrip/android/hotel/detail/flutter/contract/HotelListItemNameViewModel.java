/*
 * Holds a list item's name line as a bean: the name, an English name, a super-star flag and four
 * tag groups. The strings start empty and the flag starts false, while all four tag groups start
 * null, so readers must check each one before use.
 */
package ctrip.android.hotel.detail.flutter.contract;

public class HotelListItemNameViewModel {
    private String name = "";
    private String englishName = "";
    private Boolean superStar = false;
    /**
     * The four tag fields are independent: setting one leaves the others untouched, and each
     * setter stores the passed object without copying it.
     */
    private HotelTagsEntity adTags;
    private HotelTagsEntity preTags;
    private HotelTagsEntity lastTags;
    private HotelTagsEntity urlIdTags;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String value) {
        this.englishName = value;
    }

    public Boolean getSuperStar() {
        return superStar;
    }

    public void setSuperStar(Boolean value) {
        this.superStar = value;
    }

    public HotelTagsEntity getAdTags() {
        return adTags;
    }

    public void setAdTags(HotelTagsEntity value) {
        this.adTags = value;
    }

    public HotelTagsEntity getPreTags() {
        return preTags;
    }

    public void setPreTags(HotelTagsEntity value) {
        this.preTags = value;
    }

    public HotelTagsEntity getLastTags() {
        return lastTags;
    }

    public void setLastTags(HotelTagsEntity value) {
        this.lastTags = value;
    }

    public HotelTagsEntity getUrlIdTags() {
        return urlIdTags;
    }

    public void setUrlIdTags(HotelTagsEntity value) {
        this.urlIdTags = value;
    }
}
