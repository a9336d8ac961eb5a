package ctrip.android.hotel.framework.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.framework.model.comment.HotelCommentViewModel;
import ctrip.base.ui.gallery.ImageItem;

/**
 * Turns the comment pages' comments into the photo viewer's pictures: one group of pictures per
 * comment, numbered on from the group the caller gives.
 */
public class HotelCommentUtils {

    /** A picture of a comment with its place: the comment's group and its index in it. */
    public static class CommentImageInfo {
        public final HotelCommentViewModel comment;
        public final HotelCommentViewModel.Image image;
        public final int groupId;
        public final int itemIdInGroup;
        public final int groupCount;

        CommentImageInfo(HotelCommentViewModel comment, HotelCommentViewModel.Image image, int groupId, int itemIdInGroup, int groupCount) {
            this.comment = comment;
            this.image = image;
            this.groupId = groupId;
            this.itemIdInGroup = itemIdInGroup;
            this.groupCount = groupCount;
        }
    }

    /**
     * Reads comments of the form {"commentId", "nickName", "content", "imageList": [{"imageId",
     * "smallUrl", "largeUrl"}]}. Entries that are not objects are skipped.
     */
    public static ArrayList<HotelCommentViewModel> parseHotelCommentImageViewModels(JSONArray array) throws JSONException {
        ArrayList<HotelCommentViewModel> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            HotelCommentViewModel comment = new HotelCommentViewModel();
            comment.commentId = o.optInt("commentId");
            comment.nickName = o.optString("nickName");
            comment.content = o.optString("content");
            JSONArray images = o.optJSONArray("imageList");
            for (int j = 0; images != null && j < images.length(); j++) {
                JSONObject io = images.optJSONObject(j);
                if (io == null) {
                    continue;
                }
                HotelCommentViewModel.Image image = new HotelCommentViewModel.Image();
                image.imageId = io.optInt("imageId");
                image.smallUrl = io.optString("smallUrl");
                image.largeUrl = io.optString("largeUrl");
                comment.imageList.add(image);
            }
            list.add(comment);
        }
        return list;
    }

    /** Every picture of the comments; a comment without pictures takes no group number. */
    public static ArrayList<CommentImageInfo> getAllCommentImageInfoList(List<HotelCommentViewModel> comments, int firstGroupId) {
        ArrayList<CommentImageInfo> infos = new ArrayList<>();
        if (comments == null) {
            return infos;
        }
        int groupId = firstGroupId;
        for (HotelCommentViewModel comment : comments) {
            if (comment == null || comment.imageList.isEmpty()) {
                continue;
            }
            int count = comment.imageList.size();
            for (int i = 0; i < count; i++) {
                infos.add(new CommentImageInfo(comment, comment.imageList.get(i), groupId, i, count));
            }
            groupId++;
        }
        return infos;
    }

    /** The position of the picture with this address, else of the one with this id, else 0. */
    public static int getImagePostionIndex(List<CommentImageInfo> infos, String clickUrl, int imageId) {
        if (infos == null) {
            return 0;
        }
        for (int i = 0; i < infos.size(); i++) {
            HotelCommentViewModel.Image image = infos.get(i).image;
            if (clickUrl != null && !clickUrl.isEmpty() && (clickUrl.equals(image.largeUrl) || clickUrl.equals(image.smallUrl))) {
                return i;
            }
        }
        for (int i = 0; i < infos.size(); i++) {
            if (imageId != 0 && infos.get(i).image.imageId == imageId) {
                return i;
            }
        }
        return 0;
    }

    /** The viewer's pictures: the author as title and the comment as description. */
    public static ArrayList<ImageItem> getPhotoViewImagelist(List<CommentImageInfo> infos) {
        ArrayList<ImageItem> items = new ArrayList<>();
        if (infos == null) {
            return items;
        }
        for (CommentImageInfo info : infos) {
            ImageItem item = new ImageItem();
            item.largeUrl = info.image.largeUrl;
            item.smallUrl = info.image.smallUrl;
            item.name = info.comment.nickName;
            item.description = info.comment.content;
            item.groupId = info.groupId;
            item.itemIdInGroup = info.itemIdInGroup;
            item.groupCount = info.groupCount;
            items.add(item);
        }
        return items;
    }
}
