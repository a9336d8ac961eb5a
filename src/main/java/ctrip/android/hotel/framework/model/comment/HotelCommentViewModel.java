package ctrip.android.hotel.framework.model.comment;

import java.io.Serializable;
import java.util.ArrayList;

/** A guest comment with its pictures, as the comment pages hand it to the photo viewer. */
public class HotelCommentViewModel implements Serializable {
    public int commentId = 0;
    public String nickName = "";
    public String content = "";
    public ArrayList<Image> imageList = new ArrayList<>();

    /** One picture of a comment. */
    public static class Image implements Serializable {
        public int imageId = 0;
        public String smallUrl = "";
        public String largeUrl = "";
    }
}
