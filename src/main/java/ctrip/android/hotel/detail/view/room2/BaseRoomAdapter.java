package ctrip.android.hotel.detail.view.room2;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.common.pricedescriptiondialog.PriceDescriptionDialog;
import ctrip.android.hotel.common.pricedescriptiondialog.RequestModel;
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.viewholder.TextViewRecycler;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for hotel room list adapters. It holds the text styles, listeners and flags shared
 * by the row subclasses, and it builds the price description dialog opened from a room's tag.
 */
public abstract class BaseRoomAdapter extends BaseAdapter {

    /**
     * Each span takes its text appearance from the application context, so no span keeps an
     * Activity alive. The spans are created once per adapter instance.
     */
    private TextAppearanceSpan bedTypeSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690950);
    private TextAppearanceSpan refundSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690845);
    private TextAppearanceSpan roomTagSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690810);
    final TextAppearanceSpan priceSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690879);
    final TextAppearanceSpan strikeSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690752);
    final TextAppearanceSpan baseSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906691015);
    final TextAppearanceSpan noticeSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690617);
    protected Context context;
    protected Fragment fragment;
    protected List<HotelRoomInfoWrapper> roomInfoList = new ArrayList<>();
    protected Object dataSource;

    /**
     * These static fields are shared by every adapter instance and keep their values between
     * screens. Setting one from any page changes how every other adapter renders.
     */
    public static int roomSortType = 0;
    public static boolean forceShowDiscount = false;
    public static String emptyText = "";
    public static boolean priceTaxEnabledFlag = false;
    public static boolean isCartFeatureEnabled = false;
    public static boolean enableTaxSwitch = false;
    public static int displayMode = 0;
    private static SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();
    // Available widths: screen width minus the fixed space taken by the other parts of a row
    private static int widthExcluding230Dp = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(230.0F);
    /**
     * Each width is computed once, when the class loads. On a 1080 px screen at density 3, 190 dp
     * is 570 px, which leaves 510 px. The values do not follow later rotation or resizing.
     */
    private static int widthExcluding190Dp = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(190.0F);
    private static int widthExcluding216Dp = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(216.0F);
    private static int widthExcluding176Dp = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(176.0F);
    public static int widthExcluding123Dp = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(123.0F);
    public TextViewRecycler textRecycler;
    protected HotelDetailHeaderState.HotelDetailCacheManager businessListener;

    protected RoomActionListener actionListener;
    protected RoomSelectListener roomBookListener;
    public boolean allowSelect;
    public boolean hasPendingSelection = false;
    protected boolean expandedFlag;
    protected boolean extraStateFlag;
    private int nightsFilter = 0;
    protected int displayCount = 1;
    public boolean useExtraRoomInfo = false;
    public boolean hiddenFlag = false;
    public static int roomCounter = 0;
    public boolean disabledFlag = false;
    /**
     * Integer.MAX_VALUE means no limit until a subclass or caller lowers it.
     */
    protected int maxCount = Integer.MAX_VALUE;
    protected int position;
    protected boolean collapsedFlag;
    /**
     * This field is static, and every constructor resets it to the same style resource. The last
     * instance created does not change its value.
     */
    protected static int dialogThemeRes = 2131821987;

    public boolean clickableFlag;
    public boolean isDiscountShown;
    public static int defaultDayCount = 1;
    public static boolean forceTaxLabel = false;
    public HotelDetailWrapper detailWrapper;
    public boolean hasLongRent;

    private final int maxTagCount = 20;

    private final List<View> leftViews;
    private final List<View> attachedViews;
    protected int currentPosition;
    public boolean isCollapsed;

    public BaseRoomAdapter() {
        leftViews = new ArrayList<>();
        attachedViews = new ArrayList<>();
        dialogThemeRes = 2131821987;
    }

    public void setContext(Context context) {
        // When a handler is registered for this class key and method index, the arguments go to it
        // and the body below is skipped. Every method here starts with the same guard, each under
        // its own index.
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 1) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 1).accessFunc(1, new Object[]{context}, this);
            return;
        }
        this.context = context;
        this.bindActivity(this.context);
    }

    public void setFragment(Fragment fragment) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 2) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 2).accessFunc(2, new Object[]{fragment}, this);
            return;
        }
        this.fragment = fragment;
    }

    public void setTextViewRecycler(@NonNull TextViewRecycler textViewRecycler) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 3) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 3).accessFunc(3, new Object[]{textViewRecycler}, this);
            return;
        }
        this.textRecycler = textViewRecycler;
    }

    public void setBusinessListener(HotelDetailHeaderState.HotelDetailCacheManager businessListener) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 4) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 4).accessFunc(4, new Object[]{businessListener}, this);
            return;
        }
        this.businessListener = businessListener;
    }

    public void setAllowSelect(boolean selectable) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 5) != null) {
            // Primitives are boxed for the handler: booleans as Byte 1 or 0, ints as Integer.
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 5)
                    .accessFunc(5, new Object[]{new Byte(selectable ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.allowSelect = selectable;
    }

    public void setDisplayCount(int visibleCount) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 7) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 7)
                    .accessFunc(7, new Object[]{new Integer(visibleCount)}, this);
            return;
        }
        this.currentPosition = visibleCount;
    }

    public void setPosition(int pos) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 9) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 9)
                    .accessFunc(9, new Object[]{new Integer(pos)}, this);
            return;
        }
        this.position = pos;
    }

    public void setExpanded(boolean expand) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 10) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 10)
                    .accessFunc(10, new Object[]{new Byte(expand ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.clickableFlag = expand;
    }

    public void setCollapsed(boolean collapse) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 11) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 11)
                    .accessFunc(11, new Object[]{new Byte(collapse ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.disabledFlag = collapse;
    }

    public void setShowOnly(boolean showOnly) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 12) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 12)
                    .accessFunc(12, new Object[]{new Byte(showOnly ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.collapsedFlag = showOnly;
    }

    public void setShowPrice(boolean showPrice) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 13) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 13)
                    .accessFunc(13, new Object[]{new Byte(showPrice ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.isDiscountShown = showPrice;
    }

    public void setDetailWrapper(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 14) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 14).accessFunc(14, new Object[]{wrapper}, this);
            return;
        }
        this.detailWrapper = wrapper;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 15) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 15)
                    .accessFunc(15, new Object[]{new Byte(filterEnabled ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.hasPendingSelection = filterEnabled;
    }

    public interface RoomActionListener {
        void onRoomTagClick(HotelRoomInfoWrapper wrapper, String type);

        void onItemClick(View view, HotelRoomInfoWrapper roomInfo, final String roomType);
    }

    public interface RoomSelectListener {
        void onRoomSelected(HotelRoomInfoWrapper room);

        void onRoomStateChanged(HotelRoomInfoWrapper room, boolean selected);
    }

    /**
     * Binds one room to the dialog's bottom bar. A tap there follows the same path as tapping the
     * row, because it delegates to defaultClickListener, which is read at click time.
     */
    private final class RoomClickListener implements View.OnClickListener {
        private HotelRoomInfoWrapper roomInfo;

        public RoomClickListener(HotelRoomInfoWrapper info) {
            this.roomInfo = info;
        }

        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("4ad6eafd71ea1f0cba63611201a7d0d5", 1) != null) {
                ASMUtils.getInterface("4ad6eafd71ea1f0cba63611201a7d0d5", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }

            if (roomInfo == null || v == null || defaultClickListener == null) {
                return;
            }

            // This overwrites any existing tag on the view. defaultClickListener reads the room
            // only from the tag.
            v.setTag(roomInfo);
            defaultClickListener.onClick(v);
        }
    }

    /**
     * A row tap takes one of two paths. One opens the room's tag action. The other runs the
     * selection checks and then notifies roomBookListener.
     */
    protected View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("479669f2ceb5a325c38b5b1e71c66407", 1) != null) {
                ASMUtils.getInterface("479669f2ceb5a325c38b5b1e71c66407", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }

            if (v != null && v.getTag() instanceof HotelRoomInfoWrapper) {
                HotelRoomInfoWrapper roomInfo = (HotelRoomInfoWrapper) v.getTag();
                // Send-room-card rooms always take the selection path. Other rooms take it only
                // when a select listener exists and the room is generally bookable.
                if ((roomBookListener == null || !roomInfo.isGeneralBookable()) && !roomInfo.isSendRoomCardType) {
                    if (actionListener != null) {
                        // getRoomType() is supplied by the subclass. "special_room" replaces it
                        // while the extra room info is in use.
                        actionListener.onRoomTagClick(roomInfo, useExtraRoomInfo ? "special_room" : getRoomType());
                    }

                } else {
                    // A fast second tap is dropped before any toast, dialog or state change, so
                    // none of them can fire twice.
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        return;
                    }

                    // When canSelectMore reports true, the max-type toast is shown and nothing is
                    // selected.
                    if (canSelectMore(roomInfo)) {
                        showMaxTypeToast();
                        return;
                    }

                    if (isCartQualityUnmet(roomInfo)) {
                        // activity is null when the view's context is not a FragmentActivity. It
                        // is passed on as null in that case.
                        FragmentActivity activity = v.getContext() instanceof FragmentActivity ? (FragmentActivity) v.getContext() : null;
                        CharSequence roomTitle = roomInfo.getRoomNameTextTile();
                        int arg = roomInfo.shoppingCartRoomInfoModel.getShareRoomShareQuantity();
                        showMaxSelectDialog(activity, roomTitle, arg);
                        return;
                    }

                    // The view location is recorded before onRoomStateChanged runs.
                    recordCartViewLocation(v, roomInfo);
                    roomBookListener.onRoomStateChanged(roomInfo, useExtraRoomInfo);
                }

            }
        }
    };

    /**
     * Builds a RequestModel from the tapped room and shows it in a PriceDescriptionDialog. A
     * second tap while the dialog is present removes it instead.
     */
    private final View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("a650a9487365bd3b4cc2526909cdef07", 1) != null) {
                ASMUtils.getInterface("a650a9487365bd3b4cc2526909cdef07", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }

            // The cast to FragmentActivity further down depends on this check. Without a
            // FragmentActivity context, a room tag and detailWrapper, nothing happens.
            if (!(context instanceof FragmentActivity) || !(v.getTag() instanceof HotelRoomInfoWrapper) || detailWrapper == null) {
                return;
            }

            // Under the force-login variant, tags never open the dialog.
            if (HotelUtils.isForceLoginVersionB()) {
                return;
            }

            if (906560812 == v.getId()) {
                HotelActionLogUtil.logTrace("htl_c_app_pub_promotiontag_click", new Object());
            }

            //获取showTotalPrice
            Boolean showTotalPrice = HotelUtils.getHMTHotelLookTotalPriceSwitch()
                    && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(detailWrapper.getHotelCityId()));


            HotelRoomInfoWrapper clickedRoom = (HotelRoomInfoWrapper) v.getTag();
            // Multi-night recommended rooms count the nights between their own dates. All other
            // rooms use the static defaultDayCount, which is 1 unless changed.
            int dateCounts = clickedRoom.isMultiNightRecommendRoom ? HotelUtil.getDayCount(clickedRoom.multiNightCheckInDate, clickedRoom.multiNightCheckOutDate, detailWrapper.isTodayBeforeDawn()) : defaultDayCount;
            // roomInfo may be the extra wrapper and feeds every text in the dialog. clickedRoom is
            // kept for the bottom bar, so booking always acts on the row's own room.
            HotelRoomInfoWrapper roomInfo = hasExtraRoomInfo(clickedRoom, useExtraRoomInfo) ? clickedRoom.getExtraRoomInfoWrapper() : clickedRoom;
            // Without extra tax info, no dialog is shown.
            if(!hasExtraTaxInfo(showTotalPrice, roomInfo, context)){
                return;
            }
            //            价格标题
            String priceTitle = null;
            String bookeDays = null;
            boolean isOverseaNewPrice = HotelUtils.isInPriceContainsTaxAbTestVD(detailWrapper.isOverseaHotel(), detailWrapper.getHotelCityId());
            boolean disable = !roomInfo.isGeneralBookable();
//            HMT城市展示新版报价方式展开规则
            boolean showNewPriceFlag = enableTaxSwitch && (showTotalPrice || forceShowDiscount || forceTaxLabel);
            RequestModel model = new RequestModel();
            if (roomInfo.getRoomInfo() != null) {
                // 设置房型优惠标签
                model.setMemberShipTitleUrl(roomInfo.getRoomInfo().roomCouponRefundsImg);
                model.setMemberShipType(roomInfo.getRoomInfo().roomCouponRefundsType);
                model.setShowPrice5Style(CollectionUtils.isNotEmpty(roomInfo.getRoomInfo().price5RoomTagList));
                model.setOversea(detailWrapper.isOverseaHotel());
                model.setPrice5StyleTitle(roomInfo.getRoomInfo().roomCouponRefundsText);
            }

            // The first matching case sets the title: oversea new price with extra info, then
            // extra info, then the new price style with more than one night, then per night.
            // forceTaxLabel overrides the last two. With dateCounts 3, the third case gives
            // "每间3晚明细".
            if (isOverseaNewPrice && useExtraRoomInfo) {
                model.setPageTitle("费用明细");
            } else if (hasExtraRoomInfo(clickedRoom, useExtraRoomInfo)) {
                model.setPageTitle(isOverseaNewPrice ? "费用明细" : "优惠说明");
            } else if (showNewPriceFlag && dateCounts > 1) {
                priceTitle = String.format(isOverseaNewPrice ? "每间%s晚明细" : "每间%s晚优惠说明", String.valueOf(dateCounts));
                model.setPageTitle(forceTaxLabel ? "优惠说明" : priceTitle);
            } else {
                priceTitle = isOverseaNewPrice ? "每间每晚明细" : "每间每晚优惠说明";
                model.setPageTitle(forceTaxLabel ? "优惠说明" : priceTitle);
            }

            HotelRoomCouponRefunds veilDiscountModel = roomInfo.getVeilDiscountInfoModel(showNewPriceFlag);
            if (veilDiscountModel != null && !StringUtil.emptyOrNull(veilDiscountModel.description)) {
                model.setVeilText(veilDiscountModel.description);
            }
            boolean isOverSea = detailWrapper != null && detailWrapper.isOverseaHotel();
            CharSequence sq = buildOriginalPrice(context, roomInfo, disable, isOverSea);
            // The original price is left out in the oversea new price style.
            if (!TextUtils.isEmpty(sq) && !isOverseaNewPrice) {
                model.setOriginalPrice(sq.toString());
            }
            model.setEveryDayDetailItemList(roomInfo.getEveryDayDetailItemListShowOnDialog());
//            优惠明细
            model.setDiscountList(roomInfo.getDiscountListShowOnDialog(showNewPriceFlag));
//            总价，平均价格，折合价格
            HotelRoomCouponRefunds totalPriceModel = roomInfo.getAllCheckNightsTotalPrice();
            // amount is read without a check. Any non-null total model must carry a non-null
            // amount.
            if (totalPriceModel != null) {
//                总价（不含税）
                StringBuilder tmpTotalPrice = new StringBuilder("");
                if (!StringUtil.emptyOrNull(totalPriceModel.refundName)) {
                    tmpTotalPrice.append(totalPriceModel.refundName);
                }
                String currency = HotelUtil.getFormatCurrency(roomInfo.getCurrency());
                if (!StringUtil.emptyOrNull(currency)) {
                    tmpTotalPrice.append(currency);
                }
                String value = totalPriceModel.amount.getPriceValueForDisplay();
                tmpTotalPrice.append(value);
                model.setTotalPriceExcludeTaxTip(tmpTotalPrice.toString());
            }

//            平均价格
            HotelRoomCouponRefunds aveModel = roomInfo.getAllCheckNightsAveragePrice();
            if (aveModel != null) {
                model.setCurrency(HotelUtil.getFormatCurrency(roomInfo.getCurrency()));
                model.setPricePreText(aveModel.refundName);
                model.setRoomPrice(aveModel.amount.getPriceValueForDisplay());
            } else {
                CharSequence priceTitleSpan = buildPricePrefixText(context, roomInfo);
                if (!TextUtils.isEmpty(priceTitleSpan)) {
                    model.setPricePreText(priceTitleSpan.toString());
                }
                HotelRoomPriceUtil.RoomPriceUIModel priceUIModel = HotelRoomPriceUtil.getSubRoomPrice(roomInfo, showNewPriceFlag);
                if (priceUIModel != null && !TextUtils.isEmpty(priceUIModel.currency)) {
                    model.setCurrency(priceUIModel.currency.toString());
                } else {
                    // When the price model or its currency is missing, the formatted "RMB" symbol
                    // is used.
                    model.setCurrency(HotelUtil.getFormatCurrency("RMB"));
                }
                if (priceUIModel != null && !TextUtils.isEmpty(priceUIModel.value)) {
                    model.setRoomPrice(priceUIModel.value.toString());
                }
            }

//          旧的展示逻辑的情况下才传
            if (!showNewPriceFlag) {
                HotelRoomCouponRefunds refund = roomInfo.getTaxRefundModel(false);
                if (refund != null && !StringUtil.emptyOrNull(refund.description)) {
                    model.setTaxText(refund.description);
                }
            }

            model.setTaxFeeAddInDisplayPrice(roomInfo.getTaxFeeAddInDisplayPrice(context));
            HotelRoomCouponRefunds typeSecondRe = roomInfo.getTaxExtraInfoTypeSecondModel(showNewPriceFlag);
            HotelRoomCouponRefunds typeThirdRe = roomInfo.getTaxExtraInfoTypeThirdModel(enableTaxSwitch && (showTotalPrice || forceShowDiscount || forceTaxLabel));
            ArrayList<HotelRoomCouponRefunds> taxExtras = new ArrayList<>();
            if (typeSecondRe != null) {
                taxExtras.add(typeSecondRe);
            }
            if (typeThirdRe != null) {
                taxExtras.add(typeThirdRe);
            }
            model.setTaxExtraFee(taxExtras);
//            总价（含税费）
            HotelRoomCouponRefunds totalRe = roomInfo.getAllCheckNightsTotalPriceIncludeTax();
            // This writes the same field as the untaxed total above. When both totals exist, the
            // tax-included text is the one kept.
            if (totalRe != null) {
                StringBuilder totalTip = new StringBuilder("");
                if (!StringUtil.emptyOrNull(totalRe.refundName)) {
                    totalTip.append(totalRe.refundName);
                }
                String currency = roomInfo.getCurrency();
                if (!StringUtil.emptyOrNull(currency)) {
                    totalTip.append(currency);
                }
                String value = totalRe.amount.getPriceValueForDisplay();
                totalTip.append(value);
                model.setTotalPriceExcludeTaxTip(totalTip.toString());
            }

            model.setTaxDesc(roomInfo.getTaxDescBelowPrice());
//            房型名称

            String mTvRoomName;
//            入住时间
            model.setCheckInDateText(roomInfo.getPropertyValueText(702));
            if (roomInfo.getRoomNameTextTile() != null) {
                mTvRoomName = roomInfo.getRoomNameTextTile().toString();
            } else {
                mTvRoomName = "";
            }
            model.setRoomName(mTvRoomName);
            model.setEncryptedRoomId(roomInfo.getEncryptedRoomId());
            // The order of these checks sets the bottom bar text. The bookable or closed text
            // comes first, then the universal coupon text, and the send-room-card text comes last,
            // so empty text wins. The click listener set for bookable rooms stays attached even
            // when the text is replaced later.
            if (roomInfo.isGeneralBookable()) {
                if (roomInfo.isCouponReceiveAndBook()) {
                    bookeDays = "领券订";
                } else {
                    bookeDays = "去预订";
                }
                model.setBottomBarText(bookeDays);
                model.setBottomBarClickListener(new RoomClickListener(clickedRoom));
            } else {
                model.setBottomBarText("关闭");
            }
            if (detailWrapper != null && detailWrapper.isUniversalCouponHotel()) {
                model.setBottomBarText("去预约");
            }
            if (detailWrapper != null && detailWrapper.isSendRoomCardType()) {
                model.setBottomBarText("");
            }

            String TAG = PriceDescriptionDialog.class.getName();
            FragmentActivity activity = (FragmentActivity) context;
            PriceDescriptionDialog dialog = PriceDescriptionDialog.Companion.newInstance(model);
            FragmentManager fm = activity.getSupportFragmentManager();

            // This works as a toggle. If a fragment with this tag exists, it is removed and no new
            // dialog is added. Otherwise the dialog is added over android.R.id.content and put on
            // the back stack.
            if (fm.findFragmentByTag(TAG) instanceof Fragment) {
                Fragment fragment = fm.findFragmentByTag(TAG);
                // commitAllowingStateLoss avoids IllegalStateException when the tap lands after
                // the activity has saved its state. In that case the change may be lost on
                // restore.
                fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            } else {
                fm.beginTransaction().add(android.R.id.content, dialog, TAG).addToBackStack(TAG).commitAllowingStateLoss();
            }
        }
    };



}
