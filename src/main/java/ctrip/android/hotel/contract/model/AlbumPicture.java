package ctrip.android.hotel.contract.model;

public class AlbumPicture extends ctrip.business.CtripBusinessBean{
    public int pictureID = 0;
    public String pictureTitle = "";
    public String pictureDescription = "";
    public String nickName = "";
    public String createDate = "";
    /** The video's kind by name ("官方视频" official video, "相册速览" album preview); empty for a picture. */
    public String videoName = "";
    public String videoImageUrl = "";
    /** The video's address for a video; the jump address otherwise. */
    public String jumpUrl = "";
    public String otherUrl = "";
    public int source = 0;
    /** The business the picture comes from; a click on one with a non-zero value is traced. */
    public int businessType = 0;
    public java.util.ArrayList<String> videoCaptionEntityList = new java.util.ArrayList<>();
    public int videoCaptionRankIndex = 0;
    public String title = "";
    public String smallUrl = "";
    public String largeUrl = "";
    public String videoUrl = "";
    public boolean isOfficialVideo = false;
    public boolean isQuickView = false;
}
