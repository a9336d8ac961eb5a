/*
 * Turns a picture category from a hotel album into preview items and opens the photo viewer at the
 * clicked picture. preview walks either the category's sub-categories or its own picture list. It
 * filters each picture with verificationAlbumPicture, converts it with buildItem, and keeps the
 * source picture in a parallel list. getCurrentClickItemIndex then finds the clicked picture in
 * that list to pick the starting page. Non-video clicks are traced with a hotel id and overseas
 * flag from buildTraceParams. Every method first offers its call to an ASMUtils dispatcher and
 * runs its own body only when none is returned.
 */
package ctrip.android.hotel.detail.image.gallery.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.HotelGalleryPageRequest;
import ctrip.android.hotel.common.hoteldetail.UploadImagePageRequest;
import ctrip.android.hotel.contract.model.AlbumPicture;
import ctrip.android.hotel.contract.model.PictureCategory;
import ctrip.android.hotel.detail.image.gallery.HotelImageItem;
import ctrip.android.hotel.detail.image.gallery.HotelPhotoViewLauncher;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelVideoMuteUtils;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.UI.video.view.HotelVideoPlayerCustomView;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ImageCategoryBaseFragmentNew extends Fragment {

    /**
     * Static, so it is shared by every instance; buildTraceParams reads it only when the session
     * holds no detail request under its key.
     */
    protected static HotelGalleryPageRequest mPageRequest;

    /**
     * 转换图片预览Item并打开
     */
    public static void preview(Activity activity, View view, PictureCategory pictureCategory, AlbumPicture currentAlbumPicture, ArrayList<String> tabItemList, boolean isOverseas) {
        // When ASMUtils returns a dispatcher for this class key and method index 1, the arguments
        // go to it, with the boolean boxed as byte 1 or 0, and nothing below runs; each method
        // here repeats this guard with its own index.
        if (ASMUtils.getInterface("cf1a7748eea875bcacd7606859be7e6e", 1) != null) {
            ASMUtils.getInterface("cf1a7748eea875bcacd7606859be7e6e", 1).accessFunc(1, new Object[]{activity, view, pictureCategory, currentAlbumPicture, tabItemList, new Byte(isOverseas ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        // The two lists grow in step, so index i of mPreviewList is the item built from index i of
        // tempAlbumList; getCurrentClickItemIndex depends on this. pictureCategory, every picture
        // list walked below and currentAlbumPicture must be non-null.
        ArrayList<AlbumPicture> tempAlbumList = new ArrayList<>();
        ArrayList<HotelImageItem> mPreviewList = new ArrayList<>();
        // The sub-category path is taken when sub-categories exist and either the category is not
        // named "全部" or its first sub-category is named "精选". For example, a "全部" category whose
        // first sub-category is "精选" still goes through its sub-categories, while a category with
        // no sub-categories always shows its own list.
        if ((!CollectionUtils.isListEmpty(pictureCategory.subPictureCategoryList) && !"全部".equals(pictureCategory.categoryName)) || (!CollectionUtils.isListEmpty(pictureCategory.subPictureCategoryList) && "精选".equals(pictureCategory.subPictureCategoryList.get(0).categoryName))) {
            for (PictureCategory subPicCategory : pictureCategory.subPictureCategoryList) {
                if (subPicCategory == null) {
                    continue;
                }
                // Both flags come from a full scan before any item is built, so they hold for
                // every picture of this sub-category.
                boolean hasVideo = false;
                boolean hasPreview = false;
                for (AlbumPicture picture : subPicCategory.albumPictureList) {
                    if ("官方视频".equals(picture.videoName)) {
                        hasVideo = true;
                    }
                    if ("相册速览".equals(picture.videoName)) {
                        hasPreview = true;
                    }
                }
                // index counts only pictures that are kept and restarts for each sub-category, so
                // itemIdInGroup is a position within its own group.
                int index = 0;
                for (AlbumPicture albumPicture : subPicCategory.albumPictureList) {
                    if (!verificationAlbumPicture(albumPicture)) {
                        continue;
                    }
                    HotelImageItem hotelImageItem = buildItem(activity, albumPicture, currentAlbumPicture, isOverseas);
                    // A "相册速览" entry is dropped only when its sub-category also has a "官方视频"
                    // entry. In that case every kept picture gets groupCount 1; otherwise
                    // groupCount is the full list size, which also counts entries that
                    // verificationAlbumPicture rejected.
                    if (hasVideo) {
                        if ("相册速览".equals(albumPicture.videoName)) {
                            hasPreview = true;
                            continue;
                        }
                        if (hasVideo && hasPreview) {
                            hotelImageItem.groupCount = 1;
                        } else {
                            hotelImageItem.groupCount = subPicCategory.albumPictureList.size();
                        }
                    } else {
                        hotelImageItem.groupCount = subPicCategory.albumPictureList.size();
                    }
                    hotelImageItem.itemIdInGroup = index++;
                    mPreviewList.add(hotelImageItem);
                    tempAlbumList.add(albumPicture);
                }
            }
        } else {
            // Unlike the sub-category path, only the video flag is found up front; hasPreview
            // becomes true only when the loop reaches the "相册速览" entry.
            boolean hasVideo = false;
            for (AlbumPicture picture : pictureCategory.albumPictureList) {
                if ("官方视频".equals(picture.videoName)) {
                    hasVideo = true;
                }
            }
            int index = 0;
            boolean hasPreview = false;
            for (AlbumPicture albumPicture : pictureCategory.albumPictureList) {
                if (!verificationAlbumPicture(albumPicture)) {
                    continue;
                }
                if (hasVideo) {
                    if ("相册速览".equals(albumPicture.videoName)) {
                        hasPreview = true;
                        continue;
                    }
                }
                HotelImageItem hotelImageItem = buildItem(activity, albumPicture, currentAlbumPicture, isOverseas);
                // Because hasPreview is set during the loop, the count depends on order. With four
                // pictures, the first "官方视频" and the third "相册速览", the first two items get 4, the
                // third is skipped and the fourth gets 3.
                if (hasVideo) {
                    if (hasVideo && hasPreview) {
                        hotelImageItem.groupCount = pictureCategory.albumPictureList.size() - 1; // 相册速览 数量不统计
                    } else {
                        hotelImageItem.groupCount = pictureCategory.albumPictureList.size();
                    }
                } else {
                    hotelImageItem.groupCount = pictureCategory.albumPictureList.size();
                }
                hotelImageItem.itemIdInGroup = index++;
                mPreviewList.add(hotelImageItem);
                tempAlbumList.add(albumPicture);
            }
        }
        // Nothing passed the filters, so no viewer opens and no click is traced.
        if (CollectionUtils.isListEmpty(tempAlbumList)) {
            return;
        }

        int currentClickItemIndex = getCurrentClickItemIndex(tempAlbumList, currentAlbumPicture);
        // Only clicks on pictures that buildItem does not turn into videos, meaning businessType
        // other than 0, are traced.
        if (currentAlbumPicture.businessType != 0) {
            HotelLogUtil.traceHotelAlbumPictureClick(currentAlbumPicture, pictureCategory, buildTraceParams(isOverseas));
        }

        HotelPhotoViewLauncher.launchPhotoViewWithCaptions(activity, "HotelAlbumImageList", mPreviewList, currentClickItemIndex, false, "", tabItemList);
    }

    /**
     * Returns true for a non-null picture whose businessType is neither 5 nor 3.
     * getCurrentClickItemIndex skips the same two types, so its count matches the built list.
     */
    public static boolean verificationAlbumPicture(AlbumPicture albumPicture) {
        if (ASMUtils.getInterface("cf1a7748eea875bcacd7606859be7e6e", 2) != null) {
            return (boolean) ASMUtils.getInterface("cf1a7748eea875bcacd7606859be7e6e", 2).accessFunc(2, new Object[]{albumPicture}, null);
        }
        if (albumPicture == null) return false;
        return albumPicture.businessType != 5 && albumPicture.businessType != 3;
    }

    /**
     * businessType 0 yields a video item that carries only a player model; any other type yields
     * an image item with urls, title, caption and source. currentAlbumPicture must be non-null,
     * because its videoName is read for videos.
     */
    public static HotelImageItem buildItem(Activity activity, AlbumPicture albumPicture, AlbumPicture currentAlbumPicture, boolean isOverseas) {
        if (ASMUtils.getInterface("cf1a7748eea875bcacd7606859be7e6e", 3) != null) {
            return (HotelImageItem) ASMUtils.getInterface("cf1a7748eea875bcacd7606859be7e6e", 3).accessFunc(3, new Object[]{activity, albumPicture, currentAlbumPicture, new Byte(isOverseas ? (byte) 1 : (byte) 0)}, null);
        }
        HotelImageItem imageItem = new HotelImageItem();
        if (albumPicture.businessType == 0) {
            HotelVideoPlayerCustomView hotelVideoPlayerCustomView = new HotelVideoPlayerCustomView(activity, albumPicture.videoCaptionEntityList, albumPicture.videoCaptionRankIndex);

            // The video resumes from the session's "VideoSeekTime" only when both the clicked
            // picture and this one are named "官方视频" and the stored value is a Long; in every other
            // case it starts at 0.
            long tagSeekTime = 0;
            if ("官方视频".equals(currentAlbumPicture.videoName) && "官方视频".equals(albumPicture.videoName) && Session.getSessionInstance().getAttribute("VideoSeekTime") != null && Session.getSessionInstance().getAttribute("VideoSeekTime") instanceof Long) {
                tagSeekTime = (long) Session.getSessionInstance().getAttribute("VideoSeekTime");
            }

            imageItem.videoPlayerModel = new CTVideoPlayerModel.Builder()
                    .setVideoUrl(albumPicture.jumpUrl)
                    .setSeekTime(tagSeekTime)
                    .setCoverImageUrl(albumPicture.videoImageUrl)
                    .setIsFullScreenEmbed(true)
                    .setIsNotLooping(true)
                    .setIsShowOperationMenuFirstIn(true)
                    .setCacheType(CTVideoPlayerModel.CacheTypeEnum.ONLINE_CACHE)
                    .setWindowChangeMode(CTVideoPlayerModel.WindowChangeModeEnum.TO_HORIZONTAL)
                    .setFuncEntryStyle(CTVideoPlayerModel.FuncEntryStyleEnum.CENTER)
                    .setFunctionEntryText("查看房型")
                    .setVideoPlayerCustomView(hotelVideoPlayerCustomView)
                    .setIsMute(HotelVideoMuteUtils.INSTANCE.getVideoMuteStatus())
                    .setBizType("hotel")
                    .build();
        } else {
            imageItem.largeUrl = albumPicture.largeUrl;
            imageItem.smallUrl = albumPicture.smallUrl;
            imageItem.name = albumPicture.pictureTitle;
            // The caption joins nickname, creation date and description, with a newline only
            // between non-empty parts. For example, nickName "A", an empty createDate and
            // description "B" give "A\nB", and three empty parts give "".
            StringBuilder sb = new StringBuilder("");
            boolean shouldAddNewLine = false;
            if (!TextUtils.isEmpty(albumPicture.nickName)) {
                shouldAddNewLine = true;
                sb.append(albumPicture.nickName);
            }

            if (!TextUtils.isEmpty(albumPicture.createDate)) {
                if (shouldAddNewLine) {
                    sb.append("\n");
                }

                shouldAddNewLine = true;
                sb.append(albumPicture.createDate);
            }

            if (!TextUtils.isEmpty(albumPicture.pictureDescription)) {
                if (shouldAddNewLine) {
                    sb.append("\n");
                }

                sb.append(albumPicture.pictureDescription);
            }

            imageItem.description = sb.toString();
            imageItem.setOtherUrl(albumPicture.otherUrl);
            imageItem.setSource(albumPicture.source);
        }
        return imageItem;
    }

    /**
     * Returns the clicked picture's position among non-null pictures whose businessType is not 5
     * or 3; for the filtered list preview passes, this is the plain list index. Type 0 is matched
     * by jumpUrl, which must be non-null, and other types by pictureID. With no match it returns
     * the count of pictures, e.g. 3 for three pictures.
     */
    public static int getCurrentClickItemIndex(ArrayList<AlbumPicture> tempAlbumList, AlbumPicture currentAlbumPicture) {
        if (ASMUtils.getInterface("cf1a7748eea875bcacd7606859be7e6e", 4) != null) {
            return (int) ASMUtils.getInterface("cf1a7748eea875bcacd7606859be7e6e", 4).accessFunc(4, new Object[]{tempAlbumList, currentAlbumPicture}, null);
        }
        int index = 0;
        for (AlbumPicture picture : tempAlbumList) {
            if (picture == null) continue;
            if (picture.businessType == 5 || picture.businessType == 3) continue;
            if (picture.businessType == 0) {
                if (picture.jumpUrl.equals(currentAlbumPicture.jumpUrl)) {
                    return index;
                }
            } else {
                if (picture.pictureID == currentAlbumPicture.pictureID) {
                    return index;
                }
            }
            index++;
        }
        return index;
    }

    /**
     * The session's active detail request wins, then the static mPageRequest. With neither,
     * hotelId is 0 and the isOverseas argument is used as given.
     */
    private static HashMap<String, Object> buildTraceParams(boolean isOverseas) {
        if (ASMUtils.getInterface("cf1a7748eea875bcacd7606859be7e6e", 5) != null) {
            return (HashMap<String, Object>) ASMUtils.getInterface("cf1a7748eea875bcacd7606859be7e6e", 5).accessFunc(5, new Object[]{new Byte(isOverseas ? (byte) 1 : (byte) 0)}, null);
        }
        UploadImagePageRequest pageRequest = (UploadImagePageRequest) Session.getSessionInstance().getAttribute("active_hotel_detail_cache_bean");
        HashMap<String, Object> data = new HashMap<>();
        int tagHotelId = 0;
        if (pageRequest != null) {
            tagHotelId = pageRequest.hotelId;
            isOverseas = pageRequest.isOveasea;
        } else if (mPageRequest != null) {
            isOverseas = mPageRequest.isOversea;
            tagHotelId = mPageRequest.hotelId;
        }
        data.put("hotelId", tagHotelId);
        data.put("isOversea", isOverseas);
        return data;
    }
}
