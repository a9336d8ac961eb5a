/*
 * Binds one basic-room row of a hotel room list: room image, name, facility chips, tags, status
 * texts and a price area built from styled spans. The caller sets the context, the
 * HotelDetailWrapper and display flags, calls bindViews once with the row's root view, then calls
 * setData for each room model. setData runs a fixed sequence of update methods, and most of them
 * hide or reset their views before filling them, so a reused row does not keep the previous room's
 * state. The price layout depends on whether totals or per-night averages are shown, on the tax
 * A/B test and on the flagShip flag. Tapping the discount or unit labels toggles a
 * price-description fragment, whose bottom bar posts a PriceDescriptionDialogEvent.
 */
package ctrip.android.hotel.detail.view.room2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.drawee.view.DraweeHolder;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.common.pricedescriptiondialog.PriceDescriptionDialog;
import ctrip.android.hotel.common.pricedescriptiondialog.RequestModel;
import ctrip.android.hotel.contract.model.HotelContentDictionaries;
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.detail.R;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.widget.HotelChildImageLabelView;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.route.openurl.HotelStaticUrlManager;
import ctrip.android.hotel.view.common.tools.HotelDetailRoomTagUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.HotelPromotionPrice5View;
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup;
import ctrip.android.hotel.view.common.view.viewholder.TextViewRecycler;
import ctrip.android.hotel.view.common.widget.HotelImageSpan;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.android.hotel.viewmodel.HotelPromotionPrice5TagModel;
import ctrip.android.hotel.viewmodel.PriceDescriptionDialogEvent;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.base.ui.image.CtripSelfImageView;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.handle.PriceType;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.ImageResizeOptions;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.util.CollectionUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 普通房型列表基础信息View
 */
public class BasicRoomInfoHolder {

    /**
     * Used to inflate the price holders, to build room-name spans and as the FragmentActivity that
     * hosts the price dialog; if it is not a FragmentActivity, taps on the price labels do
     * nothing.
     */
    private Context context;
    private View rootView;

    private TextView roomNameView;
    private ImageView roomImage;
    private TextView commentView;
    private TextView physicalStatusView;
    private TextView saleTagView;
    private TextView askFullRoomView;
    private HotelDetailWrapper hotelDetailWrapper;

    private View recommendView;
    private SVGImageView iconSvg;
    private ImageView discountIcon;
    private ViewGroup tagContainer;
    /**
     * Fallback for the overseas decision in updateRoomName when no wrapper is set; the price label
     * styling passes this field, not the wrapper's value.
     */
    private boolean overseaHotel;
    private View titleView;
    /**
     * Only selects which sale-tip key getPriceHintText asks for; the price text itself follows
     * isTotalPriceDisplayed instead.
     */
    private boolean totalPriceMode;

    /**
     * Position and traceSource are used only in the trace sent when the room image fails to load.
     */
    private int position = 0;
    private String traceSource = "";
    /**
     * Built lazily on the first image load and then reused for every later bind of this holder.
     */
    private DisplayImageOptions imageOptions;
    private HotelChildImageLabelView childImageLabel;

    /**
     * for Analytic.
     */
    Map<String, String> ubtMapData = new HashMap<String, String>();

    {
        // Instance initializer; it runs before the constructor body, so the options built in
        // getImageOptions always carry this page code in their analytics map.
        ubtMapData.put("pagecode", "Hotel_FoldRoom_Cell");
    }

    /**
     * Pool of TextViews that fillFacilities takes chips from and returns them to, so rebinding a
     * row does not create new chip views each time.
     */
    private TextViewRecycler textViewRecycler = new TextViewRecycler();
    private TextView imageCountView;
    /**
     * Reset and possibly set by updateDiscountLabel, then read by updateNormalPrice in the same
     * bindRoomDetails pass; true hides the strike-through, unit and arrow and disables the dialog
     * taps.
     */
    protected boolean discountLabelRemoved;

    /**
     * One listener shared by every clickable price view; it finds its room through the view's tag,
     * which updateNormalPrice sets before attaching it.
     */
    private final View.OnClickListener priceDescriptionClickListener;

    /**
     * The listener is built here so it can read the holder's current context and wrapper when
     * tapped, not the values at construction time.
     */
    public BasicRoomInfoHolder() {
        priceDescriptionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a FragmentActivity context, a room model stored as the view tag and a
                // wrapper; otherwise the tap is ignored.
                if (context instanceof FragmentActivity && view.getTag() instanceof HotelBasicRoomViewModel
                        && hotelDetailWrapper != null) {
                    // Same total-price rule used across the class: totals apply only when the
                    // wrapper asks for them and the hotel is overseas or passes the HMT switch and
                    // city check. For example, an overseas hotel with totals on gives displayTotal
                    // true; a domestic non-HMT hotel gives false even with totals on.
                    boolean isHMT = HotelUtils.getHMTHotelLookTotalPriceSwitch()
                            && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(hotelDetailWrapper.getHotelCityId()));
                    HotelBasicRoomViewModel roomBasicInfo = (HotelBasicRoomViewModel) view.getTag();
                    HotelRoomInfoWrapper subRoom = roomBasicInfo.getRepresentSubRoom();
                    // When the in-price-contains-tax test is on, the dialog becomes a price
                    // breakdown: its title changes and the original price is left out.
                    boolean containsTax = HotelUtils.isInPriceContainsTaxAbTestVD(hotelDetailWrapper.isOverseaHotel(),
                            hotelDetailWrapper.getHotelCityId());
                    boolean displayTotal = hotelDetailWrapper.isDisplayTotalRoomPrice() && (isHMT || hotelDetailWrapper.isOverseaHotel());
                    boolean isSoldOut = roomBasicInfo.isFull();
                    RequestModel requestModel = new RequestModel();
                    // The title is multi-night only for totals over more than one night. For
                    // example, 3 nights with tax gives "每间3晚明细"; 1 night, or per-night display,
                    // gives the per-night title.
                    if (displayTotal && hotelDetailWrapper.getNight() > 1) {
                        requestModel.setPageTitle(String.format(containsTax ? "每间%s晚明细" : "每间%s晚优惠说明",
                                String.valueOf(hotelDetailWrapper.getNight())));
                    } else {
                        requestModel.setPageTitle(containsTax ? "每间每晚明细" : "每间每晚优惠说明");
                    }
                    // Veil text is added only when the model exists and its description is
                    // non-empty, so the dialog gets no empty veil line.
                    HotelRoomCouponRefunds veilInfo = subRoom.getVeilDiscountInfoModel(displayTotal);
                    if (veilInfo != null && !StringUtil.emptyOrNull(veilInfo.description)) {
                        requestModel.setVeilText(veilInfo.description);
                    }
                    // Reuses the same builder as the general-bookable row, so the dialog's
                    // original price matches the row, but only as plain text.
                    CharSequence originalPrice = buildOriginalPriceText(context, subRoom, isSoldOut);
                    if (!TextUtils.isEmpty(originalPrice) && !containsTax) {
                        requestModel.setOriginalPrice(originalPrice.toString());
                    }
                    requestModel.setDiscountList(subRoom.getDiscountListShowOnDialog(displayTotal));
                    // The dialog's pre-text comes from buildPriceSuffixText, which asks the
                    // sub-room for its prefix text with the flag set to false.
                    CharSequence pricePreText = buildPriceSuffixText(context, subRoom, isSoldOut);
                    if (!TextUtils.isEmpty(pricePreText)) {
                        requestModel.setPricePreText(pricePreText.toString());
                    }
                    // Currency falls back to the formatted "RMB" when the price model or its
                    // currency is missing; the room price is then set only if a value exists.
                    HotelRoomPriceUtil.RoomPriceUIModel priceUIModel = HotelRoomPriceUtil.getSubRoomPrice(subRoom, displayTotal);
                    if (priceUIModel != null && !TextUtils.isEmpty(priceUIModel.currency)) {
                        requestModel.setCurrency(priceUIModel.currency.toString());
                    } else {
                        requestModel.setCurrency(HotelUtil.getFormatCurrency("RMB"));
                    }
                    if (priceUIModel != null && !TextUtils.isEmpty(priceUIModel.value)) {
                        requestModel.setRoomPrice(priceUIModel.value.toString());
                    }
                    // The plain tax line is used only for per-night display; in total mode the tax
                    // figures come through the extra-fee list below.
                    if (!displayTotal) {
                        HotelRoomCouponRefunds taxInfo = subRoom.getTaxRefundModel(false);
                        if (taxInfo != null && !StringUtil.emptyOrNull(taxInfo.description)) {
                            requestModel.setTaxText(taxInfo.description);
                        }
                    }
                    requestModel.setTaxFeeAddInDisplayPrice(subRoom.getTaxFeeAddInDisplayPrice(context));
                    HotelRoomCouponRefunds taxExtraSecond = subRoom.getTaxExtraInfoTypeSecondModel(displayTotal);
                    HotelRoomCouponRefunds taxExtraThird = subRoom.getTaxExtraInfoTypeThirdModel(displayTotal);
                    // Collects the second and third extra-fee models that exist, in that order;
                    // the list may end up empty.
                    List taxExtraFees = new ArrayList<>();
                    if (taxExtraSecond != null) {
                        taxExtraFees.add(taxExtraSecond);
                    }
                    if (taxExtraThird != null) {
                        taxExtraFees.add(taxExtraThird);
                    }
                    requestModel.setTaxExtraFee(taxExtraFees);
                    requestModel.setTaxDesc(subRoom.getTaxDescBelowPrice());
                    requestModel.setCheckInDateText(subRoom.getPropertyValueText(702));
                    requestModel.setRoomName(subRoom.getRoomNameTextTile() != null
                            ? subRoom.getRoomNameTextTile().toString() : "");
                    requestModel.setEncryptedRoomId(subRoom.getEncryptedRoomId());
                    // The bottom bar counts the sub-rooms. For example, 4 sub-rooms gives
                    // "查看全部4个价格"; with a null or empty list the plain text is used.
                    int subRoomCount;
                    if (roomBasicInfo.subRoomList != null && !roomBasicInfo.subRoomList.isEmpty()) {
                        subRoomCount = roomBasicInfo.subRoomList.size();
                    } else {
                        subRoomCount = 0;
                    }
                    if (subRoomCount > 0) {
                        requestModel.setBottomBarText(String.format("查看全部%d个价格", subRoomCount));
                    } else {
                        requestModel.setBottomBarText(String.format("查看全部", subRoomCount));
                    }
                    // Room-card hotels get an empty bottom bar text.
                    if (hotelDetailWrapper != null && hotelDetailWrapper.isSendRoomCardType()) {
                        requestModel.setBottomBarText("");
                    }
                    // The bottom bar does not build anything itself; it posts an event carrying
                    // this room for another part of the app to handle.
                    requestModel.setBottomBarClickListener(new BottomBarClickListener(roomBasicInfo));
                    // The class name is the fragment tag, so the lookup below finds any price
                    // dialog already added by any row.
                    String fragmentTag = PriceDescriptionDialog.class.getName();
                    FragmentActivity activity = (FragmentActivity) context;
                    PriceDescriptionDialog dialog = PriceDescriptionDialog.Companion.newInstance(requestModel);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    // a second click removes the dialog that is already shown
                    if (fragmentManager.findFragmentByTag(fragmentTag) instanceof Fragment) {
                        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
                        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                        return;
                    }
                    // Added over android.R.id.content and to the back stack, so Back pops it;
                    // commitAllowingStateLoss lets the commit go through even after the activity
                    // has saved its state.
                    fragmentManager.beginTransaction().add(android.R.id.content, dialog, fragmentTag)
                            .addToBackStack(fragmentTag).commitAllowingStateLoss();
                }
            }
        };
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTraceSource(String traceSource) {
        this.traceSource = traceSource;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private boolean showRoomId;

    public void setShowRoomId(boolean showRoomId) {
        // Room ids replace room names only outside the production environment; in production this
        // stays false whatever the caller passes.
        this.showRoomId = showRoomId && !CommLogUtil.isProductEnv();  //灰度房型id
    }

    public void setTotalPriceMode(boolean totalPriceMode) {
        this.totalPriceMode = totalPriceMode;
    }

    public void setOverseaHotel(boolean overseaHotel) {
        this.overseaHotel = overseaHotel;
    }

    public void setHotelDetailWrapper(HotelDetailWrapper hotelDetailWrapper) {
        this.hotelDetailWrapper = hotelDetailWrapper;
    }

    /**
     * Switches the price area to a variant with its own styles, back-amount text, hidden-price tip
     * and tax styling; it is read throughout the price-building methods.
     */
    private boolean flagShip;
    public void setFlagShip(boolean flagship){
        this.flagShip = flagship;
    }

    /**
     * Must run before setData, because the update methods read the views cached here and several
     * of them dereference these fields without a null check. The physical-status view is kept only
     * if the found view is a TextView.
     */
    public void bindViews(View root) {
        long time = System.currentTimeMillis();
        this.rootView = root;
        titleView = this.rootView.findViewById(R.id.hotel_detail_room_middle_container);
        CtripSelfImageView img = (CtripSelfImageView) this.rootView.findViewById(R.id.hotel_detail_list_room_img);
        imageCountView = (TextView)this.rootView.findViewById(R.id.hotel_detail_list_room_img_total_count);
        this.roomImage = img;
        this.roomNameView = (TextView) this.rootView.findViewById(R.id.hotel_detail_list_basic_room_name);
        this.discountIcon = (ImageView) this.rootView.findViewById(R.id.hotel_detail_list_room_discount_icon);
        tagContainer = this.rootView.findViewById(R.id.hotel_detail_room_tag_container);
        iconSvg = (SVGImageView) this.rootView.findViewById(R.id.hotel_family_icon_svg);
        commentView = (TextView) this.rootView.findViewById(R.id.hotel_detail_list_room_comment);
        View statusView = this.rootView.findViewById(R.id.hotel_detail_list_basic_physical_status);
        if (statusView instanceof TextView) {
            physicalStatusView = (TextView) statusView;
        }
        saleTagView = (TextView) this.rootView.findViewById(R.id.hotel_detail_room_under_image_sale_tag);
        askFullRoomView = this.rootView.findViewById(R.id.hotel_detail_room_ask_fullroom_tag);
        recommendView = this.rootView.findViewById(R.id.recommend_);
        childImageLabel = this.rootView.findViewById(R.id.hotel_detail_room_child_image_label);

        logPerformance("getView:setView" + (System.currentTimeMillis() - time) + "for:" + root.hashCode());
    }

    /**
     * Debug timing log that is written only outside the production environment.
     */
    private void logPerformance(String message) {
        if (!Env.isProductEnv()) {
            Log.d("performance", message + "");
        }
    }

    /**
     * isLoading picks the up or down arrow set, and showing picks the hover variant of that set;
     * for example, loading and not showing gives the up, not-hover icon.
     */
    public void updateIcon(boolean showing, boolean isLoading) {
        int iconResId;
        if (isLoading) {
            if (showing) {
                iconResId = R.raw.ic_ctrip_up_room_hover;
            } else {
                iconResId = R.raw.ic_ctrip_up_room_not_hover;
            }
        } else {
            if (showing) {
                iconResId = R.raw.ic_ctrip_down_room_hover;
            } else {
                iconResId = R.raw.ic_ctrip_down_room_not_hover;
            }
        }
        // Skipped until bindViews has run; iconSvg is assigned in bindViews at the same time as
        // rootView.
        if (null != rootView) {
            iconSvg.setSvgSrc(iconResId, rootView.getContext());
        }
    }

    /**
     * Steps run in this order; bindRoomDetails builds the whole price area in one pass, and its
     * inner order matters (see there). The wrapper has to be set beforehand, because several steps
     * call it without a null check.
     */
    public void setData(HotelBasicRoomViewModel roomBasicInfo, boolean isLastRoom) {
        long time = System.currentTimeMillis();
        loadRoomImage(roomBasicInfo, roomImage);
        updateImageCount(roomBasicInfo);
        updateRoomName(roomBasicInfo, this.roomNameView);
        updateFacilities(roomBasicInfo, rootView);
        updateUnderPriceText(roomBasicInfo);
        updateCommentInfo(roomBasicInfo);
        updatePhysicalStatus(roomBasicInfo);
        updateTags(roomBasicInfo);
        updateAskFullRoom(roomBasicInfo);
        updateSaleTag(roomBasicInfo, isLastRoom);
        bindRoomDetails(rootView, roomBasicInfo);
        updateRecommend(rootView, roomBasicInfo);
        updateChildImageLabel(roomBasicInfo);

        logPerformance("getView BasicRoomInfoHolder.setData:" + (System.currentTimeMillis() - time));
    }

    /**
     * A null model or a missing representative sub-room passes null to the label, which then
     * decides on its own what to show.
     */
    private void updateChildImageLabel(HotelBasicRoomViewModel basicRoomViewModel) {
        if (childImageLabel == null){
            return;
        }
        childImageLabel.update(basicRoomViewModel != null && basicRoomViewModel.getRepresentSubRoom() != null
                ? basicRoomViewModel.getRepresentSubRoom().getRoomInfo() : null);
    }

    /**
     * Hidden when no tag is picked, so a reused row does not keep the last room's sale tag.
     */
    private void updateSaleTag(HotelBasicRoomViewModel roomBasicInfo, boolean isLastBooked) {
        if (saleTagView == null) {
            return;
        }
        HotelTagViewModel tagViewModel = pickSaleTag(roomBasicInfo, isLastBooked);
        if (tagViewModel == null) {
            saleTagView.setVisibility(View.GONE);
        } else {
            saleTagView.setVisibility(View.VISIBLE);
            HotelSaleTagHolder.setUnderImageTagStyle(saleTagView, tagViewModel, true, true, true);
        }
    }

    /**
     * The last-booked flag wins: a generated last-booked tag is converted and its first result
     * used. Otherwise the first market tag at position 3 is used, then the super-value tag, else
     * null.
     */
    private HotelTagViewModel pickSaleTag(HotelBasicRoomViewModel roomBasicInfo, boolean isLastBooked) {
        if (isLastBooked) {
            List tagList = new ArrayList<>();
            tagList.add(HotelRoomInfoWrapper.generateLastBookedTag());
            List<HotelTagViewModel> tagViewModels = HotelRoomInfoWrapper.convertTags(tagList, new PriceType());
            if (CollectionUtils.isNotEmpty(tagViewModels)) {
                return tagViewModels.get(0);
            } else {
                return null;
            }
        } else {
            List<HotelTagViewModel> tagViewModels = roomBasicInfo.getMarketTagsByPosition(3);
            HotelTagViewModel superValueTag = roomBasicInfo.getSuperValueTag();
            HotelTagViewModel saleTagViewModel = null;
            if (tagViewModels != null && !tagViewModels.isEmpty()) {
                saleTagViewModel = tagViewModels.get(0);
            } else if (superValueTag != null) {
                saleTagViewModel = superValueTag;
            }
            return saleTagViewModel;
        }
    }

    /**
     * Hidden for a null or empty count string; the count view is dereferenced directly, so
     * bindViews must have found it.
     */
    private void updateImageCount(HotelBasicRoomViewModel roomBasicInfo) {
        String roomCount = roomBasicInfo.getImageCountString();
        if (!StringUtil.emptyOrNull(roomCount)) {
            imageCountView.setVisibility(View.VISIBLE);
            imageCountView.setText(roomCount);
        } else {
            imageCountView.setVisibility(View.GONE);
        }
    }

    /**
     * get price hint tip text.
     */
    private String getPriceHintText(HotelBasicRoomViewModel model) {
        // An empty result here makes updateUnderPriceText fall back to the encourage tip. The key
        // is "totalPrice" in total-price mode, otherwise "avgPriceWithoutTax".
        if (hotelDetailWrapper.isHideHistoryTips) {
            return "";
        }
        String key = totalPriceMode ? "totalPrice" : "avgPriceWithoutTax";
        return model.getLawPriceSubRoom().getBasicRoomSaleTips(key);
    }

    /**
     * Shows one line under the price, chosen in priority: cached text, sale/history tip, encourage
     * tip with an optional icon, then the hourly-room notice.
     */
    private void updateUnderPriceText(HotelBasicRoomViewModel model) {
        TextView textView = (TextView) rootView.findViewById(R.id.hotel_detail_list_room_under_price_text);
        // Hidden first, so every early return below leaves the line hidden.
        HotelUtils.setViewVisiblity(textView, false);
        if (textView == null || textView.getContext() == null || model == null) {
            return;
        }
        if(model != null && hotelDetailWrapper.isLiveCalendarRoom()){
            return;
        }
        if (hotelDetailWrapper.isUniversalCouponHotel()) {
            return;
        }
        if (!TextUtils.isEmpty(model.getAskFullRoomInfo())) {
            return;
        }
        // A cached text from an earlier bind is reused as is; the icon request below is not
        // repeated on this path.
        CharSequence cachedText = model.getCachedTextUnderPrice();
        if (!TextUtils.isEmpty(cachedText)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(cachedText);
            return;
        }

        String iconUrl = "";
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        // When the history tip is empty, the encourage tip is used and its icon URL is remembered;
        // the icon is requested only on this fallback path.
        CharSequence priceHintText = getPriceHintText(model);
        if (TextUtils.isEmpty(priceHintText)) {
            priceHintText = model.getLawPriceSubRoom().getRoomPriceEncourageTip(true);
            iconUrl = model.getLawPriceSubRoom().getRoomPriceEncourageTipIcon(true);
        }
        if (!TextUtils.isEmpty(priceHintText)) {
            builder.append(priceHintText);
            // One appearance span covers the whole tip.
            TextAppearanceSpan historySpan = new TextAppearanceSpan(textView.getContext(), R.style.FilledTagText_XSmall_Tips);
            builder.setSpan(historySpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // The icon loads asynchronously and is attached as a left compound drawable when it
            // arrives; load start and failure are ignored.
            if (!StringUtil.emptyOrNull(model.getLawPriceSubRoom().getRoomPriceEncourageTipIcon(true)) && !StringUtil.emptyOrNull(iconUrl)) {
                CtripImageLoader.getInstance().loadBitmap(iconUrl, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, ImageView view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, ImageView view, Throwable t) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage) {
                        if (loadedImage != null) {
                            BitmapDrawable returnedBitmap = new BitmapDrawable(loadedImage);
                            // The bitmap is scaled to a 12dp square with 2dp padding so it lines
                            // up with the small tip text.
                            returnedBitmap.setBounds(0, 0, DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(12));
                            textView.setCompoundDrawablePadding(DeviceUtil.getPixelFromDip(2));
                            textView.setCompoundDrawables(returnedBitmap, null, null, null);
                        }
                    }
                });
            }
        } else if (model.isOnlyHourRoomBookable()) { // 仅剩钟点房展示文案
            // Shown only when there is no tip text at all, in the warning style.
            builder.append("仅剩钟点房");
            TextAppearanceSpan historySpan = new TextAppearanceSpan(textView.getContext(), R.style.FilledTagText_Small_Warning);
            builder.setSpan(historySpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Only non-empty text is cached, so a room with nothing to show is recomputed on each
        // bind.
        if (builder.length() > 0) {
            textView.setText(builder);
            model.setCachedTextUnderPrice(builder);
        }
        HotelUtils.setViewVisiblity(textView, !TextUtils.isEmpty(builder));
    }

    /**
     * Hidden for universal-coupon hotels and live-calendar rooms; otherwise shown exactly when the
     * model's comment text is non-empty.
     */
    private void updateCommentInfo(HotelBasicRoomViewModel model) {
        if (commentView == null) {
            return;
        }
        if (hotelDetailWrapper.isUniversalCouponHotel()) {
            commentView.setVisibility(View.GONE);
            return;
        }
        if(hotelDetailWrapper.isLiveCalendarRoom()){
            commentView.setVisibility(View.GONE);
            return;
        }
        CharSequence text = model.getCommentInfo();
        commentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        commentView.setText(text);
    }

    /**
     * Both branches use center-crop; without a URL the default picture is set directly.
     */
    private void loadRoomImage(HotelBasicRoomViewModel roomBasicInfo, final ImageView imageView) {
        if (!StringUtil.emptyOrNull(roomBasicInfo.getIconUrl())) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            CtripImageLoader.getInstance().displayImage(roomBasicInfo.getIconUrl(), imageView, getImageOptions(), new DrawableLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, ImageView view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, ImageView view, Throwable t) {
                    // The failure trace carries the row position, the trace source and the room's
                    // id and name.
                    SharedUtils.traceHotelRoomImageLoadedFailedLog(String.valueOf(position), traceSource, String.valueOf(roomBasicInfo.roomBasicInfo.roomID), roomBasicInfo.roomBasicInfo.roomName, "Hotel_HouseLeft_cell");
                }

                @Override
                public void onLoadingComplete(String imageUri, ImageView loadedImage, Drawable loadedDrawable) {
                }
            });
            // Called right after starting the load so a holder stored on this view is marked
            // visible.
            showDraweeHolder(imageView);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.drawable.ctrip_common_pic_default);
        }
    }

    /**
     * Looks for a DraweeHolder stored as a tag on the view under a key built from the view id; if
     * one is there, its drawable is made visible and the holder is told it is visible. Any
     * exception is logged and does not stop the bind.
     */
    private void showDraweeHolder(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            Object tag = imageView.getTag(imageView.getId() + 1000);
            if (tag instanceof DraweeHolder) {
                DraweeHolder draweeHolder = (DraweeHolder) tag;
                if (draweeHolder.getTopLevelDrawable() != null) {
                    draweeHolder.getTopLevelDrawable().setVisible(true, true);
                }
                draweeHolder.onVisibilityChange(true);
            }
        } catch (Exception e) {
            HotelActionLogUtil.logDevTrace("BasicRoomInfoHolder DRAWEEHOLDER exception", null);
        }
    }

    /**
     * Uses the model's cached name when the cache was built with the same room-id setting;
     * otherwise builds the name with an optional family icon and small tag icons, caches it and
     * records the setting used.
     */
    private void updateRoomName(final HotelBasicRoomViewModel roomBasicInfo, final TextView textView) {
        CharSequence cacheRoomNameDetail = roomBasicInfo.getCachedRoomName();
        if (null == textView) {
            return;
        }

        // Turning room ids on or off makes the cached spans stale, so the cache is used only when
        // both settings match.
        boolean isShowSame = roomBasicInfo.getIsShowRoomID() == this.showRoomId;
        if (cacheRoomNameDetail != null && isShowSame) {
            textView.setText(cacheRoomNameDetail);
            if (roomBasicInfo.isFull()) {
                textView.setTextColor(Color.parseColor("#999999"));
            }
            return;
        }
        boolean isOversea = hotelDetailWrapper != null ? hotelDetailWrapper.isOverseaHotel() : overseaHotel;
        if (roomBasicInfo.getIsParentChildIcon()) {
            // Three spaces reserve room for the family icon; once the bitmap loads, the span is
            // set on chars 0 to 2 of this same builder.
            final SpannableStringBuilder builderImage = new SpannableStringBuilder("   ");
            final String url = HotelStaticUrlManager.getInstance().getUrl("hotel_detail_family_before_room_name");
            CtripImageLoader.getInstance().loadBitmap(url, new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, ImageView view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, ImageView view, Throwable t) {
                }

                @Override
                public void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage) {
                    // The icon is sized 39 by 16 dp; the span lands on the builder that is also
                    // cached in the model, so later binds from the cache include it once loaded.
                    BitmapDrawable drawable = new BitmapDrawable(loadedImage);
                    drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(39), DeviceInfoUtil.getPixelFromDip(16));
                    HotelImageSpan hotelImageSpan = new HotelImageSpan(drawable);
                    builderImage.setSpan(hotelImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            });
            // The family-icon branch appends the room name (or the base room id when ids are
            // shown).
            builderImage.append(showRoomId ? String.valueOf(roomBasicInfo.getBaseRoomId()) : roomBasicInfo.getRoomName());
            HotelDetailViewUtils.appendSmallTagIcon(builderImage, context, isOversea, roomBasicInfo.isFull());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // The cache and the id setting are stored together, so the cache check above compares
            // against the setting in force when these spans were built.
            roomBasicInfo.cacheRoomName(builderImage);
            roomBasicInfo.isShowRoomID(this.showRoomId);
            textView.setText(builderImage);
        } else {
            // Without the family icon the base room name is used; ids replace it when showRoomId
            // is set.
            SpannableStringBuilder roomNameDetail = new SpannableStringBuilder(showRoomId ? String.valueOf(roomBasicInfo.getBaseRoomId()) : roomBasicInfo.getBaseRoomName());
            HotelDetailViewUtils.appendSmallTagIcon(roomNameDetail, context, isOversea, roomBasicInfo.isFull());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            roomBasicInfo.cacheRoomName(roomNameDetail);
            roomBasicInfo.isShowRoomID(this.showRoomId);
            textView.setText(roomNameDetail);
        }
        // Sold-out rooms are drawn in gray, both here and on the cache path.
        if (roomBasicInfo.isFull()) {
            textView.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Hidden first; it stays hidden for a null model, universal-coupon or room-card hotels, or
     * when there is no representative sub-room. Otherwise the tag list follows the total-price
     * setting.
     */
    private void updateTags(final HotelBasicRoomViewModel roomBasicInfo) {
        HotelUtils.setViewVisiblity(this.tagContainer, false);
        if (roomBasicInfo == null) {
            return;
        }

        if (hotelDetailWrapper.isUniversalCouponHotel()) {
            return;
        }
        if(hotelDetailWrapper.isSendRoomCardType()){
            return;
        }

        if (roomBasicInfo.getRepresentSubRoom() == null) {
            return;
        }
        ArrayList<HotelTagViewModel> tags = roomBasicInfo.getShowingTagList(isTotalPriceDisplayed());
        showRoomTags(this.tagContainer, tags, roomBasicInfo.isFull());
    }

    /**
     * Clears old tags and hides the container, then lets the shared tag util fill it on a
     * transparent background, with sold-out styling when isFull.
     */
    public void showRoomTags(ViewGroup container, ArrayList<HotelTagViewModel> tagModels, boolean isFull) {
        if (container == null) {
            return;
        }
        HotelUtils.setViewVisiblity(container, false);
        container.removeAllViews();
        int bgColor = HotelColorCompat.INSTANCE.parseColor("#00000000");
        HotelDetailRoomTagUtil.showRoomTags(container, tagModels, bgColor, isFull);
    }

    /**
     * The facility container is looked up on every bind instead of being cached in bindViews.
     */
    private void updateFacilities(HotelBasicRoomViewModel roomBasicInfo, View view) {
        ParagraphLayoutViewGroup paragraphLayoutViewGroup = (ParagraphLayoutViewGroup) view.findViewById(R.id.hotel_detail_room_details);
        fillFacilities(roomBasicInfo, view, paragraphLayoutViewGroup);
    }

    /**
     * Builds the facility chips in a fixed order: capacity, house type, beds, extra-bed policy,
     * area, window (non-overseas only), smoking, kitchen. Each non-empty text becomes one chip.
     */
    private void fillFacilities(HotelBasicRoomViewModel model, View itemView, ParagraphLayoutViewGroup mFacilitiesContainer) {
        if (model == null || itemView == null || itemView.getContext() == null) {
            return;
        }
        if (mFacilitiesContainer == null) {
            return;
        }

        // Old chips go back to the pool before they are detached, so obtainPriceView can reuse
        // them below.
        recycleChildTextViews(mFacilitiesContainer);
        mFacilitiesContainer.removeAllViews();
        HotelUtils.setViewVisiblity(mFacilitiesContainer, false);

        if (itemView.getContext() == null)
            return;

        Context context = itemView.getContext();

        // Every chip text is built with the same facility style.
        int textStyleResId = R.style.FilledTagText_XSmall_Facility;

        // 最大可入住人数
        CharSequence chummageCs = model.getChummageTypeCharSequence(textStyleResId);
        if (!TextUtils.isEmpty(chummageCs)) {
            addChildView(mFacilitiesContainer, obtainPriceView(chummageCs, context));
        }

        // 户型信息
        if (this.hotelDetailWrapper != null && !this.hotelDetailWrapper.isMinSuHotel()) {
            CharSequence houseType = model.getHouseTypeCharSequence(textStyleResId);
            if (!TextUtils.isEmpty(houseType)) {
                addChildView(mFacilitiesContainer, obtainPriceView(houseType, context));
            }
        }

        if (this.hotelDetailWrapper != null && this.hotelDetailWrapper.isMinSuHotel()) {
            CharSequence houseType = model.getHouseTypeCharSequence(textStyleResId);
            if (!TextUtils.isEmpty(houseType)) {
                addChildView(mFacilitiesContainer, obtainPriceView(houseType, context));
            }
        }

        // 床型信息
        List<CharSequence> beds = model.getBedDisplayInfo(textStyleResId);
        // When the bed-info switch is on and the list has entries, each bed gets its own chip;
        // otherwise one combined bed text is used.
        if (beds != null && !beds.isEmpty() && model.isBedInfoOpen()) {
            for (CharSequence bed : beds) {
                addChildView(mFacilitiesContainer, obtainPriceView(bed, context));
            }
        } else {
            CharSequence bedInfo = model.getBedCharSequenceInfo(textStyleResId);
            if (!TextUtils.isEmpty(bedInfo)) {
                addChildView(mFacilitiesContainer, obtainPriceView(bedInfo, context));
            }
        }

        // 增床政策
        CharSequence addBedPolicy = model.getAddBedInfoNewCharSequence(textStyleResId);
        if (!TextUtils.isEmpty(addBedPolicy)) {
            addChildView(mFacilitiesContainer, obtainPriceView(addBedPolicy, context));
        }

        // 面积信息
        CharSequence area = model.getAreaCharSequenceInfo(textStyleResId, false);
        if (!TextUtils.isEmpty(area)) {
            addChildView(mFacilitiesContainer, obtainPriceView(area, context));
        }

        // 窗户信息
        if (this.hotelDetailWrapper != null && !this.hotelDetailWrapper.isOverseaHotel()) {
            // Window information is added only when a wrapper exists and the hotel is not
            // overseas.
            CharSequence windowInfo = model.getWindowInfoCharSequence(textStyleResId);
            if (!TextUtils.isEmpty(windowInfo)) {
                addChildView(mFacilitiesContainer, obtainPriceView(windowInfo, context));
            }
        }


        // 吸烟信息
        CharSequence smokeInfo = model.getSmokeInfoCharSequence(textStyleResId);
        if (!TextUtils.isEmpty(smokeInfo)) {
            addChildView(mFacilitiesContainer, obtainPriceView(smokeInfo, context));
        }

        // 厨房信息
        CharSequence kitchen = model.getKitchenCharSequence(textStyleResId);
        if (!TextUtils.isEmpty(kitchen)) {
            addChildView(mFacilitiesContainer, obtainPriceView(kitchen, context));
        }

        // 显示此布局
        if (mFacilitiesContainer.getChildCount() > 0) {
            // The container stays hidden when no chip was added.
            HotelUtils.setViewVisiblity(mFacilitiesContainer, true);
        }
    }


    /**
     * The discount icon is always hidden here, even when the model is null or the status view is
     * missing.
     */
    private void updatePhysicalStatus(HotelBasicRoomViewModel roomBasicInfo) {
        if (discountIcon != null) {
            discountIcon.setVisibility(View.GONE);
        }

        if (roomBasicInfo == null || physicalStatusView == null) {
            return;
        }

        if (hotelDetailWrapper.isUniversalCouponHotel()) {
            physicalStatusView.setVisibility(View.GONE);
            return;
        }
        if(hotelDetailWrapper.isLiveCalendarRoom()){
            physicalStatusView.setVisibility(View.GONE);
            return;
        }

        // The status comes from the first sub-room in the list, not from the representative
        // sub-room; with no sub-rooms the method returns without touching the status view.
        List<HotelRoomInfoWrapper> subWrappers = roomBasicInfo.subRoomList;
        if (subWrappers == null || subWrappers.size() == 0) {
            return;
        }
        HotelRoomInfoWrapper subWrapper = subWrappers.get(0);
        CharSequence text = subWrapper.getPhysicalRoomStatus();
        physicalStatusView.setText(text);
        physicalStatusView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the price area. updateDiscountLabel has to run before the price branch because it sets
     * discountLabelRemoved; the bottom row and its panel copies are written before
     * layoutPriceViews measures them, and promotion tags are applied last so they override the
     * strike-through and discount views.
     */
    protected void bindRoomDetails(View rootView, HotelBasicRoomViewModel roomBasicInfo) {
        if (rootView == null || roomBasicInfo == null || this.hotelDetailWrapper == null) {
            return;
        }

        boolean isSoldOut = roomBasicInfo.isFull();
        View priceContainer = rootView.findViewById(R.id.hotel_detail_room_dynamicprice_price);
        TextView hiddenPriceText = (TextView) rootView.findViewById(R.id.hotel_detail_room_hidden_price_tip);
        HotelUtils.setViewVisiblity(hiddenPriceText, false);
        updateSoldOutView(rootView, roomBasicInfo);
        updateBackAmount(rootView, roomBasicInfo);


        String hiddenPriceTips = "";
        if (roomBasicInfo.getRepresentSubRoom() != null) {
            hiddenPriceTips = roomBasicInfo.getRepresentSubRoom().getHiddenPriceText();
        }
        // Flagship rooms with a hidden price and non-empty tip show only the tip; the price
        // container is hidden and none of the price building below runs.
        if (hiddenPriceText != null && roomBasicInfo.getRepresentSubRoom() != null
                && roomBasicInfo.getRepresentSubRoom().isHiddenPrice() && flagShip && !StringUtil.emptyOrNull(hiddenPriceTips)) {
            hiddenPriceText.setText(hiddenPriceTips);
            HotelUtils.setViewVisiblity(hiddenPriceText, true);
            HotelUtils.setViewVisiblity(priceContainer, false);
            return;
        }

        HotelUtils.setViewVisiblity(priceContainer, true);

        updatePriceHint(priceContainer, roomBasicInfo.getRepresentSubRoom(), isSoldOut);

        // The old bottom row is removed and re-inflated on every bind; inflating with attachToRoot
        // true returns the parent, so flagShipHolder stays the bottom container itself.
        LinearLayout flagShipHolder = rootView.findViewById(R.id.hotel_detail_room_dynamicprice_bottom);
        flagShipHolder.removeAllViews();
        flagShipHolder = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hotel_detail_room_dynamic_pay_center_container, flagShipHolder, true);
        updateDiscountLabel(flagShipHolder, roomBasicInfo);
        updateOriginalPrice(priceContainer, flagShipHolder, roomBasicInfo.getRepresentSubRoom(), isSoldOut);
        updateGeneralBookable(priceContainer, flagShipHolder, roomBasicInfo.getRepresentSubRoom());

        setPriceText(priceContainer, roomBasicInfo);

        // The tax A/B test chooses between the two price layouts; each one shows its own container
        // and hides the other's.
        if (hotelDetailWrapper != null && HotelUtils.isInPriceContainsTaxAbTestVD(hotelDetailWrapper.isOverseaHotel(),hotelDetailWrapper.getHotelCityId())) {
            updateFlagShipPrice(priceContainer, roomBasicInfo);
        } else {
            updateNormalPrice(priceContainer, roomBasicInfo);
        }
        // Whatever the branch above showed, any discount label and the three arrow icons found
        // under the price container end up hidden.
        hideExtraIcons(priceContainer);

        updatePriceTags(priceContainer, roomBasicInfo);
        layoutPriceViews(priceContainer, roomBasicInfo);
    }

    /**
     * When the representative sub-room carries price5 tags, they replace the strike-through and
     * discount views with the promotion layout.
     */
    private void updatePriceTags(View rootView, HotelBasicRoomViewModel roomBasicInfo) {
        HotelRoomInfoWrapper subRoom = roomBasicInfo.getRepresentSubRoom();
        List<HotelRoomTagInfo> tagList = new ArrayList<>();
        if (subRoom != null && subRoom.getRoomInfo() != null) {
            tagList = subRoom.getRoomInfo().price5RoomTagList;
        }

        boolean hasPromotionTags = CollectionUtil.isNotEmpty(tagList);
        LinearLayout promotionPriceContainer = rootView.findViewById(R.id.lady_assist_layout);
        if (hasPromotionTags) {
            showPromotionPrice(promotionPriceContainer, roomBasicInfo, tagList);
            hidePriceViews(rootView);
        }
    }

    /**
     * Tag models are built by the shared adapter helper, and the promotion view is given the
     * sold-out and overseas flags without an arrow indicator.
     */
    private void showPromotionPrice(View container, HotelBasicRoomViewModel roomBasicInfo, List<HotelRoomTagInfo> tagList) {
        if (container == null || roomBasicInfo == null) {
            return;
        }
        HotelPromotionPrice5View promotionPriceView = new HotelPromotionPrice5View();
        List<HotelPromotionPrice5TagModel> modelList = new ArrayList<>();
        modelList = BaseRoomAdapter.buildPromotionTags(tagList, hotelDetailWrapper);

        HotelUtils.setViewVisiblity(container, true);
        promotionPriceView.setShowArrowIndicator(false);
        boolean isOverseasHotel = hotelDetailWrapper != null && hotelDetailWrapper.isOverseaHotel();
        promotionPriceView.setPromotionPriceData(container, modelList, roomBasicInfo.isFull(), isOverseasHotel);
    }

    /**
     * Hides both the strike-through row and the discount layout so they do not show next to the
     * promotion price.
     */
    private void hidePriceViews(View rootView) {
        if (rootView == null) {
            return;
        }
        View hiddenPriceStrikeThrough = rootView.findViewById(R.id.hotel_detail_room_price_before_discount);
        View hiddenDiscountLabel = rootView.findViewById(R.id.hotel_detail_room_price_discount_layout);
        HotelUtils.setViewVisiblity(hiddenPriceStrikeThrough, false);
        HotelUtils.setViewVisiblity(hiddenDiscountLabel, false);
    }

    /**
     * The main price text follows the total-price rule in buildPriceText.
     */
    private void setPriceText(View dynamicPrice, HotelBasicRoomViewModel model) {
        TextView mTxtPrice = (TextView) dynamicPrice.findViewById(R.id.hotel_detail_room_price);
        if (mTxtPrice == null) {
            return;
        }
        CharSequence displayPrice = buildPriceText(dynamicPrice.getContext(), model);
        mTxtPrice.setText(displayPrice);
    }

    /**
     * layout some views dynamically
     */
    private void layoutPriceViews(final View content, HotelBasicRoomViewModel model) {
        // Checks whether the price, unit text, general-bookable text and unit icon fit on one line
        // with a fixed 134dp plus 2dp of other content. For example, at 3x density on a 1080px
        // screen: 402 + price 300 + unit 200 + general (150 + 12) + icon 36 + 6 = 1106 > 1080, so
        // the texts move to their panel copies.
        View hiddenPriceLayoutContainer = content.findViewById(R.id.hotel_detail_room_dynamicprice_bottom);
        TextView total = content.findViewById(R.id.hotel_detail_room_price);
        TextView unit = content.findViewById(R.id.hotel_detail_room_veil_price);
        View unitIcon = content.findViewById(R.id.hotel_detail_room_discount_label);
        View generalContainer = content.findViewById(R.id.layout_disablebook_number);
        TextView generalPrice = (TextView) generalContainer.findViewById(R.id.text_disablebook_number);

        View textPointLabel = content.findViewById(R.id.hotel_detail_room_dynamicprice_panel_third_align);
        View unitKeywordInPanel = content.findViewById(R.id.hotel_detail_room_vake_price);
        View generalPricePanel = content.findViewById(R.id.hotel_detail_room_vake_price_layout);
        TextPaint totalPaint = total.getPaint();
        float totalPriceTextLength = totalPaint != null ? totalPaint.measureText(total.getText(), 0, total.getText().length()) : 0;
        float unitTextLength = (unit != null && StringUtil.isNotEmpty(unit.getText().toString())) ? unit.getPaint().measureText(unit.getText(), 0, unit.getText().length()) : 0;
        float generalTextLength = (generalPrice != null && StringUtil.isNotEmpty(generalPrice.getText().toString())) ? generalPrice.getPaint().measureText(generalPrice.getText(), 0, generalPrice.getText().length()) + DeviceUtil.getPixelFromDip(4) : 0;
        float unitIconLength = (unitIcon != null && unitIcon.getVisibility() == View.VISIBLE) ? DeviceUtil.getPixelFromDip(12) : 0;
        int screenWidth = DeviceUtil.getScreenWidth();
        // The general-price width already includes 4dp of spacing, and the unit icon counts 12dp
        // only while visible.
        float bottomLineRemainWidth = DeviceUtil.getPixelFromDip(134) + totalPriceTextLength + unitTextLength + generalTextLength + unitIconLength + DeviceUtil.getPixelFromDip(2);
        // When it does not fit, the visible unit and general texts are hidden, their panel copies
        // shown and the bottom row hidden; the panel copies were filled by updateOriginalPrice and
        // updateGeneralBookable.
        if (screenWidth < bottomLineRemainWidth) {
            HotelUtils.setViewVisiblity(textPointLabel, true);
            if (unit.getVisibility() == View.VISIBLE) {
                HotelUtils.setViewVisiblity(unit, false);
                HotelUtils.setViewVisiblity(unitKeywordInPanel, true);
            }
            if (generalPrice.getVisibility() == View.VISIBLE) {
                HotelUtils.setViewVisiblity(generalPrice, false);
                HotelUtils.setViewVisiblity(generalPricePanel, true);
            }
            HotelUtils.setViewVisiblity(hiddenPriceLayoutContainer, false);
        } else {
            HotelUtils.setViewVisiblity(textPointLabel, false);
        }
    }

    /**
     * Layout used outside the tax test: a freshly inflated holder in the top slot, the
     * bottom_price container hidden, discount and unit labels, the tax line and the price-dialog
     * taps.
     */
    private void updateNormalPrice(View dynamicPrice, HotelBasicRoomViewModel roomBasicInfo) {
        if (dynamicPrice == null || roomBasicInfo == null || hotelDetailWrapper == null) {
            return;
        }

        View flagshipPriceContainer = dynamicPrice.findViewById(R.id.bottom_price);
        HotelUtils.setViewVisiblity(flagshipPriceContainer, false);

        LinearLayout flagShipHolder = dynamicPrice.findViewById(R.id.hotel_detail_room_dynamicprice_top);
        flagShipHolder.removeAllViews();
        // Re-inflated on every bind after removing the old children, like the bottom row in
        // bindRoomDetails.
        flagShipHolder = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.hotel_detail_room_dynamic_pay_flagship_holder_center, flagShipHolder, true);
        HotelUtils.setViewVisiblity(flagShipHolder, true);

        boolean isHMT = HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(hotelDetailWrapper.getHotelCityId()));
        boolean displayTotal = hotelDetailWrapper.isDisplayTotalRoomPrice() && (isHMT || hotelDetailWrapper.isOverseaHotel());

        HotelRoomInfoWrapper subRoom = roomBasicInfo.getRepresentSubRoom();

        View hiddenPriceStrikeThrough = dynamicPrice.findViewById(R.id.hotel_detail_room_price_discount_layout);
        TextView discountLabel = dynamicPrice.findViewById(R.id.hotel_detail_room_discount_text);
        TextView priceSuffixUnit = dynamicPrice.findViewById(R.id.hotel_detail_room_price_unit);
        TextView taxDesc = dynamicPrice.findViewById(R.id.hotel_detail_room_tax_desc);

        ImageView arrowIcon = dynamicPrice.findViewById(R.id.hotel_detail_room_dynamicprice_third_icon);

        // All four views are needed; if one is missing the method returns before any reset.
        if (discountLabel == null || hiddenPriceStrikeThrough == null || priceSuffixUnit == null || taxDesc == null) {
            return;
        }
        // Reset before the checks below, so room-card hotels and rooms without refund models end
        // with these views hidden.
        HotelUtils.setViewVisiblity(hiddenPriceStrikeThrough, false);
        HotelUtils.setViewVisiblity(priceSuffixUnit, false);
        HotelUtils.setViewVisiblity(taxDesc, false);
        HotelUtils.setViewVisiblity(arrowIcon, false);

        if (hotelDetailWrapper.isSendRoomCardType()) {
            return;
        }

        // All four models follow the same displayTotal flag as the main price.
        final HotelRoomCouponRefunds discountInfo = subRoom.getDiscountTotalValueRefundModel(displayTotal);
        final HotelRoomCouponRefunds priceUnit = subRoom.getRefundTotalValueRefundModel(displayTotal);
        final HotelRoomCouponRefunds taxInfo1 = subRoom.getTaxRefundModel(displayTotal);
        final HotelRoomCouponRefunds taxInfo2 = subRoom.getTaxExtraInfoTypeFirstModel(displayTotal);
        // The first-type extra-fee model takes priority; the tax refund model is used only when
        // there is none.
        final HotelRoomCouponRefunds desc = taxInfo2 == null ? taxInfo1 : taxInfo2;

        boolean hasDiscountInfo = false;

        // Both models present: the label shows the discount and the unit view shows the unit. With
        // only one, the label shows that one and the unit view stays hidden.
        if (discountInfo != null && priceUnit != null) {
            HotelDetailViewUtils.setRefundStyle(discountLabel, discountInfo, roomBasicInfo.isFull(), false, overseaHotel);
            HotelDetailViewUtils.setRefundStyle(priceSuffixUnit, priceUnit, roomBasicInfo.isFull(), false, overseaHotel);

            // When the A/B test removed the discount label, the strike-through, unit and arrow
            // stay hidden even though their texts were set.
            HotelUtils.setViewVisiblity(hiddenPriceStrikeThrough, !discountLabelRemoved);
            HotelUtils.setViewVisiblity(priceSuffixUnit, !discountLabelRemoved);
            HotelUtils.setViewVisiblity(arrowIcon, !discountLabelRemoved);
            hasDiscountInfo = true;
        } else if (discountInfo != null) {
            HotelDetailViewUtils.setRefundStyle(discountLabel, discountInfo, roomBasicInfo.isFull(), false, overseaHotel);
            HotelUtils.setViewVisiblity(hiddenPriceStrikeThrough, !discountLabelRemoved);
            HotelUtils.setViewVisiblity(arrowIcon, !discountLabelRemoved);
            hasDiscountInfo = true;
        } else if (priceUnit != null) {
            HotelDetailViewUtils.setRefundStyle(discountLabel, priceUnit, roomBasicInfo.isFull(), false, overseaHotel);
            HotelUtils.setViewVisiblity(hiddenPriceStrikeThrough, !discountLabelRemoved);
            HotelUtils.setViewVisiblity(arrowIcon, !discountLabelRemoved);
            hasDiscountInfo = true;
        }


        // Flagship rooms use the shared flagship tax style with an empty string for a missing
        // description; others use the refund style at 10sp.
        if (desc != null) {
            if (flagShip) {
                HotelUtils.setStyleForFlagShipTax(taxDesc,
                        StringUtil.emptyOrNull(desc.description) ? "" : desc.description,
                        roomBasicInfo.isFull());
            } else {
                HotelDetailViewUtils.setRefundStyle(taxDesc, desc, roomBasicInfo.isFull(), false, overseaHotel);
                taxDesc.setTextSize(10);
            }

            HotelUtils.setViewVisiblity(taxDesc, true);
        }

        // Taps are wired only for bookable rooms that show discount info with the label in place.
        if (!hasDiscountInfo || roomBasicInfo.isFull() || discountLabelRemoved) {
            return;
        }
        // Each clickable view stores the room as its tag, because the shared listener reads the
        // room from the tapped view.
        hiddenPriceStrikeThrough.setTag(roomBasicInfo);
        hiddenPriceStrikeThrough.setOnClickListener(priceDescriptionClickListener);
        if (arrowIcon != null && arrowIcon.getVisibility() == View.VISIBLE) {
            arrowIcon.setTag(roomBasicInfo);
            arrowIcon.setOnClickListener(priceDescriptionClickListener);
        }
        if (discountLabel.getVisibility() == View.VISIBLE) {
            discountLabel.setTag(roomBasicInfo);
            discountLabel.setOnClickListener(priceDescriptionClickListener);
        }

        if (priceSuffixUnit.getVisibility() == View.VISIBLE) {
            priceSuffixUnit.setTag(roomBasicInfo);
            priceSuffixUnit.setOnClickListener(priceDescriptionClickListener);
        }
    }

    /**
     * 动态价格房型列表 降吨价、含税计算
     */
    private void updateFlagShipPrice(View view, HotelBasicRoomViewModel roomBasicInfo) {
        // Layout used when the tax test is on: bottom_price is shown and the top holder hidden,
        // which is the reverse of updateNormalPrice.
        if (view == null || roomBasicInfo == null || hotelDetailWrapper == null) {
            return;
        }

        View normalPriceContainer = view.findViewById(R.id.bottom_price);

        HotelUtils.setViewVisiblity(normalPriceContainer, true);

        View flagShipHolder = view.findViewById(R.id.hotel_detail_room_dynamicprice_top);
        HotelUtils.setViewVisiblity(flagShipHolder, false);


        boolean isHMT = HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(hotelDetailWrapper.getHotelCityId()));
        boolean displayTotal = hotelDetailWrapper.isDisplayTotalRoomPrice() && (isHMT || hotelDetailWrapper.isOverseaHotel());

        HotelRoomInfoWrapper subRoom = roomBasicInfo.getRepresentSubRoom();

        View discountLabelContainer = view.findViewById(R.id.hotel_detail_room_price_before_discount);
        TextView discountLabel = view.findViewById(R.id.hotel_detail_room_price_before_discount_tv);
        TextView priceSuffixUnit = view.findViewById(R.id.hotel_detail_room_price_unit_flagship);
        TextView taxDesc = view.findViewById(R.id.hotel_detail_room_tax_desc_flagship);

        ImageView arrowIcon_discount = view.findViewById(R.id.tv_arrow_discount);
        ImageView arrowIcon_taxdesc = view.findViewById(R.id.tv_arrow_taxdesc);

        // All four views are needed; if one is missing the method returns before any view changes.
        if (discountLabel == null || discountLabelContainer == null || priceSuffixUnit == null || taxDesc == null) {
            return;
        }
        // Discount and tax views are reset before the checks so rooms without refund models show
        // neither.
        HotelUtils.setViewVisiblity(discountLabelContainer, false);
        HotelUtils.setViewVisiblity(discountLabel, false);

        HotelUtils.setViewVisiblity(taxDesc, false);
        HotelUtils.setViewVisiblity(arrowIcon_taxdesc, false);

        final HotelRoomCouponRefunds discountInfo = subRoom.getDiscountTotalValueRefundModel(displayTotal);
        final HotelRoomCouponRefunds priceUnit = subRoom.getRefundTotalValueRefundModel(displayTotal);
        final HotelRoomCouponRefunds taxInfo1 = subRoom.getTaxRefundModel(displayTotal);
        final HotelRoomCouponRefunds taxInfo2 = subRoom.getTaxExtraInfoTypeFirstModel(displayTotal);
        final HotelRoomCouponRefunds desc = taxInfo2 == null ? taxInfo1 : taxInfo2;

        boolean isShowDiscountInfo = false;
        boolean isShowTaxDesc = false;
        // Both present: the discount goes to the label and the unit to the suffix. With only one
        // model, that model goes to the suffix and the label stays hidden, unlike
        // updateNormalPrice where it goes to the label.
        if (discountInfo != null && priceUnit != null) {
            HotelDetailViewUtils.setRefundStyle(discountLabel, discountInfo, roomBasicInfo.isFull(), false, overseaHotel);
            HotelDetailViewUtils.setRefundStyle(priceSuffixUnit, priceUnit, roomBasicInfo.isFull(), false, overseaHotel);

            HotelUtils.setViewVisiblity(discountLabelContainer, true);
            HotelUtils.setViewVisiblity(discountLabel, true);
            isShowDiscountInfo = true;
        } else if (discountInfo != null) {
            HotelDetailViewUtils.setRefundStyle(priceSuffixUnit, discountInfo, roomBasicInfo.isFull(), false, overseaHotel);
            HotelUtils.setViewVisiblity(discountLabelContainer, true);
            isShowDiscountInfo = true;
        } else if (priceUnit != null) {
            HotelDetailViewUtils.setRefundStyle(priceSuffixUnit, priceUnit, roomBasicInfo.isFull(), false, overseaHotel);
            HotelUtils.setViewVisiblity(discountLabelContainer, true);
            isShowDiscountInfo = true;
        }

        if (desc != null) {
            if (flagShip) {
                HotelUtils.setStyleForFlagShipTax(taxDesc,
                        StringUtil.emptyOrNull(desc.description) ? "" : desc.description,
                        roomBasicInfo.isFull());
            } else {
                // Non-flagship tax text is dark gray; sold-out rooms get the second info text
                // appearance on top of it.
                taxDesc.setText(desc.description);
                taxDesc.setTextColor(Color.parseColor("#333333"));

                if (roomBasicInfo.isFull()) {
                    taxDesc.setTextAppearance(taxDesc.getContext(), R.style.FilledTagText_XSmall_Info_Second);
                }
            }

            HotelUtils.setViewVisiblity(taxDesc, true);
            isShowTaxDesc = true;
        }

        // At most one arrow is shown; the discount arrow wins when both the tax line and the
        // discount are present. With neither, the arrows keep whatever state they had.
        if (isShowTaxDesc && isShowDiscountInfo) {
            arrowIcon_taxdesc.setVisibility(View.GONE);
            arrowIcon_discount.setVisibility(View.VISIBLE);
        } else if (isShowTaxDesc) {
            arrowIcon_taxdesc.setVisibility(View.VISIBLE);
            arrowIcon_discount.setVisibility(View.GONE);
        } else if (isShowDiscountInfo) {
            arrowIcon_taxdesc.setVisibility(View.GONE);
            arrowIcon_discount.setVisibility(View.VISIBLE);
        }


        // Only bookable rooms are stored as the container's tag.
        if (!roomBasicInfo.isFull()) {
            normalPriceContainer.setTag(roomBasicInfo);
        }
    }


    /**
     * The sold-out text view is dereferenced without a null check, so the layout must contain it.
     */
    private void updateSoldOutView(View rootView, HotelBasicRoomViewModel model) {
        if (rootView == null || model == null) {
            return;
        }
        TextView txtSoldOut = (TextView) rootView.findViewById(R.id.hotel_detail_room_sold_out_right);
        txtSoldOut.setVisibility(model.isFull() ? View.VISIBLE : View.GONE);
        txtSoldOut.setText("已订完");
    }

    /**
     * 判断是否是降吨价
     * @param roomBasicInfo
     */
    private boolean isFlagShipShown(HotelBasicRoomViewModel roomBasicInfo){
        // 降吨价
        return (roomBasicInfo != null && roomBasicInfo.getRepresentSubRoom() != null && roomBasicInfo.getRepresentSubRoom().getRoomInfo() != null
                && flagShip);
    }

    /**
     * Hidden first; for flagship rooms with room info and a non-empty back-amount text, it shows
     * that text in a style that differs for sold-out rooms.
     */
    private void updateBackAmount(View rootView, HotelBasicRoomViewModel model) {
        if (rootView == null) {
            return;
        }
        TextView txt = (TextView) rootView.findViewById(R.id.hotel_detail_room_dynamicprice_top_right);
        if (txt == null) {
            return;
        }
        HotelUtils.setViewVisiblity(txt, false);
        // 降吨价
        if (isFlagShipShown(model)) {
            CharSequence source = model.getRepresentSubRoom().getBackAmountStrV2();
            if (TextUtils.isEmpty(source)) {
                return;
            }
            int resId = model.isFull() ? R.style.FilledTagText_XSmall_Info_First : R.style.FilledTagText_XSmall_Info_DarkFirst;
            SpannableStringBuilder builder = new SpannableStringBuilder("");
            TextAppearanceSpan style = new TextAppearanceSpan(txt.getContext(), resId);
            builder.append(source);
            builder.setSpan(style, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            txt.setText(builder);
            HotelUtils.setViewVisiblity(txt, true);
        }
    }

    /**
     * Shows the price prefix text, or stays hidden when there is none or no sub-room.
     */
    private void updatePriceHint(View content, HotelRoomInfoWrapper subRoom, boolean isSoldOut) {
        TextView textView = (TextView) content.findViewById(R.id.hotel_detail_room_price_prefix);
        HotelUtils.setViewVisiblity(textView, false);
        if (textView == null || subRoom == null) {
            return;
        }

        CharSequence hintText = buildPricePrefixText(textView.getContext(), subRoom, isSoldOut);
        if (TextUtils.isEmpty(hintText)) {
            return;
        }
        textView.setText(hintText);
        HotelUtils.setViewVisiblity(textView, true);
    }

    /**
     * Each view is hidden only if it is found, so layouts without some of these ids still bind.
     */
    private void hideExtraIcons(final View priceContainer) {
        View discountLabel = priceContainer.findViewById(R.id.hotel_detail_room_discount_label);
        if (discountLabel != null) {
            discountLabel.setVisibility(View.GONE);
        }
        View thirdIcon = priceContainer.findViewById(R.id.hotel_detail_room_dynamicprice_third_icon);
        if (thirdIcon != null) {
            thirdIcon.setVisibility(View.GONE);
        }
        View fourthIcon = priceContainer.findViewById(R.id.tv_arrow_taxdesc);
        if (fourthIcon != null) {
            fourthIcon.setVisibility(View.GONE);
        }
        View fifthIcon = priceContainer.findViewById(R.id.tv_arrow_discount);
        if (fifthIcon != null) {
            fifthIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Decides discountLabelRemoved for this bind. It is false unless the room has discount or unit
     * info, is not flagship and the A/B test says to remove the label; then the label view is
     * shown and bookable rooms are stored as the container's tag.
     */
    private void updateDiscountLabel(View priceContainer, HotelBasicRoomViewModel roomBasicInfo) {
        if (priceContainer == null || roomBasicInfo == null || hotelDetailWrapper == null) {
            return;
        }
        View discountLabel = priceContainer.findViewById(R.id.hotel_detail_room_discount_label);
        if (discountLabel == null) {
            return;
        }
        HotelUtils.setViewVisiblity(discountLabel, false);
        // Cleared before any checks, so a value from the previous bound room does not carry over.
        discountLabelRemoved = false;
        boolean isHMT = HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(hotelDetailWrapper.getHotelCityId()));
        HotelRoomInfoWrapper subRoom = roomBasicInfo.getRepresentSubRoom();
        boolean displayTotal = hotelDetailWrapper.isDisplayTotalRoomPrice() && (isHMT || hotelDetailWrapper.isOverseaHotel());
        final HotelRoomCouponRefunds discountInfo = subRoom.getDiscountTotalValueRefundModel(displayTotal);
        final HotelRoomCouponRefunds priceUnit = subRoom.getRefundTotalValueRefundModel(displayTotal);

        if (discountInfo != null || priceUnit != null) {
            // Flagship rooms keep discountLabelRemoved false and the label hidden.
            if (flagShip) { //降吨价
                return;
            }
            discountLabelRemoved = HotelUtils.isDiscountLabelRemoveABTest(hotelDetailWrapper.isOverseaHotel());
            if (discountLabelRemoved) {
                discountLabel.setVisibility(View.VISIBLE);
                if (!roomBasicInfo.isFull()) {
                    priceContainer.setTag(roomBasicInfo);
                }
            }
        }
    }

    /**
     * Writes the veil text both to the bottom row and to its panel copy, so layoutPriceViews can
     * show either one without rebuilding the text.
     */
    private void updateOriginalPrice(View priceContainer, View originalPriceContainer, HotelRoomInfoWrapper subRoom, boolean isSoldOut) {
        if (originalPriceContainer == null
                || !(originalPriceContainer.findViewById(R.id.hotel_detail_room_veil_price) instanceof TextView)) {
            return;
        }

        TextView textView = (TextView) originalPriceContainer.findViewById(R.id.hotel_detail_room_veil_price);
        HotelUtils.setViewVisiblity(textView, false);
        if (textView == null || textView.getContext() == null) {
            return;
        }

        CharSequence text = buildVeilText(textView.getContext(), subRoom, isSoldOut);
        if (TextUtils.isEmpty(text)) {
            return;
        }

        textView.setText(text);
        HotelUtils.setViewVisiblity(textView, true);

        TextView extraPriceView = (TextView) priceContainer.findViewById(R.id.hotel_detail_room_vake_price);
        if (extraPriceView != null) {
            extraPriceView.setText(text);
        }
    }

    /**
     * Empty when there is no veil model or its description is empty; otherwise the whole
     * description gets one appearance span.
     */
    private CharSequence buildVeilText(Context context, HotelRoomInfoWrapper subRoom, boolean isSoldOut) {
        final HotelRoomCouponRefunds model = subRoom.getVeilDiscountInfoModel(isTotalPriceDisplayed());
        if (model == null || StringUtil.emptyOrNull(model.description)) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        TextAppearanceSpan style = new TextAppearanceSpan(context, getSoldPriceStyle(isSoldOut));
        builder.append(model.description);
        builder.setSpan(style, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Shows the general-bookable price next to a colored icon box, and mirrors it to the panel
     * copy used when the price line wraps.
     */
    private void updateGeneralBookable(View priceContainer, View bottomContainer, HotelRoomInfoWrapper subRoom) {
        View generalContainer = bottomContainer.findViewById(R.id.layout_disablebook_number);
        HotelUtils.setViewVisiblity(generalContainer, false);
        if (generalContainer == null || subRoom == null) {
            return;
        }

        TextView mTxtGeneralPrice = (TextView) generalContainer.findViewById(R.id.text_disablebook_number);
        View iconDummy = generalContainer.findViewById(R.id.layout_disablebook_icon);
        if (mTxtGeneralPrice == null || iconDummy == null) {
            return;
        }

        // A room that is not generally bookable is drawn in the sold-out colors here.
        boolean isSoldOut = !subRoom.isGeneralBookable();

        CharSequence generalHintText = buildOriginalPriceText(mTxtGeneralPrice.getContext(), subRoom, isSoldOut);
        if (TextUtils.isEmpty(generalHintText)) {
            return;
        }

        if(isSoldOut){
            iconDummy.setBackgroundColor(Color.parseColor("#999999"));
        }else{
            iconDummy.setBackgroundColor(Color.parseColor("#333333"));
        }

        mTxtGeneralPrice.setText(generalHintText);

        if(!subRoom.isGeneralBookable()){
            iconDummy.setBackgroundColor(Color.parseColor("#999999"));
        }

        HotelUtils.setViewVisiblity(generalContainer, true);

        // Without the panel container the panel copy is left untouched.
        View generalContainerTail = priceContainer.findViewById(R.id.hotel_detail_room_vake_price_layout);

        if(generalContainerTail == null){
            return;
        }

        TextView mTxtGeneralPriceTail = (TextView) priceContainer.findViewById(R.id.hotel_detail_room_vake_price_text);
        View iconDummyTail = bottomContainer.findViewById(R.id.price_vake_rollerliner_icon);

        if (iconDummyTail != null) {
            iconDummyTail.setBackgroundColor(Color.parseColor(isSoldOut ? "#cccccc" : "#333333"));
        }

        mTxtGeneralPriceTail.setText(generalHintText);

        if(!subRoom.isGeneralBookable()){
            mTxtGeneralPriceTail.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Returns the currency followed by the original amount in two styles. For example, currency
     * "¥" and amount "420" give "¥420", with the symbol in the total style and the digits in the
     * original-price style; empty when no model exists.
     */
    private CharSequence buildOriginalPriceText(Context context, HotelRoomInfoWrapper subRoom, boolean isSoldOut) {
        HotelRoomCouponRefunds model = subRoom.getOriginalPriceInfoModel(isTotalPriceDisplayed());
        if (model == null) {
            return "";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder("");

        int start = 0;
        TextAppearanceSpan style = new TextAppearanceSpan(context, getTotalPriceStyle(isSoldOut));
        builder.append(HotelUtil.getFormatCurrency(subRoom.getCurrency()));
        builder.setSpan(style, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        start = builder.length();
        TextAppearanceSpan priceStyle = new TextAppearanceSpan(context, getOriginalPriceStyle(isSoldOut));
        builder.append(model.amount.getPriceValueForDisplay());
        builder.setSpan(priceStyle, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        start = builder.length();
        int soldPriceStyle = subRoom.isGeneralBookable() ? R.style.FilledTagText_XSmall_Info_Dark : R.style.FilledTagText_XSmall_Info_Second;
        TextAppearanceSpan content = new TextAppearanceSpan(context, soldPriceStyle);
        builder.setSpan(content, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Empty builder when the sub-room has no prefix text; otherwise one span whose style depends
     * on sold-out.
     */
    private CharSequence buildPricePrefixText(Context context, HotelRoomInfoWrapper subRoom, boolean isSoldOut) {
        SpannableStringBuilder builder = new SpannableStringBuilder("");

        String source = subRoom.getPricePrefixTextRefundModel(isTotalPriceDisplayed(), true);
        if (StringUtil.isEmpty(source)) {
            return builder;
        }

        builder.append(source);
        int resId = isSoldOut ? R.style.FilledTagText_XSmall_Info : R.style.FilledTagText_XSmall_Info_Dark;
        TextAppearanceSpan style = new TextAppearanceSpan(context, resId);
        builder.setSpan(style, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * Uses the same getter as the prefix with the flag false and appends without an emptiness
     * check; its callers check the result for emptiness.
     */
    private CharSequence buildPriceSuffixText(Context context, HotelRoomInfoWrapper subRoom, boolean isSoldOut) {
        SpannableStringBuilder builder = new SpannableStringBuilder("");

        String source = subRoom.getPricePrefixTextRefundModel(isTotalPriceDisplayed(), false);
        builder.append(source);
        int resId = isSoldOut ? R.style.FilledTagText_Small_Gray : R.style.FilledTagText_Small_Slash;
        TextAppearanceSpan style = new TextAppearanceSpan(context, resId);
        builder.setSpan(style, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Total mode renders currency, value and "起"; average mode puts the per-night text in front of
     * the same parts.
     */
    private CharSequence buildPriceText(Context context, HotelBasicRoomViewModel model) {
        boolean isHMT = HotelUtils.getHMTHotelLookTotalPriceSwitch()
                && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(hotelDetailWrapper.getHotelCityId()));
        final boolean displayTotal = hotelDetailWrapper.isDisplayTotalRoomPrice() && (isHMT || hotelDetailWrapper.isOverseaHotel());
        if (displayTotal) {
            return buildTotalPriceText(context, model);
        } else {
            return buildAvgPriceText(context, model);
        }
    }

    /**
     * For example, currency "¥" and value "1280" give "¥1280起", where "起" gets the style chosen by
     * getPriceStyleRes.
     */
    private CharSequence buildTotalPriceText(Context context, HotelBasicRoomViewModel model) {
        HotelRoomPriceUtil.RoomPriceUIModel uiModel = HotelRoomPriceUtil.getBasicRoomPrice(model, hotelDetailWrapper.isDisplayTotalRoomPrice());
        CharSequence currency = uiModel.currency;
        CharSequence value = uiModel.value;
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        CharSequence priceSpan = buildPriceSpan(context, currency, value, model);
        builder.append(priceSpan);

        int start = builder.length();
        int resId = getPriceStyleRes(model);
        TextAppearanceSpan style = new TextAppearanceSpan(context, resId);
        builder.append("起");
        int length = builder.length();
        builder.setSpan(style, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Added only for stays of more than one night; sold-out rooms use the info style, otherwise
     * flagship and normal rows use different styles.
     */
    private void appendNightsText(Context context, HotelBasicRoomViewModel model, SpannableStringBuilder builder) {
        if (context == null || builder == null || hotelDetailWrapper == null) {
            return;
        }
        if (hotelDetailWrapper.getNight() <= 1) {
            return;
        }
        int resId = flagShip ? R.style.FilledTagText_Small_Info : R.style.FilledTagText_Small_Dark;
        int styleRes = model.isFull() ? R.style.FilledTagText_XSmall_Info_First : resId;
        int start = builder.length();
        TextAppearanceSpan style = new TextAppearanceSpan(context, styleRes);
        builder.append(HotelUtils.getString(R.string.hotel_per_night_price));
        builder.setSpan(style, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }


    /**
     * Because the nights text goes in first, a 3-night stay reads as the per-night string followed
     * by the price and "起", while a 1-night stay shows just the price and "起".
     */
    private CharSequence buildAvgPriceText(Context context, HotelBasicRoomViewModel model) {
        HotelRoomPriceUtil.RoomPriceUIModel uiModel = HotelRoomPriceUtil.getBasicRoomPrice(model, hotelDetailWrapper.isDisplayTotalRoomPrice());
        CharSequence currency = uiModel.currency;
        CharSequence value = uiModel.value;

        SpannableStringBuilder builder = new SpannableStringBuilder("");

        appendNightsText(context, model, builder);

        CharSequence contentSpan = buildPriceSpan(context, currency, value, model);

        builder.append(contentSpan);
        int start = builder.length();
        int resId = getPriceStyleRes(model);
        TextAppearanceSpan style = new TextAppearanceSpan(context, resId);
        builder.append("起");
        builder.setSpan(style, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The currency span ends at the currency length and the price span runs to the end. For
     * example, "¥" and "320" give spans on 0 to 1 and 1 to 4; the text size switches to medium
     * when isMinLengthText is true for the value.
     */
    private CharSequence buildPriceSpan(Context context, CharSequence currency, CharSequence value, HotelBasicRoomViewModel model) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(currency).append(value);

        int currencyStyle;
        boolean isLongPriceTextState = HotelDetailViewUtils.isMinLengthText(value);

        if (model.isFull()) {
            currencyStyle = R.style.FilledTagText_XSmall_Gray;
            int priceStyleRes = isLongPriceTextState ? R.style.FilledTagText_Medium_Dark : R.style.FilledTagText_Large_Dark;
            builder.setSpan(new TextAppearanceSpan(context, currencyStyle), 0, currency.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TextAppearanceSpan(context, priceStyleRes), currency.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Flagship rows replace both styles with the light variants, whatever the value
            // length.
            currencyStyle = flagShip ? R.style.FilledTagText_Small_Light : R.style.FilledTagText_XSmall_Warning;
            int priceStyleRes = isLongPriceTextState ? R.style.FilledTagText_Medium_Warning : R.style.FilledTagText_Large_Warning;
            if (flagShip) {
                priceStyleRes = R.style.FilledTagText_Xlarge_Light;
            }
            builder.setSpan(new TextAppearanceSpan(context, currencyStyle), 0, currency.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TextAppearanceSpan(context, priceStyleRes), currency.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private int getSoldPriceStyle(boolean isSoldOut) {
        return isSoldOut ? R.style.FilledTagText_XSmall_Info : R.style.FilledTagText_XSmall_Info_Dark;
    }

    private int getTotalPriceStyle(boolean isSoldOut) {
        return isSoldOut ? R.style.FilledTagText_XSmall_Info_Second : R.style.FilledTagText_XSmall_Info_Dark;
    }

    private int getOriginalPriceStyle(boolean isSoldOut) {
        return isSoldOut ? R.style.FilledTagText_XSmall_Info_Second : R.style.FilledTagText_XSmall_Info_Dark;
    }

    /**
     * Sold-out rooms always get the line style; otherwise prime users get the VIP style, and
     * flagShip overrides both.
     */
    private int getPriceStyleRes(HotelBasicRoomViewModel model) {
        if (model.isFull()) {
            return R.style.FilledTagText_XSmall_Line;
        }
        int priceStyle = model.isPrimeUser() ? R.style.FilledTagText_Small_VipLight : R.style.FilledTagText_XSmall_Suffix;
        priceStyle = flagShip ? R.style.FilledTagText_XSmall_Light : priceStyle;

        return priceStyle;
    }

    /**
     * Returns null for empty text or a missing context, and addChildView ignores null. A recycled
     * view has its background cleared; a new TextView is made when the pool gives none.
     */
    protected TextView obtainPriceView(CharSequence price, Context context) {
        if (TextUtils.isEmpty(price) || context == null) {
            return null;
        }
        TextView txt = obtainRecycledTextView(context);
        if (txt != null)
            txt.setBackgroundDrawable(null);

        if (txt == null)
            txt = new TextView(context);
        txt.setText(price);
        return txt;
    }

    /**
     * Views that already have a parent are skipped, so a pooled view still attached elsewhere is
     * not added twice.
     */
    protected void addChildView(ViewGroup container, View child) {
        if (container == null || child == null)
            return;
        if (child.getParent() == null)
            container.addView(child);
    }

    private TextView obtainRecycledTextView(Context context) {
        return textViewRecycler == null ? null : textViewRecycler.getTextView(context);
    }

    /**
     * Returns the container's TextView children to the pool for later obtainPriceView calls.
     */
    protected void recycleChildTextViews(ViewGroup container) {
        if (textViewRecycler == null)
            return;
        textViewRecycler.recycleViewGroupChildTextView(container);
    }

    /**
     * Same rule as the inline displayTotal checks, with false when no wrapper is set; it decides
     * whether tags, veil, original and prefix texts use total or per-night models.
     */
    private boolean isTotalPriceDisplayed() {
        if (hotelDetailWrapper == null) {
            return false;
        }

        boolean isHMT = HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(hotelDetailWrapper.getHotelCityId()));
        return hotelDetailWrapper.isDisplayTotalRoomPrice() && (isHMT || hotelDetailWrapper.isOverseaHotel());
    }

    /**
     * Shown only in the full-room inquiry scene with non-empty text, unless the hotel is both a
     * universal-coupon hotel and a live-calendar room; otherwise hidden.
     */
    private void updateAskFullRoom(HotelBasicRoomViewModel roomBasicInfo) {
        if (roomBasicInfo == null || askFullRoomView == null) {
            return;
        }
        CharSequence askRoomInfo = roomBasicInfo.getAskFullRoomInfo();

        if (roomBasicInfo.isFullRoomInquireScene() && !TextUtils.isEmpty(askRoomInfo) && !(hotelDetailWrapper.isUniversalCouponHotel() && hotelDetailWrapper.isLiveCalendarRoom())) {
            askFullRoomView.setText(askRoomInfo);
            askFullRoomView.setVisibility(View.VISIBLE);
            return;
        }else if (roomBasicInfo.isFullRoomInquireScene() && !TextUtils.isEmpty(askRoomInfo) && !(hotelDetailWrapper.isUniversalCouponHotel() && hotelDetailWrapper.isLiveCalendarRoom())) {
            askFullRoomView.setText(askRoomInfo);
            askFullRoomView.setVisibility(View.VISIBLE);
        } else {
            askFullRoomView.setVisibility(View.GONE);
        }
    }

    /**
     * Built once: 80dp resize, memory and disk caching, no fade, default pictures for empty,
     * failed and loading states, and the page-code analytics map.
     */
    private DisplayImageOptions getImageOptions() {
        if (this.imageOptions != null) {
            return imageOptions;
        }
        ImageResizeOptions resizeOptions = new ImageResizeOptions(
                DeviceUtil.getPixelFromDip(80), DeviceUtil.getPixelFromDip(80));
        this.imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.ctrip_common_pic_default)
                .showImageOnFail(R.drawable.ctrip_common_pic_fail)
                .showImageOnLoading(R.drawable.ctrip_common_pic_wait)
                .setUbtMapData(ubtMapData)
                .setFadeDuration(0)
                .setImageResizeOptions(resizeOptions).build();
        return imageOptions;
    }

    /**
     * Hidden first; shown with its text and icon only when the recommend entry exists and its
     * value is non-empty.
     */
    private void updateRecommend(View rootView, HotelBasicRoomViewModel model) {
        if (model == null) {
            return;
        }
        if (recommendView == null)
            return;
        recommendView.setVisibility(View.GONE);
        HotelContentDictionaries recommend = model.getRecommendInfo();
        if (recommend == null) {
            return;
        }
        String text = recommend.value;
        recommendView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView textView = recommendView.findViewById(R.id.recommend_tv);
        ImageView icon = (ImageView) recommendView.findViewById(R.id.recommend_icon);
        textView.setText(text);
        // The icon id is passed as the image URL, and the holder on the icon is then marked
        // visible like the room image.
        CtripImageLoader.getInstance().displayImage(recommend.iConId, icon);
        showDraweeHolder(icon);
    }

    /**
     * Holds the room that was shown when the dialog was built, so the bottom bar refers to that
     * room even if the row is rebound later.
     */
    private class BottomBarClickListener implements View.OnClickListener {
        final HotelBasicRoomViewModel roomBasicInfo;

        public BottomBarClickListener(HotelBasicRoomViewModel roomBasicInfo) {
            this.roomBasicInfo = roomBasicInfo;
        }

        @Override
        public void onClick(View view) {
            // Posts the context and the room on the event bus; nothing is posted if either is
            // null.
            if (roomBasicInfo != null && context != null) {
                PriceDescriptionDialogEvent event = new PriceDescriptionDialogEvent();
                event.context = context;
                event.basicRoomViewModel = roomBasicInfo;
                CtripEventBus.post(event);
            }
        }
    }
}
