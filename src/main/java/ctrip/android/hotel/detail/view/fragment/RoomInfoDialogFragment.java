/*
 * Builds a full-screen room details dialog from a RoomInfoModel: getNewInstance stores the model
 * and a style flag, onViewCreated looks up the views, and setupContent clears the three
 * containers, binds the title and close taps, then fills them. A viewType of 2 gets a short layout
 * with a header, base info and a fixed-height bottom bar; every other value gets the legacy layout
 * with description, breakfast, food, fee, price, policy and remark sections. After building, the
 * root is measured and laid out at screen size so the scroll hint can be shown or hidden at once.
 * While content scrolls, a listener fades the mask and shadow and swaps the title colors.
 */
package ctrip.android.hotel.detail.view.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.hotel.R;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.detail.view.roominfo.RoomInfoModel;
import ctrip.android.hotel.detail.view.roominfo.listener.RoomBottomBarListener;
import ctrip.android.hotel.detail.view.roominfo.section.RoomBottomBarView;
import ctrip.android.hotel.detail.view.roominfo.section.RoomDescriptionView;
import ctrip.android.hotel.detail.view.roominfo.section.RoomHeaderView;
import ctrip.android.hotel.detail.view.roominfo.section.RoomAdditionalInfoView;
import ctrip.android.hotel.detail.view.roominfo.section.RoomBasicInfoView;
import ctrip.android.hotel.detail.view.roominfo.section.RoomBreakfastInfoView;
import ctrip.android.hotel.detail.view.roominfo.section.RoomFacilityInfoView;
import ctrip.android.hotel.detail.view.roominfo.section.RoomFoodInfoView;
import ctrip.android.hotel.detail.view.roominfo.section.RoomImportantInfoView;
import ctrip.android.hotel.detail.view.roominfo.section.RoomLimitedInfoView;
import ctrip.android.hotel.detail.view.roominfo.section.RoomPolicyInfoView;
import ctrip.android.hotel.detail.view.roominfo.section.RoomRemarkView;
import ctrip.android.hotel.detail.view.roominfo.section.RoomSecondaryBottomBarView;
import ctrip.android.hotel.detail.view.roominfo.section.RoomOtherFeeView;
import ctrip.android.hotel.contract.model.HotelFacilityDicItem;
import ctrip.android.hotel.view.UI.abt.HotelABTMaping;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.HotelScrollView;
import ctrip.android.hotel.view.common.widget.HotelCustomizeTableLayout;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomBasicViewModel;
import ctrip.base.component.CtripServiceFragment;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

public class RoomInfoDialogFragment extends CtripServiceFragment implements
		View.OnClickListener {
	public static final String sRoomInfoDialogTag = RoomInfoDialogFragment.class.getSimpleName();
	/**
	 * 50dp in pixels, used for two things: the scroll distance at which the fade reaches full
	 * opacity, and the top margin of the header when there are no highlights.
	 */
	private static final int scrollThresholdPx = DeviceInfoUtil.getPixelFromDip(50);
	private RoomInfoModel roomInfo;
	/**
	 * 0 means the white back icon and white title are showing, 1 means the dark ones; it starts at
	 * 0 and only the scroll listener changes it.
	 */
	private int titleMode = 0;
	private TextView titleView;
	private View closeView;
	private ImageView backIcon;
	private View scrollHintView;
	private View shadowView;
	private HotelScrollView scrollView;
	private LinearLayout topContainer;
	private LinearLayout contentContainer;
	private LinearLayout bottomContainer;
	private View rootView;
	private View maskView;
	private RoomHeaderView headerView;
	private RoomDescriptionView priceInfoView;
	private RoomRemarkView remarkView;
	private RoomBottomBarView bottomBarView;
	private RoomBottomBarListener bottomBarListener;
	private RoomBasicInfoView basicInfoView;
	private RoomSecondaryBottomBarView secondaryBottomBarView;
	/**
	 * Passed to the basic-info and facility sections; set once in getNewInstance.
	 */
	private boolean useNewStyle = false;

	/**
	 * The model must be non-null, since isNewStyleRoom is called on it. A new-style room always
	 * gets the new style; otherwise the new style needs both the free-info check and the B variant
	 * of the experiment.
	 */
	public static RoomInfoDialogFragment getNewInstance(
			RoomInfoModel roomInfoModel) {
		RoomInfoDialogFragment f = new RoomInfoDialogFragment();
		f.roomInfo = roomInfoModel;
		f.useNewStyle = false;
		if (roomInfoModel.isNewStyleRoom()) {
			f.useNewStyle = true;
		} else if (hasFreeWifiInfo(roomInfoModel)) {
			if (HotelABTMaping.ABT_HOD_DMFN.isHitB()) {
				f.useNewStyle = true;
			}
		}
		return f;
	}

	/**
	 * Scans both lists in full, with no early exit, and returns true if any basic item has a
	 * non-empty title and value with "宽带" in the title, or any facility's itemKeys contains "免费".
	 * Null or empty lists count as no match.
	 */
	private static boolean hasFreeWifiInfo(RoomInfoModel roomInfoModel) {
		boolean hasFree = false;
		if (roomInfoModel.basicInfoList != null && !roomInfoModel.basicInfoList.isEmpty()) {
			for (int i = 0; i < roomInfoModel.basicInfoList.size(); i++) {
				RoomBasicViewModel basicItem = roomInfoModel.basicInfoList.get(i);
				if (!StringUtil.emptyOrNull(basicItem.itemTitle) && !StringUtil.emptyOrNull(basicItem.itemValue) && basicItem.itemTitle
						.contains("宽带")) {
					hasFree = true;
				}
			}
		}
		if (roomInfoModel.facilityList != null && !roomInfoModel.facilityList.isEmpty()) {
			for (HotelFacilityDicItem item : roomInfoModel.facilityList) {
				if (!StringUtil.emptyOrNull(item.itemKeys)) {
					if (item.itemKeys.contains("免费")) {
						hasFree = true;
					}
				}
			}
		}
		return hasFree;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.fragment_hotel_room_info, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rootView = view;
		titleView = (TextView) view.findViewById(R.id.hotel_detail_room_info_dialog_title_txt);
		closeView = view.findViewById(R.id.hotel_detail_room_info_dialog_close_btn);
		backIcon = (ImageView) view.findViewById(R.id.hotel_detail_room_info_dialog_back_icon);
		shadowView = view.findViewById(R.id.hotel_detail_room_info_dialog_background_top_shadow);
		scrollView = (HotelScrollView)view.findViewById(R.id.hotel_detail_room_info_dialog_scrollview);
		topContainer = (LinearLayout) view.findViewById(R.id.hotel_detail_room_info_dialog_top_container_layout);
		contentContainer = (LinearLayout) view.findViewById(R.id.hotel_detail_room_info_dialog_content_container_layout);
		bottomContainer = (LinearLayout) view.findViewById(R.id.hotel_detail_room_info_dialog_bottom_container_layout);
		scrollHintView = rootView.findViewById(R.id.hotel_detail_room_info_dialog_scroll_hint_view);
		maskView = view.findViewById(R.id.hotel_detail_room_info_dialog_mask);
		setupContent();
	}

	/**
	 * With no model, the dialog closes itself before any view is touched. Otherwise the containers
	 * are cleared first, so a second call does not stack the sections twice.
	 */
	private void setupContent() {
		if (roomInfo == null) {
			dismissSelf();
			return;
		}
		clearAllContainers();
		bindClickListeners();
		buildRoomViews();
	}

	private void buildRoomViews() {
		if (roomInfo.viewType == 2) {
			buildNewLayout();
		} else {
			buildLegacyLayout();
		}
		// Runs after all sections are added, so the forced layout sees the final content height.
		measureRootView();
	}

	public void setBottomBarClickListener(RoomBottomBarListener listener) {
		bottomBarListener = listener;
	}

	/**
	 * The spacer goes after the description here, while most other sections add it before
	 * themselves.
	 */
	private void addDescriptionSection() {
		if (!StringUtil.emptyOrNull(roomInfo.roomDescription)) {
			addDescriptionRemark();
			addSectionSpacer();
		}
	}

	private void addDescriptionRemark() {
		RoomRemarkView roomRemarkView = new RoomRemarkView(getActivity(),
				contentContainer, roomInfo.roomDescription, 0xFF2B2B2B);
		roomRemarkView.render();
	}

	private void refreshAllRoomInfo() {
		refreshRoomInfoLimitedInfoView();
		refreshRoomImportantInfoView();
		refreshRoomImportBreakfastInfoView();
		refreshRoomBasicInfoView();
		refreshRoomFacilityInfoView(true);
	}

	private void addFoodSection() {
		// foodInfoList must not be null here, since isEmpty is called on it directly.
		if (!roomInfo.foodInfoList.isEmpty()) {
			addSectionSpacer();
			refreshRoomFoodInfoView();
		}
	}

	private void refreshBaseRoomInfo() {
		refreshRoomInfoLimitedInfoView();
		refreshRoomImportantInfoView();
		refreshRoomBasicInfoView();
		refreshRoomFacilityInfoView(false);
	}

	private void addPolicyInfoView() {
		RoomPolicyInfoView policyInfoView = new RoomPolicyInfoView(getActivity(),
				contentContainer, roomInfo.breakfastInfo, roomInfo.policyInfo);
		policyInfoView.render();
	}

	private void addAdditionalInfo() {
		if (roomInfo.additionalInfo != null && roomInfo.additionalInfo.hasInfo) {
			addSectionSpacer();
			refreshRoomAddititonalInfoView();
		}
	}

	/**
	 * Besides the listeners, this sets the title: 13dp when the room name is too wide, 16dp
	 * otherwise. Without highlights, the header is pushed down by the threshold and given dark
	 * colors, and no scroll listener is attached, so those colors stay. With highlights, the
	 * shadow starts hidden and the scroll listener drives it.
	 */
	private void bindClickListeners() {
		rootView.setOnClickListener(closeClickListener);
		if (isTextTooWide(roomInfo.roomName, titleView)) {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceInfoUtil.getPixelFromDip(13));
		} else {
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceInfoUtil.getPixelFromDip(16));
		}
		titleView.setText(roomInfo.roomName);
		closeView.setOnClickListener(closeClickListener);
		topContainer.setOnClickListener(closeClickListener);
		contentContainer.setOnClickListener(closeClickListener);
		bottomContainer.setOnClickListener(closeClickListener);
		if (hasNoHighlights()) {
			LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topContainer
					.getLayoutParams();
			topParams.topMargin = scrollThresholdPx;
			topContainer.setLayoutParams(topParams);
			backIcon.setImageResource(R.drawable.hotel_detail_room_info_dialog_back_dark);
			titleView.setTextColor(Color.parseColor("#333333"));
		} else {
			shadowView.setAlpha(0);
			scrollView.setOnScrollListener(scrollListener);
		}
	}

	/**
	 * Measures the text with the view's current paint, before the new size is set, and compares
	 * the result with the window width minus 85dp. For example, on a 1080 px window at density 3
	 * the limit is 1080 - 255 = 825 px, so an 830 px title counts as too wide. A null text or view
	 * returns false.
	 */
	private Boolean isTextTooWide(CharSequence title, TextView textView) {
		if (textView != null && title != null) {
			int width = DeviceUtil.getWindowWidth();
			Rect rect = new Rect();
			Paint paint = textView.getPaint();
			paint.getTextBounds(title.toString(), 0, title.length(), rect);
			if (rect.width() > width - DeviceInfoUtil.getPixelFromDip(85)) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	private void buildNewLayout() {
		initNewTopViews();
		addNewSections();
	}

	private void addNewSections() {
		addNewTopPicture();
		addNewBasicInfo();
		addNewBottomView();
	}

	private void addNewTopPicture() {
		addViewToGroup(topContainer, headerView.getView());
	}

	/**
	 * bottomBarListener must be set before the view is created, because it is handed to the bar
	 * here.
	 */
	private void initNewTopViews() {
		headerView = RoomHeaderView.create(getContext(), roomInfo);
		headerView.attachScrollView(scrollView);
		bottomBarView = RoomBottomBarView.create(this, roomInfo, bottomBarListener);
	}

	/**
	 * Shows the limited, important, basic and facility sections, with facilities collapsed and no
	 * breakfast section.
	 */
	private void addNewBasicInfo() {
		refreshBaseRoomInfo();
	}

	private void addNewBottomView() {
		if (bottomBarView != null) {
			View view = bottomBarView.getView();
			if (view != null) {
				// The bar has a fixed height of 55dp, unlike the legacy bar, which wraps its
				// content.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						DeviceInfoUtil.getPixelFromDip(55));
				bottomContainer.addView(view, params);
			}
		}
	}

	private void buildLegacyLayout() {
		initLegacyViews();
		addLegacySections();
	}

	private void initLegacyViews() {
		headerView = RoomHeaderView.create(getContext(), roomInfo);
		headerView.attachScrollView(scrollView);
		priceInfoView = RoomDescriptionView.create(getContext(), roomInfo.priceInfo);
		secondaryBottomBarView = RoomSecondaryBottomBarView.create(this, roomInfo, bottomBarListener);
	}

	private void addLegacySections() {
		addLegacyTopPicture();
		addLegacyInfoSections();
		addLegacyBottomSection();
	}

	private void addLegacyTopPicture() {
		addViewToGroup(topContainer, headerView.getView());
	}

	/**
	 * These calls run in this order, and the spacers each one adds fall between the sections. The
	 * breakfast section and the expanded facilities come in through refreshAllRoomInfo.
	 */
	private void addLegacyInfoSections() {
		addDescriptionSection();
		refreshAllRoomInfo();
		addFoodSection();
		addAdditionalInfo();
		addOtherFeeInfo();
		addPriceInfoSection();
		addPolicyInfoView();
		addRoomWarningInfoRemark();
		addThirdpartyPayInfo();
		addTotalPriceDescInfo();
	}

	private void addLegacyBottomSection() {
		addLegacyBottomBar();
	}

	private void addViewToGroup(ViewGroup container, View view) {
		if (container != null && view != null) {
			container.addView(view);
		}
	}

	private void addLegacyBottomBar() {
		View view = secondaryBottomBarView.getView();
		if (view != null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			bottomContainer.addView(view, params);
		}
	}

	/**
	 * A null list counts the same as an empty one.
	 */
	private boolean hasNoHighlights() {
		return roomInfo.highlightList == null || roomInfo.highlightList.isEmpty();
	}

	public void refreshRoomInfoLimitedInfoView() {
		RoomLimitedInfoView limitedInfoView = new RoomLimitedInfoView(getActivity(),
				contentContainer, roomInfo.limitedInfo);
		limitedInfoView.render();
	}

	public void refreshRoomImportantInfoView() {
		RoomImportantInfoView importantInfoView = new RoomImportantInfoView(getActivity(),
				contentContainer, roomInfo.importantInfo);
		importantInfoView.render();
	}

	public void refreshRoomImportBreakfastInfoView() {
		RoomBreakfastInfoView breakfastInfoView = new RoomBreakfastInfoView(getActivity(),
				contentContainer, roomInfo.breakfastInfo);
		breakfastInfoView.render();
	}

	/**
	 * The result is kept in a field, because the facility expand listener later changes its row
	 * limit. This method must run before refreshRoomFacilityInfoView, as both build paths do.
	 */
	public void refreshRoomBasicInfoView() {
		basicInfoView = new RoomBasicInfoView(getActivity(),
				contentContainer, roomInfo.basicInfoList, useNewStyle,roomInfo.viewType);
		basicInfoView.render();
	}

	/**
	 * Every click is logged. The view is cast to CheckedTextView only when its tag holds a
	 * HotelCustomizeTableLayout, so any view tagged that way must be a CheckedTextView. It ends up
	 * checked when loadMore returns false.
	 */
	@Override
	public void onClick(View v) {
		Object obj = v.getTag();
		HotelActionLogUtil.logCode("c_breakfast_detail_layer");
		if (obj instanceof HotelCustomizeTableLayout) {
			boolean load =  ((HotelCustomizeTableLayout) obj).loadMore();
			((CheckedTextView) v).setChecked(!load);
		}
	}

	public void refreshRoomFacilityInfoView(boolean expand) {
		RoomFacilityInfoView facilityInfoView = new RoomFacilityInfoView(getActivity(),
				contentContainer, roomInfo.facilityList, roomInfo.facilityCategoryList, expand, useNewStyle);
		facilityInfoView.render();
		// On expand, the content scrolls down by 80dp and the basic info shows all rows. On
		// collapse, the basic info is cut back to one row.
		facilityInfoView.setFacilityExpandListener(new RoomFacilityInfoView.FacilityExpandListener() {
			@Override
			public void onExpandChanged(boolean expand) {
				if (expand) {
					scrollView.smoothScrollBy(0, DeviceInfoUtil.getPixelFromDip(80));
				}
				basicInfoView.setMaxRowCount(expand ? Integer.MAX_VALUE : 1);
			}
		});
	}

	public void refreshRoomFoodInfoView() {
		RoomFoodInfoView foodInfoView = new RoomFoodInfoView(getActivity(),
				contentContainer, roomInfo.foodInfoList);
		foodInfoView.render();
	}

	public void refreshRoomAddititonalInfoView() {
		RoomAdditionalInfoView roomAdditionalInfoView = new RoomAdditionalInfoView(getActivity(),
				contentContainer, roomInfo.additionalInfo);
		roomAdditionalInfoView.render();
	}

	public void addRoomWarningInfoRemark() {
		// StringUtil.emptyOrNull already covers null, so the extra null test only repeats it.
		if (roomInfo.warningRemark != null && !StringUtil.emptyOrNull(roomInfo.warningRemark)) {
			addSectionSpacer();
			RoomRemarkView roomRemarkView = new RoomRemarkView(getActivity(),
					contentContainer, roomInfo.warningRemark, 0xFF2B2B2B);
			roomRemarkView.render();
		}
	}

	public void addOtherFeeInfo() {
		// The section and its spacer are added only if at least one fee has a non-empty itemValue.
		// The loop stops at the first such fee.
		if (roomInfo.otherFeeList != null && roomInfo.otherFeeList.size() > 0) {
			boolean canAddOtherFee = false;
			for (int i = 0; i < roomInfo.otherFeeList.size(); i++) {
				if (!StringUtil.emptyOrNull(roomInfo.otherFeeList.get(i).itemValue)) {
					canAddOtherFee = true;
					break;
				}
			}
			if (canAddOtherFee) {
				addSectionSpacer();
				RoomOtherFeeView roomOtherFeeView = new RoomOtherFeeView(getActivity(),
						contentContainer, roomInfo.otherFeeList);
				roomOtherFeeView.render();
			}
		}
	}

	public void addThirdpartyPayInfo() {
		if (roomInfo.thirdPartyPayRemark != null && !StringUtil.emptyOrNull(roomInfo.thirdPartyPayRemark)) {
			addSectionSpacer();
			RoomRemarkView roomRemarkView = new RoomRemarkView(getActivity(),
					contentContainer, roomInfo.thirdPartyPayRemark, 0xFF2B2B2B);
			roomRemarkView.render();
		}
	}

	public void addTotalPriceDescInfo() {
		// This needs a tax description, and the model must allow showing it. The label line is put
		// first, and each ";不包含" is turned into a line break. For example, "A;不包含B" becomes the
		// label, then "A", then "不包含B" on three lines, drawn in gray instead of the dark text of
		// the other remarks.
		if (roomInfo.totalPriceInfo != null && !StringUtil.emptyOrNull(roomInfo.totalPriceInfo.taxDescription) && roomInfo.isShowTaxDescription()) {
			addSectionSpacer();
			String text = "税/其他费用\n" + roomInfo.totalPriceInfo.taxDescription;
			text = text.replaceAll(";不包含", "\n不包含");
			RoomRemarkView roomRemarkView = new RoomRemarkView(getActivity(),
					contentContainer, text, 0xFF808080);
			roomRemarkView.render();
		}
	}

	/**
	 * Each call inflates a fresh spacer, and it always goes into contentContainer.
	 */
	private void addSectionSpacer() {
		LinearLayout spaceView = (LinearLayout) LayoutInflater.from(getActivity()).
				inflate(R.layout.view_room_info_dialog_section_space, null);
		contentContainer.addView(spaceView);
	}

	/**
	 * The local name hides the field. priceInfoView is created only in initLegacyViews, so this
	 * may only be called on the legacy path. No spacer is added when there is no view.
	 */
	private void addPriceInfoSection() {
		View priceInfoView = this.priceInfoView.getView();
		if (priceInfoView != null) {
			addSectionSpacer();
			addViewToGroup(contentContainer, priceInfoView);
		}
	}

	private void clearAllContainers() {
		topContainer.removeAllViews();
		contentContainer.removeAllViews();
		bottomContainer.removeAllViews();
	}

	/**
	 * Forces a measure and layout pass at exactly screen width and height, so heights can be read
	 * before the system's first layout. If no screen size is available, the scroll hint is left as
	 * it is.
	 */
	private void measureRootView() {
		HotelUtils.ScreenSizeMode sizeMode = HotelUtils.getScreenSize(getContext());
		if (sizeMode != null) {
			int widthMode = View.MeasureSpec.makeMeasureSpec(sizeMode.screenWidth,
					View.MeasureSpec.EXACTLY);
			int heightMode = View.MeasureSpec.makeMeasureSpec(sizeMode.screenHeight,
					View.MeasureSpec.EXACTLY);
			rootView.measure(widthMode, heightMode);
			rootView.layout(0, 0, sizeMode.screenWidth, sizeMode.screenHeight);
			updateScrollHintVisibility();
		}
	}

	/**
	 * The scroll view must have a child. The hint shows while content remains below the visible
	 * part. For example, with a height of 1000 and a child of 1500, scrollY 400 gives 1500 > 1400,
	 * so the hint is visible; at scrollY 500 it is gone.
	 */
	private void updateScrollHintVisibility() {
		int scrollViewHeight = scrollView.getHeight();
		int childHeight = scrollView.getChildAt(0).getMeasuredHeight();
		if (childHeight > scrollViewHeight + scrollView.getScrollY()) {
			scrollHintView.setVisibility(View.VISIBLE);
		} else {
			scrollHintView.setVisibility(View.GONE);
		}
	}

	/**
	 * Only the five listed ids close the dialog, so a tap on the root view closes it only if the
	 * root carries the parent layout id. Any other view using this listener is ignored.
	 */
	private View.OnClickListener closeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int id = view.getId();
			if (id == R.id.hotel_detail_room_info_dialog_parent_layout
					|| id == R.id.hotel_detail_room_info_dialog_close_btn
					|| id == R.id.hotel_detail_room_info_dialog_content_container_layout
					|| id == R.id.hotel_detail_room_info_dialog_top_container_layout
					|| id == R.id.hotel_detail_room_info_dialog_bottom_container_layout) {
				dismissSelf();
			}
		}
	};

	// Fades in the title bar and switches the icon and title color as the content scrolls.
	private HotelScrollView.OnScrollListener scrollListener = new HotelScrollView.OnScrollListener() {
		@Override
		public void onScrollChanged(
				HotelScrollView scrollView, int newX, int newY, int oldX, int oldY) {
			float ratio;
			int threshold = scrollThresholdPx;
			// Negative offsets are treated by their size, so pulling past the top fades the same
			// as scrolling down.
			if (newY < 0) {
				newY = Math.abs(newY);
			}
			// The ratio is newY / threshold, capped at 1. With a 150 px threshold at density 3,
			// newY 60 gives 0.4 and keeps the white header, while newY 90 gives 0.6 and switches
			// to the dark one.
			if (newY > threshold) {
				ratio = 1.0f;
			} else {
				ratio = (float) newY / threshold;
			}
			if (ratio > 0.5) {
				// The icon and color are swapped only when crossing 0.5, not on every scroll
				// event.
				if (titleMode == 0) {
					backIcon.setImageResource(R.drawable.hotel_detail_room_info_dialog_back_dark);
					titleView.setTextColor(Color.parseColor("#333333"));
				}
				titleMode = 1;
			} else {
				if (titleMode == 1) {
					backIcon.setImageResource(R.drawable.hotel_detail_room_info_dialog_back_white_icon);
					titleView.setTextColor(Color.parseColor("#ffffff"));
				}
				titleMode = 0;
			}
			maskView.setAlpha(ratio);
			shadowView.setAlpha(ratio);
			// The hint is checked again on each scroll, so it hides once the bottom is reached.
			updateScrollHintVisibility();
		}
	};
}
