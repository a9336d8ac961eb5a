/*
 * Every field starts empty, false or zero, so before it is filled the object reads as an album
 * with no categories, pictures, videos or VR.
 */
package ctrip.android.hotel.contract;

import java.util.ArrayList;

import ctrip.android.hotel.contract.model.AlbumCategory;
import ctrip.business.CtripBusinessBean;

/** Server answer: the hotel's picture album, by category. */
public class HotelAlbumPictureResponse extends CtripBusinessBean {
    public ArrayList<AlbumCategory> albumCategoryList = new ArrayList<>();
    public boolean canUpload = false;
    public boolean hasPicture = false;
    public boolean hasVideo = false;
    public boolean hasVr = false;
    public int pictureCount = 0;
    public int pictureGroupArticleCount = 0;
    public int result = 0;
    public int showNum = 0;
    public String groupArticleTitle = "";
}
