package ctrip.android.hotel.view.UI.list.adapter;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.viewmodel.HotelPromotionPrice5TagModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

/** The native hotel list's helpers that its Flutter cells share. */
public class HotelListAdapter {
    /** The hotel's price-5 promotion tags as the tag models the promotion tag is built from. */
    public static List<HotelPromotionPrice5TagModel> getHotelPromotionPrice5TagModelList(WiseHotelInfoViewModel hotel) {
        List<HotelPromotionPrice5TagModel> list = new ArrayList<>();
        if (hotel == null || hotel.price5HotelTagList == null) {
            return list;
        }
        for (HotelTagViewModel tag : hotel.price5HotelTagList) {
            if (tag == null) {
                continue;
            }
            HotelPromotionPrice5TagModel model = new HotelPromotionPrice5TagModel();
            model.setTagId(tag.tagId);
            model.setTagPosition(tag.tagPosition);
            if (tag.styleViewModel != null) {
                model.setTagText(tag.styleViewModel.mainTagViewModel.tagTitle);
                model.setSubstituteText(tag.styleViewModel.subTagViewModel.tagTitle);
                model.setBackgroundPictuerURL(tag.styleViewModel.mainTagViewModel.tagBackGroundIconUrl);
            }
            list.add(model);
        }
        return list;
    }
}
