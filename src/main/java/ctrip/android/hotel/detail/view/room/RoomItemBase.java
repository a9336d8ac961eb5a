/*
 * Base for room items that fill a RoomDisplayInfo. fillRenderData copies the view type, title,
 * subtitle, images, videos and comment count from six abstract getters, and subclasses call it
 * before adding their own fields. The other methods supply defaults that a subclass may override:
 * not special, empty success-rate slots, an empty status text and not bookable. Every concrete
 * method first defers to an ASMUtils override registered for this class key and its index.
 */
package ctrip.android.hotel.detail.view.room;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.model.BaseRoomImageItem;
import ctrip.android.hotel.contract.model.BaseRoomVideoItem;

import java.util.List;

public abstract class RoomItemBase {
    protected boolean isSpecial() {
        if (ASMUtils.getInterface("97ff3c0856ff4f615d214b08f12ff598", 2) != null) {
            return (boolean) ASMUtils.getInterface("97ff3c0856ff4f615d214b08f12ff598", 2).accessFunc(2, new Object[0], this);
        }
        return false;
    }

    protected abstract int getViewType();

    protected abstract CharSequence getTitle();

    protected abstract CharSequence getSubtitle();

    protected abstract List<BaseRoomImageItem> getImageItems();

    protected abstract List<BaseRoomVideoItem> getVideoItems();

    protected abstract int getCommentCount();

    protected RoomBundle.RoomBundleSlots getSuccRateInfo() {
        if (ASMUtils.getInterface("97ff3c0856ff4f615d214b08f12ff598", 1) != null) {
            return (RoomBundle.RoomBundleSlots) ASMUtils.getInterface("97ff3c0856ff4f615d214b08f12ff598", 1).accessFunc(1, new Object[0], this);
        }
        // A new empty slots object on each call, so two callers never receive the same instance
        // from this body.
        return new RoomBundle.RoomBundleSlots();
    }

    protected String getStatusText(boolean isSelectable) {
        if (ASMUtils.getInterface("97ff3c0856ff4f615d214b08f12ff598", 3) != null) {
            return (String) ASMUtils.getInterface("97ff3c0856ff4f615d214b08f12ff598", 3).accessFunc(3, new Object[]{new Byte(isSelectable ? (byte) 1 : (byte) 0)}, this);
        }
        return "";
    }

    /**
     * Returns false whatever the argument is; HotelRoomItem overrides this method.
     */
    public boolean isBookable(boolean canBookByDate){
        if (ASMUtils.getInterface("97ff3c0856ff4f615d214b08f12ff598", 4) != null) {
            return (boolean) ASMUtils.getInterface("97ff3c0856ff4f615d214b08f12ff598", 4).accessFunc(4, new Object[]{new Byte(canBookByDate ? (byte) 1 : (byte) 0)}, this);
        }
        return false;
    }

    public void fillRenderData(RoomDisplayInfo output) {
        if (ASMUtils.getInterface("97ff3c0856ff4f615d214b08f12ff598", 5) != null) {
            ASMUtils.getInterface("97ff3c0856ff4f615d214b08f12ff598", 5).accessFunc(5, new Object[]{output}, this);
            return;
        }
        // The abstract getters run in this order during super.fillRenderData, so a subclass must
        // have its source data in place before calling it.
        output.roomCount = getViewType();
        output.priceText = getTitle();
        output.subtitle = getSubtitle();
        output.images = getImageItems();
        output.videos = getVideoItems();
        output.sortOrder = getCommentCount();
    }
}
