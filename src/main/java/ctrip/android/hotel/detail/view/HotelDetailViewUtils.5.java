package ctrip.android.hotel.detail.view;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.miderel.patchdispatcher.ASMUtils;
import com.miderel.patchdispatcher.IChangeDispatcher;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.Extention;
import ctrip.android.hotel.contract.model.FireflyRedPacketInfo;
import ctrip.android.hotel.contract.model.HotelDetailTagModel;
import ctrip.android.hotel.contract.model.HotelDisplayControl;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.contract.model.RoomListExtraInfo;
import ctrip.android.hotel.contract.model.SpecialPromotion;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.viewmodel.HotelRoomListManager;
import ctrip.android.hotel.detail.widget.HotelDetailTagView;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.widget.HotelFilterLayout;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.business.handle.PriceType;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class HotelDetailViewUtils {
	private static SparseArray<Integer> integerCache = new SparseArray<>();
	private static String[] tagColors = new String[]{"#C0E7B2", "#C6DBFF", "#FFD2B8"};

	public interface OnActionListener {
		void onAction();
	}

	/**
	 * Fills json in place and returns the same object; a null json gets a fresh one. With no
	 * wrapper or detail request it returns json untouched. Any exception returns json with only
	 * the keys written so far. Without an adult/child group, adult stays 1 and child stays 0.
	 */
	private static org.json.JSONObject buildRoomTraceJsonWithFlag(org.json.JSONObject json, HotelDetailWrapper hotelWrapper, HotelRoomInfoWrapper room, boolean forManyRoom) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 101);
		if (dispatcher != null) {
			// The boolean is passed to the dispatcher boxed as a Byte, 1 for true and 0 for false.
			// When a dispatcher is present, its result replaces the body below.
			return (org.json.JSONObject) dispatcher.accessFunc(101, new Object[]{json, hotelWrapper, room, new Byte(forManyRoom ? (byte) 1 : (byte) 0)}, null);
		}
		if (json == null) {
			json = new org.json.JSONObject();
		}
		try {
			int PAX = 1;
			int kid = 0;
			if (hotelWrapper == null || hotelWrapper.getDetailPageRequest() == null) {
				return json;
			}
			HotelAdultChildFilterRoot group = hotelWrapper.getDetailPageRequest().roomFilterRoot.getAdultChildFilterGroup();
			if (group != null) {
				PAX = group.adultSelectCount();
			}
			if (group != null) {
				kid = group.childSelectCount();
			}
			String checkinTime = hotelWrapper.getCheckInDate();
			String checkoutTime = hotelWrapper.getCheckOutDate();
			int roomCount = hotelWrapper.getQuantity();
			int roomid = room.getRoomId();
			int shadowId = room.getShadowId();
			String pageCode = hotelWrapper.getPageCode();
			long currentTimeMillis = System.currentTimeMillis();
			String timestamp = String.valueOf(currentTimeMillis);
			// The many-room trace id is used only when forManyRoom is set and the room is a
			// multi-booking. Every other case logs the room-list trace id.
			String traceId = forManyRoom && room.isMultiBooking() ? hotelWrapper.getManyRoomTraceLogId() : hotelWrapper.getRoomListTraceLogId();
			String fromNormalList = hotelWrapper.getHotelAddInfoViewModel().isNormalHotel ? "T" : "F";
			json.putOpt("adult", Integer.valueOf(PAX));
			json.putOpt("child", Integer.valueOf(kid));
			json.putOpt("checkin", checkinTime);
			json.putOpt("checkout", checkoutTime);
			// roomQty is always 1. The quantity chosen on the page goes out separately as
			// roomQtyApp.
			json.putOpt("roomQty", Integer.valueOf(1));
			json.putOpt("roomQtyApp", Integer.valueOf(roomCount));
			json.putOpt("roomid", Integer.valueOf(roomid));
			json.putOpt("productid", Integer.valueOf(hotelWrapper.getHotelId()));
			json.putOpt("pageid", pageCode);
			json.putOpt("timestamp", timestamp);
			json.putOpt("shadowid", Integer.valueOf(shadowId));
			json.putOpt("traceid", traceId);
			json.putOpt("isfromnormallist", fromNormalList);
			json.putOpt("filters", buildFilterLog(hotelWrapper));
			return json;
		} catch (Exception e) {
			return json;
		}
	}

	private static org.json.JSONObject buildRoomTraceJson(org.json.JSONObject json, HotelDetailWrapper hotelWrapper, HotelRoomInfoWrapper room) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 102);
		if (dispatcher != null) {
			return (org.json.JSONObject) dispatcher.accessFunc(102, new Object[]{json, hotelWrapper, room}, null);
		}
		// Always passes forManyRoom as false, so this path always logs the room-list trace id.
		return buildRoomTraceJsonWithFlag(json, hotelWrapper, room, false);
	}

	private static JSONArray buildFilterLog(HotelDetailWrapper hotelWrapper) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 103);
		if (dispatcher != null) {
			return (JSONArray) dispatcher.accessFunc(103, new Object[]{hotelWrapper}, null);
		}
		// Never returns null. A null wrapper, a parse failure or an empty parsed array all yield a
		// new empty array.
		JSONArray emptyArray = new JSONArray();
		if (hotelWrapper == null) {
			return emptyArray;
		}

		try {
			String filterLogInfo = HotelLogUtil.createFilterLogInfo(hotelWrapper.getRoomFilterRoot());
			if (!StringUtil.emptyOrNull()) {
				JSONArray filterArray = new JSONArray(filterLogInfo);
				return filterArray.length() > 0 ? filterArray : emptyArray;
			}
			return emptyArray;
		} catch (Exception e) {
			return emptyArray;
		}
	}

	private static org.json.JSONObject fillPriceInfo(org.json.JSONObject json, HotelDetailWrapper wrapper, HotelRoomInfoWrapper room) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 104);
		if (dispatcher != null) {
			return (org.json.JSONObject) dispatcher.accessFunc(104, new Object[]{json, wrapper, room}, null);
		}
		// Entries are written only when the room has at least one price entry, and only the first
		// entry is read. An exception stops the remaining keys silently. Keys written before it
		// stay in the result.
		org.json.JSONObject resultJson = json == null ? new org.json.JSONObject() : json;
		FireflyRedPacketInfo redPacketInfo = wrapper.getFireflyRedPacketInfo();
		// Without a red packet, the firefly price is "" and its currency falls back to "RMB".
		String fireflyRedPacketValue = redPacketInfo != null ? redPacketInfo.redPacketPrice.price.getPriceValueForDisplay() : "";
		try {
			List<HotelRoomPriceInfo> priceInfo = room.getPriceInfo();
			if (priceInfo != null && priceInfo.size() > 0) {
				HotelRoomPriceInfo priceInfoFirst = priceInfo.get(0);
				String currency = priceInfoFirst.currencyCode;
				PriceType avgPriceIncludeTax = priceInfoFirst.avgPriceIncludeTax;
				PriceType totalPriceIncludeTax = priceInfoFirst.totalPriceIncludeTax;
				// displayprice is the room's total after discount when the total-price view is on,
				// else the first entry's average after discount. viewtotaltotalprice records which
				// one was used.
				PriceType priceAfterDiscountIncludeTax = wrapper.isViewTotalPrice() ? room.getTotalPriceAfterDiscountIncludeTax() : priceInfoFirst.avgPriceAfterDiscount;
				PriceType avgTax = priceInfoFirst.avgTax;
				PriceType cashBackAvgAmount = priceInfoFirst.cashBackAvgAmount;

				org.json.JSONObject avgpriceJson = new org.json.JSONObject();
				avgpriceJson.putOpt("currency", currency);
				avgpriceJson.putOpt("price", avgPriceIncludeTax.getPriceValueForDisplay());
				resultJson.putOpt("avgprice", avgpriceJson);

				org.json.JSONObject totalpriceJson = new org.json.JSONObject();
				totalpriceJson.putOpt("currency", currency);
				totalpriceJson.putOpt("price", totalPriceIncludeTax.getPriceValueForDisplay());
				resultJson.putOpt("totalprice", totalpriceJson);

				org.json.JSONObject displayPriceJson = new org.json.JSONObject();
				displayPriceJson.putOpt("currency", currency);
				displayPriceJson.putOpt("price", priceAfterDiscountIncludeTax.getPriceValueForDisplay());
				resultJson.putOpt("displayprice", displayPriceJson);

				org.json.JSONObject taxJson = new org.json.JSONObject();
				taxJson.putOpt("currency", currency);
				taxJson.putOpt("price", avgTax.getPriceValueForDisplay());
				resultJson.putOpt("tax", taxJson);

				org.json.JSONObject cashbackPriceJson = new org.json.JSONObject();
				cashbackPriceJson.putOpt("currency", currency);
				cashbackPriceJson.putOpt("price", cashBackAvgAmount.getPriceValueForDisplay());
				resultJson.putOpt("cashback", cashbackPriceJson);

				org.json.JSONObject fireflyJson = new org.json.JSONObject();
				fireflyJson.putOpt("currency", redPacketInfo != null ? redPacketInfo.redPacketPrice.currency : "RMB");
				fireflyJson.putOpt("price", fireflyRedPacketValue);
				resultJson.putOpt("firefly", fireflyJson);
				// 券金额：返现券与立减券金额之和
				PriceType ticketPrice = new PriceType();
				// A null part counts as zero. For example, 2000 cashback and 3000 reduction give
				// 5000 in priceValue units; with only the reduction set, the sum is 3000.
				if (priceInfoFirst.couponCashBackTotalAmount != null) {
					ticketPrice.priceValue += priceInfoFirst.couponCashBackTotalAmount.priceValue;
				}
				if (priceInfoFirst.couponReductionTotalAmount != null) {
					ticketPrice.priceValue += priceInfoFirst.couponReductionTotalAmount.priceValue;
				}
				org.json.JSONObject ticketJson = new org.json.JSONObject();
				ticketJson.putOpt("promotionId", room.getPromotionId());
				org.json.JSONObject ticketJson2 = new org.json.JSONObject();
				ticketJson2.putOpt("currency", "RMB");
				ticketJson2.putOpt("price", ticketPrice.getPriceValueForDisplay());
				ticketJson.putOpt("price", ticketJson2);
				resultJson.putOpt("ticket", ticketJson);

				// This writes "primediscount" from the price entry. fillPrimeDiscount writes the
				// same key, so if both run on one object, the later call wins.
				org.json.JSONObject primeJson = new org.json.JSONObject();
				primeJson.putOpt("currency", currency);
				primeJson.putOpt("price", priceInfoFirst.primeDiscount.getPriceValueForDisplay());
				resultJson.putOpt("primediscount", primeJson);

				org.json.JSONObject viewTotalJson = new org.json.JSONObject();
				viewTotalJson.putOpt("isviewtotalprice", wrapper.isViewTotalPrice());
				viewTotalJson.putOpt("totalprice", totalPriceIncludeTax.getPriceValueForDisplay());
				viewTotalJson.putOpt("displayprice", priceAfterDiscountIncludeTax.getPriceValueForDisplay());
				resultJson.putOpt("viewtotaltotalprice", viewTotalJson);

				HotelRoomDataInfo info = room.getRoomInfo();
				if (info != null) {
					resultJson.putOpt("postTraceData", info.postTraceData);
				}
				RoomListExtraInfo roomListExtraInfoData = wrapper.getRoomListExtraInfoData();
				if (roomListExtraInfoData.extensions != null) {
					// Only the first extension whose key matches "TraceJson" (ignoring case) is
					// used. An empty value is written as "".
					Iterator<Extention> it = roomListExtraInfoData.extensions.iterator();
					while (it.hasNext()) {
						Extention extension = it.next();
						if ("TraceJson".equalsIgnoreCase(extension.key)) {
							String traceJson = extension.value;
							resultJson.putOpt("traceModel", TextUtils.isEmpty(traceJson) ? "" : traceJson);
							break;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return resultJson;
	}

	private static org.json.JSONObject fillCashDiscount(org.json.JSONObject json, HotelRoomInfoWrapper room) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 105);
		if (dispatcher != null) {
			return (org.json.JSONObject) dispatcher.accessFunc(105, new Object[]{json, room}, null);
		}
		if (json == null) {
			json = new org.json.JSONObject();
		}
		// Only the first promotion with type 1 is taken; later ones are ignored.
		SpecialPromotion cashDiscount = new SpecialPromotion();
		try {
			List<SpecialPromotion> promotions = room.getSpecialPromotions();
			Iterator<SpecialPromotion> it = promotions.iterator();
			while (it.hasNext()) {
				SpecialPromotion next = it.next();
				if (next.type == 1) {
					cashDiscount = next;
					break;
				}
			}
			org.json.JSONObject cashDiscountJson = new org.json.JSONObject();
			cashDiscountJson.putOpt("currency", "RMB");
			cashDiscountJson.putOpt("price", cashDiscount.avgAmount.getPriceValueForDisplay());
			json.putOpt("cddiscount", cashDiscountJson);
		} catch (Exception e) {
		}
		return json;
	}

	private static org.json.JSONObject fillPrepayDiscount(org.json.JSONObject json, HotelRoomInfoWrapper room) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 106);
		if (dispatcher != null) {
			return (org.json.JSONObject) dispatcher.accessFunc(106, new Object[]{json, room}, null);
		}
		if (json == null) {
			json = new org.json.JSONObject();
		}
		// Adds totalAmount over every type 2 promotion. For example, 1000 and 500 give 1500.
		PriceType prepayDiscount = new PriceType();
		try {
			List<SpecialPromotion> promotions = room.getSpecialPromotions();
			Iterator<SpecialPromotion> it = promotions.iterator();
			while (it.hasNext()) {
				SpecialPromotion next = it.next();
				if (next.type == 2) {
					prepayDiscount.priceValue += next.totalAmount.priceValue;
				}
			}
			org.json.JSONObject preDiscountJson = new org.json.JSONObject();
			preDiscountJson.putOpt("currency", "RMB");
			preDiscountJson.putOpt("price", prepayDiscount.getPriceValueForDisplay());
			json.putOpt("prepaydiscount", preDiscountJson);
		} catch (Exception e) {
		}
		return json;
	}

	private static org.json.JSONObject fillPrimeDiscount(org.json.JSONObject json, HotelRoomInfoWrapper room) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 107);
		if (dispatcher != null) {
			return (org.json.JSONObject) dispatcher.accessFunc(107, new Object[]{json, room}, null);
		}
		if (json == null) {
			json = new org.json.JSONObject();
		}
		// Adds avgAmount over every type 3 promotion, unlike the cash discount, which takes only
		// the first match.
		PriceType primeDiscount = new PriceType();
		try {
			List<SpecialPromotion> promotions = room.getSpecialPromotions();
			Iterator<SpecialPromotion> it = promotions.iterator();
			while (it.hasNext()) {
				SpecialPromotion next = it.next();
				if (next.type == 3) {
					primeDiscount.priceValue += next.avgAmount.priceValue;
				}
			}
			org.json.JSONObject primeJson = new org.json.JSONObject();
			primeJson.putOpt("currency", "RMB");
			primeJson.putOpt("price", primeDiscount.getPriceValueForDisplay());
			json.putOpt("primediscount", primeJson);
		} catch (Exception e) {
		}
		return json;
	}

	/**
	 * 刷新显示tag
	 */
	public static void showTagViews(HotelFilterLayout tagContainer, Fragment fragment, HotelDetailWrapper detailWrapper) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 109);
		if (dispatcher != null) {
			dispatcher.accessFunc(109, new Object[]{tagContainer, fragment, detailWrapper}, null);
			return;
		}
		if (detailWrapper == null || detailWrapper.getDetailResponse() == null) {
			return;
		}
		if (tagContainer == null) {
			return;
		}
		ArrayList<HotelDetailTagModel> tags = detailWrapper.getDetailResponse().tags;
		HotelDisplayControl dynamicTags = HotelRoomListManager.findDisplayControl(detailWrapper.getRoomListResponse(), 23);
		// Clearing first keeps repeated calls from stacking duplicate tags. The container is made
		// visible even if no tag ends up added.
		tagContainer.removeAllViews();
		tagContainer.setVisibility(View.VISIBLE);
		for (HotelDetailTagModel tag : tags) {
			if (tag == null) {
				continue;
			}
			// A tag whose key equals the value of display control 23 is forced visible. The flag
			// is set on the shared model, so it persists and also affects hasHonorTag.
			if (dynamicTags != null && !TextUtils.isEmpty(tag.tagKey) && tag.tagKey.equals(dynamicTags.value)) {
				tag.isVisible = true;
			}
			if (!tag.isVisible) {
				continue;
			}
			HotelDetailTagView tagView = new HotelDetailTagView(fragment.getContext());
			tagView.bindData(tag, tag.tagStyle);
			// Each tag wraps its width and has a fixed height of 15dp.
			tagContainer.addView(tagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtil.getPixelFromDip(15F)));
		}
	}

	/**
	 * 视频展示埋点
	 */
	public static void logVideoShow(HotelDetailWrapper hotelWrapper) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 110);
		if (dispatcher != null) {
			dispatcher.accessFunc(110, new Object[]{hotelWrapper}, null);
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("sunchannel", hotelWrapper.isOverseaHotel() ? "oversea" : "inland");
		Map<String, Object> showlist = new HashMap<>();
		List<Object> videoList = new ArrayList();
		// Star ratings above 3 log "大图"; ratings of 3 or less log "多图".
		showlist.put("showtype", hotelWrapper.getHotelStar() > 3 ? "大图" : "多图");
		showlist.put("videotype", hotelWrapper.getHotelVideo().videoName);
		videoList.add(showlist);
		// Same payload as logVideoClick, except this one goes under "showlist" with the show event
		// name.
		params.put("showlist", videoList);
		HotelActionLogUtil.logTrace("htl_dtl_video_show", params);
	}

	/**
	 * 视频点击埋点
	 */
	public static void logVideoClick(HotelDetailWrapper hotelWrapper) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 111);
		if (dispatcher != null) {
			dispatcher.accessFunc(111, new Object[]{hotelWrapper}, null);
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("sunchannel", hotelWrapper.isOverseaHotel() ? "oversea" : "inland");
		Map<String, Object> showlist = new HashMap<>();
		List<Object> videoList = new ArrayList();
		showlist.put("showtype", hotelWrapper.getHotelStar() > 3 ? "大图" : "多图");
		showlist.put("videotype", hotelWrapper.getHotelVideo().videoName);
		videoList.add(showlist);
		// Same payload as logVideoShow, except this one goes under "clicklist" with the click
		// event name.
		params.put("clicklist", videoList);
		HotelActionLogUtil.logTrace("htl_dtl_video_click", params);
	}

	/**
	 * 弹幕数据
	 */
	public static ArrayList<String> getBarrageList(HotelDetailWrapper hotelWrapper) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 112);
		if (dispatcher != null) {
			return (ArrayList<String>) dispatcher.accessFunc(112, new Object[]{hotelWrapper}, null);
		}
		// A video named "官方视频" (compared ignoring case) gets an empty list. Any other name returns
		// the wrapper's barrage data as is.
		if (!"官方视频".equalsIgnoreCase(hotelWrapper.getHotelVideo().videoName)) {
			return hotelWrapper.getVideoBarrageData();
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * @return 是否展示了荣誉的tag标签
	 */
	public static boolean hasHonorTag(HotelDetailWrapper hotelDetailWrapper) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 113);
		if (dispatcher != null) {
			return (boolean) dispatcher.accessFunc(113, new Object[]{hotelDetailWrapper}, null);
		}
		if (hotelDetailWrapper != null && hotelDetailWrapper.getDetailResponse() != null && hotelDetailWrapper.getDetailResponse().tags != null) {
			ArrayList<HotelDetailTagModel> tags = hotelDetailWrapper.getDetailResponse().tags;
			for (HotelDetailTagModel tag : tags) {
				// A tag counts only if it is visible and has a non-empty honorDesc, including tags
				// forced visible in showTagViews.
				if (tag.isVisible && !TextUtils.isEmpty(tag.honorDesc)) {
					return true;
				}
			}
		}
		return false;
	}

	public static Spannable buildStyledText(String text, int textSizePx, String color, boolean isBold) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 114);
		if (dispatcher != null) {
			return (Spannable) dispatcher.accessFunc(114, new Object[]{text, new Integer(textSizePx), color, new Byte(isBold ? (byte) 1 : (byte) 0)}, null);
		}
		// Null or empty text returns an empty spannable with no spans.
		if (StringUtil.emptyOrNull(text)) {
			return new SpannableString("");
		}
		// With the second argument true, the span reads the size in dp. So 14 renders as 14dp
		// scaled by screen density, not 14 pixels.
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSizePx, true);
		StyleSpan styleSpan = new StyleSpan(isBold ? Typeface.BOLD : Typeface.NORMAL);
		Spannable spannable = new SpannableString(text);
		spannable.setSpan(sizeSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The color span is added only when a color string is given; otherwise the text keeps its
		// inherited color.
		if (!TextUtils.isEmpty(color)) {
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(HotelColorCompat.INSTANCE.parseColor(color));
			spannable.setSpan(foregroundColorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		spannable.setSpan(styleSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * The remark "0" or "未知距离" becomes "未知距离", and null or empty becomes "". Any other value gets
	 * the "距酒店直线" prefix unless it already contains it; for example, "1.2公里" becomes "距酒店直线1.2公里".
	 */
	public static String getDistanceRemark(WiseHotelInfoViewModel wiseHotelInfoModel) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 115);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(115, new Object[]{wiseHotelInfoModel}, null);
		}
		String distanceRemark = wiseHotelInfoModel.hotelAddInfo.distanceRemark;
		if (TextUtils.isEmpty(distanceRemark) || "0".equals(distanceRemark) || "未知距离".equals(distanceRemark)) {
			if ("0".equals(distanceRemark) || "未知距离".equals(distanceRemark)) {
				distanceRemark = "未知距离";
			} else {
				distanceRemark = "";
			}
		} else if (!distanceRemark.contains("距酒店直线")) {
			distanceRemark = String.format("距酒店直线%s", distanceRemark);
		}
		return distanceRemark;
	}
}
