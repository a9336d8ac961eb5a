package ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck;

import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity;
import ctrip.android.hotel.detail.flutter.contract.HotelTagStyleEntity;
import ctrip.android.hotel.framework.model.HotelTagBasicViewModel;
import ctrip.android.hotel.framework.model.HotelTagStyleViewModel;
import ctrip.android.hotel.framework.model.HotelTagViewModel;

/** Maps a native tag view model to the tag entity that the Flutter pages draw. */
public class TagEntityMapper {
    /** The grey that the tags of a room that cannot be booked take. */
    private static final String DISABLED_COLOR = "BBBBBB";

    public static HotelTagEntity toTagEntity(HotelTagViewModel tag) {
        return toTagEntity(tag, false);
    }

    /** Null for a null tag; a full (unbookable) room's tag is drawn in grey. */
    public static HotelTagEntity toTagEntity(HotelTagViewModel tag, boolean isFull) {
        if (tag == null) {
            return null;
        }
        HotelTagEntity entity = new HotelTagEntity();
        entity.setItemID(String.valueOf(tag.tagId));
        entity.setPosition(tag.tagPosition);
        HotelTagStyleViewModel style = tag.styleViewModel;
        if (style == null) {
            return entity;
        }
        HotelTagBasicViewModel main = style.mainTagViewModel;
        HotelTagBasicViewModel sub = style.subTagViewModel;
        HotelTagStyleEntity styleEntity = new HotelTagStyleEntity();
        if (main != null) {
            entity.setTitle(main.tagTitle);
            entity.setIcon(main.tagIcon);
            styleEntity.setFontSize(main.tagFontSize > 0f ? String.valueOf(main.tagFontSize) : "");
            styleEntity.setColor(isFull ? DISABLED_COLOR : main.tagFontColor);
            styleEntity.setBackgroundColor(main.tagBackgroundColor);
        }
        if (sub != null) {
            entity.setSubTitle(sub.tagTitle);
            styleEntity.setSubColor(isFull ? DISABLED_COLOR : sub.tagFontColor);
            styleEntity.setSubBackgroundColor(sub.tagBackgroundColor);
        }
        styleEntity.setBorderColor(isFull ? DISABLED_COLOR : style.tagFrameColor);
        styleEntity.setBorderWidth(style.tagFrameWidth > 0f ? String.valueOf(style.tagFrameWidth) : "");
        styleEntity.setBorderCornerRadius(style.tagCornerRadius > 0f ? String.valueOf(style.tagCornerRadius) : "");
        entity.setStyleEntity(styleEntity);
        return entity;
    }
}
