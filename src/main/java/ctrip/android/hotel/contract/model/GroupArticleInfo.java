/*
 * One article of a group: id, type, cover and detail pictures, title, likes, author, jump address,
 * size, room and dates; every string and list starts empty.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class GroupArticleInfo extends ctrip.business.CtripBusinessBean{
    public int id = 0;
    public int dataType = 0;
    public String dataTypeName = "";
    public int pictureType = 0;
    public String pictureUrl = "";
    /**
     * Detail pictures in list order; an empty list, not null, when there are none.
     */
    public ArrayList<GroupArticleDetailPictureInfo> detailPictureUrlList = new ArrayList<>();
    public String title = "";
    public int likeCount = 0;
    public String nickName = "";
    public String avatarUrl = "";
    public String authorLevel = "";
    public String authorTypeName = "";
    public String jumpUrl = "";
    public boolean hasLike = false;
    /**
     * Width and height stay 0 until set.
     */
    public int width = 0;
    public int height = 0;
    public String roomName = "";
    public String checkinDate = "";
    public String createDate = "";
    public String content = "";
}
