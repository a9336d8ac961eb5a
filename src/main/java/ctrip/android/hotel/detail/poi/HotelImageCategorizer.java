/*
 * Builds the ordered image list shown on a hotel detail page. buildImageCategories keeps every
 * image from the wrapper whose businessType is not 5, and puts only the first type-5 image at the
 * front. It then converts the kept images to view models and calls splitByBusinessType, which
 * appends the view models whose businessType is 2 after all the others. Within each group the
 * images keep their original relative order.
 */
package ctrip.android.hotel.detail.poi;

import android.util.Log;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.model.HotelBasicImage;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel;

import java.util.ArrayList;
import java.util.List;

public class HotelImageCategorizer {

    public List<HotelBasicImageViewModel> buildImageCategories(HotelDetailWrapper hotelDetailWrapper){
        // When ASMUtils returns a handler for this key and index, the call goes to its accessFunc
        // with the arguments boxed in an array, and that result is returned instead of running the
        // body below.
        if(ASMUtils.getInterface("4eb51ca77bb67038e415a54976f80710", 1) != null) {
            return (List<HotelBasicImageViewModel>)ASMUtils.getInterface("4eb51ca77bb67038e415a54976f80710", 1).accessFunc(1, new Object[] { hotelDetailWrapper }, this);
        }

        List<HotelBasicImageViewModel> hotelBasicImageViewModels = new ArrayList<>();
        ArrayList<HotelBasicImage> resultList = new ArrayList<>();
        boolean flagAdHotelStoreTag = false;
        // getHotelImageList() must be non-null, since it is read here and again by the loop.
        Log.d("performance", "makeImageCategories:count:" + hotelDetailWrapper.getHotelImageList().size());
        for (HotelBasicImage item:hotelDetailWrapper.getHotelImageList()) {
            if (item.businessType != 5) {
                resultList.add(item);
            } else if (!flagAdHotelStoreTag) {    //类型为5的图片只把第一张放在首位
                flagAdHotelStoreTag = true;
                resultList.add(0, item);
            }

        }
        // With no images, or only images that were dropped, the empty list is returned before any
        // view-model conversion.
        if (resultList.size() == 0)
            return hotelBasicImageViewModels;
        List<HotelBasicImageViewModel> imageList = HotelBasicImageViewModel.changeModel(resultList);
        List<HotelBasicImageViewModel> otherImages = new ArrayList<>();
        List<HotelBasicImageViewModel> roomImages = new ArrayList<>();
        splitByBusinessType(imageList, otherImages, roomImages, hotelDetailWrapper.isOverseaHotel());
        hotelBasicImageViewModels.addAll(otherImages);
        hotelBasicImageViewModels.addAll(roomImages);
        return hotelBasicImageViewModels;
    }



    /**
     * Appends to the caller's lists without clearing them. Example: businessTypes [5, 1, 2, 3]
     * give typeOneImages [5, 1, 3] and typeTwoImages [2].
     */
    public static void splitByBusinessType(List<HotelBasicImageViewModel> allImages, List<HotelBasicImageViewModel> typeOneImages, List<HotelBasicImageViewModel> typeTwoImages, boolean isOverseas) {
        if(ASMUtils.getInterface("4eb51ca77bb67038e415a54976f80710", 2) != null) {
            // The boolean is passed to the handler as a Byte, 1 for true and 0 for false.
            ASMUtils.getInterface("4eb51ca77bb67038e415a54976f80710", 2).accessFunc(2, new Object[] { allImages, typeOneImages, typeTwoImages, new Byte(isOverseas ? (byte) 1 : (byte) 0) }, null);
            return;
        }

        for (HotelBasicImageViewModel information : allImages) {
            if (information.businessType == 2) {
                typeTwoImages.add(information);
                continue;
            }
            typeOneImages.add(information);
        }
    }
}
