/*
 * Turns a hotel's detail images into view models for display. The raw images are filtered and
 * reordered first, then converted. The result lists hotel images before user images.
 */
package ctrip.android.hotel.sender.image;

import android.util.Log;

import ctrip.android.hotel.detail.viewmodel.HotelDetailViewData;
import ctrip.android.hotel.model.model.HotelBasicImage;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelImageUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelImageHandlerV2 {

    public List<HotelBasicImageViewModel> transformModel(HotelDetailViewData viewData) {
        // businessType 为 5 的图片只保留第一张，放在最前面
        List<HotelBasicImage> imgVoList = new ArrayList<>();
        boolean hasSetDefaultImg = false;
        // getHotelImages must be non-null, since it is also iterated below.
        Log.d("performance", "makeImageCategories:count:" + viewData.getHotelImages().size());
        // Example: business types 1, 5, 2, 5 become 5, 1, 2, with the first type-5 image at the
        // front and the second dropped.
        for (HotelBasicImage vo : viewData.getHotelImages()) {

            if (vo.businessType != 5) {
                imgVoList.add(vo);
            } else if (!hasSetDefaultImg) {
                imgVoList.add(0, vo);
                hasSetDefaultImg = true;
            }
        }

        List<HotelBasicImageViewModel> categories = new ArrayList<>();
        // If no images remain, the result is an empty list.
        if (imgVoList != null && imgVoList.size() != 0) {

            List<HotelBasicImageViewModel> list = HotelBasicImageViewModel.changeModel(imgVoList);
//        图片分组：分 用户/酒店
            List<HotelBasicImageViewModel> userImgList = new ArrayList<>();
            List<HotelBasicImageViewModel> hotelImgList = new ArrayList<>();
            HotelImageUtil.separateHotelAndUserImageBundle(list, hotelImgList, userImgList, viewData.getImageSeparationParam());

                // Hotel images come first, then user images; HotelImageUtil does the split using
                // the separation parameter from viewData.
                categories.addAll(hotelImgList);
                categories.addAll(userImgList);
        }

        return categories;
    }
}
