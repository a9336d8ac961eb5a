/*
 * Shows a hotel's picture-and-text image list inside a detail page list, folding it after a height
 * budget with an expand/collapse control. When request 4 answers, loadImageItems copies the image
 * infos and builds the gallery items. It then scans the scaled image heights to find the fold row
 * and its clipped height, and posts message 1 to the main-thread handler to refresh the adapter.
 * ImageListAdapter reads the shared foldMore, foldIndex, foldHeight and hasOverflow fields to pick
 * the row count, row heights and where the single fold view goes. Clicking the fold view flips
 * foldMore and posts another refresh, plus a scroll when collapsing. Most methods first look up a
 * dispatcher and, if one is returned, forward their arguments to it and skip their own body.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;
import com.miderel.patchdispatcher.IChangeDispatcher;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.contract.model.HotelGraphicShowImageInfo;
import ctrip.android.hotel.detail.image.gallery.HotelPhotoViewLauncher;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelGraphicTextImageModule extends HotelDetailModule {
    /**
     * Smallest height a fold can cut an image down to; it is also how far the fold view is pulled
     * up over the image above it.
     */
    private static final int MIN_FOLD_HEIGHT = DeviceUtil.getPixelFromDip(40.0f);

    /**
     * Image infos for this hotel, filled once by loadImageItems; a non-empty list is what stops a
     * second load.
     */
    private final List<HotelGraphicShowImageInfo> imageInfos = new ArrayList<>();
    /**
     * Large-image entries for the photo viewer, one per info; left empty if any info is null or
     * lacks an original URL.
     */
    private final ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * True while the list is folded at foldIndex, false once the user has expanded it; it only
     * matters when hasOverflow is set.
     */
    private boolean foldMore = true;
    /**
     * Index of the image row where the list is cut while folded; it stays 0 when nothing
     * overflows.
     */
    private int foldIndex;
    /**
     * Pixel height the fold row's image area is clipped to while folded.
     */
    private int foldHeight;
    /**
     * Set once the scaled images exceed the height budget; without it neither fold control is
     * shown.
     */
    private boolean hasOverflow;
    /**
     * Guards the show trace so it is logged once per module instance.
     */
    private boolean foldLogged;

    /**
     * Runs on the main looper, so adapter refreshes posted from loadImageItems or the fold click
     * touch the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // If a dispatcher is registered for this method it handles the message, and the
            // default handling below is skipped.
            if (ASMUtils.getInterface("c32d18eb505f55d543eaf3bc3bd07315", 1) != null) {
                ASMUtils.getInterface("c32d18eb505f55d543eaf3bc3bd07315", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // Message 1 is the only kind handled, and is dropped once the module is no longer
            // available.
            if (msg != null && isAvailable() && msg.what == 1) {
                refreshAdapter();
                // arg1 of 1 marks a collapse, so after the refresh the list is scrolled back to
                // the module.
                if (msg.arg1 == 1) {
                    scrollToFoldPosition();
                }
            }
        }
    };

    /**
     * Options for every image in the list, kept both in memory and on disk.
     */
    private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .build();

    @Override
    public void onResponse(int requestCode, String responseJson, ResponseModel responseModel, boolean errorResponse) {
        if (ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 1) != null) {
            ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 1).accessFunc(1,
                    new Object[]{Integer.valueOf(requestCode), responseJson, responseModel,
                            Byte.valueOf(errorResponse ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Only request code 4 triggers loading the images; other responses are ignored here.
        if (requestCode == 4) {
            loadImageItems();
        }
    }

    @Override
    public void onPageVisible() {
        if (ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 2) != null) {
            ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 2).accessFunc(2, new Object[0], this);
            return;
        }
        super.onPageVisible();
        // Drops any pending refresh or scroll messages when the page becomes visible again.
        handler.removeCallbacksAndMessages(null);
    }

    private void loadImageItems() {
        IChangeDispatcher dispatcher = ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 3);
        if (dispatcher != null) {
            ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // Loads only once: once imageInfos holds data, later responses return here.
        if (!isAvailable2() || !imageInfos.isEmpty()) {
            return;
        }
        List<HotelGraphicShowImageInfo> images = getDetailWrapper().getTextImageShowImageUrlList();
        if (images == null || images.isEmpty()) {
            return;
        }
        // Infos are kept even when a null entry below empties imageItems, so the rows still render
        // but clicks open nothing.
        imageInfos.addAll(images);
        imageItems.clear();
        for (HotelGraphicShowImageInfo info : imageInfos) {
            // One unusable entry clears the whole gallery list, because viewer indexes must match
            // row positions.
            if (info == null || StringUtil.emptyOrNull(info.originalImageUrl)) {
                imageItems.clear();
                break;
            }
            ImageItem item = new ImageItem();
            item.largeUrl = info.originalImageUrl;
            imageItems.add(item);
        }

        int adaptScreenHeight;
        // Budget is 1.5 times the adapted screen height, or a fixed 900dp when no application or
        // no positive height is available.
        if (CtripBaseApplication.getInstance() == null || HotelUtils.getAdaptScreenHeight() <= 0) {
            adaptScreenHeight = DeviceUtil.getPixelFromDip(900.0f);
        } else {
            adaptScreenHeight = (int) (HotelUtils.getAdaptScreenHeight() * 1.5d);
        }

        // Fold at the first image that crosses the height limit and is tall enough to be cut
        int totalHeight = 0;
        // Entries that are null or have no positive size add nothing to the running height and can
        // never be the fold row.
        for (int i = 0; i < imageInfos.size(); ++i) {
            HotelGraphicShowImageInfo info = imageInfos.get(i);
            if (info == null) {
                continue;
            }
            int width = info.width;
            int height = info.height;
            if (width <= 0 || height <= 0) {
                continue;
            }
            // Each image is scaled to the item width keeping its aspect ratio, for example
            // 1000x2000 at width 1020 gives 2040 px.
            int itemHeight = (int) (getItemWidth() * ((float) height / (float) width));
            totalHeight += itemHeight;
            // Rows before the budget is crossed are skipped, and so is a crossing row shorter than
            // MIN_FOLD_HEIGHT, so the fold moves to the next tall row.
            if (totalHeight <= adaptScreenHeight || itemHeight < MIN_FOLD_HEIGHT) {
                continue;
            }
            foldIndex = i;
            // Keeps only the part of the row that fits in the budget: with a 2400 budget, rows of
            // 1020 and 2040 give a total of 3060, so the fold row is 1 and its height is 2040 -
            // 660 = 1380.
            foldHeight = itemHeight - (totalHeight - adaptScreenHeight);
            hasOverflow = true;
            // A budget left over smaller than MIN_FOLD_HEIGHT is raised to it, so the fold row
            // always shows at least that much image.
            if (foldHeight < MIN_FOLD_HEIGHT) {
                foldHeight = MIN_FOLD_HEIGHT;
            }
            break;
        }
        // Sent even when nothing overflows, since the adapter still has to show the newly loaded
        // rows.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 4) != null) {
            ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // Builds the adapter only on the first bind; later binds keep the existing adapter and its
        // fold view.
        if (adapterInfo != null) {
            return;
        }
        ImageListAdapter adapter = new ImageListAdapter();
        adapterInfo = new AdapterInfo.Builder()
                .buildAdapter(adapter)
                .buildShowByDefault(true)
                .buildHasHeader(false)
                .buildHeaderCreator(null)
                .build();
    }

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 5) != null) {
            return (Boolean) ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 5)
                    .accessFunc(5, new Object[0], this);
        }
        // The module attaches only while isAvailable reports true.
        return isAvailable2();
    }

    private boolean isAvailable2() {
        if (ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 6) != null) {
            return (Boolean) ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 6)
                    .accessFunc(6, new Object[0], this);
        }
        return isAvailable();
    }

    private boolean isOverflowing() {
        if (ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 7) != null) {
            return (Boolean) ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 7)
                    .accessFunc(7, new Object[0], this);
        }
        return hasOverflow;
    }

    private boolean shouldShowFoldMore() {
        IChangeDispatcher dispatcher = ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 8);
        if (dispatcher != null) {
            return (Boolean) ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 8)
                    .accessFunc(8, new Object[0], this);
        }
        // Folded state: the adapter stops at foldIndex and the fold row shows the expand control.
        return isOverflowing() && foldMore;
    }

    private boolean shouldShowCollapse() {
        IChangeDispatcher dispatcher = ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 9);
        if (dispatcher != null) {
            return (Boolean) ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 9)
                    .accessFunc(9, new Object[0], this);
        }
        // Expanded state after an overflow: all rows show and the last row carries the collapse
        // control.
        return isOverflowing() && !foldMore;
    }

    private int getItemWidth() {
        if (ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 10) != null) {
            return (Integer) ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 10)
                    .accessFunc(10, new Object[0], this);
        }
        // Returns 0 without an activity or a positive screen width; every scaled height is then 0,
        // so no fold is found and bind leaves the heights unchanged.
        if (getActivity2() == null || HotelUtils.getAdaptScreenWidth() <= 0) {
            return 0;
        }
        // Screen width minus a 10dp margin on each side.
        return HotelUtils.getAdaptScreenWidth() - DeviceUtil.getPixelFromDip(10.0f) * 2;
    }

    private GradientDrawable createGradientDrawable() {
        if (ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 11) != null) {
            return (GradientDrawable) ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 11)
                    .accessFunc(11, new Object[0], this);
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // Fades from fully transparent white at the top to opaque white at the bottom, shading the
        // clipped image behind the expand control.
        drawable.setColors(new int[]{Color.parseColor("#00FFFFFF"), Color.parseColor("#FFFFFFFF")});
        return drawable;
    }

    private void scrollToFoldPosition() {
        if (ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 12) != null) {
            ASMUtils.getInterface("14ba1e89145a9194af4042db40e5f9c5", 12).accessFunc(12, new Object[0], this);
            return;
        }
        // Needs the list view and the adapter's placement; a negative endIndex means the adapter
        // has no position in the list yet.
        if (!isAvailable() || pageContext.listView == null || adapterInfo == null || adapterInfo.endIndex < 0) {
            return;
        }
        int headerCount = pageContext.listView.getHeaderViewsCount();
        // endIndex counts adapter rows only, so the list's header views are added to reach the
        // real list position.
        int itemIndex = adapterInfo.endIndex + headerCount;
        pageContext.listView.setSelectionFromTop(itemIndex, 0);
    }

    /**
     * Adapts imageInfos to list rows, sizing each row from the image dimensions and moving one
     * shared fold view between rows.
     */
    private class ImageListAdapter extends BaseAdapter {

        /**
         * Created lazily on the first bind and reused, so only one fold view exists and it must be
         * moved between rows.
         */
        private FoldHolder foldHolder;
        private final View.OnClickListener imageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("0139f4ff94b6aa811061485603f87c96", 1) != null) {
                    ASMUtils.getInterface("0139f4ff94b6aa811061485603f87c96", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                // Ignores clicks when the gallery list is empty or the view tag is not a row
                // position.
                if (!isAvailable() || imageItems.isEmpty() || !(v.getTag() instanceof Integer) || getActivity2() == null) {
                    return;
                }
                int selectedIndex = (int) v.getTag();
                if (selectedIndex < 0 || selectedIndex >= imageItems.size()) {
                    return;
                }
                // Opens the photo viewer on all gallery items, starting at the clicked row; the
                // row index works as a gallery index because imageItems is either empty or built
                // one-to-one from imageInfos.
                HotelPhotoViewLauncher.launchPhotoView(getActivity2(), "HotelRoomImageList", imageItems, selectedIndex, false, String.valueOf(getActivity2().hashCode()), "");
            }
        };

        @Override
        public int getCount() {
            if (ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 6) != null) {
                return (Integer) ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 6)
                        .accessFunc(6, new Object[0], this);
            }
            // While folded the list ends at the fold row (foldIndex + 1 rows); otherwise every
            // image gets a row.
            return shouldShowFoldMore() ? foldIndex + 1 : imageInfos.size();
        }

        @Override
        public Object getItem(int position) {
            if (ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 7) != null) {
                return ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 7)
                        .accessFunc(7, new Object[]{Integer.valueOf(position)}, this);
            }
            // No item objects or ids are used; rows are built straight from imageInfos by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            if (ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 8) != null) {
                return (Long) ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 8)
                        .accessFunc(8, new Object[]{Integer.valueOf(position)}, this);
            }
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 9) != null) {
                return (View) ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 9)
                        .accessFunc(9, new Object[]{Integer.valueOf(position), convertView, parent}, this);
            }
            ImageHolder holder;
            // A recycled view is reused only when its tag holds an ImageHolder; otherwise a new
            // row is inflated.
            if (convertView == null || !(convertView.getTag() instanceof ImageHolder)) {
                View itemView = View.inflate(getActivity2(), 1006829677, null);
                holder = new ImageHolder(itemView);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }

            // A position past the end of imageInfos hides the row instead of binding it.
            if (position < imageInfos.size()) {
                HotelGraphicShowImageInfo info = imageInfos.get(position);
                holder.bind(position, info);
                if (info != null) {
                    // The row shows info.url, while the viewer opens the originalImageUrl
                    // collected in imageItems.
                    CtripImageLoader.getInstance().displayImage(info.url, holder.b, displayOptions);
                }
                // Placed before the row is shown so the fold view is moved onto or off this row
                // first.
                bindFoldView(position, holder.a);
                HotelUtils.setViewVisiblity(holder.a, true);
            } else {
                HotelUtils.setViewVisiblity(holder.a, false);
            }

            holder.b.setOnClickListener(this.imageClickListener);
            // The position tag is what the click listener reads to pick the viewer's start image.
            holder.b.setTag(position);
            // Binding row 0 is treated as the module being shown; logFoldShow itself keeps it to
            // one trace.
            if (position == 0) {
                logFoldShow();
            }
            return holder.a;
        }

        private void bindFoldView(final int position, View rootView) {
            if (ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 5) != null) {
                ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 5)
                        .accessFunc(5, new Object[]{Integer.valueOf(position), rootView}, this);
                return;
            }
            // Takes the shared fold view off this row first, so a recycled row that held it before
            // does not keep it.
            removeFromParent(rootView);
            if (!(rootView instanceof RelativeLayout)) {
                return;
            }
            RelativeLayout container = (RelativeLayout) rootView;
            // The click handler is attached once, when the shared fold view is first inflated.
            if (foldHolder == null) {
                View foldView = View.inflate(getActivity2(), 1006829676, null);
                foldHolder = new FoldHolder(foldView);
                foldHolder.b.setBackground(createGradientDrawable());
                foldHolder.a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ASMUtils.getInterface("f422971ad51b7e09fcf2e251e4cd9a97", 1) != null) {
                            ASMUtils.getInterface("f422971ad51b7e09fcf2e251e4cd9a97", 1)
                                    .accessFunc(1, new Object[]{v}, this);
                            return;
                        }
                        // folded is true when the list was expanded, so this click collapses it
                        // and asks the handler to scroll back.
                        boolean folded = !foldMore;
                        foldMore = !foldMore;
                        Message message = handler.obtainMessage(1);
                        if (folded) {
                            message.arg1 = 1;
                        } else {
                            message.arg1 = 0;
                        }
                        handler.sendMessage(message);
                        logFoldMoreClick();
                    }
                });
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Folded state: the fold view is pulled from any other row and placed under this row's
            // image area, with the gradient and expand label.
            if (shouldShowFoldMore() && position == foldIndex) {
                detachFoldView();
                HotelUtils.setViewVisiblity(foldHolder.b, true);
                foldHolder.d.setText("展开全部");
                params.addRule(RelativeLayout.BELOW, 2131297428);
                // The negative margin pulls the control up by MIN_FOLD_HEIGHT so it overlaps the
                // bottom of the clipped image.
                params.topMargin = -MIN_FOLD_HEIGHT;
                container.addView(foldHolder.a, params);
                return;
            }

            // Expanded state puts the collapse control only under the last image; any other row
            // gets no fold view.
            if (!shouldShowCollapse() || position != imageInfos.size() - 1) {
                return;
            }
            detachFoldView();
            foldHolder.d.setText("收起");
            params.addRule(RelativeLayout.BELOW, 2131297428);
            // No gradient here, since nothing is cut off below the last image.
            HotelUtils.setViewVisiblity(foldHolder.b, false);
            container.addView(foldHolder.a, params);
        }

        private void removeFromParent(View rootView) {
            if (ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 1) != null) {
                ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 1).accessFunc(1, new Object[]{rootView}, this);
                return;
            }
            // Removes the fold view only when this row is its parent, so a row bound elsewhere
            // keeps it.
            if (foldHolder != null && foldHolder.a != null && foldHolder.a.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) foldHolder.a.getParent();
                if (rootView == parent) {
                    parent.removeView(foldHolder.a);
                }
            }
        }

        private void detachFoldView() {
            if (ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 2) != null) {
                ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 2).accessFunc(2, new Object[0], this);
                return;
            }
            // Removes the fold view from whichever row holds it, before it is added to a new one.
            if (foldHolder != null && foldHolder.a != null && foldHolder.a.getParent() instanceof ViewGroup) {
                ((ViewGroup) foldHolder.a.getParent()).removeView(foldHolder.a);
            }
        }

        private void logFoldMoreClick() {
            if (ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 3) != null) {
                ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 3).accessFunc(3, new Object[0], this);
                return;
            }
            if (getDetailWrapper() == null) {
                return;
            }
            // Runs after foldMore is flipped, so a true value means the click just collapsed the
            // list.
            String eventName = foldMore ? "htl_dtl_picturetextfoldmore_click" : "htl_dtl_picturetextseemore_click";
            HashMap<String, Object> map = new HashMap<>();
            map.put("subchannel", getDetailWrapper().isOverseaHotel() ? "oversea" : "inland");
            map.put("masterhotelid", getDetailWrapper().getHotelId());
            HotelActionLogUtil.logTrace(eventName, map);
        }

        private void logFoldShow() {
            if (ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 4) != null) {
                ASMUtils.getInterface("bb93ce5089498c8fd13d8146cc3a1c15", 4).accessFunc(4, new Object[0], this);
                return;
            }
            if (getDetailWrapper() == null) {
                return;
            }
            // The flag is set only after a trace is sent, so a missing detail wrapper leaves it
            // unset and a later bind logs instead.
            if (foldLogged) {
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("subchannel", getDetailWrapper().isOverseaHotel() ? "oversea" : "inland");
            map.put("masterhotelid", getDetailWrapper().getHotelId());
            HotelActionLogUtil.logTrace("htl_dtl_picturetext_show", map);
            foldLogged = true;
        }

        /**
         * Keeps a row's views, found by id in the inflated item layout.
         */
        class ImageHolder {
            View a;
            ImageView b;
            View c;

            ImageHolder(View view) {
                a = view;
                b = view.findViewById(2131297425);
                c = view.findViewById(2131297428);
            }

            void resetHeight() {
                if (ASMUtils.getInterface("f5dada885fc405f00b832381d5b3e02c", 1) != null) {
                    ASMUtils.getInterface("f5dada885fc405f00b832381d5b3e02c", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                // Row heights are reset to wrap content before each bind, because a recycled row
                // may still hold a fold-clipped height.
                if (c != null && c.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                    c.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }

            void setHeight(int height) {
                if (ASMUtils.getInterface("f5dada885fc405f00b832381d5b3e02c", 2) != null) {
                    ASMUtils.getInterface("f5dada885fc405f00b832381d5b3e02c", 2)
                            .accessFunc(2, new Object[]{Integer.valueOf(height)}, this);
                    return;
                }
                if (c != null && c.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                    c.getLayoutParams().height = height;
                }
            }

            void bind(int position, HotelGraphicShowImageInfo info) {
                if (ASMUtils.getInterface("f5dada885fc405f00b832381d5b3e02c", 3) != null) {
                    ASMUtils.getInterface("f5dada885fc405f00b832381d5b3e02c", 3)
                            .accessFunc(3, new Object[]{Integer.valueOf(position), info}, this);
                    return;
                }
                // Starts from wrap content, so only the current fold row ends up clipped.
                resetHeight();
                if (b == null) {
                    return;
                }
                b.setScaleType(ImageView.ScaleType.FIT_XY);
                // Falls back to match-parent width and zero height when the image view has no
                // layout params yet.
                ViewGroup.LayoutParams layoutParams = b.getLayoutParams() instanceof ViewGroup.LayoutParams ? b.getLayoutParams() : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                if (info == null) {
                    b.setLayoutParams(layoutParams);
                    return;
                }
                int width = getItemWidth();
                float imageWidth = info.width;
                float imageHeight = info.height;
                if (imageWidth <= 0 || imageHeight <= 0 || width <= 0) {
                    return;
                }
                // Height keeps the image's aspect ratio at the item width; with no valid size the
                // method returns above and keeps the old params.
                layoutParams.height = (int) ((float) width * (imageHeight / imageWidth));
                // Only the fold row in the folded state gets the clipped height, and only when a
                // positive one was computed.
                if (position == foldIndex && shouldShowFoldMore() && foldHeight > 0) {
                    setHeight(foldHeight);
                }
                b.setLayoutParams(layoutParams);
            }
        }

        /**
         * Keeps the views of the shared fold control, found by id in its layout; the click
         * listener is set on its root view.
         */
        class FoldHolder {
            final View a;
            View b;
            View c;
            TextView d;
            View e;

            FoldHolder(View view) {
                a = view;
                b = view.findViewById(1007026366);
                d = view.findViewById(1007026830);
                e = view.findViewById(906559580);
                c = view.findViewById(1007026549);
            }
        }
    }
}
