package ctrip.android.hotel.detail.view.room2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.detail.common.HotelRoomInfoManager;
import ctrip.android.hotel.detail.view.roomgroup.adapter.RoomGroupStyleV2Adapter;
import ctrip.android.hotel.detail.view.roomitem.CommonRoomAdapter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRoomAdapter extends BaseAdapter {

    protected List<HotelRoomInfoWrapper> roomInfoList = new ArrayList<>();
    public HotelDetailWrapper detailWrapper;

    public interface RoomActionListener {
        void onRoomTagClick(HotelRoomInfoWrapper roomInfo, String roomType);

        void onItemClick(View view, HotelRoomInfoWrapper roomInfo, String roomType);
    }

    public interface RoomSelectListener {
        void onRoomSelected(HotelRoomInfoWrapper roomInfo);

        void onRoomStateChanged(HotelRoomInfoWrapper roomInfo, boolean checked);
    }

    protected RoomActionListener actionListener;

    final TextAppearanceSpan baseSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906691015);

    public static String emptyText = "";

    public boolean allowSelect;
    public boolean hasPendingSelection = false;
    protected int displayCount = 1;
    public boolean useExtraRoomInfo = false;
    public boolean hiddenFlag = false;
    public boolean hasLongRent;
    protected boolean collapsedFlag;
    public boolean isCollapsed;
    protected Object dataSource;
    public static boolean isCartFeatureEnabled;
    /**
     * Static, so the temporary override in getView is seen by every adapter instance while a row
     * binds.
     */
    public static boolean enableTaxSwitch;
    public static int defaultDayCount = 1;

    protected int maxCount = Integer.MAX_VALUE;


    public static boolean forceTaxLabel;

    public static boolean forceShowDiscount;

    public void setProductFlag(boolean flag) {

        // When getInterface returns an object for this method's index, the call is handed to its
        // accessFunc and the body below is skipped. The same guard opens every method here, each
        // with its own index.
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 16) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 16).accessFunc(16, new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Long-rent display needs the flag and must not be in a product APK.
        hasLongRent = flag && !HotelUtils.isProductAPK();
    }

    public void setRooms(List<HotelRoomInfoWrapper> roomInfoList) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 17) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 17).accessFunc(17, new Object[]{roomInfoList}, this);
            return;
        }
        // The rooms are copied into this adapter's own list, so later changes to the caller's list
        // are not seen. A null list empties the adapter.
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
        // Shows at most maxCount rows. Example: 5 rooms with maxCount 3 gives 3. The default
        // Integer.MAX_VALUE shows every room.
        return this.maxCount > this.roomInfoList.size() ? this.roomInfoList.size() : this.maxCount;
    }

    @Override
    public Object getItem(int position) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 24) != null) {
            return (Object) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 24).accessFunc(24, new Object[]{new Integer(position)}, this);
        }
        // getCount never exceeds the list size, so positions handed out by the list view stay in
        // range.
        return roomInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 25) != null) {
            return (Long) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 25).accessFunc(25, new Object[]{new Integer(position)}, this);
        }
        // Rows that share a base room also share an id.
        return roomInfoList.get(position).getBaseRoomId();
    }

    @Override
    public int getItemViewType(int position) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 26) != null) {
            return (Integer) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 26).accessFunc(26, new Object[]{new Integer(position)}, this);
        }
        // Every row reports the same type, so convertView may come from any row and must be fully
        // rebound.
        return Math.abs(HotelRoomDataInfo.class.hashCode());
    }

    protected String getRoomType() {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 27) != null) {
            return (String) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 27).accessFunc(27, new Object[0], this);
        }
        // detailWrapper is dereferenced without a null check, so it must be set before rows are
        // bound or clicked. Any other subclass gets "".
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
        if (isCartEnabled()) {
            enableTaxSwitch = false;
        }
        final View view = createItemView(position, convertView, container);
        final HotelRoomInfoWrapper info = (HotelRoomInfoWrapper) getItem(position);
        // Cleared before binding so the text logCancelPolicy reports comes only from this bind,
        // not from an earlier bind of the same recycled wrapper.
        info.cancelPolicyLogString.clear();
        bindRoomView(position, info, view, container);

        // Runs after bindRoomView so the cancel-policy text collected during binding is in place.
        logCancelPolicy(info);

        // Restored before showCartGuide runs, so the guide and every other adapter see the
        // caller's value again. The flag is static and shared, so it is only off while this row is
        // bound.
        enableTaxSwitch = tempTax;
        showCartGuide(info);
        return view;
    }

    protected boolean isViewed(@Nullable HotelRoomInfoWrapper info) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 29) != null) {
            return (Boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 29).accessFunc(29, new Object[]{info}, this);
        }
        // A null room counts as not viewed. Viewed state is keyed by the encrypted room id.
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
                    // The room type is read when the click happens, so a later change to
                    // useExtraRoomInfo affects rows already bound.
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
        View divider = view.findViewById(906559784);
        if (divider == null) return;
        // INVISIBLE rather than GONE keeps the first row's divider space, so row heights stay
        // equal.
        divider.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        if (collapsedFlag) {
            // The cast assumes the divider sits in a RelativeLayout. Setting the params again
            // makes the zeroed margin take effect.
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
        if (this.detailWrapper.isRoomInfoDisplayAsChildScenery() && !TextUtils.isEmpty(breakfast) && !TextUtils.isEmpty(addBreakfast)) {
            // Joins both parts with a trailing newline, e.g. "X" and "Y" become "X-Y\n". The
            // newline makes appendBedInfo skip its separating space.
            breakfast = breakfast + "-" + addBreakfast + "\n";
        }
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
        sb.append(source);
        int styleId;
        // Disabled rooms take the first style even when the text is a no-breakfast string, so the
        // order of these checks decides the look.
        if (isRoomDisabled(info)) {
            styleId = 906690966;
        } else if (info.isBreakfastNoneString(source)) {
            styleId = 906690778;
        } else {
            styleId = 906690913;
        }
        // The span runs from 0, not from where source starts, so it restyles everything already in
        // sb, not only the text just appended.
        sb.setSpan(new TextAppearanceSpan(ctx, styleId), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    protected boolean endsWithNewline(CharSequence text) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 37) != null) {
            return (Boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 37).accessFunc(37, new Object[]{text}, this);
        }
        // Null or empty text counts as not ending in a newline.
        return !TextUtils.isEmpty(text) && text.toString().endsWith("\n");
    }

    protected void appendBedInfo(SpannableStringBuilder sb, HotelRoomInfoWrapper info, Context ctx) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 39) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 39).accessFunc(39, new Object[]{sb, info, ctx}, this);
            return;
        }
        CharSequence bedInfo = info.getBedInfo();
        boolean needTag = !info.isGeneralBookable();
        if (!TextUtils.isEmpty(bedInfo)) {
            // A space separates bed info from earlier text, except at the start of a new line.
            // Example: sb "X-Y\n" has length 4, so bed info "B" starts at 4 with no space.
            if (!endsWithNewline(sb)) {
                sb.append(' ');
            }
            // Taken after the separator so the span covers only the bed text.
            final int start = sb.length();
            sb.append(bedInfo);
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
        // When forceShowDiscount is true, appendLiveInfo skips its other display checks.
        return forceShowDiscount;
    }

    protected void appendLiveInfo(SpannableStringBuilder sb, HotelRoomInfoWrapper info, Context ctx) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 41) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 41).accessFunc(41, new Object[]{sb, info, ctx}, this);
            return;
        }
        boolean canDisplay = isHighlighted();
        if (!canDisplay) {
            // Because && binds tighter than ||, either the inland guest-count check or the
            // inn-source check with a positive guest count is enough to show the live info.
            canDisplay = detailWrapper != null && !detailWrapper.isOverseaHotel() &&
                    HotelUtils.isShowGuestCountOnInlandRoomItem() ||
                    (emptyText.toLowerCase().equals("source_from_inn_hotel") &&
                            info.getMaxGuestCount() > 0);
        }
        if (!canDisplay) return;
        CharSequence liveInfo = info.getLiveInfo();
        if (TextUtils.isEmpty(liveInfo)) return;
        boolean needTag = !info.isGeneralBookable();
        // The space is added even when sb is empty or ends with a newline, unlike in
        // appendBedInfo.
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

    private boolean bindSellPointView(View view, HotelRoomInfoWrapper info) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 43) != null) {
            return (Boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 43).accessFunc(43, new Object[]{view, info}, this);
        }
        // Style and visibility are reset first because recycled row views may still carry the
        // previous room's sell point.
        TextView sellPointV = (TextView) view.findViewById(1007026523);
        sellPointV.setTextAppearance(sellPointV.getContext(), 906690734);
        sellPointV.setVisibility(View.GONE);

        // Universal-coupon and live-calendar hotels keep the sell point hidden and skip the
        // sold-out notice below.
        if (detailWrapper.isUniversalCouponHotel()) {
            return false;
        }

        if (detailWrapper.isLiveCalendarRoom()) {
            return false;
        }

        CharSequence spuSellPoint = buildSellPoint(info);

        if (hasPendingSelection) {
            // With extra room info, the text is set even while isSellPointVisible() hides the
            // view. hiddenFlag is only raised when the view is actually shown.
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
                    // hiddenFlag is only ever set to true here and never reset, so it stays true
                    // once any row has shown a sell point.
                    hiddenFlag = true;
                    sellPointV.setVisibility(View.VISIBLE);
                    sellPointV.setText(spuSellPoint);
                }
            }
        }

        // The sold-out notice overrides any sell point. It applies while the manager is fetching
        // and holds this room, and only when the room is unbookable or full.
        if (HotelRoomInfoManager.getInstance().containsRoomInfo(info) && HotelRoomInfoManager.getInstance().isFetching()
                && (!info.isBookable() || info.isFull())) {
            sellPointV.setVisibility(View.VISIBLE);
            sellPointV.setText("该房型刚刚订完了");
        } else {
            // Only the sold-out notice is cleared here, so a real sell point set above stays
            // visible.
            if ("该房型刚刚订完了".equals(sellPointV.getText())) {
                sellPointV.setVisibility(View.GONE);
            }
        }

        // Every path returns false.
        return false;
    }

    @NonNull
    private CharSequence buildSellPoint(HotelRoomInfoWrapper info) {

        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 44) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 44).accessFunc(44, new Object[]{info}, this);
        }
        try {
            final String sellPoint = info.getSellPoint();
            // Never returns null. A null sell point gives "", an empty one gives an empty builder,
            // and any exception, such as config text that is not valid JSON, also gives an empty
            // builder.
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

            int len = 0;
            if (!StringUtil.emptyOrNull(title)) {
                len = title.length();
            }
            // The title is coloured over [0, len) and the sell point over [len, end). Example: a
            // 3-char title and a 5-char sell point give spans [0,3) and [3,8). With no title, len
            // is 0 and the first span is empty.
            sb.setSpan(new ForegroundColorSpan(HotelColorCompat.INSTANCE.parseColor(titleColor)),
                    0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            sb.setSpan(new ForegroundColorSpan(HotelColorCompat.INSTANCE.parseColor(valueColor)),
                    len, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sb;
        } catch (Exception ignore) {
            return new SpannableStringBuilder();
        }
    }

    private final class RoomClickListener implements View.OnClickListener {

        private HotelRoomInfoWrapper info;

        public RoomClickListener(HotelRoomInfoWrapper info) {
            this.info = info;
        }

        @Override
        public void onClick(View view) {

            if (ASMUtils.getInterface("4ad6eafd71ea1f0cba63611201a7d0d5", 1) != null) {
                ASMUtils.getInterface("4ad6eafd71ea1f0cba63611201a7d0d5", 1).accessFunc(1, new Object[]{view}, this);
                return;
            }
            if (RoomClickListener.this.info == null) return;
            if (view == null) return;
            // The room is put in the view's tag before forwarding so the shared listener can read
            // it from the view. A null room or view is ignored.
            if (defaultClickListener != null) {
                view.setTag(info);
                defaultClickListener.onClick(view);
            }
        }
    }

}
