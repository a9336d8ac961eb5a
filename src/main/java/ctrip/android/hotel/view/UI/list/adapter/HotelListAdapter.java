package ctrip.android.hotel.view.UI.list.adapter;

import android.content.Context;

import java.util.List;

import ctrip.android.hotel.detail.view.flagship.HotelListAdapter2;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.viewmodel.HotelPromotionPrice5TagModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * The hotel list cells: one row per hotel, bound as HotelListAdapter2 binds them.
 */
public class HotelListAdapter extends HotelListAdapter2 {

    public HotelListAdapter(Context context) {
        super(context);
    }

    public void setData(List<WiseHotelInfoViewModel> hotels) {
        setHotelList(hotels);
    }

    /** The hotel's price-5 promotion tags as the tag models the promotion tag is built from. */
    public static List<HotelPromotionPrice5TagModel> getHotelPromotionPrice5TagModelList(WiseHotelInfoViewModel hotel) {
        List<HotelPromotionPrice5TagModel> list = new java.util.ArrayList<>();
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
