/*
 * Static helpers that open HotelPhotoViewActivity on an image list and start index, each variant
 * adding a different set of extras. All of them store the image list in the shared Session under
 * imageItems rather than in the intent, so each launch overwrites the list an earlier one stored
 * there. Optional string and list extras are added only when present, so absent values are missing
 * keys rather than empty ones.
 */
package ctrip.android.hotel.detail.image.gallery;

import android.content.Context;
import android.content.Intent;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.image.HotelPhotoViewActivity;
import ctrip.android.hotel.framework.session.Session;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class HotelPhotoViewLauncher {

    public static void launchPhotoView(Context context, String source, ArrayList<? extends ImageItem> imageItemList,
                                       int clickIndex, boolean showShareButton,
                                       String hashCodeForShare, String travelGuideItemId) {

        // Static methods pass null as the receiver to accessFunc, with the boolean packed as a
        // Byte of 1 or 0 and the int as an Integer.
        if (ASMUtils.getInterface("1f7ae134587b2fc9fb2e2e2988c29192", 1) != null) {
            ASMUtils.getInterface("1f7ae134587b2fc9fb2e2e2988c29192", 1).accessFunc(1, new Object[]{context,source,imageItemList,new Integer(clickIndex),new Byte(showShareButton ? (byte) 1 : (byte) 0),hashCodeForShare,travelGuideItemId}, null);
            return;
        }

        Intent intent = new Intent(context, HotelPhotoViewActivity.class);
        intent.putExtra("source", source);
        // Stored before startActivity; the list itself never goes into the intent, only position,
        // its index.
        Session.getSessionInstance().putAttribute("imageItems", imageItemList);
        // clickIndex is passed as is, with no range check against the list size.
        intent.putExtra("position", clickIndex);
        intent.putExtra("ShareButton", showShareButton);
        // Null or empty strings are left out of the intent entirely.
        if (!StringUtil.emptyOrNull(travelGuideItemId)) {
            intent.putExtra("travelGuideItemId", travelGuideItemId);
        }
        if (!StringUtil.emptyOrNull(hashCodeForShare)) {
            intent.putExtra("DetailPageHashCodeForShare", hashCodeForShare);
        }

        context.startActivity(intent);
    }

    public static void launchPhotoViewWithDetails(Context context, String source, ArrayList<? extends ImageItem> imageItemList,
                                                  int clickIndex, boolean showShareButton,
                                                  String hashCodeForShare, String travelGuideItemId,
                                                  int hotelId, int productId, boolean isSinglePackageDisplay, int cityId,
                                                  String productType, boolean showProductFilter,
                                                  ArrayList<Integer> pictureIdList, ArrayList<String> commentIdList, String keyWord) {

        if (ASMUtils.getInterface("1f7ae134587b2fc9fb2e2e2988c29192", 2) != null) {
            ASMUtils.getInterface("1f7ae134587b2fc9fb2e2e2988c29192", 2).accessFunc(2, new Object[]{context,source,imageItemList,new Integer(clickIndex),new Byte(showShareButton ? (byte) 1 : (byte) 0),hashCodeForShare,travelGuideItemId,new Integer(hotelId),new Integer(productId),new Byte(isSinglePackageDisplay ? (byte) 1 : (byte) 0),new Integer(cityId),productType,new Byte(showProductFilter ? (byte) 1 : (byte) 0),pictureIdList,commentIdList,keyWord}, null);
            return;
        }

        Intent intent = new Intent(context, HotelPhotoViewActivity.class);
        intent.putExtra("source", source);
        Session.getSessionInstance().putAttribute("imageItems", imageItemList);
        intent.putExtra("position", clickIndex);
        intent.putExtra("ShareButton", showShareButton);
        if (!StringUtil.emptyOrNull(travelGuideItemId)) {
            intent.putExtra("travelGuideItemId", travelGuideItemId);
        }
        if (!StringUtil.emptyOrNull(hashCodeForShare)) {
            intent.putExtra("DetailPageHashCodeForShare", hashCodeForShare);
        }

        // Extra keys differ from parameter names: hotelId is sent as masterHotelID, productId as
        // roomID, isSinglePackageDisplay as isSaleRoom, productType as pageCode and
        // showProductFilter as oversea.
        intent.putExtra("masterHotelID", hotelId);
        intent.putExtra("roomID", productId);
        intent.putExtra("isSaleRoom", isSinglePackageDisplay);
        intent.putExtra("cityID", cityId);
        intent.putExtra("pageCode", productType);
        intent.putExtra("oversea", showProductFilter);
        // The ID lists go in only when non-null and non-empty.
        if (pictureIdList != null && pictureIdList.size() > 0) {
            intent.putExtra("pictureIds", pictureIdList);
        }
        if ((commentIdList != null) && (commentIdList.size() > 0)) {
            intent.putExtra("commentIds", commentIdList);
        }

        // Unlike the optional strings above, keyWord is put under traceKey even when null or
        // empty.
        intent.putExtra("traceKey", keyWord);
        context.startActivity(intent);
    }

    /**
     * 跳转大图页，支持带Caption字段
     */
    public static void launchPhotoViewWithCaptions(Context context, String source, ArrayList<? extends ImageItem> imageItemList,
                                                   int clickIndex, boolean showShareButton,
                                                   String hashCodeForShare, ArrayList<String> captionsList) {

        if (ASMUtils.getInterface("1f7ae134587b2fc9fb2e2e2988c29192", 3) != null) {
            ASMUtils.getInterface("1f7ae134587b2fc9fb2e2e2988c29192", 3).accessFunc(3, new Object[]{context,source,imageItemList,new Integer(clickIndex),new Byte(showShareButton ? (byte) 1 : (byte) 0),hashCodeForShare,captionsList}, null);
            return;
        }

        Intent intent = new Intent(context, HotelPhotoViewActivity.class);
        intent.putExtra("source", source);
        Session.getSessionInstance().putAttribute("imageItems", imageItemList);
        // A non-null caption list is attached even when empty; this variant never sends
        // travelGuideItemId.
        if (captionsList != null) {
            intent.putStringArrayListExtra("caption_data", captionsList);
        }
        intent.putExtra("position", clickIndex);
        intent.putExtra("ShareButton", showShareButton);
        if (!StringUtil.emptyOrNull(hashCodeForShare)) {
            intent.putExtra("DetailPageHashCodeForShare", hashCodeForShare);
        }
        context.startActivity(intent);
    }

    public static void launchPhotoViewAtPosition(Context context, String source, ArrayList<? extends ImageItem> imageItemList,
                                                 int clickIndex) {

        if (ASMUtils.getInterface("1f7ae134587b2fc9fb2e2e2988c29192", 4) != null) {
            ASMUtils.getInterface("1f7ae134587b2fc9fb2e2e2988c29192", 4).accessFunc(4, new Object[]{context,source,imageItemList,new Integer(clickIndex)}, null);
            return;
        }

        // Minimal form: neither ShareButton nor the share hash is set, only source, position and
        // the Session list.
        Intent intent = new Intent(context, HotelPhotoViewActivity.class);
        intent.putExtra("source", source);
        Session.getSessionInstance().putAttribute("imageItems", imageItemList);
        intent.putExtra("position", clickIndex);

        context.startActivity(intent);
    }

}
