/*
 * Builds and binds the room cards of a hotel detail room list. createItemView inflates a card
 * shell only when the recycled view lacks an EmptyTag on its root, and assembles the left and
 * right halves once through bindAllTags. bindRoomView then runs a fixed chain of binders on every
 * bind, after the base class's own binding, so each card is reset and refilled for the current
 * room. Clicks and touches reach the room through per-bind state: a shared RoomTag goes to the
 * single itemClickListener, and the price area gets a GestureDetector whose RoomGestureListener
 * picks a toast, dialog, state change or tag click. Fields such as detailWrapper,
 * forceShowDiscount, actionListener and clickableFlag are inherited from BaseRoomAdapter.
 */
package ctrip.android.hotel.detail.view.room2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.common.drawable.DrawableFactory;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup;
import ctrip.android.hotel.view.common.view.RoomItemAdapterLayoutViewGroup;
import ctrip.android.hotel.view.common.widget.HotelTagsView;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Item adapter for the room list
 */
public class RoomItemAdapter extends BaseRoomAdapter {

    /**
     * Static, so every adapter instance shares one value; each constructor call overwrites it, and
     * the adapter built last decides it for all.
     */
    private static boolean basicInfoBVersion;
    private boolean clickPending = false;

    /**
     * Reads forceShowDiscount while still constructing, so it sees whatever value the base class
     * holds at that point; the same check picks the custom or the plain dialog theme.
     */
    public RoomItemAdapter() {
        basicInfoBVersion = HotelUtils.isRoomBasicInfoBVersionUI(forceShowDiscount);
        if (basicInfoBVersion) {
            dialogThemeRes = R.style.Theme_Ctrip_Dialog_Custom;
        } else {
            dialogThemeRes = R.style.Theme_Ctrip_Dialog;
        }
    }

    /**
     * Called on every createItemView pass, whether the shell was just inflated or reused; this
     * override does nothing.
     */
    @Override
    protected void initItemView(View view) {

    }

    @Override
    protected View createItemView(int position, View convertView, ViewGroup parent) {
        // data is used only when a new shell is built; a reused shell keeps the halves it was
        // first built with and is refreshed later by bindRoomView.
        HotelRoomInfoWrapper data = (HotelRoomInfoWrapper) getItem(position);
        // A view can be reused only if its root tag is an EmptyTag; a null view, a null tag or any
        // other tag type forces a fresh inflation.
        boolean needInflate = convertView == null;
        if (!needInflate) {
            Object tag = convertView.getTag();
            needInflate = !(tag instanceof EmptyTag);
        }
        if (needInflate) {
            // Inflated without a parent, so the list supplies the root's layout parameters when it
            // adds the row.
            convertView = View.inflate(parent.getContext(), R.layout.a_layout_item_hoteldetail_room_no_pic, null);
            convertView.setTag(new EmptyTag());
            // Runs only right after inflation, because bindAllTags adds divider and padding views
            // and a second run on the same shell would add them again.
            bindAllTags(convertView, data);
        }
        initItemView(convertView);

        return convertView;
    }

    /**
     * Both sell-point containers are hidden first, so a recycled card never keeps the previous
     * room's sell points; showSaleTags then decides the one-row container's content.
     */
    private void bindSellPointView(View view, HotelRoomInfoWrapper wrapper) {

        if (wrapper == null || view == null) {
            return;
        }
        ViewGroup sellPointContainer = (ViewGroup) view.findViewById(R.id.sell_point_container);
        ViewGroup sellPointTagContainer = (ViewGroup) view.findViewById(R.id.sell_point_container_one_row);
        HotelUtils.setViewVisiblity(sellPointContainer, false);
        HotelUtils.setViewVisiblity(sellPointTagContainer, false);

        bindSellPointTags(sellPointTagContainer,wrapper);
    }

    /**
     * Uses 8 dp on the left, right and bottom of each card; only position 0 also gets the 8 dp
     * top, so between two cards there is exactly one 8 dp bottom gap. A negative position leaves
     * the padding untouched.
     */
    private void setItemPadding(View convertView, int position) {
        if (convertView == null || position < 0) {
            return;
        }
        int padding = DeviceUtil.getPixelFromDip(8);
        if (position == 0) {
            //加首个间距
            convertView.setPadding(padding, padding, padding, padding);
        } else {
            //补齐间距
            convertView.setPadding(padding, 0, padding, padding);
        }
    }

    /**
     * Clears any click listener on the row root, then gives the price-and-reserve container and
     * the content group the same listener and the same RoomTag object, so a tap on either reports
     * the current room.
     */
    private void bindUnderlineText(View view, HotelRoomInfoWrapper wrapper) {
        view.setOnClickListener(null);

        View vgPriceAndReserve = view.findViewById(R.id.ll_price_reserve_container);
        View itemContent = view.findViewById(R.id.hotel_room_RoomItem);
        RoomTag roomTag = new RoomTag();
        roomTag.wrapper = wrapper;
        if (vgPriceAndReserve != null) {
            vgPriceAndReserve.setTag(roomTag);
            vgPriceAndReserve.setOnClickListener(itemClickListener);
        }

        if (itemContent != null) {
            itemContent.setTag(roomTag);
            itemContent.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Order matters: bindMarketLabels resets the main container padding before later binders run,
     * bindPromotionTags rebinds the right half for the current room, and bindUnderlineText comes
     * late so its tags and listeners are the ones left on the card.
     */
    @Override
    protected void bindRoomView(int position, HotelRoomInfoWrapper wrapper, View convertView, ViewGroup parent) {
        super.bindRoomView(position, wrapper, convertView, parent);
        bindMarketLabels(convertView, wrapper);
        // 房间卡片间距
        setItemPadding(convertView, position);
        // wrapper is dereferenced here without a check, so the item at this position must be
        // non-null.
        setRoomIdText(parent.getContext(), convertView, wrapper.getDisplayNameForGroupStyleSubRoom(), wrapper);
        bindHeaderInfo(convertView, wrapper);
        setupParagraphLayout(parent.getContext(), wrapper, convertView);
        bindSellPointView(convertView, wrapper);
        bindRoomTags(convertView, wrapper);
        bindRoomInfo(convertView, wrapper);
        updateHourTipAbovePrice(convertView, wrapper);
        bindRobRoomTip(convertView, wrapper);
        bindRoomTitle(convertView, wrapper);
        bindRoomStatus(convertView, wrapper);
        bindMarketIcon(convertView, wrapper);
        bindPromotionTags(convertView, wrapper);
        bindSelfOperatedTag(convertView, wrapper);
        // This is the three-argument overload, a separate method from this four-argument override.
        bindRoomView(convertView, wrapper, position);
        bindSaleTimer(convertView, wrapper);
        bindUnderlineText(convertView, wrapper);
        bindCouponPriceView(convertView, wrapper);
        bindDefectInfo(convertView, wrapper);
        bindLowPriceTip(convertView, wrapper);
        bindAlternatePriceView(convertView, wrapper);

    }

    /**
     * Starts from the default state on every bind: 12 dp padding on all sides and the
     * alternate-price image gone. Only calendar rooms whose calendarRoom.roomTitle splits on '|'
     * into two or more parts go further. For "a|b" a recommend room loads "a" and any other room
     * loads "b"; for "a|" the split yields one part and the method returns early.
     */
    protected void bindMarketLabels(View view, HotelRoomInfoWrapper wrapper) {
        if (wrapper == null || view == null) {
            return;
        }
        ImageView ivAlternatePrice = view.findViewById(R.id.ivRoomAlternatePrice);
        ivAlternatePrice.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout mainContainer = view.findViewById(R.id.hotel_room_RoomLeftItem);
        mainContainer.setPadding(DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(12));

        ivAlternatePrice.setVisibility(View.GONE);
        if (!wrapper.isCalendarRoom()) {
            return;
        }
        // For calendar rooms roomTitle must be non-null, since contains is called on it directly.
        String price = wrapper.getRoomInfo().calendarRoom.roomTitle;
        if (!price.contains("|") || price.split("\\|").length <= 1) {
            return;
        }
        String content;
        if (wrapper.isRecommendRoom()) {
            content = price.split("\\|")[0];
        } else {
            content = price.split("\\|")[1];
        }
        if (!StringUtil.emptyOrNull(content)) {
            // All three load callbacks are empty, so the load result never changes visibility or
            // layout.
            CtripImageLoader.getInstance().displayImage(content, ivAlternatePrice, HotelUtils.getImageDisplayImageOptions(), new DrawableLoadListener() {
                @Override
                public void onLoadingStarted(String uri, ImageView imageView) {

                }

                @Override
                public void onLoadingFailed(String uri, ImageView imageView, Throwable failReason) {

                }

                @Override
                public void onLoadingComplete(String uri, ImageView imageView, Drawable drawable) {

                }
            });
        }
        // Reached even when the chosen part is empty: the image is then shown and the top padding
        // dropped, only no load is started.
        ivAlternatePrice.setVisibility(View.VISIBLE);
        mainContainer.setPadding(DeviceUtil.getPixelFromDip(12), 0, DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(12));
        HotelDetailViewUtils.logRoomComboAction(forceShowDiscount, "show", wrapper.getMasterHotelId(), wrapper.getRoomId());
    }

    /**
     * Rooms with hasLongRent show the numeric room id instead of the display name. The hour-room
     * tip is appended before the text is set, and the name view is hidden whenever the final text
     * is empty.
     */
    private void setRoomIdText(Context context, View view, SpannableStringBuilder text, HotelRoomInfoWrapper wrapper) {
        TextView tvName = (TextView) view.findViewById(R.id.tv_roomname);
        if (tvName == null) return;

        SpannableStringBuilder builder;
        if (hasLongRent) {
            builder = new SpannableStringBuilder(String.valueOf(wrapper.getRoomId()));
        } else {
            builder = new SpannableStringBuilder(text);
        }


        appendHourRoomTip(view, wrapper, builder, R.style.hotel_hour_room_tip, R.style.T2);
        tvName.setText(builder);
        //隐藏没有内容的view
        if (TextUtils.isEmpty(tvName.getText())) {
            HotelUtils.setViewVisiblity(tvName, false);
        } else {
            HotelUtils.setViewVisiblity(tvName, true);
        }
        // For rooms that are not generally bookable, one T2_2_25 appearance span is laid over the
        // whole text, including the appended hour tip; the spans already in the text stay
        // underneath.
        if (!wrapper.isGeneralBookable()) {
            CharSequence textView = tvName.getText();
            if (textView == null) {
                textView = "";
            }

            SpannableStringBuilder erToText = new SpannableStringBuilder(textView);
            TextAppearanceSpan textAppearanceSpan =
                    new TextAppearanceSpan(CtripBaseApplication.getInstance().getBaseContext(), R.style.T2_2_25);
            erToText.setSpan(textAppearanceSpan, 0, erToText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.setText(erToText);
        }
    }

    /**
     * Runs once per shell. The card background is set, the left and right halves are inflated and
     * handed to the content group, and the one-row sell-point container is registered as the view
     * whose width limits the left module.
     */
    private void bindAllTags(View view, HotelRoomInfoWrapper wrapper) {
        if (view == null) {
            return;
        }
        View cardView = view.findViewById(R.id.cl_card);
        if (cardView != null) {
            Drawable drawable = DrawableFactory.getDrawableStyle16();
            cardView.setBackground(drawable);
        }
        RoomItemAdapterLayoutViewGroup vgContent = view.findViewById(R.id.hotel_room_RoomItem);
        if (vgContent == null) return;
        View viewLeft = View.inflate(view.getContext(), R.layout.a_layout_item_hoteldetail_room_item_left, null);
        View viewRight = View.inflate(view.getContext(), R.layout.a_layout_item_room_right, null);
        // Looked up on the shell before setChildView attaches the two halves, so this finds the
        // container only if the shell layout itself contains it; otherwise addPaddingView returns
        // at once.
        ViewGroup vgPriceAndReserve = view.findViewById(R.id.ll_price_reserve_container);
        ViewGroup vgPrice = viewLeft.findViewById(R.id.ll_price_container);
        // vgPrice has id ll_price_container, not ll_price_reserve_container, so the divider inside
        // the added view is set to GONE.
        addDividerView(vgPrice);
        addPaddingView(vgPriceAndReserve);
        initRightView(viewRight, wrapper);
        vgContent.setChildView(viewLeft, viewRight);
        List<Integer> leftModuleWidthConstrainViewIds = new ArrayList<>();
        leftModuleWidthConstrainViewIds.add(R.id.sell_point_container_one_row);
        vgContent.setLeftModuleWidthConstrainViewIds(leftModuleWidthConstrainViewIds);
    }

    /**
     * Appends a divider layout as the container's last child and shows its inner divider only when
     * the container's id is ll_price_reserve_container; a null container or context adds nothing.
     */
    private void addDividerView(ViewGroup vgRoomItemLeftLeft) {
        if (vgRoomItemLeftLeft == null || vgRoomItemLeftLeft.getContext() == null) return;
        View padding = View.inflate(vgRoomItemLeftLeft.getContext(), R.layout.a_layout_divier_room_item, null);
        vgRoomItemLeftLeft.addView(padding, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View item = padding.findViewById(R.id.room_item_diver);
        if (item != null) {
            item.setVisibility(vgRoomItemLeftLeft.getId() == R.id.ll_price_reserve_container ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same scheme as addDividerView with the padding layout: for ll_price_reserve_container the
     * inner room_item_diver view is made visible, for any other container it is hidden.
     */
    private void addPaddingView(ViewGroup vgRoomItemLeftRight) {
        if (vgRoomItemLeftRight == null || vgRoomItemLeftRight.getContext() == null) return;
        View padding = View.inflate(vgRoomItemLeftRight.getContext(), R.layout.a_layout_padding_item_room, null);
        vgRoomItemLeftRight.addView(padding, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View item = padding.findViewById(R.id.room_item_diver);
        if (item != null) {
            item.setVisibility(vgRoomItemLeftRight.getId() == R.id.ll_price_reserve_container ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * The layout must contain hotel_paragraph_layout, since its visibility is set without a null
     * check; it is hidden when fillTagGroup leaves no child in it.
     */
    private void setupParagraphLayout(Context context, HotelRoomInfoWrapper wrapper, View view) {
        ParagraphLayoutViewGroup paragraphView = view.findViewById(R.id.hotel_paragraph_layout);
        fillTagGroup(paragraphView, context, wrapper);
        paragraphView.setVisibility(paragraphView.getChildCount() <= 0 ? View.GONE : View.VISIBLE);
    }


    /**
     * Two modes. When prices are shown, the background is chosen in this order: cart-selectable,
     * universal-coupon hotel, disabled, coupon receive-and-book, super-value low price, default;
     * the text comes from getPayTypeText. Otherwise the drawable and the label are chosen by
     * separate chains, so for a room that is both disabled and selected (not a send-card or
     * universal-coupon hotel) the label is "已选" on the hotel_imm_btn_dis drawable.
     */
    private void bindSelectButton(TextView btnSelect, RelativeLayout rlBtnSelect, HotelRoomInfoWrapper wrapper) {
        if (btnSelect == null || rlBtnSelect == null) {
            return;
        }
        if (shouldShowPrice()) {
            if (isCartSelectable(wrapper)) {
                Drawable drawable = createOrangeGradientDrawable();
                rlBtnSelect.setBackground(drawable);
            } else {
                if (detailWrapper.isUniversalCouponHotel()) {
                    Drawable drawable = createOrangeGradientDrawableAlt();
                    rlBtnSelect.setBackground(drawable);
                } else {
                    if (isRoomDisabled(wrapper)) {
                        rlBtnSelect.setBackground(createSolidDrawable());
                    } else if(wrapper.isCouponReceiveAndBook()){
                        Drawable drawableSelected = createOrangeGradientDrawable();
                        rlBtnSelect.setBackground(drawableSelected);
                    }else if (wrapper.isSuperValueLowPriceRoom()) {
                        rlBtnSelect.setBackground(createRedGradientDrawable());
                    }else {
                        Drawable drawableSelected = createOrangeGradientDrawable();
                        rlBtnSelect.setBackground(drawableSelected);
                    }

                }
            }
            btnSelect.setText(getPayTypeText(wrapper));
        } else {
            // The dark cart drawable is the fallback; it becomes the orange one only for a room
            // that is neither disabled nor super-value and only while clickableFlag is set.
            int resourceId = R.drawable.hotel_round_corner_dark_cart;
            Drawable drawableSelected;
            if (detailWrapper.isSendRoomCardType()) {
                drawableSelected = btnSelect.getResources().getDrawable(R.drawable.hotel_round_corner_dark_cart);
            } else if (detailWrapper.isUniversalCouponHotel()) {
                Drawable drawable = createOrangeGradientDrawableAlt();
                drawableSelected = drawable;
            } else {
                if (isRoomDisabled(wrapper)) {
                    drawableSelected = btnSelect.getResources().getDrawable(R.drawable.hotel_imm_btn_dis);
                } else {
                    if (wrapper.isSuperValueLowPriceRoom()) {
                        drawableSelected = createRedGradientDrawable();
                    } else {
                        if (clickableFlag) {
                            resourceId = R.drawable.hotel_round_corner_fill_orange_cart;
                        }
                        drawableSelected = btnSelect.getResources().getDrawable(resourceId);
                    }
                }
            }
            // Label priority: send-card type, selected, universal coupon, live calendar,
            // multi-night change, super-value, full-room apply, disabled, default; every branch
            // applies the drawable chosen above.
            if (detailWrapper.isSendRoomCardType()) {
                btnSelect.setText("发送");
                rlBtnSelect.setBackground(drawableSelected);
            } else if (isRoomSelected(wrapper)) {
                btnSelect.setText("已选");
                rlBtnSelect.setBackground(drawableSelected);
            } else if (detailWrapper.isUniversalCouponHotel()) {
                btnSelect.setText("预约");
                rlBtnSelect.setBackground(drawableSelected);
            } else if (detailWrapper.isLiveCalendarRoom()) {
                btnSelect.setText("抢");
                rlBtnSelect.setBackground(drawableSelected);
            } else if (detailWrapper.isChangeMultiNightRoom()) {
                btnSelect.setText("选择");
                rlBtnSelect.setBackground(drawableSelected);
            } else if (wrapper.isSuperValueLowPriceRoom()) {
                btnSelect.setText("抢");
                rlBtnSelect.setBackground(drawableSelected);
            } else if (wrapper.isFullRoomApply()) {
                btnSelect.setText("申请");
                rlBtnSelect.setBackground(drawableSelected);
            } else if (wrapper.isDisabled()) {
                btnSelect.setText("订完");
                rlBtnSelect.setBackground(drawableSelected);
            } else {
                btnSelect.setText("订");
                rlBtnSelect.setBackground(drawableSelected);
            }
            // Universal-coupon and send-card details use the 5EAF50 text style; every other case
            // uses the white one.
            if (!detailWrapper.isUniversalCouponHotel() && !detailWrapper.isSendRoomCardType()) {
                btnSelect.setTextAppearance(btnSelect.getContext(), R.style.mytour_submittip_18px_fontcolored_ffffff);
            } else {
                btnSelect.setTextAppearance(btnSelect.getContext(), R.style.mytour_submittip_18px_5EAF50);
            }
        }
    }

    private void bindPromotionTags(View view, HotelRoomInfoWrapper wrapper) {
        bindLongRentTotalPrice(view, wrapper);
    }

    /**
     * Called both from initRightView on the right half at inflation and from bindRoomView on the
     * whole card at each bind; it binds the long-rent button, the back-amount button and the touch
     * handling of the price block.
     */
    private void bindLongRentTotalPrice(View view, HotelRoomInfoWrapper wrapper) {
        bindLongRentSubtitle(view, wrapper);
        bindBackAmount(view, wrapper);
        bindPriceLabel(view, wrapper);
    }

    /**
     * Does nothing when the card has no tv_longrent_reserve view.
     */
    private void bindLongRentSubtitle(View view, HotelRoomInfoWrapper wrapper) {
        View mTvLongRentReserve = view.findViewById(R.id.tv_longrent_reserve);
        if (mTvLongRentReserve == null) return;
        bindPayButtonBackground((TextView) view.findViewById(R.id.tv_longrent_reserve),wrapper);
    }

    /**
     * The base pay-button binding runs first and the stroke background set here replaces whatever
     * background it left. In the non-price mode the send-card check reads the room wrapper's own
     * field, while bindSelectButton asks detailWrapper.
     */
    protected void bindPayButtonBackground(TextView btnPayButton, HotelRoomInfoWrapper roomWrapper) {
        super.bindPayButton(btnPayButton,roomWrapper);
        if (shouldShowPrice()) {
            if (isCartSelectable(roomWrapper)) {
                Drawable drawable = createOrangeStrokeDrawable();
                btnPayButton.setBackground(drawable);
            } else {
                if (isRoomDisabled(roomWrapper)) {
                    Drawable drawableDis = createStrokeDrawable();
                    btnPayButton.setBackground(drawableDis);
                } else if(roomWrapper.isCouponReceiveAndBook()){
                    Drawable drawableSelected = createOrangeStrokeDrawable();
                    btnPayButton.setBackground(drawableSelected);
                }else if (roomWrapper.isSuperValueLowPriceRoom()) {
                    Drawable drawableSelected = createRedStrokeDrawable();
                    btnPayButton.setBackground(drawableSelected);
                }else {
                    Drawable drawableSelected = createOrangeStrokeDrawable();
                    btnPayButton.setBackground(drawableSelected);
                }
            }
        } else {
            if (roomWrapper.isSendRoomCardType) {//发送房卡
                btnPayButton.setBackgroundResource(R.drawable.hotel_shape_solid_white_selectstroke);
            } else {
                // Default select stroke, swapped for the disabled stroke when the room is disabled
                // or for the other select stroke when clickableFlag is set.
                int resourceId = R.drawable.hotel_shape_solid_white_selectstroke;
                if (roomWrapper.isSuperValueLowPriceRoom()) {
                    Drawable drawableSelected = createRedStrokeDrawable();
                    btnPayButton.setBackground(drawableSelected);
                } else {
                    if (isRoomDisabled(roomWrapper)) {
                        resourceId = R.drawable.hotel_shape_solid_white_disablestroke;
                    } else {
                        if (clickableFlag) {
                            resourceId = R.drawable.hotel_solid_white_select_stroke;
                        }
                    }
                    btnPayButton.setBackgroundResource(resourceId);
                }
            }
        }
    }

    @Override
    protected boolean isHighlighted() {
        return true;
    }

    /**
     * Every position reports the same type, so reuse is told apart by the EmptyTag check in
     * createItemView, not by view type.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Returns when the card has no tv_back_amount. The simple-detail path uses rl_discount without
     * a null check, so that layout must contain it; the other path checks it.
     */
    private void bindBackAmount(View view, HotelRoomInfoWrapper wrapper) {
        TextView mTvBackAmount = view.findViewById(R.id.tv_back_amount);
        if (mTvBackAmount == null) return;
        RelativeLayout rlDiscount = view.findViewById(R.id.rl_discount);
        if (detailWrapper != null && detailWrapper.isSimpleDetailType()) {
            bindSimpleButton(mTvBackAmount, rlDiscount, wrapper);
        } else {
            bindButtonStyle(mTvBackAmount, rlDiscount, wrapper);
        }
    }

    /**
     * Each bind installs a new touch listener holding a new detector and gesture listener for the
     * current wrapper, so a recycled card never reports the room it showed before. The activity is
     * null when the view's context is not a FragmentActivity.
     */
    private void bindPriceLabel(View view, HotelRoomInfoWrapper wrapper) {

        if (view.findViewById(R.id.vg_price_and_reserve) == null) {
            return;
        }

        View vPrice = view.findViewById(R.id.vg_price_and_reserve);
        vPrice.setTag(wrapper);

        FragmentActivity activity = null;
        if (vPrice.getContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) vPrice.getContext();
        }

        final FragmentActivity finalActivity = activity;
        vPrice.setOnTouchListener(new View.OnTouchListener() {

            private RoomGestureListener roomGestureListener = new RoomGestureListener(
                    wrapper, roomBookListener, actionListener, useExtraRoomInfo, finalActivity);
            private GestureDetector detector = new GestureDetector(roomGestureListener);

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The event is first passed to the view's own handler so its pressed and click
                // handling still run; the cart location is recorded on every event, and the
                // detector's answer is what the listener returns.
                if (view != null) {
                    view.onTouchEvent(motionEvent);
                }
                recordCartViewLocation(view, wrapper);
                return detector.onTouchEvent(motionEvent);
            }
        });
    }

    /**
     * Returns unless both the text and its container are present; only then is the full
     * select-button styling applied.
     */
    private void bindButtonStyle(TextView mTvBackAmount, RelativeLayout rlDiscount, HotelRoomInfoWrapper wrapper) {
        if (mTvBackAmount == null || rlDiscount == null) {
            return;
        }
        bindSelectButton(mTvBackAmount, rlDiscount, wrapper);
    }

    /**
     * Click on the text reports an item click with an empty string as the third argument, only
     * when actionListener is set.
     */
    private void bindSimpleButton(TextView buttonText, RelativeLayout buttonContainer, HotelRoomInfoWrapper wrapper) {
        buttonText.setText(getSelectButtonText(wrapper));
        setButtonBackground(buttonText, buttonContainer, wrapper);
        buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onItemClick(v, wrapper, "");
                }
            }
        });
    }

    /**
     * Container background priority: selected, then not generally bookable, then bookable; both
     * fallback drawables are loaded on every call.
     */
    private void setButtonBackground(View buttonText, RelativeLayout buttonContainer, HotelRoomInfoWrapper wrapper) {
        Drawable bookableDrawable = HotelUtils.getDrawable(R.drawable.hotel_room_bg_simple_4);
        Drawable disableDrawable = CtripBaseApplication.getInstance().getResources().getDrawable(R.drawable.hotel_simple_room_book_disabled);
        if (isRoomSelected(wrapper)) {
            buttonContainer.setBackgroundDrawable(CtripBaseApplication.getInstance().getResources().getDrawable(R.drawable.hotel_simple_room_book_selected));
        } else if (!wrapper.isGeneralBookable()) {
            buttonContainer.setBackgroundDrawable(disableDrawable);
        } else {
            buttonContainer.setBackgroundDrawable(bookableDrawable);
        }
    }

    /**
     * Appends the tag image only when it has non-zero width and height; "TAG" is the placeholder
     * text that carries the image span.
     */
    private void appendMarketTagDrawable(SpannableStringBuilder builder, Context context, HotelRoomInfoWrapper wrapper) {
        Drawable drawable = createMarketTagDrawable(context, wrapper);
        if (drawable != null && drawable.getIntrinsicWidth() != 0 && drawable.getIntrinsicHeight() != 0) {
            appendIconText(builder, drawable, "TAG");
        }
    }

    /**
     * Position 101 tags win when there is at least one. Example: with two tags at 101, those two
     * are drawn; with none, the position 3 tags minus id 12050 are used, and if that list is null
     * or empty the method returns null.
     */
    private Drawable createMarketTagDrawable(Context context, HotelRoomInfoWrapper wrapper) {
        // The position 101 tags are copied into a new list before styling; the tag objects
        // themselves are the same ones the wrapper holds.
        List<HotelTagViewModel> tags = new ArrayList<>(wrapper.getMarketTagsByPosition(101));
        HotelDetailViewUtils.applyTagStyle(!wrapper.isGeneralBookable(), tags, true);
        List<HotelTagViewModel> marketTags = wrapper.getMarketTagsByPosition(3);
        // Removal works on the list the wrapper returned, not on a copy.
        HotelDetailViewUtils.removeTagById(marketTags, 12050);
        // tags at position 101 take precedence over those at position 3
        if (tags.size() != 0) {
            marketTags = tags;
        }
        if (marketTags != null && !marketTags.isEmpty()) {
            return createTagDrawable(context, marketTags);
        }
        return null;
    }

    // renders the tag views offscreen and returns them as a bitmap drawable
    private Drawable createTagDrawable(Context context, List<HotelTagViewModel> tags) {
        // The tag layout is inflated with no parent and never attached; it is measured with
        // UNSPECIFIED specs so it takes its natural size, and laid out at the origin so the
        // drawing cache has a size to render.
        View tagLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hotel_room_tags_layout, null);
        HotelTagsView tagsView = (HotelTagsView) tagLayout.findViewById(R.id.hotel_tags_view);
        tagsView.removeAllViews();
        tagsView.grepTags(false, -1, false);
        HotelSaleTagHolder.createTagViews(tagsView, tags);
        tagLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tagLayout.layout(0, 0, tagLayout.getMeasuredWidth(), tagLayout.getMeasuredHeight());
        tagLayout.buildDrawingCache();
        Bitmap drawingCache = tagLayout.getDrawingCache();
        return new BitmapDrawable(drawingCache);
    }

    /**
     * Paragraph order is main, sub, add-bed, facility, service, extra, market tag. The builder is
     * reused and cleared between paragraphs. Add-bed, extra and market-tag text skip
     * styleParagraph. detailWrapper must be non-null here.
     */
    private void fillTagGroup(ViewGroup group, Context context, HotelRoomInfoWrapper wrapper) {
        if (group == null || context == null || wrapper == null) {
            return;
        }
        // Cleared first because the same paragraph group is refilled on every bind of a recycled
        // card.
        group.removeAllViews();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendBedInfo(builder, wrapper, context);
        HotelDetailViewUtils.addUnbookableSpan(builder, wrapper);
        addChildView(group, createTextView(builder, context));
        builder.clear();
        appendLiveInfo(builder, wrapper, context);
        HotelDetailViewUtils.addUnbookableSpan(builder, wrapper);
        addChildView(group, createTextView(builder, context));
        // The add-bed paragraph is skipped when detailWrapper asks for room info to be shown as
        // child scenery.
        if (!detailWrapper.isRoomInfoDisplayAsChildScenery()) {
            builder.clear();
            appendAddBedInfo(builder, wrapper, context);
            addChildView(group, createTextView(builder, context));
        }
        builder.clear();
        appendNoSmokeInfo(builder, wrapper, context);
        HotelDetailViewUtils.addUnbookableSpan(builder, wrapper);
        addChildView(group, createTextView(builder, context));
        builder.clear();
        appendBreakfast(builder, wrapper, context);
        HotelDetailViewUtils.addUnbookableSpan(builder, wrapper);
        addChildView(group, createTextView(builder, context));
        if (!hideExtraTags) {
            builder.clear();
            // The last argument marks rooms that are not generally bookable, so the small tag icon
            // is styled for that state.
            HotelDetailViewUtils.appendSmallTagIcon(builder, context, forceShowDiscount, !wrapper.isGeneralBookable());
            addChildView(group, createTextView(builder, context));
        }
        builder.clear();
        appendMarketTagDrawable(builder, context, wrapper);
        addChildView(group, createTextView(builder, context));
    }

    /**
     * Appends nothing when the add-bed text is null or empty. A space is added only if the builder
     * already holds text; fillTagGroup clears it just before the call, so there no space is added.
     * The span style depends only on whether the room is disabled, since both forceShowDiscount
     * branches use the same style.
     */
    private void appendAddBedInfo(SpannableStringBuilder builder, HotelRoomInfoWrapper wrapper, Context context) {
        CharSequence addBedNew = wrapper.getAddBedNew();
        if (TextUtils.isEmpty(addBedNew)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(' ');
        }
        int start = builder.length();
        builder.append(addBedNew);
        if (isRoomDisabled(wrapper)) {
            if (forceShowDiscount) {
                builder.setSpan(new TextAppearanceSpan(context, R.style.hotel_room_tag_disabled), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new TextAppearanceSpan(context, R.style.hotel_room_tag_disabled), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (forceShowDiscount) {
            builder.setSpan(new TextAppearanceSpan(context, R.style.hotel_room_tag_normal), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(new TextAppearanceSpan(context, R.style.hotel_room_tag_normal), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The recommend flag is shown only for a recommend room, a detail quantity of 1 or less, and a
     * hit on either the B or the C check; it then gets an orange solid background with rounded
     * corners, and is hidden in every other case.
     */
    private void bindCouponPriceView(View view, HotelRoomInfoWrapper wrapper) {
        if (view == null) {
            return;
        }
        if (detailWrapper == null) {
            return;
        }
        View recommendFlag = view.findViewById(R.id.recommend_room_flag);
        if (recommendFlag == null) {
            return;
        }
        if (wrapper.isRecommendRoom() && detailWrapper.getQuantity() <= 1
                && (HotelUtils.isHitNxhqB(forceShowDiscount) || HotelUtils.isHitNxhqC(forceShowDiscount))) {
            recommendFlag.setVisibility(View.VISIBLE);
            recommendFlag.setBackground(HotelDrawableUtils.build_solid_radius("#ff7700", 2.0F, 0.0F, 0.0F, 2.0F));
        } else {
            recommendFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Returns when the card has no cl_card view, so bindCardView always receives a non-null card.
     */
    private void bindAlternatePriceView(View view, HotelRoomInfoWrapper wrapper) {
        if (view == null) {
            return;
        }
        View cardView = view.findViewById(R.id.cl_card);
        if (cardView == null) {
            return;
        }
        bindCardView(cardView, wrapper);
    }


    /**
     * Carries the room from bindUnderlineText to itemClickListener; one instance is shared by both
     * clickable views of a card and is replaced on every bind.
     */
    private class RoomTag {
        HotelRoomInfoWrapper wrapper;
    }

    /**
     * Stateless marker on the row root; createItemView only tests its type to decide whether a
     * view is a shell built here.
     */
    private class EmptyTag {
    }

    /**
     * A single listener shared by all rows; it ignores views without a RoomTag and rooms with a
     * null wrapper, and reports "special_room" when useExtraRoomInfo is set or getRoomType()
     * otherwise.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null || !(v.getTag() instanceof RoomTag)) return;
            RoomTag tags = (RoomTag) v.getTag();
            if (actionListener != null && tags.wrapper != null) {
                actionListener.onRoomTagClick(tags.wrapper, useExtraRoomInfo ? "special_room" : getRoomType());
            }
        }
    };

    /**
     * Holds the room and listeners captured at bind time; special is the adapter's
     * useExtraRoomInfo value.
     */
    private class RoomGestureListener extends GestureDetector.SimpleOnGestureListener {

        private HotelRoomInfoWrapper wrapper;
        private RoomSelectListener listener;
        private RoomActionListener callback;
        private boolean special;
        private FragmentActivity activity;

        private RoomGestureListener(HotelRoomInfoWrapper wrapper, RoomSelectListener listener, RoomActionListener callback, boolean special, FragmentActivity activity) {
            this.wrapper = wrapper;
            this.listener = listener;
            this.special = special;
            this.callback = callback;
            this.activity = activity;
        }

        /**
         * Branches are tried in order and the tap is always consumed. In the third condition &&
         * binds tighter than ||, so a send-room-card room takes that branch whatever the listener
         * and its bookability; e.g. a send-card room that is not bookable fails the first two
         * checks and reaches onRoomStateChanged.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // When a bookable cart room not yet in the cart cannot be taken, only the toast is
            // shown and the room's state is not changed.
            if (isNotInCart(wrapper) && !canSelectMore(wrapper) && wrapper.isGeneralBookable()) {
                showMaxTypeToast();
            } else if (wrapper.isGeneralBookable() && isCartQualityUnmet(wrapper)) {
                // shoppingCartRoomInfoModel must be non-null here, since its share quantity is
                // read directly.
                showMaxSelectDialog(activity, wrapper.getRoomNameTextTile(), wrapper.shoppingCartRoomInfoModel.getShareRoomShareQuantity());
            } else if (listener != null && wrapper.isGeneralBookable() || wrapper.isSendRoomCardType) {
                listener.onRoomStateChanged(wrapper, special);
            } else {
                if (callback != null) {
                    callback.onRoomTagClick(wrapper, special ? "special_room" : getRoomType());
                }
            }
            return true;
        }


        /**
         * Called on every press, before the detector can tell a tap from other gestures; returning
         * true keeps the detector receiving the rest of the gesture so onSingleTapUp can fire.
         * listener must be non-null here.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            listener.onRoomSelected(wrapper);
            return true;
        }

    }
    /** Leaves the extra (small tag icon) paragraph out of the room's paragraph area. */
    protected boolean hideExtraTags = false;

    /** The one-row sell-point tags of the room. */
    private void bindSellPointTags(ViewGroup sellPointTagContainer, HotelRoomInfoWrapper wrapper) {
        // Runs after bindSellPointView has hidden the container, so anything shown here is shown
        // fresh for the current room.
        showSaleTags(sellPointTagContainer, wrapper);
    }

    /** The card's header line: the encrypted room id and the agent that provides the room. */
    private void bindHeaderInfo(View view, HotelRoomInfoWrapper wrapper) {
        // Runs right after the room name is set and before the paragraph area is filled.
        bindEncryptedRoomId(view, wrapper);
        bindAgentName(view, wrapper);
    }

    /** The room's info under its name: sell point, price description and encourage tip. */
    private void bindRoomInfo(View view, HotelRoomInfoWrapper wrapper) {
        // Delegates wholly to bindPriceInfo; bindRoomView calls it after bindRoomTags and before
        // the hour tip above the price is updated.
        bindPriceInfo(view, wrapper);
    }

    /** The sale labels beside the room title. */
    private void bindRoomTitle(View view, HotelRoomInfoWrapper wrapper) {
        // Delegates wholly to bindSaleLabels on the whole card.
        bindSaleLabels(view, wrapper);
    }

    /** The card background by the room's state: selected in the cart, viewed, or default. */
    private void bindRoomStatus(View view, HotelRoomInfoWrapper wrapper) {
        // The cl_card lookup result is passed on unchecked, so updateRoomBackground receives null
        // when the card view is absent.
        updateRoomBackground(view.findViewById(R.id.cl_card), wrapper);
    }

    /** The right half (price and reserve button) of a freshly built row, bound to its room. */
    private void initRightView(View viewRight, HotelRoomInfoWrapper wrapper) {
        // Runs once when the shell is built; bindRoomView calls bindPromotionTags again on the
        // whole card on every bind.
        if (viewRight == null || wrapper == null) {
            return;
        }
        bindPromotionTags(viewRight, wrapper);
    }

    /** Sizes the card's extra column for the alternate-price layout. */
    private void bindCardView(View cardView, HotelRoomInfoWrapper wrapper) {
        // Delegates to adjustLayoutParams; bindAlternatePriceView, the last binder in
        // bindRoomView, is its only caller here.
        adjustLayoutParams(cardView, wrapper);
    }
}
