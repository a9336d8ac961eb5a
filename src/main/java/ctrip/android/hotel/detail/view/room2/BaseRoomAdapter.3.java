package ctrip.android.hotel.detail.view.room2;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.view.common.tools.HotelDetailRoomTagUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.viewholder.TextViewRecycler;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Base for the room list adapters that binds a room row's price, tags and select button. Each
 * method first asks ASMUtils for a handler under its key and index; when one is returned, it runs
 * with the same arguments and the body below it is skipped.
 */
public abstract class BaseRoomAdapter extends BaseAdapter {
    /**
     * These span objects are created once per adapter and reused on every label built by
     * buildSelectLabel.
     */
    final TextAppearanceSpan strikeSpan = new TextAppearanceSpan(
            CtripBaseApplication.getInstance(), 906690752);
    final TextAppearanceSpan priceSpan = new TextAppearanceSpan(
            CtripBaseApplication.getInstance(), 906690879);
    final TextAppearanceSpan noticeSpan = new TextAppearanceSpan(
            CtripBaseApplication.getInstance(), 906690617);
    final TextAppearanceSpan baseSpan = new TextAppearanceSpan(
            CtripBaseApplication.getInstance(), 906691015);
    /**
     * The static flags are shared by every adapter instance, so setting one changes all room lists
     * at once.
     */
    public static boolean isCartFeatureEnabled;
    public static boolean enableTaxSwitch = false;
    public static boolean forceTaxLabel = false;
    public boolean hasPendingSelection = false;
    public boolean isCollapsed;
    public TextViewRecycler textRecycler;
    public boolean useExtraRoomInfo = false;
    public HotelDetailWrapper detailWrapper;
    public boolean hiddenFlag = false;
    public static String emptyText = "";
    protected int displayCount = 1;
    protected List<HotelRoomInfoWrapper> roomInfoList = new ArrayList();

    private final class RoomItemClickListener implements View.OnClickListener {
        private HotelRoomInfoWrapper roomWrapper;

        public RoomItemClickListener(HotelRoomInfoWrapper roomWrapper) {
            this.roomWrapper = roomWrapper;
        }

        @Override
        public void onClick(View view) {
            if (ASMUtils.getInterface("4ad6eafd71ea1f0cba63611201a7d0d5", 1) != null) {
                ASMUtils.getInterface("4ad6eafd71ea1f0cba63611201a7d0d5", 1).accessFunc(1, new Object[]{view}, this);
                return;
            }
            // the clicked view carries its room to the shared click listener
            if (roomWrapper != null && view != null && BaseRoomAdapter.this.roomClickListener != null) {
                // This replaces any tag already on the view; the shared listener reads the room
                // back from the tag.
                view.setTag(roomWrapper);
                BaseRoomAdapter.this.roomClickListener.onClick(view);
            }
        }
    }

    public interface RoomSelectListener {
        void onRoomStateChanged(HotelRoomInfoWrapper roomWrapper, boolean isAddToCart);
        void onRoomSelected(HotelRoomInfoWrapper roomInfoWrapper);

    }

    public interface RoomActionListener {
        void onItemClick(View view, HotelRoomInfoWrapper roomWrapper, String actionTag);
        void onRoomTagClick(HotelRoomInfoWrapper roomWrapper, String seperateRoomTag);
    }

    /**
     * A room counts as selected only when its room id, room type, shadow id and the page request's
     * rate plan id all match the detail wrapper's selected room.
     */
    public boolean isRoomSelected(HotelRoomInfoWrapper roomInfoWrapper) {
        boolean selected = false;
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 45) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 45).accessFunc(45, new Object[]{roomInfoWrapper}, this);
        }
        HotelRoomInfoWrapper selectedRoom = detailWrapper.getSelectedRoom();

        if (selectedRoom != null && roomInfoWrapper != null) {
            if (roomInfoWrapper.getRoomId() == selectedRoom.getRoomId()
                    && roomInfoWrapper.getRoomInfo().roomType == selectedRoom.getRoomInfo().roomType
                    && roomInfoWrapper.getShadowId() == selectedRoom.getShadowId()
                    && detailWrapper.isEqualInRatePlanId(roomInfoWrapper, (detailWrapper.getPageRequest()).ratePlanID)) {
                selected = true;
            }

            // The result is written back onto the wrapper, so this call also clears a stale
            // selected flag. When either room is null, the flag is left unchanged and false is
            // returned.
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
        String selStr = "申请";
        // The first matching branch wins. Send-card mode beats selection, and selection beats
        // every room state, so a disabled room that is selected still reads as selected.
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
            if (detailWrapper != null && detailWrapper.isNewOrderModificationMode()) {
                selStr = "选择";
            } else {
                selStr = "订";
            }
        }

        // In the force-login variant this label replaces whatever text was chosen above.
        return HotelUtils.isForceLoginVersionB() ? "解锁" : selStr;
    }

    public CharSequence buildSelectLabel(HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 47) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 47).accessFunc(47, new Object[]{roomInfo}, this);
        }
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        // A null room gets an empty builder with no span.
        if (roomInfo == null) {
            return sb;
        }

        // A non-empty cart count replaces every other label. Unlike getSelectButtonText,
        // coupon-receive is checked before super-value, and the force-login label is never applied
        // here.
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
        CharacterStyle span = null;
        // Cart state decides the style before anything else. Disabled rooms get the strike style
        // only when they are neither in nor out of the cart and not coupon rooms.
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
        // Every branch above appends text, so the range is never empty. INCLUSIVE_EXCLUSIVE styles
        // text inserted at the start but not text appended later.
        sb.setSpan(span, 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return sb;
    }

    private boolean isSellPointVisible() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 48) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 48).accessFunc(48, new Object[0], this);
        }
        // Any exception, such as a missing or malformed stored string, yields false.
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
        // Order matters: the sell-point result is passed on, and when it is true the price
        // description is not bound at all.
        boolean sellPointVisible = bindSellPointView(rootView, roomInfoWrapper);
        bindPriceDescription(rootView, roomInfoWrapper, sellPointVisible);
        bindEncourageTip(rootView, roomInfoWrapper);
    }

    protected void bindEncourageTip(View rootView, HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 50) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 50).accessFunc(50, new Object[]{rootView, roomInfoWrapper}, this);
            return;
        }
        // When the layout has no tip view, nothing is changed.
        if (rootView.findViewById(1007026527) == null) {
            return;
        }
        TextView tvAdditionalEncourageTip = rootView.findViewById(1007026527);
        if (roomInfoWrapper == null || tvAdditionalEncourageTip == null) {
            HotelUtils.setViewVisiblity(tvAdditionalEncourageTip, false);
            return;
        }
        if (detailWrapper.isUniversalCouponHotel() || detailWrapper.isLiveCalendarRoom()) {
            HotelUtils.setViewVisiblity(tvAdditionalEncourageTip, false);
            return;
        }
        // When extra room info applies, the tip is read from the extra wrapper. The refresh check
        // below still uses the row's own wrapper.
        HotelRoomInfoWrapper infoWrapper = ((hasExtraRoomInfo(roomInfoWrapper, useExtraRoomInfo)) ? roomInfoWrapper.getExtraRoomInfoWrapper() : roomInfoWrapper);

        final TextView textView = tvAdditionalEncourageTip;

        //刷价的时候不显示这个tip
        if (isPriceRefreshing(roomInfoWrapper)) {
            HotelUtils.setViewVisiblity(tvAdditionalEncourageTip, false);
            return;
        }
        //满房申请样式/文案
        CharSequence askFullRoomInfoValue = infoWrapper.getAskFullRoomInfoValue();
        // The full-room text only replaces the tip in HotelRoomItemAdapter rows, and only when it
        // is non-empty.
        if (infoWrapper.isFullRoomApply() && this instanceof HotelRoomItemAdapter && !TextUtils.isEmpty(askFullRoomInfoValue)) {
            hiddenFlag = true;
            textView.setTextAppearance(textView.getContext(), 906690949);
            textView.setText(askFullRoomInfoValue);
            clearBackground(textView);
            textView.setVisibility(View.VISIBLE);
            return;
        }
        // Rows are reused, so the style is reset and the view hidden first. It stays hidden when
        // no tip text is found.
        textView.setTextAppearance(textView.getContext(), 906690698);
        textView.setVisibility(View.GONE);
        {
            boolean shouldHideTipWhenAskFull = (this instanceof HotelRoomItemAdapter) && infoWrapper.isHideRoomTip();
            String roomPriceEncourageTipStatus;
            // With the tax switch on, the total-price wording is requested first. When it is
            // empty, both the text and the icon fall back to the default variant.
            if (enableTaxSwitch) {
                roomPriceEncourageTipStatus = "totalPrice";
            } else {
                roomPriceEncourageTipStatus = "avgPriceWithoutTax";
            }
            CharSequence tmpTxt = infoWrapper.getRoomPriceEncourageTip(shouldHideTipWhenAskFull, roomPriceEncourageTipStatus);
            String encourageIconURL = infoWrapper.getRoomPriceEncourageTipIcon(shouldHideTipWhenAskFull, roomPriceEncourageTipStatus);
            if (TextUtils.isEmpty(tmpTxt)) {
                tmpTxt = infoWrapper.getRoomPriceEncourageTip(shouldHideTipWhenAskFull);
                encourageIconURL = infoWrapper.getRoomPriceEncourageTipIcon(shouldHideTipWhenAskFull);
            }
            if (!TextUtils.isEmpty(tmpTxt)) {
                // hiddenFlag is only ever set to true in this class, never reset.
                hiddenFlag = true;
                //后台控制文案颜色
                String additionalTipColor = infoWrapper.getRoomAdditionalTipColor();
                // The before-dawn tip always uses the default red and shows no icon, whatever the
                // server color.
                if (infoWrapper.hasTodayBeforeDawnEncourageTip()) {
                    additionalTipColor = "#f5190a";
                    encourageIconURL = "";
                }
                //取不到的就取默认色
                if (StringUtil.isEmpty(additionalTipColor)) {
                    additionalTipColor = "#f5190a";
                }
                int colorInt = HotelColorCompat.INSTANCE.parseColor(additionalTipColor);
                // A parse result of 0 keeps the color from the text appearance set above.
                if(colorInt != 0){
                    textView.setTextColor(colorInt);
                }

                if (!StringUtil.emptyOrNull(encourageIconURL)) {
                    // The icon arrives asynchronously and is set on the captured view. It is drawn
                    // as a 12dp square with 2dp padding before the text.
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
                            if (bitmap != null) {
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
                // Unbookable rooms are shown in grey, overriding the color chosen above.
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
        if(item == null || rootView == null){
            return;
        }
        if(rootView.findViewById(1007026547) == null){
            return;
        }
        TextView textView = rootView.findViewById(1007026547);
        // An empty id hides the view, but the text is still set.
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
        // The result uses only the first two parts. Examples: "AB12:XY" gives "A", joiner, "B12",
        // joiner, ":", joiner, "XY". "a:b:c" drops ":c". ":X" gives "X". "AB:" splits into one
        // part because trailing empty parts are dropped, so it is returned unchanged.
        String[] array = roomId.split(":");
        String text = "";
        if (array != null && array.length > 1) {

            String firstPart = "";

            if (array[0].length() > 0) {
                // U+2060 word joiners keep a line break from splitting the id at these points.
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
        // When there is no colon, or the parts produce empty text, the input is returned as is.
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
        // Every early return leaves the view's visibility and text exactly as they were.
        if (hiddenForPriceTypeSpecial) {
            return;
        }
        View priceDesView = contentView.findViewById(1007026523);
        if (priceDesView instanceof TextView == false) {
            return;
        }
        TextView textView = (TextView) priceDesView;
        CharSequence priceDescription = roomInfoWrapper.getPriceDescription();

        if (TextUtils.isEmpty(priceDescription)) {
            return;
        }

        hiddenFlag = true;

        textView.setVisibility(View.VISIBLE);
        // Unbookable rooms are grey; all others are orange.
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
        // The container is hidden first, so coupon hotels and send-card mode leave it hidden with
        // its old children.
        HotelUtils.setViewVisiblity(gvTagsCotainer, false);
        if (detailWrapper.isUniversalCouponHotel()) {
            return;
        }
        if (detailWrapper.isSendRoomCardType()) {
            return;
        }

        gvTagsCotainer.removeAllViews();
        HotelRoomInfoWrapper displayInfo = infoWrapper;
        // Tags come from the extra room info only when it applies and tag replacement is switched
        // on.
        if (hasExtraRoomInfo(infoWrapper, useExtraRoomInfo) && HotelUtils.isReplaceTags()) {
            displayInfo = infoWrapper.getExtraRoomInfoWrapper();
        }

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
        // The view is shown only for new-style room names that have an agent name. The text is set
        // either way.
        int visibility = (!item.getRoomInfo().isNewRoomName
                || StringUtil.isEmpty(item.getRoomInfo().shadow.agentName)) ? View.GONE : View.VISIBLE;
        tvAgentName.setVisibility(visibility);
        tvAgentName.setText("由" + item.getRoomInfo().shadow.agentName + "提供");
        int color = 906690802;
        // Disabled rooms use a different text appearance.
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
        final ImageView marketIcon = view.findViewById(1007026524);
        if(marketIcon == null){
            return;
        }
        // The icon is hidden up front. It becomes visible only after a usable bitmap loads, and a
        // failed load leaves it hidden.
        marketIcon.setVisibility(View.GONE);

        if (detailWrapper.isUniversalCouponHotel()) {
            return;
        }
        List<HotelTagViewModel> marketTags = item.getMarketTagsByPosition(104);
        boolean needToShow = marketTags != null && !marketTags.isEmpty();

        if (needToShow) {
            // Only the first market tag at this position is used.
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
                    // Recycled or zero-sized bitmaps are ignored, which also keeps the width
                    // division below from dividing by zero.
                    if(loadedImage != null && !loadedImage.isRecycled() && marketIcon != null && loadedImage.getHeight() > 0 && loadedImage.getWidth() > 0){
                        marketIcon.setImageBitmap(loadedImage);
                        marketIcon.setVisibility(View.VISIBLE);
                        int h = DeviceUtil.getPixelFromDip(12);
                        ViewGroup.LayoutParams lp = marketIcon.getLayoutParams();
                        if(lp != null){
                            // Example: at density 3 the height is 36px, and a 60x20 image then
                            // gives a width of 36 * 3 = 108px.
                            lp.height = h;
                            // keep the icon's aspect ratio at the fixed height
                            lp.width = (int) (lp.height * ((float) loadedImage.getWidth() / loadedImage.getHeight()));
                        }
                    }
                }
            });
        }
    }
}
