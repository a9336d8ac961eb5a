package ctrip.android.hotel.contract;

import java.util.ArrayList;

import ctrip.android.hotel.contract.model.AlbumCategory;
import ctrip.business.CtripBusinessBean;

/** Server answer: the hotel's picture album, by category. */
public class HotelAlbumPictureResponse extends CtripBusinessBean {
    public ArrayList<AlbumCategory> albumCategoryList = new ArrayList<>();
}
