package ctrip.android.hotel.viewmodel;

/**
 * Colours of the "price 5" promotion tags: a member style (gold) or the normal style (red), chosen by the
 * first tag's memberShip. The chosen style is kept until a page resets it on destroy.
 */
public class HotelPromotionPrice5Style {
    private static HotelPromotionPrice5Style memberStyle;
    private static HotelPromotionPrice5Style normalStyle;

    public String rightTextColor = "";
    public String rightFrameColor = "";
    public String rightStartColor = "";
    public String rightEndColor = "";
    public String isRightTextBold = "0";
    public String tagTextColor = "";
    public String leftFrameColor = "";
    public String leftSolidColor = "";
    public String isNormalTagBold = "0";
    public String isMemberShipTagBold = "0";
    public String memberShipIcon = "";

    public static synchronized HotelPromotionPrice5Style handleStyle(String memberShip, boolean isMember, boolean isNewStyle) {
        boolean member = isMember && memberShip != null && memberShip.length() > 0;
        if (member) {
            if (memberStyle == null) {
                memberStyle = create("#8C5A1E", "#E8C79B", "#FDF0DC", "#F8E0BB", "#8C5A1E", "#E8C79B", "#FFF8ED", isNewStyle);
            }
            return memberStyle;
        }
        if (normalStyle == null) {
            normalStyle = create("#FFFFFF", "#FF6913", "#FF8A3D", "#FF6913", "#FF6913", "#FFB38A", "#FFF5EF", isNewStyle);
        }
        return normalStyle;
    }

    private static HotelPromotionPrice5Style create(String rightText, String rightFrame, String rightStart, String rightEnd,
                                                    String tagText, String leftFrame, String leftSolid, boolean isNewStyle) {
        HotelPromotionPrice5Style style = new HotelPromotionPrice5Style();
        style.rightTextColor = rightText;
        style.rightFrameColor = rightFrame;
        style.rightStartColor = rightStart;
        style.rightEndColor = rightEnd;
        style.tagTextColor = tagText;
        style.leftFrameColor = leftFrame;
        style.leftSolidColor = leftSolid;
        style.isRightTextBold = isNewStyle ? "1" : "0";
        return style;
    }

    /** The experiment version that the Flutter tag renderer reads: "B" for the new style. */
    public static String handleExpVersion(boolean isNewStyle) {
        return isNewStyle ? "B" : "A";
    }

    public static synchronized void resetStyle() {
        memberStyle = null;
        normalStyle = null;
    }
}
