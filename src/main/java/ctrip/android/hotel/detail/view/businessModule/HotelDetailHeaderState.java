/*
 * Holds the shared state that a hotel detail page gives its modules: the page fragment under
 * several role fields, the wrapper that answers mode questions and lists rooms, and helpers that
 * are built lazily. The text view recycler and the view cache manager are each created on first
 * request under a lock on this object. The cache manager is created only once the fragment has a
 * live activity. The family badge is fetched by loadFamilyImage and can be read through
 * getFamilyDrawable only after the image loader reports success, while the icon drawable is built
 * on first request and reused. Every method with an ASMUtils check first hands the call to the
 * interface it returns, when one exists, and then skips its own body.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.fragment.HotelDetailBaseFragment;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.detail.view.fragment.BookingController;
import ctrip.android.hotel.detail.view.fragment.HotelDetailFragmentBridge;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.route.openurl.HotelStaticUrlManager;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.common.view.viewholder.TextViewRecycler;
import ctrip.android.hotel.view.common.view.viewholder.ViewCacheManagerBaseClass;
import ctrip.android.hotel.view.common.view.viewholder.viewholderitem.HotelRoomStoreProductViewHolder;
import ctrip.android.hotel.view.common.widget.DraggableLayout;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

public class HotelDetailHeaderState {

    /**
     * Answers the mode checks and supplies the room list; isPickMode and
     * isNewOrderModificationMode call it with no null check, so it must be assigned before either
     * is used.
     */
    public HotelDetailWrapper wrapper;

    /**
     * Built once by getCacheManager; volatile so that a thread reading it outside the lock sees
     * only a manager whose init has already run.
     */
    private volatile HotelDetailCacheManager cacheManager;
    @Nullable
    public volatile TextViewRecycler recycler;
    public PinnedHeaderCtripBottomRefreshListView listView;
    /**
     * The page fragment; getCacheManager and getIconDrawable need its activity to be present and
     * not finishing, and getContext reads it.
     */
    public HotelDetailBaseFragment fragment;
    public Handler handler;
    /**
     * Family badge, null until the image loader delivers a bitmap with positive width and height;
     * loadFamilyBitmap skips any request once it is set.
     */
    private BitmapDrawable familyDrawable;
    public DraggableLayout draggableLayout;
    /**
     * Created by the first getIconDrawable call that finds a live activity, then reused; its
     * bounds are set again on every call.
     */
    private Drawable iconDrawable;
    public HotelDetailFragmentBridge fragmentCallback;
    public View rootView;
    public BookingController bookingController;
    public HotelDetailWrapper detailWrapper;
    public HotelDetailSearchV2Response detailResponse;
    public HotelDetailSearchV2Response detailData;
    public HotelDetailFragmentBridge businessHandler;
    public HotelDetailBaseFragment.PageCallback callback;
    public HotelDetailBaseFragment.PageCallback pageCallback;
    /** The page under the roles the modules reach it in: list, loader, module host and presenter. */
    public HotelDetailPeaCockFragment listHolder;
    public HotelDetailPeaCockFragment moduleManager;
    public HotelDetailPeaCockFragment moduleHost;
    public HotelDetailPeaCockFragment dataLoader;
    public HotelDetailPeaCockFragment detailPresenter;
    public HotelDetailPeaCockFragment detailController;
    /** The page again, as the room loader, bottom bar and share host that other modules name. */
    public HotelDetailPeaCockFragment roomLoader;
    public HotelDetailPeaCockFragment bottomBarHelper;
    public HotelDetailPeaCockFragment detailViewModel;
    /** The page's bridge, as the host of the room select callback. */
    public HotelDetailFragmentBridge roomSelectHost;
    /** The view holding the inn hotel list, once the page has one. */
    public View innListHolder;

    public boolean isPickMode() {
        // When ASMUtils returns an interface for this key and index, its accessFunc supplies the
        // answer and the wrapper is not consulted.
        if (ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 2) != null) {
            return (boolean) ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 2).accessFunc(2, new Object[0], this);
        }
        return wrapper.isPickMode();
    }

    public boolean isNewOrderModificationMode() {
        if (ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 3) != null) {
            return (boolean) ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 3).accessFunc(3, new Object[0], this);
        }
        return wrapper.isNewOrderModificationMode();
    }

    public TextViewRecycler getRecycler() {
        if (ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 5) != null) {
            return (TextViewRecycler) ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 5).accessFunc(5, new Object[0], this);
        }
        // Double-checked creation: the unsynchronised test skips the lock once the recycler
        // exists, and the second test inside the lock stops two threads from each building one.
        if (recycler == null) {
            synchronized (this) {
                if (recycler == null) {
                    recycler = new TextViewRecycler();
                }
            }
        }
        return recycler;
    }

    public HotelDetailCacheManager getCacheManager() {
        if (ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 6) != null) {
            return (HotelDetailCacheManager) ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 6).accessFunc(6, new Object[0], this);
        }
        // Once built, the manager is returned even if the activity has finished since; the
        // activity checks below only gate the first creation.
        if (cacheManager != null) {
            return cacheManager;
        }

        // Returns null without storing anything, so a later call made while the activity is live
        // and not finishing still builds the manager; callers must handle null.
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return null;
        }

        synchronized (this) {
            if (cacheManager == null) {
                // The manager is initialised in a local variable and published only afterwards, so
                // no reader of the volatile field sees it before init has run with the activity
                // and its layout inflater.
                HotelDetailCacheManager manager = new HotelDetailCacheManager();
                manager.init(fragment.getActivity(), fragment.getActivity().getLayoutInflater());
                cacheManager = manager;
            }
        }
        return cacheManager;
    }

    public void loadFamilyImage() {
        if (ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 7) != null) {
            ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 7).accessFunc(7, new Object[0], this);
            return;
        }
        // Only starts the fetch; the drawable is set by the listener's onLoadingComplete, so
        // callers read getFamilyDrawable and must accept null until then.
        loadFamilyBitmap();
    }

    /**
     * Receives the family badge image; the start and failure callbacks do nothing beyond the
     * ASMUtils hand-off, which leaves familyDrawable null so that a later loadFamilyBitmap call
     * requests the image again.
     */
    private final ImageLoadListener imageLoadListener = new ImageLoadListener() {
        @Override
        public void onLoadingStarted(String imageUri, ImageView view) {
            if (ASMUtils.getInterface("50e123e0e16cf87c93679d6e115f9854", 1) != null) {
                ASMUtils.getInterface("50e123e0e16cf87c93679d6e115f9854", 1).accessFunc(1, new Object[]{imageUri, view}, this);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
            if (ASMUtils.getInterface("50e123e0e16cf87c93679d6e115f9854", 2) != null) {
                ASMUtils.getInterface("50e123e0e16cf87c93679d6e115f9854", 2).accessFunc(2, new Object[]{imageUri, view, failReason}, this);
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, ImageView view, Bitmap bitmap) {
            if (ASMUtils.getInterface("50e123e0e16cf87c93679d6e115f9854", 3) != null) {
                ASMUtils.getInterface("50e123e0e16cf87c93679d6e115f9854", 3).accessFunc(3, new Object[]{imageUri, view, bitmap}, this);
                return;
            }
            // A null or zero-sized bitmap is ignored. Bounds are fixed at 39 by 16 dp converted to
            // pixels whatever the bitmap's own size, so if getPixelFromDip(39) is 117 and
            // getPixelFromDip(16) is 48 the badge draws at 117 by 48 pixels.
            if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                familyDrawable = new BitmapDrawable(bitmap);
                familyDrawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(39),
                        DeviceInfoUtil.getPixelFromDip(16));
            }
        }
    };

    private void loadFamilyBitmap() {
        if (ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 8) != null) {
            ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 8).accessFunc(8, new Object[0], this);
            return;
        }
        // Already loaded, so no second request is made.
        if (familyDrawable != null) {
            return;
        }
        String imageUrl = HotelStaticUrlManager.getInstance()
                .getUrl("hotel_detail_family_before_room_name");
        // With no URL configured for this key, no request is made and the drawable stays null.
        if (StringUtil.emptyOrNull(imageUrl)) {
            return;
        }
        CtripImageLoader.getInstance().loadBitmap(imageUrl, imageLoadListener);
    }

    public BitmapDrawable getFamilyDrawable() {
        if (ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 9) != null) {
            return (BitmapDrawable) ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 9).accessFunc(9, new Object[0], this);
        }
        return familyDrawable;
    }

    public Drawable getIconDrawable(boolean isShowInRoomGroupHeaderModule) {
        if (ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 10) != null) {
            return (Drawable) ASMUtils.getInterface("cc9ebda6af4334dcdcb3bce7f26d6b96", 10).accessFunc(10, new Object[]{new Byte(isShowInRoomGroupHeaderModule ? (byte) 1 : (byte) 0)}, this);
        }
        // Without a live activity that is not finishing, this returns null, even when a drawable
        // was built earlier.
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (iconDrawable != null) {
                // Both layouts are 19 dp wide and 15 dp tall; the room group header variant spans
                // -5 to 10 dp vertically, which places the icon 5 dp higher than the default span
                // of 0 to 15 dp. Because one drawable is reused, every holder of it sees the
                // bounds set by the most recent call.
                if (isShowInRoomGroupHeaderModule) {
                    iconDrawable.setBounds(0, -DeviceInfoUtil.getPixelFromDip(5),
                            DeviceInfoUtil.getPixelFromDip(19), DeviceInfoUtil.getPixelFromDip(10));
                } else {
                    iconDrawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(19),
                            DeviceInfoUtil.getPixelFromDip(15));
                }
                return iconDrawable;
            }
            // First use: builds the drawable from the activity and applies the same bounds as the
            // reuse path above.
            iconDrawable = HotelDetailViewUtils.createIconDrawable(fragment.getActivity());
            if (isShowInRoomGroupHeaderModule) {
                iconDrawable.setBounds(0, -DeviceInfoUtil.getPixelFromDip(5),
                        DeviceInfoUtil.getPixelFromDip(19), DeviceInfoUtil.getPixelFromDip(10));
            } else {
                iconDrawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(19),
                        DeviceInfoUtil.getPixelFromDip(15));
            }
            return iconDrawable;
        }
        return null;
    }

    /**
     * View cache that registers HotelRoomStoreProductViewHolder under its class name in an
     * instance initialiser, so every new manager knows that holder type before init is called on
     * it.
     */
    public static class HotelDetailCacheManager extends ViewCacheManagerBaseClass {
        {
            mViewCacheTypeMap.put(HotelRoomStoreProductViewHolder.class.getName(), HotelRoomStoreProductViewHolder.class);
        }
    }

    /** The context of the page's fragment (null while it has none). */
    public Context getContext() {
        return fragment == null ? null : fragment.getContext();
    }

    /** The rooms of the page's room list (empty without a wrapper). */
    public java.util.List<ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper> getRoomList() {
        return wrapper == null ? new java.util.ArrayList<ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper>() : wrapper.getRoomInfoList();
    }
}
