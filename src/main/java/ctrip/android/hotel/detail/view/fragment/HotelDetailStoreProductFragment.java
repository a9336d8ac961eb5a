/*
 * Shows a panel where a guest adds store products to a chosen room and sees a running total price.
 * newInstance copies in the room adapter, room model, row position and product list and computes
 * the base room price. onCreateView inflates the layout, and onViewCreated then renders a preview
 * of the room row, a divider, one row per product, the total, the discount/refund line and the pay
 * button, and sizes the top padding. Plus and minus taps update the selectedCounts map within each
 * product's sale range, rebind that row and recompute the total as roomPrice plus each count times
 * the product price. Host code reads the selection back through getStoreProductSelectedData or
 * getSelectedProductList, and learns of a pay tap through OnBookClickListener.
 */
package ctrip.android.hotel.detail.view.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.adapter.HotelRoomAdapter;
import ctrip.android.hotel.detail.view.adapter.PackageRoomAdapter;
import ctrip.android.hotel.detail.view.adapter.NormalRoomAdapter;
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds;
import ctrip.android.hotel.model.model.HotelStoreProduct;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.storeproduct.ui.HotelStoreProductInfoDetailDialog;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.common.drawable.DrawableFactory;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.tools.ViewRecycleBin;
import ctrip.android.hotel.view.common.view.HotelVerticalImageSpan;
import ctrip.android.hotel.view.common.view.viewholder.BaseViewHolder;
import ctrip.android.hotel.view.common.view.viewholder.ProductStoreSelectItemViewHolder;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripServiceFragment;
import ctrip.business.handle.PriceType;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that also acts as the click listener for its root view and close control; newInstance
 * fills the fields below before any view exists, and onViewCreated builds the views from them.
 */
public class HotelDetailStoreProductFragment extends CtripServiceFragment implements View.OnClickListener {
    /**
     * Fragment tag taken from the fully qualified class name.
     */
    public static final String S_TAG = HotelDetailStoreProductFragment.class.getName();
    /**
     * Room being previewed; it is read for the base price, the discount line and the room id in
     * click logs.
     */
    public HotelRoomInfoWrapper mRoomInfoModel;
    /**
     * Index into mroomAdapter of the room row to render at the top; an out-of-range value skips
     * the preview.
     */
    public int mCurrentPosion;
    /**
     * Products offered with the room; getProductById searches only this list, so counts for ids
     * not in it count as unknown products.
     */
    public ArrayList<HotelStoreProduct> mProductList = new ArrayList<>();
    /**
     * Adapter whose getView renders the room preview; its isOverseas flag picks the subtab value
     * in click logs.
     */
    public HotelRoomAdapter mroomAdapter;
    /**
     * Root from onCreateView; refreshTotalPrice and RefreshBottomBarDesc look up their text views
     * through it and do nothing while it is null.
     */
    protected View mRootView;
    /**
     * Inflater kept from onCreateView and passed to each product view holder by createViewHolder.
     */
    protected LayoutInflater mLayoutInflater;
    protected Context mContext;
    /**
     * When true and the room has an extra wrapper, the price and the discount text come from that
     * wrapper instead of the room model.
     */
    private boolean isSpecialRecommend;
    //标识这个fragment是否被销毁，finishing是在onDestroy之前，fragment在activity中的状态也不准
    private boolean destroyed;
    /**
     * Built lazily by getTitleSpan and then reused for every title.
     */
    private TextAppearanceSpan titleSpan;
    /**
     * Built lazily by getIconSpan and then reused for every title.
     */
    private ImageSpan iconSpan;
    /**
     * Receives pay button taps; while it is null a tap does nothing.
     */
    private OnBookClickListener bookListener;

    /**
     * Pool of tag views: bindTags stores a container's old children here before clearing it, then
     * takes scrap views back out to reuse.
     */
    private ViewRecycleBin viewRecycleBin = new ViewRecycleBin();

    /**
     * Base room price added into the total; it stays 0 when updateRoomPrice gets no room model.
     */
    private Double roomPrice = 0d;

    /**
     * Selected quantity per productId; the plus and minus handlers write it, and the total, the
     * count labels and callers read it.
     */
    private final ArrayMap<Long, Integer> selectedCounts = new ArrayMap();

    /**
     * Placeholder character appended to each title so that an ImageSpan can draw the icon in its
     * place.
     */
    private final String diamondMark = "◈";

    /**
     * Shared text styles for the price, count and pay-label parts, each a TextAppearanceSpan over
     * a style resource; they are built from the application context at field init, so they do not
     * need an attached activity.
     */
    private final TextAppearanceSpan originalPriceSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690819);
    private final TextAppearanceSpan currencySpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690934);
    private final TextAppearanceSpan priceValueSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690936);
    private final TextAppearanceSpan unitSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690819);
    private final StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
    private final TextAppearanceSpan payTextSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690819);
    private final TextAppearanceSpan countSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690953);
    private final TextAppearanceSpan totalPriceSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690936);

    /**
     * Top padding bounds and result in pixels, set by applyTopPadding; paddingTop is also handed
     * to the detail dialog so it opens at the same offset, and itemHeight holds the room preview's
     * measured height once it is laid out.
     */
    private int minPaddingTop = 0;
    private int maxPaddingTop = 0;
    private int paddingTop = 0;
    private int itemHeight = 0;

    /**
     * Thumbnail options: corners rounded through RoundParams, disk and memory caching, and one
     * fallback drawable for both an empty URI and a failed load.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .setRoundParams(new RoundParams(DeviceUtil.getPixelFromDip(2f), 0, Color.WHITE))
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .showImageForEmptyUri(906101363)
            .showImageOnFail(906101363)
            .build();


    /**
     * Returns a fragment with all inputs set. As in most methods of this class, when
     * ASMUtils.getInterface returns a handler for this index, the arguments (with booleans boxed
     * as a Byte of 1 or 0) go to its accessFunc and the body below is skipped.
     */
    public static HotelDetailStoreProductFragment newInstance(HotelRoomAdapter roomAdapter,
                                                              HotelRoomInfoWrapper roomInfoModel,
                                                              int currentPosion,
                                                              ArrayList<HotelStoreProduct> productList,
                                                              boolean isSpecialRecommend) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 1) != null) {
            return (HotelDetailStoreProductFragment) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 1).accessFunc(1, new Object[]{roomAdapter, roomInfoModel, new Integer(currentPosion), productList, new Byte(isSpecialRecommend ? (byte) 1 : (byte) 0)}, null);
        }
        HotelDetailStoreProductFragment hotelDetailStoreProductFragment = new HotelDetailStoreProductFragment();
        hotelDetailStoreProductFragment.setRoomAdapter(roomAdapter);
        hotelDetailStoreProductFragment.setRoomInfoModel(roomInfoModel);
        hotelDetailStoreProductFragment.setCurrentPosion(currentPosion);
        hotelDetailStoreProductFragment.setProductList(productList);
        // This must run before updateRoomPrice, because the price source chosen there depends on
        // isSpecialRecommend; in the other order the sub-room price branch would always be taken.
        hotelDetailStoreProductFragment.setIsSpecialRecommendRoom(isSpecialRecommend);
        hotelDetailStoreProductFragment.updateRoomPrice(roomInfoModel);
        return hotelDetailStoreProductFragment;
    }

    public void setIsSpecialRecommendRoom(boolean isSpecialRecommend) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 2) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 2).accessFunc(2, new Object[]{new Byte(isSpecialRecommend ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.isSpecialRecommend = isSpecialRecommend;
    }

    public void setRoomAdapter(HotelRoomAdapter mroomAdapter) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 3) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 3).accessFunc(3, new Object[]{mroomAdapter}, this);
            return;
        }
        this.mroomAdapter = mroomAdapter;
    }

    public void setRoomInfoModel(HotelRoomInfoWrapper roomInfoModel) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 4) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 4).accessFunc(4, new Object[]{roomInfoModel}, this);
            return;
        }
        this.mRoomInfoModel = roomInfoModel;
    }


    public void setCurrentPosion(int currentPosion) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 5) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 5).accessFunc(5, new Object[]{new Integer(currentPosion)}, this);
            return;
        }
        this.mCurrentPosion = currentPosion;
    }

    public void setProductList(ArrayList<HotelStoreProduct> productList) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 6) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 6).accessFunc(6, new Object[]{productList}, this);
            return;
        }
        // Keeps the caller's list reference, so later changes to that list show up in product
        // lookups here.
        this.mProductList = productList;
    }


    private void updateRoomPrice(HotelRoomInfoWrapper mRoomInfoModel) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 7) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 7).accessFunc(7, new Object[]{mRoomInfoModel}, this);
            return;
        }
        if (mRoomInfoModel != null) {
            if (isSpecialRecommend && mRoomInfoModel.getExtraRoomInfoWrapper() != null) {
                roomPrice = StringUtil.toDouble(mRoomInfoModel.getMultiQtyMultiNightTotalAmount().getPriceValueForDisplay());
            } else {
                roomPrice = StringUtil.toDouble(HotelRoomPriceUtil.getSubRoomPrice(mRoomInfoModel, true).value.toString());
            }
        }
    }

    /**
     * Builds the whole panel in order: listeners, room preview, divider, product rows, total,
     * discount line, pay button, padding. The room, divider and products are appended to the same
     * container, so their order on screen follows the order of the calls.
     */
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 8) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 8).accessFunc(8, new Object[]{view, savedInstanceState}, this);
            return;
        }
        if (view != null) {
            // When the activity is gone or finishing, the fragment asks to dismiss itself, but the
            // build steps below still run.
            if (!isActivityActive()) {
                dismissSelf();
            }
            bindClickListeners(view);
            addRoomItemView(view);
            addDividerView(view);
            addProductViews(view);
            // At first display the count map is empty, so the total shows the room price alone.
            refreshTotalPrice();
            RefreshBottomBarDesc();
            bindPayButton(view);
            applyTopPadding(view);
        }
    }

    /**
     * Pushes the content down so that the room preview, products and pay bar fill the lower part
     * of the screen. The product block is 83dp per product plus 16dp between rows. The space left
     * after the dialog margin, the pay bar, the product block and a fixed 180dp is clamped to the
     * range 100dp to 400dp. Example at 3 px/dp with 2 products on a 2000px screen with a 100px
     * margin and a 150px pay bar: block = 498 + 48 = 546, padding = 2000 - 100 - 150 - 546 - 540 =
     * 664, which lies within 300 to 1200, so 664 is used.
     */
    private void applyTopPadding(final View view) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 9) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 9).accessFunc(9, new Object[]{view}, this);
            return;
        }
        // Nothing changes when there is no context or the product list is empty, so the padding
        // from the layout stays.
        if (getContext() != null && getContext().getResources() != null && !HotelUtils.isListEmpty(mProductList)) {
            int productListHeight = mProductList.size() * DeviceUtil.getPixelFromDip(83) + (mProductList.size() - 1) * DeviceUtil.getPixelFromDip(16);

            int dialogMarginTop = getContext().getResources().getDimensionPixelOffset(906494405);
            int payLayoutHeight = getContext().getResources().getDimensionPixelOffset(906494406);
            maxPaddingTop = DeviceUtil.getPixelFromDip(400f);
            minPaddingTop = DeviceUtil.getPixelFromDip(100f);
            // itemHeight keeps any value already measured by the task posted in addRoomItemView;
            // otherwise it gets a 180dp default.
            if (itemHeight == 0)
                itemHeight = DeviceUtil.getPixelFromDip(180);
            paddingTop = HotelUtils.getAdaptScreenHeight() - dialogMarginTop - payLayoutHeight - productListHeight - DeviceUtil.getPixelFromDip(180);
            if (paddingTop > maxPaddingTop)
                paddingTop = maxPaddingTop;
            if (paddingTop < minPaddingTop)
                paddingTop = minPaddingTop;
            view.setPadding(0, paddingTop, 0, 0);
        }
    }

    /**
     * Inflates the layout without attaching it and records the inflater and the root, which
     * onViewCreated and the refresh methods rely on later.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 10) != null) {
            return (View) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 10).accessFunc(10, new Object[]{inflater, container, savedInstanceState}, this);
        }

        View view = inflater.inflate(1006829667, container, false);
        mLayoutInflater = inflater;
        mRootView = view;
        return view;
    }

    /**
     * Dismisses the panel on the two handled ids. Null views, fast repeated taps and taps after
     * the activity starts finishing are ignored.
     */
    @Override
    public void onClick(View view) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 11) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 11).accessFunc(11, new Object[]{view}, this);
            return;
        }
        if (view == null)
            return;
        if (CheckDoubleClick.isFastDoubleClick())
            return;
        if (!isActivityActive())
            return;
        switch (view.getId()) {
            case 1007157538:
            case 1007157539:
                dismissSelf();
                break;
        }
    }

    /**
     * Registers this fragment on the root view and on the close control, so taps on either reach
     * onClick.
     */
    private void bindClickListeners(View view) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 12) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 12).accessFunc(12, new Object[]{view}, this);
            return;
        }
        if (view != null) {
            view.setOnClickListener(this);
            view.findViewById(1007157539).setOnClickListener(this);
        }

    }

    /**
     * Treats a null or finishing activity as inactive; onViewCreated and onClick use this to
     * dismiss early or skip clicks.
     */
    private boolean isActivityActive() {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 13) != null) {
            return (boolean) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 13).accessFunc(13, new Object[]{}, this);
        }
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Renders row mCurrentPosion of the room adapter as a static preview, then hides several
     * sub-views and removes click listeners so the preview does not react like a list row. Nothing
     * is added when the adapter is null or empty or the position is out of range.
     */
    private void addRoomItemView(final View rootView) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 14) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 14).accessFunc(14, new Object[]{rootView}, this);
            return;
        }
        if (rootView == null || rootView.getContext() == null || mroomAdapter == null) {
            return;
        }
        if (mroomAdapter.getCount() <= 0) {
            return;
        }
        if (mCurrentPosion < 0 || mCurrentPosion >= mroomAdapter.getCount()) {
            return;
        }

        LinearLayout contentContainer = (LinearLayout) rootView.findViewById(1007157540);
        // Raised only around this one getView call and cleared again before the view is added.
        mroomAdapter.isStoreProductPreview = true;
        final View roomView = mroomAdapter.getView(mCurrentPosion, null, contentContainer);
        roomView.setPadding(0, 0, 0, DeviceUtil.getPixelFromDip(6f));
        // Normal rooms hide the container under this id; package rooms keep theirs but give it a
        // 12dp left padding and a white background.
        if (mroomAdapter instanceof NormalRoomAdapter) { //普通
            LinearLayout specialLabelContiner = (LinearLayout) roomView.findViewById(1007157695);
            specialLabelContiner.setVisibility(View.GONE);
        } else if (mroomAdapter instanceof PackageRoomAdapter) { //套餐
            LinearLayout specialLabelContiner = (LinearLayout) roomView.findViewById(1007157651);
            specialLabelContiner.setPadding(DeviceUtil.getPixelFromDip(12), 0, 0, 0);
            specialLabelContiner.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        roomView.setBackgroundColor(Color.parseColor("#ffffff"));
        LinearLayout haveBreakFastContainer = (LinearLayout) roomView.findViewById(1007157680);
        haveBreakFastContainer.setVisibility(View.GONE);
        ((ImageView) roomView.findViewById(1007157675)).setVisibility(View.GONE);
        // Clearing the listeners on the row, its inner view and the label views stops taps on the
        // preview from running the adapter's row handlers.
        roomView.setOnClickListener(null);
        LinearLayout bedInfoConatiner = (LinearLayout) roomView.findViewById(1007157653);
        if (bedInfoConatiner != null) {
            bedInfoConatiner.setVisibility(View.GONE);
        }
        View roomViewDivider = roomView.findViewById(1007157676);
        if (roomViewDivider != null) {
            roomViewDivider.setVisibility(View.GONE);
        }
        TextView availbalCount = (TextView) roomView.findViewById(1007157677);
        if (availbalCount != null) {
            // Replaces the count label's layout params with wrap-content params that carry a 6dp
            // top margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DeviceUtil.getPixelFromDip(6f), 0, 0);
            availbalCount.setLayoutParams(params);
        }
        roomView.findViewById(1007157673).setOnClickListener(null);
        View appliesOtLabel = roomView.findViewById(1007157652);
        View appliesToDetailLabel = roomView.findViewById(1007157520);
        if (appliesOtLabel != null) {
            appliesOtLabel.setOnClickListener(null);
        }
        if (appliesToDetailLabel != null) {
            appliesToDetailLabel.setOnClickListener(null);
        }
        mroomAdapter.isStoreProductPreview = false;
        contentContainer.addView(roomView);
        // The measured height is only known after layout, so it is read in a posted task, and the
        // top padding is then applied again.
        roomView.post(new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("ac1043c0cef94598dd72266082ade02f", 1) != null) {
                    ASMUtils.getInterface("ac1043c0cef94598dd72266082ade02f", 1).accessFunc(1, new Object[]{}, this);
                    return;
                }
                itemHeight = roomView.getMeasuredHeight();
                applyTopPadding(rootView);
            }
        });
    }


    /**
     * Appends a 0.5dp grey line with 12dp side margins and 10dp vertical margins under the room
     * preview; it is skipped when mroomAdapter is null, like the other builders.
     */
    private void addDividerView(View view) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 15) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 15).accessFunc(15, new Object[]{view}, this);
            return;
        }
        if (view == null || view.getContext() == null || mroomAdapter == null) {
            return;
        }

        LinearLayout contentContainer = (LinearLayout) view.findViewById(1007157540);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DeviceUtil.getPixelFromDip(0.5f));
        layoutParams.setMargins(DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(10), DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(10));

        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        divider.setLayoutParams(layoutParams);
        contentContainer.addView(divider);
    }

    /**
     * Appends one row per product in list order; products whose row cannot be built are skipped.
     */
    private void addProductViews(View view) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 16) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 16).accessFunc(16, new Object[]{view}, this);
            return;
        }
        if (view == null || view.getContext() == null || mroomAdapter == null) {
            return;
        }

        LinearLayout contentContainer = (LinearLayout) view.findViewById(1007157540);
        int productSize = 0;
        if (mProductList != null && 1 <= mProductList.size())
            productSize = +mProductList.size();
        for (int i = 0; i < productSize; i++) {
            View productView = createProductView(mProductList.get(i));
            if (productView != null)
                contentContainer.addView(productView);
        }
    }

    /**
     * Creates a holder by reflection, so the class needs an accessible no-argument constructor.
     * init receives the context and mLayoutInflater, so this must run after onCreateView. Any
     * exception is printed and null is returned, which createProductView treats as no row.
     */
    private BaseViewHolder createViewHolder(Class<? extends BaseViewHolder> clazz) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 17) != null) {
            return (BaseViewHolder) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 17).accessFunc(17, new Object[]{clazz}, this);
        }

        BaseViewHolder viewHolder = null;
        try {
            viewHolder = clazz.newInstance();
            viewHolder.init(getContext(), mLayoutInflater);
            viewHolder.build();
        } catch (Exception e) {
            try {
                e.printStackTrace();
                viewHolder = null;
            } catch (Throwable e1) {
            }
        } catch (Throwable e) {
        }
        return viewHolder;
    }

    /**
     * Builds one product row: image, hidden tag icon, title, tags, prices and count buttons. The
     * product is stored as the row's tag so that detailClickListener can find it, and the detach
     * listener clears listeners and tags when the holder is detached.
     */
    private View createProductView(HotelStoreProduct product) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 18) != null) {
            return (View) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 18).accessFunc(18, new Object[]{product}, this);
        }

        if (product == null)
            return null;
        ProductStoreSelectItemViewHolder productViewHolder = (ProductStoreSelectItemViewHolder) createViewHolder(ProductStoreSelectItemViewHolder.class);
        if (productViewHolder == null || productViewHolder.mContentView == null)
            return null;
        productViewHolder.setViewDetachListener(viewDetachListener);
        bindLeftImage(productViewHolder, product);
        hideLeftTag(productViewHolder, product);
        bindTitle(productViewHolder, product);
        bindTags(productViewHolder, product);
        bindPrice(productViewHolder, product);
        bindCountControls(productViewHolder, product);
        productViewHolder.mContentView.setOnClickListener(detailClickListener);
        productViewHolder.mContentView.setTag(product);
        return productViewHolder.mContentView;
    }


    /**
     * Sets the thumbnail to 80x80dp when it has layout params, then loads productPic with
     * imageOptions.
     */
    private void bindLeftImage(ProductStoreSelectItemViewHolder productViewHolder, HotelStoreProduct product) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 19) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 19).accessFunc(19, new Object[]{productViewHolder, product}, this);
            return;
        }
        if (productViewHolder == null || productViewHolder.leftImageView == null || product == null)
            return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) productViewHolder.leftImageView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = DeviceUtil.getPixelFromDip(80);
            layoutParams.height = DeviceUtil.getPixelFromDip(80);
            productViewHolder.leftImageView.setLayoutParams(layoutParams);
        }

        CtripImageLoader.getInstance().displayImage(product.productPic, productViewHolder.leftImageView, imageOptions);
    }

    /**
     * Hides the left tag image for any non-null product.
     */
    private void hideLeftTag(ProductStoreSelectItemViewHolder productViewHolder, HotelStoreProduct product) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 20) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 20).accessFunc(20, new Object[]{productViewHolder, product}, this);
            return;
        }
        if (productViewHolder == null || productViewHolder.leftTagImageView == null || product == null) {
            return;
        }
        HotelUtils.setViewVisiblity(productViewHolder.leftTagImageView, false);
    }

    /**
     * Built once and cached: a drawable tinted with a fixed color, bounded to 11x12dp and wrapped
     * in HotelVerticalImageSpan. The first call needs an attached activity.
     */
    private ImageSpan getIconSpan() {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 21) != null) {
            return (ImageSpan) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 21).accessFunc(21, new Object[]{}, this);
        }
        if (iconSpan != null)
            return iconSpan;
        Drawable drawable = getActivity().getResources().getDrawable(906100990);
        HotelUtils.tintDrawable(drawable, ColorStateList.valueOf(Color.parseColor("#b3bdd4")));
        drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(11), DeviceInfoUtil.getPixelFromDip(12));
        iconSpan = new HotelVerticalImageSpan(drawable);
        return iconSpan;
    }

    /**
     * Cached title style created from the activity on first use.
     */
    private TextAppearanceSpan getTitleSpan() {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 22) != null) {
            return (TextAppearanceSpan) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 22).accessFunc(22, new Object[]{}, this);
        }
        if (titleSpan != null)
            return titleSpan;
        titleSpan = new TextAppearanceSpan(getActivity(), 906690661);
        return titleSpan;
    }

    /**
     * Gives the title text the title style and gives the diamond placeholder after it the icon
     * span, so the icon draws right after the name. A null name is treated as empty, which leaves
     * only the icon.
     */
    private void bindTitle(ProductStoreSelectItemViewHolder productViewHolder, HotelStoreProduct product) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 23) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 23).accessFunc(23, new Object[]{productViewHolder, product}, this);
            return;
        }
        if (productViewHolder == null || productViewHolder.titleTextView == null || product == null) {
            return;
        }
        if (StringUtil.emptyOrNull(product.productName))
            HotelUtils.setViewVisiblity(productViewHolder.titleTextView, false);
        SpannableStringBuilder productTitleSpan = new SpannableStringBuilder("");
        productTitleSpan.append(product.productName == null ? "" : product.productName);
        productTitleSpan.setSpan(getTitleSpan(), 0, productTitleSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The length is recorded after the name so the icon span covers only the placeholder; for
        // example, the name "Breakfast" is styled over [0,9) and the icon covers [9,10).
        int length = productTitleSpan.length();
        productTitleSpan.append(diamondMark);
        productTitleSpan.setSpan(getIconSpan(), length, productTitleSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        productViewHolder.titleTextView.setText(productTitleSpan);
        HotelUtils.setViewVisiblity(productViewHolder.titleTextView, true);
    }

    /**
     * Shows the strings from HotelUtils.getHotelStoreProductTags(product, 2) in a flow container
     * limited to two lines. Tag views are recycled: the container's current children go to
     * viewRecycleBin, the container is cleared, and each tag tries a scrap view before inflating a
     * new one. With no tags the container stays hidden.
     */
    private void bindTags(ProductStoreSelectItemViewHolder productViewHolder, HotelStoreProduct product) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 24) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 24).accessFunc(24, new Object[]{productViewHolder, product}, this);
            return;
        }
        if (productViewHolder == null || productViewHolder.firstStyleTagContainer == null || product == null) {
            return;
        }
        HotelUtils.setViewVisiblity(productViewHolder.firstStyleTagContainer, false);
        ArrayList<String> tagList = new ArrayList<>();
        tagList.addAll(HotelUtils.getHotelStoreProductTags(product, 2));
        if (tagList == null || tagList.isEmpty())
            return;
        viewRecycleBin.storeViews(productViewHolder.firstStyleTagContainer);
        productViewHolder.firstStyleTagContainer.removeAllViews();
        boolean leftMarginZero = true;
        TagHolder tagHolder;
        for (String tag : tagList) {
            tagHolder = null;
            View view = viewRecycleBin.getScrapView();
            // A scrap view is reused only when its tag is a TagHolder, which marks it as a view
            // made by createTagHolder.
            if (view != null && view.getTag() instanceof TagHolder)
                tagHolder = (TagHolder) view.getTag();
            if (tagHolder == null) {
                tagHolder = createTagHolder();
            }
            if (tagHolder != null) {
                tagHolder.tagTextView.setText(tag);
                // The first tag gets a zero left margin and no separator; later tags get 2dp and a
                // visible separator. For tags A, B and C, only B and C show a separator.
                setTagMargin(tagHolder, leftMarginZero);
                if (leftMarginZero) {
                    tagHolder.separatorView.setVisibility(View.GONE);
                    leftMarginZero = false;
                } else {
                    tagHolder.separatorView.setVisibility(View.VISIBLE);
                }


                productViewHolder.firstStyleTagContainer.addView(tagHolder.rootView);
            }
        }

        if (productViewHolder.firstStyleTagContainer != null) {
            productViewHolder.firstStyleTagContainer.setMaxLine(2);
            productViewHolder.firstStyleTagContainer.setHorizionMargin(0);
            productViewHolder.firstStyleTagContainer.setBackground(DrawableFactory.getDrawableStyle23());
        }
        HotelUtils.setViewVisiblity(productViewHolder.firstStyleTagContainer, true);
    }

    /**
     * Inflates one tag view and stores its holder as the view tag so viewRecycleBin can hand it
     * back later. Without a context it returns null, and bindTags then skips that tag.
     */
    private TagHolder createTagHolder() {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 25) != null) {
            return (TagHolder) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 25).accessFunc(25, new Object[]{}, this);
        }
        TagHolder tagHolder = null;
        if (getContext() != null) {
            View view = View.inflate(getContext(), 1006829666, null);
            tagHolder = new TagHolder(view);
            view.setTag(tagHolder);
        }
        return tagHolder;
    }

    /**
     * Holds the tag view and its separator and text views, looked up once when the holder is made.
     */
    private class TagHolder {
        public View rootView, separatorView;
        public TextView tagTextView;

        TagHolder(View rootView) {
            this.rootView = rootView;
            separatorView = rootView.findViewById(1007157537);
            tagTextView = (TextView) rootView.findViewById(1007157253);
        }
    }

    /**
     * Edits the margin params in place, and only when the text view already has
     * MarginLayoutParams.
     */
    private void setTagMargin(TagHolder tagHolder, boolean leftMarginZero) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 26) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 26).accessFunc(26, new Object[]{tagHolder, new Byte(leftMarginZero ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (tagHolder == null || tagHolder.tagTextView == null || !(tagHolder.tagTextView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
            return;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tagHolder.tagTextView.getLayoutParams();
        if (leftMarginZero) {
            marginLayoutParams.leftMargin = 0;
        } else {
            marginLayoutParams.leftMargin = DeviceUtil.getPixelFromDip(2f);
        }
    }


    /**
     * Shows the type 4 price as currency, value and unit, each in its own style, with a default
     * unit when product.unit is empty. A second line shows the type 1 price struck through after
     * its description. That line appears only when the value is non-empty, differs from the shown
     * price ignoring case, and parses above 0. For example, price "30" with original "45" shows
     * both lines, while an original of "30" or "0" shows only the first. Both views start hidden,
     * so a missing price leaves no stale text.
     */
    private void bindPrice(ProductStoreSelectItemViewHolder productViewHolder, HotelStoreProduct product) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 27) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 27).accessFunc(27, new Object[]{productViewHolder, product}, this);
            return;
        }
        if (productViewHolder == null || productViewHolder.priceTextView == null)
            return;

        HotelUtils.setViewVisiblity(productViewHolder.priceTextView, false);
        HotelUtils.setViewVisiblity(productViewHolder.originalPriceTextView, false);

        SpannableStringBuilder productPriceSpan = new SpannableStringBuilder("");

        String productPriceValue = HotelUtils.getHotelStoreProductPrice(product, 4);
        String productOriginalPriceValue = HotelUtils.getHotelStoreProductPrice(product, 1);
        if (!StringUtil.emptyOrNull(productPriceValue)) {
            if (productPriceSpan.length() > 0)
                productPriceSpan.append(" ");
            int length = productPriceSpan.length();
            productPriceSpan.append(HotelUtils.getHotelStoreProductPriceCurrency(product, 4));
            productPriceSpan.setSpan(currencySpan, length, productPriceSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            length = productPriceSpan.length();
            productPriceSpan.append(productPriceValue);
            productPriceSpan.setSpan(priceValueSpan, length, productPriceSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            length = productPriceSpan.length();
            productPriceSpan.append(StringUtil.emptyOrNull(product.unit) ? "/份" : product.unit);
            productPriceSpan.setSpan(unitSpan, length, productPriceSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (productPriceSpan.length() > 0) {
            productViewHolder.priceTextView.setText(productPriceSpan);
            HotelUtils.setViewVisiblity(productViewHolder.priceTextView, true);
        }
        if (!StringUtil.emptyOrNull(productOriginalPriceValue) && !productOriginalPriceValue.equalsIgnoreCase(productPriceValue) && StringUtil.toDouble(productOriginalPriceValue) > 0) {
            SpannableStringBuilder originalPriceSpan = new SpannableStringBuilder("");
            String desc = HotelUtils.getHotelStoreProductPriceDesc(product, 1);
            originalPriceSpan.append(SharedUtils.makeStyledCharSequence(desc, 906690819));
            originalPriceSpan.append(HotelUtils.getHotelStoreProductPriceCurrency(product, 1) + productOriginalPriceValue);
            // The styles start at desc.length(), so the description keeps the styling from
            // makeStyledCharSequence and only the currency and amount are struck through.
            originalPriceSpan.setSpan(this.originalPriceSpan, desc.length(), originalPriceSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            originalPriceSpan.setSpan(strikethroughSpan, desc.length(), originalPriceSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            productViewHolder.originalPriceTextView.setText(originalPriceSpan);
            HotelUtils.setViewVisiblity(productViewHolder.originalPriceTextView, originalPriceSpan.length() > 0);
        }
    }

    /**
     * Sets the row's count and button state from getProductSelectedCount. The count label shows
     * only when the count is above 0. The minus button shows once the count reaches the sale
     * minimum. The plus button is enabled below the maximum and shown disabled at it. For example,
     * with min 1 and max 3, a count of 0 shows only plus, 2 shows minus, 2 and plus, and 3 shows
     * minus, 3 and a disabled plus.
     */
    private void bindCountControls(ProductStoreSelectItemViewHolder productViewHolder, HotelStoreProduct product) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 28) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 28).accessFunc(28, new Object[]{productViewHolder, product}, this);
            return;
        }
        if (productViewHolder == null || productViewHolder.minusBtnView == null || productViewHolder.plusBtnView == null || productViewHolder.selectedCountTextView == null) {
            return;
        }

        HotelUtils.setViewVisiblity(productViewHolder.minusBtnView, false);
        HotelUtils.setViewVisiblity(productViewHolder.plusBtnView, false);
        HotelUtils.setViewVisiblity(productViewHolder.selectedCountTextView, false);
        final int count = getProductSelectedCount(product.productId);
        SpannableStringBuilder productSelectedCountSpan = new SpannableStringBuilder(String.valueOf(count));
        productSelectedCountSpan.setSpan(countSpan, 0, productSelectedCountSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (count > 0) {
            HotelUtils.setViewVisiblity(productViewHolder.selectedCountTextView, true);
            productViewHolder.selectedCountTextView.setText(productSelectedCountSpan);
        }
        if (count >= product.saleRestriction.minSellCount) {
            HotelUtils.setViewVisiblity(productViewHolder.minusBtnView, true);
            // Each button carries a ProductTag so the shared listeners know which product and
            // which row to update.
            ProductTag minusProdTag = new ProductTag();
            minusProdTag.product = product;
            minusProdTag.holder = productViewHolder;
            productViewHolder.minusBtnView.setTag(minusProdTag);
            productViewHolder.minusBtnView.setOnClickListener(minusClickListener);
        }

        if (count < product.saleRestriction.maxSellCount) {
            HotelUtils.setViewVisiblity(productViewHolder.plusBtnView, true);
            productViewHolder.plusBtnView.setEnabled(true);
            ProductTag plusProdTag = new ProductTag();
            plusProdTag.product = product;
            plusProdTag.holder = productViewHolder;
            productViewHolder.plusBtnView.setTag(plusProdTag);
            productViewHolder.plusBtnView.setOnClickListener(plusClickListener);

        } else {
            HotelUtils.setViewVisiblity(productViewHolder.plusBtnView, true);
            productViewHolder.plusBtnView.setEnabled(false);
        }
    }

    /**
     * Sends one htl_dtl_room_sku_click event with the subtab, room id, click type and product id.
     */
    private void logSkuClick(String subtab, String roomid, String clickType, String skuId) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 29) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 29).accessFunc(29, new Object[]{subtab, roomid, clickType, skuId}, this);
            return;
        }
        Map map = new HashMap<>();
        map.put("subtab", subtab);
        map.put("roomid", roomid);
        map.put("clicktype", clickType);
        map.put("skuid", skuId);
        HotelActionLogUtil.logCode("htl_dtl_room_sku_click", map);
    }

    /**
     * Lowers the tapped product's count, rebinds that row and refreshes the total, then logs the
     * click with subtab oversea or inland. The count must change before the rebind, because
     * bindCountControls reads it back.
     */
    private final View.OnClickListener minusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (ASMUtils.getInterface("484c4e0dba1c2a91227d06b2babe58bf", 1) != null) {
                ASMUtils.getInterface("484c4e0dba1c2a91227d06b2babe58bf", 1).accessFunc(1, new Object[]{view}, this);
                return;
            }
            if (view == null || (!(view.getTag() instanceof ProductTag)))
                return;
            ProductTag productTag = (ProductTag) view.getTag();
            if (!productTag.isValid())
                return;
            minusProductCountByOne(productTag.product.productId);
            bindCountControls(productTag.holder, productTag.product);
            refreshTotalPrice();
            logSkuClick(mroomAdapter.isOverseas ? "oversea" : "inland", String.valueOf(mRoomInfoModel.getRoomId()), "份数", String.valueOf(productTag.product.productId));
        }
    };

    /**
     * Follows the same steps as the minus listener but uses addProductCountByOne, which stores the
     * count unchanged at the maximum.
     */
    private final View.OnClickListener plusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (ASMUtils.getInterface("404ed56f20bd99a72df8c298403622ba", 1) != null) {
                ASMUtils.getInterface("404ed56f20bd99a72df8c298403622ba", 1).accessFunc(1, new Object[]{view}, this);
                return;
            }
            if (view == null || (!(view.getTag() instanceof ProductTag)))
                return;
            ProductTag productTag = (ProductTag) view.getTag();
            if (!productTag.isValid())
                return;

            addProductCountByOne(productTag.product.productId);
            bindCountControls(productTag.holder, productTag.product);
            refreshTotalPrice();
            logSkuClick(mroomAdapter.isOverseas ? "oversea" : "inland", String.valueOf(mRoomInfoModel.getRoomId()), "份数", String.valueOf(productTag.product.productId));
        }
    };
    /**
     * Runs when a product holder detaches: empties its tag container and drops the listeners and
     * tags set in createProductView and bindCountControls, so the views no longer refer to
     * products or to this fragment's listeners.
     */
    private final BaseViewHolder.onViewDetachListener viewDetachListener = new BaseViewHolder.onViewDetachListener() {
        public void onDetach(BaseViewHolder holder) {

            if (ASMUtils.getInterface("af48407906dfe8de4137983808177508", 1) != null) {
                ASMUtils.getInterface("af48407906dfe8de4137983808177508", 1).accessFunc(1, new Object[]{holder}, this);
                return;
            }
            if (holder instanceof ProductStoreSelectItemViewHolder) {
                ProductStoreSelectItemViewHolder productViewHolder = (ProductStoreSelectItemViewHolder) holder;
                productViewHolder.firstStyleTagContainer.removeAllViews();
                if (productViewHolder.minusBtnView != null) {
                    productViewHolder.minusBtnView.setOnClickListener(null);
                    productViewHolder.minusBtnView.setTag(null);
                }

                if (productViewHolder.plusBtnView != null) {
                    productViewHolder.plusBtnView.setOnClickListener(null);
                    productViewHolder.plusBtnView.setTag(null);
                }
                if (productViewHolder.mContentView != null) {
                    productViewHolder.mContentView.setOnClickListener(null);
                    productViewHolder.mContentView.setTag(null);
                }
            }
        }
    };

    /**
     * Opens the product detail for a row tap, then logs a detail click; views without a product
     * tag and fast repeated taps are ignored.
     */
    private final View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (ASMUtils.getInterface("a789d4e3cdf359763a7ec360672d11fe", 1) != null) {
                ASMUtils.getInterface("a789d4e3cdf359763a7ec360672d11fe", 1).accessFunc(1, new Object[]{view}, this);
                return;
            }
            if (!(view.getTag() instanceof HotelStoreProduct) || CheckDoubleClick.isFastDoubleClick())
                return;

            HotelStoreProduct product = (HotelStoreProduct) view.getTag();

            showProductDetail(product);

            logSkuClick(mroomAdapter.isOverseas ? "oversea" : "inland", String.valueOf(mRoomInfoModel.getRoomId()), "详情", String.valueOf(product.productId));


        }
    };

    /**
     * Pairs a product with the row holder that shows it and is stored on the plus and minus
     * buttons; isValid rejects a tag missing either part.
     */
    private class ProductTag {
        HotelStoreProduct product;
        ProductStoreSelectItemViewHolder holder;

        boolean isValid() {

            if (ASMUtils.getInterface("63f5c8a13edf8b777b5865ee5d0fb867", 1) != null) {
                return (boolean) ASMUtils.getInterface("63f5c8a13edf8b777b5865ee5d0fb867", 1).accessFunc(1, new Object[]{}, this);
            }
            if (product == null || holder == null)
                return false;
            return true;
        }
    }

    /**
     * Opens HotelStoreProductInfoDetailDialog for the product. Type 10 products open with only
     * their instructions as prefilled info and are skipped when the instructions are empty; other
     * types pass no prefilled info. The dialog reuses this panel's paddingTop, and when it closes
     * its parent it dismisses this fragment too.
     */
    private void showProductDetail(HotelStoreProduct product) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 30) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 30).accessFunc(30, new Object[]{product}, this);
            return;
        }
        if (product == null)
            return;



        HotelStoreProductInfoDetailDialog.DisplayInfoFromPrePage displayInfo = null;
        if (product.productType == 10) {
            if (StringUtil.emptyOrNull(product.instructions)) {
                return;
            } else {
                displayInfo = new HotelStoreProductInfoDetailDialog.DisplayInfoFromPrePage();
                displayInfo.pageTitle = "使用说明";
                displayInfo.instruction = product.instructions;
            }
        }
        HotelStoreProductInfoDetailDialog detailDialog = new HotelStoreProductInfoDetailDialog();
        detailDialog.setProductId(product.productId);
        detailDialog.setBackgroundColor("#00000000");
        detailDialog.setPaddingTop(paddingTop);
        detailDialog.setDisplayInfoFromPrePage(displayInfo);
        detailDialog.setOnCloseParentListener(new HotelStoreProductInfoDetailDialog.OnCloseParentListener() {
            @Override
            public void onCloseParent() {

                if (ASMUtils.getInterface("dd19e71d5c1d4fbcb317bd4e4cc1ca5a", 1) != null) {
                    ASMUtils.getInterface("dd19e71d5c1d4fbcb317bd4e4cc1ca5a", 1).accessFunc(1, new Object[]{}, this);
                    return;
                }
                dismissSelf();
            }
        });
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager != null) {
            // The dialog is added into the activity content view with a back-stack entry and the
            // custom animations, but only when no fragment with the dialog's tag is already
            // present. commitAllowingStateLoss lets the commit go ahead even after the state has
            // been saved.
            Fragment oldFragment = fragmentManager.findFragmentByTag(HotelStoreProductInfoDetailDialog.sTag);
            if (oldFragment == null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(getFragmentInAnimationId(), getFragmentOutAnimationId(), getFragmentInAnimationId(), getFragmentOutAnimationId());
                ft.add(android.R.id.content, detailDialog, HotelStoreProductInfoDetailDialog.sTag);
                ft.addToBackStack(HotelStoreProductInfoDetailDialog.sTag);
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Animation resource used for enter and pop-enter of the detail dialog; it is protected, so a
     * subclass can return another.
     */
    protected int getFragmentInAnimationId() {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 31) != null) {
            return (int) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 31).accessFunc(31, new Object[]{}, this);
        }
        return 1006895105;
    }

    /**
     * Animation resource used for exit and pop-exit of the detail dialog.
     */
    protected int getFragmentOutAnimationId() {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 32) != null) {
            return (int) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 32).accessFunc(32, new Object[]{}, this);
        }
        return 1006895104;
    }


    /**
     * Gives the pay bar and the pay button solid backgrounds built by HotelDrawableUtils, and
     * forwards button taps to bookListener.
     */
    private void bindPayButton(View rootView) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 33) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 33).accessFunc(33, new Object[]{rootView}, this);
            return;
        }
        if (rootView == null || rootView.getContext() == null)
            return;
        View payLayout = rootView.findViewById(906560658);
        payLayout.setBackground(HotelDrawableUtils.build_solid_radius("#ffffff", 8, 8, 0, 0));
        TextView btn = (TextView) rootView.findViewById(906560661);
        btn.setBackground(HotelDrawableUtils.build_solid_radius("#FF7700", 4, 4, 4, 4));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("ac9b092474675cda7bb7fd75684f5542", 1) != null) {
                    ASMUtils.getInterface("ac9b092474675cda7bb7fd75684f5542", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                if (bookListener != null)
                    bookListener.onBookClick();
            }
        });
    }

    /**
     * Can be set before or after the view is built, because the button's listener reads the field
     * at tap time.
     */
    public void setOnBookListener(OnBookClickListener bookListener) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 34) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 34).accessFunc(34, new Object[]{bookListener}, this);
            return;
        }
        this.bookListener = bookListener;
    }


    //住客价格+商品价格
    private void refreshTotalPrice() {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 35) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 35).accessFunc(35, new Object[]{}, this);
            return;
        }
        // Rewrites the total line as the pay label, a currency mark and the value from
        // getTotalPriceForDisplay; it runs when the view is created and after every count change.
        // The view is hidden first, so an early return leaves it hidden.
        if (mRootView == null || mRootView.getContext() == null) {
            return;
        }
        TextView totalPriceTextView = (TextView) mRootView.findViewById(1007157467);
        if (totalPriceTextView == null)
            return;
        HotelUtils.setViewVisiblity(totalPriceTextView, false);

        SpannableStringBuilder totalSpan = new SpannableStringBuilder("在线付");
        totalSpan.setSpan(payTextSpan, 0, totalSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (StringUtil.emptyOrNull(String.valueOf(roomPrice)))
            return;
        SpannableStringBuilder pricePrefixSpan = new SpannableStringBuilder(" ");
        pricePrefixSpan.append("￥");
        pricePrefixSpan.setSpan(currencySpan, 0, pricePrefixSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder priceValueSpan = new SpannableStringBuilder("");
        priceValueSpan.append(String.valueOf(getTotalPriceForDisplay()));
        priceValueSpan.setSpan(totalPriceSpan, 0, priceValueSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        totalPriceTextView.setText(totalSpan.append(pricePrefixSpan).append(priceValueSpan));
        HotelUtils.setViewVisiblity(totalPriceTextView, true);
    }


    /**
     * Adds roomPrice to the type 4 price times the count for each entry in selectedCounts. A whole
     * sum prints without decimals and any other sum with one decimal; a sum of 0 or less gives an
     * empty string. For example, a room of 300 plus 2 × 25.5 gives "351", and a room of 300 plus 1
     * × 25.4 gives "325.4".
     */
    public String getTotalPriceForDisplay() {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 36) != null) {
            return (String) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 36).accessFunc(36, new Object[]{}, this);
        }
        String totalPrice = "";
        Double totalDoublePrice = 0d;
        if (selectedCounts != null && selectedCounts.size() > 0) {
            for (Long productId : selectedCounts.keySet()) {
                String productPrice = HotelUtils.getHotelStoreProductPrice(getProductById(productId), 4);
                totalDoublePrice += StringUtil.toDouble(productPrice) * selectedCounts.get(productId);
            }
        }
        if (roomPrice + totalDoublePrice > 0) {
            // Casting to int finds whole sums; for example, 351.0 equals 351, so no decimal is
            // printed.
            if ((roomPrice + totalDoublePrice) == (int) (roomPrice + totalDoublePrice)) {
                totalPrice = String.valueOf((int) (roomPrice + totalDoublePrice));
            } else {
                //保留一位小数
                totalPrice = new DecimalFormat("#.0").format(roomPrice + totalDoublePrice);
            }
        }
        return totalPrice;
    }


    /**
     * Fills the line under the total with the discount text, the refund text, or both joined by a
     * full-width comma, and hides the line when neither has text. For a special recommended room
     * with an extra wrapper, each text is built as name plus currency plus amount, with a default
     * name when the name is empty, and only when the amount is above 0. Otherwise the room model's
     * own refund models are used as they are.
     */
    public void RefreshBottomBarDesc() {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 37) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 37).accessFunc(37, new Object[]{}, this);
            return;
        }
        if (mRootView == null || mRootView.getContext() == null) {
            return;
        }
        TextView bottomBarDesc = (TextView) mRootView.findViewById(1007157468);
        if (bottomBarDesc == null || mRoomInfoModel == null)
            return;
        HotelUtils.setViewVisiblity(bottomBarDesc, false);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("");
        HotelRoomCouponRefunds couponRefunds = null;
        HotelRoomCouponRefunds paybackRefunds = null;
        if (isSpecialRecommend && mRoomInfoModel.getExtraRoomInfoWrapper() != null) {
            HotelRoomCouponRefunds discountModel = mRoomInfoModel.getExtraRoomInfoWrapper().getDiscountTotalValueRefundModel(true);
            if (discountModel != null && discountModel.totalAmount != null && discountModel.totalAmount.priceValue > 0) {
                String refundName = StringUtil.emptyOrNull(discountModel.refundName) ? "立减" : discountModel.refundName;
                PriceType refundPrice = discountModel.totalAmount;
                couponRefunds = new HotelRoomCouponRefunds();
                couponRefunds.description = refundName + HotelUtil.getFormatCurrency(mRoomInfoModel.getExtraRoomInfoWrapper().getCurrency()) + refundPrice.getPriceValueForDisplay();
            } else {
                couponRefunds = null;
            }
            HotelRoomCouponRefunds refundModel = mRoomInfoModel.getExtraRoomInfoWrapper().getRefundTotalValueRefundModel(true);
            if (refundModel != null && refundModel.totalAmount != null && refundModel.totalAmount.priceValue > 0) {
                String refundName = StringUtil.emptyOrNull(refundModel.refundName) ? "可返" : refundModel.refundName;
                PriceType refundPrice = refundModel.totalAmount;
                paybackRefunds = new HotelRoomCouponRefunds();
                paybackRefunds.description = refundName + HotelUtil.getFormatCurrency(mRoomInfoModel.getExtraRoomInfoWrapper().getCurrency()) + refundPrice.getPriceValueForDisplay();
            } else {
                paybackRefunds = null;
            }
        } else {
            couponRefunds = mRoomInfoModel.getDiscountTotalValueRefundModel(true);
            paybackRefunds = mRoomInfoModel.getRefundTotalValueRefundModel(true);
        }

        // When both texts are present they are joined, for example "A 20，B 10"; with only one
        // present, that one shows alone.
        if (couponRefunds != null && paybackRefunds != null && !StringUtil.emptyOrNull(couponRefunds.description) && !StringUtil.emptyOrNull(paybackRefunds.description)) {
            spanBuilder.append(couponRefunds.description).append("，").append(paybackRefunds.description);
        } else if (couponRefunds != null && !StringUtil.emptyOrNull(couponRefunds.description)) {
            spanBuilder.append(couponRefunds.description);
        } else if (paybackRefunds != null && !StringUtil.emptyOrNull(paybackRefunds.description)) {
            spanBuilder.append(paybackRefunds.description);
        }
        if (StringUtil.emptyOrNull(spanBuilder.toString()))
            return;
        HotelUtils.setViewVisiblity(bottomBarDesc, true);
        bottomBarDesc.setText(spanBuilder);

    }

    /**
     * Returns the stored count only when it lies within the product's sale range, and 0 for
     * unknown products, missing counts or counts out of range. For example, with min 2 and max 5,
     * a stored 3 gives 3 and a stored 6 gives 0.
     */
    public int getProductSelectedCount(long productId) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 38) != null) {
            return (int) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 38).accessFunc(38, new Object[]{new Long(productId)}, this);
        }
        int selectedCount = 0;
        HotelStoreProduct product = getProductById(productId);
        if (product == null)
            return 0;
        Integer count = selectedCounts.get(product.productId);
        if (count != null && count >= 0) {
            if (count >= product.saleRestriction.minSellCount && count <= product.saleRestriction.maxSellCount) {
                selectedCount = count;
            }
        }
        return selectedCount;


    }


    /**
     * Raises a count within the sale range. A count below the minimum jumps straight to the
     * minimum (or to 1 when the minimum is not positive), a count in range goes up by one, and a
     * count at or above the maximum is stored unchanged. For example, with min 2 and max 4: 0 → 2
     * → 3 → 4 → 4. Unknown product ids are ignored.
     */
    public void addProductCountByOne(long productId) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 39) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 39).accessFunc(39, new Object[]{new Long(productId)}, this);
            return;
        }
        HotelStoreProduct product = getProductById(productId);
        if (product == null)
            return;
        Integer count = selectedCounts.get(productId);
        // A missing or negative count is treated as 0 before it is raised.
        if (count == null || count < 0) {
            count = new Integer(0);
        }
        if (count < product.saleRestriction.maxSellCount) {
            if (count < product.saleRestriction.minSellCount) {
                if (product.saleRestriction.minSellCount > 0)
                    count = product.saleRestriction.minSellCount;
                else
                    count = 1;
            } else
                count = count + 1;
        }
        selectedCounts.put(productId, count);
    }

    /**
     * Searches mProductList in order and returns the first product with that id, or null.
     */
    public HotelStoreProduct getProductById(long productId) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 40) != null) {
            return (HotelStoreProduct) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 40).accessFunc(40, new Object[]{new Long(productId)}, this);
        }
        for (HotelStoreProduct product : mProductList) {
            if (product != null && product.productId == productId) {
                return product;
            }
        }
        return null;
    }


    /**
     * Lowers a count; dropping below the minimum resets it to 0, so a product is either off or at
     * least at its minimum. A count outside the range also resets to 0. For example, with min 2
     * and max 4: 4 → 3 → 2 → 0.
     */
    public void minusProductCountByOne(long productId) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 41) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 41).accessFunc(41, new Object[]{new Long(productId)}, this);
            return;
        }
        HotelStoreProduct product = getProductById(productId);
        if (product == null)
            return;
        Integer count = selectedCounts.get(productId);
        if (count != null && count >= 0) {
            if (count >= product.saleRestriction.minSellCount && count <= product.saleRestriction.maxSellCount)
                count = count - 1;
            else
                count = new Integer(0);
        } else {
            count = new Integer(0);
        }
        if (count < 0 || count < product.saleRestriction.minSellCount)
            count = new Integer(0);
        selectedCounts.put(productId, count);
    }

    /**
     * Passes the listener the same selection map this fragment uses, not a copy, and does so
     * synchronously.
     */
    public void getSelectedProductList(OnSelectedCountsListener listener) {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 42) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 42).accessFunc(42, new Object[]{listener}, this);
            return;
        }
        if (listener == null || selectedCounts == null)
            return;

        listener.onSelectedCounts(selectedCounts);


    }

    /**
     * Sets the destroyed flag before calling super, so isDestroy reports true from then on.
     */
    @Override
    public void onDestroy() {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 43) != null) {
            ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 43).accessFunc(43, new Object[]{}, this);
            return;
        }
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Also reports destroyed when the view is gone or has no parent, which covers the time before
     * onDestroy runs.
     */
    public boolean isDestroy() {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 44) != null) {
            return (boolean) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 44).accessFunc(44, new Object[]{}, this);
        }
        return destroyed || getView() == null || getView().getParent() == null;
    }

    /**
     * Returns the map itself, so callers see later count changes, and any edits they make change
     * this fragment's totals.
     */
    public ArrayMap<Long, Integer> getStoreProductSelectedData() {

        if (ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 45) != null) {
            return (ArrayMap<Long, Integer>) ASMUtils.getInterface("1398b261e82eb0142248a366572a1295", 45).accessFunc(45, new Object[]{}, this);
        }
        return selectedCounts;
    }

    /**
     * Called when the pay button is tapped.
     */
    public interface OnBookClickListener {
        void onBookClick();
    }

    /**
     * Receives the selection map passed by getSelectedProductList.
     */
    public interface OnSelectedCountsListener {
        void onSelectedCounts(ArrayMap<Long, Integer> arrayMap);
    }
}
