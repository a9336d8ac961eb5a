package ctrip.android.hotel.detail.view.room2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelContentDictionaries;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.roomitem.CommonRoomAdapter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.view.common.tools.HotelGradientDrawableBuilder;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.HotelPromotionPrice5View;
import ctrip.android.hotel.view.common.view.viewholder.TextViewRecycler;
import ctrip.android.hotel.viewmodel.HotelPromotionPrice5TagModel;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.util.CollectionUtil;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRoomAdapter extends BaseAdapter {
    // 默认空文本常量
    public static String emptyText = "";

    // HotelRoomItemAdapter 中营销标签可用的最大宽度
    private static int compactMaxWidth = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(190.0F);
    // CommonRoomAdapter 中营销标签可用的最大宽度
    private static int detailMaxWidth = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(176.0F);

    // 以 TextView 的 hashCode 为键保存的销售倒计时
    private static SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();
    /**
     * These static flags are shared by all adapters. Changing one affects every list that binds
     * afterwards, including buildPromotionTags.
     */
    public static int displayMode = 0;

    public boolean isCollapsed;
    public boolean hasLongRent;
    public boolean isExtraMode;
    protected boolean discountLabelRemoved;

    final TextAppearanceSpan baseSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906691015);

    public TextViewRecycler textRecycler;

    protected Context context;
    protected Fragment fragment;

    protected List<HotelRoomInfoWrapper> roomInfoList = new ArrayList<>();

    protected int currentPosition;

    public boolean clickableFlag;

    public boolean hasPendingSelection = false;

    public boolean useExtraRoomInfo = false;

    public HotelDetailWrapper detailWrapper;

    public static boolean forceShowDiscount;

    public static boolean isCartFeatureEnabled;

    protected RoomSelectListener roomBookListener;

    protected RoomActionListener actionListener;

    public boolean isDiscountShown;

    public static boolean enableTaxSwitch = false;
    public static boolean forceTaxLabel;

    private final View.OnClickListener tagClickListener;


    public interface RoomSelectListener {
        void onRoomSelected(HotelRoomInfoWrapper roomInfo);

        void onRoomStateChanged(HotelRoomInfoWrapper roomInfo, boolean collapsed);
    }

    public interface RoomActionListener {
        void onItemClick(View roomTagView, HotelRoomInfoWrapper roomInfo, String hotelId);

        void onRoomTagClick(HotelRoomInfoWrapper roomInfo, String hotelId);
    }

    private CharSequence buildTwoPartText(Context context, CharSequence prefix, CharSequence suffix, HotelRoomInfoWrapper roomInfoWrapper) {
        // When a replacement is registered for this method index, it handles the call and the body
        // below never runs. The same guard opens every method and listener callback in this class.
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 78) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 78)
                    .accessFunc(78, new Object[]{context, prefix, suffix, roomInfoWrapper}, this);
        }
        boolean specialRoom = isSpecialRoom(roomInfoWrapper);

        SpannableStringBuilder sb = new SpannableStringBuilder();

        boolean suffixEmptyOrNull = HotelDetailViewUtils.isMinLengthText(suffix);
            // The prefix must not be null, because its length bounds both spans. The suffix span
            // is applied only when the suffix is non-empty.
            sb.append(prefix).append(suffix);
            // Special rooms always take the normal styling, even when full or not bookable.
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
                if (clickableFlag) {
                    priceStyleResId = suffixEmptyOrNull ? 906690941 : 906690935;
                } else {
                    priceStyleResId = suffixEmptyOrNull ? 906690954 : 906690926;
                }
                int subPriceStyleResId = clickableFlag ? 906690934 : 906690933;

                // In cart mode the price style is replaced whether the adapter is clickable or
                // not, and whether or not the suffix counts as short text.
                if (isCartEnabled()) {
                    priceStyleResId = 906690976;
                }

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
        // A special room is never reported as disabled here, whatever its own disabled state is.
        return !isSpecialRoom(roomInfoWrapper) && roomInfoWrapper.isDisabled();
    }


    protected CharSequence getPayButtonLabel(HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 87) != null) {
            return (CharSequence) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 87)
                    .accessFunc(87, new Object[]{roomInfoWrapper}, this);
        }
        // The price-style layout uses the brand-upgrade button text. Otherwise the text depends on
        // whether the adapter is clickable.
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
        // The tip is hidden before the check, so a recycled view without a tip does not keep the
        // previous room's text.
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
        // The container is hidden when there is no info or the name is empty. A non-null info with
        // an empty name still gets its text, background and timer set on the hidden view.
        saleTimerContainer.setVisibility(saleTimerInfo == null || StringUtil.isEmpty(saleTimerInfo.name) ? View.GONE : View.VISIBLE);
        if (saleTimerInfo == null) return;

        // 只支持TextView样式的渲染
        if (saleTimerContainer instanceof TextView) {
            TextView saleTextView = (TextView) saleTimerContainer;

            // 根据TextView的hashCode获取计时器
            CountDownTimer existTimer = countDownTimers.get(saleTextView.hashCode());
            if (existTimer != null) {
                existTimer.cancel();
            }

            // 初始化时间
            long startTime = CtripTime.getCurrentCalendar().getTimeInMillis();
            if (!StringUtil.isEmpty(saleTimerInfo.value)) {
                // 更新渲染样式
                long saleMillis = StringUtil.isEmpty(saleTimerInfo.value)?0L:DateUtil.getCalendarByDateTimeStr(saleTimerInfo.value).getTimeInMillis() - startTime;
                HotelGradientDrawableBuilder builder = new HotelGradientDrawableBuilder();
                builder.buildStrokeColor("#00000000");
                builder.buildCornerRadius(DeviceInfoUtil.getPixelFromDip(DeviceInfoUtil.getPixelFromDip(1.0f)));
                builder.buildStrokeWidth(DeviceInfoUtil.getPixelFromDip(0.0f));
                // The gradient is red to orange while time remains and grey when the remaining
                // time is zero or negative.
                builder.builderColors(new int[]{
                        Color.parseColor(saleMillis > 0 ? "#F5190A" : "#cccccc"),
                        Color.parseColor(saleMillis > 0 ? "#ff8338" : "#cccccc")
                });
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
                            saleTextView.setText(saleTimerInfo.name + "已结束");
                            // The colours are chosen from saleMillis as captured at bind time, not
                            // from the time left when the timer finishes.
                            builder.builderColors(new int[]{
                                    Color.parseColor(saleMillis > 0 ? "#F5190A" : "#cccccc"),
                                    Color.parseColor(saleMillis > 0 ? "#ff8338" : "#cccccc")
                            });
                            GradientDrawable selectedGd = builder.build();
                            saleTextView.setBackgroundDrawable(selectedGd);
                        }
                    }.start();
                    // The first onTick is not delivered synchronously by start(), so the text is
                    // set here to avoid an empty label until the first tick.
                    updateCountDownText(saleMillis, saleTimerInfo, saleTextView); // 立即更新文本

                    // 存储新的定时器实例
                    countDownTimers.put(saleTextView.hashCode(), timer);
                } else {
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
        // Only a HotelDetailActivity gets the release hook. Because the timer map is static,
        // releasing it cancels the countdowns of every adapter.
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
        for (int i = 0; i < countDownTimers.size(); i++) {
            CountDownTimer timer = countDownTimers.valueAt(i);
            if (timer != null) {
                timer.cancel();
            }
        }
        // Timers are cancelled before the map is cleared, so no countdown keeps running after its
        // entry is dropped.
        countDownTimers.clear();
    }

    protected void bindRoomView(View roomView, HotelRoomInfoWrapper roomInfo, int currentPosition) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 95) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 95)
                    .accessFunc(95, new Object[]{roomView, roomInfo, new Integer(currentPosition)}, this);
            return;
        }
        // The price container id is looked up twice. The row is left untouched when it is absent
        // or the room is null.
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

        bindBackAmount(priceContainer, roomInfo);
        // 隐藏价格文本默认不显示
        TextView priceTextView = (TextView) roomView.findViewById(1007026491);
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
            // With attachToRoot true, inflate returns the parent itself, so the cast stays valid.
            // The earlier removeAllViews keeps rebinds from stacking copies. The layout id must
            // resolve in every row view, because it is not null-checked.
            labelTagLayout = (LinearLayout) LayoutInflater.from(context).inflate(1006829700, labelTagLayout, true);
            bindCouponLabels(priceContainer, labelTagLayout, roomInfo);
            bindDiscountText(priceContainer, labelTagLayout, roomInfo);
            bindRefundText(priceContainer, labelTagLayout, roomInfo);
            bindPriceText(priceContainer, roomInfo, currentPosition);
            // The alternate price view and the coupon price view are exclusive. Which one is bound
            // depends on the tax A/B check for this hotel.
            if (detailWrapper != null && HotelUtils.isInPriceContainsTaxAbTestVD(detailWrapper.isOverseaHotel(), detailWrapper.getHotelCityId())) {
                bindAlternatePriceView(priceContainer, roomInfo);
            } else {
                bindCouponPriceView(priceContainer, roomInfo);
            }
            adjustPriceLayout(priceContainer);
            // Promotion tags must be bound after the coupon, discount and price binders, because
            // they hide the price labels and tag views those binders may have shown.
            bindPromotionTags(priceContainer, roomInfo);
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
        // A non-empty list is only the first condition. The tags are also skipped while the
        // original wrapper's price is refreshing.
        boolean isClearDataMode = CollectionUtil.isNotEmpty(promotionList);
        LinearLayout promotionPriceView = (LinearLayout) priceContainer.findViewById(906560807);
        // The tag view is hidden first, so a recycled row does not keep the previous room's tags.
        // It becomes visible again only through bindPromotionList.
        HotelUtils.setViewVisiblity(promotionPriceView, false);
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
        // The tags and detailWrapper must both be non-null. The tax decision depends only on
        // static flags and the hotel, so it is the same for every tag.
        for (HotelRoomTagInfo info : tags) {
            Boolean enableIncludeTaxInRegion = HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(detailWrapper.getHotelCityId()));
            boolean includeTax = enableTaxSwitch && (enableIncludeTaxInRegion || forceShowDiscount || forceTaxLabel);
            // Long-rent hotels always count as tax-inclusive, whatever the switches say.
            if (detailWrapper.isLongRent()) {
                includeTax = true;
            }
            // 根据ignoreScene过滤房型标签
            boolean storageControlSkip = includeTax && (info.ignoreScene & 8) == 8;
            boolean noStorageControlSkip = !includeTax && (info.ignoreScene & 0x10) == 16;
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

            promotionPrice5TagModel.setMemberShip(info.featureID);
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
        HotelPromotionPrice5View view1 = new HotelPromotionPrice5View();

        List<HotelPromotionPrice5TagModel> promotionPrice5TagModelList = new ArrayList<>();
        // 将营销标签转为标签模型
        promotionPrice5TagModelList = buildPromotionTags(promotionTags, detailWrapper);
        // 显示标签容器
        HotelUtils.setViewVisiblity(view, true);
        // 标签最大宽度
        view1.setMaxWidth(0);
        if (this instanceof HotelRoomItemAdapter) {
            view1.setMaxWidth(compactMaxWidth - DeviceUtil.getPixelFromDip(2.0F));
        } else if (this instanceof CommonRoomAdapter) {
            view1.setMaxWidth(detailMaxWidth - DeviceUtil.getPixelFromDip(2.0F));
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

    /**
     * The price label and its divider are hidden together, so no separator is left standing alone.
     */
    void hidePriceLabels(View view) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 99) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 99).accessFunc(99, new Object[]{view}, this);
            return;
        }
        if (view == null) return;
        View priceLabelView = view.findViewById(1007026635);
        View splitView = view.findViewById(1007026354);
        HotelUtils.setViewVisiblity(priceLabelView, false);
        HotelUtils.setViewVisiblity(splitView, false);
    }

    /**
     * There is no null check here, so the caller must pass a non-null view. bindPromotionTags
     * passes the already-checked price container.
     */
    void hideTagViews(View view) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 100) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 100).accessFunc(100, new Object[]{view}, this);
            return;
        }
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

    /**
     * Each row gets its own listener holding its room. A null room or view makes the click a
     * no-op.
     */
    private final class RoomClickListener implements View.OnClickListener {
        private HotelRoomInfoWrapper roomInfo;

        public RoomClickListener(HotelRoomInfoWrapper roomInfo) {
            this.roomInfo = roomInfo;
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
            // The room is put on the view's tag before delegating, so the shared listener receives
            // this row's room through the view.
            v.setTag(roomInfo);
            defaultClickListener.onClick(v);
        }
    }
}
