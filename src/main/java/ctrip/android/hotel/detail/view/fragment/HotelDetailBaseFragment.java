/*
 * Provides the base type for hotel detail fragments: concrete pages must implement finish,
 * onHiddenChanged and the comment and selling-point navigation methods, while the rest of the page
 * actions (room list requests, anchoring, favourites, popups, booking) are declared here with a
 * dispatcher-first body. Each of these bodies asks ASMUtils.getInterface for a handler under one
 * fixed key and the method's own index, and if one is registered passes the arguments in an Object
 * array together with this to accessFunc. With no handler, void methods do nothing, boolean
 * queries return false and generateHotelDetailPageId returns a fixed id. Subclasses share
 * mDetailCacheBean and stat.
 */
package ctrip.android.hotel.detail.view.fragment;

import android.content.Intent;
import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.HotelDetailStat;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.base.component.CtripServiceFragment;

import java.util.List;

public abstract class HotelDetailBaseFragment extends CtripServiceFragment {

    public interface FragmentMarker {
    }

    /** The page's callback that its bridge, header modules and the around-info holder pass on. */
    public interface PageCallback {
        /** Told when a service tag (same type, same brand ...) of the header is tapped. */
        interface TagClickListener {
            void onTagClick(ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo tag);
        }

        /** The listener of header tag taps, or null when the page has none. */
        TagClickListener getTagClickListener();
    }

    /**
     * Created together with the fragment, so it is non-null until some code assigns it; being
     * public, other classes can read or replace it.
     */
    public HotelDetailWrapper mDetailCacheBean = new HotelDetailWrapper();

    /**
     * Created with the fragment; subclasses use this same instance.
     */
    protected HotelDetailStat stat = new HotelDetailStat();

    /**
     * Each concrete page decides how it closes; the boolean argument and the result are defined by
     * the subclass.
     */
    public abstract boolean finish(boolean t);

    /**
     * Index 7 of the dispatcher; with no handler registered the call has no effect.
     */
    public void courseFirstBasicRoomCourse() {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 7) != null) {
            ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 7).accessFunc(7, new Object[0], this);
        }
    }

    public void anchorFirstBasicRoomCorceWithOpenSubRooms() {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 8) != null) {
            ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 8).accessFunc(8, new Object[0], this);
        }
    }

    public void anchorFoodModule() {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 9) != null) {
            ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 9).accessFunc(9, new Object[0], this);
        }
    }

    /**
     * The int position is boxed into the argument array, so a handler receives an Integer at slot
     * 0.
     */
    public void resetBasicRoomCourse(int position) {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 6) != null) {
            ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 6).accessFunc(6, new Object[]{position}, this);
        }
    }

    public abstract void onHiddenChanged(boolean hidden);

    /**
     * Index 4 takes no arguments; the filtered variant below uses index 5 and passes the list
     * unchanged.
     */
    public void sendRoomListService() {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 4) != null) {
            ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 4).accessFunc(4, new Object[0], this);
        }
    }
    public void sendRoomListWithFiltersService(List<FilterNode> filterNodeList) {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 5) != null) {
            ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 5).accessFunc(5, new Object[]{filterNodeList}, this);
        }
    }
    public void openSubRoomRN() {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 19) != null) {
            ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 19).accessFunc(19, new Object[0], this);
        }
    }
    /**
     * The Intent is forwarded as is to the handler at index 11; nothing here reads it.
     */
    public void onRegisterCallback(Intent intent) {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 11) != null) {
            ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 11).accessFunc(11, new Object[]{intent}, this);
        }
    }
    public void anchorBasicRoomAndOpen(int position) {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 10) != null) {
            ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 10).accessFunc(10, new Object[]{position}, this);
        }
    }

    /**
     * delete FavState
     */
    public boolean getHotelDeleteFavState() {
        // The handler's result is cast and unboxed, so it must return a non-null Boolean or the
        // call fails with an exception.
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 1) != null) {
            return (Boolean) ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 1).accessFunc(1, new Object[0], this);
        }
        // With no handler the delete-favourite state reads as false.
        return false;
    }

    /**
     * hotel favOpration
     */
    public boolean getHotelFavOprationState() {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 2) != null) {
            return (Boolean) ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 2).accessFunc(2, new Object[0], this);
        }
        return false;
    }

    /**
     * Two overloads: one takes a code string, the other none; both are left to the subclass.
     */
    public abstract void gotoH5HotelSellingPointPage(String code);
    public abstract void gotoH5HotelSellingPointPage();

    /**
     * The subclass gets the item setting, a title and a list of integer types to open the comment
     * page with.
     */
    public abstract void gotoCommentPage(HotelBasicItemSetting basicItemInfo, String title, List<Integer> typeList);

    /**
     * Like the other boolean queries below, false is the answer whenever no handler is registered
     * at its index.
     */
    public boolean isFromFireFly() {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 12) != null) {
            return (Boolean) ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 12).accessFunc(12, new Object[0], this);
        }
        return false;
    }

    public boolean hasFireFlyPopWindow() {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 13) != null) {
            return (Boolean) ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 13).accessFunc(13, new Object[0], this);
        }
        return false;
    }

    public boolean isCrawler() {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 14) != null) {
            return (Boolean) ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 14).accessFunc(14, new Object[0], this);
        }
        return false;
    }

    /**
     * Index 3 returns a String from the handler; a null result is passed straight back to the
     * caller.
     */
    public String generateHotelDetailPageId() {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 3) != null) {
            return (String) ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 3).accessFunc(3, new Object[0], this);
        }
        HotelDetailWrapper detailCacheBean = mDetailCacheBean;
        // Without a handler every page gets this same fixed id, whatever mDetailCacheBean holds.
        return "hotel_inland_detail";
    }

    /**
     * Returns false when no handler is registered, so no popup is shown by this class itself.
     */
    public boolean createPopupWindow(View root) {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 15) != null) {
            return (Boolean) ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 15).accessFunc(15, new Object[]{root}, this);
        }
        return false;
    }

    /**
     * False means the key-down event is treated as not consumed when no handler exists.
     */
    public boolean isKeyDownEventConsumed() {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 17) != null) {
            return (Boolean) ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 17).accessFunc(17, new Object[0], this);
        }
        return false;
    }

    public void startBookFromRN(){
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 18) != null) {
            ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 18).accessFunc(18, new Object[0], this);
        }
    }

    /**
     * The result Intent is forwarded to the handler at index 20; without one the selection result
     * is dropped.
     */
    public void handleAdultChildRoomQuantitySelectResult(Intent data){
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 20) != null) {
            ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 20).accessFunc(20, new Object[]{data}, this);
        }
    }

    /**
     * The result string goes to index 21 unchanged; no parsing happens here.
     */
    public void updateFavoriteState(String result) {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 21) != null) {
            ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 21).accessFunc(21, new Object[]{result}, this);
        }
    }

    public boolean isIntercept() {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 22) != null) {
            return (Boolean) ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 22).accessFunc(22, new Object[0], this);
        }
        return false;
    }

    /**
     * Index 16; the view model item is passed untouched at slot 0.
     */
    public void gotoHotelDetailPage(WiseHotelInfoViewModel item) {
        if (ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 16) != null) {
            ASMUtils.getInterface("f5ba407127ea47e3597de471660d99b4", 16).accessFunc(16, new Object[]{item}, this);
        }
    }
}
