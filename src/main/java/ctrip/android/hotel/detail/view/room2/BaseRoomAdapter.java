/*
 * Base list adapter for the room rows of a hotel detail page. It holds a list of room wrappers and
 * caps the visible count at maxCount. Subclasses inflate each row in createItemView, and this
 * class supplies shared binders for prices, discount and refund labels, tags, sale countdowns,
 * defect text and shopping-cart state. getView binds one row, with the static tax switch turned
 * off while a cart-mode row binds, and then logs the cancel-policy text that the tag binders
 * gathered for that row. Many settings are static and so shared by every adapter instance, as is
 * the countdown-timer map. Row taps go through defaultClickListener to book or select a room,
 * price-area taps go through tagClickListener to open the price description dialog, and most
 * methods first forward to an ASMUtils handler when one is registered for their index.
 */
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.detail.common.HotelRoomInfoManager;
import ctrip.android.hotel.detail.view.roomgroup.adapter.RoomGroupStyleV2Adapter;
import ctrip.android.hotel.detail.view.roomitem.CommonRoomAdapter;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.style.CharacterStyle;
import android.widget.ImageView;
import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.view.common.tools.HotelDetailRoomTagUtil;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup;
import ctrip.android.hotel.view.common.widget.label.HotelIconLabelAndTextDrawable;
import ctrip.android.hotel.view.common.widget.label.HotelLabelBaseDrawable;
import ctrip.android.hotel.view.common.widget.label.HotelLabelView;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.android.hotel.view.common.widget.text.SolidUnderLineTextView;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.FoundationContextHolder;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import ctrip.android.hotel.contract.model.HotelContentDictionaries;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.view.common.tools.HotelGradientDrawableBuilder;
import ctrip.android.hotel.view.common.view.HotelPromotionPrice5View;
import ctrip.android.hotel.viewmodel.HotelPromotionPrice5TagModel;
import ctrip.business.util.CollectionUtil;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;
import android.graphics.Typeface;
import android.view.ViewParent;
import ctrip.android.hotel.view.common.drawable.DrawableFactory;
import ctrip.android.hotel.view.common.view.HotelVerticalImageSpan;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableString;
import android.view.Gravity;
import android.widget.Toast;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.hotel.R;
import ctrip.android.hotel.contract.model.HotelPayTypeEnum;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.roomlist.RoomShoppingCart;
import ctrip.android.hotel.view.common.view.VerticalImageSpan;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;

public abstract class BaseRoomAdapter extends BaseAdapter {

    /**
     * Text appearances resolved once per adapter from the application context. buildSelectLabel
     * reuses the priceSpan, strikeSpan, baseSpan and noticeSpan objects on every label it builds
     * instead of creating new spans for each row.
     */
    private TextAppearanceSpan bedTypeSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690950);
    private TextAppearanceSpan refundSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690845);
    private TextAppearanceSpan roomTagSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690810);
    final TextAppearanceSpan priceSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690879);
    final TextAppearanceSpan strikeSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690752);
    final TextAppearanceSpan baseSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906691015);
    final TextAppearanceSpan noticeSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690617);
    /**
     * Context given through setContext. tagClickListener needs it to be a FragmentActivity before
     * it opens the price dialog, and the layout inflation in bindRoomView and bindCouponPriceView
     * uses it, so setContext must run before rows bind.
     */
    protected Context context;
    /**
     * Hosting fragment from setFragment; showCartGuide acts only when it is a
     * HotelDetailPeaCockFragment.
     */
    protected Fragment fragment;
    /**
     * Rows the adapter shows. setRooms replaces the contents instead of the list object, so
     * getCount, getItem and getItemId always read this one list.
     */
    protected List<HotelRoomInfoWrapper> roomInfoList = new ArrayList<>();
    /**
     * Object stored by setExtra and handed back unchanged by getExtra; binding never reads it.
     */
    protected Object dataSource;

    /**
     * Static display settings shared by every adapter instance, so a change made through any
     * adapter alters how all of them bind. enableTaxSwitch is read by most price builders, and
     * getView turns it off temporarily while a cart-mode row binds.
     */
    public static int roomSortType = 0;
    public static boolean forceShowDiscount = false;
    public static String emptyText = "";
    public static boolean priceTaxEnabledFlag = false;
    public static boolean isCartFeatureEnabled = false;
    public static boolean enableTaxSwitch = false;
    public static int displayMode = 0;
    /**
     * Running sale countdowns keyed by the hashCode of the TextView each one updates.
     * bindSaleTimer cancels any timer under a key before it stores a new one, so a recycled view
     * never has two timers writing to it. cancelAllTimers empties the map when the detail activity
     * releases, which stops timers for every adapter because the map is static.
     */
    private static SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();
    // Available widths: screen width minus the fixed space taken by the other parts of a row
    private static int widthExcluding230Dp = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(230.0F);
    /**
     * Example: on a 1080 px wide screen at density 3 this is 1080 - 570 = 510 px.
     * adjustPriceLayout and bindPromotionList use it as the width budget for HotelRoomItemAdapter
     * rows.
     */
    private static int widthExcluding190Dp = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(190.0F);
    private static int widthExcluding216Dp = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(216.0F);
    /**
     * Width budget for CommonRoomAdapter rows. adjustPriceLayout and bindPromotionList use it
     * where HotelRoomItemAdapter rows use widthExcluding190Dp.
     */
    private static int widthExcluding176Dp = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(176.0F);
    public static int widthExcluding123Dp = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(123.0F);
    /** The width a base room's price line may take: the room list's, screen minus 190dp. */
    public static int priceMaxWidth = widthExcluding190Dp;
    /**
     * Pool of TextViews used by createTextView and recycleTextViews. When it is null,
     * createTextView builds fresh TextViews and recycling is skipped.
     */
    public TextViewRecycler textRecycler;
    protected HotelDetailHeaderState.HotelDetailCacheManager businessListener;

    /**
     * Receives taps that do not book: row taps from bindRoomView and non-bookable taps from
     * defaultClickListener. It is set by setItemListener.
     */
    protected RoomActionListener actionListener;
    /**
     * Receives room state changes from defaultClickListener when a bookable room is tapped. It is
     * set by setBusinessListener(RoomSelectListener).
     */
    protected RoomSelectListener roomBookListener;
    public boolean allowSelect;
    /**
     * Written by setFilterEnabled. It gates the sell-point text in bindSellPointView and is passed
     * into the sale tag builder in showSaleTags.
     */
    public boolean hasPendingSelection = false;
    /**
     * Written by setInCartMode. Together with useExtraRoomInfo it decides isCartEnabled.
     */
    protected boolean expandedFlag;
    protected boolean extraStateFlag;
    /**
     * Written by setTagOffset. When it is positive, appendNightsTip uses it as the night count in
     * place of defaultDayCount.
     */
    private int nightsFilter = 0;
    /**
     * Second argument of setDisplayMode.
     */
    protected int displayCount = 1;
    /**
     * Written by setSpecial. When true, binders read prices from a room's extra wrapper if it has
     * one, taps are reported with the type "special_room", and cart selection (isCartSelectable,
     * canSelectMore) is switched off.
     */
    public boolean useExtraRoomInfo = false;
    /**
     * Set to true whenever a sell point, price description or encourage tip is shown. Within this
     * class it is only ever set to true, never back to false.
     */
    public boolean hiddenFlag = false;
    public static int roomCounter = 0;
    public boolean disabledFlag = false;
    /**
     * Upper bound on the number of rows. The default Integer.MAX_VALUE means every room in
     * roomInfoList is shown.
     */
    protected int maxCount = Integer.MAX_VALUE;
    protected int position;
    protected boolean collapsedFlag;
    /**
     * Static dialog theme resource; the constructor writes it again, so each new adapter resets it
     * for all adapters.
     */
    protected static int dialogThemeRes = 2131821987;

    /**
     * Written by setExpanded. It picks the price text styles in buildTwoPartText, the pay-button
     * text, whether hidden prices and back amounts show, and how tax text is styled.
     */
    public boolean clickableFlag;
    /**
     * Written by setShowPrice. It turns on the underlines of limited-cancel and market tags, and
     * it makes appendNightsTip take the night count from the room's multiNightCheckNight.
     */
    public boolean isDiscountShown;
    /**
     * Static night count written by setDisplayMode. It is the fallback night count in
     * tagClickListener and appendNightsTip, shared by every adapter.
     */
    public static int defaultDayCount = 1;
    public static boolean forceTaxLabel = false;
    /**
     * Page-level state read by most binders. Many of them call it without a null check, so
     * setDetailWrapper must run before any row binds.
     */
    public HotelDetailWrapper detailWrapper;
    /**
     * Written by setProductFlag; it is true only when the flag is set and the build is not a
     * product APK.
     */
    public boolean hasLongRent;

    private final int maxTagCount = 20;

    /**
     * Pool of detached HotelLabelView instances that recycleLabelViews fills and obtainLabelView
     * drains, so label rows reuse views across binds.
     */
    private final List<View> leftViews;
    /**
     * Scratch list that recycleLabelViews uses to collect label children before removing them; it
     * is cleared before and after each use.
     */
    private final List<View> attachedViews;
    /**
     * Written by setDisplayCount.
     */
    protected int currentPosition;
    public boolean isCollapsed;

    /**
     * Creates the label view pools and resets the static dialog theme, so a new adapter changes
     * the value every other adapter sees.
     */
    public BaseRoomAdapter() {
        leftViews = new ArrayList<>();
        attachedViews = new ArrayList<>();
        dialogThemeRes = 2131821987;
    }

    public void setContext(Context context) {
        // When ASMUtils returns a handler for this class key and method index, the arguments are
        // boxed into an Object array (booleans as Byte 1 or 0, numbers as their wrappers), the
        // handler runs, and the local body is skipped. Most methods below begin with this same
        // check.
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 1) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 1).accessFunc(1, new Object[]{context}, this);
            return;
        }
        // The context is stored before bindActivity runs, so the release listener is registered on
        // the context this adapter will later use for its dialogs.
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
        // The argument is stored in currentPosition; displayCount itself is written only by
        // setDisplayMode.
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
        // The argument is stored in clickableFlag, which steers price styling, hidden prices and
        // back-amount display.
        this.clickableFlag = expand;
    }

    public void setCollapsed(boolean collapse) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 11) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 11)
                    .accessFunc(11, new Object[]{new Byte(collapse ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // The argument is stored in disabledFlag.
        this.disabledFlag = collapse;
    }

    public void setShowOnly(boolean showOnly) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 12) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 12)
                    .accessFunc(12, new Object[]{new Byte(showOnly ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // The argument is stored in collapsedFlag, which makes applyDivider drop the divider's
        // left margin.
        this.collapsedFlag = showOnly;
    }

    public void setShowPrice(boolean showPrice) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 13) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 13)
                    .accessFunc(13, new Object[]{new Byte(showPrice ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // The argument is stored in isDiscountShown, which enables tag underlines and the
        // multi-night count in appendNightsTip.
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
        // The argument is stored in hasPendingSelection, which gates the sell-point text and is
        // passed into the sale tag builder.
        this.hasPendingSelection = filterEnabled;
    }

    /**
     * Callback for taps that do not book a room. onRoomTagClick gets the wrapper and a type
     * string: "special_room" when useExtraRoomInfo is set, otherwise the result of getRoomType.
     */
    public interface RoomActionListener {
        void onRoomTagClick(HotelRoomInfoWrapper wrapper, String type);

        void onItemClick(View view, HotelRoomInfoWrapper roomInfo, final String roomType);
    }

    /**
     * Callback for booking taps. defaultClickListener calls onRoomStateChanged with the tapped
     * room and useExtraRoomInfo as its second argument.
     */
    public interface RoomSelectListener {
        void onRoomSelected(HotelRoomInfoWrapper room);

        void onRoomStateChanged(HotelRoomInfoWrapper room, boolean selected);
    }

    /**
     * Action for the price dialog's bottom bar. It puts its room on the tapped view's tag and
     * hands the view to defaultClickListener, so the dialog button follows the same booking path
     * as a row tap. It does nothing when the room, the view or the default listener is null.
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

            // defaultClickListener reads the room from the view's tag, so the tag must be set
            // before delegating, or the tap would be ignored.
            v.setTag(roomInfo);
            defaultClickListener.onClick(v);
        }
    }

    /**
     * Shared tap handler for room rows and the price dialog's bottom bar. The room comes from the
     * view's tag, and views without a HotelRoomInfoWrapper tag are ignored. A tap is either
     * reported to actionListener as a non-booking tap or runs the booking path: double-click
     * guard, cart limit checks, recording the cart animation point, then notifying
     * roomBookListener.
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
                // A tap is treated as non-booking when there is no booking listener or the room is
                // not generally bookable, unless the room is a send-room-card room, which always
                // takes the booking path. Example: a bookable room with roomBookListener set goes
                // to the else branch; the same room with no booking listener goes to
                // actionListener.
                if ((roomBookListener == null || !roomInfo.isGeneralBookable()) && !roomInfo.isSendRoomCardType) {
                    if (actionListener != null) {
                        actionListener.onRoomTagClick(roomInfo, useExtraRoomInfo ? "special_room" : getRoomType());
                    }

                } else {
                    // Drops a second tap that arrives too soon after the first, so one gesture
                    // cannot add a room twice.
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        return;
                    }

                    // A cart room not yet in the cart that the cart cannot take shows the max-type
                    // toast and nothing is selected.
                    if (isNotInCart(roomInfo) && !canSelectMore(roomInfo)) {
                        showMaxTypeToast();
                        return;
                    }

                    // The cart can still take this room, but fewer rooms than its minimum. The
                    // dialog names the room and shows the share quantity from its cart model as
                    // the maximum.
                    if (isCartQualityUnmet(roomInfo)) {
                        // The dialog needs a FragmentActivity. When the view's context is not one,
                        // null is passed and showMaxSelectDialog returns without showing anything.
                        FragmentActivity activity = v.getContext() instanceof FragmentActivity ? (FragmentActivity) v.getContext() : null;
                        CharSequence roomTitle = roomInfo.getRoomNameTextTile();
                        int arg = roomInfo.shoppingCartRoomInfoModel.getShareRoomShareQuantity();
                        showMaxSelectDialog(activity, roomTitle, arg);
                        return;
                    }

                    // Stores the tapped view's centre as the cart animation start point before the
                    // listener is told. recordCartViewLocation writes it only for cart rooms
                    // outside extra-room mode.
                    recordCartViewLocation(v, roomInfo);
                    if (roomBookListener != null) {
                        // The second argument is the adapter's extra-room mode, not the room's
                        // current selection state.
                        roomBookListener.onRoomStateChanged(roomInfo, useExtraRoomInfo);
                    }
                }

            }
        }
    };

    /**
     * Opens or closes the price description dialog for the tapped room. It gathers the page title,
     * discounts, average and total prices, tax lines, room name and bottom-bar action into a
     * RequestModel. A tap while the dialog fragment is attached removes it instead of adding a
     * second one. It needs a FragmentActivity context, a room on the view's tag and a
     * detailWrapper.
     */
    private final View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("a650a9487365bd3b4cc2526909cdef07", 1) != null) {
                ASMUtils.getInterface("a650a9487365bd3b4cc2526909cdef07", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }

            if (!(context instanceof FragmentActivity) || !(v.getTag() instanceof HotelRoomInfoWrapper) || detailWrapper == null) {
                return;
            }

            // In the force-login B variant, price details are not opened at all.
            if (HotelUtils.isForceLoginVersionB()) {
                return;
            }

            // Only taps on this specific view ID are logged with the promotion-tag trace; every
            // other view goes straight on.
            if (906560812 == v.getId()) {
                HotelActionLogUtil.logTrace("htl_c_app_pub_promotiontag_click", new Object());
            }

            //获取showTotalPrice
            Boolean showTotalPrice = HotelUtils.getHMTHotelLookTotalPriceSwitch()
                    && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(detailWrapper.getHotelCityId()));


            // Two wrappers are kept: clickedRoom is what the bottom-bar action books, and roomInfo
            // below, possibly the extra wrapper, supplies every figure shown in the dialog.
            HotelRoomInfoWrapper clickedRoom = (HotelRoomInfoWrapper) v.getTag();
            // Multi-night recommended rooms count nights from their own check-in and check-out
            // dates through HotelUtil.getDayCount, with the page's before-dawn flag. Every other
            // room uses the static defaultDayCount.
            int dateCounts = clickedRoom.isMultiNightRecommendRoom ? HotelUtil.getDayCount(clickedRoom.multiNightCheckInDate, clickedRoom.multiNightCheckOutDate, detailWrapper.isTodayBeforeDawn()) : defaultDayCount;
            HotelRoomInfoWrapper roomInfo = hasExtraRoomInfo(clickedRoom, useExtraRoomInfo) ? clickedRoom.getExtraRoomInfoWrapper() : clickedRoom;
            // When the room has no discount list, no third tax model, no tax-fee text and no tax
            // description, hasExtraTaxInfo is false and no dialog opens.
            if(!hasExtraTaxInfo(showTotalPrice, roomInfo, context)){
                return;
            }
            //            价格标题
            String priceTitle = null;
            String bookeDays = null;
            // The oversea new-price variant changes the page titles to the fee-detail wording and
            // suppresses the struck original price further down.
            boolean isOverseaNewPrice = HotelUtils.isInPriceContainsTaxAbTestVD(detailWrapper.isOverseaHotel(), detailWrapper.getHotelCityId());
            boolean disable = !roomInfo.isGeneralBookable();
//            HMT城市展示新版报价方式展开规则
            boolean showNewPriceFlag = enableTaxSwitch && (showTotalPrice || forceShowDiscount || forceTaxLabel);
            RequestModel model = new RequestModel();
            // Membership badge data is copied only when the room carries its inner room info. The
            // price5 style is on whenever that room has price5 tags.
            if (roomInfo.getRoomInfo() != null) {
                // 设置房型优惠标签
                model.setMemberShipTitleUrl(roomInfo.getRoomInfo().roomCouponRefundsImg);
                model.setMemberShipType(roomInfo.getRoomInfo().roomCouponRefundsType);
                model.setShowPrice5Style(CollectionUtils.isNotEmpty(roomInfo.getRoomInfo().price5RoomTagList));
                model.setOversea(detailWrapper.isOverseaHotel());
                model.setPrice5StyleTitle(roomInfo.getRoomInfo().roomCouponRefundsText);
            }

            // Title rules, first match wins: oversea new price in extra-room mode gives "费用明细"
            // (fee details); a room using its extra wrapper gives fee details or "优惠说明" (discount
            // details); new price mode over several nights puts the night count in the title;
            // anything else gets the per-night title. forceTaxLabel replaces the last two with
            // "优惠说明". Example: not oversea, no extra wrapper, new price mode, 3 nights gives
            // "每间3晚优惠说明".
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

            // The veil discount text is added only when its model has a non-empty description.
            HotelRoomCouponRefunds veilDiscountModel = roomInfo.getVeilDiscountInfoModel(showNewPriceFlag);
            if (veilDiscountModel != null && !StringUtil.emptyOrNull(veilDiscountModel.description)) {
                model.setVeilText(veilDiscountModel.description);
            }
            boolean isOverSea = detailWrapper != null && detailWrapper.isOverseaHotel();
            // The original price is built for every room, but it reaches the dialog only outside
            // the oversea new-price variant and only when the room has an original price model.
            CharSequence sq = buildOriginalPrice(context, roomInfo, disable, isOverSea);
            if (!TextUtils.isEmpty(sq) && !isOverseaNewPrice) {
                model.setOriginalPrice(sq.toString());
            }
            model.setEveryDayDetailItemList(roomInfo.getEveryDayDetailItemListShowOnDialog());
//            优惠明细
            model.setDiscountList(roomInfo.getDiscountListShowOnDialog(showNewPriceFlag));
//            总价，平均价格，折合价格
            HotelRoomCouponRefunds totalPriceModel = roomInfo.getAllCheckNightsTotalPrice();
            // Builds the total-price tip as refund name, formatted currency and display amount
            // joined with no separators. Example: name "总价", currency "¥" and amount "1200" give
            // "总价¥1200". Empty names and currencies are simply left out.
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
            // An average-price model, when present, supplies the currency, prefix and price.
            // Otherwise the prefix comes from buildPricePrefixText and the price from
            // HotelRoomPriceUtil in the current price mode.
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
                    // Without a currency from the price model, the dialog falls back to the
                    // formatted "RMB" currency.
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
            // The flag passed here is the same expression as showNewPriceFlag, so both tax extra
            // models follow the same price mode.
            HotelRoomCouponRefunds typeThirdRe = roomInfo.getTaxExtraInfoTypeThirdModel(enableTaxSwitch && (showTotalPrice || forceShowDiscount || forceTaxLabel));
            // Only the tax extra models that exist are added, so the list holds zero, one or two
            // entries in second-then-third order.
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
            // This builds the same kind of tip from the tax-included total and writes it through
            // the same setter, so when both totals exist the tax-included one is what the model
            // keeps.
            if (totalRe != null) {
                StringBuilder totalTip = new StringBuilder("");
                if (!StringUtil.emptyOrNull(totalRe.refundName)) {
                    totalTip.append(totalRe.refundName);
                }
                String currency = HotelUtil.getFormatCurrency(roomInfo.getCurrency());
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
            // A missing room title becomes an empty string rather than null in the model.
            if (roomInfo.getRoomNameTextTile() != null) {
                mTvRoomName = roomInfo.getRoomNameTextTile().toString();
            } else {
                mTvRoomName = "";
            }
            model.setRoomName(mTvRoomName);
            model.setEncryptedRoomId(roomInfo.getEncryptedRoomId());
            // Bookable rooms get a booking button ("领券订" when a coupon is claimed on booking,
            // otherwise "去预订") wired to RoomClickListener for the clicked room. Unbookable rooms
            // get "关闭" with no action. The two checks below then override only the text, with the
            // send-room-card case last, so it wins with an empty label.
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

            // The fragment tag is the dialog's class name, so this check finds a dialog opened by
            // any earlier tap, from any row.
            String TAG = PriceDescriptionDialog.class.getName();
            FragmentActivity activity = (FragmentActivity) context;
            PriceDescriptionDialog dialog = PriceDescriptionDialog.Companion.newInstance(model);
            FragmentManager fm = activity.getSupportFragmentManager();

            // A second tap while the dialog is attached removes it instead of stacking another.
            // The new dialog built above is then dropped.
            if (fm.findFragmentByTag(TAG) instanceof Fragment) {
                Fragment fragment = fm.findFragmentByTag(TAG);
                // commitAllowingStateLoss lets the transaction run even after the activity has
                // saved its state, where a plain commit would throw.
                fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            } else {
                // The dialog is added over the activity's content view and pushed on the back
                // stack under the same tag, so Back removes it.
                fm.beginTransaction().add(android.R.id.content, dialog, TAG).addToBackStack(TAG).commitAllowingStateLoss();
            }
        }
    };
    public boolean isExtraMode;
    protected boolean discountLabelRemoved;

    public void setProductFlag(boolean flag) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 16) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 16).accessFunc(16, new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Long-rent display is on only when the caller asks for it and the build is not a product
        // APK.
        hasLongRent = flag && !HotelUtils.isProductAPK();
    }

    public void setRooms(List<HotelRoomInfoWrapper> roomInfoList) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 17) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 17).accessFunc(17, new Object[]{roomInfoList}, this);
            return;
        }
        // A null list leaves the adapter empty. The list is refilled in place and the view is
        // refreshed either way.
        this.roomInfoList.clear();
        if (roomInfoList != null) {
            this.roomInfoList.addAll(roomInfoList);
        }
        this.notifyDataSetChanged();

    }

    public void setExtra(Object extra) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 18) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 18).accessFunc(18, new Object[]{extra}, this);
            return;
        }
        // Stores an opaque object for callers; binding never reads it.
        this.dataSource = extra;
    }

    public Object getExtra() {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 19) != null) {
            return (Object) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 19).accessFunc(19, new Object[0], this);
        }
        return this.dataSource;
    }

    public void setSpecial(boolean isSpecial) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 20) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 20).accessFunc(20, new Object[]{new Byte(isSpecial ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.useExtraRoomInfo = isSpecial;
    }

    public void setMaxCount(int max) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 21) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 21).accessFunc(21, new Object[]{new Integer(max)}, this);
            return;
        }
        // Changing the cap refreshes the list at once, because getCount depends on it.
        this.maxCount = max;
        notifyDataSetChanged();
    }

    public int getMaxCount() {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 22) != null) {
            return (Integer) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 22).accessFunc(22, new Object[0], this);
        }
        return this.maxCount;
    }

    @Override
    public int getCount() {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 23) != null) {
            return (Integer) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 23).accessFunc(23, new Object[0], this);
        }
        // The row count is the smaller of maxCount and the number of rooms. Example: maxCount 3
        // with 5 rooms shows 3 rows; with the default Integer.MAX_VALUE all 5 show.
        return this.maxCount > this.roomInfoList.size() ? this.roomInfoList.size() : this.maxCount;
    }

    @Override
    public Object getItem(int position) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 24) != null) {
            return (Object) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 24).accessFunc(24, new Object[]{new Integer(position)}, this);
        }
        return roomInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 25) != null) {
            return (Long) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 25).accessFunc(25, new Object[]{new Integer(position)}, this);
        }
        // Row IDs come from the base room ID, so rows of the same base room share an ID.
        return roomInfoList.get(position).getBaseRoomId();
    }

    @Override
    public int getItemViewType(int position) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 26) != null) {
            return (Integer) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 26).accessFunc(26, new Object[]{new Integer(position)}, this);
        }
        // Every position returns the same value, derived from the class's hash code, so all rows
        // are treated as one view type.
        return Math.abs(HotelRoomDataInfo.class.hashCode());
    }

    /**
     * Type string reported to actionListener. Which subclass maps to "tile_room" or
     * "group_sub_room" depends on whether the hotel is a flagship store; any other adapter gets an
     * empty string. detailWrapper must be set.
     */
    protected String getRoomType() {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 27) != null) {
            return (String) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 27).accessFunc(27, new Object[0], this);
        }
        if (!detailWrapper.isFlagShipStoreHotel()) {
            if (this instanceof CommonRoomAdapter) {
                return "tile_room";
            } else if (this instanceof RoomGroupStyleV2Adapter) {
                return "group_sub_room";
            }
        } else {
            if (this instanceof HotelRoomItemAdapter) {
                return "tile_room";
            } else if (this instanceof RoomItemAdapter) {
                return "group_sub_room";
            }
        }
        return "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 28) != null) {
            return (View) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 28).accessFunc(28, new Object[]{new Integer(position), convertView, container}, this);
        }
        // The tax switch is turned off while a row is bound in cart mode and restored afterwards.
        final boolean tempTax = enableTaxSwitch;
        // Cart-mode rows bind with the static tax switch off. The saved value is put back after
        // binding, so other rows and adapters keep the caller's setting.
        if (isCartEnabled()) {
            enableTaxSwitch = false;
        }
        // The subclass creates or reuses the row view; getItem throws for a position outside
        // roomInfoList.
        final View view = createItemView(position, convertView, container);
        final HotelRoomInfoWrapper info = (HotelRoomInfoWrapper) getItem(position);
        // The cancel-policy log text is emptied before binding, so the tag binders append only
        // this bind's text and logCancelPolicy reports it afterwards.
        info.cancelPolicyLogString.setLength(0);
        bindRoomView(position, info, view, container);

        // Runs after binding, because the tag binders called during binding are what fill
        // cancelPolicyLogString.
        logCancelPolicy(info);

        enableTaxSwitch = tempTax;
        // Runs with the tax switch already restored; it only asks the peacock fragment to show its
        // cart guide.
        showCartGuide(info);
        return view;
    }

    protected boolean isViewed(@Nullable HotelRoomInfoWrapper info) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 29) != null) {
            return (Boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 29).accessFunc(29, new Object[]{info}, this);
        }
        // A null room counts as not viewed. Otherwise the encrypted room ID is looked up in shared
        // preferences.
        if (info == null) {
            return false;
        }
        return HotelSharedPreferenceUtils.getInstance().isViewedRoom(info.getEncryptedRoomId());
    }


    private void logCancelPolicy(HotelRoomInfoWrapper info) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 30) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 30).accessFunc(30, new Object[]{info}, this);
            return;
        }
        //代码埋点
        if (info != null && !info.isCancelPolicyLoged) {
            Map map = new HashMap<>();
            map.put("cancelText", info.cancelPolicyLogString.toString());
            map.put("encryptedRoomId", info.getEncryptedRoomId());
            HotelActionLogUtil.logDevTrace("htl_c_detailPage_cancelPolicy_show", map);
            info.isCancelPolicyLoged = true;
        }

    }

    /**
     * Base row binding: the divider, then a whole-row tap that reports the room to actionListener
     * with the current room type. It does not book; booking goes through defaultClickListener.
     */
    protected void bindRoomView(int position, final HotelRoomInfoWrapper info, View view, ViewGroup container) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 31) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 31).accessFunc(31, new Object[]{new Integer(position), info, view, container}, this);
            return;
        }
        applyItemStyle(position, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("671daf36057b74b57253800751d940a3", 1) != null) {
                    ASMUtils.getInterface("671daf36057b74b57253800751d940a3", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                if (actionListener != null) {
                    actionListener.onRoomTagClick(info,
                            useExtraRoomInfo ? "special_room" : getRoomType());
                }
            }
        });
    }

    private void applyDivider(int position, View view) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 32) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 32).accessFunc(32, new Object[]{new Integer(position), view}, this);
            return;
        }
        // Rows without this divider view are left unchanged.
        View divider = view.findViewById(906559784);
        if (divider == null) return;
        // The first row hides its divider with INVISIBLE, which keeps its space, so the first row
        // is laid out like the others.
        divider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // In collapsedFlag mode the divider spans the full width. The cast assumes the divider
        // sits in a RelativeLayout.
        if (collapsedFlag) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) divider.getLayoutParams();
            if (params != null) {
                params.leftMargin = 0;
            }
            divider.setLayoutParams(params);
        }
        divider.setBackgroundColor(view.getContext().getResources().getColor(906428486));
    }

    protected void applyItemStyle(int position, View view) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 33) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 33).accessFunc(33, new Object[]{new Integer(position), view}, this);
            return;
        }
        applyDivider(position, view);

    }

    protected void appendBreakfast(SpannableStringBuilder sb, HotelRoomInfoWrapper info, Context ctx) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 34) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 34).accessFunc(34, new Object[]{sb, info, ctx}, this);
            return;
        }
        CharSequence breakfast = info.getBreakfastInfo();
        CharSequence addBreakfast = info.getAddBreakfast();
        // Child-scenery pages join breakfast and added breakfast as "breakfast-addBreakfast"
        // followed by a newline, but only when both are present.
        if (this.detailWrapper.isRoomInfoDisplayAsChildScenery() && !TextUtils.isEmpty(breakfast) && !TextUtils.isEmpty(addBreakfast)) {
            breakfast = breakfast + "-" + addBreakfast + "\n";
        }
        // Nothing is appended for a null or empty breakfast text.
        if (breakfast != null && !StringUtil.emptyOrNull(breakfast.toString())) {
            appendSpan(sb, breakfast, ctx, info);
        }
    }

    protected void appendSpan(SpannableStringBuilder sb, CharSequence source,
                              Context ctx, HotelRoomInfoWrapper info) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 35) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 35).accessFunc(35, new Object[]{sb, source, ctx, info}, this);
            return;
        }
        appendStyledText(sb, source, ctx, info);
    }

    protected void appendStyledText(SpannableStringBuilder sb, CharSequence source,
                                    Context ctx, HotelRoomInfoWrapper info) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 36) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 36).accessFunc(36, new Object[]{sb, source, ctx, info}, this);
            return;
        }
        // The span is set from index 0 to the end, so any text already in the builder also takes
        // this style, not just the appended source.
        sb.append(source);
        int styleId;
        // Disabled rooms, unless special, get one style. Otherwise a source the wrapper marks as
        // "no breakfast" gets its own style and all other text a third.
        if (isRoomDisabled(info)) {
            styleId = 906690966;
        } else if (info.isBreakfastNoneString(source)) {
            styleId = 906690778;
        } else {
            styleId = 906690913;
        }
        sb.setSpan(new TextAppearanceSpan(ctx, styleId), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    protected boolean endsWithNewline(CharSequence text) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 37) != null) {
            return (Boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 37).accessFunc(37, new Object[]{text}, this);
        }
        return !TextUtils.isEmpty(text) && text.toString().endsWith("\n");
    }

    protected void appendBedInfo(SpannableStringBuilder sb, HotelRoomInfoWrapper info, Context ctx) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 39) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 39).accessFunc(39, new Object[]{sb, info, ctx}, this);
            return;
        }
        // Bed info is added only when present, separated by a space unless the builder already
        // ends with a newline.
        CharSequence bedInfo = info.getBedInfo();
        boolean needTag = !info.isGeneralBookable();
        if (!TextUtils.isEmpty(bedInfo)) {
            if (!endsWithNewline(sb)) {
                sb.append(' ');
            }
            final int start = sb.length();
            sb.append(bedInfo);
            // The style depends only on whether the room is disabled; both forceShowDiscount
            // branches apply the same style.
            if (isRoomDisabled(info)) {
                if (forceShowDiscount) {
                    sb.setSpan(new TextAppearanceSpan(ctx, 906690966), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    sb.setSpan(new TextAppearanceSpan(ctx, 906690966), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                if (forceShowDiscount) {
                    sb.setSpan(new TextAppearanceSpan(ctx, 906690778), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    sb.setSpan(new TextAppearanceSpan(ctx, 906690778), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    protected boolean isHighlighted() {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 40) != null) {
            return (Boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 40).accessFunc(40, new Object[0], this);
        }
        return forceShowDiscount;
    }

    protected void appendLiveInfo(SpannableStringBuilder sb, HotelRoomInfoWrapper info, Context ctx) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 41) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 41).accessFunc(41, new Object[]{sb, info, ctx}, this);
            return;
        }
        // Guest count shows when the highlight flag is on. Otherwise, since && binds before ||, it
        // shows for a domestic hotel with the guest-count switch on, or for an inn source with a
        // positive max guest count. Example: emptyText "SOURCE_FROM_INN_HOTEL" and a max of 2
        // guests shows it even for an oversea hotel.
        boolean canDisplay = isHighlighted();
        if (!canDisplay) {
            canDisplay = detailWrapper != null && !detailWrapper.isOverseaHotel() &&
                    HotelUtils.isShowGuestCountOnInlandRoomItem() ||
                    (emptyText.toLowerCase().equals("source_from_inn_hotel") &&
                            info.getMaxGuestCount() > 0);
        }
        if (!canDisplay) return;
        CharSequence liveInfo = info.getLiveInfo();
        if (TextUtils.isEmpty(liveInfo)) return;
        boolean needTag = !info.isGeneralBookable();
        // Live info is always preceded by a space, even at the start of an empty builder.
        sb.append(' ');
        final int start = sb.length();
        sb.append(liveInfo);
        if (isRoomDisabled(info)) {
            if (forceShowDiscount) {
                sb.setSpan(new TextAppearanceSpan(ctx, 906690966), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb.setSpan(new TextAppearanceSpan(ctx, 906690966), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            if (forceShowDiscount) {
                sb.setSpan(new TextAppearanceSpan(ctx, 906690778), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb.setSpan(new TextAppearanceSpan(ctx, 906690778), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    protected void appendNoSmokeInfo(SpannableStringBuilder sb, HotelRoomInfoWrapper info, Context ctx) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 42) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 42).accessFunc(42, new Object[]{sb, info, ctx}, this);
            return;
        }
        // No-smoking info is appended with a leading space and styled by disabled state, with the
        // same style on both forceShowDiscount branches.
        CharSequence noSmokeInfo = info.getNoSmokeExInfo();
        if (TextUtils.isEmpty(noSmokeInfo)) return;
        sb.append(' ');
        final int start = sb.length();
        sb.append(noSmokeInfo);
        if (isRoomDisabled(info)) {
            if (forceShowDiscount) {
                sb.setSpan(new TextAppearanceSpan(ctx, 906690966), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb.setSpan(new TextAppearanceSpan(ctx, 906690966), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            if (forceShowDiscount) {
                sb.setSpan(new TextAppearanceSpan(ctx, 906690778), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                sb.setSpan(new TextAppearanceSpan(ctx, 906690778), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Shows a sell point or a sold-out notice in the shared description TextView. It returns false
     * on every path, so bindPriceDescription always goes on and may overwrite this text.
     */
    private boolean bindSellPointView(View view, HotelRoomInfoWrapper info) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 43) != null) {
            return (Boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 43).accessFunc(43, new Object[]{view, info}, this);
        }
        // The view is reset first: sell-point appearance and hidden. Rows whose layout lacks this
        // view would fail on the next line.
        TextView sellPointV = (TextView) view.findViewById(1007026523);
        sellPointV.setTextAppearance(sellPointV.getContext(), 906690734);
        sellPointV.setVisibility(View.GONE);

        // Coupon-only hotels and live-calendar rooms keep the view hidden.
        if (detailWrapper.isUniversalCouponHotel()) {
            return false;
        }

        if (detailWrapper.isLiveCalendarRoom()) {
            return false;
        }

        CharSequence spuSellPoint = buildSellPoint(info);

        // Sell points show only when hasPendingSelection is set. In extra-room mode the config's
        // "special" flag must also be true; in normal mode any non-empty sell point shows.
        if (hasPendingSelection) {
            if (useExtraRoomInfo) {
                if (spuSellPoint != null && spuSellPoint.length() > 0) {

                    if (isSellPointVisible()) {
                        hiddenFlag = true;
                    }
                    sellPointV.setVisibility(isSellPointVisible() ? View.VISIBLE : View.GONE);
                    sellPointV.setText(spuSellPoint);
                }
            } else {
                if (spuSellPoint != null && spuSellPoint.length() > 0) {
                    hiddenFlag = true;
                    sellPointV.setVisibility(View.VISIBLE);
                    sellPointV.setText(spuSellPoint);
                }
            }
        }

        // While the room manager is fetching this room and it has become full or unbookable, the
        // view shows "该房型刚刚订完了" (just sold out) in place of any sell point.
        if (HotelRoomInfoManager.getInstance().containsRoomInfo(info) && HotelRoomInfoManager.getInstance().isFetching()
                && (!info.isBookable() || info.isFull())) {
            sellPointV.setVisibility(View.VISIBLE);
            sellPointV.setText("该房型刚刚订完了");
        } else {
            // The view is hidden again only when it still shows the sold-out text, so a sell point
            // set above is left visible.
            if ("该房型刚刚订完了".equals(sellPointV.getText())) {
                sellPointV.setVisibility(View.GONE);
            }
        }

        return false;
    }

    @NonNull
    private CharSequence buildSellPoint(HotelRoomInfoWrapper info) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 44) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 44).accessFunc(44, new Object[]{info}, this);
        }
        // Builds "title + sell point", with each part colored from the config entry. A null sell
        // point gives "" and an empty one an empty builder. Any failure, such as malformed config
        // JSON, also gives an empty builder.
        try {
            final String sellPoint = info.getSellPoint();
            if (sellPoint == null) {
                return "";
            }
            if (StringUtil.emptyOrNull(sellPoint)) {
                return new SpannableStringBuilder();
            }
            String ruleValue0 = HotelDBUtils.getCompatRemarkSpecialOfferByID(String.valueOf(151590));
            JSONObject data = new JSONObject(ruleValue0);

            String title = data.optString("title");
            String titleColor = data.optString("titleColor");
            String valueColor = data.optString("valueColor");

            final SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(title);
            sb.append(sellPoint);

            // Example: a 3-character title and a 4-character sell point give a title color span
            // over [0,3) and a value color span over [3,7). With an empty title, len stays 0 and
            // the whole text takes the value color.
            int len = 0;
            if (!StringUtil.emptyOrNull(title)) {
                len = title.length();
            }
            sb.setSpan(new ForegroundColorSpan(HotelColorCompat.INSTANCE.parseColor(titleColor)),
                    0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            sb.setSpan(new ForegroundColorSpan(HotelColorCompat.INSTANCE.parseColor(valueColor)),
                    len, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        } catch (Exception ignore) {
            return new SpannableStringBuilder();
        }
    }

    public boolean isRoomSelected(HotelRoomInfoWrapper roomInfoWrapper) {
        // Compares room ID, inner room type, shadow ID and the page request's rate plan, and
        // writes the result onto the wrapper. With no selected room or a null wrapper it returns
        // false and leaves the wrapper as it was.
        boolean selected = false;
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 45) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 45).accessFunc(45, new Object[]{roomInfoWrapper}, this);
        }
        HotelRoomInfoWrapper selectedRoom = detailWrapper.getSelectedRoom();

        if (selectedRoom != null && roomInfoWrapper != null) {
            // The room must have its inner room info here, and so must the selected room.
            if (roomInfoWrapper.getRoomId() == selectedRoom.getRoomId()
                    && roomInfoWrapper.getRoomInfo().roomType == selectedRoom.getRoomInfo().roomType
                    && roomInfoWrapper.getShadowId() == selectedRoom.getShadowId()
                    && detailWrapper.isEqualInRatePlanId(roomInfoWrapper, (detailWrapper.getPageRequest()).ratePlanID)) {
                selected = true;
            }

            roomInfoWrapper.setSelected(selected);
        }
        return selected;
    }

    /**
     * 获取选择按钮文字
     */
    public CharSequence getSelectButtonText(HotelRoomInfoWrapper item) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 46) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 46).accessFunc(46, new Object[]{item}, this);
        }
        // Checks run in priority order and the first match wins: send card, already selected,
        // coupon hotel, multi-night change, low-price or live calendar, full-room apply or
        // long-rent apply, sold out, cart feature, order modification, then "订". Example: a
        // sold-out room on a page with the cart feature shows "订完", because the sold-out check
        // comes first.
        String selStr = "申请";
        if (detailWrapper.isSendRoomCardType()) {
            selStr = "发送";
        } else if (isRoomSelected(item)) {
            selStr = "已选";
        } else if (detailWrapper.isUniversalCouponHotel()) {
            selStr = "预约";
        } else if (detailWrapper.isChangeMultiNightRoom()) {
            selStr = "选择";
        } else if (item.isSuperValueLowPriceRoom() || detailWrapper.isLiveCalendarRoom()) {
            selStr = "抢";
        } else if (item.isFullRoomApply() || (detailWrapper.isLongRent() && item.isLongRentAutoCoveredRoomApply())) {
            selStr = "申请";
        } else if (item.isDisabled()) {
            selStr = "订完";
        } else if (isCartFeatureEnabled) {
            selStr = "选择";
        } else {
            // The null check on detailWrapper here comes after earlier branches have already
            // called it.
            if (detailWrapper != null && detailWrapper.isNewOrderModificationMode()) {
                selStr = "选择";
            } else {
                selStr = "订";
            }
        }

        // The force-login B variant replaces whatever was chosen with "解锁" (unlock).
        return HotelUtils.isForceLoginVersionB() ? "解锁" : selStr;
    }

    public CharSequence buildSelectLabel(HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 47) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 47).accessFunc(47, new Object[]{roomInfo}, this);
        }
        // Unlike getSelectButtonText, this puts the cart count first, offers the coupon booking
        // label, checks live calendar before the low-price room, and applies no force-login
        // override. A null room gives an empty label.
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        if (roomInfo == null) {
            return sb;
        }

        // A cart room shows its cart text ("选择" or "N间" with an arrow) in place of every other
        // label.
        CharSequence count = getCartCountText(roomInfo);
        if (!TextUtils.isEmpty(count)) {
            sb.append(count);
        } else if (detailWrapper.isSendRoomCardType()) {
            sb.append("发送");
        } else {
            if (isRoomSelected(roomInfo)) {
                sb.append("已选");
            } else if (detailWrapper.isUniversalCouponHotel()) {
                sb.append("预约");
            } else if (detailWrapper.isChangeMultiNightRoom()) {
                sb.append("选择");
            } else if (detailWrapper.isLiveCalendarRoom()) {
                sb.append("抢");
            } else if (detailWrapper.isLongRent() && roomInfo.isLongRentAutoCoveredRoomApply()) {
                sb.append("申请");
            } else if (roomInfo.isCouponReceiveAndBook()) {
                sb.append("领券订");
            } else if (roomInfo.isSuperValueLowPriceRoom()) {
                sb.append("抢");
            } else if (roomInfo.isFullRoomApply()) {
                sb.append("申请");
            } else if (roomInfo.isDisabled()) {
                sb.append("订完");
            } else {
                sb.append("订");
            }
        }
        // Span choice: a cart room not in the cart gets noticeSpan and one in the cart baseSpan.
        // Otherwise a coupon hotel gets noticeSpan, a coupon-receive room baseSpan, a sold-out
        // room strikeSpan, and the rest priceSpan. isInCart and isNotInCart are both false for
        // rooms outside the cart.
        CharacterStyle span = null;
        if (isNotInCart(roomInfo)) {
            span = noticeSpan;
        } else if (isInCart(roomInfo)) {
            span = baseSpan;
        } else {
            if (detailWrapper.isUniversalCouponHotel()) {
                span = noticeSpan;
            } else if (roomInfo.isCouponReceiveAndBook()) {
                span = baseSpan;
            } else {
                span = roomInfo.isDisabled() ? strikeSpan : priceSpan;
            }
        }
        // The inclusive start lets text inserted at index 0 take the span; text appended at the
        // end does not.
        sb.setSpan(span, 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return sb;
    }

    private boolean isSellPointVisible() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 48) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 48).accessFunc(48, new Object[0], this);
        }
        // Reads the boolean "special" from the same config entry as buildSellPoint. A missing flag
        // or unparsable JSON gives false.
        try {
            String compatRemarkSpecialOfferByID = HotelDBUtils.getCompatRemarkSpecialOfferByID(String.valueOf(151590));
            JSONObject jSONObject = new JSONObject(compatRemarkSpecialOfferByID);
            return jSONObject.optBoolean("special");
        } catch (Exception e) {
            //ignore
        }
        return false;
    }

    protected void bindPriceInfo(View rootView, final HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 49) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 49).accessFunc(49, new Object[]{rootView, roomInfoWrapper}, this);
            return;
        }
        // The sell point is bound first. Its result, always false, lets the price description
        // always run, and since both use one TextView a non-empty description replaces the sell
        // point.
        boolean sellPointVisible = bindSellPointView(rootView, roomInfoWrapper);
        bindPriceDescription(rootView, roomInfoWrapper, sellPointVisible);
        bindEncourageTip(rootView, roomInfoWrapper);
    }

    protected void bindEncourageTip(View rootView, HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 50) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 50).accessFunc(50, new Object[]{rootView, roomInfoWrapper}, this);
            return;
        }
        // The view is looked up twice: once to skip rows without it, then to bind.
        if (rootView.findViewById(1007026527) == null) {
            return;
        }
        TextView tvAdditionalEncourageTip = rootView.findViewById(1007026527);
        if (roomInfoWrapper == null || tvAdditionalEncourageTip == null) {
            HotelUtils.setViewVisiblity(tvAdditionalEncourageTip, false);
            return;
        }
        // Coupon-only hotels and live-calendar rooms never show the encourage tip.
        if (detailWrapper.isUniversalCouponHotel() || detailWrapper.isLiveCalendarRoom()) {
            HotelUtils.setViewVisiblity(tvAdditionalEncourageTip, false);
            return;
        }
        // The tip content comes from the extra wrapper when one is in use, while the refresh check
        // below uses the original wrapper.
        HotelRoomInfoWrapper infoWrapper = ((hasExtraRoomInfo(roomInfoWrapper, useExtraRoomInfo)) ? roomInfoWrapper.getExtraRoomInfoWrapper() : roomInfoWrapper);

        // isPriceRefreshing is true only in extra-room mode while a refresh is pending for a room
        // without extra price info; the tip stays hidden in that state.
        final TextView textView = tvAdditionalEncourageTip;

        //刷价的时候不显示这个tip
        if (isPriceRefreshing(roomInfoWrapper)) {
            HotelUtils.setViewVisiblity(tvAdditionalEncourageTip, false);
            return;
        }
        //满房申请样式/文案
        CharSequence askFullRoomInfoValue = infoWrapper.getAskFullRoomInfoValue();
        // Only HotelRoomItemAdapter rows replace the tip with the full-room application text, in
        // its own appearance, and then stop.
        if (infoWrapper.isFullRoomApply() && this instanceof HotelRoomItemAdapter && !TextUtils.isEmpty(askFullRoomInfoValue)) {
            hiddenFlag = true;
            textView.setTextAppearance(textView.getContext(), 906690949);
            textView.setText(askFullRoomInfoValue);
            clearBackground(textView);
            textView.setVisibility(View.VISIBLE);
            return;
        }
        // Recycled views are reset before binding: default appearance, no icon, no icon tag,
        // hidden. Without this, an icon or text from another room could linger.
        textView.setTextAppearance(textView.getContext(), 906690698);
        textView.setCompoundDrawables(null, null, null, null);
        textView.setTag(null);
        textView.setVisibility(View.GONE);
        {
            // Only HotelRoomItemAdapter rows pass the wrapper's hide-tip flag; other adapters
            // always pass false.
            boolean shouldHideTipWhenAskFull = (this instanceof HotelRoomItemAdapter) && infoWrapper.isHideRoomTip();
            String roomPriceEncourageTipStatus;
            // The tip is first looked up under a price status chosen by the tax switch: total
            // price when it is on, average price without tax when it is off.
            if (enableTaxSwitch) {
                roomPriceEncourageTipStatus = "totalPrice";
            } else {
                roomPriceEncourageTipStatus = "avgPriceWithoutTax";
            }
            CharSequence tmpTxt = infoWrapper.getRoomPriceEncourageTip(shouldHideTipWhenAskFull, roomPriceEncourageTipStatus);
            String encourageIconURL = infoWrapper.getRoomPriceEncourageTipIcon(shouldHideTipWhenAskFull, roomPriceEncourageTipStatus);
            // When nothing exists for that status, the lookup falls back to the tip and icon that
            // take no status.
            if (TextUtils.isEmpty(tmpTxt)) {
                tmpTxt = infoWrapper.getRoomPriceEncourageTip(shouldHideTipWhenAskFull);
                encourageIconURL = infoWrapper.getRoomPriceEncourageTipIcon(shouldHideTipWhenAskFull);
            }
            if (!TextUtils.isEmpty(tmpTxt)) {
                hiddenFlag = true;
                //后台控制文案颜色
                String additionalTipColor = infoWrapper.getRoomAdditionalTipColor();
                // A before-dawn tip always uses the red default color and never an icon, whatever
                // the backend sent.
                if (infoWrapper.hasTodayBeforeDawnEncourageTip()) {
                    additionalTipColor = "#f5190a";
                    encourageIconURL = "";
                }
                //取不到的就取默认色
                if (StringUtil.isEmpty(additionalTipColor)) {
                    additionalTipColor = "#f5190a";
                }
                int colorInt = HotelColorCompat.INSTANCE.parseColor(additionalTipColor);
                // A parsed value of 0 leaves the view's current color in place.
                if(colorInt != 0){
                    textView.setTextColor(colorInt);
                }

                if (!StringUtil.emptyOrNull(encourageIconURL)) {
                    final String iconUrl = encourageIconURL;
                    // The URL goes on the view's tag so the load callback can check that the view
                    // still shows this room. A recycled view bound to another room after the load
                    // started has a different tag and keeps its own icon.
                    textView.setTag(iconUrl);
                    CtripImageLoader.getInstance().loadBitmap(encourageIconURL, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, ImageView view) {
                            if (ASMUtils.getInterface("8cd3b743547dd21fe1234079fcd9a7d8", 1) != null) {
                                ASMUtils.getInterface("8cd3b743547dd21fe1234079fcd9a7d8", 1).accessFunc(1, new Object[]{imageUri, view}, this);
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
                            if (ASMUtils.getInterface("8cd3b743547dd21fe1234079fcd9a7d8", 2) != null) {
                                ASMUtils.getInterface("8cd3b743547dd21fe1234079fcd9a7d8", 2).accessFunc(2, new Object[]{imageUri, view, failReason}, this);
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, ImageView view, Bitmap bitmap) {
                            if (ASMUtils.getInterface("8cd3b743547dd21fe1234079fcd9a7d8", 3) != null) {
                                ASMUtils.getInterface("8cd3b743547dd21fe1234079fcd9a7d8", 3).accessFunc(3, new Object[]{imageUri, view, bitmap}, this);
                                return;
                            }
                            // The icon is drawn 12dp square at the text's left, 2dp from the text,
                            // only when the bitmap loaded and the tag still matches.
                            if (bitmap != null && iconUrl.equals(textView.getTag())) {
                                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                                drawable.setBounds(0, 0, DeviceUtil.getPixelFromDip(12.0f), DeviceUtil.getPixelFromDip(12.0f));
                                textView.setCompoundDrawablePadding(DeviceUtil.getPixelFromDip(2.0f));
                                textView.setCompoundDrawables(drawable, null, null, null);
                            }
                        }
                    });
                }

                textView.setVisibility(View.VISIBLE);
                textView.setText(tmpTxt);
                clearBackground(textView);
                // Unbookable rooms are grayed last, overriding any backend color.
                if (!infoWrapper.isGeneralBookable()) {
                    textView.setTextColor(Color.parseColor("#999999"));
                }
            }
        }
    }

    /**
     * 绑定加密的房间ID
     */
    protected void bindEncryptedRoomId(View rootView, HotelRoomInfoWrapper item) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 51) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 51).accessFunc(51, new Object[]{rootView, item}, this);
            return;
        }
        // Nothing happens for a null room or root, or for rows whose layout lacks the ID view.
        if(item == null || rootView == null){
            return;
        }
        if(rootView.findViewById(1007026547) == null){
            return;
        }
        TextView textView = rootView.findViewById(1007026547);
        // An empty ID hides the view, but formatRoomId still runs and sets its text.
        textView.setVisibility(StringUtils.isEmpty(item.getEncryptedRoomId()) ? View.GONE: View.VISIBLE);
        textView.setText(formatRoomId(item.getEncryptedRoomId()));
    }

    /**
     * 格式化房间Id，在第一个字符后、冒号前后插入零宽连接符
     */
    private String formatRoomId(String roomId) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 52) != null) {
            return (String) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 52).accessFunc(52, new Object[]{roomId}, this);
        }
        // Example: "ab12:xyz" becomes "a" U+2060 "b12" U+2060 ":" U+2060 "xyz"; U+2060, the word
        // joiner, keeps the text from breaking at those points. Text without a colon is returned
        // unchanged. A leading colon, as in ":xyz", leaves the first part empty and returns "xyz".
        // Only the first two parts are kept when the ID has more than one colon.
        String[] array = roomId.split(":");
        String text = "";
        if (array != null && array.length > 1) {

            String firstPart = "";

            if (array[0].length() > 0) {
                firstPart = new StringBuilder(array[0].substring(0, 1))
                        .append("\u2060")
                        .append(array[0].substring(1))
                        .append("\u2060")
                        .append(":")
                        .append("\u2060")
                        .toString();
            }
            text = firstPart + array[1];
        }
        if (!StringUtil.emptyOrNull(text)) {
            return text;
        } else {
            return roomId;
        }
    }

    private void bindPriceDescription(View contentView, final HotelRoomInfoWrapper roomInfoWrapper, boolean hiddenForPriceTypeSpecial) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 53) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 53).accessFunc(53, new Object[]{contentView, roomInfoWrapper, new Byte(hiddenForPriceTypeSpecial ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (roomInfoWrapper == null) {
            return;
        }
        // The flag comes from bindSellPointView, which returns false on every path, so this return
        // is never taken there.
        if (hiddenForPriceTypeSpecial) {
            return;
        }
        // Uses the same TextView as the sell point, so a non-empty description overwrites whatever
        // bindSellPointView put there.
        View priceDesView = contentView.findViewById(1007026523);
        if (priceDesView instanceof TextView == false) {
            return;
        }
        TextView textView = (TextView) priceDesView;
        CharSequence priceDescription = roomInfoWrapper.getPriceDescription();

        // With no description, the view is left exactly as bindSellPointView left it.
        if (TextUtils.isEmpty(priceDescription)) {
            return;
        }

        hiddenFlag = true;

        textView.setVisibility(View.VISIBLE);
        // Bookable rooms show the description in orange, unbookable ones in gray.
        if (!roomInfoWrapper.isGeneralBookable()) {
            textView.setTextColor(Color.parseColor("#999999"));
        } else {
            textView.setTextColor(Color.parseColor("#FF7700"));
        }
        textView.setText(priceDescription);
    }


    public void showSaleTags(ViewGroup gvTagsCotainer, HotelRoomInfoWrapper infoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 55) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 55).accessFunc(55, new Object[]{gvTagsCotainer, infoWrapper}, this);
            return;
        }
        if (gvTagsCotainer == null || infoWrapper == null) {
            return;
        }
        // The container starts hidden, and it stays hidden for coupon-only and send-room-card
        // pages, which return before any tags are built.
        HotelUtils.setViewVisiblity(gvTagsCotainer, false);
        if (detailWrapper.isUniversalCouponHotel()) {
            return;
        }
        if (detailWrapper.isSendRoomCardType()) {
            return;
        }

        gvTagsCotainer.removeAllViews();
        HotelRoomInfoWrapper displayInfo = infoWrapper;
        // The extra wrapper supplies the tags only in extra-room mode and only when the
        // replace-tags switch is on; otherwise the row's own wrapper does.
        if (hasExtraRoomInfo(infoWrapper, useExtraRoomInfo) && HotelUtils.isReplaceTags()) {
            displayInfo = infoWrapper.getExtraRoomInfoWrapper();
        }

        // The tags are built from the chosen wrapper with the pending-selection and tax flags,
        // drawn on a transparent background and grayed when the room is unbookable.
        HotelDetailRoomTagUtil.showRoomTags(gvTagsCotainer,
                HotelDetailRoomTagUtil.buildSaleTags(displayInfo, hasPendingSelection, enableTaxSwitch),
                HotelColorCompat.INSTANCE.parseColor("#00000000"), !displayInfo.isGeneralBookable());
    }

    protected void bindAgentName(View view, HotelRoomInfoWrapper item) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 56) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 56).accessFunc(56, new Object[]{view, item}, this);
            return;
        }
        if (view == null || item == null || item.getRoomInfo() == null || item.getRoomInfo().shadow == null) {
            return;
        }
        TextView tvAgentName = view.findViewById(1007026532);
        if(tvAgentName == null){
            return;
        }
        // The provider line shows only for rooms that use the new room name and have an agent
        // name. Its text is set even when hidden.
        int visibility = (!item.getRoomInfo().isNewRoomName
                || StringUtil.isEmpty(item.getRoomInfo().shadow.agentName)) ? View.GONE : View.VISIBLE;
        tvAgentName.setVisibility(visibility);
        tvAgentName.setText("由" + item.getRoomInfo().shadow.agentName + "提供");
        int color = 906690802;
        // Sold-out rooms use the muted text appearance.
        if (item.isDisabled()) {
            color = 906690961;
        }
        tvAgentName.setTextAppearance(tvAgentName.getContext(), color);
    }
    /**
     * 绑定营销（花）Icon
     */
    protected void bindMarketIcon(View view, HotelRoomInfoWrapper item) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 57) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 57).accessFunc(57, new Object[]{view, item}, this);
            return;
        }
        // The icon starts hidden and only becomes visible once a valid bitmap finishes loading, so
        // rows without a position-104 tag, or whose load fails, never show it. Only the first such
        // tag is used.
        final ImageView marketIcon = view.findViewById(1007026524);
        if(marketIcon == null){
            return;
        }
        marketIcon.setVisibility(View.GONE);

        if (detailWrapper.isUniversalCouponHotel()) {
            return;
        }
        List<HotelTagViewModel> marketTags = item.getMarketTagsByPosition(104);
        boolean needToShow = marketTags != null && !marketTags.isEmpty();

        if (needToShow) {
            HotelTagViewModel iconTag = marketTags.get(0);
            CtripImageLoader.getInstance().loadBitmap(iconTag.imageHuaIcon, new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, ImageView view) {
                    if (ASMUtils.getInterface("ada297293f1c0f82794b4df7c545b165", 1) != null) {
                        ASMUtils.getInterface("ada297293f1c0f82794b4df7c545b165", 1).accessFunc(1, new Object[]{imageUri, view}, this);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
                    if (ASMUtils.getInterface("ada297293f1c0f82794b4df7c545b165", 2) != null) {
                        ASMUtils.getInterface("ada297293f1c0f82794b4df7c545b165", 2).accessFunc(2, new Object[]{imageUri, view, failReason}, this);
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, ImageView view, Bitmap loadedImage) {
                    if (ASMUtils.getInterface("ada297293f1c0f82794b4df7c545b165", 3) != null) {
                        ASMUtils.getInterface("ada297293f1c0f82794b4df7c545b165", 3).accessFunc(3, new Object[]{imageUri, view, loadedImage}, this);
                        return;
                    }
                    if(loadedImage != null && !loadedImage.isRecycled() && marketIcon != null && loadedImage.getHeight() > 0 && loadedImage.getWidth() > 0){
                        marketIcon.setImageBitmap(loadedImage);
                        marketIcon.setVisibility(View.VISIBLE);
                        // Example: at density 3 the height is 36 px. A 90 x 30 bitmap has ratio 3,
                        // so the width becomes 108 px.
                        int h = DeviceUtil.getPixelFromDip(12);
                        ViewGroup.LayoutParams lp = marketIcon.getLayoutParams();
                        if(lp != null){
                            lp.height = h;
                            // keep the icon's aspect ratio at the fixed height
                            lp.width = (int) (lp.height * ((float) loadedImage.getWidth() / loadedImage.getHeight()));
                        }
                    }
                }
            });
        }
    }

    protected void bindSaleLabels(View view, HotelRoomInfoWrapper data) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 58) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 58).accessFunc(58, new Object[]{view, data}, this);
            return;
        }

        // Rows without a HotelLabelView here are skipped; coupon-only and live-calendar pages hide
        // it.
        View labelViewCandidate = view.findViewById(1007026525);
        if (!(labelViewCandidate instanceof HotelLabelView)) {
            return;
        }
        if (detailWrapper.isUniversalCouponHotel()) {
            labelViewCandidate.setVisibility(View.GONE);
            return;
        }
        if (detailWrapper.isLiveCalendarRoom()) {
            labelViewCandidate.setVisibility(View.GONE);
            return;
        }
        HotelLabelView labelView = (HotelLabelView) labelViewCandidate;
        // The drawable list is a static list shared through HotelSaleTagHolder. It is cleared
        // before each row so drawables from the previous row are not carried over.
        HotelSaleTagHolder.LABEL_DRAWABLE_LIST.clear();
        List drawables = HotelSaleTagHolder.LABEL_DRAWABLE_LIST;
        List<HotelTagViewModel> saleTags = data.getMarketTagsByPosition(105);
        // With no position-105 tags the method returns after the clear and leaves the label view's
        // visibility as it was.
        if (saleTags == null) {
            return;
        }
        for (HotelTagViewModel tag : saleTags) {
            drawables.add(HotelSaleTagHolder.createLabelDrawable(view, tag));
        }
        // The label view is shown only when there is at least one sale tag.
        labelView.setVisibility(saleTags.size() > 0 ? View.VISIBLE : View.GONE);
        labelView.refreshLeftLabelDrawables(drawables);
    }

    protected void bindRoomTags(View view, HotelRoomInfoWrapper data) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 59) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 59).accessFunc(59, new Object[]{view, data}, this);
            return;
        }

        // Binds the limited-cancel underline text first and the market labels second, and both
        // append to the row's cancel-policy log in that order.
        bindAllTags(view, data);
    }

    private boolean isLimitedCancelTag(HotelTagViewModel tagModel) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 60) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 60).accessFunc(60, new Object[]{tagModel}, this);
        }

        // Matches tag 10580 only when its description is not "限时取消" (limited-time cancel).
        // shouldShowTag accepts tag 10580 only when the description is exactly that, so each such
        // tag goes either to the underline text or to the label row.
        return tagModel != null && tagModel.styleViewModel != null && tagModel.styleViewModel.mainTagViewModel != null
                && tagModel.tagId == 10580 && !"限时取消".equals(tagModel.styleViewModel.tagDescription);
    }

    private void bindUnderlineText(View view, HotelRoomInfoWrapper data) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 62) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 62).accessFunc(62, new Object[]{view, data}, this);
            return;
        }

        if (view == null) {
            return;
        }

        // The view is reset to hidden and not underlined before any early return, so a recycled
        // row does not keep another room's policy text.
        if (view.findViewById(1007026519) instanceof SolidUnderLineTextView) {
            SolidUnderLineTextView textView = view.findViewById(1007026519);
            textView.setIsShowUnderline(false);//默认不显示下划线
            textView.setVisibility(View.GONE);
            if (data == null) {
                return;
            }
            if (data.getTags() == null) {
                return;
            }

            if (detailWrapper.isUniversalCouponHotel()) {
                return;
            }

            CharSequence text = "";
            boolean isShowUnderline = false;
            String tagFontColor = "";
            // Every tag is scanned and the last matching one wins.
            for (HotelTagViewModel tag : data.getTags()) {
                if (tag == null || tag.styleViewModel == null) continue;
                if (isLimitedCancelTag(tag)) {
                    text = tag.styleViewModel.tagDescription;
                    isShowUnderline = tag.isShowUnderline;
                    tagFontColor = tag.styleViewModel.mainTagViewModel != null ? tag.styleViewModel.mainTagViewModel.tagFontColor : "";
                }
            }
            if (TextUtils.isEmpty(text)) {
                return;
            }

            // Config switch: only the value 1 lets the backend's font color apply; missing or
            // other values keep the default style.
            String configValue = HotelDBUtils.getCompatRemarkSpecialOfferByID(String.valueOf(177043));
            int switchOnOff = 0;
            if (!StringUtil.isEmpty(configValue)) {
                switchOnOff = StringUtil.toInt(configValue);
            }
            int defaultTextColor = HotelColorCompat.INSTANCE.parseColor("#00B87A");
            TextAppearanceSpan span = new TextAppearanceSpan(textView.getContext(), 906690639);
            SpannableStringBuilder htmlSpan = new SpannableStringBuilder(text);
            if (data.isGeneralBookable()) {
                // For bookable rooms the default span applies when the tag has no color, when the
                // switch is off, or when the text will be underlined. Otherwise the backend color
                // is used at 12sp. Example: color "#FF0000", switch 1, no underline gives red 12sp
                // text.
                if (StringUtils.isEmpty(tagFontColor) || switchOnOff != 1 || (isDiscountShown && isShowUnderline)) {
                    htmlSpan.setSpan(span, 0, htmlSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    textView.setTextColor(HotelColorCompat.INSTANCE.parseColor(tagFontColor));
                    textView.setTextSize(12);
                }
            } else {
                defaultTextColor = HotelColorCompat.INSTANCE.parseColor("#999999");
                htmlSpan.setSpan(
                        new TextAppearanceSpan(textView.getContext(), 906690637),
                        0, htmlSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textView.setText(htmlSpan);

            // Entries in the log text are separated by single spaces.
            if (data.cancelPolicyLogString.length() > 0) {
                data.cancelPolicyLogString.append(" ");
            }
            data.cancelPolicyLogString.append(text.toString());
            textView.setVisibility(View.VISIBLE);

            // The underline shows only when discounts are shown and the tag asks for it, and it
            // takes the default or gray color.
            textView.setIsShowUnderline(isDiscountShown && isShowUnderline);
            textView.setUnderLineColor(defaultTextColor);
        }
    }

    private void bindParagraphLayout(View convertView) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 63) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 63).accessFunc(63, new Object[]{convertView}, this);
            return;
        }

        if (convertView == null) {
            return;
        }
        // Only a ParagraphLayoutViewGroup is recycled; any other layout is left as it is.
        if (convertView.findViewById(1007026520) instanceof ParagraphLayoutViewGroup) {
            ParagraphLayoutViewGroup layout = convertView.findViewById(1007026520);
            recycleLabelViews(layout);
        }
    }


    private boolean isConfirmNowTag(HotelTagViewModel tagModel) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 64) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 64).accessFunc(64, new Object[]{tagModel}, this);
        }

        // Matches tag 10020 only when its main title is "立即确认" (confirm now).
        return tagModel != null && tagModel.styleViewModel != null && tagModel.styleViewModel.mainTagViewModel != null
                && tagModel.tagId == 10020 && "立即确认".equals(tagModel.styleViewModel.mainTagViewModel.tagTitle);
    }

    protected void bindMarketLabels(View convertView, HotelRoomInfoWrapper data) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 65) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 65).accessFunc(65, new Object[]{convertView, data}, this);
            return;
        }

        if (convertView == null) {
            return;
        }

        // Old labels are recycled before any early return, so a row whose new room has no
        // position-102 tags does not keep the previous room's labels.
        bindParagraphLayout(convertView);
        if (data == null || data.getMarketTagsByPosition(102) == null) {
            return;
        }
        if (detailWrapper.isUniversalCouponHotel()) {
            return;
        }
        List<HotelTagViewModel> payTags = data.getMarketTagsByPosition(102);

        // Tag styles are filtered for the room's bookability before the drawables are built.
        HotelDetailRoomTagUtil.filterTagStyle(!data.isGeneralBookable(), payTags, false);

        // The loop runs over a copy, so the label list returned by the wrapper is not iterated
        // directly while drawables are built.
        List<HotelTagViewModel> tagsCopy = new ArrayList<>();
        tagsCopy.addAll(payTags);
        List<HotelLabelBaseDrawable> labels = new ArrayList<>();
        for (HotelTagViewModel tag : tagsCopy) {
            if (tag == null || !shouldShowTag(tag)) {
                continue;
            }
            HotelLabelBaseDrawable labelDrawable;
            // Tag 10580 titles are appended to the row's cancel-policy log, space-separated.
            if (tag.tagId == 10580 && tag.styleViewModel != null && tag.styleViewModel.mainTagViewModel != null
                    && !StringUtil.emptyOrNull(tag.styleViewModel.mainTagViewModel.tagTitle)) {
                if (data.cancelPolicyLogString.length() > 0) {
                    data.cancelPolicyLogString.append(" ");
                }
                data.cancelPolicyLogString.append(tag.styleViewModel.mainTagViewModel.tagTitle);
            }
            // A non-cancellable tag is drawn as a 12dp icon with empty text; the icon resource
            // depends on bookability.
            if (isNonCancellableTag(tag)) {//不可取消
                //创建渲染icon标签的Model
                HotelIconLabelAndTextDrawable iconAndTextTagDrawable = new HotelIconLabelAndTextDrawable();
                labelDrawable = iconAndTextTagDrawable;
                String text = "";
                int defaultSize = DeviceInfoUtil.getPixelFromDip(12);
                Drawable icon = HotelUtils.getDrawable(data.isGeneralBookable() ? 906101374 : 906101375);
                icon.setBounds(0, 0, defaultSize, defaultSize);
                iconAndTextTagDrawable.refresh(icon, text, defaultSize, defaultSize);
                iconAndTextTagDrawable.setIsShowUnderline(isDiscountShown && tag.isShowUnderline);
                iconAndTextTagDrawable.setLabelModel(tag);

            } else if (isConfirmNowTag(tag)) { // 立即确认
                HotelIconLabelAndTextDrawable iconAndTextTagDrawable = new HotelIconLabelAndTextDrawable();
                labelDrawable = iconAndTextTagDrawable;
                int defaultSize = DeviceInfoUtil.getPixelFromDip(12);
                Drawable icon = HotelUtils.getDrawable(data.isGeneralBookable() ? 906101028 : 906101029);
                icon.setBounds(0, 0, defaultSize, defaultSize);
                iconAndTextTagDrawable.refresh(icon, "", defaultSize, defaultSize);
                iconAndTextTagDrawable.setIsShowUnderline(isDiscountShown && tag.isShowUnderline);
                iconAndTextTagDrawable.setLabelModel(tag);
            } else if (tag.itemStyleID == 20112
                    && tag.styleViewModel != null && tag.styleViewModel.mainTagViewModel != null) {//icon and text展示
                // Style 20112 tags without an icon URL become a plain label. With one, they become
                // an icon-and-text drawable that loads the URL and grays to #BBBBBB when the room
                // is full.
                if (StringUtil.emptyOrNull(tag.styleViewModel.mainTagViewModel.tagIcon)) {
                    labelDrawable = HotelSaleTagHolder.createLabelDrawable(convertView, tag);
                    labelDrawable.setIsShowUnderline(isDiscountShown && tag.isShowUnderline);
                } else {
                    HotelIconLabelAndTextDrawable iconAndTextTagDrawable = new HotelIconLabelAndTextDrawable();
                    labelDrawable = iconAndTextTagDrawable;
                    int defaultSize = DeviceInfoUtil.getPixelFromDip(12);
                    iconAndTextTagDrawable.refresh(null, tag.styleViewModel.mainTagViewModel.tagIcon, defaultSize, defaultSize);
                    iconAndTextTagDrawable.setIsShowUnderline(isDiscountShown && tag.isShowUnderline);
                    iconAndTextTagDrawable.setIsFullRoom(!data.isGeneralBookable(), "#BBBBBB");
                    iconAndTextTagDrawable.setLabelModel(tag);
                }
            } else {
                labelDrawable = HotelSaleTagHolder.createLabelDrawable(convertView, tag);
                labelDrawable.setIsShowUnderline(isDiscountShown && tag.isShowUnderline);
            }
            labels.add(labelDrawable);
        }
        // Labels are added even when the list is empty; addLabelViews recycles the old ones and
        // then returns.
        addLabelViews(convertView, labels);
    }

    private boolean isNonCancellableTag(HotelTagViewModel tagModel) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 66) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 66).accessFunc(66, new Object[]{tagModel}, this);
        }

        return tagModel != null && tagModel.styleViewModel != null && tagModel.styleViewModel.mainTagViewModel != null
                && "不可取消".equals(tagModel.styleViewModel.mainTagViewModel.tagTitle);
    }

    private boolean shouldShowTag(HotelTagViewModel tag) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 67) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 67).accessFunc(67, new Object[]{tag}, this);
        }

        // A tag shows when it sits at position 102 and its ignoreScene bit 2 is clear, or when it
        // is the limited-cancel tag 10580. Example: ignoreScene 3 gives 3 & 2 = 2, so a
        // position-102 tag is hidden; ignoreScene 1 shows it.
        return (tag.tagPosition == 102 && (tag.ignoreScene & 2) != 2) || (tag.tagId == 10580
                && tag.styleViewModel != null && "限时取消".equals(tag.styleViewModel.tagDescription));
    }

    private void bindAllTags(View convertView, HotelRoomInfoWrapper data) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 68) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 68).accessFunc(68, new Object[]{convertView, data}, this);
            return;
        }

        bindUnderlineText(convertView, data);
        bindMarketLabels(convertView, data);
    }

    private void recycleLabelViews(ViewGroup viewGroup) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 69) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 69).accessFunc(69, new Object[]{viewGroup}, this);
            return;
        }

        // The padding view is never recycled. Label children are collected first and removed
        // afterwards, so removal does not shift the indexes during the scan.
        View paddingView = viewGroup.findViewById(1007026521);
        attachedViews.clear();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child != null && child != paddingView && child instanceof HotelLabelView)
                attachedViews.add(child);
        }
        for (View view : attachedViews) {
            viewGroup.removeView(view);
            // Removed views join the pool only while it holds 20 or fewer and they have no parent,
            // so the pool never exceeds 21 views.
            if (leftViews.size() <= 20 && view.getParent() == null) leftViews.add(view);
        }
        attachedViews.clear();
    }

    private HotelLabelView obtainLabelView(Context context) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 70) != null) {
            return (HotelLabelView) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 70).accessFunc(70, new Object[]{context}, this);
        }

        // The first pooled view is reused only if it still has no parent. Otherwise it is dropped
        // and a new view is created, so a view is never added to two parents.
        View cachedView = leftViews.isEmpty() ? null : leftViews.remove(0);
        HotelLabelView labelView;
        if (cachedView instanceof HotelLabelView && cachedView.getParent() == null) {
            labelView = (HotelLabelView) cachedView;
        } else {
            labelView = new HotelLabelView(context);
        }
        labelView.setVisibility(View.VISIBLE);

        return labelView;
    }

    private void addLabelViews(View convertView, List<HotelLabelBaseDrawable> labels) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 71) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 71).accessFunc(71, new Object[]{convertView, labels}, this);
            return;
        }

        if (convertView == null || convertView.getContext() == null) {
            return;
        }
        if (convertView.findViewById(1007026520) instanceof ParagraphLayoutViewGroup) {
            ParagraphLayoutViewGroup layout = convertView.findViewById(1007026520);
            // Recycles again, so labels from an earlier bind of this row are returned to the pool
            // before new ones are placed.
            recycleLabelViews(layout);
            if (labels.isEmpty()) {
                return;
            }
            if (detailWrapper.isUniversalCouponHotel()) {
                return;
            }
            List<HotelLabelBaseDrawable> drawables = new ArrayList<>();
            List<HotelLabelView> labelViews = new ArrayList<>();
            // Each drawable gets its own HotelLabelView with 8dp spacing. The drawables list is
            // reused and cleared around each refresh.
            for (HotelLabelBaseDrawable model : labels) {
                if (model == null) {
                    continue;
                }
                drawables.clear();
                HotelLabelView labelView = obtainLabelView(convertView.getContext());
                drawables.add(model);
                labelView.setLeftMustDiaplayDrawable(null);
                labelView.refreshLeftLabelDrawables(drawables);
                drawables.clear();
                labelView.setHorizontalSpacing(DeviceUtil.getPixelFromDip(8));
                labelViews.add(labelView);
            }
            if (labelViews.isEmpty()) {
                return;
            }
            //倒序添加，因为每次都是在index为0处添加
            for (int i = labelViews.size() - 1; i >= 0; i--) {
                // Example: labels A, B, C are added as C, then B, then A at index 0, which leaves
                // A, B, C ahead of the remaining children such as the padding view.
                layout.addView(labelViews.get(i), 0);
            }
        }
    }

    protected void bindSelfOperatedTag(View view, HotelRoomInfoWrapper data) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 72) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 72).accessFunc(72, new Object[]{view, data}, this);
            return;
        }

        if (!isTagDebugSwitchOn()) {
            return;
        }
        TextView textView = (TextView) view.findViewById(1007026526);
        if (textView == null) {
            return;
        }
        if (detailWrapper.isUniversalCouponHotel()) {
            textView.setVisibility(View.GONE);
            return;
        }
        if (detailWrapper.isLiveCalendarRoom()) {
            textView.setVisibility(View.GONE);
            return;
        }
        // The self-operated mark is computed once per wrapper and cached. When no tag matches,
        // nothing is cached and the scan runs again on each bind.
        CharSequence selfTag = data.getCachedShowCtripSelfTag();
        if (selfTag == null) {
            for (HotelTagViewModel tag : data.getTags()) {
                if (tag.styleViewModel.mainTagViewModel.tagTitle.equals("自营")) {
                    selfTag = "自营";
                    break;
                }
            }
        }
        if (selfTag != null) {
            data.cachedShowCtripSelfTag(selfTag);
        }
        textView.setVisibility(!TextUtils.isEmpty(selfTag) ? View.VISIBLE : View.GONE);
        textView.setText(selfTag);
    }

    // Only enabled in the test environment via a local debug setting
    protected boolean isTagDebugSwitchOn() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 73) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 73).accessFunc(73, new Object[0], this);
        }

        if (Env.isTestEnv() && FoundationContextHolder.getApplication() != null) {
            return HotelSharedPreferenceUtils.getInstance().getBooleanValue("ConfigSetting_HotelTagsSwitchFlag");
        }
        return false;
    }

    public void setDisplayMode(int displayMode, int extra) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 75) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 75).accessFunc(75, new Object[]{displayMode, extra}, this);
            return;
        }

        // defaultDayCount is static, so this changes the night count for every adapter; the second
        // value goes to this adapter's displayCount.
        defaultDayCount = displayMode;
        displayCount = extra;
    }

    public void setTagOffset(int offset) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 76) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 76).accessFunc(76, new Object[]{offset}, this);
            return;
        }

        // A positive value overrides defaultDayCount as the night count in appendNightsTip; zero
        // or less means use the default.
        nightsFilter = offset;
    }

    /**
     * A room of the special-room list: the adapter shows special rooms (useExtraRoomInfo) and the
     * room carries its extra room info.
     */
    protected boolean isSpecialRoom(HotelRoomInfoWrapper roomInfoWrapper) {
        return hasExtraRoomInfo(roomInfoWrapper, useExtraRoomInfo);
    }

    private CharSequence buildTwoPartText(Context context, CharSequence prefix, CharSequence suffix, HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 78) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 78)
                    .accessFunc(78, new Object[]{context, prefix, suffix, roomInfoWrapper}, this);
        }
        // Special rooms are never styled as sold out here, even when full.
        boolean specialRoom = isSpecialRoom(roomInfoWrapper);

        SpannableStringBuilder sb = new SpannableStringBuilder();

        // The isMinLengthText result picks between two otherwise matching styles for the price.
        boolean suffixEmptyOrNull = HotelDetailViewUtils.isMinLengthText(suffix);
            sb.append(prefix).append(suffix);
            // Full or unbookable non-special rooms get the muted currency style, and their price
            // takes the cart style or a muted style.
            if (!specialRoom && (roomInfoWrapper.isFull()||!roomInfoWrapper.isBookable())) {
                sb.setSpan(new TextAppearanceSpan(context, 906690943), 0, prefix.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(suffix)) {
                    if (isCartEnabled()) {
                        sb.setSpan(new TextAppearanceSpan(context, 906691013), prefix.length(), sb.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        sb.setSpan(new TextAppearanceSpan(context, suffixEmptyOrNull ? 906690931 : 906690929), prefix.length(), sb.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            } else {
                int priceStyleResId;
                // Available rooms: the price style depends on clickableFlag and the
                // isMinLengthText result, and the currency style on clickableFlag alone. Cart mode
                // then overrides the price style.
                if (clickableFlag) {
                    priceStyleResId = suffixEmptyOrNull ? 906690941 : 906690935;
                } else {
                    priceStyleResId = suffixEmptyOrNull ? 906690954 : 906690926;
                }
                int subPriceStyleResId = clickableFlag ? 906690934 : 906690933;

                if (isCartEnabled()) {
                    priceStyleResId = 906690976;
                }

                // The currency span always runs over the prefix, while the price span is added
                // only when a price value exists.
                sb.setSpan(new TextAppearanceSpan(context, subPriceStyleResId), 0, prefix.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (!TextUtils.isEmpty(suffix)) {
                    sb.setSpan(new TextAppearanceSpan(context, priceStyleResId), prefix.length(),
                            sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        return sb;
    }

    public void setItemListener(RoomActionListener listener) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 80) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 80).accessFunc(80, new Object[]{listener}, this);
            return;
        }
        actionListener = listener;
    }

    public void setBusinessListener(RoomSelectListener listener) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 81) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 81).accessFunc(81, new Object[]{listener}, this);
            return;
        }
        roomBookListener = listener;
    }

    protected boolean isRoomDisabled(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 79) != null) {
            return (Boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 79)
                    .accessFunc(79, new Object[]{roomInfoWrapper}, this);
        }
        // Special rooms never count as disabled for styling, whatever their own state.
        return !isSpecialRoom(roomInfoWrapper) && roomInfoWrapper.isDisabled();
    }


    protected CharSequence getPayButtonLabel(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 87) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 87)
                    .accessFunc(87, new Object[]{roomInfoWrapper}, this);
        }
        // The brand-upgrade pay-button text is used when the price is shown, meaning not the
        // simple detail style and not clickableFlag; otherwise the clickable-aware text is used.
        return shouldShowPrice() ? roomInfoWrapper.getPayButtonTextAsBrandUpgradeUIStyle() : roomInfoWrapper.getPayButtonText(clickableFlag);
    }

    protected void bindPayButton(TextView payButtonView, HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 88) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 88)
                    .accessFunc(88, new Object[]{payButtonView, roomInfoWrapper}, this);
            return;
        }
        payButtonView.setText(getPayButtonLabel(roomInfoWrapper));
    }

    protected void bindRobRoomTip(View view, HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 89) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 89)
                    .accessFunc(89, new Object[]{view, roomInfoWrapper}, this);
            return;
        }
        if (view == null) {
            return;
        }
        TextView tvRobTip = (TextView)view.findViewById(1007026521);
        if (tvRobTip == null) {
            return;
        }
        // The tip is hidden first and shown only when the room has a success-rate text.
        HotelUtils.setViewVisiblity(tvRobTip, false);
        if (StringUtil.emptyOrNull(roomInfoWrapper.getRobRoomSuccessRateTip())) {
            return;
        }
        tvRobTip.setText(roomInfoWrapper.getRobRoomSuccessRateTip());
        HotelUtils.setViewVisiblity(tvRobTip, true);
    }

    /**
     * 绑定销售计时器的数据和视图
     * 1. 核心功能：为销售计时器容器绑定数据并展示
     * 2. 处理逻辑：
     * - 获取销售计时信息并根据数据控制可见性
     * - 没有结束时间时只展示名称
     * - 更新TextView并设置背景样式
     * - 处理倒计时逻辑并更新显示文本
     * 3. 相关性：通过私有方法updateCountDownText处理倒计时的文本更新
     * 4. 注意事项：样式变化依赖于倒计时的剩余时间
     *
     * @param view            包含销售计时信息的容器视图
     * @param roomInfoWrapper 房间信息包装类，包含销售计时信息
     */
    public void bindSaleTimer(View view, HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 91) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 91)
                    .accessFunc(91, new Object[]{view, roomInfoWrapper}, this);
            return;
        }
        if (view == null) return;
        // 获取销售计时容器视图
        View saleTimerContainer = view.findViewById(1007026533);
        if (saleTimerContainer == null) return;

        // 根据销售计时信息的有无控制其展示状态
        HotelContentDictionaries saleTimerInfo = roomInfoWrapper.getSaleTimerInfo();
        // The container hides when there is no timer info or its name is empty, but binding
        // continues for non-null info, so an empty name still gets text set on the hidden view.
        saleTimerContainer.setVisibility(saleTimerInfo == null || StringUtil.isEmpty(saleTimerInfo.name) ? View.GONE : View.VISIBLE);
        if (saleTimerInfo == null) return;

        // 只支持TextView样式的渲染
        if (saleTimerContainer instanceof TextView) {
            TextView saleTextView = (TextView) saleTimerContainer;

            // 根据TextView的hashCode获取计时器
            CountDownTimer existTimer = countDownTimers.get(saleTextView.hashCode());
            // A timer left running on this view from an earlier bind is cancelled, so only the new
            // room's countdown writes to it.
            if (existTimer != null) {
                existTimer.cancel();
            }

            // 初始化时间
            long startTime = CtripTime.getCurrentCalendar().getTimeInMillis();
            // Without an end time the name alone is shown, with no background change and no timer.
            if (!StringUtil.isEmpty(saleTimerInfo.value)) {
                // 更新渲染样式
                long saleMillis = StringUtil.isEmpty(saleTimerInfo.value)?0L:DateUtil.getCalendarByDateTimeStr(saleTimerInfo.value).getTimeInMillis() - startTime;
                HotelGradientDrawableBuilder builder = new HotelGradientDrawableBuilder();
                builder.buildStrokeColor("#00000000");
                builder.buildCornerRadius(DeviceInfoUtil.getPixelFromDip(1.0f));
                builder.buildStrokeWidth(DeviceInfoUtil.getPixelFromDip(0.0f));
                // The red-to-orange gradient marks a running sale; the gray one is used when no
                // time remains.
                builder.builderColors(new int[]{
                        Color.parseColor(saleMillis > 0 ? "#F5190A" : "#cccccc"),
                        Color.parseColor(saleMillis > 0 ? "#ff8338" : "#cccccc")
                });
                // The background is applied before the branch, so an ended sale also gets the gray
                // background.
                saleTextView.setBackgroundDrawable(builder.build());

                // 根据剩余时间更新文本和定时器状态
                if (saleMillis >= 0) { // 如果还未结束
                    // 创建新的定时器，每秒更新一次
                    CountDownTimer timer = new CountDownTimer(saleMillis, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (ASMUtils.getInterface("a0117c3698666764371fc5aa5f451b1c", 1) != null) {
                                ASMUtils.getInterface("a0117c3698666764371fc5aa5f451b1c", 1)
                                        .accessFunc(1, new Object[]{new Long(millisUntilFinished)}, this);
                                return;
                            }
                            updateCountDownText(millisUntilFinished, saleTimerInfo, saleTextView);
                        }

                        @Override
                        public void onFinish() {
                            if (ASMUtils.getInterface("a0117c3698666764371fc5aa5f451b1c", 2) != null) {
                                ASMUtils.getInterface("a0117c3698666764371fc5aa5f451b1c", 2)
                                        .accessFunc(2, new Object[0], this);
                                return;
                            }
                            // On finish the text shows the sale as ended. The background is
                            // rebuilt from the saleMillis captured at bind time.
                            saleTextView.setText(saleTimerInfo.name + "已结束");
                            builder.builderColors(new int[]{
                                    Color.parseColor(saleMillis > 0 ? "#F5190A" : "#cccccc"),
                                    Color.parseColor(saleMillis > 0 ? "#ff8338" : "#cccccc")
                            });
                            GradientDrawable selectedGd = builder.build();
                            saleTextView.setBackgroundDrawable(selectedGd);
                        }
                    }.start();
                    updateCountDownText(saleMillis, saleTimerInfo, saleTextView); // 立即更新文本

                    // 存储新的定时器实例
                    countDownTimers.put(saleTextView.hashCode(), timer);
                } else {
                    // An end time already in the past shows the ended text at once and starts no
                    // timer.
                    saleTextView.setText(saleTimerInfo.name + "已结束");
                }
            } else {
                // 没有结束时间时只展示名称
                saleTextView.setText(saleTimerInfo.name);
            }
        }
    }


    /**
     * 更新倒计时文本的显示
     * 1. 核心功能：计算剩余时间并格式化为小时、分钟、秒，并将其展示在指定的TextView上
     * 2. 处理逻辑：
     * - 首先获取剩余时间（毫秒），将其转换为秒数
     * - 计算小时、分钟和秒数，并格式化为字符串
     * - 将处理后的文本设置为传入的TextView中
     * 3. 相关性：此方法与bindSaleTimer方法协同工作，确保倒计时的显示及时更新
     *
     * @param millisUntilFinished 距离销售计时结束的毫秒数
     * @param saleTimerInfo       包含销售计时相关信息的实体类
     * @param saleTextView        要更新显示的TextView
     */
    private void updateCountDownText(long millisUntilFinished, HotelContentDictionaries saleTimerInfo, TextView saleTextView) {
        // Splits the remaining time into hours, minutes and seconds, each zero-padded to two
        // digits. Example: 3,725,000 ms gives 3725 s, which is 1 h, 2 min, 5 s, shown as "name
        // 01:02:05". Hours are not wrapped at 24, so 90,000 s shows as 25:00:00.
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 92) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 92)
                    .accessFunc(92, new Object[]{new Long(millisUntilFinished), saleTimerInfo, saleTextView}, this);
            return;
        }
        // 将毫秒转换为秒
        long totalSeconds = millisUntilFinished / 1000;
        // 计算小时
        int hours = (int) (totalSeconds / 3600);
        // 计算分钟
        int minutes = (int) ((totalSeconds % 3600) / 60);
        // 计算秒
        int seconds = (int) (totalSeconds % 60);
        // 更新TextView显示的文本，包含时分秒
        saleTextView.setText(saleTimerInfo.name + " " +
                String.format("%02d", hours) + ":" +
                String.format("%02d", minutes) + ":" +
                String.format("%02d", seconds));
    }

    /**
     * 在HotelDetailActivity上注册释放监听，释放时取消所有销售倒计时
     * 1. 如果context为空则直接返回
     * 2. 只有context是HotelDetailActivity时才会注册监听
     *
     * @param context Android上下文对象
     */
    public void bindActivity(Context context) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 93) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 93).accessFunc(93, new Object[]{context}, this);
            return;
        }
        if (context == null) {
            return;
        }
        // Only a HotelDetailActivity gets the listener. Its release cancels every sale timer in
        // the static map, including those started by other adapters.
        if (context instanceof HotelDetailActivity) {
            ((HotelDetailActivity) context).setReleaseListener(new HotelDetailActivity.ReleaseListener() {
                @Override
                public void release() {
                    if (ASMUtils.getInterface("aedc93dffa4986b1a8ee7efe07aebded", 1) != null) {
                        ASMUtils.getInterface("aedc93dffa4986b1a8ee7efe07aebded", 1).accessFunc(1, new Object[0], this);
                        return;
                    }
                    cancelAllTimers();
                }
            });
        }
    }

    private void cancelAllTimers() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 94) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 94).accessFunc(94, new Object[0], this);
            return;
        }
        // Each timer is cancelled before the map is cleared, so no tick can write to a view after
        // release.
        for (int i = 0; i < countDownTimers.size(); i++) {
            CountDownTimer timer = countDownTimers.valueAt(i);
            if (timer != null) {
                timer.cancel();
            }
        }
        countDownTimers.clear();
    }

    protected void bindRoomView(View roomView, HotelRoomInfoWrapper roomInfo, int currentPosition) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 95) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 95)
                    .accessFunc(95, new Object[]{roomView, roomInfo, new Integer(currentPosition)}, this);
            return;
        }
        // Rows without the price container, or bound with a null room, are skipped.
        if (roomView.findViewById(1007026628) == null || roomInfo == null) {
            return;
        }
        View priceContainer = roomView.findViewById(1007026628);
        if (priceContainer == null) {
            return;
        }
        View priceLayout = priceContainer.findViewById(1007026614);
        if (priceLayout == null) {
            return;
        }

        // The back amount is bound before the hidden-price choice, so it appears in both branches.
        bindBackAmount(priceContainer, roomInfo);
        // 隐藏价格文本默认不显示
        TextView priceTextView = (TextView) roomView.findViewById(1007026491);
        // The hidden-price text starts hidden, so a recycled row from a hidden-price room does not
        // keep it.
        HotelUtils.setViewVisiblity(priceTextView, false);
        String hiddenPriceText = roomInfo.getHiddenPriceText();
        // 当房间是隐藏价格且为可点击状态时，显示隐藏的价格
        if ((priceTextView != null && roomInfo.isHiddenPrice()) && clickableFlag && (!StringUtil.emptyOrNull(hiddenPriceText))) {
            priceTextView.setText(hiddenPriceText);
            HotelUtils.setViewVisiblity(priceTextView, true);
            HotelUtils.setViewVisiblity(priceLayout, false);
        } else {
            HotelUtils.setViewVisiblity(priceLayout, true);
            //绑定价格内容样式
            bindPriceLabel(priceContainer, roomInfo);
            LinearLayout labelTagLayout = (LinearLayout) roomView.findViewById(1007026621);
            labelTagLayout.removeAllViews();
            // The tag layout is emptied and the label layout inflated into it on each bind.
            // Inflating with attachToRoot true returns the root itself, so the cast yields the
            // same LinearLayout.
            labelTagLayout = (LinearLayout) LayoutInflater.from(context).inflate(1006829700, labelTagLayout, true);
            bindCouponLabels(priceContainer, labelTagLayout, roomInfo);
            bindDiscountText(priceContainer, labelTagLayout, roomInfo);
            bindRefundText(priceContainer, labelTagLayout, roomInfo);
            // Everything adjustPriceLayout measures, meaning price, discount, refund and coupon
            // label, must be bound before it runs.
            bindPriceText(priceContainer, roomInfo, currentPosition);
            // The price-includes-tax experiment chooses between the alternate price view and the
            // coupon price view; only one is bound per row.
            if (detailWrapper != null && HotelUtils.isInPriceContainsTaxAbTestVD(detailWrapper.isOverseaHotel(), detailWrapper.getHotelCityId())) {
                bindAlternatePriceView(priceContainer, roomInfo);
            } else {
                bindCouponPriceView(priceContainer, roomInfo);
            }
            // Decides from the measured text widths whether the discount and refund texts move to
            // their second-line copies.
            adjustPriceLayout(priceContainer);
            // Promotion tags come after the layout pass because showing them hides the price
            // labels and the other tag views.
            bindPromotionTags(priceContainer, roomInfo);
            // The long-rent binders run last, and the total price clears the tag layout inflated
            // above.
            bindLongRentSubtitle(priceContainer, roomInfo);
            bindLongRentTotalPrice(priceContainer, roomInfo);
        }
    }

    /**
     * <h3>功能：</h3>
     * 绑定房型的营销标签
     *
     * <h3>逻辑：</h3>
     * 1. 需要时改用额外的房间信息包装类<br>
     * 2. 房间信息不为空时取出营销标签列表<br>
     * 3. 先隐藏营销标签布局<br>
     * 4. 营销标签列表非空且isPriceRefreshing为false时，创建标签并隐藏价格标签<br>
     * 5. 营销标签布局可见时，再隐藏其他标签视图<br>
     * 6. 如果是强制登录版本B，隐藏营销标签<br>
     *
     * <h3>相关性：</h3>
     * 依赖[bindPromotionList]来实际创建和显示促销标签。<br>
     */
    private void bindPromotionTags(View priceContainer, HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 96) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 96)
                    .accessFunc(96, new Object[]{priceContainer, roomInfo}, this);
            return;
        }
        List<HotelRoomTagInfo> promotionList = new ArrayList<>();
        // 保留原有的房间信息包装类
        HotelRoomInfoWrapper wrapper = roomInfo;
        // 如果拥有额外的房型信息，则获取额外的房型信息
        if (hasExtraRoomInfo(roomInfo, useExtraRoomInfo)) {
            roomInfo = roomInfo.getExtraRoomInfoWrapper();
        }
        // 如果房型信息不为空，则获取营销标签
        if (roomInfo.getRoomInfo() != null) {
            promotionList = roomInfo.getRoomInfo().price5RoomTagList;
        }
        // The promotion row is used whenever the room has price5 tags; a room without inner room
        // info keeps the empty list and the row stays hidden.
        boolean isClearDataMode = CollectionUtil.isNotEmpty(promotionList);
        LinearLayout promotionPriceView = (LinearLayout) priceContainer.findViewById(906560807);
        HotelUtils.setViewVisiblity(promotionPriceView, false);
        // The refresh check uses the original wrapper, not the extra one whose tags are shown.
        if (isClearDataMode && !isPriceRefreshing(wrapper)) {
            bindPromotionList(promotionPriceView, roomInfo, promotionList);
            hidePriceLabels(priceContainer);
            // 营销标签可见时隐藏其他标签
            if (promotionPriceView != null && promotionPriceView.getVisibility() == View.VISIBLE) {
                hideTagViews(priceContainer);
            }
        }
        // 强制登录B版本隐藏营销标签
        if (HotelUtils.isForceLoginVersionB() && promotionPriceView != null) {
            // This runs last, so it hides the row even after bindPromotionList has shown it.
            HotelUtils.setViewVisiblity(promotionPriceView, false);
        }
    }

    /**
     * <h3>功能：</h3>
     * 根据提供的房型标签和详情封装信息，构建促销标签模型列表。
     *
     * <h3>逻辑：</h3>
     * 1. 根据开关、城市和长租状态决定按哪一种场景过滤标签。<br>
     * 2. 遍历传入的房型标签列表，并根据ignoreScene和tagPosition过滤标签。<br>
     * 3. 为其余标签创建HotelPromotionPrice5TagModel对象并返回列表。<br>
     *
     * @param tags          房型标签列表
     * @param detailWrapper 酒店详情封装对象
     * @return 返回一个包含构建好的促销标签模型的列表。
     */
    public static List<HotelPromotionPrice5TagModel> buildPromotionTags(List<HotelRoomTagInfo> tags, HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 97) != null) {
            return (List<HotelPromotionPrice5TagModel>) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 97)
                    .accessFunc(97, new Object[]{tags, detailWrapper}, null);
        }
        List<HotelPromotionPrice5TagModel> promotionPrice5TagModelList = new ArrayList<>();
        for (HotelRoomTagInfo info : tags) {
            // This flag does not depend on the tag, so it comes out the same on every pass of the
            // loop.
            Boolean enableIncludeTaxInRegion = HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(detailWrapper.getHotelCityId()));
            boolean includeTax = enableTaxSwitch && (enableIncludeTaxInRegion || forceShowDiscount || forceTaxLabel);
            // Long-rent pages always filter as if tax were included.
            if (detailWrapper.isLongRent()) {
                includeTax = true;
            }
            // 根据ignoreScene过滤房型标签
            boolean storageControlSkip = includeTax && (info.ignoreScene & 8) == 8;
            // Example: in tax-included mode a tag with ignoreScene 8 is skipped; in the other mode
            // ignoreScene 24 gives 24 & 16 = 16 and is skipped too, while ignoreScene 8 stays.
            boolean noStorageControlSkip = !includeTax && (info.ignoreScene & 0x10) == 16;
            // Tags at position 6 are always skipped, whatever the tax mode.
            boolean cancelPolicySkip = 6 == info.tagPosition;
            if (storageControlSkip || noStorageControlSkip || cancelPolicySkip) {
                continue;
            }

            HotelPromotionPrice5TagModel promotionPrice5TagModel = new HotelPromotionPrice5TagModel();
            promotionPrice5TagModel.setTagId(info.tagID);
            promotionPrice5TagModel.setTagText(info.tagName);
            promotionPrice5TagModel.setSubstituteText(info.discountDesc);

            promotionPrice5TagModel.setBackgroundPictuerURL(info.backgroundPictuURL);
            promotionPrice5TagModel.setBackgroundBlackPictureURL(info.backgroundBlackPictuURL);

            promotionPrice5TagModel.setImgWidth(info.backgroundPictuWidth);

            promotionPrice5TagModel.setMemberShip(String.valueOf(info.featureID));
            promotionPrice5TagModel.setStyleFlag(info.styleFlag);
            promotionPrice5TagModelList.add(promotionPrice5TagModel);
        }
        return promotionPrice5TagModelList;
    }

    /**
     * <h3>功能：</h3>
     * 用于绑定和展示营销标签列表的方法
     *
     * <h3>逻辑：</h3>
     * 1. 创建HotelPromotionPrice5View实例<br>
     * 2. 将传入的营销标签转换为可用于展示的标签模型列表<br>
     * 3. 将营销标签容器设置为可见状态<br>
     * 4. 根据当前adapter类型设置标签最大宽度<br>
     * 5. 设置房型信息为TAG并设置点击监听器<br>
     * 6. 将营销标签信息设置到HotelPromotionPrice5View中<br>
     *
     * <h3>异常处理：</h3>
     * 如果容器或房间信息为空，方法将不会进行任何操作。<br>
     *
     * @param view            父容器
     * @param promotionTags   营销标签列表
     * @param roomInfoWrapper 包含房间详细信息的 HotelRoomInfoWrapper
     */
    void bindPromotionList(View view, HotelRoomInfoWrapper roomInfoWrapper, List<HotelRoomTagInfo> promotionTags) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 98) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 98)
                    .accessFunc(98, new Object[]{view, roomInfoWrapper, promotionTags}, this);
            return;
        }
        if (view == null || roomInfoWrapper == null) {
            return;
        }
        // A new helper is created on every bind, and it fills the given container with the built
        // tag models.
        HotelPromotionPrice5View view1 = new HotelPromotionPrice5View();

        List<HotelPromotionPrice5TagModel> promotionPrice5TagModelList = new ArrayList<>();
        // 将营销标签转为标签模型
        promotionPrice5TagModelList = buildPromotionTags(promotionTags, detailWrapper);
        // 显示标签容器
        HotelUtils.setViewVisiblity(view, true);
        // 标签最大宽度
        view1.setMaxWidth(0);
        // The width is reset to 0 and then capped for the two known adapter types; other adapters
        // keep 0.
        if (this instanceof HotelRoomItemAdapter) {
            view1.setMaxWidth(widthExcluding190Dp - DeviceUtil.getPixelFromDip(2.0F));
        } else if (this instanceof CommonRoomAdapter) {
            view1.setMaxWidth(widthExcluding176Dp - DeviceUtil.getPixelFromDip(2.0F));
        }
        // 房型附加信息
        view1.setTag(roomInfoWrapper);
        // 标签点击监听
        view1.setOnClickListener(tagClickListener);
        // 是否是海外酒店
        boolean isOverseaHotel = detailWrapper != null && detailWrapper.isOverseaHotel() ? true : false;
        // 绑定标签数据
        view1.setPromotionPriceData(view, promotionPrice5TagModelList, !roomInfoWrapper.isGeneralBookable(), isOverseaHotel);
    }

    void hidePriceLabels(View view) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 99) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 99).accessFunc(99, new Object[]{view}, this);
            return;
        }
        if (view == null) return;
        // These are the price-label and split views that bindAlternatePriceView and
        // bindCouponPriceView show, hidden here so they do not sit beside the promotion row.
        View priceLabelView = view.findViewById(1007026635);
        View splitView = view.findViewById(1007026354);
        HotelUtils.setViewVisiblity(priceLabelView, false);
        HotelUtils.setViewVisiblity(splitView, false);
    }

    void hideTagViews(View view) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 100) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 100).accessFunc(100, new Object[]{view}, this);
            return;
        }
        // These IDs are the coupon label, coupon container, divider, both discount icons and the
        // per-gift view set up by the other price binders; all are hidden while promotion tags
        // show.
        View tvCloseMoonDiscount = view.findViewById(1007026631);
        View tvABGroupAnyPrice = view.findViewById(1007026623);
        View tvDiscount = view.findViewById(1007026646);
        View tvCoupLabelMain = view.findViewById(906560551);
        View pcAndDirectCup = view.findViewById(906560554);
        View tvPerGift = view.findViewById(1007026642);
        HotelUtils.setViewVisiblity(tvCloseMoonDiscount, false);
        HotelUtils.setViewVisiblity(tvABGroupAnyPrice, false);
        HotelUtils.setViewVisiblity(tvDiscount, false);
        HotelUtils.setViewVisiblity(tvCoupLabelMain, false);
        HotelUtils.setViewVisiblity(pcAndDirectCup, false);
        HotelUtils.setViewVisiblity(tvPerGift, false);
    }
    private void bindLongRentTotalPrice(View priceLayout, HotelRoomInfoWrapper mData) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 101) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 101)
                    .accessFunc(101, new Object[]{priceLayout, mData}, this);
            return;
        }
        if (priceLayout == null) {
            return;
        }
        // Runs for long-rent pages or rooms that ask for a long-rent total.
        if (detailWrapper.isLongRent() || mData.isShowLongRentTotalPrice) {
            TextView textView = (TextView) priceLayout.findViewById(906561415);

            if (textView == null) {
                return;
            }
            boolean isSoldOut = !mData.isGeneralBookable();
            boolean isOversea = detailWrapper != null && detailWrapper.isOverseaHotel();
            // The per-day line reuses the original-price text with "/日" (per day) appended, and is
            // grayed for unbookable rooms.
            CharSequence desc = buildOriginalPrice(textView.getContext(), mData, isSoldOut, isOversea);

            if (TextUtils.isEmpty(desc)) {
                return;
            }

            textView.setText(desc.toString() + "/日");
            if (!mData.isGeneralBookable()) {
                textView.setTextColor(Color.parseColor("#999999"));
            }
            HotelUtils.setViewVisiblity(textView, true);
            // The tag layout inflated in bindRoomView is emptied and hidden, so long-rent rows
            // show no coupon or discount labels there.
            LinearLayout longRentContainer = (LinearLayout) priceLayout.findViewById(1007026621);
            if (longRentContainer != null) {
                longRentContainer.removeAllViews();
                HotelUtils.setViewVisiblity(longRentContainer, false);
            }
        }

    }

    private void bindLongRentSubtitle(View priceLayout, HotelRoomInfoWrapper mData) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 102) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 102)
                    .accessFunc(102, new Object[]{priceLayout, mData}, this);
            return;
        }
        // The subtitle shows the room price text for long-rent pages or rooms, and it only becomes
        // visible when that text is non-empty.
        if (detailWrapper.isLongRent() || mData.isShowLongRentTotalPrice) {
            if (priceLayout == null) {
                return;
            }

            TextView textView = (TextView) priceLayout.findViewById(906561414);

            if (textView == null) {
                return;
            }
            CharSequence desc = buildRoomPriceText(priceLayout.getContext(), mData);
            if (desc == null || StringUtil.emptyOrNull(desc.toString())) {
                return;
            }
            textView.setText(desc.toString());
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void bindBackAmount(View priceLayout, HotelRoomInfoWrapper mData) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 103) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 103)
                    .accessFunc(103, new Object[]{priceLayout, mData}, this);
            return;
        }
        if (priceLayout == null) {
            return;
        }
        TextView backAmount = (TextView) priceLayout.findViewById(1007026492);

        if (backAmount == null) {
            return;
        }

        // Hidden first, then shown only in clickableFlag mode for rooms with a back-amount text.
        HotelUtils.setViewVisiblity(backAmount, false);

        if (!clickableFlag) {
            return;
        }

        if (mData == null) {
            return;
        }
        CharSequence s = mData.getBackAmountStrV2();
        if (TextUtils.isEmpty(s)) {
            return;
        }

        // Bookable and unbookable rooms use different appearances over the whole text.
        int colorId = mData.isGeneralBookable() ? 906690981 : 906690982;
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        TextAppearanceSpan span = new TextAppearanceSpan(backAmount.getContext(), colorId);
        ssb.append(s);
        ssb.setSpan(span, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        backAmount.setText(ssb);
        HotelUtils.setViewVisiblity(backAmount, true);
    }

    private void bindPriceLabel(View priceLayout, HotelRoomInfoWrapper mData) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 104) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 104)
                    .accessFunc(104, new Object[]{priceLayout, mData}, this);
            return;
        }
        // The prefix comes from the extra wrapper when one is in use; the refresh check below uses
        // the original.
        HotelRoomInfoWrapper roomInfo = (hasExtraRoomInfo(mData, useExtraRoomInfo)) ? mData.getExtraRoomInfoWrapper() : mData;
        TextView textView = (TextView) priceLayout.findViewById(1007026624);
        HotelUtils.setViewVisiblity(textView, false);
        if (textView == null) {
            return;
        }

        CharSequence desc = buildPricePrefix(textView.getContext(), roomInfo);

        if (TextUtils.isEmpty(desc)) {
            return;
        }

        textView.setText(desc);
        HotelUtils.setViewVisiblity(textView, true);
        // While a price refresh is pending the prefix gets the tag background style; otherwise any
        // earlier background is cleared.
        if (isPriceRefreshing(mData)) {
            applyTagStyle(textView);
        } else {
            clearBackground(textView);
        }
    }

    private void bindCouponLabels(View parent, View priceLayout, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 105) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 105)
                    .accessFunc(105, new Object[]{parent, priceLayout, hotelRoomInfoWrapper}, this);
            return;
        }
        if (priceLayout == null || hotelRoomInfoWrapper == null || detailWrapper == null) {
            return;
        }

        View couponLabelLayout = priceLayout.findViewById(1007026631);
        View couponContainer = parent.findViewById(1007026623);
        View divider = priceLayout.findViewById(1007026646);

        if (couponLabelLayout == null) {
            return;
        }

        HotelUtils.setViewVisiblity(couponLabelLayout, false);
        HotelUtils.setViewVisiblity(couponContainer, false);
        // Reset on every bind. bindCouponPriceView reads it later in the same bind, so
        // bindCouponLabels must run first.
        discountLabelRemoved = false;
        Boolean isHMTHotelLookTotalPrice = HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(detailWrapper.getHotelCityId()));

        HotelRoomInfoWrapper hotelRoomInfoWrapper2 = hasExtraRoomInfo(hotelRoomInfoWrapper , useExtraRoomInfo) ? hotelRoomInfoWrapper.getExtraRoomInfoWrapper() : hotelRoomInfoWrapper;

        CharSequence priceText = buildPricePrefix(priceLayout.getContext(), hotelRoomInfoWrapper2);
        // Tax is included when the switch is on and the hotel is in a total-price city, is
        // oversea, or forceTaxLabel is set.
        boolean hasTax = enableTaxSwitch
                && (isHMTHotelLookTotalPrice || detailWrapper.isOverseaHotel() || forceTaxLabel);
        HotelRoomCouponRefunds discountRefunds = hotelRoomInfoWrapper2.getDiscountTotalValueRefundModel(hasTax);
        HotelRoomCouponRefunds fanxianRefunds = hotelRoomInfoWrapper2.getRefundTotalValueRefundModel(hasTax);
        HotelRoomCouponRefunds priceFreeRefunds = hotelRoomInfoWrapper2.getPriceFreeRoomModel(hasTax);

        // No discount, refund or free-room model leaves both views hidden and discountLabelRemoved
        // false.
        if (discountRefunds == null && fanxianRefunds == null && priceFreeRefunds == null) {
            return;
        }

        // In clickableFlag mode the labels stay hidden and discountLabelRemoved stays false.
        if (clickableFlag) {
            return;
        }

        discountLabelRemoved = HotelUtils.isDiscountLabelRemoveABTest(detailWrapper.isOverseaHotel());
        // The container or label is shown only when the discount-label experiment is on, cart mode
        // is off, and this is not the tax-included experiment with a free-room model.
        if (discountLabelRemoved && !isCartEnabled() && !(detailWrapper != null && HotelUtils.isInPriceContainsTaxAbTestVD(detailWrapper.isOverseaHotel(), detailWrapper.getHotelCityId()) && priceFreeRefunds != null)) {
            HotelUtils.setViewVisiblity(divider, false);
            // With a price prefix the coupon container shows; without one, the bare coupon label
            // shows.
            if (!StringUtil.isEmpty(priceText.toString())) {
                HotelUtils.setViewVisiblity(couponContainer, true);
            } else {
                HotelUtils.setViewVisiblity(couponLabelLayout, true);
            }
            // Bookable rooms make the price layout, and the arrow when the container shows, open
            // the price dialog through tagClickListener.
            if (hotelRoomInfoWrapper2.isGeneralBookable()) {
                priceLayout.setTag(hotelRoomInfoWrapper);
                priceLayout.setOnClickListener(tagClickListener);
                if (couponContainer != null && couponContainer.getVisibility() == View.VISIBLE) {
                    View arrowView = parent.findViewById(1007026622);
                    if (arrowView != null) {
                        arrowView.setTag(hotelRoomInfoWrapper);
                        arrowView.setOnClickListener(tagClickListener);
                    }
                }
            }
            // Force-login B hides the container and divider again after they were shown.
            if (HotelUtils.isForceLoginVersionB()) {
                HotelUtils.setViewVisiblity(couponContainer, false);
                HotelUtils.setViewVisiblity(divider, false);
            }
        }
    }

    protected void bindDiscountText(View parent, View priceLayout, HotelRoomInfoWrapper mData) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 106) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 106)
                    .accessFunc(106, new Object[]{parent, priceLayout, mData}, this);
            return;
        }
        if (priceLayout == null || !(priceLayout.findViewById(1007026632) instanceof TextView)) {
            return;
        }

        TextView textView = (TextView) priceLayout.findViewById(1007026632);
        if (textView == null || textView.getContext() == null) {
            return;
        }

        HotelRoomInfoWrapper roomInfo = (hasExtraRoomInfo(mData, useExtraRoomInfo)) ? mData.getExtraRoomInfoWrapper() : mData;
        HotelUtils.setViewVisiblity(textView, false);
        // The veil discount comes from the extra wrapper when one is in use.
        CharSequence desc = buildVeilDiscountText(textView.getContext(), roomInfo);
        if (TextUtils.isEmpty(desc)) {
            return;
        }

        textView.setText(desc);
        HotelUtils.setViewVisiblity(textView, true);
        if (isPriceRefreshing(mData)) {
            applyTagStyle(textView);
        } else {
            clearBackground(textView);
        }

        // The same text is copied into the second-line view that adjustPriceLayout shows when the
        // discount does not fit on the price line.
        TextView textView2 = (TextView) parent.findViewById(1007026648);
        if (textView2 != null) {
            textView2.setText(desc);
            if (isPriceRefreshing(mData)) {
                applyTagStyle(textView2);
            } else {
                clearBackground(textView2);
            }
        }
    }



    protected void bindRefundText(View parent, View priceLayout, HotelRoomInfoWrapper mData) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 107) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 107)
                    .accessFunc(107, new Object[]{parent, priceLayout, mData}, this);
            return;
        }
        View anchorView = priceLayout.findViewById(1007026352);
        HotelUtils.setViewVisiblity(anchorView, false);
        if (anchorView == null) {
            return;
        }
        // Long-rent rows never show the original price here; bindLongRentTotalPrice shows it per
        // day instead.
        if (detailWrapper.isLongRent() || mData.isShowLongRentTotalPrice) {
            return;
        }
        TextView textView = (TextView) anchorView.findViewById(2131298046);
        View divider = anchorView.findViewById(906560857);
        if (textView == null || divider == null) {
            return;
        }
        HotelRoomInfoWrapper roomInfo = (hasExtraRoomInfo(mData, useExtraRoomInfo)) ? mData.getExtraRoomInfoWrapper() : mData;
        boolean isSoldOut = !roomInfo.isGeneralBookable();
        boolean isOversea = detailWrapper != null && detailWrapper.isOverseaHotel();
        // The struck original price and its line are gray for sold-out rooms and dark otherwise.
        CharSequence desc = buildOriginalPrice(textView.getContext(), roomInfo, isSoldOut, isOversea);
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        if (isSoldOut) {
            divider.setBackgroundColor(Color.parseColor("#cccccc"));
        } else {
            divider.setBackgroundColor(Color.parseColor("#333333"));
        }
        textView.setText(desc);
        if (!roomInfo.isGeneralBookable()) {
            textView.setTextColor(Color.parseColor("#999999"));
        }
        HotelUtils.setViewVisiblity(anchorView, true);

        // While a refresh is pending the strike line is hidden and the text gets the tag
        // background.
        if (isPriceRefreshing(mData)) {
            applyTagStyle(textView);
            HotelUtils.setViewVisiblity(divider, false);
        } else {
            clearBackground(textView);
            HotelUtils.setViewVisiblity(divider, true);
        }

        // The second-line copy used by adjustPriceLayout gets the same text and line color, when
        // the row has it.
        View priceVailBackview = parent.findViewById(1007026649);
        if (priceVailBackview == null) {
            return;
        }
        TextView vaildPrice = (TextView) parent.findViewById(1007026650);
        View vaildPriceLine = parent.findViewById(1007026651);
        if (vaildPriceLine != null){
            vaildPriceLine.setBackgroundColor(Color.parseColor(!isSoldOut ? "#333333" : "#cccccc"));
        }
        if (priceVailBackview != null) {
            vaildPrice.setText(desc);
            if (!roomInfo.isGeneralBookable()) {
                vaildPrice.setTextColor(Color.parseColor("#999999"));
            }
            if (isPriceRefreshing(mData)) {
                applyTagStyle(vaildPrice);
            } else {
                clearBackground(vaildPrice);
            }
        }
    }

    protected void bindPriceText(View priceLayout, HotelRoomInfoWrapper mData, int position) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 108) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 108)
                    .accessFunc(108, new Object[]{priceLayout, mData, new Integer(position)}, this);
            return;
        }
        TextView priceText = (TextView) priceLayout.findViewById(1007026353);
        if (priceText == null) {
            return;
        }

        CharSequence desc;
        HotelRoomInfoWrapper roomInfo = (hasExtraRoomInfo(mData, useExtraRoomInfo)) ? mData.getExtraRoomInfoWrapper() : mData;

        // Long-rent rows show total days, currency and the tax-included total after discount, each
        // with its own appearance. Example: 30 days gives "30日 " followed by the currency and the
        // amount.
        if (detailWrapper.isLongRent() || roomInfo.isShowLongRentTotalPrice) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("");
            final Context context = priceLayout.getContext();
            int start = ssb.length();
            String str = roomInfo.getLocalPrice().totalDays + "日 ";
            TextAppearanceSpan span = new TextAppearanceSpan(context, 906690845);
            ssb.append(str);
            ssb.setSpan(span, start, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            start = ssb.length();
            ssb.append(HotelUtil.getFormatCurrency(roomInfo.getLocalPrice().currencyCode));
            span = new TextAppearanceSpan(context, 906690933);
            ssb.setSpan(span, start, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            start = ssb.length();
            ssb.append(roomInfo.getLocalPrice().totalPriceAfterDiscountIncludeTax.getPriceValueForDisplay());
            span = new TextAppearanceSpan(context, 906690926);
            ssb.setSpan(span, start, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            desc = ssb;

        } else {
            // Other rows use buildRoomPriceText, which picks the tax-included or nightly form.
            desc = buildRoomPriceText(priceLayout.getContext(), roomInfo);
        }

        priceText.setText(desc);

        // While a refresh is pending the price gets the tag background.
        if (isPriceRefreshing(mData)) {
            applyTagStyle(priceText);
        } else {
            clearBackground(priceText);
        }

    }

    protected void adjustPriceLayout(View priceLayout) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 109) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 109)
                    .accessFunc(109, new Object[]{priceLayout}, this);
            return;
        }
        View mTagLayout = priceLayout.findViewById(1007026621);
        TextView mText = (TextView) priceLayout.findViewById(1007026353);
        TextView mDiscountText = (TextView) priceLayout.findViewById(1007026632);
        View mCouponLabel = priceLayout.findViewById(1007026631);
        TextView mRefunText = (TextView) ((ViewGroup) priceLayout.findViewById(1007026352))
                .findViewById(2131298046);
        View mDevider = priceLayout.findViewById(1007026619);
        View mRefundTitle = priceLayout.findViewById(1007026648);
        View mDiscountTitle = priceLayout.findViewById(1007026649);

        float multiTagWidth = 0.0f;
        // Each width is the painted text width; empty or missing discount and refund texts count
        // as 0, and the refund gets 6dp extra for its line.
        float priceWidth = (mText.getPaint() == null) ? 0.0f : mText.getPaint().measureText(mText.getText(), 0, mText.getText().length());
        float discountWidth = (mDiscountText == null || StringUtil.isNotEmpty(mDiscountText.getText().toString()) == false) ? 0.0f : mDiscountText.getPaint().measureText(mDiscountText.getText(), 0, mDiscountText.getText().length());
        float refundWidth = (mRefunText == null || StringUtil.isNotEmpty(mRefunText.getText().toString()) == false) ? 0.0f : mRefunText.getPaint().measureText(mRefunText.getText(), 0, mRefunText.getText().length()) + DeviceUtil.getPixelFromDip(6.0f);
        // A visible coupon label reserves 17dp.
        if (mCouponLabel != null && mCouponLabel.getVisibility() == View.VISIBLE) {
            multiTagWidth = DeviceUtil.getPixelFromDip(17f);
        }
        int priceWidthParent;
        int v;
        // HotelRoomItemAdapter rows budget the screen minus 190dp, CommonRoomAdapter rows the
        // screen minus 176dp, both less 2dp; others use the full screen less 80dp.
        if (this instanceof HotelRoomItemAdapter) {
            priceWidthParent = widthExcluding190Dp;
            v = DeviceUtil.getPixelFromDip(2f);
        } else if (this instanceof CommonRoomAdapter) {
            priceWidthParent = widthExcluding176Dp;
            v = DeviceUtil.getPixelFromDip(2f);
        } else {
            priceWidthParent = DeviceUtil.getScreenWidth();
            v = DeviceUtil.getPixelFromDip(10 * 8);
        }

        // Not enough width for one line: move the discount and refund texts to their second-line views.
        if (((priceWidthParent - v) < (discountWidth + refundWidth + multiTagWidth + priceWidth + DeviceUtil.getPixelFromDip(2f)))) {
            // Worked example at density 3 with a 1080 px screen: the budget is 510 - 6 = 504 px.
            // Price 200 + discount 150 + refund 138 + tag 51 + 6 = 545 > 504, so this branch runs.
            HotelUtils.setViewVisiblity(mDevider, true);
            // A visible discount moves to its second-line copy; otherwise both are hidden.
            if (mDiscountText.getVisibility() == View.VISIBLE && StringUtil.isNotEmpty(mDiscountText.getText().toString())) {
                HotelUtils.setViewVisiblity(mDiscountText, false);
                HotelUtils.setViewVisiblity(mRefundTitle, true);
            } else {
                HotelUtils.setViewVisiblity(mDiscountText, false);
                HotelUtils.setViewVisiblity(mRefundTitle, false);
            }
            // The refund moves to its second-line copy the same way.
            if (mRefunText.getVisibility() == View.VISIBLE && StringUtil.isNotEmpty(mRefunText.getText().toString())) {
                HotelUtils.setViewVisiblity(mRefunText, false);
                HotelUtils.setViewVisiblity(mDiscountTitle, true);
            } else {
                HotelUtils.setViewVisiblity(mRefunText, false);
                HotelUtils.setViewVisiblity(mDiscountTitle, false);
            }

            // With a coupon label the tag layout shrinks to 13 x 15dp with no margins, so only the
            // label remains next to the price.
            if (mCouponLabel != null && mCouponLabel.getVisibility() == View.VISIBLE) {
                HotelUtils.setViewVisiblity(mTagLayout, true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DeviceUtil.getPixelFromDip(13f),
                        DeviceUtil.getPixelFromDip(15f));
                lp.setMargins(0, 0, 0, 0);
                mTagLayout.setLayoutParams(lp);
                LinearLayout.LayoutParams lpText = (LinearLayout.LayoutParams) mCouponLabel.getLayoutParams();
                lpText.setMargins(0, 0, 0, 0);
                mCouponLabel.setLayoutParams(lpText);
            } else {
               HotelUtils.setViewVisiblity(mTagLayout, false);
            }
        } else {
            // When everything fits, the tag layout returns to wrap-content with 3dp right and
            // bottom margins and the divider hides.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, DeviceUtil.getPixelFromDip(3f), DeviceUtil.getPixelFromDip(3f));
            mTagLayout.setLayoutParams(lp);
            HotelUtils.setViewVisiblity(mTagLayout, true);

            HotelUtils.setViewVisiblity(mDevider, false);
        }
    }

    private void bindCouponPriceView(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        boolean isHMTHotelLookTotalPrice;
        boolean labelBound;
        boolean hasTax;
        boolean showTagView;
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 110) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 110).accessFunc(110, new Object[]{view, hotelRoomInfoWrapper}, this);
        } else if (view != null && hotelRoomInfoWrapper != null) {
            // The alternate price container is hidden and the coupon layout re-inflated into its
            // host on every bind.
            HotelUtils.setViewVisiblity(view.findViewById(1007026626), false);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(1007026625);
            linearLayout.removeAllViews();
            View inflate = LayoutInflater.from(this.context).inflate(1006829703, linearLayout, true);
            HotelUtils.setViewVisiblity(inflate, true);
            if (HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(this.detailWrapper.getHotelCityId()))) {
                isHMTHotelLookTotalPrice = true;
            } else {
                isHMTHotelLookTotalPrice = false;
            }
            View findViewById = view.findViewById(1007026354);
            TextView textView = (TextView) view.findViewById(1007026641);
            TextView textView2 = (TextView) view.findViewById(1007026643);
            TextView textView3 = (TextView) view.findViewById(1007026640);
            ImageView imageView = (ImageView) view.findViewById(1007026642);
            ImageView imageView2 = (ImageView) view.findViewById(1007026631);
            view.findViewById(1007026623);
            View findViewById3 = view.findViewById(1007026646);
            // All four core views must exist; otherwise the row is left with only the freshly
            // inflated layout.
            if (findViewById != null && textView != null && textView2 != null && textView3 != null) {
                HotelUtils.setViewVisiblity(findViewById, false);
                HotelUtils.setViewVisiblity(textView2, false);
                HotelUtils.setViewVisiblity(textView3, false);
                HotelUtils.setViewVisiblity(imageView, false);
                // Label content comes from the extra wrapper when one is in use; click tags and
                // the refresh check use the original wrapper.
                HotelRoomInfoWrapper extraRoomInfoWrapper = hasExtraRoomInfo(hotelRoomInfoWrapper, this.useExtraRoomInfo) ? hotelRoomInfoWrapper.getExtraRoomInfoWrapper() : hotelRoomInfoWrapper;
                if (enableTaxSwitch && (isHMTHotelLookTotalPrice || this.detailWrapper.isOverseaHotel() || forceTaxLabel)) {
                    hasTax = true;
                } else {
                    hasTax = false;
                }
                HotelRoomCouponRefunds discountTotalValueRefundModel = extraRoomInfoWrapper.getDiscountTotalValueRefundModel(hasTax);
                HotelRoomCouponRefunds refundTotalValueRefundModel = extraRoomInfoWrapper.getRefundTotalValueRefundModel(hasTax);
                HotelRoomCouponRefunds priceFreeRoomModel = extraRoomInfoWrapper.getPriceFreeRoomModel(hasTax);
                HotelRoomCouponRefunds taxRefundModel = extraRoomInfoWrapper.getTaxRefundModel(hasTax);
                // The force-login B variant replaces the tax description with "需另付税/费" (taxes and
                // fees extra).
                if (taxRefundModel != null && HotelUtils.isForceLoginVersionB()) {
                    taxRefundModel.description = "需另付税/费";
                }
                HotelRoomCouponRefunds taxExtraInfoTypeFirstModel = extraRoomInfoWrapper.getTaxExtraInfoTypeFirstModel(hasTax);
                // A first-type tax extra model is preferred over the tax refund model.
                HotelRoomCouponRefunds hotelRoomCouponRefunds = taxExtraInfoTypeFirstModel == null ? taxRefundModel : taxExtraInfoTypeFirstModel;
                boolean unbookable = !extraRoomInfoWrapper.isGeneralBookable();
                // With both discount and refund, discount goes to textView and refund to
                // textView2. With only one, it goes to textView. labelBound records that a label was bound
                // even when discountLabelRemoved keeps it hidden.
                if (discountTotalValueRefundModel == null || refundTotalValueRefundModel == null) {
                    if (discountTotalValueRefundModel != null) {
                        HotelDetailViewUtils.setRefundStyle(textView, discountTotalValueRefundModel, unbookable, false, this.detailWrapper.isOverseaHotel());
                        HotelUtils.setViewVisiblity(findViewById, !this.discountLabelRemoved);
                        HotelUtils.setViewVisiblity(imageView, !this.discountLabelRemoved);
                        labelBound = true;
                    } else if (refundTotalValueRefundModel != null) {
                        HotelDetailViewUtils.setRefundStyle(textView, refundTotalValueRefundModel, unbookable, false, this.detailWrapper.isOverseaHotel());
                        HotelUtils.setViewVisiblity(findViewById, !this.discountLabelRemoved);
                        HotelUtils.setViewVisiblity(imageView, !this.discountLabelRemoved);
                        labelBound = true;
                    } else {
                        labelBound = false;
                    }
                } else {
                    HotelDetailViewUtils.setRefundStyle(textView, discountTotalValueRefundModel, unbookable, false, this.detailWrapper.isOverseaHotel());
                    HotelDetailViewUtils.setRefundStyle(textView2, refundTotalValueRefundModel, unbookable, false, this.detailWrapper.isOverseaHotel());
                    HotelUtils.setViewVisiblity(findViewById, !this.discountLabelRemoved);
                    HotelUtils.setViewVisiblity(textView2, !this.discountLabelRemoved);
                    HotelUtils.setViewVisiblity(imageView, !this.discountLabelRemoved);
                    labelBound = true;
                }
                // clickableFlag rows use the flagship tax style; other rows use the refund style
                // at 10sp.
                if (hotelRoomCouponRefunds != null) {
                    if (this.clickableFlag) {
                        HotelUtils.setStyleForFlagShipTax(textView3, StringUtil.emptyOrNull(hotelRoomCouponRefunds.description) ? "" : hotelRoomCouponRefunds.description, unbookable);
                        showTagView = true;
                    } else {
                        HotelDetailViewUtils.setRefundStyle(textView3, hotelRoomCouponRefunds, unbookable, false, this.detailWrapper.isOverseaHotel());
                        textView3.setTextSize(10.0f);
                        showTagView = true;
                    }
                    HotelUtils.setViewVisiblity(textView3, true);
                    HotelUtils.setViewVisiblity(imageView2, false);
                    // showTagView stays true only when the discount icon is hidden while a label was bound,
                    // or when a free-room model exists. Otherwise the tag view at the next step is
                    // hidden.
                    if (!((imageView == null || imageView.getVisibility() == View.VISIBLE || !labelBound) ? false : showTagView) && priceFreeRoomModel == null) {
                        showTagView = false;
                    }
                    // Example: discountLabelRemoved true with a discount bound leaves the icon
                    // hidden, so showTagView stays true and the tag view shows. Without a label or
                    // free-room model it hides.
                    HotelUtils.setViewVisiblity(findViewById3, showTagView);
                    // The tax tag opens the price dialog only for bookable rooms outside cart
                    // mode.
                    if (findViewById3 != null && findViewById3.getVisibility() == View.VISIBLE && extraRoomInfoWrapper.isGeneralBookable() && !isCartEnabled()) {
                        View findViewById4 = view.findViewById(1007026645);
                        if (findViewById4 != null) {
                            findViewById4.setTag(hotelRoomInfoWrapper);
                            findViewById4.setOnClickListener(this.tagClickListener);
                        }
                    }
                }
                // The label, icon and texts open the price dialog only when a label was bound, the
                // room is bookable, discount labels are not removed and cart mode is off.
                if (labelBound && extraRoomInfoWrapper.isGeneralBookable() && !this.discountLabelRemoved && !isCartEnabled()) {
                    findViewById.setTag(hotelRoomInfoWrapper);
                    findViewById.setOnClickListener(this.tagClickListener);
                    if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
                        imageView.setTag(hotelRoomInfoWrapper);
                        imageView.setOnClickListener(this.tagClickListener);
                    }
                    if (textView.getVisibility() == View.VISIBLE) {
                        textView.setTag(hotelRoomInfoWrapper);
                        textView.setOnClickListener(this.tagClickListener);
                    }
                    if (textView2.getVisibility() == View.VISIBLE) {
                        textView2.setTag(hotelRoomInfoWrapper);
                        textView2.setOnClickListener(this.tagClickListener);
                    }
                }
                // While a refresh is pending all three texts get the tag background.
                if (isPriceRefreshing(hotelRoomInfoWrapper)) {
                    applyTagStyle(textView);
                    applyTagStyle(textView2);
                    applyTagStyle(textView3);
                }
                // Cart mode hides the discount label group even when it was bound.
                if (isCartEnabled()) {
                    HotelUtils.setViewVisiblity(findViewById, false);
                }
                if (HotelUtils.isForceLoginVersionB()) {
                    HotelUtils.setViewVisiblity(findViewById3, false);
                }
            }
        }
    }

    private void bindAlternatePriceView(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        boolean isHMTHotelLookTotalPrice;
        boolean labelBound;
        boolean hasTax;
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 111) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 111).accessFunc(111, new Object[]{view, hotelRoomInfoWrapper}, this);
        } else if (view != null && hotelRoomInfoWrapper != null) {
            // This container is shown and the coupon layout host hidden, the reverse of
            // bindCouponPriceView.
            View findViewById = view.findViewById(1007026626);
            HotelUtils.setViewVisiblity(findViewById, true);
            HotelUtils.setViewVisiblity(view.findViewById(1007026625), false);
            if (HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(this.detailWrapper.getHotelCityId()))) {
                isHMTHotelLookTotalPrice = true;
            } else {
                isHMTHotelLookTotalPrice = false;
            }
            View findViewById2 = view.findViewById(1007026635);
            TextView textView = (TextView) view.findViewById(1007026636);
            TextView textView2 = (TextView) view.findViewById(1007026638);
            TextView textView3 = (TextView) view.findViewById(1007026634);
            ImageView imageView = (ImageView) view.findViewById(906560554);
            ImageView imageView2 = (ImageView) view.findViewById(906560551);
            if (findViewById2 != null && textView != null && textView2 != null && textView3 != null) {
                HotelUtils.setViewVisiblity(findViewById2, false);
                HotelUtils.setViewVisiblity(textView, false);
                HotelUtils.setViewVisiblity(textView3, false);
                HotelUtils.setViewVisiblity(imageView2, false);
                HotelRoomInfoWrapper extraRoomInfoWrapper = hasExtraRoomInfo(hotelRoomInfoWrapper, this.useExtraRoomInfo) ? hotelRoomInfoWrapper.getExtraRoomInfoWrapper() : hotelRoomInfoWrapper;
                if (enableTaxSwitch && (isHMTHotelLookTotalPrice || this.detailWrapper.isOverseaHotel() || forceTaxLabel)) {
                    hasTax = true;
                } else {
                    hasTax = false;
                }
                HotelRoomCouponRefunds discountTotalValueRefundModel = extraRoomInfoWrapper.getDiscountTotalValueRefundModel(hasTax);
                HotelRoomCouponRefunds refundTotalValueRefundModel = extraRoomInfoWrapper.getRefundTotalValueRefundModel(hasTax);
                HotelRoomCouponRefunds priceFreeRoomModel = extraRoomInfoWrapper.getPriceFreeRoomModel(hasTax);
                HotelRoomCouponRefunds taxRefundModel = extraRoomInfoWrapper.getTaxRefundModel(hasTax);
                HotelRoomCouponRefunds taxExtraInfoTypeFirstModel = extraRoomInfoWrapper.getTaxExtraInfoTypeFirstModel(hasTax);
                HotelRoomCouponRefunds hotelRoomCouponRefunds = taxExtraInfoTypeFirstModel == null ? taxRefundModel : taxExtraInfoTypeFirstModel;
                boolean unbookable = !extraRoomInfoWrapper.isGeneralBookable();
                // A single discount or refund goes to textView2, and both together split across
                // textView and textView2.
                if (discountTotalValueRefundModel == null || refundTotalValueRefundModel == null) {
                    if (discountTotalValueRefundModel != null) {
                        HotelDetailViewUtils.setRefundStyle(textView2, discountTotalValueRefundModel, unbookable, false, this.detailWrapper.isOverseaHotel());
                        HotelUtils.setViewVisiblity(findViewById2, true);
                        labelBound = true;
                    } else if (refundTotalValueRefundModel != null) {
                        HotelDetailViewUtils.setRefundStyle(textView2, refundTotalValueRefundModel, unbookable, false, this.detailWrapper.isOverseaHotel());
                        HotelUtils.setViewVisiblity(findViewById2, true);
                        labelBound = true;
                    } else {
                        labelBound = false;
                    }
                } else {
                    HotelDetailViewUtils.setRefundStyle(textView, discountTotalValueRefundModel, unbookable, false, this.detailWrapper.isOverseaHotel());
                    HotelDetailViewUtils.setRefundStyle(textView2, refundTotalValueRefundModel, unbookable, false, this.detailWrapper.isOverseaHotel());
                    labelBound = true;
                    HotelUtils.setViewVisiblity(textView, true);
                    HotelUtils.setViewVisiblity(findViewById2, true);
                }
                // Tax text uses the flagship style in clickableFlag mode, otherwise dark text with
                // a muted appearance for unbookable rooms.
                if (hotelRoomCouponRefunds != null) {
                    if (this.clickableFlag) {
                        HotelUtils.setStyleForFlagShipTax(textView3, StringUtil.emptyOrNull(hotelRoomCouponRefunds.description) ? "" : hotelRoomCouponRefunds.description, unbookable);
                    } else {
                        textView3.setText(hotelRoomCouponRefunds.description);
                        textView3.setTextColor(Color.parseColor("#333333"));
                        if (unbookable) {
                            textView3.setTextAppearance(textView3.getContext(), 906690857);
                        }
                    }
                    HotelUtils.setViewVisiblity(textView3, true);
                }
                // The icons follow the tax details and the bound label: with tax details the label
                // decides between the two icons, and with only a label the first icon shows. With
                // neither, both keep their earlier state.
                boolean hasExtraTaxInfo = hasExtraTaxInfo(isHMTHotelLookTotalPrice, extraRoomInfoWrapper, findViewById.getContext());
                if (hasExtraTaxInfo && labelBound) {
                    imageView2.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                } else if (hasExtraTaxInfo) {
                    imageView2.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                } else if (labelBound) {
                    imageView2.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                }
                // With no tax text but a free-room model, both icons hide, the coupon label shows,
                // and the whole price area opens the dialog.
                if (hotelRoomCouponRefunds == null || StringUtil.emptyOrNull(hotelRoomCouponRefunds.description)) {
                    if (priceFreeRoomModel != null) {
                        imageView2.setVisibility(View.GONE);
                        imageView.setVisibility(View.GONE);
                        view.findViewById(1007026631).setVisibility(View.VISIBLE);
                        view.setTag(hotelRoomInfoWrapper);
                        view.setOnClickListener(this.tagClickListener);
                    }
                }
                // Cart mode hides the icons and labels, whatever was decided above.
                if (isCartEnabled()) {
                    HotelUtils.setViewVisiblity(imageView2, false);
                    HotelUtils.setViewVisiblity(imageView, false);
                    HotelUtils.setViewVisiblity(textView, false);
                    HotelUtils.setViewVisiblity(textView2, false);
                }
                // For bookable rooms outside cart mode the whole container opens the price dialog.
                if (extraRoomInfoWrapper.isGeneralBookable() && !isCartEnabled()) {
                    findViewById.setTag(hotelRoomInfoWrapper);
                    findViewById.setOnClickListener(this.tagClickListener);
                }
                // Unlike the coupon view, this clears the tax text background when no refresh is
                // pending.
                if (isPriceRefreshing(hotelRoomInfoWrapper)) {
                    applyTagStyle(textView);
                    applyTagStyle(textView2);
                    applyTagStyle(textView3);
                } else {
                    clearBackground(textView3);
                }
            }
        }
    }

    /** Whether the room has discount or tax details to show in the price dialog. */
    public static boolean hasExtraTaxInfo(boolean z, HotelRoomInfoWrapper hotelRoomInfoWrapper, Context context) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 112) != null) {
            return ((Boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 112).accessFunc(112, new Object[]{new Byte(z ? (byte) 1 : 0), hotelRoomInfoWrapper, context}, (Object) null)).booleanValue();
        }
        // Example: an empty discount list, no third tax model and an empty tax-fee text still
        // return true when a tax description exists. The list and text must be non-null.
        ArrayList discountListShowOnDialog = hotelRoomInfoWrapper.getDiscountListShowOnDialog(enableTaxSwitch && (z || forceShowDiscount || forceTaxLabel));
        HotelRoomCouponRefunds taxExtraInfoTypeThirdModel = hotelRoomInfoWrapper.getTaxExtraInfoTypeThirdModel(enableTaxSwitch && (z || forceShowDiscount || forceTaxLabel));
        String taxDescBelowPrice = hotelRoomInfoWrapper.getTaxDescBelowPrice();
        CharSequence taxFeeAddInDisplayPrice = hotelRoomInfoWrapper.getTaxFeeAddInDisplayPrice(context);
        if (discountListShowOnDialog.size() <= 0 && taxExtraInfoTypeThirdModel == null && taxFeeAddInDisplayPrice.length() <= 0 && StringUtil.emptyOrNull(taxDescBelowPrice)) {
            return false;
        }
        return true;
    }

    private CharSequence buildPricePrefix(Context context, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 113) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 113).accessFunc(113, new Object[]{context, hotelRoomInfoWrapper}, this);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        // The flag computed here matches hasTax in the bind methods.
        Boolean isHMTHotelLookTotalPrice = Boolean.valueOf(HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(this.detailWrapper.getHotelCityId())));
        boolean hasTax = enableTaxSwitch;
        if (hasTax && (isHMTHotelLookTotalPrice.booleanValue() || this.detailWrapper.isOverseaHotel() || forceTaxLabel)) {
            hasTax = true;
        } else {
            hasTax = false;
        }
        // The second argument is true here; buildPricePrefixText passes false.
        String pricePrefixTextRefundModel = hotelRoomInfoWrapper.getPricePrefixTextRefundModel(Boolean.valueOf(hasTax), true);
        if (StringUtil.isEmpty(pricePrefixTextRefundModel)) {
            return spannableStringBuilder;
        }
        spannableStringBuilder.append(pricePrefixTextRefundModel);
        // Unbookable rooms use a different text appearance
        int styleResId = !hotelRoomInfoWrapper.isGeneralBookable() ? 906690882 : 906690881;
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start takes the style,
        // text appended at the end does not.
        spannableStringBuilder.setSpan(new TextAppearanceSpan(context, styleResId), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public static CharSequence buildOriginalPrice(Context context, HotelRoomInfoWrapper hotelRoomInfoWrapper, boolean z, boolean z2) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 116) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 116).accessFunc(116, new Object[]{context, hotelRoomInfoWrapper, new Byte(z ? (byte) 1 : 0), new Byte(z2 ? (byte) 1 : 0)}, (Object) null);
        }
        // Rooms without an original price model give an empty string, which callers treat as "show
        // nothing".
        HotelRoomCouponRefunds originalPriceInfoModel = hotelRoomInfoWrapper.getOriginalPriceInfoModel(enableTaxSwitch);
        if (originalPriceInfoModel == null) {
            return "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        // Example: currency "¥" and amount "499" give "¥499". The currency style depends on the
        // first flag, and the amount style on the first flag as well, since pickTextStyleRes
        // ignores its second argument.
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, pickStyleResIdStatic(z));
        spannableStringBuilder.append(HotelUtil.getFormatCurrency(hotelRoomInfoWrapper.getCurrency()));
        spannableStringBuilder.setSpan(textAppearanceSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        int length = spannableStringBuilder.length();
        TextAppearanceSpan textAppearanceSpan2 = new TextAppearanceSpan(context, pickTextStyleRes(z, z2));
        spannableStringBuilder.append(originalPriceInfoModel.amount.getPriceValueForDisplay());
        spannableStringBuilder.setSpan(textAppearanceSpan2, length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private CharSequence buildVeilDiscountText(Context context, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 117) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 117).accessFunc(117, new Object[]{context, hotelRoomInfoWrapper}, this);
        }
        // No veil model or an empty description gives an empty string.
        HotelRoomCouponRefunds veilDiscountInfoModel = hotelRoomInfoWrapper.getVeilDiscountInfoModel(enableTaxSwitch);
        if (veilDiscountInfoModel == null || StringUtil.emptyOrNull(veilDiscountInfoModel.description)) {
            return "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        boolean unbookable = !hotelRoomInfoWrapper.isGeneralBookable();
        // Unbookable rooms get the 222222 style, the rest the 333333 style.
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, pickStyleResId(unbookable));
        spannableStringBuilder.append(veilDiscountInfoModel.description);
        spannableStringBuilder.setSpan(textAppearanceSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    protected CharSequence buildRoomPriceText(Context context, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        boolean isHMTHotelLookTotalPrice;
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 121) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 121).accessFunc(121, new Object[]{context, hotelRoomInfoWrapper}, this);
        }
        if (!HotelUtils.getHMTHotelLookTotalPriceSwitch() || !HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(this.detailWrapper.getHotelCityId()))) {
            isHMTHotelLookTotalPrice = false;
        } else {
            isHMTHotelLookTotalPrice = true;
        }
        // The tax-included mode (switch on, plus total-price city, forceShowDiscount or
        // forceTaxLabel) gets the bare currency-and-value text; every other case gets the total
        // price text with its nights tip.
        if (enableTaxSwitch && (isHMTHotelLookTotalPrice || forceShowDiscount || forceTaxLabel)) {
            return buildSubRoomPrice(context, hotelRoomInfoWrapper);
        }
        return buildTotalPriceText(context, hotelRoomInfoWrapper);
    }

    private CharSequence buildSubRoomPrice(Context context, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 123) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 123).accessFunc(123, new Object[]{context, hotelRoomInfoWrapper}, this);
        }
        // Both builders read the price with the raw tax switch as the flag, whatever mode was
        // chosen.
        HotelRoomPriceUtil.RoomPriceUIModel subRoomPrice = HotelRoomPriceUtil.getSubRoomPrice(hotelRoomInfoWrapper, enableTaxSwitch);
        CharSequence charSequence = subRoomPrice.currency;
        CharSequence charSequence2 = subRoomPrice.value;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        spannableStringBuilder.append(buildTwoPartText(context, charSequence, charSequence2, hotelRoomInfoWrapper));
        return spannableStringBuilder;
    }

    private CharSequence buildTotalPriceText(Context context, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 124) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 124).accessFunc(124, new Object[]{context, hotelRoomInfoWrapper}, this);
        }
        HotelRoomPriceUtil.RoomPriceUIModel subRoomPrice = HotelRoomPriceUtil.getSubRoomPrice(hotelRoomInfoWrapper, enableTaxSwitch);
        CharSequence charSequence = subRoomPrice.currency;
        CharSequence charSequence2 = subRoomPrice.value;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        // Long-rent prices are shown per day
        if (this.detailWrapper.isLongRent() || hotelRoomInfoWrapper.isShowLongRentTotalPrice) {
            // Long-rent prices are plain unstyled currency and value plus "/日", with no nights
            // tip.
            spannableStringBuilder.append(charSequence).append(charSequence2).append("/日");
            return spannableStringBuilder;
        }
        // The nights tip goes before the price, so it leads the text when the stay is longer than
        // one night.
        appendNightsTip(context, hotelRoomInfoWrapper, spannableStringBuilder);
        spannableStringBuilder.append(buildTwoPartText(context, charSequence, charSequence2, hotelRoomInfoWrapper));
        return spannableStringBuilder;
    }

    public static CharSequence buildPricePrefixText(Context context, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 115) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 115).accessFunc(115, new Object[]{context, hotelRoomInfoWrapper}, (Object) null);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        // A null room appends an empty string, but the next line still reads its bookable state,
        // so callers must pass a room.
        spannableStringBuilder.append(hotelRoomInfoWrapper != null ? hotelRoomInfoWrapper.getPricePrefixTextRefundModel(enableTaxSwitch, false) : "");
        spannableStringBuilder.setSpan(new TextAppearanceSpan(context, !hotelRoomInfoWrapper.isGeneralBookable() ? 906690961 : 906690802), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public static boolean hasExtraRoomInfo(HotelRoomInfoWrapper roomInfo, boolean useExtraRoomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 135) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 135)
                    .accessFunc(135, new Object[]{roomInfo, new Byte(useExtraRoomInfo ? (byte) 1 : (byte) 0)}, null);
        }
        // Example: extra-room mode on and the room has an extra wrapper gives true; if either is
        // missing, callers use the room itself.
        return roomInfo != null && useExtraRoomInfo && roomInfo.getExtraRoomInfoWrapper() != null;
    }

    protected TextView createTextView(CharSequence charSequence, Context context) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 127) != null) {
            return (TextView) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 127)
                    .accessFunc(127, new Object[]{charSequence, context}, this);
        }
        // Returns null for empty text or a missing context, and addChildView ignores null.
        if (charSequence == null || charSequence.length() <= 0 || context == null) {
            return null;
        }
        // A pooled view may carry another row's look, so its background, typeface and padding are
        // reset.
        TextView tv = obtainTextView(context);
        if (tv != null) {
            tv.setBackgroundDrawable(null);
            tv.setTypeface(null, Typeface.NORMAL);
            tv.setPadding(0, 0, 0, 0);
        }

        // A fresh TextView is used when no pool is set or it returned none.
        if (tv == null) {
            tv = new TextView(context);
        }
        tv.setText(charSequence);
        return tv;
    }

    protected void addChildView(ViewGroup parent, View child) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 128) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 128).accessFunc(128, new Object[]{parent, child}, this);
            return;
        }
        if (parent != null && child != null) {
            ViewParent pa = child.getParent();
            // Only a parentless child is added. Adding a view that already has a parent makes
            // addView throw.
            if (pa == null) {
                parent.addView(child);
            }
        }
    }

    protected void addStyledText(ViewGroup parent, boolean hasUnderLine, int underLineColor, SpannableStringBuilder ssb) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 129) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 129).accessFunc(129, new Object[]{parent, new Byte(hasUnderLine ? (byte) 1 : (byte) 0), underLineColor, ssb}, this);
            return;
        }
        // Underlined phrases use an underline TextView with the given color; the others use pooled
        // plain TextViews.
        if (hasUnderLine) {
            SolidUnderLineTextView tv = createUnderLineTextView(parent.getContext());
            tv.setUnderLineColor(underLineColor);
            tv.setText(ssb);
            addChildView(parent, tv);
        } else {
            TextView tv = createTextView(ssb, parent.getContext());
            addChildView(parent, tv);

        }
    }

    private TextView obtainTextView(Context context) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 130) != null) {
            return (TextView) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 130)
                    .accessFunc(130, new Object[]{context}, this);
        }
        if (textRecycler == null) {
            return null;
        }
        return textRecycler.getTextView(context);
    }

    protected void recycleTextViews(ViewGroup parent) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 131) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 131).accessFunc(131, new Object[]{parent}, this);
            return;
        }
        if (textRecycler == null) {
            return;
        }

        textRecycler.recycleViewGroupChildTextView(parent);
    }

    protected void appendIconText(SpannableStringBuilder ssb, Drawable icon, String str) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 132) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 132).accessFunc(132, new Object[]{ssb, icon, str}, this);
            return;
        }
        // The icon keeps its aspect ratio at 15dp high, offset 4 px down. Example: a 30 x 20 icon
        // has scale 1.5, giving a 68 px width at density 3.
        float scale = (float) icon.getIntrinsicWidth() / (float) icon.getIntrinsicHeight();
        icon.setBounds(0, 4, (int) (scale * DeviceInfoUtil.getPixelFromDip(15)),
                4 + DeviceInfoUtil.getPixelFromDip(15));
        ssb.append(" " + str);
        HotelVerticalImageSpan span = new HotelVerticalImageSpan(icon);
        // The image span covers the characters of str, so the icon is drawn in their place after
        // the leading space.
        ssb.setSpan(span, ssb.length() - str.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyTagStyle(View tag) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 133) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 133).accessFunc(133, new Object[]{tag}, this);
            return;
        }
        if (!(tag instanceof TextView)) {
            return;
        }
        TextView tagView = (TextView) tag;
        if (tagView == null) {
            return;
        }
        // Only visible TextViews are restyled; hidden ones keep their text.
        if (tagView.getVisibility() != View.VISIBLE) {
            return;
        }

        if (tagView.getContext() == null) {
            return;
        }

        // The refresh look uses a fixed background and an appearance over the whole text,
        // replacing the earlier spans.
        tagView.setBackgroundDrawable(DrawableFactory.getDrawableStyle10());
        CharSequence tagText = tagView.getText();
        if (tagText == null) {
            tagText = "";
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(tagText);
        ssb.setSpan(
                new TextAppearanceSpan(CtripBaseApplication.getInstance().getBaseContext(), 906691082), 0,
                ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tagView.setText(ssb);
    }

    private void clearBackground(View tag) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 134) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 134).accessFunc(134, new Object[]{tag}, this);
            return;
        }
        if (tag == null) {
            return;
        }

        tag.setBackground(null);
    }

    /**
     * 是否在更新价格
     */
    protected boolean isPriceRefreshing(HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 136) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 136)
                    .accessFunc(136, new Object[]{roomInfo}, this);
        }
        // Only extra-room mode counts as refreshing, and only for rooms still waiting for a
        // refresh without extra price info.
        return roomInfo != null
                && roomInfo.isDoPriceRefresh
                && useExtraRoomInfo
                && !roomInfo.isHasExtraPriceInfoRoomInfo();
    }


    // 钟点房在“房型名称”的下方显示的信息
    protected void appendHourRoomTip(View childView, HotelRoomInfoWrapper roomInfo, SpannableStringBuilder ssb, int basicTextStyle, int unBookableTextStyle) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 137) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 137)
                    .accessFunc(137, new Object[]{childView, roomInfo, ssb, basicTextStyle, unBookableTextStyle}, this);
            return;
        }
        if (childView == null || childView.getContext() == null || roomInfo == null || ssb == null) {
            return;
        }

        if (StringUtil.emptyOrNull(roomInfo.getHourRoomTipBelowRoomName())) {
            return;
        }

        // When text already exists, the tip starts on a new line and the room-name view's line
        // limit is lifted so it is not cut off.
        if (ssb.length() > 0) {
            ssb.append("\n");
            ((TextView) childView.findViewById(1007026510)).setMaxLines(Integer.MAX_VALUE);
        }

        int spanStart = ssb.length();
        // Bookable rooms take the basic style, others the unbookable style.
        int style = roomInfo.isGeneralBookable() ? basicTextStyle : unBookableTextStyle;
        TextAppearanceSpan roomNameStyleSpan = new TextAppearanceSpan(childView.getContext(), style);
        ssb.append(roomInfo.getHourRoomTipBelowRoomName());
        ssb.setSpan(roomNameStyleSpan, spanStart, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    // 紧靠着“房型价格”的上方显示钟点房信息
    protected void updateHourTipAbovePrice(View childView, HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 138) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 138).accessFunc(138, new Object[]{childView, roomInfo}, this);
            return;
        }
        if (childView == null || !(childView.findViewById(1007026615) instanceof TextView)) {
            return;
        }
        TextView tipAbovePrice = (TextView) childView.findViewById(1007026615);

        // The tip is hidden first and shown only for rooms with a text above the price.
        HotelUtils.setViewVisiblity(tipAbovePrice, false);

        if (roomInfo == null || StringUtil.emptyOrNull(roomInfo.getHourRoomTipAboveRoomPrice())) {
            return;
        }

        tipAbovePrice.setText(roomInfo.getHourRoomTipAboveRoomPrice());
        HotelUtils.setViewVisiblity(tipAbovePrice, true);
    }

    /**
     * 是否有特惠：the room carries special promotions.
     */
    private boolean hasSpecialPrice(HotelRoomInfoWrapper roomInfo) {
        return roomInfo != null && CollectionUtils.isNotEmpty(roomInfo.getSpecialPromotions());
    }

    private void appendNightsTip(Context context, HotelRoomInfoWrapper roomInfo, SpannableStringBuilder ssb) {
		if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 125) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 125).accessFunc(125, new Object[]{context, roomInfo, ssb}, this);
            return;
        }

        if (ssb == null) {
            return;
        }
        // Example: nightsFilter 0 and defaultDayCount 3 give 3 nights; nightsFilter 2 gives 2.
        int currentNight = nightsFilter <= 0 ? defaultDayCount: nightsFilter;
        // With discounts shown the room's own multi-night count is used instead.
        int totalNight = isDiscountShown ? roomInfo.multiNightCheckNight : currentNight;
        // 选择的日期只有一天时，不显示任何优惠信息
        if (totalNight <= 1) {
            return;
        }
        boolean hasSpecialPrice = hasSpecialPrice(roomInfo);
        // The style follows clickableFlag, then prime users override it, then unbookable rooms
        // without special promotions are grayed.
        int nightSpanRes = !clickableFlag ? 906690974 : 906690979;
        if (roomInfo.isPrimeUser()) {
            nightSpanRes = 906690939;
        }
        // 如果没有特惠且不可预订 置灰
        nightSpanRes = !hasSpecialPrice && !roomInfo.isGeneralBookable() ? 906690982 : nightSpanRes;
        int startIndex = ssb.length();
        final TextAppearanceSpan roomNameStyleSpan = new TextAppearanceSpan(context, nightSpanRes);
        // The tip text comes from a string resource and is appended after any existing text.
        ssb.append(HotelUtils.getString(906625201));
        ssb.setSpan(roomNameStyleSpan, startIndex, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    protected boolean isSimpleDetailStyle() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 141) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 141)
                    .accessFunc(141, new Object[0], this);
        }
        if (null == detailWrapper) {
            return false;
        }
        return detailWrapper.isShowSimpleDetailStyle();
    }

    protected boolean shouldShowPrice() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 142) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 142).accessFunc(142, new Object[0], this);
        }
        // The price is shown only outside the simple detail style and not in clickableFlag mode.
        return !isSimpleDetailStyle() && !clickableFlag;
    }

    protected Drawable createSolidDrawable() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 143) != null) {
            return (Drawable) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 143).accessFunc(143, new Object[0], this);
        }
        // Solid #BBBBBB shape with 4dp corners.
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        builder.setSolidColor(Color.parseColor("#BBBBBB"));
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    protected Drawable createStrokeDrawable() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 144) != null) {
            return (Drawable) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 144).accessFunc(144, new Object[0], this);
        }
        // White shape with a 1dp #BBBBBB border and 4dp corners.
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        builder.setStrokeWidth(DeviceUtil.getPixelFromDip(1));
        builder.setStrokeColor(Color.parseColor("#BBBBBB"));
        builder.setSolidColor(Color.WHITE);

        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    protected Drawable createOrangeGradientDrawable() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 145) != null) {
            return (Drawable) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 145).accessFunc(145, new Object[0], this);
        }
        // Left-to-right orange gradient with 4dp corners; createOrangeGradientDrawableAlt builds
        // the same drawable.
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        int[] colors = new int[] { Color.parseColor("#ff9d0a"), Color.parseColor("#ff7700") };
        builder.setGradientColors(colors);
        builder.setGradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    protected Drawable createOrangeGradientDrawableAlt() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 146) != null) {
            return (Drawable) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 146).accessFunc(146, new Object[0], this);
        }
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        int[] colors = new int[] { Color.parseColor("#ff9d0a"), Color.parseColor("#ff7700") };
        builder.setGradientColors(colors);
        builder.setGradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    protected Drawable createRedGradientDrawable() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 147) != null) {
            return (Drawable) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 147).accessFunc(147, new Object[0], this);
        }
        // Orange-to-red gradient from top-left to bottom-right with 4dp corners.
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        int[] colors = new int[] { Color.parseColor("#FF8405"), Color.parseColor("#F5190A") };
        builder.setGradientColors(colors);
        builder.setGradientOrientation(GradientDrawable.Orientation.TL_BR);

        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    protected Drawable createOrangeStrokeDrawable() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 148) != null) {
            return (Drawable) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 148).accessFunc(148, new Object[0], this);
        }
        // White shape with a 1dp orange border.
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        builder.setSolidColor(Color.WHITE);
        builder.setStrokeWidth(DeviceUtil.getPixelFromDip(1));
        builder.setStrokeColor(Color.parseColor("#ff9d0a"));
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    protected Drawable createRedStrokeDrawable() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 149) != null) {
            return (Drawable) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 149).accessFunc(149, new Object[0], this);
        }
        // White shape with a 1dp red border.
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        builder.setSolidColor(Color.WHITE);
        builder.setStrokeWidth(DeviceUtil.getPixelFromDip(1));
        builder.setStrokeColor(Color.parseColor("#F5190A"));
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    protected void adjustLayoutParams(View contentView, HotelRoomInfoWrapper entity) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 150) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 150).accessFunc(150, new Object[]{contentView, entity}, this);
            return;
        }
        // Runs only when the price is shown and all three extra views have layout params.
        if (contentView == null || !shouldShowPrice() || contentView.getResources() == null) {
            return;
        }
        View extraHorizontalLine = contentView.findViewById(906560561);
        View extraView = contentView.findViewById(906560562);
        View extraLoadingView = contentView.findViewById(906560563);
        if (extraHorizontalLine == null || !(extraHorizontalLine.getLayoutParams() instanceof ViewGroup.LayoutParams) ||
                extraView == null || !(extraView.getLayoutParams() instanceof ViewGroup.LayoutParams) ||
                extraLoadingView == null || !(extraLoadingView.getLayoutParams() instanceof ViewGroup.LayoutParams)) {
            return;
        }
        ViewGroup.LayoutParams paramsHorizontalLine = extraHorizontalLine.getLayoutParams();
        ViewGroup.LayoutParams paramsExtraView = extraView.getLayoutParams();
        ViewGroup.LayoutParams paramsExtraLoadingView = extraLoadingView.getLayoutParams();
        // Coupon-only hotels hide the extra view.
        if (detailWrapper.isUniversalCouponHotel()){
            extraView.setVisibility(View.GONE);
        }
        if (paramsHorizontalLine == null || paramsExtraView == null || paramsExtraLoadingView == null) {
            return;
        }
        // Example: a coupon hotel gives a 44dp line, a 0 extra view and a 44dp loading view;
        // others use the dimension height plus 15dp.
        int commonHeight = detailWrapper.isUniversalCouponHotel() ? DeviceUtil.getPixelFromDip(44) : contentView.getResources().getDimensionPixelOffset(906494409);
        int heightForMultiTask =  detailWrapper.isUniversalCouponHotel() ? 0 :  DeviceUtil.getPixelFromDip(15);
        int widthForMultiTask = DeviceUtil.getPixelFromDip(44);

        paramsHorizontalLine.width = widthForMultiTask;
        paramsHorizontalLine.height = commonHeight;
        extraHorizontalLine.setLayoutParams(paramsHorizontalLine);

        paramsExtraView.width = widthForMultiTask;
        paramsExtraView.height = heightForMultiTask;
        extraView.setLayoutParams(paramsExtraView);

        paramsExtraLoadingView.width = widthForMultiTask;
        paramsExtraLoadingView.height = commonHeight + heightForMultiTask;
        extraLoadingView.setLayoutParams(paramsExtraLoadingView);
    }

    /**
     * Returns the row view for a position, reusing convertView when it can; getView binds it right
     * after.
     */
    protected abstract View createItemView(int position, View convertView, ViewGroup parent);

    /**
     * Sets up an item view that createItemView has just made; subclasses that need it override
     * this, the base does nothing.
     */
    protected void initItemView(View view) {
    }

    protected void recycleTextViews(View itemView) {
        // Only ViewGroups hold TextViews to return to the pool.
        if (itemView instanceof ViewGroup) recycleTextViews((ViewGroup) itemView);
    }

    // ===== 酒店缺陷文案相关 =====
    protected void bindDefectInfo(View itemView, HotelRoomInfoWrapper roomInfo) {
        // Shows the hotel's defect text as space-separated phrases, some underlined.
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 151) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 151).accessFunc(151, new Object[]{itemView, roomInfo}, this);
            return;
        }
        // A null room or view leaves the row untouched.
        if (roomInfo == null || itemView == null)
            return;

        // Old phrases go back to the pool and the title is hidden before any early return.
        LinearLayout defectLayout = itemView.findViewById(R.id.tv_defect_title);
        ParagraphLayoutViewGroup phraseLayout = (ParagraphLayoutViewGroup) itemView.findViewById(R.id.defect_decline_layout);
        phraseLayout.setHorizionMargin(DeviceUtil.getPixelFromDip(8));
        recycleTextViews(phraseLayout);
        phraseLayout.removeAllViews();
        HotelUtils.setViewVisiblity(defectLayout, false);
        if (itemView.getContext() == null) return;
        // Coupon-only and live-calendar pages never show defects.
        boolean isNeedHide = detailWrapper.isUniversalCouponHotel() || detailWrapper.isLiveCalendarRoom();
        if (isNeedHide) return;
        Context context = itemView.getContext();
        SpannableStringBuilder textBuilder = new SpannableStringBuilder("");
        TextAppearanceSpan defectStyleSpan = getDefectStyleSpan(roomInfo.isGeneralBookable());
        View defectDotView = itemView.findViewById(R.id.defect_dot);
        defectDotView.setBackgroundResource(roomInfo.isGeneralBookable() ? R.drawable.hotel_common_defect_point_order_unclick : R.drawable.hotel_common_defect_point_order_click);
        String defect = roomInfo.getDefectValue(enableTaxSwitch);
        String[] phrases = null;
        final String split = " ";
        if (!StringUtil.emptyOrNull(defect)) {
            // Example: "A B C" splits into three phrases; double spaces yield empty parts, which
            // are skipped.
            phrases = defect.split(split);
        }

        if (phrases != null && phrases.length > 0) {
            int stringUnderlineColor = HotelColorCompat.INSTANCE.parseColor("#333333");
            String[] defectInfoUnderlineIndex = roomInfo.getDefectInfoUnderlineIndex();
            int nLength = phrases.length;
            for (int j = 0; j < nLength; j++) {
                String theTextToDisplay = phrases[j];
                if (!StringUtil.isEmpty(theTextToDisplay)) {
                    textBuilder.clear();
                    textBuilder.append(theTextToDisplay);
                    textBuilder.setSpan(defectStyleSpan, 0, textBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // underline indexes are 1-based phrase positions
                    boolean isUnderline = false;
                    // Example: underline indexes ["2"] underline only "B".
                    if (defectInfoUnderlineIndex != null && defectInfoUnderlineIndex.length > 0) {
                        int nUnderLineLength = defectInfoUnderlineIndex.length;

                        for (int m = 0; m < nUnderLineLength; m++) {
                            if (String.valueOf((j + 1)).equals(defectInfoUnderlineIndex[m])) {
                                isUnderline = true;
                                break;
                            }
                        }
                    }

                    addStyledText(phraseLayout, isUnderline, stringUnderlineColor, textBuilder);

                }
            }
        }
        // The block is shown only when at least one phrase was added, and the info and action
        // views are then hidden.
        if (phraseLayout.getChildCount() > 0) {
            HotelUtils.setViewVisiblity(phraseLayout, true);
            HotelUtils.setViewVisiblity(defectLayout, true);
            CharSequence fullRoomInfoText = roomInfo.getAskFullRoomInfoValue();
            // For HotelRoomItemAdapter rows with full-room info, the info description stays
            // visible.
            boolean hasFullInfo = roomInfo.isFullRoomApply() && (this instanceof HotelRoomItemAdapter) && TextUtils.isEmpty(fullRoomInfoText) == false;
            if (!hasFullInfo) {
                TextView tvInfoDesc = (TextView) itemView.findViewById(R.id.tv_info_desc);
                if (tvInfoDesc != null) {
                    HotelUtils.setViewVisiblity(tvInfoDesc, false);
                }
            }
            TextView tvShowInfo = (TextView) itemView.findViewById(R.id.tv_show_info_action);
            if (tvShowInfo != null) {
                HotelUtils.setViewVisiblity(tvShowInfo, false);
            }
        }
    }

    private TextAppearanceSpan getDefectStyleSpan(boolean bookableRoom) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 152) != null) {
            return (TextAppearanceSpan) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 152).accessFunc(152, new Object[]{new Byte(bookableRoom ? (byte) 1 : (byte) 0)}, this);
        }
        // Bookable rooms get the 999999 style, others the 1A1A1A style.
        return bookableRoom ? new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.style_medium_999999_12) : new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.style_medium_1A1A1A_12);
    }

    public void bindLowPriceTip(View itemView, HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 153) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 153).accessFunc(153, new Object[]{itemView, roomInfo}, this);
            return;
        }
        if (itemView == null) return;
        if (roomInfo == null) return;
        TextView l = itemView.findViewById(R.id.low_price_text_view);

        if (l == null) return;
        boolean isCouponHotel = detailWrapper.isUniversalCouponHotel();
        if (isCouponHotel) {
            l.setVisibility(View.GONE);
            return;
        }
        if (l.getPaint() != null) {
            // The shader uses the same color at both ends, with a 43dp width fallback before
            // layout.
            LinearGradient linearGradient = new LinearGradient(0, 0, l.getWidth() == 0 ? DeviceInfoUtil.getPixelFromDip(43) : l.getWidth(), 0,
                    new int[]{HotelColorCompat.INSTANCE.parseColor("#F5190A"), HotelColorCompat.INSTANCE.parseColor("#F5190A")},
                    null, Shader.TileMode.REPEAT);
            l.getPaint().setShader(linearGradient);
        }
        String lowPriceTag = roomInfo.getLowPriceTip();

        // The view is hidden and shown again only for a non-empty tip.
        int visibility = View.GONE;
        l.setVisibility(visibility);
        if (!TextUtils.isEmpty(lowPriceTag)) {
            visibility = View.VISIBLE;
            l.setVisibility(visibility);
            l.setText(lowPriceTag);
        }
    }

    protected SolidUnderLineTextView createUnderLineTextView(Context context) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 154) != null) {
            return (SolidUnderLineTextView) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 154).accessFunc(154, new Object[]{context}, this);
        }
        return new SolidUnderLineTextView(context);
    }

    // ===== 购物车相关逻辑 =====
    protected boolean isCartEnabled() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 155) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 155).accessFunc(155, new Object[]{}, this);
        }
        // Cart mode needs both setInCartMode and extra-room mode.
        return expandedFlag && useExtraRoomInfo;
    }

    public void setInCartMode(boolean enabled) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 156) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 156).accessFunc(156, new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.expandedFlag = enabled;
    }

    protected void recordCartViewLocation(View cartBtn, HotelRoomInfoWrapper data) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 157) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 157).accessFunc(157, new Object[]{cartBtn, data}, this);
            return;
        }
        if (cartBtn == null || data == null || detailWrapper == null) {
            return;
        }
        // Only cart rooms outside extra-room mode record a start point.
        if (data.shoppingCartRoomInfoModel.isShoppingCartScene() && !useExtraRoomInfo) {
            int[] location = new int[2];
            cartBtn.getLocationInWindow(location);
            // Example: location (100, 800) with a 60 x 40 view gives (130, 780), above the view.
            int centerX = location[0] + cartBtn.getWidth() / 2;
            int centerY = location[1] - cartBtn.getHeight() / 2;
            detailWrapper.shoppingCartViewModel.getShoppingCart()
                    .getAnimationStartLocation()[0] = centerX;
            detailWrapper.shoppingCartViewModel.getShoppingCart()
                    .getAnimationStartLocation()[1] = centerY;
        }
    }

    protected CharSequence getCartCountText(HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 158) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 158).accessFunc(158, new Object[]{roomInfo}, this);
        }
        if (roomInfo == null || detailWrapper == null) {
            return "";
        }

        // Non-cart rooms get an empty string, so buildSelectLabel uses its other labels.
        if (isCartSelectable(roomInfo)) {
            int count = detailWrapper.shoppingCartViewModel.getRoomShoppingCart().getSelectedQuantity(roomInfo);
            if (count <= 0) {
                return "选择";
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder("");
                // Example: 2 rooms give "2间" followed by a 14dp arrow icon on a trailing space.
                String text = count + "间";
                builder.append(text);
                Drawable drawable = HotelUtils.getDrawable(R.drawable.hotel_combine_pro_down_arrow);
                drawable.setBounds(0, 0, DeviceUtil.getPixelFromDip(14), DeviceUtil.getPixelFromDip(14));
                VerticalImageSpan span = new VerticalImageSpan(drawable);
                int start = builder.length();
                builder.append(" ");
                builder.setSpan(span, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return builder;
            }
        }
        return "";
    }

    protected boolean isInCart(HotelRoomInfoWrapper item) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 159) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 159).accessFunc(159, new Object[]{item}, this);
        }
        if (item == null || detailWrapper == null) {
            return false;
        }
        if (!isCartSelectable(item)) {
            return false;
        }
        // Rooms outside the cart scene are neither in nor out of the cart.
        return detailWrapper.shoppingCartViewModel.getRoomShoppingCart().getSelectedQuantity(item) > 0;
    }

    protected boolean isNotInCart(HotelRoomInfoWrapper item) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 160) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 160).accessFunc(160, new Object[]{item}, this);
        }
        if (item == null || detailWrapper == null) {
            return false;
        }
        if (!isCartSelectable(item)) {
            return false;
        }
        return detailWrapper.shoppingCartViewModel.getRoomShoppingCart().getSelectedQuantity(item) == 0;
    }

    protected boolean isCartSelectable(HotelRoomInfoWrapper item) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 161) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 161).accessFunc(161, new Object[]{item}, this);
        }
        if (item == null) {
            return false;
        }
        // A room is cart-selectable in the cart scene outside extra-room mode.
        return item.shoppingCartRoomInfoModel.isShoppingCartScene() && !useExtraRoomInfo;
    }

    protected boolean canSelectMore(HotelRoomInfoWrapper item) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 162) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 162).accessFunc(162, new Object[]{item}, this);
        }
        if (item == null || !item.shoppingCartRoomInfoModel.isShoppingCartScene() || detailWrapper == null || useExtraRoomInfo) {
            return false;
        }
        // Example: 0 available gives false; 2 available with the cart not full gives true.
        if (detailWrapper.shoppingCartViewModel.getRoomShoppingCart()
                .getAvailableQuantity(item) <= 0) {
            return false;
        }
        return !detailWrapper.shoppingCartViewModel.getRoomShoppingCart()
                .isCartFull();
    }

    /**
     * This is true when the rooms the cart can take of this room are below its minimum. With a
     * minimum of 2 and 1 available it is true. Unavailable rooms are never reported.
     */
    protected boolean isCartQualityUnmet(HotelRoomInfoWrapper item) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 163) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 163).accessFunc(163, new Object[]{item}, this);
        }
        if (item == null || !item.shoppingCartRoomInfoModel.isShoppingCartScene() || detailWrapper == null || useExtraRoomInfo) {
            return false;
        }
        if (detailWrapper.shoppingCartViewModel.getRoomShoppingCart()
                .getAvailableQuantity(item) <= 0) {
            return false;
        }
        return detailWrapper.shoppingCartViewModel.getRoomShoppingCart()
                .getAvailableQuantity(item) < item.getMinQuality();
    }

    protected CharSequence getPayTypeText(HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 164) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 164).accessFunc(164, new Object[]{roomInfo}, this);
        }
        if (roomInfo == null || roomInfo.getRoomInfo() == null) {
            return "";
        }
        String payType = "";
        // Prepaid rooms show "在线付" (pay online), guarantee rooms "需担保" (guarantee needed), others
        // "到店付" (pay at hotel).
        if (roomInfo.getRoomInfo().payType == HotelPayTypeEnum.PP.getValue()) {
            payType = "在线付";
        } else if (roomInfo.isGuarantee()) {
            payType = "需担保";
        } else {
            payType = "到店付";
        }
        SpannableString payTypeSpannable = new SpannableString(payType);
        TextAppearanceSpan span = new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.style_medium_222222_12);
        payTypeSpannable.setSpan(span, 0, payTypeSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return payTypeSpannable;
    }

    public void showMaxSelectDialog(FragmentActivity activity, CharSequence title, int max) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 165) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 165).accessFunc(165, new Object[]{activity, title, max}, this);
            return;
        }
        if (activity == null) {
            return;
        }
        // A null title becomes empty, so the text starts with "已达可选房量上限".
        if (title == null) {
            title = "";
        }


        // Example: title "大床房" and max 2 give "大床房已达可选房量上限\n(最多可选2间)".
        CtripDialogExchangeModel ctripDialogExchangeModelFromType = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "").setDialogTitle("")
                .setDialogContext(title + "已达可选房量上限\n(最多可选" + max + "间)")
                .setSingleText("确定").creat();

        // The activity must also be a CtripBaseActivity, or the cast throws.
        CtripDialogManager.showDialogFragment(activity.getSupportFragmentManager(), ctripDialogExchangeModelFromType, null, (CtripBaseActivity) activity);
    }

    public void showMaxTypeToast() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 166) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 166).accessFunc(166, new Object[]{}, this);
            return;
        }
        // The limit comes from RoomShoppingCart, for example 5 gives "最多只能选择5种不同房型哦～".
        String title = String.format("最多只能选择%d种不同房型哦～", RoomShoppingCart.ShoppingCartLimit.getShoppingCartLimit());
        HotelUtils.showToast(title, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    private void showCartGuide(HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 167) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 167).accessFunc(167, new Object[]{roomInfo}, this);
            return;
        }
        if (roomInfo == null) {
            return;
        }
        if (useExtraRoomInfo) {
            return;
        }
        // The guide shows only on the peacock fragment for cart rooms, outside extra-room mode.
        if (fragment instanceof HotelDetailPeaCockFragment && roomInfo.shoppingCartRoomInfoModel.isShoppingCartScene()) {
            HotelDetailPeaCockFragment peacockFragment = (HotelDetailPeaCockFragment) fragment;
            peacockFragment.showNewUserGuideForShoppingCartFreeStyle();
        }
    }

    protected void updateCartBackground(View contentView, HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 168) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 168).accessFunc(168, new Object[]{contentView, roomInfo}, this);
            return;
        }
        if (contentView == null) {
            return;
        }
        // The background is cleared first and set only for rooms in the cart outside cart mode.
        contentView.setBackground(null);
        if (detailWrapper == null || roomInfo == null || isCartEnabled()) {
            return;
        }
        if (detailWrapper.shoppingCartViewModel.getRoomShoppingCart().getSelectedQuantity(roomInfo) > 0) {
            contentView.setBackground(DrawableFactory.getDrawableStyle30());
        }
    }

    protected void updateRoomBackground(View contentView, HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 169) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 169).accessFunc(169, new Object[]{contentView, roomInfo}, this);
            return;
        }
        if (contentView == null || roomInfo == null) {
            return;
        }
        // In the cart first, then viewed, then default.
        if (detailWrapper != null && detailWrapper.shoppingCartViewModel.getRoomShoppingCart().getSelectedQuantity(roomInfo) > 0) {
            contentView.setBackground(DrawableFactory.getDrawableStyle30());
        } else if (isViewed(roomInfo)) {
            contentView.setBackground(DrawableFactory.getDrawableStyle31());
        } else {
            contentView.setBackground(DrawableFactory.getDrawableStyle16());
        }
    }

    private int pickStyleResId(boolean inStock) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 118) != null) {
            return (int) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 118).accessFunc(118, new Object[]{new Byte(inStock ? (byte) 1 : (byte) 0)}, this);
        }
        // true gives the 222222 style, false the 333333 style.
        return inStock ? R.style.style_regular_222222_16 : R.style.style_regular_333333_16;
    }

    private static int pickStyleResIdStatic(boolean inStock) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 119) != null) {
            return (int) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 119).accessFunc(119, new Object[]{new Byte(inStock ? (byte) 1 : (byte) 0)}, null);
        }
        return inStock ? R.style.style_regular_222222_16 : R.style.style_regular_333333_16;
    }

    private static int pickTextStyleRes(boolean hasBoldSize, boolean isSelected) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 120) != null) {
            return (int) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 120).accessFunc(120, new Object[]{new Byte(hasBoldSize ? (byte) 1 : (byte) 0), new Byte(isSelected ? (byte) 1 : (byte) 0)}, null);
        }
        // The second argument is ignored.
        return hasBoldSize ? R.style.style_regular_222222_16 : R.style.style_regular_333333_16;
    }

    /**
     * Only forwards to the ASMUtils handler; without one, the call has no effect.
     */
    public void setBusinessListener(HotelDetailHeaderState listener) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 82) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 82).accessFunc(82, new Object[]{listener}, this);
        }
    }

    /**
     * Only forwards to the ASMUtils handler; without one, the call has no effect.
     */
    public void setDisplayText(String value) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 84) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 84).accessFunc(84, new Object[]{value}, this);
        }
    }

    /**
     * Only forwards to the ASMUtils handler; without one, the call has no effect.
     */
    public void setSelectedCount(int count) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 83) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 83).accessFunc(83, new Object[]{count}, this);
        }
    }

    /**
     * Only forwards to the ASMUtils handler; without one, the call has no effect.
     */
    public void setMaxRoomCount(int number) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 85) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 85).accessFunc(85, new Object[]{number}, this);
        }
    }

    /**
     * Only forwards to the ASMUtils handler; without one, the call has no effect.
     */
    public void setShowFullRoomInfo(boolean show) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 86) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 86).accessFunc(86, new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this);
        }
    }



}
