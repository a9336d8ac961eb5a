/*
 * Holds one line of the price description: its title, amount text, style flag, short note with
 * that note's title, and a style type. Every string starts empty and the type starts as the
 * default style, so a line no one fills reads as blank rather than null.
 */
package ctrip.android.hotel.common.pricedescriptiondialog;

/**
 * One discount or refund line of the price description: its title, amount text and short notes.
 */
public class DiscountModel {
    /**
     * The setters store what they are given, null included, so these empty defaults hold only
     * until a setter is called.
     */
    private String title = "";
    private String description = "";
    private int styleFlag;
    private String shortDescTitel = "";
    private String shortDesc = "";
    private DiscountModelType type = DiscountModelType.discountModelTypeDefault;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public int getStyleFlag() { return styleFlag; }

    public void setStyleFlag(int styleFlag) { this.styleFlag = styleFlag; }

    public String getShortDescTitel() { return shortDescTitel; }

    public void setShortDescTitel(String shortDescTitel) { this.shortDescTitel = shortDescTitel; }

    public String getShortDesc() { return shortDesc; }

    public void setShortDesc(String shortDesc) { this.shortDesc = shortDesc; }

    public DiscountModelType getType() { return type; }

    public void setType(DiscountModelType type) { this.type = type; }
}
