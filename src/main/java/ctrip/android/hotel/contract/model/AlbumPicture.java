package ctrip.android.hotel.contract.model;

public class AlbumPicture extends ctrip.business.CtripBusinessBean{
    public int pictureId = 0;
    public String title = "";
    public String smallUrl = "";
    public String largeUrl = "";
    public String videoUrl = "";
    public boolean isOfficialVideo = false;
    public boolean isQuickView = false;
}
