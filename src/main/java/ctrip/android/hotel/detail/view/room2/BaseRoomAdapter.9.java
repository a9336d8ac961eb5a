package ctrip.android.hotel.detail.view.room2;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.hotel.R;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelPayTypeEnum;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.viewmodel.roomlist.RoomShoppingCart;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.view.common.drawable.DrawableFactory;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup;
import ctrip.android.hotel.view.common.view.VerticalImageSpan;
import ctrip.android.hotel.view.common.view.viewholder.TextViewRecycler;
import ctrip.android.hotel.view.common.widget.text.SolidUnderLineTextView;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

// defaultClickListener, addStyledText and isViewed are declared elsewhere in this class.
public abstract class BaseRoomAdapter extends BaseAdapter {
    public static boolean f;
    public static boolean globalFlag;
    public static boolean enableTaxSwitch;
    public static int globalCount;
    public static int globalIndex;
    public static int globalMode = 1;
    public static boolean globalState;
    protected Fragment fragment;
    protected boolean expandedFlag;
    public HotelDetailWrapper detailWrapper;
    public boolean allowSelect;
    protected Object dataSource;
    public TextViewRecycler textRecycler;
    final TextAppearanceSpan defaultTextAppearance = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906691015);
    protected List<HotelRoomInfoWrapper> roomInfoList = new ArrayList<HotelRoomInfoWrapper>();
    public boolean stateFlag = false;
    protected int mode = 1;
    public boolean useExtraRoomInfo = false;

    protected abstract View createItemView(int position, View convertView, ViewGroup parent);

    protected abstract void recycleTextViews(View itemView);

    // ===== 酒店缺陷文案相关 =====
    protected void bindDefectInfo(View itemView, HotelRoomInfoWrapper roomInfo) {
        // When ASMUtils returns a handler for this key and index, the call is handed to it and the
        // local body is skipped. Every method below follows the same rule with its own index.
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 151) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 151).accessFunc(151, new Object[]{itemView, roomInfo}, this);
            return;
        }
        if (roomInfo == null || itemView == null)
            return;

        // The old phrase views go back to the recycler before removeAllViews detaches them. The
        // defect title is hidden first, so every early return below leaves a recycled item with no
        // defect text.
        LinearLayout defectLayout = itemView.findViewById(R.id.tv_defect_title);
        ParagraphLayoutViewGroup phraseLayout = (ParagraphLayoutViewGroup) itemView.findViewById(R.id.defect_decline_layout);
        phraseLayout.setHorizionMargin(DeviceUtil.getPixelFromDip(8));
        recycleTextViews(phraseLayout);
        phraseLayout.removeAllViews();
        HotelUtils.setViewVisiblity(defectLayout, false);
        if (itemView.getContext() == null) return;
        // detailWrapper is dereferenced without a null check here, unlike the cart helpers, so it
        // must be set before binding.
        boolean isNeedHide = detailWrapper.isUniversalCouponHotel() || detailWrapper.isLiveCalendarRoom();
        if (isNeedHide) return;
        Context context = itemView.getContext();
        // One builder is cleared and refilled for each phrase. Anything addStyledText keeps from
        // it after the call would change when the next phrase is written.
        SpannableStringBuilder textBuilder = new SpannableStringBuilder("");
        TextAppearanceSpan defectStyleSpan = getDefectStyleSpan(roomInfo.isGeneralBookable());
        View defectDotView = itemView.findViewById(R.id.defect_dot);
        // Bookable rooms get the unclick dot and the 999999 text style. Other rooms get the click
        // dot and the 1A1A1A style.
        defectDotView.setBackgroundResource(roomInfo.isGeneralBookable() ? R.drawable.hotel_common_defect_point_order_unclick : R.drawable.hotel_common_defect_point_order_click);
        String defect = roomInfo.getDefectValue(enableTaxSwitch);
        String[] phrases = null;
        // Splitting on a single space turns double spaces into empty entries. "A  B" gives ["A",
        // "", "B"]. The empty entry is skipped at display time but still counts as a position, so
        // "B" is underline index 3.
        final String split = " ";
        if (!StringUtil.emptyOrNull(defect)) {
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
                    if (defectInfoUnderlineIndex != null && defectInfoUnderlineIndex.length > 0) {
                        int nUnderLineLength = defectInfoUnderlineIndex.length;

                        for (int m = 0; m < nUnderLineLength; m++) {
                            // Indexes are matched as strings, so an entry such as "01" or " 2"
                            // never matches phrase 2.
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
        // This runs only when at least one non-empty phrase was added. The show-info action is
        // then always hidden. The info description stays only for a HotelRoomItemAdapter whose
        // room is full-room-apply and has ask-full-room text.
        if (phraseLayout.getChildCount() > 0) {
            HotelUtils.setViewVisiblity(phraseLayout, true);
            HotelUtils.setViewVisiblity(defectLayout, true);
            CharSequence fullRoomInfoText = roomInfo.getAskFullRoomInfoValue();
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
        return bookableRoom ? new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.style_medium_999999_12) : new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.style_medium_1A1A1A_12);
    }

    public void bindLowPriceTip(View itemView, HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 153) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 153).accessFunc(153, new Object[]{itemView, roomInfo}, this);
            return;
        }
        // The early returns leave the tip view unchanged. The coupon-hotel check below is the only
        // path that hides it before returning.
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
            // Before first layout the width is 0, so the gradient ends at 43dp instead. Both stops
            // use the same colour.
            LinearGradient linearGradient = new LinearGradient(0, 0, l.getWidth() == 0 ? DeviceInfoUtil.getPixelFromDip(43) : l.getWidth(), 0,
                    new int[]{HotelColorCompat.INSTANCE.parseColor("#F5190A"), HotelColorCompat.INSTANCE.parseColor("#F5190A")},
                    null, Shader.TileMode.REPEAT);
            l.getPaint().setShader(linearGradient);
        }
        String lowPriceTag = roomInfo.getLowPriceTip();

        // The tip is hidden first, so a recycled view does not keep the previous room's tip. It is
        // shown only when the text is non-empty.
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
        SolidUnderLineTextView underlineTextView = new SolidUnderLineTextView(context);
        return underlineTextView;
    }

    // ===== 购物车相关逻辑 =====
    protected boolean isCartEnabled() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 155) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 155).accessFunc(155, new Object[]{}, this);
        }
        // This is true only when both flags are set. setInCartMode changes only expandedFlag.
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
        // The point is in window coordinates. The x value is the button's centre, and the y value
        // is half a button height above its top edge. For location (100, 500) and a 60x40 button,
        // this gives (130, 480).
        if (data.shoppingCartRoomInfoModel.isShoppingCartScene() && !useExtraRoomInfo) {
            int[] location = new int[2];
            cartBtn.getLocationInWindow(location);
            int centerX = location[0] + cartBtn.getWidth() / 2;
            int centerY = location[1] - cartBtn.getHeight() / 2;
            // The two values are written element by element into the array returned by
            // getAnimationStartLocation.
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

        if (isCartSelectable(roomInfo)) {
            int count = detailWrapper.shoppingCartViewModel.getShoppingCart().getSelectedRoomCount(roomInfo);
            // A count of zero or less shows "选择". Otherwise the text is count + "间" followed by an
            // arrow, so 2 gives "2间" plus the arrow.
            if (count <= 0) {
                return "选择";
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder("");
                String text = count + "间";
                builder.append(text);
                Drawable drawable = HotelUtils.getDrawable(R.drawable.hotel_combine_pro_down_arrow);
                drawable.setBounds(0, 0, DeviceUtil.getPixelFromDip(14), DeviceUtil.getPixelFromDip(14));
                VerticalImageSpan span = new VerticalImageSpan(drawable);
                int start = builder.length();
                // The trailing space is the character the 14dp image span covers. Without it the
                // span would have an empty range and no arrow would be drawn.
                builder.append(" ");
                builder.setSpan(span, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return builder;
            }
        }
        return "";
    }

    /**
     * isInCart and isNotInCart both return false for a null or non-selectable room, so they are
     * not complements of each other.
     */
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
        return detailWrapper.shoppingCartViewModel.getShoppingCart().getSelectedRoomCount(item) > 0;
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
        return detailWrapper.shoppingCartViewModel.getShoppingCart().getSelectedRoomCount(item) == 0;
    }

    /**
     * Selectable means the room is in a shopping-cart scene and the adapter is not in
     * extra-room-info mode. shoppingCartRoomInfoModel must be non-null.
     */
    protected boolean isCartSelectable(HotelRoomInfoWrapper item) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 161) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 161).accessFunc(161, new Object[]{item}, this);
        }
        if (item == null) {
            return false;
        }
        return item.shoppingCartRoomInfoModel.isShoppingCartScene() && !useExtraRoomInfo;
    }

    protected boolean canSelectMore(HotelRoomInfoWrapper item) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 162) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 162).accessFunc(162, new Object[]{item}, this);
        }
        // The checks run in order. Any missing precondition gives false. An unavailable room gives
        // false before the room-type limit is consulted.
        if (item == null || !item.shoppingCartRoomInfoModel.isShoppingCartScene() || detailWrapper == null || useExtraRoomInfo) {
            return false;
        }
        if (detailWrapper.shoppingCartViewModel.getShoppingCart()
                .isUnavailable(item)) {
            return false;
        }
        return detailWrapper.shoppingCartViewModel.getShoppingCart()
                .canAddRoomType();
    }

    /**
     * This is true when the cart quantity is below the room's minimum. With a minimum of 2 and a
     * quantity of 1 it is true. Unavailable rooms are never reported.
     */
    protected boolean isCartQualityUnmet(HotelRoomInfoWrapper item) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 163) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 163).accessFunc(163, new Object[]{item}, this);
        }
        if (item == null || !item.shoppingCartRoomInfoModel.isShoppingCartScene() || detailWrapper == null || useExtraRoomInfo) {
            return false;
        }
        if (detailWrapper.shoppingCartViewModel.getShoppingCart()
                .isUnavailable(item)) {
            return false;
        }
        return detailWrapper.shoppingCartViewModel.getShoppingCart()
                .getQuantity(item) < item.getMinQuality();
    }

    protected CharSequence getPayTypeText(HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 164) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 164).accessFunc(164, new Object[]{roomInfo}, this);
        }
        if (roomInfo == null || roomInfo.getRoomInfo() == null) {
            return "";
        }
        String payType = "";
        // Prepaid is tested first, so a prepaid room that also needs a guarantee shows "在线付".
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
        // A null title becomes empty, so max 3 reads "已达可选房量上限\n(最多可选3间)" with no room name.
        if (title == null) {
            title = "";
        }


        CtripDialogExchangeModel ctripDialogExchangeModelFromType = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "").setDialogTitle("")
                .setDialogContext(title + "已达可选房量上限\n(最多可选" + max + "间)")
                .setSingleText("确定").creat();

        // The activity is cast to CtripBaseActivity, so passing any other FragmentActivity throws
        // ClassCastException.
        CtripDialogManager.showDialogFragment(activity.getSupportFragmentManager(), ctripDialogExchangeModelFromType, null, (CtripBaseActivity) activity);
    }

    public void showMaxTypeToast() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 166) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 166).accessFunc(166, new Object[]{}, this);
            return;
        }
        // %d takes the shared room-type limit. A limit of 5 reads "最多只能选择5种不同房型哦～".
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
        // The guide is shown only from a HotelDetailPeaCockFragment, only outside extra-room-info
        // mode, and only for a shopping-cart-scene room.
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
        // The background is cleared first, so a recycled view never keeps the selected style. When
        // isCartEnabled is true, the view is left with no background.
        contentView.setBackground(null);
        if (detailWrapper == null || roomInfo == null || isCartEnabled()) {
            return;
        }
        if (detailWrapper.shoppingCartViewModel.getShoppingCart().getSelectedRoomCount(roomInfo) > 0) {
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
        // Precedence is selected in cart, then viewed, then the default style. A null
        // detailWrapper skips straight to the viewed check.
        if (detailWrapper != null && detailWrapper.shoppingCartViewModel.getShoppingCart().getSelectedRoomCount(roomInfo) > 0) {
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
        return inStock ? R.style.style_regular_222222_16 : R.style.style_regular_333333_16;
    }

    /**
     * This has the same mapping as pickStyleResId. As a static method, it passes null as the
     * instance to the handler.
     */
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
        return hasBoldSize ? R.style.style_regular_222222_16 : R.style.style_regular_333333_16;
    }

    public void setBusinessListener(HotelDetailHeaderState listener) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 82) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 82).accessFunc(82, new Object[]{listener}, this);
        }
    }

    public void setDisplayText(String value) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 84) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 84).accessFunc(84, new Object[]{value}, this);
        }
    }

    public void setSelectedCount(int count) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 83) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 83).accessFunc(83, new Object[]{count}, this);
        }
    }

    public void setMaxRoomCount(int number) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 85) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 85).accessFunc(85, new Object[]{number}, this);
        }
    }

    public void setShowFullRoomInfo(boolean show) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 86) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 86).accessFunc(86, new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this);
        }
    }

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
            // The room is stored as the view's tag before delegating, so the shared listener reads
            // the room from the tag. Any earlier tag on the view is overwritten.
            if (roomInfo != null && v != null && defaultClickListener != null) {
                v.setTag(this.roomInfo);
                defaultClickListener.onClick(v);
            }
        }
    }

    public interface RoomActionListener {
        void onItemClick(View view, HotelRoomInfoWrapper data, String tag);

        void onRoomTagClick(HotelRoomInfoWrapper data, String tag);
    }

    public interface RoomSelectListener {
        void onRoomStateChanged(HotelRoomInfoWrapper data, boolean close);

        void onRoomSelected(HotelRoomInfoWrapper room);
    }
}
