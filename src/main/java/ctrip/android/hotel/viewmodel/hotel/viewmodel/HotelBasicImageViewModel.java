/*
 * Converts server picture records into view models field by field. changeModel walks the list in
 * order, skips null entries and copies all fourteen fields into one new object per entry. A null
 * list gives an empty list rather than null.
 */
package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.contract.model.HotelBasicImage;

/** One picture of the hotel header and gallery: its urls, title, picture id, business type, category and comment tag (2 room, 3 and 5 store/ad). */
public class HotelBasicImageViewModel {
    /**
     * These defaults (0 or "") only hold for objects built outside changeModel.
     */
    public long pictureID = 0;
    public String smallUrl = "";
    public String largeUrl = "";
    public String imageTitle = "";
    public int businessType = 0;
    public String categoryName = "";
    public String categoryTitle = "";
    public String categoryIcon = "";
    public String categoryDesc = "";
    public String folderId = "";
    public String originSizeUrl = "";
    public int commentTagId = 0;
    public int commentTagName = 0;
    public int commentId = 0;

    /** The view models of the server pictures, in their order; null entries are skipped. */
    public static List<HotelBasicImageViewModel> changeModel(ArrayList<HotelBasicImage> images) {
        List<HotelBasicImageViewModel> models = new ArrayList<>();
        // An empty list is returned instead of null, so callers can loop over the result without a
        // null check.
        if (images == null) {
            return models;
        }
        for (HotelBasicImage image : images) {
            if (image == null) {
                continue;
            }
            HotelBasicImageViewModel model = new HotelBasicImageViewModel();
            // Strings are assigned as references, so a null string on the server record overwrites
            // the "" default with null.
            model.pictureID = image.pictureID;
            model.smallUrl = image.smallUrl;
            model.largeUrl = image.largeUrl;
            model.imageTitle = image.imageTitle;
            model.businessType = image.businessType;
            model.categoryName = image.categoryName;
            model.categoryTitle = image.categoryTitle;
            model.categoryIcon = image.categoryIcon;
            model.categoryDesc = image.categoryDesc;
            model.folderId = image.folderId;
            model.originSizeUrl = image.originSizeUrl;
            model.commentTagId = image.commentTagId;
            model.commentTagName = image.commentTagName;
            model.commentId = image.commentId;
            // Models keep input order minus the skipped nulls: [a, null, b] gives two models, with
            // b at index 1.
            models.add(model);
        }
        return models;
    }
}
