/*
 * Connects the detail page's modules and adapters to the fragment that hosts them. Callers hand
 * work to the bridge, which forwards it to one of three places: the fragment's own methods
 * (booking, room list, coupon and share requests), the RoomBookingModule in the modules map, or
 * every module through onMessage. Listeners for service tags, room selection, room actions and
 * page events are stored here so that other pieces can read them back through the getters. Each
 * method first calls ASMUtils.getInterface with the class key and its own index; when that returns
 * an object, the call goes to that object's accessFunc with the arguments and this, and the local
 * body is skipped. Boolean arguments reach accessFunc as a Byte of 1 or 0, and int arguments as an
 * Integer.
 */
package ctrip.android.hotel.detail.view.fragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.businessModule.RoomBookingModule;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.detail.view.room2.HotelCalendarLauncher;
import ctrip.android.hotel.detail.view.room2.ServiceTagAdapter;
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.viewmodel.roomlist.HotelRoomInfoHolder;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.base.component.CtripServiceFragment;

import java.util.HashMap;

/**
 * 关于Fragment的桥接
 */
public class HotelDetailFragmentBridge {
    /**
     * Keyed by a module's class name, as dispatchToBusinessModule shows for RoomBookingModule;
     * broadcastToModules tolerates a null map and null values.
     */
    public HashMap<String, HotelDetailModule> modules;
    /**
     * Some methods cast this to HotelDetailPeaCockFragment without checking, so they need that
     * subclass. The methods that test it with instanceof do nothing for any other type or for
     * null.
     */
    public final CtripServiceFragment fragment;

    /**
     * These callback fields are public, so writing them directly skips the ASMUtils check that the
     * setters make.
     */
    public ServiceTagAdapter.ServiceTagListener headerCallback;
    public ServiceTagAdapter.ServiceTagMarker footerCallback;

    public BaseRoomAdapter.RoomSelectListener roomCallback;
    public BaseRoomAdapter.RoomActionListener priceCallback;

    public HotelDetailBaseFragment.PageCallback pageCallback;

    /**
     * Passed as it is to RoomBookingModule.handleRoomInfo on each dispatch.
     */
    private HotelDetailWrapper detailWrapper;
    private GroupListAdapter groupAdapter;
    private HotelCalendarLauncher itemCallback;

    /**
     * Only stores references and checks none of them, so a null fragment or adapter is accepted
     * here. Only the methods that test for null handle it later.
     */
    public HotelDetailFragmentBridge(CtripServiceFragment fragment,
                                     HashMap<String, HotelDetailModule> modules,
                                     HotelDetailWrapper detailWrapper,
                                     HotelCalendarLauncher itemCallback,
                                     GroupListAdapter groupAdapter) {
        this.fragment = fragment;
        this.modules = modules;
        this.detailWrapper = detailWrapper;
        this.itemCallback = itemCallback;
        this.groupAdapter = groupAdapter;
    }
    
    /**
     * When the lookup succeeds, returns whatever accessFunc returns, cast to the listener type.
     * Otherwise returns the stored field, which stays null until setHeaderCallback or a direct
     * write sets it.
     */
    public ServiceTagAdapter.ServiceTagListener getHeaderCallback() {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 1) != null) {
            return (ServiceTagAdapter.ServiceTagListener) ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 1).accessFunc(1, new Object[0], this);
        }
        return headerCallback;
    }

    /**
     * On the delegated path the field is not assigned, so a later getHeaderCallback that falls
     * back to the field does not see this value.
     */
    public void setHeaderCallback(ServiceTagAdapter.ServiceTagListener headerCallback) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 2) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 2).accessFunc(2, new Object[]{headerCallback}, this);
            return;
        }
        this.headerCallback = headerCallback;
    }

    /**
     * Same shape as setHeaderCallback: the field is assigned only when the lookup returns null.
     */
    public void setFooterCallback(ServiceTagAdapter.ServiceTagMarker footerCallback) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 4) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 4).accessFunc(4, new Object[]{footerCallback}, this);
            return;
        }
        this.footerCallback = footerCallback;
    }

    public BaseRoomAdapter.RoomSelectListener getRoomCallback() {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 5) != null) {
            return (BaseRoomAdapter.RoomSelectListener) ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 5).accessFunc(5, new Object[0], this);
        }
        return roomCallback;
    }

    public void setRoomCallback(BaseRoomAdapter.RoomSelectListener roomCallback) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 6) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 6).accessFunc(6, new Object[]{roomCallback}, this);
            return;
        }
        this.roomCallback = roomCallback;
    }

    public BaseRoomAdapter.RoomActionListener getPriceCallback() {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 7) != null) {
            return (BaseRoomAdapter.RoomActionListener) ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 7).accessFunc(7, new Object[0], this);
        }
        return priceCallback;
    }

    public void setPriceCallback(BaseRoomAdapter.RoomActionListener priceCallback) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 8) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 8).accessFunc(8, new Object[]{priceCallback}, this);
            return;
        }
        this.priceCallback = priceCallback;
    }

    public GroupListAdapter getGroupAdapter() {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 9) != null) {
            return (GroupListAdapter) ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 9).accessFunc(9, new Object[0], this);
        }
        return groupAdapter;
    }

    /**
     * The local path asks the fragment for getLastRoomAdapterInfo with an unchecked cast, so any
     * fragment other than HotelDetailPeaCockFragment throws ClassCastException.
     */
    public AdapterInfo getLastRoomAdapterInfo2() {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 10) != null) {
            return (AdapterInfo) ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 10).accessFunc(10, new Object[0], this);
        }
        return ((HotelDetailPeaCockFragment) fragment).getLastRoomAdapterInfo();
    }

    /**
     * Starts the fragment's room filter request. Like requestRoomList and prepareBook2, it casts
     * without checking type or null, so a null fragment throws NullPointerException and another
     * subclass throws ClassCastException.
     */
    public void requestRoomFilter() {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 11) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 11).accessFunc(11, new Object[0], this);
            return;
        }
        ((HotelDetailPeaCockFragment) fragment).sendRoomFilterService();
    }

    public HotelDetailBaseFragment.PageCallback getPageCallback() {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 14) != null) {
            return (HotelDetailBaseFragment.PageCallback) ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 14).accessFunc(14, new Object[0], this);
        }
        return pageCallback;
    }

    public void setPageCallback(HotelDetailBaseFragment.PageCallback pageCallback) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 15) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 15).accessFunc(15, new Object[]{pageCallback}, this);
            return;
        }
        this.pageCallback = pageCallback;
    }

    public void requestRoomList() {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 16) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 16).accessFunc(16, new Object[0], this);
            return;
        }
        ((HotelDetailPeaCockFragment) fragment).sendRoomListService();
    }

    /**
     * Both wrapper and flag are forwarded unchanged to the fragment's prepareBook.
     */
    public void prepareBook2(HotelRoomInfoWrapper roomInfoWrapper, boolean b) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 17) != null) {
            // For example, b false becomes new Byte((byte) 0), so accessFunc receives the array
            // {roomInfoWrapper, 0}.
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 17).accessFunc(17, new Object[]{roomInfoWrapper, new Byte(b ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        ((HotelDetailPeaCockFragment) fragment).prepareBook(roomInfoWrapper, b);
    }

    /**
     * Only the RoomBookingModule stored under RoomBookingModule's class name receives the content,
     * wrapper, detail wrapper and flag. Without such a module the call is dropped silently.
     */
    public void dispatchToBusinessModule(CharSequence content, HotelRoomInfoWrapper roomInfoWrapper, boolean b) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 18) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 18).accessFunc(18, new Object[]{content, roomInfoWrapper, new Byte(b ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // The hasModuleOfClass gate and the null check after getModule each end the call quietly,
        // so callers need not know whether the module is present.
        if (!HotelDetailModule.hasModuleOfClass(modules, RoomBookingModule.class.getName(), RoomBookingModule.class))
            return;
        RoomBookingModule module = (RoomBookingModule) HotelDetailModule.getModule(modules, RoomBookingModule.class.getName());
        if (module == null) return;
        module.handleRoomInfo(content, roomInfoWrapper, detailWrapper, b);
    }

    /**
     * Refreshes the whole group list through notifyDataSetChanged; a null adapter makes this a
     * no-op.
     */
    public void notifyGroupListChanged() {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 19) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 19).accessFunc(19, new Object[0], this);
            return;
        }
        if (groupAdapter == null) return;
        groupAdapter.notifyDataSetChanged();
    }

    public void requestCouponReceive() {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 22) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 22).accessFunc(22, new Object[0], this);
            return;
        }
        // Guards only against null; a non-null fragment of another type still fails the cast on
        // the next line.
        if (fragment == null) return;
        ((HotelDetailPeaCockFragment) fragment).sendHotelDetailCouponReceiveService();
    }

    /**
     * Ignores the call when type, content or fragment is null, so this method never passes a null
     * argument to logTrace.
     */
    public void traceLog(String type, Object content) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 23) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 23).accessFunc(23, new Object[]{type, content}, this);
            return;
        }
        if (type == null || content == null) return;
        if (fragment == null) return;

        fragment.logTrace(type, content);
    }

    public void setBottomBarEnabled(boolean enable) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 28) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 28).accessFunc(28, new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // instanceof is also false for null, so this single check covers both a missing fragment
        // and a different fragment type. The later methods that call the fragment repeat the same
        // guard.
        if (!(fragment instanceof HotelDetailPeaCockFragment))
            return;
        ((HotelDetailPeaCockFragment) fragment).setBottomBarEnableShow(enable);
    }

    public void startShareProcess() {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 29) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 29).accessFunc(29, new Object[0], this);
            return;
        }
        if (!(fragment instanceof HotelDetailPeaCockFragment))
            return;
        ((HotelDetailPeaCockFragment) fragment).doShareProcess();
    }

    public void handleNetRedButtonClick(String url) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 31) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 31).accessFunc(31, new Object[]{url}, this);
            return;
        }
        if (!(fragment instanceof HotelDetailPeaCockFragment))
            return;
        ((HotelDetailPeaCockFragment) fragment).onNetRedButtonClicked(url);
    }

    public void showLazyLoadingTip() {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 34) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 34).accessFunc(34, new Object[0], this);
            return;
        }
        if (!(fragment instanceof HotelDetailPeaCockFragment))
            return;
        ((HotelDetailPeaCockFragment) fragment).onLazyLoadingTipViewShow();
    }

    /**
     * Reports whether the fragment already holds the given adapter info, as its isHasAdapterInfo
     * decides.
     */
    public boolean hasAdapterInfo(AdapterInfo info) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 35) != null) {
            // The delegated result is unboxed from Boolean, so a null return from accessFunc
            // throws NullPointerException.
            return (Boolean) ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 35).accessFunc(35, new Object[]{info}, this);
        }
        // Without a HotelDetailPeaCockFragment the answer is false rather than an exception.
        if (!(fragment instanceof HotelDetailPeaCockFragment))
            return false;
        return ((HotelDetailPeaCockFragment) fragment).isHasAdapterInfo(info);
    }

    /**
     * Sends the same type and extra to the onMessage of each non-null module. Iteration follows
     * HashMap order, which is unspecified, so modules must not depend on the order in which they
     * receive a message.
     */
    public void broadcastToModules(int type, Object extra) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 36) != null) {
            // type is boxed with new Integer; for example, type 3 arrives as Integer 3 next to
            // extra in a two-element array.
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 36).accessFunc(36, new Object[]{new Integer(type), extra}, this);
            return;
        }
        if (modules == null) return;
        for (HotelDetailModule module :
                modules.values()) {
            if (module == null) continue;
            module.onMessage(type, extra);
        }
    }

    /**
     * infoHolder is forwarded without any check, so a null holder reaches the fragment's
     * free-style room list service call unchanged.
     */
    public void requestFreeStyleRoomList(HotelRoomInfoHolder infoHolder) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 37) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 37).accessFunc(37, new Object[]{infoHolder}, this);
            return;
        }
        if (!(fragment instanceof HotelDetailPeaCockFragment))
            return;
        ((HotelDetailPeaCockFragment) fragment).sendRoomListForShoppingCartFreeStyleRoomService(infoHolder);
    }

    /**
     * b is only forwarded to startBookForShoppingCart; with b true, the delegated path receives
     * the array {Byte 1}.
     */
    public void startCartBook(boolean b) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 38) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 38).accessFunc(38, new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (!(fragment instanceof HotelDetailPeaCockFragment))
            return;
        ((HotelDetailPeaCockFragment) fragment).startBookForShoppingCart(b);
    }

    /**
     * Unlike prepareBook2, which casts without checking, this method returns quietly when the
     * fragment is not a HotelDetailPeaCockFragment, and only then hands wrapper and b to
     * startBook.
     */
    public void startBook2(HotelRoomInfoWrapper wrapper, boolean b) {
        if (ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 39) != null) {
            ASMUtils.getInterface("3b21f26fcf8e1182a2e03036b20bca87", 39).accessFunc(39, new Object[]{wrapper, new Byte(b ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (!(fragment instanceof HotelDetailPeaCockFragment))
            return;
        ((HotelDetailPeaCockFragment) fragment).startBook(wrapper, b);
    }
}
