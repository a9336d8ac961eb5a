/*
 * Single-date calendar that shows, under each day, the price or availability of one room. On
 * creation it reads the hotel id and dates from the session and takes the room id from the room
 * model. Each request sends a check-in date, hotel id, room id and request type; when data loads,
 * every calendar cell is matched by date string against the returned items and given a price, or a
 * sold-out or unavailable label. Picking a date stores it and sends a new request with that date;
 * when the returned data covers that date, bookable is updated and the activity is told to refresh
 * its confirm button. On view destruction the shared calendar cells are cleared of prices and the
 * helper bitmaps are recycled.
 */
package ctrip.android.hotel.detail.view.roomlist;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import ctrip.business.sotp.CtripServerManager;
import ctrip.android.hotel.detail.sender.roomstate.HotelRoomStateCalendarRequest;
import ctrip.android.hotel.model.model.RoomCalendarItem;
import ctrip.android.hotel.sender.segmentLoad.HotelSegmentLoadSender;
import ctrip.android.hotel.view.UI.detail.DetailUtils;
import ctrip.android.hotel.view.UI.inquire.OnFragmentInteractionListener;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelRoomInfoViewModel;
import ctrip.base.logical.component.commonview.ctcalendar.CalendarSelectViewHelper;
import ctrip.base.logical.component.commonview.ctcalendar.CalendarSelectViewHelper.CalendarModel;
import ctrip.base.logical.component.commonview.ctcalendar.CtripCalendarViewBase;
import ctrip.base.logical.component.commonview.ctcalendar.CtripCalendarViewForSingle;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HotelRoomStatePriceCalendarFragment extends CtripCalendarViewForSingle {
	/**
	 * Message sent to the activity through onFragmentInteraction when the bookability of the
	 * clicked date is known.
	 */
	public static final String CALENDAR_REFRESH_BTN = "calendar_refresh_btn";
	private HotelRoomInfoViewModel roomInfoViewModel;
	/**
	 * Local copy of the latest server items; kept when a response returns null, so older prices
	 * stay in use.
	 */
	private List<DetailUtils.RoomCalendarItemViewModel> roomCalendarItems = new ArrayList<>(30);
	private HotelRoomStateCalendarRequest roomStateRequest;// 房态日历请求
	private String checkInDate, checkOutDate;// 入住日期和离店日期
	private int requestType = 0;// 请求类型
	private String hotelId;// 酒店Id
	private int roomId;// 房型Id
	/**
	 * Starts true and changes only in fillCalendarPrice, when the clicked date's item is found and
	 * the activity implements OnFragmentInteractionListener.
	 */
	private boolean bookable = true;//是否可预订

	public void setRoomInfoViewModel(HotelRoomInfoViewModel roomInfoViewModel) {
        this.roomInfoViewModel = roomInfoViewModel;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initRoomState();
	}

	private void initRoomState() {
		// Falls back to an empty model so reading roomBasicInfo below does not face a null model
		// when setRoomInfoViewModel was never called.
		if(roomInfoViewModel == null){
            roomInfoViewModel = new HotelRoomInfoViewModel();
        }
		roomCalendarItems.clear();
		roomId = roomInfoViewModel.roomBasicInfo.roomID;
		hotelId = (String) Session.getSessionInstance().getAttribute("hotelId");
		checkInDate = (String) Session.getSessionInstance().getAttribute("checkInDate");
		checkOutDate = (String) Session.getSessionInstance().getAttribute("checkOutDate");
		roomStateRequest = new HotelRoomStateCalendarRequest();
		// The listener field is set by its initializer when the fragment is constructed, so it is
		// already non-null here in onCreate.
		setCalendarSingleSelectListener(calendarSingleSelectListener);
	}

	@Override
	protected void initView() {
		super.initView();
		if (mTitleView != null) {
			mTitleView.setVisibility(View.GONE);// 隐藏标题栏
			// 增加网络刷新
			mPartProcessLayout.setRefreashClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Retry from the error layout resends for the session check-in date, not the
					// last clicked date.
					sendRoomStateCalendarService(checkInDate);
				}
			});
		}
		sendRoomStateCalendarService(checkInDate);// 此时默认入住日期
	}

	@Override
	protected void prepareData() {
		if (mSelectedDate != null && mMinDate != null && mMaxDate != null) {
			// A preselected date outside [mMinDate, mMaxDate] is dropped before the base class
			// prepares its cells, so no out-of-range day is shown as selected.
			if (DateUtil.firstCalendarBeforeSecondCalendar(mSelectedDate, mMinDate, 2)
					|| DateUtil.firstCalendarAfterSecondCalendar(mSelectedDate, mMaxDate, 2)) {
				mSelectedDate = null;
			}
		}
		super.prepareData();
	}

	@Override
	protected void loadData() {
		super.loadData();
		if (getActivity() != null) {
			// Cell prices are changed on the UI thread, since the calendar views read these
			// models.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					updatePriceCalendar();
				}
			});
		}
	}

	/**
	 * 用房态数据填充日历价格
	 */
	private void updatePriceCalendar() {
		List<DetailUtils.RoomCalendarItemViewModel> data = roomStateRequest.getRoomCalendarItems();
		if (data != null) {
			roomCalendarItems.clear();
			roomCalendarItems.addAll(data);
		}

		// Cells come from the shared CalendarSelectViewHelper singleton, so prices written here
		// stay on it until onDestroyView clears them.
		ArrayList<ArrayList<CalendarModel>> list = CalendarSelectViewHelper.getInstance().getArrayList();
		int count = roomCalendarItems.size();// 数据数量
		int size = list.size();
		// With no items, cells are left untouched and keep any earlier prices.
		if (count > 0) {
			for (int i = 0; i < size; i++) {
				ArrayList<CalendarModel> arrayList = list.get(i);
				int length = arrayList.size();
				for (int j = 0; j < length; j++) {
					CalendarModel calendarModel = arrayList.get(j);
					// Each cell is cleared first, so a day with no matching item ends up blank.
					calendarModel.setPrice("");// 初始价格为空

					// The cell date is formatted with the same format code used for the default
					// check-in date, and must match the server date string exactly.
					String content = DateUtil.getCalendarStrBySimpleDateFormat(calendarModel.getCalendar(),
							6);// 本地内容
					// Every item is checked against every cell; if two items share a date, the
					// later one wins.
					for (int k = 0; k < count; k++) {
						fillCalendarPrice(calendarModel, content, k);
					}

				}
			}
		}

	}

	/**
	 * 
	 * @param calendarModel
	 *            日历工具
	 * @param localContent
	 *            日历中的内容
	 * @param index
	 *            返回数据中的索引
	 */
	private void fillCalendarPrice(CalendarModel calendarModel, String localContent, int index) {
		/* 服务器返回数据 */
		RoomCalendarItem caRoomCalendarItem = roomCalendarItems.get(index).mRoomCalendarItem;
		String date = caRoomCalendarItem.date;

		// Items with a null or empty date are ignored.
		if (!StringUtil.emptyOrNull(date)) {

			if (date.equals(localContent)) {
				String price = caRoomCalendarItem.priceBasicInfo.price.getPriceValueForDisplay();
				String currency = StringUtil.getFormatCurrency(caRoomCalendarItem.priceBasicInfo.currency);
				if (StringUtil.emptyOrNull(currency)) {
					// Falls back to the yuan sign when the formatter gives no currency.
					currency = "￥";
				}
				int state = caRoomCalendarItem.state;
				String content = currency + price;
				// Bookability depends only on a price above 0. For example, priceValue 0 with
				// state 2 shows "暂无" in grey, and state 0 shows "订完".
				boolean isBookable = caRoomCalendarItem.priceBasicInfo.price.priceValue > 0;
				if (isBookable) {
					calendarModel.setPrice(content);
					calendarModel.setPriceColor(Color.parseColor("#ff7d13"));
				} else {
					if (state == 0) {
						content = "订完";
					} else if (state == 2) {
						content = "暂无";
					} else {
						content = "";
					}
					calendarModel.setPrice(content);
					calendarModel.setPriceColor(Color.parseColor("#b2b2b2"));
				}
				//判断获取的是否是选中的日期的房态
				boolean isEqule = DateUtil.firstDateStrEquleSecondDateStr(clickedCalendar, calendarModel.getCalendar(), 2);
				// Only the cell for the clicked date updates bookable and notifies the activity.
				if (isEqule) {
					//发送消息，刷新确定按钮的禁用状态
					FragmentActivity activity = getActivity();
					if(activity instanceof OnFragmentInteractionListener){
						bookable = isBookable;
						((OnFragmentInteractionListener) activity).onFragmentInteraction(CALENDAR_REFRESH_BTN);
					}
				}

			}
		}
	}

	/**
	 * 日历重置为无价格状态
	 * 
	 * @param list
	 */
	public void resetRoomPriceCalendar(ArrayList<ArrayList<CalendarModel>> list) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			ArrayList<CalendarModel> arrayList = list.get(i);
			int length = arrayList.size();
			for (int j = 0; j < length; j++) {
				CalendarModel calendarModel = arrayList.get(j);
				// Sets the grey no-price colour and an empty price on every cell of every month
				// row.
				calendarModel.setPriceColor(0xff999999);
				calendarModel.setPrice("");
			}

		}
	}

	/**
	 * 发送日历房态请求
	 */
	public void sendRoomStateCalendarService(String checkInDate) {
		// A null or empty check-in date becomes today's date in the same format; the parameter is
		// reassigned, but the checkInDate field is left unchanged.
		if (checkInDate == null || StringUtil.emptyOrNull(checkInDate)) {
			checkInDate = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCurrentCalendar(), 6);// 本地日期
		}
		roomStateRequest.setCheckInDate(checkInDate);// 入住时间
		roomStateRequest.setHotelId(StringUtil.toInt(hotelId));// 酒店id
		roomStateRequest.setRoomId(roomId);// 房型id
		// requestType stays 0, since nothing in this class reassigns it.
		roomStateRequest.setRequestType(requestType);// 请求类型
		SenderResultModel send = HotelSegmentLoadSender.getInstance().sendSingleTask(roomStateRequest);
		CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(send);
		// The request can be cancelled, shows a progress text without a cover, and shows error
		// info; progress and errors are bound to mPartProcessLayout below.
		builder.setJumpFirst(false).setbIsCancleable(true).setbShowProcess(true)
				.setbShowCover(false).setbIsShowErrorInfo(true).setProcessText(getString(2131230952));
		CtripBussinessExchangeModel create = builder.create();
		create.addServerInterface(mPartProcessLayout);// 网络加载
		CtripServerManager.getTargetNow(create, this, getActivity());
	}

	@Override
	protected void doBusinessFail(String businessCode, ResponseModel responseModel, boolean fromCache) {
		super.doBusinessFail(businessCode, responseModel, fromCache);
		// 无网络状态页
		HotelUtils.setLoadingLayoutError(responseModel,
				getResources().getString(906625350), mPartProcessLayout);
	}

	@Override
	protected void onDateSelected(CalendarModel calendarModel) {
		// Null models are dropped so the base class never handles a null date selection.
		if(null != calendarModel){
			super.onDateSelected(calendarModel);
		}
	}

	private CtripCalendarViewBase.OnCalendarSingleSelectListener calendarSingleSelectListener = new CtripCalendarViewBase.OnCalendarSingleSelectListener() {

		@Override
		public void onCalendarSingleSelected(Calendar selectedCalendar) {
			// Stores the picked date so fillCalendarPrice can find its cell, then requests data
			// with that date as the check-in date.
			clickedCalendar = selectedCalendar;
			sendRoomStateCalendarService(DateUtil.getDateString(selectedCalendar));
		}
	};

	private Calendar clickedCalendar = null;//点击的日期


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 重置日历价格
		resetRoomPriceCalendar(CalendarSelectViewHelper.getInstance().getArrayList());
		recycleBitmaps();
	}
	/**
	 * 释放bitmap
	 */
	private void recycleBitmaps(){
		// Each bitmap is recycled only when it exists and is not already recycled, so a second
		// call does nothing.
		if(getSelectBitmap() != null && !getSelectBitmap().isRecycled()){
			getSelectBitmap().recycle();
		}
		if(getDuringBitmap() != null && !getDuringBitmap().isRecycled()){
			getDuringBitmap().recycle();
		}
		if(getNormalBitmap() != null && !getNormalBitmap().isRecycled()){
			getNormalBitmap().recycle();
		}
		if(getSelectBackBitmap() != null && !getSelectBackBitmap().isRecycled()){
			getSelectBackBitmap().recycle();
		}
	}

	/**
	 * 获取选中的日期
	 */
	public Calendar getSelectCalendar(){
		// May be null when prepareData cleared an out-of-range preselected date and nothing was
		// picked since.
		return mSelectedDate;
	}

	/**
	 * 当前选中的日期是否可预定
	 */
	public boolean isBookable(){
		return bookable;
	}
}
