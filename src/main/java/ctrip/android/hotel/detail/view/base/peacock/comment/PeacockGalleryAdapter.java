/*
 * Feeds a ViewPager of hotel photos: each ordinary page shows a sharp image loaded through
 * CtripImageLoader over a blurred, downscaled copy of the same URL loaded through Fresco. The page
 * at position 1, once detail data and a context exist, is instead a single shared cover view whose
 * play icon can open the hotel video. Ordinary pages come from a pool of holders that the
 * constructor pre-fills and destroyItem can refill, and obtainHolder takes from that pool or
 * inflates a new page. Images and detail data are only stored by their setters and take effect
 * when pages are next instantiated; until either exists, loadImage returns an empty URL and the
 * single page stays blank. Load callbacks hide the loading and cover views that the caller passes
 * in. Methods first ask ASMUtils for a replacement and, when one is returned, delegate to it and
 * skip their own body.
 */
package ctrip.android.hotel.detail.view.base.peacock.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.R;
import ctrip.android.hotel.detail.header.view.HotelBlurPostprocessor;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.BaseActivity;
import ctrip.android.hotel.framework.BaseActvityLifeCycleListener;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.detail.adapter.ViewFactoryManager;
import ctrip.android.hotel.view.UI.video.HotelVideoManager;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends DecoratorPagerAdapter and implements the PagerAdapter callbacks getCount,
 * isViewFromObject, getItemPosition, instantiateItem and destroyItem.
 */
public class PeacockGalleryAdapter extends ctrip.android.hotel.detail.view.base.adapter.pager.DecoratorPagerAdapter {
    /**
     * Keeps one pooled page's views together; the root view carries the holder as its tag, so a
     * page object can be mapped back to its holder.
     */
    private class PhotoHolder {
        SimpleDraweeView draweeView;
        ImageView imageView;
        View rootView;
    }

    /**
     * Gallery images indexed by page position; null or empty means there are no photos, and one
     * page is still shown.
     */
    private List<HotelBasicImageViewModel> HOTEL_IAMGEs;
    /**
     * Supplied by the caller; hidden when the cached first image is shown, or when a
     * listener-backed load completes or fails.
     */
    private ImageView adapterCoverImgView;
    /**
     * Loading indicator from the caller; hidden when a load fails, when a load completes while
     * images exist, or when there is no URL to load.
     */
    private View adapterLoadingView;
    private Context context;
    private HotelDetailWrapper detailWrapper;
    private Fragment fragment;
    private boolean isFirstImgFinishLoaded;
    private boolean isSecondImgFinishLoaded;
    private HotelBlurPostprocessor mBlurPostprocessor;
    /**
     * Pool of reusable page holders, filled by the constructor and by destroyItem and drained from
     * the front by obtainHolder.
     */
    private ArrayList<PhotoHolder> mCachedHolders = new ArrayList<>();
    /**
     * Single view for position 1, inflated on first use and returned again each time that page is
     * instantiated.
     */
    private View mCoverView;
    private ImageView mPlayIcon;
    final private int MSG_FIRST = 1;
    final private int MSG_SECOND = 2;
    /**
     * Main-thread handler whose pending messages are cleared when the host activity is destroyed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // When ASMUtils supplies an interface for this key, the message is passed to it and
            // the handling below is skipped.
            if (ASMUtils.getInterface("32687e38448021d9852779b83dc17396", 1) != null) {
                ASMUtils.getInterface("32687e38448021d9852779b83dc17396", 1).accessFunc(1, new Object[] { msg }, this);
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FIRST:
                    isFirstImgFinishLoaded = true;
                    PeacockGalleryAdapter.this.notifyDataSetChanged();
                    break;
                case MSG_SECOND:
                    isSecondImgFinishLoaded = true;
                    PeacockGalleryAdapter.this.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    private View.OnClickListener onVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("e30d90de2e275d0009655e220f78fc06", 1) != null) {
                ASMUtils.getInterface("e30d90de2e275d0009655e220f78fc06", 1).accessFunc(1, new Object[] { v }, this);
                return;
            }
            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }
            if (context != null && detailWrapper != null) {
                HotelDetailViewUtils.logVideoClick(detailWrapper);
                HotelVideoManager.getInstance().popHotelVideoActivity(context, detailWrapper.getHotelVideo(),
                        detailWrapper.getHotelDataType() == 2,
                        detailWrapper.getHotelStar(),
                        "hotel_detail_pic_entrance",
                        HotelDetailViewUtils.getBarrageList(detailWrapper));
            }
        }
    };

    /**
     * Memory and disk caching options, used only on the cached first-image path in loadImage.
     */
    private final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .build();
    private boolean isWifiConnected;

    public PeacockGalleryAdapter(Fragment fragment, Context context, ViewPager viewPager,
                                 ImageView adapterCoverImgView,
                                 View adapterLoadingView) {
        this.fragment = fragment;
        this.context = context;
        this.adapterCoverImgView = adapterCoverImgView;
        this.adapterLoadingView = adapterLoadingView;
        // Pre-fills the pool for the pages the ViewPager keeps alive on both sides of the current
        // one, plus two; an offscreen limit of 1 gives 1*2+2 = 4 holders.
        int limit = viewPager.getOffscreenPageLimit() * 2 + 2;
        for (int i = 0; i < limit; i++) {
            mCachedHolders.add(createHotelDetailCoverViewHolder());
        }
        isWifiConnected = isWifiConnected();
        // The lifecycle hook is attached only when the fragment's activity is a BaseActivity;
        // otherwise nothing here clears the handler.
        if (fragment != null && fragment.getActivity() instanceof BaseActivity) {
            ((BaseActivity) fragment.getActivity()).bindLifeCycleListener(new BaseActvityLifeCycleListener() {
                @Override
                public void onBaseActvityCreated() {
                    if (ASMUtils.getInterface("37f6f343e28201b1cfcc10d019cd61d1", 1) != null) {
                        ASMUtils.getInterface("37f6f343e28201b1cfcc10d019cd61d1", 1).accessFunc(1, new Object[0], this);
                        return;
                    }
                }

                @Override
                public void onBaseActvityResumed(Activity activity) {
                    if (ASMUtils.getInterface("37f6f343e28201b1cfcc10d019cd61d1", 2) != null) {
                        ASMUtils.getInterface("37f6f343e28201b1cfcc10d019cd61d1", 2).accessFunc(2, new Object[] { activity }, this);
                        return;
                    }
                }

                @Override
                public void onBaseActvityPaused(Activity activity) {
                    if (ASMUtils.getInterface("37f6f343e28201b1cfcc10d019cd61d1", 3) != null) {
                        ASMUtils.getInterface("37f6f343e28201b1cfcc10d019cd61d1", 3).accessFunc(3, new Object[] { activity }, this);
                        return;
                    }
                }

                @Override
                public void onBaseActvityDestroyed() {
                    if (ASMUtils.getInterface("37f6f343e28201b1cfcc10d019cd61d1", 4) != null) {
                        ASMUtils.getInterface("37f6f343e28201b1cfcc10d019cd61d1", 4).accessFunc(4, new Object[0], this);
                        return;
                    }
                    // Drops every pending message and callback, so nothing queued runs against
                    // this adapter after the activity is gone.
                    handler.removeCallbacksAndMessages(null);
                }
            });
        }
    }

    private PhotoHolder createHotelDetailCoverViewHolder() {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 1) != null) {
            return (PhotoHolder) ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 1).accessFunc(1, new Object[0], this);
        }
        View convertView = View.inflate(context, R.layout.hotel_detail_cover_page, null);
        PhotoHolder photoHolder = new PhotoHolder();
        photoHolder.draweeView = (SimpleDraweeView) convertView.findViewById(R.id.drawee_view);
        photoHolder.imageView = (ImageView) convertView.findViewById(R.id.cover_imageview);
        photoHolder.rootView = convertView;
        // The tag lets destroyItem recover the holder from the page view and return it to the
        // pool.
        photoHolder.rootView.setTag(photoHolder);
        return photoHolder;
    }

    /**
     * Only stores the wrapper; the cover page, click actions and default-image fallback read it
     * when pages are next instantiated.
     */
    public void setDetailWrapper(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 2) != null) {
            ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 2).accessFunc(2, new Object[] { detailWrapper }, this);
            return;
        }
        this.detailWrapper = detailWrapper;
    }

    /**
     * Only stores the list; pages pick it up when next instantiated, for example after
     * notifyDataSetChanged, which getItemPosition turns into a full rebuild.
     */
    public void setImages(List<HotelBasicImageViewModel> images) {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 3) != null) {
            ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 3).accessFunc(3, new Object[] { images }, this);
            return;
        }
        HOTEL_IAMGEs = images;
    }

    private boolean isImagesEmpty() {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 5) != null) {
            return ((Boolean) ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 5).accessFunc(5, new Object[0], this)).booleanValue();
        }
        return HOTEL_IAMGEs == null || HOTEL_IAMGEs.isEmpty();
    }

    public int getCount() {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 6) != null) {
            return ((Integer) ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 6).accessFunc(6, new Object[0], this)).intValue();
        }
        // An empty or null list still yields one page, so the pager can show a placeholder or the
        // default image.
        if (!isImagesEmpty()) {
            return HOTEL_IAMGEs.size();
        } else {
            return 1;
        }
    }

    public boolean isViewFromObject(View view, Object object) {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 8) != null) {
            return ((Boolean) ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 8).accessFunc(8, new Object[] { view, object }, this)).booleanValue();
        }
        // instantiateItem returns each page's own root view, so an identity comparison matches a
        // view to its page object.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 7) != null) {
            return ((Integer) ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 7).accessFunc(7, new Object[] { object }, this)).intValue();
        }
        // Reporting every page as gone makes the ViewPager destroy and re-create all live pages on
        // each notifyDataSetChanged, so new images or detail data are applied.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object o) {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 9) != null) {
            ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 9).accessFunc(9, new Object[] { collection, Integer.valueOf(position), o }, this);
            return;
        }
        // Only a page object that is an ImageView has its bitmap cleared and, if tagged with a
        // holder, goes back to the pool; any other page view is just removed from the pager.
        if (o instanceof ImageView) {
            ((ImageView) o).setImageBitmap(null);
            if (o instanceof View && ((View) o).getTag() instanceof PhotoHolder) {
                mCachedHolders.add((PhotoHolder) ((View) o).getTag());
            }
        }
        collection.removeView((View) o);
    }

    private PhotoHolder obtainHolder() {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 10) != null) {
            return (PhotoHolder) ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 10).accessFunc(10, new Object[0], this);
        }
        // Takes the oldest pooled holder first; when the pool is empty a new page is inflated, so
        // the pool size never limits the page count.
        if (!mCachedHolders.isEmpty()) {
            return mCachedHolders.remove(0);
        } else {
            return createHotelDetailCoverViewHolder();
        }
    }

    private boolean isWifiConnected() {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 11) != null) {
            return ((Boolean) ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 11).accessFunc(11, new Object[0], this)).booleanValue();
        }
        // Reports false when no context is available.
        return (context != null) && HotelUtils.isWifi(this.context);
    }
    @Override
    public Object instantiateItem(ViewGroup convertView, final int position) {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 12) != null) {
            return ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 12).accessFunc(12, new Object[] { convertView, Integer.valueOf(position) }, this);
        }
        PhotoHolder viewHolder;
        //第二页是视频封面
        if ((detailWrapper != null) && (position == 1) && (context != null)) {
            if (mCoverView == null) {
                mCoverView = LayoutInflater.from(context).inflate(R.layout.hotel_detail_cover_play_layout, convertView, false);
            }
            // The child views are looked up on every call because the same mCoverView is reused
            // each time.
            ImageView imageView = (ImageView) mCoverView.findViewById(R.id.cover_imageview_some);
            mPlayIcon = (ImageView) mCoverView.findViewById(R.id.hotel_detail_comment_play_icon);
            //播放按钮只显示第二页
            bindClickActions(imageView, mPlayIcon, position);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.parseColor("#dddddd"));
            loadImage(imageView, position);
            convertView.addView(mCoverView);
            return mCoverView;
        }
        viewHolder = obtainHolder();
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) viewHolder.imageView.getLayoutParams();
        HotelUtils.ScreenSizeMode screenSize = HotelUtils.getScreenSize(CtripBaseApplication.getInstance());
        // Page 0, or any page when the screen size is unknown, fills the parent; other pages get a
        // 4:3 height, e.g. a 1080-pixel-wide screen gives 1080*3/4 = 810.
        if (position == 0 || screenSize == null || screenSize.screenWidth <= 0 || screenSize.screenHeight <= 0) {
            param.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            param.height = (int) (screenSize.screenWidth * 3f / 4);
        }
        // loadImage shows the sharp image and returns its URL, which then drives the blurred
        // Fresco copy; an empty URL leaves the drawee untouched.
        String imageUrl = loadImage(viewHolder.imageView, position);
        loadFrescoImage(imageUrl, viewHolder.draweeView);
        convertView.addView(viewHolder.rootView);
        return viewHolder.rootView;
    }

    /**
     * Wires a tap on the cover image to the photo screen, and shows the play icon only when the
     * detail data has a non-empty video jump URL and its show-video flag is set; otherwise the
     * icon is hidden and gets no listener.
     */
    private void bindClickActions(ImageView imageView, final ImageView playIcon, final int position) {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 13) != null) {
            ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 13).accessFunc(13, new Object[] { imageView, playIcon, Integer.valueOf(position) }, this);
            return;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("bf3189bfc9228f3ca59d65b6896a4df5", 1) != null) {
                    ASMUtils.getInterface("bf3189bfc9228f3ca59d65b6896a4df5", 1).accessFunc(1, new Object[] { v }, this);
                    return;
                }
                // Rapid repeat taps are ignored so the photo screen is not opened twice.
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                if (fragment == null || detailWrapper == null)
                    return;
                HotelDetailViewUtils.onPhotoItemClick(fragment.getActivity(), fragment, detailWrapper);
            }
        });
        if (detailWrapper != null && !StringUtil.emptyOrNull(detailWrapper.getHotelVideoJumpUrl()) && detailWrapper.getIsShowVideo()) {
            playIcon.setVisibility(View.VISIBLE);
            playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("0b8045b6649752f645572d32b804a51e", 1) != null) {
                        ASMUtils.getInterface("0b8045b6649752f645572d32b804a51e", 1).accessFunc(1, new Object[] { v }, this);
                        return;
                    }
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        return;
                    }
                    if (context == null || detailWrapper == null)
                        return;
                    // The position picks which trace event is logged before the video screen
                    // opens; the second-page trace carries the user id, hotel id and video source.
                    if (position == 0) {
                        HotelActionLogUtil.logDevTrace("c_detail_video_first", null);
                    } else if (position == 1) {
                        Map traceMap = new HashMap<>();
                        traceMap.put("uid", CtripLoginManager.getUserID());
                        traceMap.put("hotelid", detailWrapper.getHotelId());
                        traceMap.put("sourcefrom", detailWrapper.getHotelVideo().videoSource);
                        HotelActionLogUtil.logTrace("c_detail_video_second", traceMap);
                    }
                    HotelDetailViewUtils.logVideoClick(detailWrapper);
                    HotelVideoManager.getInstance().popHotelVideoActivity(context, detailWrapper.getHotelVideo(),
                            detailWrapper.getHotelDataType() == 2,
                            detailWrapper.getHotelStar(), "hotel_detail_pic_entrance", HotelDetailViewUtils.getBarrageList(detailWrapper));
                }
            });
        } else {
            playIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the large image for page i, starts loading it and returns the URL used: an empty
     * string while neither images nor a detail response exist, the default large image URL once a
     * response has arrived without images, otherwise that page's largeUrl. When the list is not
     * empty, i must be a valid index, which getCount ensures for pager positions.
     */
    private String loadImage(ImageView coverImageview, int i) {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 14) != null) {
            return (String) ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 14).accessFunc(14, new Object[] { coverImageview, Integer.valueOf(i) }, this);
        }
        if (isImagesEmpty() && !hasDetailResponse()) {
            return "";
        }
        String imageUrl = isImagesEmpty() ? HotelUtils.getDefaultLargeImageUrl() : HOTEL_IAMGEs.get(i).largeUrl;

        Map traceMap = new HashMap<>();
        traceMap.put("pageCode", "hotel_GalleryView_cell");
        // Fast path for the first page: when its URL matches the preloaded large image and that
        // bitmap is already cached, the caller's cover view is hidden at once and the image is
        // shown without a listener, so the loading view keeps its state.
        if (i == 0 && detailWrapper != null && imageUrl.equals(detailWrapper.mImageBundle.getPreLoadLargeImageUrl()) && HotelUtils.getHotelBitmapFromCache(imageUrl) != null) {
            if (adapterCoverImgView != null) {
                adapterCoverImgView.setVisibility(View.GONE);
            }
            CtripImageLoader.getInstance().displayImage(imageUrl, coverImageview, OPTIONS);
            coverImageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageUrl;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            DrawableLoadListener drawableLoadListener = new DrawableLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, ImageView view) {
                    if (ASMUtils.getInterface("a34d87ea02b43a4fc3ae51d5a29fe7b3", 1) != null) {
                        ASMUtils.getInterface("a34d87ea02b43a4fc3ae51d5a29fe7b3", 1).accessFunc(1, new Object[] { imageUri, view }, this);
                        return;
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
                    if (ASMUtils.getInterface("a34d87ea02b43a4fc3ae51d5a29fe7b3", 2) != null) {
                        ASMUtils.getInterface("a34d87ea02b43a4fc3ae51d5a29fe7b3", 2).accessFunc(2, new Object[] { imageUri, view, failReason }, this);
                        return;
                    }
                    // A failed load clears both the loading view and the cover, so the page is not
                    // left hidden behind them.
                    adapterLoadingView.setVisibility(View.GONE);
                    if (null != adapterCoverImgView && adapterCoverImgView.getVisibility() == View.VISIBLE) {
                        adapterCoverImgView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, ImageView view, Drawable loadedDrawable) {
                    if (ASMUtils.getInterface("a34d87ea02b43a4fc3ae51d5a29fe7b3", 3) != null) {
                        ASMUtils.getInterface("a34d87ea02b43a4fc3ae51d5a29fe7b3", 3).accessFunc(3, new Object[] { imageUri, view, loadedDrawable }, this);
                        return;
                    }
                    // The loading view is hidden here only when real images exist; while the
                    // default image is showing, it keeps its current state.
                    if (adapterLoadingView.getVisibility() != View.GONE && !isImagesEmpty()) {
                        adapterLoadingView.setVisibility(View.GONE);
                    }

                    // A null drawable falls back to the bundled default cover; otherwise the
                    // loaded image is center-cropped.
                    if (loadedDrawable == null) {
                        coverImageview.setImageResource(R.drawable.hotel_cover_default_img);
                    } else {
                        coverImageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }

                    if (null != adapterCoverImgView && adapterCoverImgView.getVisibility() == View.VISIBLE) {
                        adapterCoverImgView.setVisibility(View.GONE);
                    }
                }
            };
            // The trace map tags this load with the gallery cell page code through the hotel
            // display options.
            CtripImageLoader.getInstance().displayImage(imageUrl, coverImageview, ViewFactoryManager.getDisplayImageOptionsOfHotel(traceMap), drawableLoadListener);
        } else {
            // With no URL to load, the loading view is hidden either way, and the bundled default
            // image is set only when the response has arrived with no photos.
            if (isImagesEmpty() && hasDetailResponse()) { // 图片为空，显示兜底图
                adapterLoadingView.setVisibility(View.GONE);
                coverImageview.setImageResource(R.drawable.hotel_cover_default_img);
            } else {
                adapterLoadingView.setVisibility(View.GONE);
            }
        }
        return imageUrl;
    }

    private boolean hasDetailResponse() {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 15) != null) {
            return ((Boolean) ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 15).accessFunc(15, new Object[0], this)).booleanValue();
        }
        // True once detail data is set and carries a response; this tells "still waiting" apart
        // from "loaded with no photos".
        return detailWrapper != null && detailWrapper.getDetailResponse() != null;
    }

    private void loadFrescoImage(String imageUrl, SimpleDraweeView mDraweeView) {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 16) != null) {
            ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 16).accessFunc(16, new Object[] { imageUrl, mDraweeView }, this);
            return;
        }
        // Skipped for a missing view or an empty URL, which is what loadImage returns before any
        // data arrives.
        if (mDraweeView == null || StringUtil.emptyOrNull(imageUrl)) {
            return;
        }
        ImageRequest request = buildImageRequest(imageUrl);
        // Passing the old controller lets a recycled drawee reuse it when it switches to the new
        // request.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setOldController(mDraweeView.getController())
                .setImageRequest(request)
                .build();
        mDraweeView.setController(draweeController);
    }

    private ImageRequest buildImageRequest(String imageUrl) {
        if (ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 17) != null) {
            return (ImageRequest) ASMUtils.getInterface("668d1352a1a1a48284d34f92beec9483", 17).accessFunc(17, new Object[] { imageUrl }, this);
        }
        // Fallback request size, used when the application instance is missing or the adapted
        // screen width or height is not positive.
        int adaptScreenWidth = 1080;
        int adaptScreenHeight = 720;
        if (CtripBaseApplication.getInstance() != null) {
            if (HotelUtils.getAdaptScreenWidth() > 0 && HotelUtils.getAdaptScreenHeight() > 0) {
                adaptScreenWidth = HotelUtils.getAdaptScreenWidth();
                adaptScreenHeight = HotelUtils.getAdaptScreenHeight();
            }
        }
        // One blur postprocessor is created lazily and then shared by every request from this
        // adapter.
        if (mBlurPostprocessor == null) {
            mBlurPostprocessor = new HotelBlurPostprocessor(20, 5);
        }
        // Decodes at one eighth of the screen size, e.g. 1080x720 becomes 135x90.
        ResizeOptions resizeOptions = new ResizeOptions(adaptScreenWidth / 8, adaptScreenHeight / 8);
        // Auto-rotation is off, and the shared blur postprocessor runs on the downscaled bitmap.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setAutoRotateEnabled(false)
                .setPostprocessor(mBlurPostprocessor)
                .setResizeOptions(resizeOptions)
                .setFromRN(false)
                .build();
        return request;
    }

}
