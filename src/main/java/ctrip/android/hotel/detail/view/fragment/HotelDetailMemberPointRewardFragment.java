/*
 * Shows a room's member-point reward options in a dialog fragment and keeps a running points total
 * and the pay amount in step with what the user picks. newInstance stores the room adapter, the
 * room model, the row position and the extra-room flag, and works out the total price. It returns
 * null when the chosen room wrapper carries no reward model. onViewCreated then builds the views:
 * a display-only copy of the room row, the reward list, the totals line, the online-pay line, the
 * discount and refund line, the book button and the backgrounds. MemberPointRewardAdapter reports
 * each change back through onChange, which recomputes the remaining points and pushes them into
 * that adapter; closing or destroying the view resets the quantities the user picked.
 */
package ctrip.android.hotel.detail.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.R;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.adapter.HotelRoomAdapter;
import ctrip.android.hotel.detail.view.adapter.PackageRoomAdapter;
import ctrip.android.hotel.detail.view.adapter.NormalRoomAdapter;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.contract.model.HotelMemberPointRewardItem;
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.common.tools.HotelMemberPointRewardUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripServiceFragment;
import ctrip.business.handle.PriceType;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Fragment that acts as the click listener for its own close controls and as the change listener
 * for the reward list adapter.
 */
public class HotelDetailMemberPointRewardFragment extends CtripServiceFragment
    implements View.OnClickListener, MemberPointRewardChangeListener {
  /**
   * Fully qualified class name, usable as a fragment tag.
   */
  public static final String S_TAG = HotelDetailMemberPointRewardFragment.class.getName();
  protected View mRootView;
  protected LayoutInflater mLayoutInflater;
  protected Context mContext;
  private OnBookListener onBookListener;
  /**
   * Set only in onDestroyView and read by isDestroy.
   */
  private boolean destroyed;
  private RecyclerView recyclerView;
  /**
   * Holds the same list object as memberPointReward.childMemberPointRewardItem, assigned in
   * setMemberPointRewardContent, so quantity changes made through either reference are seen by
   * both.
   */
  private ArrayList<HotelMemberPointRewardItem> rewardItems;
  /**
   * Pay amount parsed from the room model in updateTotalPrice; stays 0.0 when the model is null or
   * nothing parses.
   */
  private Double totalPrice = 0.0;
  /**
   * Points not yet spent: set equal to totalPoints by setTotalPoints, then recomputed from the
   * item quantities and never allowed below zero.
   */
  private int remainingPoints = 0;
  private int totalPoints = 0;
  /**
   * Built once per fragment from the application context and reused in updateOnlinePayText for the
   * currency symbol, the label and the price figure.
   */
  private final TextAppearanceSpan priceSymbolSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.style_color_ff6633);
  private final TextAppearanceSpan onlinePayLabelSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.txt_12_727E97);
  private final TextAppearanceSpan priceValueSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.style_big_ff6633);

  private HotelMemberPointReward memberPointReward;
  public HotelRoomInfoWrapper mRoomInfoModel;
  /**
   * Row index inside mroomAdapter whose view is copied into the dialog; prepareRoomView ignores
   * values outside 0 to getCount() - 1.
   */
  public int mCurrentPosion;
  /**
   * When true and the room model has an extra-room wrapper, the price, the reward model and the
   * discount and refund text all come from that wrapper or from its totals.
   */
  private boolean extraRoomMode;
  /**
   * Adapter of the room list behind the dialog; used only to render one row into this dialog.
   */
  public HotelRoomAdapter mroomAdapter;
  @Nullable
  @Override
  public View onCreateView(LayoutInflater mLayoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    // Every method in this class first asks ASMUtils.getInterface for a handler under this key and
    // the method's own index. When one is returned, the arguments go to its accessFunc and the
    // body below is skipped (most methods return right after the call).
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 20) != null) {
      return (View) ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 20).accessFunc(20, new Object[]{mLayoutInflater, container, savedInstanceState}, this);
    }

    // Inflated with attachToRoot false, so the fragment system attaches the view. The inflater and
    // root are kept because setupRecyclerView, updateTotalText, onChange and the text refreshers
    // all look views up through mRootView and mLayoutInflater.
    View rootView = mLayoutInflater.inflate(R.layout.fragment_member_point_reward_dialog, container, false);
    this.mLayoutInflater = mLayoutInflater;
    this.mRootView = rootView;
    return rootView;
  }

  @Override
  public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 11) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 11).accessFunc(11, new Object[]{view, savedInstanceState}, this);
      return;
    }

    if (view == null) {
      return;
    }
    // When the host activity is gone or finishing, dismissSelf is requested, but the setup below
    // still runs.
    if (!isActivityActive()) {
      dismissSelf();
    }
    // Order matters here: refreshRewardViews recomputes remainingPoints before the adapter and the
    // totals line read it. The online-pay and bottom-bar text read totalPrice and mRoomInfoModel,
    // which newInstance set earlier.
    bindClickListeners(view);
    prepareRoomView(view);
    refreshRewardViews();
    updateOnlinePayText();
    refreshBottomBarDesc();
    setupBookButton(view);
    setupBackgrounds(view);
  }

  /**
   * Recalculates, then builds the list, then writes the totals, so both the adapter and the totals
   * line get the up-to-date remainingPoints.
   */
  private void refreshRewardViews() {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 12) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 12).accessFunc(12, new Object[0], this);
      return;
    }

    recalculateRemainingPoints(rewardItems);
    setupRecyclerView();
    updateTotalText();
  }

  /**
   * Renders the selected room row a second time inside the dialog and strips it down so it only
   * displays information.
   */
  private void prepareRoomView(View rootView) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 13) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 13).accessFunc(13, new Object[]{rootView}, this);
      return;
    }

    // Returns without adding anything when there is no context, no adapter, an empty adapter, or a
    // position outside the adapter range, for example position 3 with only 3 rows.
    if (rootView == null || rootView.getContext() == null
        || mroomAdapter == null || mroomAdapter.getCount() <= 0
        || mCurrentPosion < 0 || mCurrentPosion >= mroomAdapter.getCount()) {
      return;
    }

    LinearLayout container = rootView.findViewById(R.id.ll_room_normal);
    // The flag is raised only around the getView call and lowered again before returning, so rows
    // the adapter draws later for the main list are not rendered in point-reward style.
    mroomAdapter.showInPointReward = true;
    // A null convertView asks the adapter for a fresh view, so the row in the main list is not
    // reused or moved.
    View roomView = mroomAdapter.getView(mCurrentPosion, null, container);
    roomView.setPadding(0,0,0, DeviceUtil.getPixelFromDip(6));
    // Each adapter subtype has its own layout tweak: normal rows lose the tag strip, and package
    // rows get a 12 left inset and a white fill on their inner root.
    if (mroomAdapter instanceof NormalRoomAdapter) {
      LinearLayout tag = roomView.findViewById(R.id.ll_room_tag);
      tag.setVisibility(View.GONE);
    } else if (mroomAdapter instanceof PackageRoomAdapter) {
      LinearLayout rootroom = roomView.findViewById(R.id.ll_root_room_layout);
      rootroom.setPadding(DeviceUtil.getPixelFromDip(12), 0,0,0);
      rootroom.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    roomView.setBackgroundColor(Color.parseColor("#ffffff"));

    // These two lookups are not null-checked, so both ids must exist in every row layout the
    // adapter can return; the lookups below are guarded because their views may be absent.
    roomView.findViewById(R.id.tv_has_included_meal).setVisibility(View.GONE);
    roomView.findViewById(R.id.tv_room_status).setVisibility(View.GONE);
    LinearLayout llHotellistPricelayoutextra = roomView.findViewById(R.id.ll_hotellist_pricelayoutextra);
    if (llHotellistPricelayoutextra != null) {
      llHotellistPricelayoutextra.setVisibility(View.GONE);
    }
    View viewSplitLine = roomView.findViewById(R.id.view_hotel_room_split_line);
    if (viewSplitLine != null) {
      viewSplitLine.setVisibility(View.GONE);
    }
    // Android's setOnClickListener(null) still marks a view clickable, so the copied row and its
    // arrow and book views absorb taps. The original handlers are dropped, and taps do not fall
    // through to the root view's dismiss handler.
    roomView.setOnClickListener(null);
    TextView textView = roomView.findViewById(R.id.tv_hour_desc);
    if (textView != null) {
      // Replaces the hour description's layout params with wrap-content and a top margin of 6 dip,
      // discarding whatever params the row layout gave it.
      LinearLayout.LayoutParams textView_params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
      );
      textView_params.setMargins(0,DeviceUtil.getPixelFromDip(6),0,0);
      textView.setLayoutParams(textView_params);
    }
    roomView.findViewById(R.id.iv_root_room_arrow).setOnClickListener(null);
    View onclinkView = roomView.findViewById(R.id.ll_book_layout);
    View bookLayoutView = roomView.findViewById(R.id.iv_has_operation);
    if (onclinkView != null) {
      onclinkView.setOnClickListener(null);
    }
    if (bookLayoutView != null) {
      bookLayoutView.setOnClickListener(null);
    }
    mroomAdapter.showInPointReward = false;
    container.addView(roomView);
  }

  /**
   * The root view and the close text both route taps to onClick. The title gets a null listener,
   * which makes it clickable so that taps on it are absorbed instead of reaching the root.
   */
  private void bindClickListeners(View rootView) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 14) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 14).accessFunc(14, new Object[]{rootView}, this);
      return;
    }

    if (rootView == null) {
      return;
    }
    rootView.setOnClickListener(this);
    rootView.findViewById(R.id.tv_close).setOnClickListener(this);
    rootView.findViewById(R.id.tv_title).setOnClickListener(null);
  }

  /**
   * Leaves the list unbuilt when there are no reward items; later onChange calls then find no
   * MemberPointRewardAdapter and only update the totals.
   */
  private void setupRecyclerView() {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 15) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 15).accessFunc(15, new Object[0], this);
      return;
    }
    if (HotelUtils.isListEmpty(rewardItems)) {
      return;
    }
    recyclerView = mRootView.findViewById(R.id.rv_reward_items);
    // The adapter gets the shared reward model, the current remaining points, an inflated
    // disabled-item view and this fragment as its change listener, so each quantity change comes
    // back through onChange.
    MemberPointRewardAdapter adapter = new MemberPointRewardAdapter(getActivity(), rewardItems);
    adapter.setMemberPointReward(memberPointReward);
    adapter.setRemainingPoints(remainingPoints);
    adapter.setDisableItemView(mLayoutInflater.inflate(R.layout.common_disable_item_layout, null, false));
    adapter.setChangeListener(this);
    adapter.setOnSelectionChangeListener(new MemberPointRewardAdapter.OnSelectionChangeListener() {
      @Override
      public void onSelectionChanged(boolean hasSelection) {
        // The selection callback does its work only through the ASMUtils handler; with no handler
        // it does nothing.
        if (ASMUtils.getInterface("d0a15811daa136f7802655b46071032c", 1) != null) {
          ASMUtils.getInterface("d0a15811daa136f7802655b46071032c", 1).accessFunc(1, new Object[]{new Byte(hasSelection ? (byte) 1 : (byte) 0)}, this);
        }
      }
    });
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  /**
   * 更新"合计"文本显示，显示已用积分和总积分
   */
  private void updateTotalText() {
    // Builds a three-span string: a grey label, the used points in the large orange style, then a
    // grey slash, total and unit suffix.
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 16) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 16).accessFunc(16, new Object[0], this);
      return;
    }
    TextView tvTotal = mRootView.findViewById(R.id.tv_total);
    SpannableStringBuilder spannableString = new SpannableStringBuilder("合计：");
    spannableString.setSpan(
        new TextAppearanceSpan(getActivity(), R.style.txt_12_727E97),
        0,
        spannableString.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    );
    // Used points are derived rather than stored: with totalPoints 500 and remainingPoints 250
    // this shows 250/500. If remaining ever exceeds total, the clamp shows 0 instead of a negative
    // number.
    int usedTotalPoints = totalPoints - remainingPoints;
    if (usedTotalPoints < 0) {
      usedTotalPoints = 0;
    }
    int startPos = spannableString.length();
    spannableString.append(String.valueOf(usedTotalPoints));
    spannableString.setSpan(
        new TextAppearanceSpan(getActivity(), R.style.style_big_ff6633),
        startPos,
        spannableString.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    );

    // 添加"/"和总积分
    startPos = spannableString.length();
    spannableString.append("/").append(String.valueOf(totalPoints)).append("分");
    spannableString.setSpan(
        new TextAppearanceSpan(getActivity(), R.style.txt_12_727E97),
        startPos,
        spannableString.length(),
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    );

    tvTotal.setText(spannableString);
  }

  /**
   * Sums the points used by all items and stores what is left of totalPoints. An empty or null
   * list counts as zero used, so remainingPoints equals totalPoints.
   */
  private void recalculateRemainingPoints(ArrayList<HotelMemberPointRewardItem> rewardItems) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 17) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 17).accessFunc(17, new Object[]{rewardItems}, this);
      return;
    }

    int usedPoints = 0;
    if (!HotelUtils.isListEmpty(rewardItems)) {
      for (HotelMemberPointRewardItem item : rewardItems) {
        // The promotion flag picks the formula: the utility's current-show-points value for the
        // item, or costPoints times the pay count. For example, cost 100 with count 2 gives 200.
        int pointsPerRequest = HotelMemberPointRewardUtil.INSTANCE.getPromotionSupportFlag()
            ? HotelMemberPointRewardUtil.INSTANCE.calculateMemberPointsCurrentShowPoints(item,
            memberPointReward)
            : item.costPoints * HotelUtils.calculateSingleMemberPointsPayCount(item);

        usedPoints += pointsPerRequest;
      }
    }
    // With 500 total and 200 + 50 used, 250 remain; when usage reaches or passes the total, for
    // example 600, remaining is 0 rather than negative.
    remainingPoints = totalPoints > usedPoints ? totalPoints - usedPoints : 0;
  }

  /**
   * Stores the listener; the interface declares no methods, so nothing here calls it.
   */
  public void setOnCloseParentListener(OnCloseParentListener listener) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 1) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 1).accessFunc(1, new Object[]{listener}, this);
      return;
    }
    this.onCloseParentListener = listener;
  }
  private OnCloseParentListener onCloseParentListener;

  public interface OnCloseParentListener {
  }

  /**
   * Called by MemberPointRewardAdapter after an item's quantity changes. It recomputes the points
   * from the shared list, rewrites the totals line, then gives the adapter the new remaining
   * points and the reward model.
   */
  @Override
  public void onChange(HotelMemberPointRewardItem item, int position) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 18) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 18).accessFunc(18, new Object[]{item, position}, this);
      return;
    }

    if (item == null || mRootView == null) {
      return;
    }
    // Reads the list through memberPointReward, which is the same list object as rewardItems, so
    // it sees the quantity the adapter has just changed.
    recalculateRemainingPoints(memberPointReward.childMemberPointRewardItem);
    updateTotalText();

    // The list is looked up again from the root view rather than through the recyclerView field,
    // and the adapter type is checked before the cast.
    RecyclerView recyclerView = mRootView.findViewById(R.id.rv_reward_items);
    RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();

    if (adapter instanceof MemberPointRewardAdapter) {
      MemberPointRewardAdapter rewardAdapter = (MemberPointRewardAdapter) adapter;
      rewardAdapter.setRemainingPoints(remainingPoints);
      rewardAdapter.setMemberPointReward(memberPointReward);
      // The refresh is posted to the root view's message queue, so notifyDataSetChanged runs after
      // the adapter callback that triggered onChange has returned.
      mRootView.post(new Runnable() {
        @Override
        public void run() {
          if (ASMUtils.getInterface("be1ed99451a4eca14e532556c8bf5dd3", 1) != null) {
            ASMUtils.getInterface("be1ed99451a4eca14e532556c8bf5dd3", 1).accessFunc(1, new Object[0], this);
            return;
          }

          rewardAdapter.notifyDataSetChanged();
        }
      });
    }
  }

  /**
   * False when the fragment has no activity or that activity is finishing.
   */
  private boolean isActivityActive() {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 19) != null) {
      return (boolean) ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 19).accessFunc(19, new Object[0], this);
    }

    return getActivity() != null && !getActivity().isFinishing();
  }

  @Override
  public void onClick(View v) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 21) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 21).accessFunc(21, new Object[]{v}, this);
      return;
    }
    if (v == null) return;
    // Taps in quick succession, or taps after the activity has started finishing, are ignored.
    if (CheckDoubleClick.isFastDoubleClick() || !isActivityActive()) return;
    int id = v.getId();
    // Only the close text and the view with id view_bg dismiss; picked quantities are cleared
    // first, so closing never keeps a partial selection.
    if (id == R.id.tv_close || id == R.id.view_bg) {
      resetUseQuantities();
      dismissSelf();
    }
  }

  /**
   * Hides the bottom line first and shows it again only when a discount or refund description was
   * found, so stale text is never left visible.
   */
  public void refreshBottomBarDesc() {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 22) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 22).accessFunc(22, new Object[0], this);
      return;
    }
    if (mRootView != null && mRootView.getContext() != null) {
      TextView view = mRootView.findViewById(R.id.tv_bottom_desc);
      if (view != null && mRoomInfoModel != null) {
        String discountDesc = "";
        String refundDesc = "";
        HotelUtils.setViewVisiblity(view, false);
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        HotelRoomCouponRefunds totalDiscountAmountModel = null;
        HotelRoomCouponRefunds totalRefundAmountModel = null;

        // In extra-room mode the descriptions are built here from the extra wrapper's totals. Each
        // one is used only when its amount is above zero, and the labels 立减 and 可返 are the
        // fallbacks when refundName is empty.
        if (extraRoomMode && mRoomInfoModel.getExtraRoomInfoWrapper() != null) {
          HotelRoomCouponRefunds extraDiscountModel = mRoomInfoModel.getExtraRoomInfoWrapper().getDiscountTotalValueRefundModel(true);
          if (extraDiscountModel != null && extraDiscountModel.totalAmount != null && extraDiscountModel.totalAmount.priceValue > 0) {
            String refundName = StringUtil.emptyOrNull(extraDiscountModel.refundName) ? "立减" : extraDiscountModel.refundName;
            PriceType price = extraDiscountModel.totalAmount;
            // The text is the label, then the formatted currency of the extra wrapper, then the
            // display value of the amount.
            discountDesc = refundName + HotelUtil.getFormatCurrency(mRoomInfoModel.getExtraRoomInfoWrapper().getCurrency()) + price.getPriceValueForDisplay();
            totalDiscountAmountModel = new HotelRoomCouponRefunds();
            totalDiscountAmountModel.description = discountDesc;
          }
          HotelRoomCouponRefunds extraRefundModel = mRoomInfoModel.getExtraRoomInfoWrapper().getRefundTotalValueRefundModel(true);
          if (extraRefundModel != null && extraRefundModel.totalAmount != null && extraRefundModel.totalAmount.priceValue > 0) {
            String refundName = StringUtil.emptyOrNull(extraRefundModel.refundName) ? "可返" : extraRefundModel.refundName;
            PriceType price = extraRefundModel.totalAmount;
            refundDesc = refundName + HotelUtil.getFormatCurrency(mRoomInfoModel.getExtraRoomInfoWrapper().getCurrency())  + price.getPriceValueForDisplay();
            totalRefundAmountModel = new HotelRoomCouponRefunds();
            totalRefundAmountModel.description = refundDesc;
          }
        } else {
          // Outside extra-room mode, the refund models and their descriptions come ready-made from
          // the room model.
          totalDiscountAmountModel = mRoomInfoModel.getDiscountTotalValueRefundModel(true);
          totalRefundAmountModel = mRoomInfoModel.getRefundTotalValueRefundModel(true);
        }
        // When both descriptions are present they are joined with a full-width comma; otherwise
        // whichever one exists is shown alone.
        if (totalDiscountAmountModel != null && totalRefundAmountModel != null
            && !StringUtil.emptyOrNull(totalDiscountAmountModel.description) && !StringUtil.emptyOrNull(totalRefundAmountModel.description)) {
          builder.append(totalDiscountAmountModel.description).append("，").append(totalRefundAmountModel.description);
        } else if (totalDiscountAmountModel != null && !StringUtil.emptyOrNull(totalDiscountAmountModel.description)) {
          builder.append(totalDiscountAmountModel.description);
        } else if (totalRefundAmountModel != null && !StringUtil.emptyOrNull(totalRefundAmountModel.description)) {
          builder.append(totalRefundAmountModel.description);
        }

        if (!StringUtil.emptyOrNull(builder.toString())) {
          HotelUtils.setViewVisiblity(view, true);
          view.setText(builder);
        }
      }
    }
  }

  /**
   * Composes the grey online-pay label, then a space and the currency symbol in the accent style,
   * then the total in the large style, and shows the view only after the text is set.
   */
  private void updateOnlinePayText() {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 23) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 23).accessFunc(23, new Object[0], this);
      return;
    }
    if (mRootView != null && mRootView.getContext() != null) {
      TextView view = mRootView.findViewById(R.id.tv_online_payment);
      if (view != null) {
        HotelUtils.setViewVisiblity(view, false);
        String onlinePayTitle = "在线付";
        SpannableStringBuilder builder = new SpannableStringBuilder(onlinePayTitle);
        builder.setSpan(onlinePayLabelSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!StringUtil.emptyOrNull(String.valueOf(totalPrice))) {
          String currencyIcon = "¥";
          SpannableStringBuilder currencySpannableStringBuilder = new SpannableStringBuilder(" ");
          currencySpannableStringBuilder.append(currencyIcon);
          currencySpannableStringBuilder.setSpan(priceSymbolSpan, 0, currencySpannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

          String priceForDisplay = getTotalPriceForDisplay();
          SpannableStringBuilder priceSpannableStringBuilder = new SpannableStringBuilder("");
          priceSpannableStringBuilder.append(String.valueOf(priceForDisplay));
          priceSpannableStringBuilder.setSpan(priceValueSpan, 0, priceSpannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
          view.setText(builder.append(currencySpannableStringBuilder).append(priceSpannableStringBuilder));
          HotelUtils.setViewVisiblity(view, true);
        }
      }
    }
  }

  /**
   * Formats totalPrice for display: zero or negative gives an empty string. A whole number drops
   * its decimals, so 120.0 gives 120. Anything else keeps one decimal through the pattern #.0, so
   * 88.5 gives 88.5, and a value under one such as 0.5 gives .5 because the pattern has no
   * required integer digit.
   */
  public String getTotalPriceForDisplay() {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 24) != null) {
      return (String) ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 24).accessFunc(24, new Object[0], this);
    }

    double totalPriceForDisplay = 0;
    double totalRate = 0;
    String priceDisplay = "";
    if (totalPrice + 0 > 0) {
      totalPriceForDisplay = totalPrice + totalRate;
      // The cast check detects whole numbers: 120.0 equals (int) 120.0, while 88.5 does not equal
      // 88.
      if (totalPriceForDisplay == (int) totalPriceForDisplay) {
        priceDisplay = String.valueOf((int) totalPriceForDisplay);
      } else {
        DecimalFormat df = new DecimalFormat("#.0");
        priceDisplay = df.format(totalPriceForDisplay);

      }
    }
    return priceDisplay;
  }

  /**
   * Factory that returns a configured fragment, or null when the room wrapper in use has no reward
   * model, so callers must check for null before showing it.
   */
  public static HotelDetailMemberPointRewardFragment newInstance(HotelRoomAdapter roomAdapter, HotelRoomInfoWrapper roomInfoModel, int currentPosition, boolean extraRoomMode) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 2) != null) {
      return (HotelDetailMemberPointRewardFragment) ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 2).accessFunc(2, new Object[]{roomAdapter, roomInfoModel, currentPosition, new Byte(extraRoomMode ? (byte) 1 : (byte) 0)}, null);
    }

    HotelDetailMemberPointRewardFragment memberPointRewwardFragment = new HotelDetailMemberPointRewardFragment();
    // The mode is set before updateTotalPrice because that method reads extraRoomMode to decide
    // where the price comes from.
    memberPointRewwardFragment.setExtraRoomMode(extraRoomMode);
    memberPointRewwardFragment.setRoomAdapter(roomAdapter);
    memberPointRewwardFragment.setRoomInfoModel(roomInfoModel);
    memberPointRewwardFragment.setCurrentPosion(currentPosition);
    memberPointRewwardFragment.updateTotalPrice(roomInfoModel);
    HotelRoomInfoWrapper roomInfoWrapper = roomInfoModel;
    // The reward model is taken from the extra wrapper only in extra-room mode and only when that
    // wrapper exists; otherwise the main room model is used.
    if (extraRoomMode && roomInfoModel.getExtraRoomInfoWrapper() != null) {
      roomInfoWrapper = roomInfoModel.getExtraRoomInfoWrapper();
    }
    if (roomInfoWrapper == null || roomInfoWrapper.getRoomInfo() == null || roomInfoWrapper.getRoomInfo().memberPointReward == null) {
      return null;
    } else {
      memberPointRewwardFragment.setMemberPointRewardContent(roomInfoWrapper.getRoomInfo().memberPointReward);
      return memberPointRewwardFragment;
    }
  }

  private void setExtraRoomMode(boolean mode) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 3) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 3).accessFunc(3, new Object[]{new Byte(mode ? (byte) 1 : (byte) 0)}, this);
      return;
    }

    extraRoomMode = mode;
  }

  public void setRoomAdapter(HotelRoomAdapter adapter) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 4) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 4).accessFunc(4, new Object[]{adapter}, this);
      return;
    }

    mroomAdapter = adapter;
  }

  /**
   * Ignores a null model and a model with a null or empty item list, leaving the fragment's reward
   * fields untouched.
   */
  public void setMemberPointRewardContent(HotelMemberPointReward pointRewardModel) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 5) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 5).accessFunc(5, new Object[]{pointRewardModel}, this);
      return;
    }

    if (pointRewardModel == null || pointRewardModel.childMemberPointRewardItem == null || pointRewardModel.childMemberPointRewardItem.size() <= 0) {
      return;
    }
    this.memberPointReward = pointRewardModel;
    if (memberPointReward != null) {
      // Sets totals before items; setTotalPoints also resets remainingPoints to the full total
      // until recalculateRemainingPoints runs.
      setTotalPoints(memberPointReward.totalAvailablePoint);
      setRewardItems(memberPointReward.childMemberPointRewardItem);
    }
  }

  private void setTotalPoints(int total) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 6) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 6).accessFunc(6, new Object[]{total}, this);
      return;
    }

    totalPoints = total;
    // Starts with nothing spent; the first recalculation in onViewCreated subtracts whatever
    // quantities the items already hold.
    remainingPoints = total;
  }

  private void setRewardItems(ArrayList<HotelMemberPointRewardItem> items) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 7) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 7).accessFunc(7, new Object[]{items}, this);
      return;
    }

    rewardItems = items;
  }

  public void setRoomInfoModel(HotelRoomInfoWrapper roomInfoModel) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 8) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 8).accessFunc(8, new Object[]{roomInfoModel}, this);
      return;
    }

    mRoomInfoModel = roomInfoModel;
  }

  public void setCurrentPosion(int currentPosion) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 9) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 9).accessFunc(9, new Object[]{currentPosion}, this);
      return;
    }

    mCurrentPosion = currentPosion;
  }

  /**
   * A null model leaves totalPrice at its previous value, 0.0 for a new fragment.
   */
  private void updateTotalPrice(HotelRoomInfoWrapper roomInfoModel) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 10) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 10).accessFunc(10, new Object[]{roomInfoModel}, this);
      return;
    }

    if (roomInfoModel != null) {
      // In extra-room mode the price comes from the room model's multi-quantity, multi-night
      // total, converted from its display string to a double.
      if (extraRoomMode && roomInfoModel.getExtraRoomInfoWrapper() != null) {
        totalPrice = StringUtil.toDouble(roomInfoModel.getMultiQtyMultiNightTotalAmount().getPriceValueForDisplay());
      } else {
        String priceDisplay = HotelRoomPriceUtil.getSubRoomPrice(roomInfoModel, true).value.toString();
        totalPrice = StringUtil.toDouble(priceDisplay);
      }
    }
  }

  /**
   * Styles the bottom bar and the book button with rounded drawables and wires the button to the
   * book listener.
   */
  private void setupBookButton(View rootView) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 25) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 25).accessFunc(25, new Object[]{rootView}, this);
      return;
    }

    if (rootView == null || rootView.getContext() == null) {
      return;
    }
    LinearLayout btn_layout = rootView.findViewById(R.id.ll_btm_book_bar);
    // White bar with radius 8 on the two top corners only; the button gets radius 4 on all four
    // corners.
    btn_layout.setBackground(HotelDrawableUtils.build_solid_radius("#ffffff", 8f, 8f, 0f, 0f));
    TextView bookBtn = rootView.findViewById(R.id.fll_book_button);
    bookBtn.setBackground(HotelDrawableUtils.build_solid_radius("#FF7700", 4f, 4f, 4f, 4f));
    bookBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (ASMUtils.getInterface("643b2e2bf74dcc3cf41543f7c1dcf0a2", 1) != null) {
          ASMUtils.getInterface("643b2e2bf74dcc3cf41543f7c1dcf0a2", 1).accessFunc(1, new Object[]{view}, this);
          return;
        }

        // A tap does nothing when no book listener has been set.
        if (onBookListener != null) {
          onBookListener.onBook();
        }
      }
    });
  }

  /**
   * The room block gets a solid fill rounded on top, and the main block gets a stroke of width 1
   * in the same color rounded at the bottom, so the two read as one rounded card.
   */
  private void setupBackgrounds(View rootView) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 26) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 26).accessFunc(26, new Object[]{rootView}, this);
      return;
    }

    LinearLayout hotel_room_layout = rootView.findViewById(R.id.ll_room_layout);
    String strokeArgb = "#fff4e6";
    float topLeftDp  = ((float) 8.0);
    float topRightDp = ((float) 8.0);
    float bottomLeftDp  = ((float) 0.0);
    float bottomRightDp = ((float) 0.0);
    hotel_room_layout.setBackground(
        HotelDrawableUtils.build_solid_radius(
            strokeArgb, topLeftDp, topRightDp, bottomLeftDp, bottomRightDp
        )
    );
    LinearLayout memb_layout = rootView.findViewById(R.id.ll_main_layout);
    float strokeWidthDp2 = (float)  1;
    String strokeArgb2 = "#fff4e6";
    float topLeftDp2     = 0.0f;
    float topRightDp2    = 0.0f;
    float bottomLeftDp2  = 8.0f;
    float bottomRightDp2 = 8.0f;

    memb_layout.setBackground(
        HotelDrawableUtils.build_stroke_radius(
            strokeWidthDp2, strokeArgb2, topLeftDp2, topRightDp2, bottomLeftDp2, bottomRightDp2
        )
    );
  }

  /**
   * Stores the callback that the book button invokes; it can be set before or after the view
   * exists, because the button reads the field on each tap.
   */
  public void setOnBookListener(OnBookListener listener) {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 27) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 27).accessFunc(27, new Object[]{listener}, this);
      return;
    }

    this.onBookListener = listener;
  }

  /**
   * Callback fired when the book button is tapped.
   */
  public interface OnBookListener {
    void onBook();
  }

  /**
   * Clears picked quantities before marking the fragment destroyed, so a view torn down without
   * onClick still releases its selection.
   */
  @Override
  public void onDestroyView() {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 28) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 28).accessFunc(28, new Object[0], this);
      return;
    }

    resetUseQuantities();
    destroyed = true;
    super.onDestroyView();
  }

  /**
   * True once onDestroyView has run, when there is no view, or when the view is not attached to a
   * parent.
   */
  public boolean isDestroy() {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 29) != null) {
      return (boolean) ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 29).accessFunc(29, new Object[0], this);
    }

    return destroyed || getView() == null || getView().getParent() == null;

  }
  /**
   * Puts back to zero every picked quantity, on top-level items and on their children, except
   * items flagged isKeepButtonStatus, and clears the matching promotion quantity through
   * HotelMemberPointRewardUtil.
   */
  private void resetUseQuantities() {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 30) != null) {
      ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 30).accessFunc(30, new Object[0], this);
      return;
    }

    if (!HotelUtils.isListEmpty(rewardItems)) {
      for (HotelMemberPointRewardItem item : rewardItems) {
        // Items with a zero quantity or the keep flag are left as they are, so kept selections
        // survive closing the dialog.
        if (item.useQuantity > 0 && !item.isKeepButtonStatus) {
          item.useQuantity = 0;
          HotelMemberPointRewardUtil.INSTANCE.clearPromotionPointRewardseQuantity(item, memberPointReward);
        }
        // The child list is read without a null check, so each item must carry a non-null
        // childMemberPointRewardItem list.
        for (HotelMemberPointRewardItem childItem : item.childMemberPointRewardItem) {

          if (childItem.useQuantity > 0 && !childItem.isKeepButtonStatus) {
            childItem.useQuantity = 0;
            HotelMemberPointRewardUtil.INSTANCE.clearPromotionPointRewardseQuantity(item, memberPointReward);
          }
        }
      }
    }
  }

  /**
   * Returns the shared reward model, including any quantities changed in this dialog; after close
   * or destroy, the non-kept ones have been reset to zero.
   */
  public HotelMemberPointReward getMemberPointReward() {
    if (ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 31) != null) {
      return (HotelMemberPointReward) ASMUtils.getInterface("9c15be7a88dadb6aa1f3c7dee7316896", 31).accessFunc(31, new Object[0], this);
    }

    return this.memberPointReward;
  }
}
