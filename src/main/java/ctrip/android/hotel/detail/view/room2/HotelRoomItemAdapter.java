/*
 * Turns each HotelRoomInfoWrapper in the list into a room row: createItemView inflates a row, or
 * reuses one whose tag marks it as a room row, and resets its background. bindRoomView then runs
 * the base class's binding and a fixed sequence of binders for padding, sale tag, name, facility
 * texts, prices, buttons, pictures, cart texts and the recommendation panel. The binders share
 * inherited row state (detailWrapper, isDiscountShown, useExtraRoomInfo,
 * shouldPerformBackgroundSwitch), the values stored by the setters and three shared
 * TextAppearanceSpan instances whose identity picks text colors. Order matters: bindSaleTag must
 * run before bindAllTags, which reads the sale-tag view's visibility, and before bindRoomName,
 * which gets the chosen tag so it is not drawn twice. Most methods first ask ASMUtils.getInterface
 * for a handler keyed by a class string and the method's index; when one exists, the boxed
 * arguments go to it and the local body is skipped.
 */
package ctrip.android.hotel.detail.view.room2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.widget.HotelChildImageLabelView;
import ctrip.android.hotel.detail.widget.HotelRoundRectImageView;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.tools.SpanUtil;
import ctrip.android.hotel.view.common.view.HotelVerticalImageSpan;
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup;
import ctrip.android.hotel.view.common.view.RoomItemAdapterLayoutViewGroup;
import ctrip.android.hotel.view.common.widget.HotelImageSpan;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.ImageResizeOptions;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Per-adapter rendering state lives in the instance fields below; only symbols is static, so every
 * adapter instance reads the same placeholder list, and the three span fields are single instances
 * that getSpanColor tells apart by reference, not by content.
 */
public class HotelRoomItemAdapter extends BaseRoomAdapter {
    // Placeholder characters that are replaced by tag images appended to the room name
    public static List<String> symbols;
    /**
     * Returned by pickStyleResId for a generally bookable room and reused across many builders;
     * getSpanColor has no case for it, so text styled with it gets the default dark color #333333.
     */
    private final TextAppearanceSpan bookableSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690802);
    /**
     * Returned by both pickStyleResId and pickStyleResIdStatic for a room that is not generally
     * bookable; getSpanColor maps this exact instance to the grey #999999.
     */
    private final TextAppearanceSpan unbookableSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690637);
    /**
     * Returned only by pickStyleResIdStatic for a bookable room, which bindFacilityTags uses for
     * breakfast text that is not the none string; getSpanColor maps this instance to the green
     * #00b87a.
     */
    private final TextAppearanceSpan highlightSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690911);
    /**
     * Null until isTagSwitchOn first runs; after that the built options are cached here and handed
     * to every later image load of this adapter.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Written by setSelectedCount; read only in the image-failure callbacks, where it is turned
     * into a string and sent as the first field of the trace log.
     */
    private int hotelIndex = 0;
    /**
     * Written by setDisplayText; read only in the image-failure callbacks as the page field of the
     * trace log, so it stays empty in those logs until the setter runs.
     */
    private String pageSource = "";
    /**
     * Written by setBusinessListener; it supplies the family icon and the hour-room icon drawn
     * into the room name and is passed into RecommendRoomPanel. While it is null,
     * appendParentChildIcon and appendHourRoomIcon append nothing.
     */
    private HotelDetailHeaderState tagDrawableProvider;
    /**
     * Written by setMaxRoomCount; bindRecommendRoom shows the recommendation panel only in the row
     * whose position equals this value, so with the default of -1 no row at a non-negative
     * position gets it.
     */
    private int recommendPosition = -1;
    /**
     * Created on the first bind that qualifies for the panel and kept for the adapter's lifetime;
     * the view, wrapper and position given to its constructor are those of that first bind, and
     * later binds only call createView on it again.
     */
    private RecommendRoomPanel recommendHolder;
    /**
     * Written by setShowFullRoomInfo; bindRecommendRoom needs it true to show the panel, and
     * bindSaleTag uses it to hide a tag 10390 row tag when the detail reports a short bookable
     * list.
     */
    private boolean showRecommend = false;

    static {
        // The order of this list is the order appendMarketTags hands out placeholders: tag number
        // i in the filtered list gets entry i. With ten entries at most ten market tags can be
        // drawn into one room name, and each entry is a single distinct character.
        symbols = new ArrayList<>();
        symbols.add("\u2640");
        symbols.add("\uc6c3");
        symbols.add("\uc720");
        symbols.add("\u2704");
        symbols.add("\u2765");
        symbols.add("\u2663");
        symbols.add("\u2660");
        symbols.add("\u262d");
        symbols.add("\u2716");
        symbols.add("\u270e");
    }

    /**
     * Only the inherited dialogThemeRes is set here; every other field keeps its declared default
     * until the setters run.
     */
    public HotelRoomItemAdapter() {
        this.dialogThemeRes = 2131821987;
    }

    @Override
    public void setDisplayText(String str) {
        // When ASMUtils.getInterface returns a handler for this class key and index 1, the
        // argument goes to its accessFunc and the field is not written. The same check, each
        // method with its own index, opens most methods below.
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 1) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 1).accessFunc(1, new Object[]{str}, this);
        } else {
            // The value stored is the page source used in failure logs, not display text, whatever
            // the method name suggests.
            this.pageSource = str;
        }
    }

    @Override
    public void setSelectedCount(int i) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 2) != null) {
            // Primitive arguments are boxed into the Object array for the handler; an int becomes
            // an Integer here, and booleans further down are passed as a Byte of 1 for true or 0
            // for false.
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 2).accessFunc(2, new Object[]{new Integer(i)}, this);
        } else {
            // The int is kept as hotelIndex, which only feeds the image-failure trace log.
            this.hotelIndex = i;
        }
    }

    @Override
    public void setMaxRoomCount(int i) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 3) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 3).accessFunc(3, new Object[]{new Integer(i)}, this);
        } else {
            // The int is kept as the list position where the recommendation panel may appear,
            // compared by bindRecommendRoom with the row position it is given.
            this.recommendPosition = i;
        }
    }

    @Override
    public void setShowFullRoomInfo(boolean z) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 4) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 4).accessFunc(4, new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this);
        } else {
            // The flag is kept as showRecommend, which gates the recommendation panel and one
            // visibility rule of the sale tag.
            this.showRecommend = z;
        }
    }

    @Override
    public void setBusinessListener(HotelDetailHeaderState hotelDetailHeaderState) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 5) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 5).accessFunc(5, new Object[]{hotelDetailHeaderState}, this);
        } else {
            // The header state object is kept as the source of tag drawables for the room name and
            // is later handed to the recommendation panel.
            this.tagDrawableProvider = hotelDetailHeaderState;
        }
    }

    @Override
    protected View createItemView(int i, View view, ViewGroup viewGroup) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 7) != null) {
            // A registered handler must return the row view itself; its return value is cast to
            // View and used directly.
            return (View) ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 7).accessFunc(7, new Object[]{new Integer(i), view, viewGroup}, this);
        }
        boolean z = false;
        // The item is read before the reuse check because a newly inflated row needs it both as
        // its tag and for sizing its sell-point modules.
        HotelRoomInfoWrapper hotelRoomInfoWrapper = (HotelRoomInfoWrapper) getItem(i);
        if (view == null) {
            z = true;
        }
        // A row is reused only when it is non-null and its tag is a HotelRoomInfoWrapper; any
        // other recycled view, or none, gets a fresh inflation. The tag is written only at
        // inflation and serves here only as the reuse marker.
        if (z || !(view.getTag() instanceof HotelRoomInfoWrapper)) {
            // Inflating with a null root attaches nothing to the parent and gives the new row no
            // layout params from it.
            view = View.inflate(viewGroup.getContext(), 1006829717, null);
            view.setTag(hotelRoomInfoWrapper);
            // Sell-point modules are built only for a new row, so a reused row keeps the children
            // added when it was inflated instead of inflating them again on every bind.
            bindSellPointView(view, hotelRoomInfoWrapper);
        }
        // With shouldPerformBackgroundSwitch on, the row's current background is set back on
        // itself; otherwise it is replaced by a fixed drawable resource. The fixed drawable is
        // loaded in both cases but used only in the second.
        Drawable background = view.getBackground();
        Drawable drawable = view.getResources().getDrawable(906101316);
        if (shouldPerformBackgroundSwitch) {
            drawable = background;
        }
        view.setBackgroundDrawable(drawable);
        // initItemView runs after the background is set; its local body does nothing, so only a
        // registered handler can act at this point.
        initItemView(view);
        return view;
    }

    @Override
    protected void initItemView(View view) {
        // No local work follows the handler check, so without a handler this call has no effect.
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 8) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 8).accessFunc(8, new Object[]{view}, this);
        }
    }

    private void bindSellPointView(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 9) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 9).accessFunc(9, new Object[]{view, hotelRoomInfoWrapper}, this);
            return;
        }
        // Looks up the custom layout group that arranges a row's two modules; layouts without it
        // skip all of this method.
        RoomItemAdapterLayoutViewGroup roomItemAdapterLayoutViewGroup = (RoomItemAdapterLayoutViewGroup) (Object) view.findViewById(1007026362);
        if (roomItemAdapterLayoutViewGroup != null) {
            // Two further layouts are inflated with the row's own context and handed to the group
            // as its children; the second is first sized by adjustLayoutParams from the room
            // wrapper.
            View inflate = View.inflate(view.getContext(), 1006829715, null);
            View inflate2 = View.inflate(view.getContext(), 1006829699, null);
            adjustLayoutParams(inflate2, hotelRoomInfoWrapper);
            roomItemAdapterLayoutViewGroup.setChildView(inflate, inflate2);
            ArrayList arrayList = new ArrayList();
            // The registered id is the same label container that bindMarketLabels fills, so the
            // group uses that container's width to constrain its left module.
            arrayList.add(Integer.valueOf(1007026498));
            roomItemAdapterLayoutViewGroup.setLeftModuleWidthConstrainViewIds(arrayList);
        }
    }

    private void bindUnderlineText(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 10) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 10).accessFunc(10, new Object[]{view, hotelRoomInfoWrapper}, this);
            return;
        }
        // Needs the row, the wrapper and its room info; if any is missing the gift text keeps
        // whatever an earlier bind put there.
        if (!(view == null || hotelRoomInfoWrapper == null || hotelRoomInfoWrapper.getRoomInfo() == null)) {
            FrameLayout frameLayout = (FrameLayout) view.findViewById(1007026518);
            TextView textView = (TextView) view.findViewById(906560046);
            // The gift line is hidden, text cleared, when the text view is missing or roomGiftSP
            // is empty; the surrounding frame is hidden too, so the frame is shown only together
            // with a non-empty gift text. The raw 8 and 0 are View.GONE and View.VISIBLE.
            if (textView == null || !StringUtil.isNotEmpty(hotelRoomInfoWrapper.getRoomInfo().roomGiftSP)) {
                if (textView != null) {
                    textView.setText("");
                    textView.setVisibility(8);
                }
                frameLayout.setVisibility(8);
            } else {
                // Uses the same two text appearance resources as bookableSpan and unbookableSpan,
                // chosen by isGeneralBookable, so the gift text matches the row's other bookable
                // or unbookable texts.
                SpanUtil.with(textView).append(hotelRoomInfoWrapper.getRoomInfo().roomGiftSP).setAppearance(hotelRoomInfoWrapper.isGeneralBookable() ? 906690802 : 906690637).create();
                textView.setVisibility(0);
                frameLayout.setVisibility(0);
            }
        }
    }

    protected void bindMarketLabels(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 11) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 11).accessFunc(11, new Object[]{view, hotelRoomInfoWrapper}, this);
        } else if (!(view == null || hotelRoomInfoWrapper == null)) {
            // The label group starts hidden on every bind before showSaleTags gets it, so a
            // recycled row does not carry over the visibility from the room it showed before.
            ViewGroup labelGroup = (ViewGroup) view.findViewById(1007026498);
            HotelUtils.setViewVisiblity(labelGroup, false);
            showSaleTags(labelGroup, hotelRoomInfoWrapper);
        }
    }

    /**
     * Sets row padding, the content background and a divider. The first matching case wins:
     * discount mode, then a multi-night recommend row (z), then any row that is not both expanded
     * and using extra room info, then the rest. The position argument is not read locally.
     */
    private void applyRoomPadding(int i, View view, boolean z, boolean z2, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 12) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 12).accessFunc(12, new Object[]{new Integer(i), view, new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), hotelRoomInfoWrapper}, this);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            View findViewById = view.findViewById(1007026537);
            View findViewById2 = view.findViewById(906559880);
            // isViewed picks the content background in two branches: white #ffffff for a room not
            // yet viewed, #fafafa for one already viewed.
            boolean isViewed = isViewed(hotelRoomInfoWrapper);
            // In discount mode the row has no padding and no divider, whatever the multi-night
            // flags say.
            if (this.isDiscountShown) {
                viewGroup.setPadding(0, 0, 0, 0);
                HotelUtils.setViewVisiblity(findViewById2, false);
            } else if (z) {
                // A multi-night recommend row inside a tile (z2) gets no side padding; otherwise
                // 12dp on each side, about 36px on a 3x screen. Top and bottom stay 0.
                viewGroup.setPadding(z2 ? 0 : DeviceUtil.getPixelFromDip(12.0f), 0, z2 ? 0 : DeviceUtil.getPixelFromDip(12.0f), 0);
                if (findViewById != null) {
                    findViewById.setBackgroundColor(Color.parseColor(!isViewed ? "#ffffff" : "#fafafa"));
                }
                if (findViewById2 != null) {
                    // Here the divider becomes an 8dp band in #f4f4f6 and is made visible,
                    // separating the recommend row from the next one.
                    HotelUtils.setViewVisiblity(findViewById2, true);
                    findViewById2.setBackgroundColor(Color.parseColor("#f4f4f6"));
                    HotelUtils.setViewHeight(findViewById2, DeviceUtil.getPixelFromDip(8.0f));
                }
            } else if (!this.expandedFlag || !this.useExtraRoomInfo) {
                // Ordinary rows get 12dp at the sides and 8dp on top, and their content background
                // is left to updateRoomBackground instead of the viewed colors.
                int pixelFromDip = DeviceUtil.getPixelFromDip(12.0f);
                viewGroup.setPadding(pixelFromDip, DeviceUtil.getPixelFromDip(8.0f), pixelFromDip, 0);
                if (findViewById != null) {
                    updateRoomBackground(findViewById, hotelRoomInfoWrapper);
                }
                if (findViewById2 != null) {
                    // The divider is set up as a 1dp #e5e5e5 line but left hidden in this case.
                    findViewById2.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    HotelUtils.setViewHeight(findViewById2, DeviceUtil.getPixelFromDip(1.0f));
                    HotelUtils.setViewVisiblity(findViewById2, false);
                }
            } else {
                // Expanded rows that use extra room info get no padding and no divider, only the
                // viewed or unviewed background.
                if (findViewById != null) {
                    findViewById.setBackgroundColor(Color.parseColor(!isViewed ? "#ffffff" : "#fafafa"));
                }
                viewGroup.setPadding(0, 0, 0, 0);
                HotelUtils.setViewVisiblity(findViewById2, false);
            }
        }
    }

    @Override
    protected void bindRoomView(int i, HotelRoomInfoWrapper hotelRoomInfoWrapper, View view, ViewGroup viewGroup) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 13) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 13).accessFunc(13, new Object[]{new Integer(i), hotelRoomInfoWrapper, view, viewGroup}, this);
            return;
        }
        // The base class binds first; every call below runs afterwards and may replace what it set
        // on the same views.
        super.bindRoomView(i, hotelRoomInfoWrapper, view, viewGroup);
        applyRoomPadding(i, view, hotelRoomInfoWrapper.isMultiNightRecommendRoom, hotelRoomInfoWrapper.isMultiNightRecommendInTileRoom, hotelRoomInfoWrapper);
        // bindSaleTag must come first: it sets the visibility of the sale-tag text that
        // bindAllTags reads next, and its returned tag reaches bindRoomName so appendMarketTags
        // can skip a tag with the same id.
        HotelTagViewModel bindSaleTag = bindSaleTag(view, hotelRoomInfoWrapper, this.detailWrapper);
        bindAllTags(view, hotelRoomInfoWrapper);
        bindPromotionTags(view, hotelRoomInfoWrapper);
        bindBackAmount(view, hotelRoomInfoWrapper);
        bindPriceInfo(view, hotelRoomInfoWrapper);
        bindLongRentSubtitle(view, hotelRoomInfoWrapper);
        bindSaleLabels(view, hotelRoomInfoWrapper);
        updateHourTipAbovePrice(view, hotelRoomInfoWrapper);
        bindRobRoomTip(view, hotelRoomInfoWrapper);
        // The room name is built after the sale tag is known and after the hour tip above the
        // price is updated.
        bindRoomName(view, hotelRoomInfoWrapper, bindSaleTag);
        bindFacilityTags(hotelRoomInfoWrapper, view);
        bindUnderlineText(view, hotelRoomInfoWrapper);
        bindMarketLabels(view, hotelRoomInfoWrapper);
        bindRoomTags(view, hotelRoomInfoWrapper);
        bindBreakfastLabel(view, hotelRoomInfoWrapper);
        bindAgentName(view, hotelRoomInfoWrapper);
        bindMarketIcon(view, hotelRoomInfoWrapper);
        bindPriceLabel(view, hotelRoomInfoWrapper);
        bindCouponPriceView(view, hotelRoomInfoWrapper);
        bindLongRentTotalPrice(view, hotelRoomInfoWrapper);
        bindMultiNightPrice(hotelRoomInfoWrapper, view);
        bindRoomView(view, hotelRoomInfoWrapper, i);
        bindSaleTimer(view, hotelRoomInfoWrapper);
        bindRecommendRoom(view, hotelRoomInfoWrapper, i);
        // A new click listener is set on every bind and captures this row's wrapper, so a recycled
        // row reports the room it now shows. With useExtraRoomInfo the tag sent is "special_room",
        // otherwise getRoomType(); without an actionListener a click does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ASMUtils.getInterface("22ae5d8c818ed558f6798cf17f1459f8", 1) != null) {
                    ASMUtils.getInterface("22ae5d8c818ed558f6798cf17f1459f8", 1).accessFunc(1, new Object[]{view}, this);
                    return;
                }
                if (HotelRoomItemAdapter.this.actionListener != null) {
                    if (HotelRoomItemAdapter.this.useExtraRoomInfo) {
                        HotelRoomItemAdapter.this.actionListener.onRoomTagClick(hotelRoomInfoWrapper, "special_room");
                    } else {
                        HotelRoomItemAdapter.this.actionListener.onRoomTagClick(hotelRoomInfoWrapper, HotelRoomItemAdapter.this.getRoomType());
                    }
                }
            }
        });
        // These three binders run after the click listener is set, so any listeners they put on
        // child views are added after it.
        bindDefectInfo(view, hotelRoomInfoWrapper);
        bindLowPriceTip(view, hotelRoomInfoWrapper);
        bindAlternatePriceView(view, hotelRoomInfoWrapper);
    }

    private void bindAllTags(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 14) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 14).accessFunc(14, new Object[]{view, hotelRoomInfoWrapper}, this);
        } else if (view != null) {
            // The child image label and the sale-tag text share the row: when bindSaleTag has left
            // the sale tag visible the image label is hidden; otherwise it is updated with the
            // room info, or with null when the wrapper is missing.
            HotelChildImageLabelView hotelChildImageLabelView = (HotelChildImageLabelView) view.findViewById(1007026369);
            if (hotelChildImageLabelView != null) {
                TextView textView = (TextView) view.findViewById(1007026497);
                if (textView != null && textView.getVisibility() == View.VISIBLE) {
                    hotelChildImageLabelView.setVisibility(View.GONE);
                } else {
                    hotelChildImageLabelView.update(hotelRoomInfoWrapper != null ? hotelRoomInfoWrapper.getRoomInfo() : null);
                }
            }
        }
    }

    private void bindPromotionTags(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 15) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 15).accessFunc(15, new Object[]{view, hotelRoomInfoWrapper}, this);
        } else if (hotelRoomInfoWrapper != null && view != null) {
            ImageView imageView = (ImageView) view.findViewById(1007026667);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(1007026668);
            // Padding is reset to 12dp on all sides and the promotion image hidden before any
            // checks, so rows that are not calendar rooms, or lack a usable image, show no image.
            if (imageView != null && relativeLayout != null) {
                relativeLayout.setPadding(DeviceUtil.getPixelFromDip(12.0f), DeviceUtil.getPixelFromDip(12.0f), DeviceUtil.getPixelFromDip(12.0f), DeviceUtil.getPixelFromDip(12.0f));
                imageView.setVisibility(View.GONE);
                if (hotelRoomInfoWrapper.isCalendarRoom()) {
                    String str = hotelRoomInfoWrapper.getRoomInfo().calendarRoom.roomTitle;
                    // roomTitle holds two image URLs split by "|": the first for a recommended
                    // room, the second otherwise. For "a|b" a recommended room gets "a", others
                    // "b". "a|" splits to one part and is skipped; "|b" gives an empty first part,
                    // skipped for recommended rooms.
                    if (str.contains("|") && str.split("\\|").length > 1) {
                        String str2 = hotelRoomInfoWrapper.isRecommendRoom() ? str.split("\\|")[0] : str.split("\\|")[1];
                        if (!StringUtil.emptyOrNull(str2)) {
                            // Started and completed callbacks do nothing locally; only a failed
                            // load is reported, through the trace log with hotelIndex, pageSource,
                            // room id, room name and the cell's page code.
                            CtripImageLoader.getInstance().displayImage(str2, imageView, isTagSwitchOn(), new DrawableLoadListener() {
                                public void onLoadingStarted(String str, ImageView imageView) {
                                    if (ASMUtils.getInterface("7c05c452bea7e3442abcacded6a13595", 1) != null) {
                                        ASMUtils.getInterface("7c05c452bea7e3442abcacded6a13595", 1).accessFunc(1, new Object[]{str, imageView}, this);
                                    }
                                }

                                public void onLoadingFailed(String str, ImageView imageView, Throwable th) {
                                    if (ASMUtils.getInterface("7c05c452bea7e3442abcacded6a13595", 2) != null) {
                                        ASMUtils.getInterface("7c05c452bea7e3442abcacded6a13595", 2).accessFunc(2, new Object[]{str, imageView, th}, this);
                                        return;
                                    }
                                    SharedUtils.traceHotelRoomImageLoadedFailedLog(String.valueOf(HotelRoomItemAdapter.this.hotelIndex), HotelRoomItemAdapter.this.pageSource, String.valueOf(hotelRoomInfoWrapper.getRoomId()), hotelRoomInfoWrapper.getRoomName().toString(), "Hotel_HouseLeft_cell");
                                }

                                public void onLoadingComplete(String str, ImageView imageView, Drawable drawable) {
                                    if (ASMUtils.getInterface("7c05c452bea7e3442abcacded6a13595", 3) != null) {
                                        ASMUtils.getInterface("7c05c452bea7e3442abcacded6a13595", 3).accessFunc(3, new Object[]{str, imageView, drawable}, this);
                                    }
                                }
                            });
                            // The image is shown and the top padding dropped as soon as the load
                            // starts, not when it finishes; the options from isTagSwitchOn show
                            // their placeholder resource meanwhile, and the show action is logged
                            // on every such bind.
                            imageView.setVisibility(0);
                            relativeLayout.setPadding(DeviceUtil.getPixelFromDip(12.0f), 0, DeviceUtil.getPixelFromDip(12.0f), DeviceUtil.getPixelFromDip(12.0f));
                            HotelDetailViewUtils.logRoomComboAction(this.forceShowDiscount, "show", hotelRoomInfoWrapper.getMasterHotelId(), hotelRoomInfoWrapper.getRoomId());
                        }
                    }
                }
            }
        }
    }

    private void appendParentChildIcon(SpannableStringBuilder spannableStringBuilder) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 16) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 16).accessFunc(16, new Object[]{spannableStringBuilder}, this);
        } else if (spannableStringBuilder != null && this.tagDrawableProvider != null) {
            BitmapDrawable familyDrawable = this.tagDrawableProvider.getFamilyDrawable();
            if (familyDrawable != null) {
                // Recording the length before appending makes the span start at the first
                // placeholder character; on an empty builder it covers offsets 0 to 3.
                int length = spannableStringBuilder.length();
                spannableStringBuilder.append("Tag");
                // With SPAN_INCLUSIVE_EXCLUSIVE the span covers exactly the three
                // placeholder characters and does not spread to text appended after them.
                spannableStringBuilder.setSpan(new HotelImageSpan(familyDrawable), length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private void bindRoomName(final View view, final HotelRoomInfoWrapper hotelRoomInfoWrapper, HotelTagViewModel hotelTagViewModel) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 17) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 17).accessFunc(17, new Object[]{view, hotelRoomInfoWrapper, hotelTagViewModel}, this);
        } else if (view != null && view.getContext() != null && hotelRoomInfoWrapper != null) {
            // Builds the whole name as one spannable and sets it once at the end: optional family
            // icon, then the name text, then the hour-room icon, market tag images and the
            // hour-room tip, in that order.
            TextView textView = (TextView) view.findViewById(1007026510);
            if (textView != null) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
                if (hotelRoomInfoWrapper.getIsParentChildIcon()) {
                    appendParentChildIcon(spannableStringBuilder);
                }
                CharSequence roomNameTextTile = hotelRoomInfoWrapper.getRoomNameTextTile();
                // The name's start offset is taken after the optional family icon, so any
                // underline covers only the name: with the icon's three characters in front, it
                // runs from offset 3 to the end of the name.
                int length = spannableStringBuilder.length();
                // With hasLongRent the room id, turned into a string, stands in the name position
                // instead of the room name text.
                spannableStringBuilder.append(this.hasLongRent ? String.valueOf(hotelRoomInfoWrapper.getRoomId()) : roomNameTextTile);
                // The underline is drawn only in discount mode and only when the wrapper asks for
                // it on the name.
                if (this.isDiscountShown && hotelRoomInfoWrapper.isRoomNameTextTileShowUnderline()) {
                    spannableStringBuilder.setSpan(new UnderlineSpan(), length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                appendHourRoomIcon(view.getContext(), spannableStringBuilder, hotelRoomInfoWrapper);
                // The tag chosen by bindSaleTag is passed on so a position-101 market tag with the
                // same id is not drawn into the name again.
                appendMarketTags(view.getContext(), spannableStringBuilder, hotelRoomInfoWrapper, hotelTagViewModel);
                appendHourRoomTip(view, hotelRoomInfoWrapper, spannableStringBuilder, 2131821805, 906690961);
                textView.setText(spannableStringBuilder);
            }
        }
    }

    private void bindLongRentTotalPrice(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 18) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 18).accessFunc(18, new Object[]{view, hotelRoomInfoWrapper}, this);
            return;
        }
        // Looks up the button text view and hands it to bindPayButton; the row view itself must be
        // non-null, since it is used without a check.
        TextView textView = (TextView) view.findViewById(906560562);
        if (textView != null) {
            bindPayButton(textView, hotelRoomInfoWrapper);
        }
    }

    @Override
    protected void bindPayButton(TextView textView, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        int i;
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 19) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 19).accessFunc(19, new Object[]{textView, hotelRoomInfoWrapper}, this);
            return;
        }
        // The base class sets the button first; this override then always replaces its background.
        super.bindPayButton(textView, hotelRoomInfoWrapper);
        if (shouldShowPrice()) {
            // When prices are shown, the stroke background is chosen in this order:
            // cart-selectable gives orange, a disabled room grey, coupon receive-and-book orange,
            // a super-value low-price room red, all others orange.
            textView.setBackground(isCartSelectable(hotelRoomInfoWrapper) ? createOrangeStrokeDrawable() : isRoomDisabled(hotelRoomInfoWrapper) ? createStrokeDrawable() : hotelRoomInfoWrapper.isCouponReceiveAndBook() ? createOrangeStrokeDrawable() : hotelRoomInfoWrapper.isSuperValueLowPriceRoom() ? createRedStrokeDrawable() : createOrangeStrokeDrawable());
        } else if (hotelRoomInfoWrapper.isSendRoomCardType) {
            textView.setBackgroundResource(1006764036);
        } else if (hotelRoomInfoWrapper.isSuperValueLowPriceRoom()) {
            textView.setBackground(createRedStrokeDrawable());
        } else {
            // The last resort picks one of three background resources: disabled room first, then
            // clickableFlag, then a default.
            if (isRoomDisabled(hotelRoomInfoWrapper)) {
                i = 1006764035;
            } else if (this.clickableFlag) {
                i = 906101026;
            } else {
                i = 1006764036;
            }
            textView.setBackgroundResource(i);
        }
    }

    private void bindLongRentSubtitle(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 20) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 20).accessFunc(20, new Object[]{view, hotelRoomInfoWrapper}, this);
            return;
        }
        // The text view shows the room's image count, not a subtitle: a count of 5 shows "5",
        // while 0 or a negative count hides it. The row must contain this text view, which is used
        // without a null check.
        TextView textView = (TextView) view.findViewById(1007026368);
        int roomImageCount = hotelRoomInfoWrapper.getRoomImageCount();
        String valueOf = String.valueOf(roomImageCount);
        if (roomImageCount > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(valueOf);
            return;
        }
        textView.setVisibility(View.GONE);
    }

    private void bindBackAmount(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 21) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 21).accessFunc(21, new Object[]{view, hotelRoomInfoWrapper}, this);
            return;
        }
        // The picture column is fixed at 80dp wide, which matches the 80x80dp resize in
        // isTagSwitchOn, and is visible only while shouldPerformBackgroundSwitch is on. The layout
        // must hold the container, whose params are cast to RelativeLayout.LayoutParams.
        HotelRoundRectImageView hotelRoundRectImageView = (HotelRoundRectImageView) view.findViewById(1007026494);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(1007026669);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        if (layoutParams != null && hotelRoundRectImageView != null) {
            layoutParams.width = DeviceInfoUtil.getPixelFromDip(80.0f);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setVisibility(this.shouldPerformBackgroundSwitch ? 0 : 8);
            hotelRoundRectImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A radius of 0dp gives square corners to the round-rect image view.
            hotelRoundRectImageView.setBorderRadius(DeviceInfoUtil.getPixelFromDip(0.0f));
            if (this.shouldPerformBackgroundSwitch) {
                String imageUrl = hotelRoomInfoWrapper.getImageUrl();
                // An empty image URL shows a fixed drawable and returns before any load starts, so
                // no failure log is written for such rooms.
                if (StringUtil.emptyOrNull(imageUrl)) {
                    hotelRoundRectImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    hotelRoundRectImageView.setImageResource(906101226);
                    return;
                }
                // The shared options come from isTagSwitchOn; only a failed load reports anything
                // locally, through the same trace log as the promotion image.
                CtripImageLoader.getInstance().displayImage(imageUrl, hotelRoundRectImageView, isTagSwitchOn(), new DrawableLoadListener() {
                    public void onLoadingStarted(String str, ImageView imageView) {
                        if (ASMUtils.getInterface("1ac0a697a89a9baa3e75ade1d3486681", 1) != null) {
                            ASMUtils.getInterface("1ac0a697a89a9baa3e75ade1d3486681", 1).accessFunc(1, new Object[]{str, imageView}, this);
                        }
                    }

                    public void onLoadingFailed(String str, ImageView imageView, Throwable th) {
                        if (ASMUtils.getInterface("1ac0a697a89a9baa3e75ade1d3486681", 2) != null) {
                            ASMUtils.getInterface("1ac0a697a89a9baa3e75ade1d3486681", 2).accessFunc(2, new Object[]{str, imageView, th}, this);
                            return;
                        }
                        SharedUtils.traceHotelRoomImageLoadedFailedLog(String.valueOf(HotelRoomItemAdapter.this.hotelIndex), HotelRoomItemAdapter.this.pageSource, String.valueOf(hotelRoomInfoWrapper.getRoomId()), hotelRoomInfoWrapper.getRoomName().toString(), "Hotel_HouseLeft_cell");
                    }

                    public void onLoadingComplete(String str, ImageView imageView, Drawable drawable) {
                        if (ASMUtils.getInterface("1ac0a697a89a9baa3e75ade1d3486681", 3) != null) {
                            ASMUtils.getInterface("1ac0a697a89a9baa3e75ade1d3486681", 3).accessFunc(3, new Object[]{str, imageView, drawable}, this);
                        }
                    }
                });
            }
        }
    }

    private void bindPriceLabel(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 22) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 22).accessFunc(22, new Object[]{view, hotelRoomInfoWrapper}, this);
            return;
        }
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(906560560);
        TextView textView = (TextView) view.findViewById(906560561);
        if (textView != null && relativeLayout != null) {
            // The button label is the pay label when prices are shown and the select-button text
            // otherwise.
            textView.setText(shouldShowPrice() ? getPayButtonLabel(hotelRoomInfoWrapper) : getSelectButtonText(hotelRoomInfoWrapper));
            View findViewById = view.findViewById(906560563);
            // The touch target is tagged with the wrapper and given the shared
            // defaultClickListener, which can read the room from the tag instead of from a
            // captured variable.
            findViewById.setTag(hotelRoomInfoWrapper);
            findViewById.setOnClickListener(this.defaultClickListener);
            findViewById.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (ASMUtils.getInterface("04ee844bc63ab64cb7bb9e564098be52", 1) != null) {
                        return ((Boolean) ASMUtils.getInterface("04ee844bc63ab64cb7bb9e564098be52", 1).accessFunc(1, new Object[]{view, motionEvent}, this)).booleanValue();
                    }
                    // Action 0 is MotionEvent.ACTION_DOWN: the room is reported as selected on
                    // first touch, before the click. Returning false leaves the event unconsumed,
                    // so defaultClickListener still gets the click. roomBookListener must be set,
                    // as it is used without a check.
                    if (motionEvent.getAction() == 0) {
                        HotelRoomItemAdapter.this.roomBookListener.onRoomSelected(hotelRoomInfoWrapper);
                    }
                    return false;
                }
            });
            if (shouldShowPrice()) {
                // With prices shown, the gradient is chosen in order: cart-selectable orange,
                // universal-coupon hotel alternate orange, disabled room solid, coupon
                // receive-and-book orange, super-value low-price red, otherwise orange.
                relativeLayout.setBackground(isCartSelectable(hotelRoomInfoWrapper) ? createOrangeGradientDrawable() : this.detailWrapper.isUniversalCouponHotel() ? createOrangeGradientDrawableAlt() : isRoomDisabled(hotelRoomInfoWrapper) ? createSolidDrawable() : hotelRoomInfoWrapper.isCouponReceiveAndBook() ? createOrangeGradientDrawable() : hotelRoomInfoWrapper.isSuperValueLowPriceRoom() ? createRedGradientDrawable() : createOrangeGradientDrawable());
            } else if (this.detailWrapper.isSendRoomCardType()) {
                relativeLayout.setBackgroundResource(1006764037);
                // Only the send-room-card case sets the label to 14sp; style 1 is Typeface.BOLD.
                textView.setTextSize(14.0f);
                textView.setTypeface(Typeface.defaultFromStyle(1));
            } else if (this.detailWrapper.isUniversalCouponHotel()) {
                relativeLayout.setBackground(createOrangeGradientDrawableAlt());
            } else if (hotelRoomInfoWrapper.isSuperValueLowPriceRoom()) {
                relativeLayout.setBackground(createRedGradientDrawable());
            } else if (isRoomDisabled(hotelRoomInfoWrapper)) {
                relativeLayout.setBackgroundResource(1006764034);
            } else {
                // A bookable room's background depends on clickableFlag; an unbookable room's
                // depends on whether it is selected.
                int bookableRes = this.clickableFlag ? 906101027 : 1006764037;
                relativeLayout.setBackgroundResource(!hotelRoomInfoWrapper.isGeneralBookable() ? (hotelRoomInfoWrapper.isSelected() ? 906101459 : 2131232743) : bookableRes);
            }
        }
    }

    private CharSequence logCancelPolicy(HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 24) != null) {
            return (CharSequence) ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 24).accessFunc(24, new Object[]{hotelRoomInfoWrapper}, this);
        }
        // Builds the breakfast text despite the method name. Empty breakfast info gives "" and
        // hides the item in bindFacilityTags.
        CharSequence breakfastInfo = hotelRoomInfoWrapper.getBreakfastInfo();
        if (TextUtils.isEmpty(breakfastInfo)) {
            return "";
        }
        // In child-scenery mode a non-empty extra-breakfast text is joined with a dash: "X" and
        // "Y" give "X-Y". The concatenation makes a plain String, so spans on either part are not
        // kept.
        if (this.detailWrapper.isRoomInfoDisplayAsChildScenery()) {
            CharSequence addBreakfast = hotelRoomInfoWrapper.getAddBreakfast();
            if (!TextUtils.isEmpty(addBreakfast)) {
                return breakfastInfo + "-" + addBreakfast;
            }
        }
        return breakfastInfo;
    }

    private TextAppearanceSpan pickStyleResId(boolean z) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 26) != null) {
            return (TextAppearanceSpan) ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 26).accessFunc(26, new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this);
        }
        // Returns one of the two shared span instances and never a new one, so getSpanColor can
        // compare the result by reference.
        if (z) {
            return this.bookableSpan;
        }
        return this.unbookableSpan;
    }

    private TextAppearanceSpan pickStyleResIdStatic(boolean z) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 27) != null) {
            return (TextAppearanceSpan) ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 27).accessFunc(27, new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this);
        }
        // Like pickStyleResId, but a bookable room gets the highlight span, which getSpanColor
        // turns green.
        if (z) {
            return this.highlightSpan;
        }
        return this.unbookableSpan;
    }

    private void bindFacilityTags(HotelRoomInfoWrapper hotelRoomInfoWrapper, View view) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 28) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 28).accessFunc(28, new Object[]{hotelRoomInfoWrapper, view}, this);
        } else if (hotelRoomInfoWrapper != null && view != null && view.getContext() != null) {
            ParagraphLayoutViewGroup paragraphLayoutViewGroup = (ParagraphLayoutViewGroup) view.findViewById(1007026666);
            if (paragraphLayoutViewGroup != null) {
                // The group is emptied and hidden before anything is added, and shown again at the
                // end only if at least one item was added, so a room without any of these texts
                // leaves no empty gap.
                paragraphLayoutViewGroup.setHorizionMargin(DeviceUtil.getPixelFromDip(8.0f));
                // Text views are passed to recycleTextViews before removeAllViews detaches them
                // from the group.
                recycleTextViews(paragraphLayoutViewGroup);
                paragraphLayoutViewGroup.removeAllViews();
                HotelUtils.setViewVisiblity(paragraphLayoutViewGroup, false);
                if (view.getContext() != null) {
                    view.getContext();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
                    // The span is picked once per room from bookability and reused for most items,
                    // so their color from getSpanColor is either #333333 or #999999.
                    TextAppearanceSpan pickStyleResId = pickStyleResId(hotelRoomInfoWrapper.isGeneralBookable());
                    CharSequence chummageTypeCharSequence = hotelRoomInfoWrapper.getChummageTypeCharSequence();
                    if (!TextUtils.isEmpty(chummageTypeCharSequence)) {
                        // One builder is reused for most items, cleared before each one; items are
                        // added in a fixed order: chummage, house type, breakfast, bed, extra bed,
                        // live info, area, window, no-smoke, kitchen.
                        spannableStringBuilder.clear();
                        spannableStringBuilder.append(chummageTypeCharSequence);
                        spannableStringBuilder.setSpan(pickStyleResId, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Each item is underlined only in discount mode and only when the wrapper
                        // asks for underlining on that item.
                        addStyledText(paragraphLayoutViewGroup, this.isDiscountShown && hotelRoomInfoWrapper.isChummageTypeShowUnderline(), getSpanColor(pickStyleResId), spannableStringBuilder);
                    }
                    // For hotels that are not MinSu, house type uses the shared span and its
                    // derived color; MinSu hotels take the next branch, which styles it green or
                    // grey instead.
                    if (this.detailWrapper != null && !this.detailWrapper.isMinSuHotel()) {
                        CharSequence houseTypeCharSequence = hotelRoomInfoWrapper.getHouseTypeCharSequence();
                        if (!TextUtils.isEmpty(houseTypeCharSequence)) {
                            spannableStringBuilder.clear();
                            spannableStringBuilder.append(houseTypeCharSequence);
                            spannableStringBuilder.setSpan(pickStyleResId, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            addStyledText(paragraphLayoutViewGroup, this.isDiscountShown && hotelRoomInfoWrapper.isHouseTypeShowUnderline(), getSpanColor(pickStyleResId), spannableStringBuilder);
                        }
                    }
                    if (this.detailWrapper != null && this.detailWrapper.isMinSuHotel()) {
                        CharSequence houseTypeCharSequence2 = hotelRoomInfoWrapper.getHouseTypeCharSequence();
                        if (!TextUtils.isEmpty(houseTypeCharSequence2)) {
                            spannableStringBuilder.clear();
                            spannableStringBuilder.append(houseTypeCharSequence2);
                            // A new span is made from one of two appearance resources, and the
                            // color argument is given directly as #00B87A or #999999, since
                            // getSpanColor does not know spans created here.
                            spannableStringBuilder.setSpan(hotelRoomInfoWrapper.isGeneralBookable() ? new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690639) : new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690637), 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            addStyledText(paragraphLayoutViewGroup, this.isDiscountShown && hotelRoomInfoWrapper.isHouseTypeShowUnderline(), hotelRoomInfoWrapper.isGeneralBookable() ? HotelColorCompat.INSTANCE.parseColor("#00B87A") : HotelColorCompat.INSTANCE.parseColor("#999999"), spannableStringBuilder);
                        }
                    }
                    CharSequence logCancelPolicy = logCancelPolicy(hotelRoomInfoWrapper);
                    if (!TextUtils.isEmpty(logCancelPolicy)) {
                        spannableStringBuilder.clear();
                        spannableStringBuilder.append(logCancelPolicy);
                        TextAppearanceSpan breakfastSpan;
                        // Breakfast text equal to the none string keeps the plain style; any other
                        // breakfast text gets the highlight style when bookable. The color passed
                        // on follows whichever span was applied.
                        if (hotelRoomInfoWrapper.isBreakfastNoneString(logCancelPolicy)) {
                            spannableStringBuilder.setSpan(pickStyleResId, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            breakfastSpan = pickStyleResId;
                        } else {
                            breakfastSpan = pickStyleResIdStatic(hotelRoomInfoWrapper.isGeneralBookable());
                            spannableStringBuilder.setSpan(breakfastSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        addStyledText(paragraphLayoutViewGroup, this.isDiscountShown && hotelRoomInfoWrapper.isBreakfastInfoShowUnderline(), getSpanColor(breakfastSpan), spannableStringBuilder);
                    }
                    CharSequence bedInfo = hotelRoomInfoWrapper.getBedInfo();
                    if (!TextUtils.isEmpty(bedInfo)) {
                        spannableStringBuilder.clear();
                        // The builder is empty after clear, so the recorded start is 0 and the
                        // span covers the whole bed text.
                        int length = spannableStringBuilder.length();
                        spannableStringBuilder.append(bedInfo);
                        spannableStringBuilder.setSpan(pickStyleResId, length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        addStyledText(paragraphLayoutViewGroup, this.isDiscountShown && hotelRoomInfoWrapper.isBedInfoShowUnderline(), getSpanColor(pickStyleResId), spannableStringBuilder);
                    }
                    // The extra-bed item is left out in child-scenery mode. detailWrapper is read
                    // here without the null check used for the house-type items.
                    if (!this.detailWrapper.isRoomInfoDisplayAsChildScenery()) {
                        CharSequence addBedNew = hotelRoomInfoWrapper.getAddBedNew();
                        if (!TextUtils.isEmpty(addBedNew)) {
                            spannableStringBuilder.clear();
                            spannableStringBuilder.clearSpans();
                            int length2 = spannableStringBuilder.length();
                            spannableStringBuilder.append(addBedNew);
                            spannableStringBuilder.setSpan(pickStyleResId, length2, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            addStyledText(paragraphLayoutViewGroup, this.isDiscountShown && hotelRoomInfoWrapper.isAddBedNewShowUnderline(), getSpanColor(pickStyleResId), spannableStringBuilder);
                        }
                    }
                    CharSequence liveInfo = hotelRoomInfoWrapper.getLiveInfo();
                    if (!TextUtils.isEmpty(liveInfo)) {
                        spannableStringBuilder.clear();
                        spannableStringBuilder.append(liveInfo);
                        spannableStringBuilder.setSpan(pickStyleResId, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        addStyledText(paragraphLayoutViewGroup, this.isDiscountShown && hotelRoomInfoWrapper.isLiveInfoShowUnderline(), getSpanColor(pickStyleResId), spannableStringBuilder);
                    }
                    CharSequence areaInfo = hotelRoomInfoWrapper.getAreaInfo();
                    if (!TextUtils.isEmpty(areaInfo)) {
                        spannableStringBuilder.clear();
                        spannableStringBuilder.append(areaInfo);
                        // Area text gets no span on the builder; only the color argument from the
                        // bookability span styles it.
                        addStyledText(paragraphLayoutViewGroup, this.isDiscountShown && hotelRoomInfoWrapper.isAreaShowUnderLine(), getSpanColor(pickStyleResId), spannableStringBuilder);
                    }
                    // Window text is added only for hotels that are not overseas, using the
                    // room-tile form of the description.
                    if (!this.detailWrapper.isOverseaHotel()) {
                        CharSequence windowDescriptionCharSequenceForRoomTile = hotelRoomInfoWrapper.getWindowDescriptionCharSequenceForRoomTile();
                        boolean z = this.isDiscountShown && hotelRoomInfoWrapper.isShowWindowInfoUnderLineSecond();
                        if (!TextUtils.isEmpty(windowDescriptionCharSequenceForRoomTile)) {
                            spannableStringBuilder.clear();
                            int length3 = spannableStringBuilder.length();
                            spannableStringBuilder.append(windowDescriptionCharSequenceForRoomTile);
                            spannableStringBuilder.setSpan(pickStyleResId, length3, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            addStyledText(paragraphLayoutViewGroup, z, getSpanColor(pickStyleResId), spannableStringBuilder);
                        }
                    }
                    CharSequence noSmokeExInfo = hotelRoomInfoWrapper.getNoSmokeExInfo();
                    if (!TextUtils.isEmpty(noSmokeExInfo)) {
                        spannableStringBuilder.clear();
                        spannableStringBuilder.append(noSmokeExInfo);
                        spannableStringBuilder.setSpan(pickStyleResId, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        addStyledText(paragraphLayoutViewGroup, this.isDiscountShown && hotelRoomInfoWrapper.isNoSmokeExInfoShowUnderLine(), getSpanColor(pickStyleResId), spannableStringBuilder);
                    }
                    CharSequence kitchenCharSequence = hotelRoomInfoWrapper.getKitchenCharSequence();
                    if (!TextUtils.isEmpty(kitchenCharSequence)) {
                        // Kitchen text gets a builder of its own, with the same green or grey
                        // styling as MinSu house type.
                        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(kitchenCharSequence);
                        spannableStringBuilder2.setSpan(hotelRoomInfoWrapper.isGeneralBookable() ? new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690639) : new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690637), 0, spannableStringBuilder2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        addStyledText(paragraphLayoutViewGroup, this.isDiscountShown && hotelRoomInfoWrapper.isKitchenShowUnderLine(), hotelRoomInfoWrapper.isGeneralBookable() ? HotelColorCompat.INSTANCE.parseColor("#00B87A") : HotelColorCompat.INSTANCE.parseColor("#999999"), spannableStringBuilder2);
                    }
                    if (paragraphLayoutViewGroup.getChildCount() > 0) {
                        HotelUtils.setViewVisiblity(paragraphLayoutViewGroup, true);
                    }
                }
            }
        }
    }

    private int getSpanColor(TextAppearanceSpan textAppearanceSpan) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 29) != null) {
            return ((Integer) ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 29).accessFunc(29, new Object[]{textAppearanceSpan}, this)).intValue();
        }
        // Compares by reference: unbookableSpan gives #999999, highlightSpan gives #00b87a, and
        // any other span, bookableSpan or a new instance, gives #333333. For example
        // pickStyleResId(false) leads to grey.
        if (textAppearanceSpan == this.unbookableSpan) {
            return HotelColorCompat.INSTANCE.parseColor("#999999");
        }
        if (textAppearanceSpan == this.highlightSpan) {
            return HotelColorCompat.INSTANCE.parseColor("#00b87a");
        }
        return HotelColorCompat.INSTANCE.parseColor("#333333");
    }

    private void bindMultiNightPrice(HotelRoomInfoWrapper hotelRoomInfoWrapper, View view) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 30) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 30).accessFunc(30, new Object[]{hotelRoomInfoWrapper, view}, this);
        } else if (view != null && this.detailWrapper != null) {
            // The multi-night price block is hidden first and shown again only when
            // isMultiNightPriceVisible passes and both of its text views exist.
            View findViewById = view.findViewById(1007026629);
            HotelUtils.setViewVisiblity(findViewById, false);
            if (hotelRoomInfoWrapper != null && isMultiNightPriceVisible(hotelRoomInfoWrapper) && findViewById != null) {
                TextView textView = (TextView) findViewById.findViewById(1007026609);
                TextView textView2 = (TextView) findViewById.findViewById(1007026610);
                if (!(textView == null || textView2 == null)) {
                    StringBuilder sb = new StringBuilder("");
                    StringBuilder sb2 = new StringBuilder("");
                    // fillPriceText writes the label into the first builder and currency plus
                    // amount into the second; both lines are then set at 10sp.
                    fillPriceText(hotelRoomInfoWrapper, sb, sb2);
                    textView.setText(sb);
                    textView2.setText(sb2);
                    textView.setTextSize(10.0f);
                    textView2.setTextSize(10.0f);
                    HotelUtils.setViewVisiblity(findViewById, true);
                }
            }
        }
    }

    private boolean useMultiNightTotalPrice() {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 31) != null) {
            return ((Boolean) ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 31).accessFunc(31, new Object[0], this)).booleanValue();
        }
        // True only when the tax switch is on, the single-night multi-quantity version applies,
        // and the hotel is overseas or the HMT look-total-price switch is on for a hotel whose
        // city is an HMT city. The city lookup runs only when that switch is on.
        return ((HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(this.detailWrapper.getHotelCityId()))) || this.detailWrapper.isOverseaHotel()) && HotelUtils.isMultiQtySingleNightVersion(this.detailWrapper.isOverseaHotel()) && this.enableTaxSwitch;
    }

    private boolean isMultiNightPriceVisible(HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 32) != null) {
            return ((Boolean) ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 32).accessFunc(32, new Object[]{hotelRoomInfoWrapper}, this)).booleanValue();
        }
        // Needs extra room info and no cart mode; without a wrapper or detailWrapper the block
        // stays hidden.
        if (hotelRoomInfoWrapper == null || this.detailWrapper == null || !this.useExtraRoomInfo || isCartEnabled()) {
            return false;
        }
        // Also needs the detail to request the room-list price refresh and the room to carry extra
        // price info.
        if (!this.detailWrapper.isShouldSendRoomListPriceRefreshService()) {
            return false;
        }
        if (!hotelRoomInfoWrapper.isHasExtraPriceInfoRoomInfo()) {
            return false;
        }
        // The multi-night version or the total-price mode checks the multi-night total; otherwise
        // the single-night version checks the single-night total. Either must be above 0, so a
        // total of 0 hides the block.
        if (HotelUtils.isMultiQtyMultiNightVersion(this.detailWrapper.isOverseaHotel()) || useMultiNightTotalPrice()) {
            return hotelRoomInfoWrapper.getMultiQtyMultiNightTotalAmount().priceValue > 0;
        }
        if (!HotelUtils.isMultiQtySingleNightVersion(this.detailWrapper.isOverseaHotel())) {
            return false;
        }
        return hotelRoomInfoWrapper.getMultiQtySingleNightTotalAmount().priceValue > 0;
    }

    private void fillPriceText(HotelRoomInfoWrapper hotelRoomInfoWrapper, StringBuilder sb, StringBuilder sb2) {
        String str;
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 33) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 33).accessFunc(33, new Object[]{hotelRoomInfoWrapper, sb, sb2}, this);
        } else if (hotelRoomInfoWrapper != null && sb != null && sb2 != null && this.detailWrapper != null) {
            HotelRoomPriceUtil.RoomPriceUIModel roomPriceUIModel = null;
            // Picks the same version as isMultiNightPriceVisible, so a visible block always gets a
            // label and an amount; if neither version applies both builders stay empty.
            if (HotelUtils.isMultiQtyMultiNightVersion(this.detailWrapper.isOverseaHotel()) || useMultiNightTotalPrice()) {
                if (this.detailWrapper.isOverseaHotel()) {
                    // Overseas labels say whether tax is included: a total tax price of 0 or below
                    // inserts the negation character before the tax wording.
                    str = "%d间%d晚" + (hotelRoomInfoWrapper.getTotalTaxPrice().priceValue <= 0 ? "不" : "") + "含税/费";
                } else {
                    str = "%d间%d晚总价";
                }
                Object[] objArr = new Object[2];
                objArr[0] = Integer.valueOf(this.detailWrapper.getQuantity());
                objArr[1] = Integer.valueOf(this.detailWrapper.getNight());
                // With 2 rooms and 3 nights the domestic label becomes "2间3晚总价". Locale.CHINESE
                // fixes how the numbers are formatted.
                sb.append(String.format(Locale.CHINESE, str, objArr));
                roomPriceUIModel = HotelRoomPriceUtil.getMultiQtyMultiNightTotalAmount(hotelRoomInfoWrapper);
            } else if (HotelUtils.isMultiQtySingleNightVersion(this.detailWrapper.isOverseaHotel())) {
                Object[] objArr2 = new Object[1];
                objArr2[0] = Integer.valueOf(this.detailWrapper.getQuantity());
                // The single-night label fills only the room quantity; the night count is fixed at
                // 1 in the format.
                sb.append(String.format(Locale.CHINESE, this.detailWrapper.isOverseaHotel() ? "%d间1晚" + (hotelRoomInfoWrapper.getTotalTaxPrice().priceValue <= 0 ? "不" : "") + "含税/费" : "%d间1晚总价", objArr2));
                roomPriceUIModel = HotelRoomPriceUtil.getMultiQtySingleNightTotalAmount(hotelRoomInfoWrapper);
            }
            if (roomPriceUIModel != null) {
                // The amount line is the currency text followed directly by the value, with no
                // separator.
                sb2.append((CharSequence) roomPriceUIModel.currency);
                sb2.append((CharSequence) roomPriceUIModel.value);
            }
        }
    }

    protected HotelTagViewModel bindSaleTag(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper, HotelDetailWrapper hotelDetailWrapper) {
        boolean z;
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 34) != null) {
            return (HotelTagViewModel) ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 34).accessFunc(34, new Object[]{view, hotelRoomInfoWrapper, hotelDetailWrapper}, this);
        }
        // Returns the tag it shows, or null when nothing is shown; bindRoomName uses that result
        // to keep the same tag out of the name.
        TextView textView = (TextView) view.findViewById(1007026497);
        if (textView == null) {
            return null;
        }
        // Universal-coupon hotels and rows with shouldPerformBackgroundSwitch off never show a
        // sale tag.
        if (this.detailWrapper.isUniversalCouponHotel()) {
            textView.setVisibility(View.GONE);
            return null;
        } else if (!this.shouldPerformBackgroundSwitch) {
            textView.setVisibility(View.GONE);
            return null;
        } else {
            HotelTagViewModel buildSaleTagModel = buildSaleTagModel(hotelRoomInfoWrapper);
            if (buildSaleTagModel == null) {
                textView.setVisibility(View.GONE);
                return null;
            }
            // z is true only for the room last booked: a last-booked base room id above 0 equal to
            // this room's, and a non-empty last-booked room code equal to its uniqueRoomCode.
            if (hotelDetailWrapper == null || hotelDetailWrapper.lastBookedBaseRoomId <= 0 || hotelRoomInfoWrapper.getBaseRoomId() != hotelDetailWrapper.lastBookedBaseRoomId || hotelRoomInfoWrapper.getRoomInfo() == null || !StringUtil.isNotEmpty(hotelDetailWrapper.lastBookedRoomCode) || !hotelDetailWrapper.lastBookedRoomCode.equals(hotelRoomInfoWrapper.getRoomInfo().uniqueRoomCode)) {
                z = false;
            } else {
                z = true;
            }
            // The last-booked room keeps the tag's own style; any other room gets it restyled,
            // with the disabled look when the room is not generally bookable.
            if (!z) {
                HotelDetailViewUtils.applyTagStyle(Boolean.valueOf(!hotelRoomInfoWrapper.isGeneralBookable()), buildSaleTagModel);
            }
            // Each branch below ends by giving the tag an 80 by 18dp LinearLayout size.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceInfoUtil.getPixelFromDip(80.0f), DeviceInfoUtil.getPixelFromDip(18.0f));
            if (buildSaleTagModel.tagId == 10750) {
                // Bit 1 of ignoreScene hides the tag in this scene: a value of 3 gives 3 & 1 = 1
                // and GONE, while 2 gives 0 and VISIBLE.
                textView.setVisibility((buildSaleTagModel.ignoreScene & 1) != 1 ? 0 : 8);
                HotelSaleTagHolder.setBookingSignleTagViewStyle(textView, buildSaleTagModel, true, 0, false);
                textView.setLayoutParams(layoutParams);
            } else if (buildSaleTagModel.tagId == 10205) {
                textView.setVisibility((buildSaleTagModel.ignoreScene & 1) != 1 ? 0 : 8);
                HotelSaleTagHolder.setBookingSignleTagViewStyle(textView, buildSaleTagModel, true, 0, false);
                textView.setLayoutParams(layoutParams);
            } else if (buildSaleTagModel.tagId == 10390) {
                // For tag 10390 the margin adjustment depends on disabledFlag, and its params are
                // read as RelativeLayout or LinearLayout params to match.
                if (this.disabledFlag) {
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                    if (layoutParams2 != null) {
                        layoutParams2.bottomMargin = DeviceInfoUtil.getPixelFromDip(0.0f);
                    }
                    textView.setLayoutParams(layoutParams2);
                    textView.setVisibility((buildSaleTagModel.ignoreScene & 1) != 1 ? 0 : 8);
                } else {
                    LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    if (layoutParams3 != null) {
                        layoutParams3.topMargin = -DeviceInfoUtil.getPixelFromDip(7.0f);
                    }
                    textView.setLayoutParams(layoutParams3);
                    // The last-booked room always shows tag 10390. Other rooms hide it if
                    // ignoreScene bit 1 is set, or if the detail reports a bookable list shorter
                    // than N while showRecommend is on.
                    if (z) {
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility((buildSaleTagModel.ignoreScene & 1) != 1 ? (this.detailWrapper == null || !this.detailWrapper.isBookableRoomListLessThanN() || !this.showRecommend) ? 0 : 8 : 8);
                    }
                }
                // Tags 10390 and 20100 pass hiddenFlag to the styling helper; any other tag id
                // passes false and is always made visible.
                HotelSaleTagHolder.setSignleTagViewStyle(textView, buildSaleTagModel, true, 0, false, this.hiddenFlag, true, true);
                textView.setLayoutParams(layoutParams);
            } else if (buildSaleTagModel.tagId == 20100) {
                if (this.disabledFlag) {
                    RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                    if (layoutParams4 != null) {
                        layoutParams4.bottomMargin = DeviceInfoUtil.getPixelFromDip(0.0f);
                    }
                    textView.setLayoutParams(layoutParams4);
                    textView.setVisibility((buildSaleTagModel.ignoreScene & 1) != 1 ? 0 : 8);
                } else {
                    LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    if (layoutParams5 != null) {
                        layoutParams5.topMargin = -DeviceInfoUtil.getPixelFromDip(7.0f);
                    }
                    textView.setLayoutParams(layoutParams5);
                    textView.setVisibility((buildSaleTagModel.ignoreScene & 1) != 1 ? 0 : 8);
                }
                HotelSaleTagHolder.setSignleTagViewStyle(textView, buildSaleTagModel, true, 0, false, this.hiddenFlag, true, true);
                textView.setLayoutParams(layoutParams);
            } else {
                textView.setVisibility(View.VISIBLE);
                HotelSaleTagHolder.setSignleTagViewStyle(textView, buildSaleTagModel, true, 0, false, false, true, true);
                textView.setLayoutParams(layoutParams);
            }
            return buildSaleTagModel;
        }
    }

    private HotelTagViewModel buildSaleTagModel(HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 35) != null) {
            return (HotelTagViewModel) ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 35).accessFunc(35, new Object[]{hotelRoomInfoWrapper}, this);
        }
        // Choice order: tag 10021, then 10390, then 20100, each only when its main title is
        // non-empty. After that comes the first market tag at position 3; its three branches all
        // return that first element, so any non-empty list yields it. Otherwise null.
        HotelTagViewModel tagById = hotelRoomInfoWrapper.getTagById(10021);
        HotelTagViewModel tagById2 = hotelRoomInfoWrapper.getTagById(10390);
        HotelTagViewModel tagById3 = hotelRoomInfoWrapper.getTagById(20100);
        List<HotelTagViewModel> marketTagsByPosition = hotelRoomInfoWrapper.getMarketTagsByPosition(3);
        HotelTagViewModel hotelTagViewModel = null;
        if (!(tagById == null || StringUtil.emptyOrNull(tagById.styleViewModel.mainTagViewModel.tagTitle))) {
            hotelTagViewModel = tagById;
        } else if (!(tagById2 == null || StringUtil.emptyOrNull(tagById2.styleViewModel.mainTagViewModel.tagTitle))) {
            hotelTagViewModel = tagById2;
        } else if (!(tagById3 == null || StringUtil.emptyOrNull(tagById3.styleViewModel.mainTagViewModel.tagTitle))) {
            hotelTagViewModel = tagById3;
        } else if (!(marketTagsByPosition == null || marketTagsByPosition.isEmpty() || marketTagsByPosition.get(0).tagId != 10750)) {
            hotelTagViewModel = marketTagsByPosition.get(0);
        } else if (!(marketTagsByPosition == null || marketTagsByPosition.isEmpty() || marketTagsByPosition.get(0).tagId != 10205)) {
            hotelTagViewModel = marketTagsByPosition.get(0);
        } else if (marketTagsByPosition != null && !marketTagsByPosition.isEmpty()) {
            hotelTagViewModel = marketTagsByPosition.get(0);
        }
        return hotelTagViewModel;
    }

    public void bindRecommendRoom(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper, int i) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 36) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 36).accessFunc(36, new Object[]{view, hotelRoomInfoWrapper, new Integer(i)}, this);
        } else if (view != null) {
            // The panel container starts hidden on every bind and is shown only in the row at
            // recommendPosition, with showRecommend on and a context, detail and recommend-room
            // response present.
            LinearLayout linearLayout = (LinearLayout) view.findViewById(1007026671);
            HotelUtils.setViewVisiblity(linearLayout, false);
            if (linearLayout != null && this.showRecommend && this.context != null && this.detailWrapper != null && this.detailWrapper.getRecommendRoomListResponse() != null && i == this.recommendPosition) {
                // Universal-coupon, send-room-card and live-calendar details keep the panel
                // hidden; otherwise it needs a bookable start room and valid version C recommend
                // data.
                if (this.detailWrapper.isUniversalCouponHotel()) {
                    HotelUtils.setViewVisiblity(linearLayout, false);
                } else if (this.detailWrapper.isSendRoomCardType()) {
                    HotelUtils.setViewVisiblity(linearLayout, false);
                } else if (this.detailWrapper.isLiveCalendarRoom()) {
                    HotelUtils.setViewVisiblity(linearLayout, false);
                } else if (this.detailWrapper.isStartRoomBookable() && this.detailWrapper.isRoomRecommendDataValidVersionC()) {
                    linearLayout.setVisibility(View.VISIBLE);
                    // The container is emptied and refilled with a new view from the single panel
                    // kept in recommendHolder, created on the first qualifying bind.
                    linearLayout.removeAllViews();
                    if (this.recommendHolder == null) {
                        this.recommendHolder = new RecommendRoomPanel(this.context, this.fragment, this.detailWrapper, this.tagDrawableProvider, view, hotelRoomInfoWrapper, i);
                    }
                    linearLayout.addView(this.recommendHolder.createView());
                }
            }
        }
    }

    private void appendMarketTags(Context context, SpannableStringBuilder spannableStringBuilder, HotelRoomInfoWrapper hotelRoomInfoWrapper, HotelTagViewModel hotelTagViewModel) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 37) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 37).accessFunc(37, new Object[]{context, spannableStringBuilder, hotelRoomInfoWrapper, hotelTagViewModel}, this);
        } else if (context != null && hotelRoomInfoWrapper != null && spannableStringBuilder != null) {
            // Only market tags at position 101 are drawn into the name; null entries and the tag
            // id already shown by bindSaleTag are dropped.
            List<HotelTagViewModel> marketTagsByPosition = hotelRoomInfoWrapper.getMarketTagsByPosition(101);
            if (!CollectionUtils.isListEmpty(marketTagsByPosition)) {
                ArrayList<HotelTagViewModel> arrayList = new ArrayList<>();
                for (HotelTagViewModel hotelTagViewModel2 : marketTagsByPosition) {
                    if (hotelTagViewModel2 != null && (hotelTagViewModel == null || hotelTagViewModel.tagId != hotelTagViewModel2.tagId)) {
                        // Of the rest, only the seven listed tag ids are kept; any other id never
                        // appears in the name.
                        if (hotelTagViewModel2.tagId == 10010 || hotelTagViewModel2.tagId == -10390 || hotelTagViewModel2.tagId == 10012 || hotelTagViewModel2.tagId == 11700 || hotelTagViewModel2.tagId == 10400 || hotelTagViewModel2.tagId == 10410 || hotelTagViewModel2.tagId == 10420) {
                            arrayList.add(hotelTagViewModel2);
                        }
                    }
                }
                // The kept tags are restyled as a group, disabled when the room is not generally
                // bookable.
                HotelDetailViewUtils.applyTagStyle(Boolean.valueOf(!hotelRoomInfoWrapper.isGeneralBookable()), arrayList, Boolean.valueOf(true));
                ArrayList arrayList2 = new ArrayList();
                // Tags are drawn one at a time: the reused list is cleared so
                // createTagListDrawable sees exactly one tag. The loop stops at the smaller of ten
                // placeholders and the kept tags.
                for (int i = 0; i < symbols.size() && i < arrayList.size(); i++) {
                    HotelTagViewModel hotelTagViewModel3 = arrayList.get(i);
                    if (hotelTagViewModel3 != null) {
                        arrayList2.clear();
                        arrayList2.add(hotelTagViewModel3);
                        HotelSaleTagHolder.TagListDrawableResult createTagListDrawable = HotelSaleTagHolder.createTagListDrawable(context, arrayList2);
                        // A tag whose drawable is missing or has no positive size appends nothing,
                        // but its placeholder index is still used, so the next tag takes the next
                        // placeholder.
                        if (!(createTagListDrawable == null || createTagListDrawable.drawable == null || createTagListDrawable.width <= 0 || createTagListDrawable.height <= 0)) {
                            String str = symbols.get(i);
                            spannableStringBuilder.append(str);
                            Drawable drawable = createTagListDrawable.drawable;
                            // Each image is 15dp tall with its width scaled by the drawable's
                            // aspect ratio, shifted 4px down. A 120x40 drawable on a 3x screen,
                            // 15dp being 45px, gets width 3 x 45 = 135 and bounds (0, 4, 135, 49).
                            drawable.setBounds(0, 4, (int) ((((float) createTagListDrawable.width) / ((float) createTagListDrawable.height)) * ((float) DeviceInfoUtil.getPixelFromDip(15.0f))), DeviceInfoUtil.getPixelFromDip(15.0f) + 4);
                            // The span starts at the builder length minus the placeholder's
                            // length, so it covers exactly the character just appended.
                            spannableStringBuilder.setSpan(new HotelVerticalImageSpan(drawable), spannableStringBuilder.length() - str.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }
    }

    private void appendHourRoomIcon(Context context, SpannableStringBuilder spannableStringBuilder, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 38) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 38).accessFunc(38, new Object[]{context, spannableStringBuilder, hotelRoomInfoWrapper}, this);
        } else if (context != null && spannableStringBuilder != null && this.tagDrawableProvider != null) {
            // The provider's icon depends on whether the room has an hour-room tip below its name;
            // a null icon appends nothing.
            Drawable iconDrawable = this.tagDrawableProvider.getIconDrawable(!StringUtil.emptyOrNull(hotelRoomInfoWrapper.getHourRoomTipBelowRoomName()));
            if (iconDrawable != null) {
                int length = spannableStringBuilder.length();
                // Two placeholder characters are appended and covered by a vertical image span,
                // the same way as the family icon.
                spannableStringBuilder.append("AR");
                spannableStringBuilder.setSpan(new HotelVerticalImageSpan(iconDrawable), length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private DisplayImageOptions isTagSwitchOn() {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 39) != null) {
            return (DisplayImageOptions) ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 39).accessFunc(39, new Object[0], this);
        }
        // The options are built once per adapter and reused for all loads: memory and disk cache,
        // one placeholder resource for empty, failed and loading images, no fade, and an 80x80dp
        // resize.
        if (this.imageOptions != null) {
            return this.imageOptions;
        }
        HashMap hashMap = new HashMap();
        // The page code in the tracking map differs in letter case from the one passed to the
        // failure log.
        hashMap.put("pagecode", "Hotel_HouseLeft_Cell");
        this.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(2131232172).showImageOnFail(2131232172).showImageOnLoading(2131232172).setUbtMapData(hashMap).setFadeDuration(0).setImageResizeOptions(new ImageResizeOptions(DeviceUtil.getPixelFromDip(80.0f), DeviceUtil.getPixelFromDip(80.0f))).build();
        return this.imageOptions;
    }

    private void bindCouponPriceView(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 40) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 40).accessFunc(40, new Object[]{view, hotelRoomInfoWrapper}, this);
            return;
        }
        if (view == null) {
            return;
        }
        View findViewById = view.findViewById(906560558);
        // The coupon price view is shown unless cart mode is on; the wrapper is not read.
        if (isCartEnabled()) {
            HotelUtils.setViewVisiblity(findViewById, false);
        } else {
            HotelUtils.setViewVisiblity(findViewById, true);
        }
    }

    private void bindAlternatePriceView(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 41) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 41).accessFunc(41, new Object[]{view, hotelRoomInfoWrapper}, this);
        } else if (view != null) {
            TextView textView = (TextView) view.findViewById(1007026616);
            TextView textView2 = (TextView) view.findViewById(1007026627);
            // Both cart texts start hidden and are filled and shown only in cart mode, so other
            // modes always hide them.
            HotelUtils.setViewVisiblity(textView, false);
            HotelUtils.setViewVisiblity(textView2, false);
            if (isCartEnabled()) {
                bindNightText(textView, hotelRoomInfoWrapper);
                bindQtyText(textView2, hotelRoomInfoWrapper);
            }
        }
    }

    private void bindNightText(TextView textView, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 42) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 42).accessFunc(42, new Object[]{textView, hotelRoomInfoWrapper}, this);
        } else if (textView != null) {
            // Hidden, filled with getCartCountText, then shown, so the text is visible whenever
            // the view exists.
            HotelUtils.setViewVisiblity(textView, false);
            textView.setText(getCartCountText(hotelRoomInfoWrapper));
            HotelUtils.setViewVisiblity(textView, true);
        }
    }

    private void bindQtyText(TextView textView, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        if (ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 43) != null) {
            ASMUtils.getInterface("dbddd217d7a41e1b8667c7997a0841cd", 43).accessFunc(43, new Object[]{textView, hotelRoomInfoWrapper}, this);
            return;
        }
        HotelUtils.setViewVisiblity(textView, false);
        // The quantity text is shown only when the room has a booking rule; a default quantity of
        // 2 shows as "2间".
        if (textView != null && hotelRoomInfoWrapper != null && hotelRoomInfoWrapper.getRoomInfo() != null && hotelRoomInfoWrapper.getRoomInfo().bookingRule != null) {
            textView.setText(hotelRoomInfoWrapper.getRoomInfo().bookingRule.multiQtyRecommendDefaultQty + "间");
            HotelUtils.setViewVisiblity(textView, true);
        }
    }
    /** Rows keep their own background and show the room picture (and its sale tag) while this is on. */
    public boolean shouldPerformBackgroundSwitch = false;

    /** The breakfast label of the row: the meal title of a room with breakfast, hidden otherwise. */
    private void bindBreakfastLabel(View view, HotelRoomInfoWrapper hotelRoomInfoWrapper) {
        // A null row gives a null label, so both a missing row and a layout without the label end
        // the method here.
        TextView label = view == null ? null : (TextView) view.findViewById(ctrip.android.hotel.R.id.hotel_detail_room_breakfast_label);
        if (label == null || hotelRoomInfoWrapper == null) {
            return;
        }
        CharSequence breakfast = hotelRoomInfoWrapper.getBreakfastInfo();
        // The meal title wins as text when non-empty, else the breakfast text. Visibility depends
        // only on the breakfast text, so an empty breakfast with title "T" sets "T" but hides it.
        // getMealDetailInfo must not be null here.
        String title = hotelRoomInfoWrapper.getMealDetailInfo().title;
        // Breakfast equal to the wrapper's none string counts as no breakfast, the same test
        // bindFacilityTags uses to pick its plain style.
        boolean show = !TextUtils.isEmpty(breakfast) && !hotelRoomInfoWrapper.isBreakfastNoneString(breakfast);
        label.setText(TextUtils.isEmpty(title) ? breakfast : title);
        label.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
