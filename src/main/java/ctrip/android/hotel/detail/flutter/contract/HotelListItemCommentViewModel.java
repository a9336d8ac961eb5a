/*
 * Holds a hotel list item's review summary as a bean: point, voter count and level as strings, a
 * label list, a flag, and favorite and browse counts as strings. The setters store values without
 * checking them, so the counts need not be numeric and any field can be set to null.
 */
package ctrip.android.hotel.detail.flutter.contract;

import java.util.ArrayList;

public class HotelListItemCommentViewModel {
    private String customerPoint = "";
    private String customerVoter = "";
    private String commentLevel = "";
    /**
     * Starts as an empty list. The getter returns this same list and the setter replaces the
     * reference, so changes made through either one reach the model.
     */
    private ArrayList<String> commentLabelList = new ArrayList<>();
    private Boolean inSimilarPeopleAB = false;
    private String favoriteCount = "";
    private String browseCount = "";

    public String getCustomerPoint() {
        return customerPoint;
    }

    public void setCustomerPoint(String value) {
        this.customerPoint = value;
    }

    public String getCustomerVoter() {
        return customerVoter;
    }

    public void setCustomerVoter(String value) {
        this.customerVoter = value;
    }

    public String getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(String value) {
        this.commentLevel = value;
    }

    public ArrayList<String> getCommentLabelList() {
        return commentLabelList;
    }

    public void setCommentLabelList(ArrayList<String> value) {
        this.commentLabelList = value;
    }

    public Boolean getInSimilarPeopleAB() {
        return inSimilarPeopleAB;
    }

    public void setInSimilarPeopleAB(Boolean value) {
        this.inSimilarPeopleAB = value;
    }

    public String getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(String value) {
        this.favoriteCount = value;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String value) {
        this.browseCount = value;
    }
}
