/*
 * Shows, hides and fills the header views of a hotel detail page, depending on whether the wrapper
 * reports a flagship-store hotel. bindFlagShipHeader sizes the image gallery, toggles the flagship
 * header and then fills its logo, name and subtitle through the helpers. updateFlagShipVisibility
 * and updateHeaderState adjust the toolbar children, the video, picture and panorama buttons, and
 * the image count. Views are found by numeric id on the root each caller passes, and no state is
 * kept between calls. Every method first asks ASMUtils for a handler under one fixed key and its
 * own index; if one is returned, the arguments go to its accessFunc and the rest of the method is
 * skipped.
 */
package ctrip.android.hotel.detail.view.flagship;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.model.HotelFlagShipHeadInformation;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

/**
 * @Description: Binds the flag ship store header views.
 */

public class FlagShipHeaderBinder {
    /**
     * For a non-flagship hotel only the flagship header view is hidden. For a flagship hotel it
     * instead hides every child of the two toolbar containers, leaving the containers themselves
     * visible. A null header or wrapper returns without changes.
     */
    public void updateFlagShipVisibility(View headerView, HotelDetailWrapper hotelDetailWrapper) {
        // When a handler exists for index 1, it receives both arguments and this instance, and the
        // method body below never runs.
        if (ASMUtils.getInterface("21def3abb754f857d12d2cb9de9b9aa9", 1) != null) {
            ASMUtils.getInterface("21def3abb754f857d12d2cb9de9b9aa9", 1).accessFunc(1, new Object[]{headerView, hotelDetailWrapper}, this);
            return;
        }
        if (headerView == null) {
            return;
        }
        if (hotelDetailWrapper == null) {
            return;
        }

        if (!hotelDetailWrapper.isFlagShipStoreHotel()) {
            View flagShipHeaderToolBar = headerView.findViewById(1007026437);
            if (null != flagShipHeaderToolBar) {
                flagShipHeaderToolBar.setVisibility(View.GONE);
            }

            return;
        }

        // The children are hidden one by one rather than the container itself, and the child count
        // is read once before the loop; a missing container is simply skipped.
        ViewGroup toolbarLeftContainer = (ViewGroup) headerView.findViewById(1007026690);
        if (null != toolbarLeftContainer) {
            int childCount = toolbarLeftContainer.getChildCount();
            for (int index = 0; index < childCount; ++ index) {
                toolbarLeftContainer.getChildAt(index).setVisibility(View.GONE);
            }
        }

        ViewGroup toolbarRightContainer = (ViewGroup) headerView.findViewById(1007026691);
        if (null != toolbarRightContainer) {
            int childCount = toolbarRightContainer.getChildCount();
            for (int index = 0; index < childCount; ++ index) {
                toolbarRightContainer.getChildAt(index).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the media buttons and the image count for a flagship hotel; non-flagship hotels and a
     * null header are left untouched. The wrapper is dereferenced without a null check, so callers
     * must pass one.
     */
    public void updateHeaderState(View headerView, HotelDetailWrapper hotelDetailWrapper, int hotelImageCount, boolean hasPanoramaImage) {
        if (ASMUtils.getInterface("21def3abb754f857d12d2cb9de9b9aa9", 2) != null) {
            // The boolean is passed to the handler boxed as a Byte: 1 for true and 0 for false.
            ASMUtils.getInterface("21def3abb754f857d12d2cb9de9b9aa9", 2).accessFunc(2, new Object[]{headerView, hotelDetailWrapper, new Integer(hotelImageCount), new Byte(hasPanoramaImage ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (headerView == null) {
            return;
        }

        if (!hotelDetailWrapper.isFlagShipStoreHotel()) {
            return;
        }

        ViewGroup flagShipHeadLeftContainer = (ViewGroup) headerView.findViewById(1007026438);

        View btn_play = headerView.findViewById(1007026439);
        View btn_pic = headerView.findViewById(1007026440);
        View btn_vr = headerView.findViewById(1007026441);
        headerView.findViewById(1007026442);
        TextView btn_pic_count = (TextView) headerView.findViewById(1007026443);

        boolean hasHotelVideo = !StringUtil.emptyOrNull(hotelDetailWrapper.getHotelVideoJumpUrl());
        btn_play.setVisibility(hasHotelVideo ? View.VISIBLE : View.GONE);

        btn_pic.setVisibility(hotelDetailWrapper.getIsShowPic() ? View.VISIBLE : View.GONE);
        btn_vr.setVisibility(hasPanoramaImage ? View.VISIBLE : View.GONE);

        // A positive count shows both the left container and the count text, so 12 images give the
        // text "12". Zero or a negative count hides both and resets the text to "0".
        boolean showImageCount = hotelImageCount > 0;
        flagShipHeadLeftContainer.setVisibility(showImageCount ? View.VISIBLE : View.GONE);
        btn_pic_count.setVisibility(showImageCount ? View.VISIBLE : View.GONE);
        btn_pic_count.setText(showImageCount ? String.valueOf(hotelImageCount) : "0");
    }

    /**
     * Entry point for the flagship header. Logo and name are bound even when the header is being
     * hidden. The subtitle is looked up on the whole container, not inside the flagship header, so
     * it is bound even when that header view is absent.
     */
    public void bindFlagShipHeader(View headerViewContainer, HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("21def3abb754f857d12d2cb9de9b9aa9", 3) != null) {
            ASMUtils.getInterface("21def3abb754f857d12d2cb9de9b9aa9", 3).accessFunc(3, new Object[]{headerViewContainer, hotelDetailWrapper}, this);
            return;
        }
        if (headerViewContainer == null) {
            return;
        }
        if (hotelDetailWrapper == null) {
            return;
        }

        View headerImageGalleryContainer = headerViewContainer.findViewById(1007026436);
        if (null != headerImageGalleryContainer) {
            // Only the height field of the gallery's existing layout params is set, from 230 dp
            // converted to device pixels; a view without params keeps its size.
            android.view.ViewGroup.LayoutParams lp = headerImageGalleryContainer.getLayoutParams();
            if (lp != null) {
                lp.height = DeviceInfoUtil.getPixelFromDip(230);
            }
        }

        View flagShipHeader = headerViewContainer.findViewById(1007026437);
        if (null != flagShipHeader) {
            flagShipHeader.setVisibility(hotelDetailWrapper.isFlagShipStoreHotel() ? View.VISIBLE : View.GONE);

            HotelFlagShipHeadInformation flagShipHead = hotelDetailWrapper.getFlagShipHeadInformation();
            loadFlagShipLogo(flagShipHeader, hotelDetailWrapper);
            bindHotelName(flagShipHeader, hotelDetailWrapper, flagShipHead);
        }

        bindSubTitle(headerViewContainer, hotelDetailWrapper);
    }

    /**
     * Loads the logo URL into the icon, with memory and disk caching plus loading and failure
     * placeholders. Without head information nothing changes. With head information but an empty
     * logo, the failure drawable is set directly instead of loading anything.
     */
    private void loadFlagShipLogo(View flagShipHeader, HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("21def3abb754f857d12d2cb9de9b9aa9", 4) != null) {
            ASMUtils.getInterface("21def3abb754f857d12d2cb9de9b9aa9", 4).accessFunc(4, new Object[]{flagShipHeader, hotelDetailWrapper}, this);
            return;
        }
        HotelFlagShipHeadInformation flagShipHead = hotelDetailWrapper.getFlagShipHeadInformation();
        ImageView hotelIocn = (ImageView) flagShipHeader.findViewById(1007026445);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnFail(2131232172)
                .showImageOnLoading(906101283)
                .cacheOnDisk(true)
                .build();

        if (flagShipHead != null && !StringUtil.emptyOrNull(flagShipHead.logo)) {
            CtripImageLoader.getInstance().displayImage(flagShipHead.logo, hotelIocn, options, null);
        }

        if (flagShipHead != null && StringUtil.emptyOrNull(flagShipHead.logo)) {
            hotelIocn.setImageResource(2131232172);
        }
    }

    /**
     * Hides the subtitle for non-flagship hotels. For flagship hotels it is shown only when the
     * head information has non-empty subtitle text, which is set in white. Without head
     * information the view stays visible with its previous text.
     */
    public void bindSubTitle(View headerViewContainer, HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("21def3abb754f857d12d2cb9de9b9aa9", 5) != null) {
            ASMUtils.getInterface("21def3abb754f857d12d2cb9de9b9aa9", 5).accessFunc(5, new Object[]{headerViewContainer, hotelDetailWrapper}, this);
            return;
        }
        TextView hotelIocnSub = (TextView) headerViewContainer.findViewById(1007026447);
        if (hotelDetailWrapper == null) {
            return;
        }
        if (hotelIocnSub == null) {
            return;
        }

        hotelIocnSub.setVisibility(hotelDetailWrapper.isFlagShipStoreHotel() ? View.VISIBLE : View.GONE);

        if (!hotelDetailWrapper.isFlagShipStoreHotel()) {
            return;
        }

        HotelFlagShipHeadInformation flagShipHead = hotelDetailWrapper.getFlagShipHeadInformation();
        if (null != flagShipHead) {
            hotelIocnSub.setVisibility(!TextUtils.isEmpty(flagShipHead.subTitle) ? View.VISIBLE : View.GONE);
            hotelIocnSub.setTextColor(Color.parseColor("#ffffff"));
            hotelIocnSub.setText(flagShipHead.subTitle);
        }
    }

    /**
     * Clears the name first so an earlier value does not remain, then sets the styled text only
     * when the hotel name is non-empty. Without head information the view is left as it was.
     */
    private void bindHotelName(View flagShipHeader, HotelDetailWrapper hotelDetailWrapper, HotelFlagShipHeadInformation flagShipHead) {
        if (ASMUtils.getInterface("21def3abb754f857d12d2cb9de9b9aa9", 6) != null) {
            ASMUtils.getInterface("21def3abb754f857d12d2cb9de9b9aa9", 6).accessFunc(6, new Object[]{flagShipHeader, hotelDetailWrapper, flagShipHead}, this);
            return;
        }
        if (null != flagShipHead) {
            TextView flagShipHotelName = (TextView) flagShipHeader.findViewById(1007026446);

            flagShipHotelName.setText("");
            if (!TextUtils.isEmpty(hotelDetailWrapper.getHotelName())) {
                SpannableStringBuilder hotelNameStringBuilder = buildHotelNameText(flagShipHotelName.getContext(), hotelDetailWrapper, flagShipHead);
                flagShipHotelName.setText(hotelNameStringBuilder);
            }
        }
    }

    /**
     * Joins the hotel name plus one trailing space with the trimmed short star text, each in its
     * own text appearance style. An empty star string adds nothing, because createStyledText then
     * returns an empty span. For example, the name "Sea View" and star text " 5 " give "Sea View
     * 5".
     */
    private SpannableStringBuilder buildHotelNameText(Context context, HotelDetailWrapper hotelDetailWrapper, HotelFlagShipHeadInformation flagShipHead) {
        if (ASMUtils.getInterface("21def3abb754f857d12d2cb9de9b9aa9", 7) != null) {
            return (SpannableStringBuilder) ASMUtils.getInterface("21def3abb754f857d12d2cb9de9b9aa9", 7).accessFunc(7, new Object[]{context, hotelDetailWrapper, flagShipHead}, this);
        }
        String hotelNameWithoutHotelSpace = hotelDetailWrapper.getHotelName() + " ";
        String hotelStarStringWithoutHotelSpace = HotelUtils.getHotelShowStarShort(hotelDetailWrapper.getHotelDataType(), hotelDetailWrapper.isLicenseStar(), hotelDetailWrapper.getHotelStar())
                .trim();
        SpannableStringBuilder hotelNameStringBuilder = new SpannableStringBuilder("");
        hotelNameStringBuilder.append(HotelInfoTextFormatter.createStyledText(context, hotelNameWithoutHotelSpace, 906690695, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
        hotelNameStringBuilder.append(HotelInfoTextFormatter.createStyledText(context, hotelStarStringWithoutHotelSpace, 906690845, Spannable.SPAN_INCLUSIVE_EXCLUSIVE));
        return hotelNameStringBuilder;
    }
}
