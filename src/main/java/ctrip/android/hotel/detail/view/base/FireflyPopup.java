/*
 * Builds and shows a full-screen popup on the hotel detail page that promotes another hotel
 * together with a red packet offer. The constructor inflates the layout once and wraps it in a
 * PopupWindow. bindWrapper should run before show, because show reads the wrapper it stores.
 * bindWrapper also fills the views from the first FireflyInfo in the wrapper's list. show opens
 * the window, records display traces and, for test group B, stores the promoted hotel through
 * HotelUtils. onClick dismisses the popup and then either sends a back key to the activity or
 * opens a detail page for the promoted hotel, built from the wrapper's page request.
 */
package ctrip.android.hotel.detail.view.base;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.R;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.contract.model.FireflyHotelInfo;
import ctrip.android.hotel.contract.model.FireflyInfo;
import ctrip.android.hotel.contract.model.FireflyRedPacketInfo;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.contract.model.HotelTinyPrice;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.detail.adapter.ViewFactoryManager;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.business.handle.PriceType;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class FireflyPopup implements View.OnClickListener {
    private Activity activity;

    private PopupWindow popupWindow;

    /**
     * Set by bindWrapper and read by show, isFireflyTestGroupB and jumpToHotelDetail.
     */
    private HotelDetailWrapper hotelDetailWrapper;
    /**
     * First entry of the wrapper's firefly list. It stays null while that list has been empty on
     * every bind, and jumpToHotelDetail then does nothing.
     */
    private FireflyInfo fireflyInfo;
    /**
     * Assigned in createContentView during construction, so the bind methods can look up child
     * views through it.
     */
    private View contentView;

    public FireflyPopup(Activity activity) {
        this.activity = activity;
        // MATCH_PARENT in both directions lets the window cover the whole screen.
        // createContentView runs here, so contentView is set before any binding.
        popupWindow = new PopupWindow(createContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private View createContentView() {
        // When ASMUtils returns a handler for this key and index, the result comes from its
        // accessFunc and the local body is skipped. Every method below with the same guard follows
        // this pattern, each with its own index.
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 1) != null) {
            return (View) ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 1).accessFunc(1, new Object[0], this);
        }
        contentView = LayoutInflater.from(activity).inflate(R.layout.detail_firefly_layout, null);
        contentView.findViewById(R.id.firefly_btn_close).setOnClickListener(this);
        contentView.findViewById(R.id.firefly_tip1).setOnClickListener(this);

        contentView.findViewById(R.id.firefly_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) { // 屏蔽触摸点击事件分发，预防点击穿透问题。
                if (ASMUtils.getInterface("046c2ad1e4116e19890efa991159aadc", 1) != null) {
                    return (boolean) ASMUtils.getInterface("046c2ad1e4116e19890efa991159aadc", 1).accessFunc(1, new Object[]{v, event}, this);
                }
                // Child views that have click listeners handle their own touches before this
                // listener runs, so the close, tip and red packet buttons still receive clicks.
                return true;
            }
        });
        return contentView;
    }

    public void show(View parent) {
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 2) != null) {
            ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 2).accessFunc(2, new Object[]{parent}, this);
            return;
        }

        if (popupWindow == null) {
            return;
        }

        // Live calendar rooms and Chimelong products never get the popup, so no trace or show
        // service call is made for them either.
        if(hotelDetailWrapper.isLiveCalendarRoom() || hotelDetailWrapper.isChimelongProduct()){
            return;
        }


        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // -1 is the MATCH_PARENT value, so the window layout mode repeats the full-screen size set
        // above.
        popupWindow.setWindowLayoutMode(-1, -1);
        // Disabling clipping lets the window extend beyond the screen bounds instead of being
        // clamped inside them.
        popupWindow.setClippingEnabled(false);
        // Gravity 0 with offsets 0,0 pins the window to the top-left of the parent's window.
        popupWindow.showAtLocation(parent, 0, 0, 0);

        // The trace needs both the hotel id and the bound offer, so it is skipped when bindWrapper
        // found no firefly entry.
        if (hotelDetailWrapper != null && fireflyInfo != null) {
            SharedUtils.traceHotelFireflyShow(hotelDetailWrapper.getHotelId(), fireflyInfo);
        }
        if (hotelDetailWrapper != null) {
            hotelDetailWrapper.sendFireflyShowService(activity);
        }

        // For group B the promoted hotel and its red packet are stored as soon as the popup
        // appears; for other groups this happens only when the user clicks, in jumpToHotelDetail.
        if (isFireflyTestGroupB()) {
            HotelUtils.setFireflyHotel(String.valueOf(fireflyInfo.hotelInfo.hotelID), fireflyInfo.redPacketInfo);
        }

    }

    private boolean isFireflyTestGroupB() {
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 3) != null) {
            return (boolean) ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 3).accessFunc(3, new Object[0], this);
        }

        // Only the exact string B counts, so any other value returns false.
        return hotelDetailWrapper != null && hotelDetailWrapper.getFireflyTestResult().equals("B");
    }

    public void bindWrapper(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 4) != null) {
            ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 4).accessFunc(4, new Object[]{hotelDetailWrapper}, this);
            return;
        }

        this.hotelDetailWrapper = hotelDetailWrapper;

        List<FireflyInfo> fireflyInfos = hotelDetailWrapper.getFireflyInfos();

        // With an empty list, fireflyInfo keeps any earlier value and no views are rebound.
        if (fireflyInfos.size() == 0) {
            return;
        }
        fireflyInfo = fireflyInfos.get(0);


        if (contentView == null || fireflyInfo == null) {
            return;
        }

        showFireflyTips();
        showAdTag();
        bindHotelName(fireflyInfo);
        bindHotelImage(fireflyInfo);
        bindRedPacket(fireflyInfo);
        bindPrice(fireflyInfo);
    }

    private void showFireflyTips() {
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 5) != null) {
            ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 5).accessFunc(5, new Object[0], this);
            return;
        }

        if (popupWindow == null) {
            return;
        }
        TextView fireflyTips = (TextView) contentView.findViewById(R.id.firefly_tips);
        // The text comes from a cached remark looked up by this id and key. When nothing is
        // stored, the layout's own tip text stays.
        String fireflyTipsStr = HotelDBUtils.getRemarkSpecialOfferByKey(153800, "fireflyTips");
        if (StringUtil.isEmpty(fireflyTipsStr)) {
            return;
        }
        fireflyTips.setText(fireflyTipsStr);
    }

    private void showAdTag() { //广告标签
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 6) != null) {
            ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 6).accessFunc(6, new Object[0], this);
            return;
        }

        TextView adTag = (TextView) contentView.findViewById(R.id.firefly_tag);

        HotelTagInformation hotelTagInformation = new HotelTagInformation();

        // Style id and item id 10012 are used only to look up a cached market-tag style. The empty
        // string and a new PriceType fill the remaining lookup arguments.
        hotelTagInformation.itemStyleID = 10012;
        hotelTagInformation.itemID = 10012;

        HotelTagViewModel hotelTagViewModel = HotelCacheableDB.instance().getMarketTag(hotelTagInformation, "", new PriceType());

        // Without a main tag style, the tag keeps its layout background and text.
        if (hotelTagViewModel == null || hotelTagViewModel.styleViewModel == null || hotelTagViewModel.styleViewModel.mainTagViewModel == null) {
            return;
        }

        GradientDrawable gradientDrawable = HotelSaleTagHolder.generateDrawable(hotelTagViewModel.styleViewModel, hotelTagViewModel.styleViewModel.mainTagViewModel.tagBackgroundColor);

        if (gradientDrawable != null) {
            adTag.setBackgroundDrawable(gradientDrawable);
        }

        // A blank or unparsable font color is ignored, leaving the layout's text color.
        try {
            adTag.setTextColor(HotelColorCompat.INSTANCE.parseColor(hotelTagViewModel.styleViewModel.mainTagViewModel.tagFontColor, adTag.getCurrentTextColor()));
        } catch (Exception ignored) {
        }

        // A size of zero or less keeps the layout's size, and positive sizes are applied in dp.
        if (hotelTagViewModel.styleViewModel.mainTagViewModel.tagFontSize > 0f) {
            adTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hotelTagViewModel.styleViewModel.mainTagViewModel.tagFontSize);
        }

        adTag.setText("广告");
    }

    private void bindHotelName(FireflyInfo fireflyInfo) {
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 7) != null) {
            ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 7).accessFunc(7, new Object[]{fireflyInfo}, this);
            return;
        }

        FireflyHotelInfo hotelInfo = fireflyInfo.hotelInfo;

        TextView hotelName = (TextView) contentView.findViewById(R.id.firefly_hotel_name);

        // A missing hotel or a blank name hides the view with GONE, so the layout closes up the
        // space.
        if (hotelInfo == null || StringUtil.emptyOrNull(hotelInfo.hotelName)) {
            hotelName.setVisibility(View.GONE);
            return;
        }

        hotelName.setVisibility(View.VISIBLE);
        hotelName.setText(hotelInfo.hotelName);
    }

    private void bindHotelImage(FireflyInfo fireflyInfo) {
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 8) != null) {
            ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 8).accessFunc(8, new Object[]{fireflyInfo}, this);
            return;
        }

        FireflyHotelInfo hotelInfo = fireflyInfo.hotelInfo;

        ImageView hotelImage = (ImageView) contentView.findViewById(R.id.firefly_hotel_image);

        // A missing image uses INVISIBLE rather than GONE, so the image keeps its space in the
        // layout.
        if (hotelInfo == null || StringUtil.emptyOrNull(hotelInfo.hotelURL)) {
            hotelImage.setVisibility(View.INVISIBLE);
            return;
        }

        hotelImage.setVisibility(View.VISIBLE);
        CtripImageLoader.getInstance().displayImage(hotelInfo.hotelURL, hotelImage, ViewFactoryManager.getDisplayImageOptionsOfHotel(new HashMap<>()));
    }

    private void bindRedPacket(FireflyInfo fireflyInfo) {  //绑定随机红包
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 9) != null) {
            ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 9).accessFunc(9, new Object[]{fireflyInfo}, this);
            return;
        }

        if (fireflyInfo == null) {
            return;
        }

        FireflyRedPacketInfo redPacketInfo = fireflyInfo.redPacketInfo;

        HotelTinyPrice hotelTinyPrice = fireflyInfo.hotelInfo.hotelLowestPrice;

        TextView redPacketBtn = (TextView) contentView.findViewById(R.id.firefly_red_packet_btn);
        // The button text is fixed; this builder is only passed to setText below.
        StringBuilder adTag = new StringBuilder("立即去抢");
        TextView redPacketDesc = (TextView) contentView.findViewById(R.id.firefly_red_packet_desc);


        // The description starts with 已获得该酒店的 followed by the remark title. When that remark is
        // empty, a default ending is used instead.
        String pageTitle = HotelDBUtils.getRemarkSpecialOfferByKey(153800, "randomRedPacket");
        String redPacketText = null;
        if (StringUtil.isEmpty(pageTitle)) {
            redPacketText = "已获得该酒店的随机红包";
        } else {
            redPacketText = "已获得该酒店的" + pageTitle;
        }
        if (StringUtil.isEmpty(redPacketText)) {
            return;
        }

        // The description is only shown when the red packet has a non-zero amount
        if (redPacketInfo != null && redPacketInfo.redPacketPrice != null && redPacketInfo.redPacketPrice.price != null && !"0".equals(redPacketInfo.redPacketPrice.price.getPriceValueForDisplay())) {
            redPacketDesc.setVisibility(View.VISIBLE);

            StringBuilder priceBuilder = new StringBuilder(redPacketText);
            // Example: with the default text, a lowest price whose currency formats to nothing,
            // and a display value of 20, the description reads 已获得该酒店的随机红包 ¥20.
            priceBuilder.append(" ").append(getCurrencySymbol(hotelTinyPrice)).append(redPacketInfo.redPacketPrice.price.getPriceValueForDisplay());

            redPacketDesc.setText(priceBuilder);
        } else {
            redPacketDesc.setVisibility(View.GONE);
        }

        redPacketBtn.setText(adTag);
        // The listener is attached here rather than in createContentView, so the button reacts
        // only once a red packet has been bound.
        redPacketBtn.setOnClickListener(this);

    }

    private void bindPrice(FireflyInfo fireflyInfo) {
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 10) != null) {
            ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 10).accessFunc(10, new Object[]{fireflyInfo}, this);
            return;
        }

        HotelTinyPrice hotelTinyPrice = fireflyInfo.hotelInfo.hotelLowestPrice;

        TextView hotelPriceDesc = (TextView) contentView.findViewById(R.id.firefly_hotel_price_desc);
        TextView hotelPrice = (TextView) contentView.findViewById(R.id.firefly_hotel_price);

        if (StringUtil.emptyOrNull(fireflyInfo.hotelInfo.priceDesc)) {
            hotelPriceDesc.setVisibility(View.GONE);
        } else {
            hotelPriceDesc.setVisibility(View.VISIBLE);
            // The description is shown with two leading spaces in front of the server text.
            hotelPriceDesc.setText("  " + fireflyInfo.hotelInfo.priceDesc);
        }

        String currencySymbol = getCurrencySymbol(hotelTinyPrice);
        // A zero display value hides the price instead of showing ¥0 起.
        if (hotelTinyPrice == null || "0".equals(hotelTinyPrice.price.getPriceValueForDisplay())) {
            hotelPrice.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder priceBuilder = buildPriceText(hotelTinyPrice.price.getPriceValueForDisplay(), currencySymbol);

            hotelPrice.setVisibility(View.VISIBLE);
            hotelPrice.setText(priceBuilder);
        }

        // ALIGN_LEFT is first reset to 0 on both views, so a rule left from an earlier bind does
        // not remain. The narrower view is then aligned to the left of the wider one. Example: a
        // description 120px wide and a price 80px wide give the price the rule. Equal widths leave
        // neither view with a rule.
        if (hotelPriceDesc.getVisibility() == View.VISIBLE && hotelPrice.getVisibility() == View.VISIBLE) {
            int priceDescWidth = HotelDetailViewUtils.measureViewWidth(hotelPriceDesc);
            int priceWidth = HotelDetailViewUtils.measureViewWidth(hotelPrice);
            ((RelativeLayout.LayoutParams) hotelPrice.getLayoutParams()).addRule(RelativeLayout.ALIGN_LEFT, 0);
            ((RelativeLayout.LayoutParams) hotelPriceDesc.getLayoutParams()).addRule(RelativeLayout.ALIGN_LEFT, 0);

            if (priceDescWidth > priceWidth) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hotelPrice.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, hotelPriceDesc.getId());
            }
            if (priceDescWidth < priceWidth) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hotelPriceDesc.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, hotelPrice.getId());
            }

        }

    }

    /**
     * Example: price 399 with the symbol ¥ gives ¥399 起, where the symbol, the number and the
     * suffix each get their own text appearance.
     */
    private SpannableStringBuilder buildPriceText(String priceText, String currencySymbol) {
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 11) != null) {
            return (SpannableStringBuilder) ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 11).accessFunc(11, new Object[]{priceText, currencySymbol}, this);
        }

        SpannableStringBuilder priceBuilder = new SpannableStringBuilder();

        // append returns the same builder, so this span runs from 0 to the new length and covers
        // only the symbol.
        priceBuilder.append(currencySymbol).setSpan(new TextAppearanceSpan(activity, R.style.TextAppearance_RMB), 0, priceBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        int start = priceBuilder.length();
        // start is the length before the append, so each span covers exactly the text appended by
        // that call.
        priceBuilder.append(priceText).setSpan(new TextAppearanceSpan(activity, R.style.TextAppearance_Number), start, priceBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        start = priceBuilder.length();
        priceBuilder.append(" 起").setSpan(new TextAppearanceSpan(activity, R.style.TextAppearance_RMB2), start, priceBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return priceBuilder;
    }

    private String getCurrencySymbol(HotelTinyPrice hotelTinyPrice) {
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 12) != null) {
            return (String) ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 12).accessFunc(12, new Object[]{hotelTinyPrice}, this);
        }

        // Falls back to ¥ when the price is null or its currency formats to an empty or null
        // string.
        return hotelTinyPrice != null && !StringUtil.emptyOrNull(HotelUtil.getFormatCurrency(hotelTinyPrice.currency)) ? HotelUtil.getFormatCurrency(hotelTinyPrice.currency) : "¥";
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 14) != null) {
            ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 14).accessFunc(14, new Object[]{v}, this);
            return;
        }

        int id = v.getId();
        // Close and the first tip both dismiss the popup and then dispatch a back key-down event
        // to the decor view, so the activity's key handling also receives a back key.
        if (id == R.id.firefly_btn_close || id == R.id.firefly_tip1) {
            dismiss();
            if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                activity.getWindow().getDecorView().dispatchKeyEvent(keyEvent);
            }

        }

        // The red packet button dismisses the popup before starting navigation.
        if (id == R.id.firefly_red_packet_btn) {
            dismiss();
            jumpToHotelDetail();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 15) != null) {
            ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 15).accessFunc(15, new Object[0], this);
            return;
        }
        // Checking isShowing means repeated dismiss calls do nothing once the window is closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void jumpToHotelDetail() {
        if (ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 16) != null) {
            ASMUtils.getInterface("e890249cbbb7cf0540c640dfb1b6b57a", 16).accessFunc(16, new Object[0], this);
            return;
        }

        // Nothing is traced or opened without a bound offer, a wrapper and an activity that is not
        // finishing.
        if (fireflyInfo == null || hotelDetailWrapper == null || activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }
        SharedUtils.traceHotelFireflyClick(hotelDetailWrapper.getHotelId(), fireflyInfo);

        // The promoted hotel id and red packet are stored here on every click, whatever the test
        // group.
        HotelUtils.setFireflyHotel(String.valueOf(fireflyInfo.hotelInfo.hotelID), fireflyInfo.redPacketInfo);

        HotelActionLogUtil.logTrace("c_fireFly_hotelJump", null);

        int hotelID = fireflyInfo.hotelInfo.hotelID;

        // The request from duplicatePageRequest is reused with only fromAction set to firefly and
        // hotelId set to the promoted hotel.
        HotelDetailPageRequest request = hotelDetailWrapper.duplicatePageRequest();

        request.fromAction = "firefly";
        request.hotelId = hotelID;

        HotelDetailBusProxy.startHotelDetailActivity(activity, null, request, -1);

    }
}
