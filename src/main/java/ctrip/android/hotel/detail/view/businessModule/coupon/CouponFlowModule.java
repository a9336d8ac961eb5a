/*
 * Builds and fills a coupon and promotion strip for a hotel detail page from the data held by a
 * HotelDetailWrapper. A caller gets an instance from create, calls inflateCouponView to inflate
 * the layout once and look up its child views, then calls the bind methods, which skip their work
 * while the views they need are still null. Coupon groups become chips in a HotelFilterLayout,
 * best promotions become a column and/or a row of tag views, and portal incentives become pooled
 * text tags. A filter button toggles a node in the wrapper's room filter tree and then notifies a
 * FilterChangeListener. Every method, including the anonymous listener callbacks, first asks
 * ASMUtils.getInterface for its key and index; when an object comes back, it passes the call to
 * accessFunc and skips its own body.
 */
package ctrip.android.hotel.detail.view.businessModule.coupon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.R;
import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.contract.model.HotelCouponEntity;
import ctrip.android.hotel.contract.model.HotelCouponsFlowEntity;
import ctrip.android.hotel.contract.model.HotelDisplayControl;
import ctrip.android.hotel.contract.model.HotelPortalInfo;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.contract.model.RewardReceival;
import ctrip.android.hotel.contract.model.RewardReceivalItem;
import ctrip.android.hotel.detail.view.customview.TextTagPool;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.viewmodel.HotelRoomListManager;
import ctrip.android.hotel.framework.filter.FilterGroup;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.view.UI.list.coupon.helper.HotelNewClientCouponHelper;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.ParagraphLayoutContainerView;
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup;
import ctrip.android.hotel.view.common.widget.HotelFilterLayout;
import ctrip.android.hotel.view.common.widget.HotelTagsView;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the inflated views and the binding state for one strip. create leaves rootView null, so
 * the bind methods find nothing to bind until inflateCouponView has run.
 */
public class CouponFlowModule {
    /**
     * Used to inflate every item view and to skip the icon update while an Activity is finishing;
     * several methods return early when it is null.
     */
    protected Context context;
    /**
     * Inflated once by inflateCouponView and reused on later calls. addCouponViews and
     * createPromotionRow measure it at screen width so that child widths are known before it is
     * attached.
     */
    protected View rootView;
    /**
     * Source of all bound data: the coupon flow entity, the room filter root, the promotion list,
     * the reward data, the room list response and the test-variant flag.
     */
    protected HotelDetailWrapper detailWrapper;
    /**
     * Clickable content area. It receives clickListener, and bindViews hides it when there are no
     * coupons and no special rooms.
     */
    private View containerView;
    private HotelFilterLayout couponFilterLayout;
    /**
     * Outer container of the filter section. Both bindCouponGroups and bindBestPromotions set its
     * visibility.
     */
    private View filterContainer;
    private LinearLayout promotionLayout;
    private TextView couponFlowButton;
    private ImageView couponIcon;
    private TextView validCouponsTextView;
    private TextView filterButton;
    /**
     * Stored so that bindViews can attach it to a container that is looked up after
     * setClickListener was called.
     */
    private View.OnClickListener clickListener;

    /**
     * Whether the coupon filter node is selected in the room filter root. bindFilterButton
     * recomputes it, and each click on filterButton flips it.
     */
    private boolean filterSelected;
    /**
     * Notified after each filter button click.
     */
    private FilterChangeListener filterListener;

    /**
     * Looked up only in the test-B layout and null otherwise.
     */
    private ParagraphLayoutContainerView paragraphContainer;
    /**
     * Holds the portal incentive tags; bindPortalIncentives does nothing while this is null.
     */
    private ParagraphLayoutViewGroup paragraphGroup;
    /**
     * Divider views found only in the test-B layout; they stay null in the other layout.
     */
    private View promotionDividerStart;
    private View promotionDividerEnd;
    /**
     * Made visible on every bindViews call.
     */
    private View bottomBar;

    /**
     * 每一行的序号
     */
    private int rowIndex = 0;

    /**
     * 累计的宽度
     */
    int accumulatedWidth = 0;
    /**
     * Pool of TextViews for portal incentive tags. bindPortalIncentives hands paragraphGroup to
     * recycle before it obtains new tags.
     */
    private final TextTagPool tagViewFactory = new TextTagPool();

    /**
     * Called after a click has added the node to, or removed it from, the room filter root, so the
     * listener sees the updated selection.
     */
    public interface FilterChangeListener {
        void onFilterChanged();
    }

    /**
     * Factory that sets only the context and the wrapper. All views are assigned later by
     * inflateCouponView and bindViews.
     */
    public static CouponFlowModule create(Context context, HotelDetailWrapper detailWrapper) {
        // When ASMUtils.getInterface returns an object for this key and index, the arguments go to
        // its accessFunc and that result is returned instead of a new module. The same check opens
        // every method below.
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 1) != null) {
            return (CouponFlowModule) ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 1).accessFunc(1, new Object[]{context, detailWrapper}, null);
        }

        CouponFlowModule module = new CouponFlowModule();
        module.context = context;
        module.detailWrapper = detailWrapper;
        return module;
    }

    /**
     * Shows couponFlowButton with the entity's btnText, in white, only when the flow filter
     * exists, its filterID is empty and btnText is non-empty. bindFilterButton handles the case
     * where filterID is set.
     */
    public void bindFlowButton(int couponCount) {
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 2) != null) {
            ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 2).accessFunc(2, new Object[]{couponCount}, this);
            return;
        }
        // Hidden first, so the button stays hidden whenever the wrapper or the flow entity is
        // missing.
        if(couponFlowButton != null){
            couponFlowButton.setVisibility(View.GONE);
        }
        if (detailWrapper == null) return;
        HotelCouponsFlowEntity entity = detailWrapper.getHotelCouponsFlow();
        if (entity == null) return;
        if (couponFlowButton != null) {
            couponFlowButton.setTextColor(Color.parseColor("#FFFFFF"));
            couponFlowButton.setText(entity.btnText);
            couponFlowButton.setVisibility(entity.filter != null && StringUtil.isEmpty(entity.filter.data.filterID) && !StringUtil.isEmpty(entity.btnText) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loads the flow entity's receiveCouponIcon bitmap asynchronously through the shared image
     * loader and sizes couponIcon in onLoadingComplete. The started and failed callbacks only run
     * the delegation check.
     */
    public void loadCouponIcon() {
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 3) != null) {
            ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 3).accessFunc(3, new Object[0], this);
            return;
        }
        if (detailWrapper == null) return;
        if (couponIcon == null) return;
        HotelCouponsFlowEntity entity = detailWrapper.getHotelCouponsFlow();
        if (entity != null) {
            CtripImageLoader.getInstance().loadBitmap(entity.receiveCouponIcon, new ImageLoadListener() {
                @Override
                public void onLoadingStarted(String imageUri, ImageView imageView) {
                    if (ASMUtils.getInterface("1f0f67e3fe5b3088e4fafb3253fac45c", 1) != null) {
                        ASMUtils.getInterface("1f0f67e3fe5b3088e4fafb3253fac45c", 1).accessFunc(1, new Object[]{imageUri, imageView}, this);
                        return;
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, ImageView imageView, Throwable failReason) {
                    if (ASMUtils.getInterface("1f0f67e3fe5b3088e4fafb3253fac45c", 2) != null) {
                        ASMUtils.getInterface("1f0f67e3fe5b3088e4fafb3253fac45c", 2).accessFunc(2, new Object[]{imageUri, imageView, failReason}, this);
                        return;
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, ImageView imageView, Bitmap bitmap) {
                    if (ASMUtils.getInterface("1f0f67e3fe5b3088e4fafb3253fac45c", 3) != null) {
                        ASMUtils.getInterface("1f0f67e3fe5b3088e4fafb3253fac45c", 3).accessFunc(3, new Object[]{imageUri, imageView, bitmap}, this);
                        return;
                    }
                    // Skips the update when the context is an Activity that is finishing; a
                    // context that is not an Activity goes ahead.
                    if (context != null) {
                        if (context instanceof Activity) {
                            if (((Activity) context).isFinishing()) {
                                return;
                            }
                        }
                        // Keeps the aspect ratio at a fixed 14dp height. A 60x20 bitmap gets a
                        // width of 60/20*14 = 42dp, and the float division keeps 45x20 at 31.5dp
                        // instead of truncating the ratio.
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        ViewGroup.LayoutParams params = couponIcon.getLayoutParams();
                        // The new size and the bitmap are applied only when couponIcon already has
                        // layout params.
                        if (params != null) {
                            params.height = DeviceUtil.getPixelFromDip(14);
                            params.width = DeviceUtil.getPixelFromDip((float) width / height * 14);
                            couponIcon.setLayoutParams(params);
                            couponIcon.setImageBitmap(bitmap);
                        }
                    }
                }

            });
        }
    }

    /**
     * Sets up the toggle button for a flow filter that has a filterID. The divider views are
     * hidden before the early returns, so they stay hidden whenever the wrapper, the button or the
     * entity is missing.
     */
    public void bindFilterButton() {
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 4) != null) {
            ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 4).accessFunc(4, new Object[0], this);
            return;
        }
        HotelUtils.setViewVisiblity(promotionDividerStart, false);
        HotelUtils.setViewVisiblity(promotionDividerEnd, false);

        if (detailWrapper == null) return;
        if (filterButton == null) return;
        HotelCouponsFlowEntity entity = detailWrapper.getHotelCouponsFlow();
        if (entity == null) return;
        if (filterButton != null) {
            filterButton.setVisibility(View.GONE);
        }
        final HotelCommonFilterItem filter = detailWrapper.getHotelCouponsFlow().filter;
        // Only a filter with a filterID gets the toggle. The node is built once per bind, and
        // every later click adds or cancels that same node until the next bind.
        if (filter != null && !TextUtils.isEmpty(filter.data.filterID)) {
            final FilterNode filterNode = FilterUtils.justMakeFilterNode(filter);
            // The initial state comes from the room filter tree, so a selection made elsewhere
            // appears as selected. The button then shows the fixed label 取消筛选 instead of btnText.
            filterSelected = FilterUtils.isContainSelectedNode(detailWrapper.getRoomFilterRoot(), filterNode);
            final String btnText = detailWrapper.getHotelCouponsFlow().btnText;
            filterButton.setVisibility(!TextUtils.isEmpty(btnText) ? View.VISIBLE : View.GONE);
            filterButton.setSelected(filterSelected);
            filterButton.setText(filterSelected ? "取消筛选" : btnText);
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("5fc892cf5f642802332507563ab2accd", 1) != null) {
                        ASMUtils.getInterface("5fc892cf5f642802332507563ab2accd", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    // Flips the local state first, then mirrors it into the filter root: selecting
                    // adds the node, and deselecting goes through
                    // FilterUtils.cancelFilterSelected. The listener is notified even when the
                    // filter root is null.
                    filterSelected = !filterSelected;
                    filterButton.setSelected(filterSelected);
                    filterButton.setText(filterSelected ? "取消筛选" : btnText);
                    FilterGroup filterRoot = detailWrapper.getRoomFilterRoot();
                    if (filterRoot != null) {
                        if (filterSelected) {
                            filterRoot.addSelectNode(filterNode);
                        } else {
                            FilterUtils.cancelFilterSelected(filterRoot, filterNode);
                        }
                    }

                    if (filterListener != null) {
                        filterListener.onFilterChanged();
                    }
                }
            });
        }

        // The dividers reappear only in the test-B variant, and only while the filter button ended
        // up visible.
        if (detailWrapper.isEnterJLGHBTestBVersion()){
            if (filterButton.getVisibility() == View.VISIBLE){
                HotelUtils.setViewVisiblity(promotionDividerStart, true);
                HotelUtils.setViewVisiblity(promotionDividerEnd, true);
            }
        }
    }


    /**
     * Shows validCouponsText and hides the coupon chip layout, so the text takes the chips' place.
     * With no text, the view stays hidden and the chips keep their visibility. The method also
     * returns early while couponIcon is null.
     */
    public void bindValidCouponsText() {
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 5) != null) {
            ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 5).accessFunc(5, new Object[0], this);
            return;
        }
        if (validCouponsTextView != null) {
            validCouponsTextView.setVisibility(View.GONE);
        }
        if (detailWrapper == null) return;
        if (couponIcon == null) return;
        HotelCouponsFlowEntity entity = detailWrapper.getHotelCouponsFlow();

        if (entity == null || TextUtils.isEmpty(entity.validCouponsText)) return;

        validCouponsTextView.setText(entity.validCouponsText);
        if (validCouponsTextView != null) {
            validCouponsTextView.setVisibility(View.VISIBLE);
        }

        if (couponFilterLayout != null) {
            // This point is reached only with non-empty text, so the chip layout is set to GONE
            // here.
            couponFilterLayout.setVisibility(TextUtils.isEmpty(entity.validCouponsText) ? couponFilterLayout.getVisibility() : View.GONE);
        }
    }

    /**
     * May be called before or after inflateCouponView. The listener is applied now if
     * containerView exists, and bindViews applies the stored one later.
     */
    public void setClickListener(View.OnClickListener listener) {
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 6) != null) {
            ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 6).accessFunc(6, new Object[]{listener}, this);
            return;
        }
        this.clickListener = listener;
        if (containerView != null) {
            containerView.setOnClickListener(clickListener);
        }
    }


    /**
     * 绑定优惠券
     */
    public void bindCouponGroups(Map<Integer, List<HotelCouponEntity>> coupons) {
        // Rebuilds the chip layout. Each map entry is one group passed to addCouponViews, in the
        // map's iteration order, with rowIndex equal to its position. A reward chip from
        // bindRewardReceival is then appended, and rowIndex is reset to 0 for the next bind. A
        // null or empty map hides the chip section and filterContainer.
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 8) != null) {
            ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 8).accessFunc(8, new Object[]{coupons}, this);
            return;
        }
        //数据为空 不展示
        if (couponFilterLayout == null || rootView == null)
            return;
        if (coupons == null || coupons.size() == 0) {
            ((ViewGroup) couponFilterLayout.getParent()).setVisibility(View.GONE);
            filterContainer.setVisibility(View.GONE);
            return;
        }
        // filterContainer is shown only if the promotion section is already visible.
        // bindBestPromotions makes the mirror check, so whichever of the two binds runs second
        // decides.
        if (((ViewGroup) promotionLayout.getParent()).getVisibility() == View.VISIBLE)
            filterContainer.setVisibility(View.VISIBLE);
        ((ViewGroup) couponFilterLayout.getParent()).setVisibility(View.VISIBLE);
        // Old chips are removed before the context check, so a missing context leaves the section
        // visible but empty.
        couponFilterLayout.removeAllViews();

        if (rootView.getContext() == null) {
            return;
        }
        // Restarts on each bind; only the single-coupon branch of addCouponViews adds to it.
        accumulatedWidth = 0;//累计的宽度
        //展示
        for (Map.Entry<Integer, List<HotelCouponEntity>> entry : coupons.entrySet()) {
            List<HotelCouponEntity> couponList = entry.getValue();
            addCouponViews(couponList);
            // With two groups, the first is laid out with rowIndex 0 and the second with 1. The
            // reward chip added afterwards sees rowIndex 2, so it gets the 8dp left margin of a
            // single chip that is not on the first row.
            rowIndex++;
        }
        // Hidden when no chip view was created, for example when every coupon title was empty.
        couponFilterLayout.setVisibility(couponFilterLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        bindRewardReceival(detailWrapper.getRewardReceival());
        rowIndex = 0;
    }

    /**
     * Replaces the incentive tags in paragraphGroup with one TextView per incentive title taken
     * from the pool.
     */
    public void bindPortalIncentives(List<HotelPortalInfo> portalInfo) {
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 9) != null) {
            ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 9).accessFunc(9, new Object[]{portalInfo}, this);
            return;
        }
        if (paragraphGroup == null || paragraphGroup.getContext() == null)
            return;

        // recycle runs before the null check, so it also runs when portalInfo is null.
        tagViewFactory.recycle(paragraphGroup);

        if (portalInfo == null) {
            return;
        }

        // New tags are added only in the test-B variant. Entries that are null or have an empty
        // incentiveTitle are skipped.
        if (detailWrapper != null && detailWrapper.isEnterJLGHBTestBVersion()) {
            for (HotelPortalInfo info : portalInfo) {
                if (info != null && !StringUtil.emptyOrNull(info.incentiveTitle)) {
                    TextView view = tagViewFactory.obtain(paragraphGroup.getContext());
                    // A pooled view that still has a parent is skipped, because a View can have
                    // only one parent and addView throws in that case.
                    if (view != null && view.getParent() == null) {
                        view.setText(info.incentiveTitle);
                        paragraphGroup.addView(view);
                    }
                }
            }
        }
    }


    /**
     * Adds at most one extra chip, titled with the rewardOutTile of the item that
     * HotelNewClientCouponHelper.getRewardItem picks. Nothing is added when the item or its title
     * is missing. The title goes to addCouponViews as a one-element list, so it takes the
     * single-chip branch.
     */
    private void bindRewardReceival(RewardReceival rewardReceival) {
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 10) != null) {
            ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 10).accessFunc(10, new Object[]{rewardReceival}, this);
            return;
        }
        if (rewardReceival == null) {
            return;
        }

        RewardReceivalItem rewardReceivalItem = HotelNewClientCouponHelper.INSTANCE.getRewardItem(rewardReceival);
        String mockRewardOutTitle = rewardReceivalItem != null && !StringUtil.emptyOrNull(rewardReceivalItem.rewardOutTile) ? rewardReceivalItem.rewardOutTile : "";

        if (!StringUtil.emptyOrNull(mockRewardOutTitle)) {
            HotelCouponEntity couponEntity = new HotelCouponEntity();
            couponEntity.title = mockRewardOutTitle;

            ArrayList<HotelCouponEntity> rewardReceivalEntityList = new ArrayList<>();
            rewardReceivalEntityList.add(couponEntity);

            addCouponViews(rewardReceivalEntityList);
        }
    }


    /**
     * 创建带有间距的优惠券容器
     */
    public void addCouponViews(List<HotelCouponEntity> coupons) {
        // Appends chip views for one coupon group to couponFilterLayout. A list of two or more is
        // drawn as a joined strip whose edge images depend on position; a single coupon becomes a
        // standalone chip. The list must hold at least one entry, because the single branch reads
        // index 0 directly, and rootView and couponFilterLayout must already be set.
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 11) != null) {
            ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 11).accessFunc(11, new Object[]{coupons}, this);
            return;
        }
        if (context == null) {
            return;
        }
        //测量宽度
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(HotelUtils.getAdaptScreenWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rootView.measure(widthMeasureSpec, heightMeasureSpec);
        int spaceMargin = DeviceUtil.getPixelFromDip(8);
        int discountWidth = DeviceUtil.getPixelFromDip(4);
        int paddingLeftCoupon = DeviceUtil.getPixelFromDip(-2);
        int canvasWidth = couponFilterLayout.getMeasuredWidth();

        int cnt = coupons.size();
        // Edge images by position: the first chip hides its left and right backgrounds, middle
        // chips show only the left one, and the last shows the left one, hides the spacer and
        // keeps the right one as inflated. Example for three coupons: index 0 has no side images,
        // index 1 shows left only, and index 2 shows left plus the inflated right.
        if (cnt > 1) {
            for (int index = 0; index < cnt; index++) {
                HotelCouponEntity couponEntity = coupons.get(index);
                View successView = createCouponItemView(couponEntity);
                if (successView != null) {
                    View couponSpaceView = successView.findViewById(R.id.coupon_space_image);//间距图片
                    View couponRightBg = successView.findViewById(R.id.coupon_right_bg_image);//右侧背景图片
                    View couponLeftBg = successView.findViewById(R.id.coupon_left_bg_image);//左侧方形图片
                    //图片处理
                    if (index == 0) {//链表第一个
                        couponLeftBg.setVisibility(View.GONE);
                        couponRightBg.setVisibility(View.GONE);
                    } else if (index == cnt - 1) {
                        couponLeftBg.setVisibility(View.VISIBLE);
                        couponSpaceView.setVisibility(View.GONE);
                    } else {
                        couponLeftBg.setVisibility(View.VISIBLE);
                        couponSpaceView.setVisibility(View.GONE);
                        couponRightBg.setVisibility(View.GONE);
                    }
                    //测量宽度
                    int tempWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int tempHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    successView.measure(tempWidthMeasureSpec, tempHeightMeasureSpec);
                    int width = successView.getMeasuredWidth();
                    // On the first row, each chip is added with left margin 0. On later rows the
                    // new chip view is not added; instead, the last child already in the layout
                    // gets both side backgrounds shown and its spacer hidden.
                    int newRow = rowIndex == 0 ? 0 : paddingLeftCoupon;
                    if (rowIndex == 0) {
                        LinearLayout.LayoutParams successParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        successParam.leftMargin = newRow;
                        couponFilterLayout.addView(successView, successParam);
                    } else {
                        //覆盖上一个，显示左右两侧
                        couponFilterLayout.getChildAt(couponFilterLayout.getChildCount() - 1).findViewById(R.id.coupon_right_bg_image).setVisibility(View.VISIBLE);
                        couponFilterLayout.getChildAt(couponFilterLayout.getChildCount() - 1).findViewById(R.id.coupon_left_bg_image).setVisibility(View.VISIBLE);
                        couponFilterLayout.getChildAt(couponFilterLayout.getChildCount() - 1).findViewById(R.id.coupon_space_image).setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // A single coupon hides its left background, adds its measured width to
            // accumulatedWidth and gets left margin 0 on the first row and 8dp on later rows.
            HotelCouponEntity couponEntity = coupons.get(0);
            View successView = createCouponItemView(couponEntity);
            // A null view, from a null coupon, a null context or an empty title, adds nothing.
            if (successView != null) {
                View couponLeftBg = successView.findViewById(R.id.coupon_left_bg_image);//左侧方形图片
                if (couponLeftBg != null) {
                    couponLeftBg.setVisibility(View.GONE);
                }
                //测量宽度
                int tempWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int tempHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                successView.measure(tempWidthMeasureSpec, tempHeightMeasureSpec);
                int width = successView.getMeasuredWidth();
                accumulatedWidth = accumulatedWidth + width;
                int newRow = rowIndex == 0 ? DeviceUtil.getPixelFromDip(0) : spaceMargin;

                LinearLayout.LayoutParams successParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                successParam.leftMargin = newRow;
                couponFilterLayout.addView(successView, successParam);

            }
        }
    }


    /**
     * 绑定下部优惠
     */
    public void bindBestPromotions() {
        // Fills promotionLayout from the wrapper's best-promotion list, in a style taken from the
        // value of the display control that findDisplayControl returns for 999. "C" gives a
        // vertical block, "B" a single row, and any other value, including a missing control,
        // hides the section. A null or empty list hides the section and filterContainer.
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 13) != null) {
            ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 13).accessFunc(13, new Object[0], this);
            return;
        }
        if (promotionLayout == null || rootView == null)
            return;
        if (detailWrapper == null) {
            return;
        }
        ArrayList<HotelRoomTagInfo> promotionInfos = detailWrapper.getHotelBestPromotionnfoList();
        if (promotionInfos == null || promotionInfos.size() == 0) {
            ((ViewGroup) promotionLayout.getParent()).setVisibility(View.GONE);
            filterContainer.setVisibility(View.GONE);

            return;
        }
        if (context == null) {
            return;
        }
        // Mirror of the check in bindCouponGroups: filterContainer is shown only while the coupon
        // chip section is visible.
        if (((ViewGroup) couponFilterLayout.getParent()).getVisibility() == View.VISIBLE)
            filterContainer.setVisibility(View.VISIBLE);
        ((ViewGroup) promotionLayout.getParent()).setVisibility(View.VISIBLE);
        // The grandparent of promotionLayout gets a white background whenever promotions are
        // shown.
        ViewGroup tmp = (ViewGroup) promotionLayout.getParent();
        if (tmp != null && tmp.getParent() != null) {
            ((ViewGroup) tmp.getParent()).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        promotionLayout.removeAllViews();
        HotelDisplayControl displayControl = detailWrapper != null ? HotelRoomListManager.findDisplayControl(detailWrapper.getRoomListResponse(), 999) : null;
        String couponType = displayControl != null ? displayControl.value : "";
        int count = promotionInfos.size();
        // With "C" and 5 promotions, a column holds items 0 and 1 with their description lines,
        // and a row starting at index 2 holds as many of items 2 to 4 as fit. With 3 or fewer, all
        // of them go into the column and no row is added.
        if ("C".equals(couponType)) {
            promotionLayout.setOrientation(LinearLayout.VERTICAL);
            if (count <= 3) {
                promotionLayout.addView(createPromotionColumn(promotionInfos, count));
            } else {
                promotionLayout.addView(createPromotionColumn(promotionInfos, 2));
                promotionLayout.addView(createPromotionRow(promotionInfos, 2));
            }
        } else if ("B".equals(couponType)) {
            promotionLayout.addView(createPromotionRow(promotionInfos, 0));
        } else {
            ((ViewGroup) promotionLayout.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Stacks the first count promotions vertically, each with its description shown; count must
     * not exceed the list size. The first added item gets a 2dp top margin and later ones 8dp, all
     * with an 8dp left margin.
     */
    private View createPromotionColumn(ArrayList<HotelRoomTagInfo> promotionInfos, int count) {
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 14) != null) {
            return (View) ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 14).accessFunc(14, new Object[]{promotionInfos, count}, this);
        }

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < count; i++) {
            HotelRoomTagInfo couponEntity = promotionInfos.get(i);
            View successView = createPromotionItemView(couponEntity, true);
            if (successView != null) {
                LinearLayout.LayoutParams successParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                successParam.topMargin = linearLayout.getChildCount() > 0 ? DeviceUtil.getPixelFromDip(8) : DeviceUtil.getPixelFromDip(2);
                successParam.leftMargin = DeviceUtil.getPixelFromDip(8);
                linearLayout.addView(successView, successParam);
            }
        }
        return linearLayout;
    }

    /**
     * Lays out promotions from startIndex horizontally, tag only with tv_info hidden. It keeps
     * only items that fit within promotionLayout's measured width, which the rootView measurement
     * below provides.
     */
    private View createPromotionRow(ArrayList<HotelRoomTagInfo> promotionInfos, int startIndex) {
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 15) != null) {
            return (View) ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 15).accessFunc(15, new Object[]{promotionInfos, startIndex}, this);
        }

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        //测量宽度
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(HotelUtils.getAdaptScreenWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rootView.measure(widthMeasureSpec, heightMeasureSpec);
        int spaceMargin = DeviceUtil.getPixelFromDip(8);
        int canvasWidth = promotionLayout.getMeasuredWidth();
        // fillWidth is the width still free. Example with a width of 300px, an 8dp gap of 24px and
        // items of 100, 120 and 80px: 300-100=200 (added), 200-(120+24)=56 (added), 56-(80+24)=-48
        // (skipped).
        int fillWidth = canvasWidth;
        for (int index = startIndex; index < promotionInfos.size(); index++) {
            HotelRoomTagInfo couponEntity = promotionInfos.get(index);
            View successView = createPromotionItemView(couponEntity, false);
            if (successView != null) {
                successView.findViewById(R.id.tv_info).setVisibility(View.GONE);
                //测量宽度
                int tempWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int tempHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                successView.measure(tempWidthMeasureSpec, tempHeightMeasureSpec);
                int width = successView.getMeasuredWidth();
                fillWidth = fillWidth - (linearLayout.getChildCount() > 0 ? (width + spaceMargin) : width);
                // Once fillWidth goes negative it only decreases, so no later item is added even
                // when it is narrower.
                if (fillWidth >= 0) {
                    LinearLayout.LayoutParams successParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The top margin is 1.5dp when this row is the first child of promotionLayout
                    // (style "B") and 8dp when it follows the column (style "C").
                    successParam.topMargin = DeviceUtil.getPixelFromDip(promotionLayout.getChildCount() > 0 ? 8 : 1.5f);
                    successParam.leftMargin = spaceMargin;
                    linearLayout.addView(successView, successParam);
                }
            }
        }
        return linearLayout;
    }


    /**
     * Inflates the outer layout only on the first call and replaces the content area with the
     * test-B or default inner layout. Later calls reuse rootView and only rebind. Returns rootView
     * for the caller to attach.
     */
    public View inflateCouponView(ArrayList<HotelCouponEntity> coupons) {
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 16) != null) {
            return (View) ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 16).accessFunc(16, new Object[]{coupons}, this);
        }

        if (rootView == null) {
            rootView = View.inflate(context, R.layout.detail_base_info_prmotion_coupon_new_layout, null);
            View coumpoView = rootView.findViewById(R.id.coupon_and_promotion_contentview);
            if (coumpoView instanceof ViewGroup) {
                ViewGroup tempParent = (ViewGroup) coumpoView;
                tempParent.removeAllViews();
                int layoutId = detailWrapper.isEnterJLGHBTestBVersion() ? R.layout.detail_base_info_promotion_coupon_jlbh_testb : R.layout.detail_base_info_promotion_coupon_jlbh;
                View contentView = View.inflate(context, layoutId, null);
                tempParent.addView(contentView);

                // Only in the test-B layout: the paragraph views and dividers are wired here, and
                // paragraph tags are limited to one line.
                if (detailWrapper.isEnterJLGHBTestBVersion()){
                    paragraphContainer = (ParagraphLayoutContainerView) contentView.findViewById(R.id.paragraph_container);
                    paragraphGroup = (ParagraphLayoutViewGroup) contentView.findViewById(R.id.paragraph_viewgroup);
                    if (paragraphContainer != null){
                        paragraphContainer.setIsForceLayoutWhenMesurePerItem(true);
                    }
                    if (paragraphGroup != null){
                        paragraphGroup.setIsForceLayoutWhenMesurePerItem(true);
                    }
                    promotionDividerStart = contentView.findViewById(R.id.v_promotion_divider_start);
                    promotionDividerEnd = contentView.findViewById(R.id.v_promotion_divider_end);
                    if (paragraphGroup != null){
                        paragraphGroup.setMaxLine(1);
                        paragraphGroup.setAlignType(1);
                    }

                    // This early lookup lets setIsAccurateWidth apply in the test-B variant;
                    // bindViews looks up the same id again on every call.
                    couponFilterLayout = (HotelFilterLayout) rootView.findViewById(R.id.rl_coupon_filter);
                    if (couponFilterLayout != null) {
                        couponFilterLayout.setIsAccurateWidth(true);
                    }
                }
            }
        }
        bindViews(coupons);
        return rootView;
    }

    /**
     * Looks up every view from rootView on each call. It therefore needs rootView to be inflated,
     * and coupons and detailWrapper to be non-null.
     */
    protected void bindViews(ArrayList<HotelCouponEntity> coupons) {
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 17) != null) {
            ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 17).accessFunc(17, new Object[]{coupons}, this);
            return;
        }
        if (context == null) return;
        couponFilterLayout = (HotelFilterLayout) rootView.findViewById(R.id.rl_coupon_filter);
        filterContainer = rootView.findViewById(R.id.rl_coupon_filter_container);
        promotionLayout = (LinearLayout) rootView.findViewById(R.id.ll_coupon_filter_collection);
        couponFlowButton = (TextView) rootView.findViewById(R.id.tv_coupon_flow);
        containerView = rootView.findViewById(R.id.ll_coupon_content);
        // The container is hidden only when there are no coupons and the wrapper's special room
        // list is empty as well.
        containerView.setVisibility(coupons.isEmpty() && detailWrapper.getSpecialRoomList().isEmpty() ? View.GONE : View.VISIBLE);
        couponIcon = (ImageView) rootView.findViewById(R.id.img_coupon);
        validCouponsTextView = (TextView) rootView.findViewById(R.id.tv_valid_coupons);
        filterButton = (TextView) rootView.findViewById(R.id.tv_coupon_filter);

        // Applies a listener that setClickListener stored before the container existed.
        if (clickListener != null && containerView != null) {
            containerView.setOnClickListener(clickListener);
        }
        bottomBar = rootView.findViewById(R.id.v_coupon_module_bottom_space);
        if (bottomBar != null){
            bottomBar.setVisibility(View.VISIBLE);
        }
    }


    //流式单优惠样式-- 创建带有间距的优惠券容器
    public View createCouponItemView(HotelCouponEntity couponEntity) {
        // Inflates one chip showing the coupon title. It returns null for a null coupon, a null
        // context or an empty title, and callers treat null as nothing to add. In the test-B
        // variant, the chip root gets 2dp of bottom padding when it is a LinearLayout.
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 19) != null) {
            return (View) ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 19).accessFunc(19, new Object[]{couponEntity}, this);
        }
        if (couponEntity == null)
            return null;
        View couponItemView = null;
        if (context != null) {
            if (!StringUtil.emptyOrNull(couponEntity.title)) {
                couponItemView = View.inflate(context, R.layout.detail_base_info_promotion_coupon_jlbh_item, null);
                TextView tvDes = couponItemView.findViewById(R.id.tv_coupon);
                tvDes.setText(couponEntity.title);
                if (detailWrapper != null && detailWrapper.isEnterJLGHBTestBVersion() && couponItemView instanceof LinearLayout){
                    ((LinearLayout)couponItemView).setPadding(0, 0, 0, DeviceUtil.getPixelFromDip(2));
                }
            }
        }
        return couponItemView;
    }

    /**
     * Builds one promotion item: a tag built from tagName and tagStyleID, hidden when tagName is
     * empty, plus a description line shown only when isLowerLine is true. Column items pass true;
     * row items pass false, and createPromotionRow also hides tv_info.
     */
    private View createPromotionItemView(HotelRoomTagInfo promotionInfo, boolean isLowerLine) {
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 20) != null) {
            // The boolean is boxed as a Byte of 1 or 0 for the delegated call.
            return (View) ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 20).accessFunc(20, new Object[]{promotionInfo, new Byte(isLowerLine ? (byte) 1 : (byte) 0)}, this);
        }
        if (context == null || promotionInfo == null)
            return null;
        View discountItemView = View.inflate(context, R.layout.detail_base_info_promotion_coupon_jlbh_item_2, null);
        //tag
        View tag = discountItemView.findViewById(R.id.tv_coupon);
        if (tag instanceof HotelTagsView) {
            HotelTagsView tagsView = (HotelTagsView) tag;
            HotelTagViewModel tagViewModel = HotelSaleTagHolder.createHotelTagViewModel(promotionInfo.tagName, String.valueOf(promotionInfo.tagStyleID));
            List<HotelTagViewModel> tagList = new ArrayList<>();
            if (tagViewModel != null) {
                tagList.add(tagViewModel);
            }
            HotelSaleTagHolder.createTagViews(tagsView, tagList);
        }
        HotelUtils.setViewVisiblity(tag, !StringUtil.isEmpty(promotionInfo.tagName));
        //desc
        TextView tvInfo = discountItemView.findViewById(R.id.tv_info);
        tvInfo.setText(promotionInfo.tagDesc);
        tvInfo.setVisibility(isLowerLine ? View.VISIBLE : View.GONE);
        return discountItemView;

    }

    /**
     * May be set at any time. The click handler reads the field on each click, so a listener set
     * after bindFilterButton still takes effect.
     */
    public void setFilterListener(FilterChangeListener listener) {
        if (ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 21) != null) {
            ASMUtils.getInterface("a1a49af3309e910b469c0814b9c9e702", 21).accessFunc(21, new Object[]{listener}, this);
            return;
        }
        this.filterListener = listener;
    }
}
