package ctrip.android.hotel.view.UI.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ctrip.android.hotel.detail.view.flagship.HotelListAdapter2;
import ctrip.android.hotel.detail.view.flagship.ServiceUpdateListener;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.viewmodel.HotelPromotionPrice5TagModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * The hotel list cells: one row per hotel, bound as HotelListAdapter2 binds them.
 */
public class HotelListAdapter extends HotelListAdapter2 {

    /** Whether the list was opened from the favourites list. */
    public boolean isFromFavouriteList;
    private int sourceTag;
    private boolean needShowWalkDriveDistanceInDetailPage;
    private boolean isHitlbgfg;

    private boolean hasListener;

    public HotelListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setListener(ServiceUpdateListener listener) {
        super.setListener(listener);
        hasListener = listener != null;
    }

    /** A row takes its own touch only for a listener set here; otherwise the list's item click (its page's onItemClick) opens the hotel. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        if (!hasListener) {
            row.setOnClickListener(null);
            row.setClickable(false);
        }
        return row;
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

    /** Which page the list shows on (1: the detail page's recommendations). */
    public void setSourceTag(int sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setNeedShowWalkDriveDistanceInDetailPage(boolean need) {
        needShowWalkDriveDistanceInDetailPage = need;
    }

    public void setIsHitlbgfg(boolean hit) {
        isHitlbgfg = hit;
    }

    /** The row of the hotel in the list, or -1 when it is not there. */
    public int getPosition(WiseHotelInfoViewModel hotel) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) == hotel) {
                return i;
            }
        }
        return -1;
    }

    private boolean isOversea;
    private int cityId;
    private boolean isTotalPrice;
    private int stayNights;

    public void setIsOversea(boolean isOversea) {
        this.isOversea = isOversea;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /** Whether prices show for the whole stay rather than per night. */
    public void setIsTotalPrice(boolean isTotalPrice) {
        this.isTotalPrice = isTotalPrice;
    }

    public void setStayNights(int stayNights) {
        this.stayNights = stayNights;
    }
}
