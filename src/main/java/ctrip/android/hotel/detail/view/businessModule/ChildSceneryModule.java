/*
 * Shows a horizontal strip of child-scenery photos on the hotel detail page, either inside a
 * container view or as the header of an otherwise empty list section. attachContainer and
 * attachAdapter run only when canAttach holds. Each reloads photoItems from the detail wrapper's
 * exposed image list and makes sure the shared header exists. It then refreshes the title and the
 * photo adapter. The header, its RecyclerView and the PhotoAdapter are built once and reused, so
 * later attaches only refresh them, and a tap on any photo opens the album. Most methods first ask
 * ASMUtils for a handler under their key and index; when one is returned, the call is forwarded to
 * it and the local body is skipped.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.model.NeedPhotoItem;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.drawable.DrawableFactory;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.foundation.util.DeviceUtil;

import java.util.ArrayList;

/**
 * 详情页儿童场景照片模块
 */
public class ChildSceneryModule extends HotelDetailModule implements View.OnClickListener {
    /**
     * 照片列表
     */
    private final ArrayList<NeedPhotoItem> photoItems = new ArrayList<>();
    /**
     * Built once and reused for every bound photo: memory and disk caching, plus rounding
     * parameters whose radius is 2dp converted to device pixels.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .setRoundParams(new RoundParams(DeviceUtil.getPixelFromDip(2F), 0, Color.WHITE))
            .build();
    /**
     * header信息
     */
    private View headerView;
    /**
     * 标题文本
     */
    private TextView countText;
    /**
     * 照片列表
     */
    private RecyclerView photoList;
    /**
     * 照片列表适配器
     */
    private PhotoAdapter photoAdapter;
    /**
     * 占位布局，不在分割线之后时显示
     */
    private View emptyView;

    /**
     * Stores headerState straight into pageContext without calling super.bindPage.
     */
    @Override
    public void bindPage(HotelDetailHeaderState headerState) {
        if (ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",1)!=null) { ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",1).accessFunc(1,new Object[]{headerState},this);return;}
        pageContext = headerState;
    }

    /**
     * Both attach paths return early when this is false, so the module needs to be available and
     * the wrapper's child-scenery exposure flag needs to be set.
     */
    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",2)!=null) { return (Boolean) ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",2).accessFunc(2,new Object[0],this);}
        return isAvailable() && getDetailWrapper().isShowChildrenSceneryPictureExposedModule();
    }

    /**
     * Builds the adapter info at most once. A detached module or an existing adapterInfo returns
     * early, so the call from every attachAdapter does not rebuild it.
     */
    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",3)!=null) { ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",3).accessFunc(3,new Object[0],this);return;}
        if (isDetached() || adapterInfo != null) {
            return;
        }
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(),
                new AdapterInfo.HeaderCreator("error") {
                    @Override
                    protected View createSimpleHeader() {
                        // Returns the lazily built headerView, so the list header and the
                        // container path share one view instance.
                        if (ASMUtils.getInterface("84bd858b180f16a3342c3adc32957c98",1)!=null) { return (View) ASMUtils.getInterface("84bd858b180f16a3342c3adc32957c98",1).accessFunc(1,new Object[0],this);}
                        initHeaderView();
                        return headerView;
                    }

                    @Override
                    public void handleHeader(AdapterInfo info) {
                        // Runs when the list handles the header. It refreshes text and photos,
                        // then shows the placeholder cover only when the module is not placed
                        // after the divider line.
                        if (ASMUtils.getInterface("84bd858b180f16a3342c3adc32957c98",3)!=null) { ASMUtils.getInterface("84bd858b180f16a3342c3adc32957c98",3).accessFunc(3,new Object[]{info},this);return;}
                        if (isDetached() || null == headerView) {
                            return;
                        }
                        refreshViews();
                        HotelUtils.setViewVisiblity(emptyView, !isAfterDividerLine());
                    }

                    @Override
                    public View onCreatePinnedHeaderView() {
                        if (ASMUtils.getInterface("84bd858b180f16a3342c3adc32957c98",2)!=null) { return (View) ASMUtils.getInterface("84bd858b180f16a3342c3adc32957c98",2).accessFunc(2,new Object[0],this);}
                        return null;
                    }
                },
                false);
        // The info is built empty, with no rows, so this flag keeps the header holding the photo
        // strip on screen.
        adapterInfo.mShowHeaderWhenEmpty = true;
    }

    private void initHeaderView() {
        // Inflates the header only on the first call; after that headerView is non-null and the
        // method returns at once.
        if (ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",4)!=null) { ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",4).accessFunc(4,new Object[0],this);return;}
        if (headerView != null) {
            return;
        }
        headerView = View.inflate(getActivity2(), R.layout.detail_child_scenery_header, null);
        countText = headerView.findViewById(R.id.tv_order_count);
        photoList = headerView.findViewById(R.id.rv_coupon_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(photoList.getContext());
        // Horizontal orientation makes the photos scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoList.setLayoutManager(layoutManager);
        // The 4dp gap is converted to pixels once here and is then used by SpacingDecoration for
        // every item.
        photoList.addItemDecoration(new SpacingDecoration(DeviceUtil.getPixelFromDip(4)));
        photoAdapter = new PhotoAdapter();
        photoList.setAdapter(photoAdapter);
        // This placeholder cover is the view that handleHeader toggles.
        emptyView = headerView.findViewById(R.id.fl_73_title_cover);
    }

    @Override
    public void onClick(View v) {
        // Every photo item view gets this same listener in onCreateViewHolder, so the tapped
        // position is never read and all taps open the same album.
        if (ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",5)!=null) { ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",5).accessFunc(5,new Object[]{v},this);return;}
        if (getDetailWrapper() == null) {
            return;
        }
        if (getActivity2() == null) {
            return;
        }
        // The flag is written to the wrapper before openAlbum runs, so it is already set when the
        // album is opened with that wrapper.
        getDetailWrapper().anchorParentFilterInAlbum = true;
        HotelDetailViewUtils.openAlbum(getDetailWrapper(), getFragment());
    }

    @Override
    public void attachContainer(ViewGroup container) {
        // The container path needs both a container and a detail wrapper, and also needs canAttach
        // to pass.
        if (ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",6)!=null) { ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",6).accessFunc(6,new Object[]{container},this);return;}
        if (container == null || getDetailWrapper() == null) {
            return;
        }
        if (!canAttach()) {
            return;
        }
        // The list is cleared before refilling, so items never pile up: a wrapper list of 3 photos
        // attached twice still gives 3 items, not 6.
        photoItems.clear();
        photoItems.addAll(getDetailWrapper().getChildSceneryExposedImageList());
        initHeaderView();
        if (headerView == null) {
            return;
        }
        // ViewGroup.addView throws if the child already has a parent, so the header is added only
        // when it has none; later attaches just re-pad and refresh it.
        if (headerView.getParent() == null) {
            container.addView(headerView);
        }
        headerView.setPadding(0, DeviceUtil.getPixelFromDip(10), 0, 0);
        refreshViews();
    }

    @Override
    public void attachAdapter(GroupListAdapter adapter) {
        // Reloads the photos the same way as attachContainer. It then calls onPageBound so that
        // adapterInfo exists before the base attachAdapter runs.
        if (ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",7)!=null) { ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",7).accessFunc(7,new Object[]{adapter},this);return;}
        if (!canAttach()) {
            return;
        }
        photoItems.clear();
        photoItems.addAll(getDetailWrapper().getChildSceneryExposedImageList());
        onPageBound();
        refreshViews();
        super.attachAdapter(adapter);
    }

    private void refreshViews() {
        // Updates the title and then rebinds the photos; each step quietly skips if its views have
        // not been created yet.
        if (ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",8)!=null) { ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",8).accessFunc(8,new Object[0],this);return;}
        showHeaderText();
        notifyPhotoChanged();
    }

    private void showHeaderText() {
        // Only makes the title visible; no text is written here.
        if (ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",9)!=null) { ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",9).accessFunc(9,new Object[0],this);return;}
        if (countText == null) {
            return;
        }
        getDetailWrapper();
        countText.setVisibility(View.VISIBLE);
    }

    private void notifyPhotoChanged() {
        // A full notifyDataSetChanged is used because photoItems is refilled as a whole rather
        // than item by item.
        if (ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",10)!=null) { ASMUtils.getInterface("d19aff367f6d61559cd6bda77df28cc4",10).accessFunc(10,new Object[0],this);return;}
        if (null == photoList || null == photoAdapter) {
            return;
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the outer photoItems list directly, so the item count and the bound data always come
     * from the module's current list.
     */
    private class PhotoAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {if (ASMUtils.getInterface("88d03658f2746afde956b217a390131c",1)!=null) { return (RecyclerView.ViewHolder) ASMUtils.getInterface("88d03658f2746afde956b217a390131c",1).accessFunc(1,new Object[]{parent,new Integer(viewType)},this);}
            // Inflated with a null parent, so the XML root's layout params are not applied. The
            // module itself is set as the click listener.
            View view = View.inflate(getActivity2(), R.layout.detail_child_scenery_photo, null);
            view.setOnClickListener(ChildSceneryModule.this);
            return new PhotoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (ASMUtils.getInterface("88d03658f2746afde956b217a390131c",2)!=null) { ASMUtils.getInterface("88d03658f2746afde956b217a390131c",2).accessFunc(2,new Object[]{holder,new Integer(position)},this);return;}
            if (!(holder instanceof PhotoViewHolder)) {
                return;
            }
            PhotoViewHolder realHolder = (PhotoViewHolder) holder;
            // Skips binding when the position is past the list end, for example position 3 with 3
            // items, or when either child view was not found.
            if (position >= photoItems.size() || realHolder.logoView == null || realHolder.titleView == null) {
                return;
            }
            NeedPhotoItem photo = photoItems.get(position);
            if (photo == null) {
                return;
            }
            // The logo loads with the shared cached, rounded options; the title text is set as is.
            CtripImageLoader.getInstance().displayImage(photo.logo, realHolder.logoView, imageOptions);
            realHolder.titleView.setText(photo.title);
        }

        @Override
        public int getItemCount() {if (ASMUtils.getInterface("88d03658f2746afde956b217a390131c",3)!=null) { return (Integer) ASMUtils.getInterface("88d03658f2746afde956b217a390131c",3).accessFunc(3,new Object[0],this);}
            return photoItems.size();
        }

        /**
         * Looks up the image and title views once when created; the title gets drawable style 18
         * as its background.
         */
        private class PhotoViewHolder extends RecyclerView.ViewHolder {
            public ImageView logoView;
            public TextView titleView;

            public PhotoViewHolder(View view) {
                super(view);
                logoView = view.findViewById(R.id.imageview_around_thum);
                titleView = view.findViewById(R.id.tv_hotel_around_desc);
                titleView.setBackgroundDrawable(DrawableFactory.getDrawableStyle18());
            }
        }
    }

    /**
     * 隐藏左右两侧间距
     */
    private class SpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels, applied on the inner sides of neighbouring items.
         */
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
            // Outer edges get no gap and inner edges get spacing on both sides. With 3 items and
            // spacing 12px: item 0 gets left 0 and right 12, item 1 gets 12 and 12, item 2 gets 12
            // and 0, so neighbours sit 24px apart. The last index comes from photoItems.size().
            // While the module is unavailable, outRect is left untouched.
            if (ASMUtils.getInterface("02bd900c56265668a77b43c04c7aa297",1)!=null) { ASMUtils.getInterface("02bd900c56265668a77b43c04c7aa297",1).accessFunc(1,new Object[]{outRect,new Integer(itemPosition),parent},this);return;}
            if (!isAvailable()) {
                return;
            }
            if (itemPosition != 0) {
                outRect.left = spacing;
            } else {
                outRect.left = 0;
            }
            if (itemPosition != photoItems.size() - 1) {
                outRect.right = spacing;
            } else {
                outRect.right = 0;
            }
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
