/*
 * Static helpers for the hotel detail screen: they turn a HotelDetailWrapper and its room wrappers
 * into styled text, trace maps, JSON payloads and page URLs, open the album, comment-list,
 * around-list, multi-night and H5 pages, and read feature switches and A/B results. Nearly every
 * method first asks ASMUtils for a dispatcher registered under a fixed key and method index; when
 * one exists, the arguments go to it and its result is returned, so the body below runs only when
 * no dispatcher is registered. Booking-trace room JSON is built by chaining
 * buildRoomTraceJsonWithFlag, fillPriceInfo, fillCashDiscount, fillPrepayDiscount,
 * fillPrimeDiscount and putBookableState, each adding keys to one JSONObject. Shared static state
 * is small: the icon resource cache, the cached header offset with its flag, and the reflection
 * handles in ViewDetachHelper, all filled lazily on first use.
 */
package ctrip.android.hotel.detail.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import com.alibaba.fastjson.JSONObject;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.hotel.album.bottombar.HotelBottomBarPresenter;
import ctrip.android.hotel.album.frepository.HotelAlbumData;
import ctrip.android.hotel.album.frepository.HotelAlbumRepository;
import ctrip.android.hotel.bus.HotelRouteManager;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelBrandInfo;
import ctrip.android.hotel.detail.view.base.HotelDetailAroundRecommendedFragment;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.base.component.CtripServiceFragment;
import ctrip.business.login.CtripLoginManager;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.alibaba.fastjson.JSON;
import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import ctrip.android.hotel.contract.model.HotelBasicImage;
import ctrip.android.hotel.contract.model.HotelMemberBenefitInfo;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.PrimeBenefit;
import ctrip.android.hotel.detail.view.fragment.HotelDetailFragmentBridge;
import ctrip.android.hotel.detail.viewmodel.HotelCommentRoomInfo;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.route.plugin.HotelRNHostUtil;
import ctrip.android.hotel.view.UI.inquire.HotelInquireUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarPriceInfoData;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.ReviewWordBean;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import org.json.JSONArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.Base64;
import android.view.LayoutInflater;
import ctrip.android.hotel.common.ChatConstants;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.contract.model.CalendarRoomModel;
import ctrip.android.hotel.contract.model.PopularRankInfo;
import ctrip.android.hotel.framework.ab.HotelABT;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.framework.utils.HotelDateUtil;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.tools.HotelChatControl;
import ctrip.android.hotel.view.common.view.HotelVerticalImageSpan;
import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil;
import ctrip.business.util.DeviceInfoUtil;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import ctrip.android.bus.Bus;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.contract.model.HotelTinyPrice;
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.handle.PriceType;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.foundation.util.DateUtil;
import java.util.Iterator;
import org.json.JSONException;
import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import com.miderel.patchdispatcher.IChangeDispatcher;
import ctrip.android.hotel.contract.model.Extention;
import ctrip.android.hotel.contract.model.FireflyRedPacketInfo;
import ctrip.android.hotel.contract.model.HotelDetailTagModel;
import ctrip.android.hotel.contract.model.HotelDisplayControl;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.contract.model.RoomListExtraInfo;
import ctrip.android.hotel.contract.model.SpecialPromotion;
import ctrip.android.hotel.detail.viewmodel.HotelRoomListManager;
import ctrip.android.hotel.detail.widget.HotelDetailTagView;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.view.common.widget.HotelFilterLayout;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.foundation.util.DeviceUtil;
import android.widget.TextView;
import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.view.UI.video.HotelVideoManager;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.contract.model.RecommendRoomItem;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.HotelMultiNightBookingFragment;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.model.BookingState;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.view.RoomAdapterProvider;
import ctrip.android.hotel.framework.HotelGlobalDateCache;
import ctrip.android.hotel.contract.model.CommentItemSetting;
import ctrip.android.hotel.contract.model.HotelCommentGroupSearchResponseConfigSettingInformation;
import ctrip.android.hotel.contract.model.HotelPortalInfo;
import ctrip.android.hotel.detail.view.fragment.MultiNightRecommendNoticeDialog;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRootVersionB;
import ctrip.foundation.util.CtripTime;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import ctrip.android.hotel.detail.common.HotelRoomInfoManager;
import ctrip.android.hotel.detail.flutter.cache.FlutterListCache;
import ctrip.android.hotel.detail.flutter.contract.HotelListItemViewModel;
import ctrip.android.hotel.detail.flutter.launch.FlutterDetailLauncher;
import ctrip.android.hotel.detail.flutter.viewmodel.listitem.HotelListItemBuilder;
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter;
import ctrip.android.hotel.view.UI.list.RoomHistoryPriceLogInfo;
import ctrip.android.hotel.view.common.widget.HotelCustomToast;
import java.lang.reflect.Method;
import java.util.HashSet;
import kotlin.jvm.JvmOverloads;
import android.graphics.drawable.GradientDrawable;
import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.framework.utils.HotelIncrementUtils;
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean;
import java.lang.reflect.Field;

public class HotelDetailViewUtils {
    /**
     * Icon resource cache keyed by small ints; getIconResIds fills it through initIconResIds the
     * first time it is found empty, and every caller then gets this same instance.
     */
    private static SparseArray<Integer> integerCache;
    /**
     * Becomes true once computeTopOffset has produced a value; from then on computeTopOffset
     * returns alpha at once, without reading the config or the screen metrics again.
     */
    private static boolean enabled;
    private static String[] tagColors;
    /**
     * Header offset in dp cached by computeTopOffset. It starts at 170, but it is only read while
     * enabled is true, and by then computeTopOffset has overwritten it.
     */
    private static int alpha;
    
    static {
        // Starting state: enabled is false, so the first computeTopOffset call does the real
        // computation, and the cache is empty, so the first getIconResIds call fills it.
        HotelDetailViewUtils.tagColors = new String[] { "#C0E7B2", "#C6DBFF", "#FFD2B8" };
        HotelDetailViewUtils.integerCache = new SparseArray<Integer>();
        HotelDetailViewUtils.alpha = 170;
        HotelDetailViewUtils.enabled = false;
    }

    /**
     * Logs the photo click with the user id and hotel id, then tries to open the album. Nothing
     * happens when the wrapper or the activity is null. A null fragment still lets the trace go
     * out, and openAlbum then returns false.
     */
    public static void onPhotoItemClick(final FragmentActivity fragmentActivity, final Fragment fragment, final HotelDetailWrapper hotelDetailWrapper) {
        // When a dispatcher is registered for this class key and method index 1, the arguments are
        // handed to it and the body is skipped. The same guard, with its own index, opens almost
        // every method below; in methods that return a value, the dispatcher's return value is
        // cast and returned.
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 1) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 1).accessFunc(1, new Object[] { fragmentActivity, fragment, hotelDetailWrapper }, null);
            return;
        }
        if (hotelDetailWrapper != null && fragmentActivity != null) {
            new HashMap<>();
            final Map hashMap = new HashMap<>();
            hashMap.put("uid", CtripLoginManager.getUserID());
            hashMap.put("hotelid", hotelDetailWrapper.getHotelId());
            HotelActionLogUtil.logTrace("c_hotel_photo_item", hashMap);
            openAlbum(hotelDetailWrapper, fragment);
        }
    }
    
    /**
     * Returns true only when the Flutter album page was opened. That needs a non-null wrapper and
     * fragment, a fragment with a context, an album picture response, and a host that is a
     * HotelDetailPeaCockFragment. Any exception while building the album data or the URL yields
     * false.
     */
    public static boolean openAlbum(final HotelDetailWrapper hotelDetailWrapper, final Fragment fragment) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 3) != null) {
            return (boolean)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 3).accessFunc(3, new Object[] { hotelDetailWrapper, fragment }, null);
        }
        if (hotelDetailWrapper != null && fragment != null) {
            if (fragment.getContext() != null) {
                if (hotelDetailWrapper.getAlbumPictureResponse() == null) {
                    return false;
                }
                if (!(fragment instanceof HotelDetailPeaCockFragment)) {
                    return false;
                }
                try {
                    // The token is made unique per call with the current millis. The album data
                    // object is stored in HotelAlbumRepository under this key, and the URL carries
                    // only the token string, not the data.
                    final String string = "Hotel_Album_" + System.currentTimeMillis();
                    final HotelBottomBarPresenter hotelBottomBarPresenter = ((HotelDetailPeaCockFragment)fragment).getHotelBottomBarPresenter();
                    String groupArticleTitle = null;
                    boolean isHitAlbumGroupArticleScenario = false;
                    // The group-article title and flag are passed only in that scenario; otherwise
                    // the title is an empty string and the flag is false.
                    if (hotelDetailWrapper.isHitAlbumGroupArticleScenario()) {
                        groupArticleTitle = hotelDetailWrapper.getAlbumPictureResponse().groupArticleTitle;
                        isHitAlbumGroupArticleScenario = true;
                    }
                    else {
                        groupArticleTitle = "";
                    }
                    final HotelAlbumData hotelAlbumData = new HotelAlbumData(JSONObject.toJSON(hotelDetailWrapper.getAlbumPictureResponse()), hotelBottomBarPresenter, hotelDetailWrapper.isOverseaHotel(), hotelDetailWrapper.getAlbumPictureResponse().albumCategoryList, hotelDetailWrapper.getHotelId(), isHitAlbumGroupArticleScenario, groupArticleTitle);
                    HotelAlbumRepository.INSTANCE.put(string, hotelAlbumData);
                    // hotel_type is 2 for overseas hotels and 1 otherwise. For example, an
                    // overseas hotel gives the parameters
                    // &android_album_token=Hotel_Album_<millis>&hotel_type=2. The method's result
                    // is whatever openFlutterUrl reports.
                    return HotelUtils.openFlutterUrl(fragment.getContext(), String.format("&android_album_token=%s&hotel_type=%d", string, hotelDetailWrapper.isOverseaHotel() ? 2 : 1), "flutter_hotel_album");
                }
                catch (Exception ex) {
                    return false;
                }
            }
        }
        return false;
    }
    
    /**
     * False only for additional type 5 with no big image URL. Any other type counts as having an
     * image, even when its URL is empty. The wrapper must be non-null.
     */
    public static boolean hasHotelImage(final HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 5) != null) {
            return (boolean)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 5).accessFunc(5, new Object[] { hotelDetailWrapper }, null);
        }
        return hotelDetailWrapper.getHotelAdditionalType() != 5 || !TextUtils.isEmpty(hotelDetailWrapper.getHotelBigURL());
    }
    
    /**
     * Adds a HotelDetailAroundRecommendedFragment through the caller's fragment manager, tagged
     * with its simple class name. It returns quietly when there is no manager, when a fragment
     * with that tag is already attached (so a repeated tap does not stack a second copy), or when
     * either model is null.
     */
    public static void showAroundFragment(final HotelDetailWrapper hotelDetailWrapper, final DetailTagExtendServiceBasicInfo basicInfo, final CtripServiceFragment ctripServiceFragment) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 6) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 6).accessFunc(6, new Object[] { hotelDetailWrapper, basicInfo, ctripServiceFragment }, null);
            return;
        }
        final String simpleName = HotelDetailAroundRecommendedFragment.class.getSimpleName();
        if (ctripServiceFragment.getFragmentManager() == null) {
            return;
        }
        if (ctripServiceFragment.getFragmentManager().findFragmentByTag(simpleName) != null) {
            return;
        }
        if (hotelDetailWrapper == null || basicInfo == null) {
            return;
        }
        final Fragment instance = HotelDetailAroundRecommendedFragment.instance(hotelDetailWrapper);
        // Unlike showAroundActivity, the calling fragment is set as the target, with request code
        // 0.
        instance.setTargetFragment((Fragment)ctripServiceFragment, 0);
        instance.setArguments(buildAroundBundle(hotelDetailWrapper, basicInfo));
        // The fragment is added rather than replaced, and it is pushed on the back stack under the
        // same tag, so Back removes it. commitAllowingStateLoss lets the commit go through even
        // after the host has saved its state; the cost is that the change can be lost if that
        // state is later restored.
        final FragmentTransaction beginTransaction = ctripServiceFragment.getFragmentManager().beginTransaction();
        beginTransaction.add(16908290, instance, simpleName);
        beginTransaction.addToBackStack(simpleName);
        beginTransaction.commitAllowingStateLoss();
    }
    
    /**
     * Same flow as showAroundFragment, but it uses the activity's support fragment manager and
     * sets no target fragment.
     */
    public static void showAroundActivity(final HotelDetailWrapper hotelDetailWrapper, final DetailTagExtendServiceBasicInfo basicInfo, final CtripBaseActivity ctripBaseActivity) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 7) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 7).accessFunc(7, new Object[] { hotelDetailWrapper, basicInfo, ctripBaseActivity }, null);
            return;
        }
        final String simpleName = HotelDetailAroundRecommendedFragment.class.getSimpleName();
        if (ctripBaseActivity.getSupportFragmentManager() == null) {
            return;
        }
        if (ctripBaseActivity.getSupportFragmentManager().findFragmentByTag(simpleName) != null) {
            return;
        }
        if (hotelDetailWrapper == null || basicInfo == null) {
            return;
        }
        final Fragment instance = HotelDetailAroundRecommendedFragment.instance(hotelDetailWrapper);
        instance.setArguments(buildAroundBundle(hotelDetailWrapper, basicInfo));
        final FragmentTransaction beginTransaction = ctripBaseActivity.getSupportFragmentManager().beginTransaction();
        beginTransaction.add(16908290, instance, simpleName);
        beginTransaction.addToBackStack(simpleName);
        beginTransaction.commitAllowingStateLoss();
    }
    
    /**
     * Every bundle holds the title, the list type taken from serviceMap, and the overseas flag.
     * The header keys depend on serviceMap: 4 adds the bright-spot title, summary and background;
     * 5 adds the award texts plus the top hotel ids; 3 adds the brand keys; any other value leaves
     * only the common keys. Neither argument is null-checked here, because both callers check
     * first.
     */
    private static Bundle buildAroundBundle(final HotelDetailWrapper hotelDetailWrapper, final DetailTagExtendServiceBasicInfo detailTagExtendServiceBasicInfo) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 8) != null) {
            return (Bundle)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 8).accessFunc(8, new Object[] { hotelDetailWrapper, detailTagExtendServiceBasicInfo }, null);
        }
        final Bundle bundle = new Bundle();
        bundle.putString("around_list_title", detailTagExtendServiceBasicInfo.serviceDisplayName);
        bundle.putInt("around_list_type", detailTagExtendServiceBasicInfo.serviceMap);
        bundle.putBoolean("around_hotel_is_overseas", hotelDetailWrapper.isOverseaHotel());
        if (detailTagExtendServiceBasicInfo.serviceMap == 4) {
            bundle.putString("KEY_ARROUNDLIST_HEADER_TITLE", hotelDetailWrapper.getHotelBrightSpotListTitle());
            bundle.putString("KEY_ARROUNDLIST_HEADER_SUMMARY", hotelDetailWrapper.getHotelBrightSpotListSubTitle());
            bundle.putString("KEY_ARROUNDLIST_HEADER_BG", hotelDetailWrapper.getHotelBrightSpotListBg());
        }
        else if (detailTagExtendServiceBasicInfo.serviceMap == 5) {
            bundle.putString("KEY_ARROUNDLIST_HEADER_TITLE", hotelDetailWrapper.getHotelAwardListTitle());
            bundle.putString("KEY_ARROUNDLIST_HEADER_SUMMARY", hotelDetailWrapper.getHotelAwardSubTitle());
            bundle.putString("KEY_ARROUNDLIST_HEADER_BG", hotelDetailWrapper.getHotelAwardListBg());
            bundle.putString("hotel_ids", hotelDetailWrapper.getHotelAwardTopHotelId());
        }
        else if (detailTagExtendServiceBasicInfo.serviceMap == 3) {
            final HotelBrandInfo hotelBrandInfo = hotelDetailWrapper.getHotelBrandInfo();
            // The brand image is the big hotel image when brand info exists and that URL is
            // non-empty; otherwise it is the first image URL. The brand text keys and the
            // shop-decoration flag are written only when brand info is present.
            if (hotelDetailWrapper.getHotelBrandInfo() != null && !TextUtils.isEmpty(hotelDetailWrapper.getHotelBigURL())) {
                bundle.putString("key_brand_first_image_url", hotelDetailWrapper.getHotelBigURL());
            }
            else {
                bundle.putString("key_brand_first_image_url", hotelDetailWrapper.getFirstImageUrl());
            }
            if (hotelBrandInfo != null) {
                bundle.putString("key_brand_icon_url", hotelBrandInfo.brandLogo);
                bundle.putString("key_brand_group_name", hotelBrandInfo.groupName);
                bundle.putString("key_brand_name", hotelBrandInfo.brandName);
                bundle.putString("key_brand_desc", hotelBrandInfo.brandDesc);
                bundle.putString("key_brand_encourage", hotelBrandInfo.brandEncourage);
                bundle.putBoolean("key_brand_is_from_shop_decoration", hotelDetailWrapper.getIsFromShopDecoration());
            }
        }
        return bundle;
    }
    

    /**
     * Builds two styled segments. The first resource string gets one text appearance. The second
     * segment joins the second resource string, the agent name followed by a comma and a newline,
     * and the third resource string, all under a second appearance. Returns an empty string when
     * either argument is null.
     */
    public static CharSequence buildAgentText(final HotelRoomInfoWrapper hotelRoomInfoWrapper, final CtripBaseActivity ctripBaseActivity) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 9) != null) {
            return (CharSequence)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 9).accessFunc(9, new Object[] { hotelRoomInfoWrapper, ctripBaseActivity }, null);
        }
        if (hotelRoomInfoWrapper != null && ctripBaseActivity != null) {
            final String stringFromId = HotelUtils.getStringFromId(906625725);
            final String stringFromId2 = HotelUtils.getStringFromId(906625657);
            final String stringFromId3 = HotelUtils.getStringFromId(906625658);
            final String agentNameLine = hotelRoomInfoWrapper.getAgentName() + ",\n";
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            final SpannableString spannableString = new SpannableString(stringFromId);
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text appended at either edge does not take
            // on this style.
            spannableString.setSpan(new TextAppearanceSpan(ctripBaseActivity, 2131822232), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
            final SpannableString spannableString2 = new SpannableString(stringFromId2 + agentNameLine + stringFromId3);
            spannableString2.setSpan(new TextAppearanceSpan(ctripBaseActivity, 2131822260), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString2);
            return spannableStringBuilder;
        }
        return "";
    }

    /**
     * Returns an empty string for counts of zero or less. From 10000 up, the count is shown in
     * units of ten thousand using integer division, followed by one fixed suffix: 25999 gives "2"
     * plus that suffix. Below 10000 the exact number is followed by a shorter fixed suffix.
     */
    public static String formatReviewCount(final int n) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 10) != null) {
            return (String)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 10).accessFunc(10, new Object[] { n }, null);
        }
        if (n <= 0) {
            return "";
        }
        if (n >= 10000) {
            return n / 10000 + "\u4e07+\u70b9\u8bc4";
        }
        return n + "\u70b9\u8bc4";
    }
    
    /**
     * An empty string for counts of zero or less; otherwise the number followed by a fixed suffix,
     * so 37 becomes "37" plus the suffix.
     */
    public static CharSequence formatCommentCount(final int n) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 11) != null) {
            return (CharSequence)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 11).accessFunc(11, new Object[] { n }, null);
        }
        if (n <= 0) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(n);
        sb.append("\u6761\u70b9\u8bc4");
        return sb.toString();
    }

    /**
     * Expects a non-null string. It cuts the text from the first "(" through the first ")" and
     * removes every occurrence of that exact text. For example, "Twin (A) (B)" has "(" at 5 and
     * ")" at 7, so "(A)" is removed and "Twin  (B)" is returned.
     */
    public static String stripParentheses(String substring) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 12) != null) {
            return (String)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 12).accessFunc(12, new Object[] { substring }, null);
        }
        final int index = substring.indexOf("(");
        final int index2 = substring.indexOf(")");
        // index > 0 rather than >= 0, so a string that begins with "(" is returned unchanged.
        if (index > 0 && index2 > 0) {
            substring = substring.replace(substring.substring(index, index2 + 1), "");
        }
        return substring;
    }

    /**
     * A score that is missing, cannot be parsed, or parses to 0 becomes a fixed four-character
     * placeholder in one text appearance. Any other score is returned as its own text, styled over
     * its full length with another appearance. For example, "4.7" is returned styled, while "abc"
     * or "0.0" give the placeholder.
     */
    public static CharSequence buildCustomerPointText(final HotelDetailWrapper hotelDetailWrapper, final Context context) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 14) != null) {
            return (CharSequence)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 14).accessFunc(14, new Object[] { hotelDetailWrapper, context }, null);
        }
        final String customerPoint = hotelDetailWrapper.getCustomerPoint();
        if (parseFloatOrZero(customerPoint) == 0.0f) {
            final SpannableString spannableString = new SpannableString((CharSequence)"\u6682\u65e0\u8bc4\u5206");
            // The span end of 4 matches the placeholder's length, so changing the placeholder text
            // means changing this bound too.
            spannableString.setSpan(new TextAppearanceSpan(context, 906690892), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(customerPoint);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb.toString());
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start takes this style, while
        // text appended at the end does not.
        spannableStringBuilder.setSpan(new TextAppearanceSpan(context, 906690897), 0, customerPoint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }
    
    /**
     * Every parse failure returns 0, including a null string (NullPointerException) and an empty
     * one (NumberFormatException). Because of this, callers cannot tell an unreadable score from a
     * real 0.
     */
    public static float parseFloatOrZero(final String s) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 27) != null) {
            return (float)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 27).accessFunc(27, new Object[] { s }, null);
        }
        try {
            return Float.parseFloat(s);
        }
        catch (Exception ex) {
            return 0.0f;
        }
    }
    
    /**
     * True when the score parses to a non-zero number; this is the same zero test that
     * buildCustomerPointText uses to choose between the placeholder and the score.
     */
    public static boolean hasCustomerPoint(final HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 15) != null) {
            return (boolean)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 15).accessFunc(15, new Object[] { hotelDetailWrapper }, null);
        }
        return parseFloatOrZero(hotelDetailWrapper.getCustomerPoint()) != 0.0f;
    }
    
    public static boolean isFewCommentsOpen(final HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 16) != null) {
            return (boolean)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 16).accessFunc(16, new Object[] { hotelDetailWrapper }, null);
        }
        return hotelDetailWrapper.isFewCommentsHotelOpen();
    }

    /**
     * Only a strictly positive extra point counts; 0 and negative values give false.
     */
    public static boolean hasExtraPointForFewComments(final HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 17) != null) {
            return (boolean)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 17).accessFunc(17, new Object[] { hotelDetailWrapper }, null);
        }
        return hotelDetailWrapper.getExtraPointForFewCommentsHotel() > 0;
    }

    public static boolean hasCommentTotal(final HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 18) != null) {
            return (boolean)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 18).accessFunc(18, new Object[] { hotelDetailWrapper }, null);
        }
        return hotelDetailWrapper.getCommentTotal() > 0;
    }
    
    /**
     * Returns the comment level cut at its first comma, so "Great,Clean!" gives "Great". Null and
     * empty levels are returned as they are. The context argument is not needed for the result.
     */
    public static String getCommentLevelText(final HotelDetailWrapper hotelDetailWrapper, final Context context) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 19) != null) {
            return (String)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 19).accessFunc(19, new Object[] { hotelDetailWrapper, context }, null);
        }
        final String commentLevel = hotelDetailWrapper.getCommentLevel();
        if (!StringUtil.emptyOrNull(commentLevel)) {
            return truncateAtComma(commentLevel);
        }
        return commentLevel;
    }

    /**
     * Picks tags by priority. A non-empty recommend-percent tip is returned alone; otherwise a
     * non-empty POI comment label alone; otherwise all comment labels; otherwise the part of the
     * comment level after its first comma, with "!" removed. For example, with no tips or labels
     * and level "Great,Very clean!", the result is ["Very clean"].
     */
    public static ArrayList<String> buildCommentTags(final HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 20) != null) {
            return (ArrayList<String>)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 20).accessFunc(20, new Object[] { hotelDetailWrapper }, null);
        }
        final String commentLevel = hotelDetailWrapper.getCommentLevel();
        final ArrayList<String> list = new ArrayList<String>();
        if (!CollectionUtils.isListEmpty(hotelDetailWrapper.getCommentLabelList())) {
            list.addAll(hotelDetailWrapper.getCommentLabelList());
        }
        final ArrayList<String> list2 = new ArrayList<String>();
        final String recommendPercentTips = hotelDetailWrapper.getRecommendPercentTips();
        if (!StringUtil.emptyOrNull(recommendPercentTips)) {
            list2.add(recommendPercentTips);
            return list2;
        }
        if (!StringUtil.emptyOrNull(hotelDetailWrapper.getPoiCommentLabel())) {
            list2.add(hotelDetailWrapper.getPoiCommentLabel());
            return list2;
        }
        if (!CollectionUtils.isListEmpty(list)) {
            list2.addAll(list);
        }
        else {
            // This last fallback reads commentLevel directly, so it needs a non-null level
            // whenever there are no tips and no labels.
            final int index = commentLevel.indexOf(",");
            if (index != -1) {
                final int n = index + 1;
                // When the comma is the final character, there is nothing after it and no tag is
                // added.
                if (n < commentLevel.length()) {
                    final String substring = commentLevel.substring(n);
                    if (!StringUtil.emptyOrNull(substring)) {
                        list2.add(substring.replace("!", ""));
                    }
                }
            }
        }
        return list2;
    }

    /**
     * True when neither the recommend tip nor the POI label is set; false for a null wrapper. The
     * checks match the first two priorities of buildCommentTags.
     */
    public static boolean hasNoCommentTips(final HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 21) != null) {
            return (boolean)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 21).accessFunc(21, new Object[] { hotelDetailWrapper }, null);
        }
        return hotelDetailWrapper != null && StringUtil.emptyOrNull(hotelDetailWrapper.getRecommendPercentTips()) && StringUtil.emptyOrNull(hotelDetailWrapper.getPoiCommentLabel());
    }

    /**
     * Rebuilds the tags through buildCommentTags and returns true when the list is empty or when
     * every entry is null or empty. The first real text found returns false.
     */
    public static boolean hasNoCommentTags(final HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 22) != null) {
            return (boolean)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 22).accessFunc(22, new Object[] { hotelDetailWrapper }, null);
        }
        final ArrayList<String> commentTags = buildCommentTags(hotelDetailWrapper);
        if (CollectionUtils.isListEmpty(commentTags)) {
            return true;
        }
        for (final String s : commentTags) {
            if (s != null) {
                if (!StringUtil.emptyOrNull(s)) {
                    return false;
                }
                continue;
            }
        }
        return true;
    }
    
    /**
     * Keeps only the text before the first comma: "A,B,C" becomes "A". Null, empty and comma-free
     * strings are returned unchanged.
     */
    public static String truncateAtComma(String substring) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 26) != null) {
            return (String)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 26).accessFunc(26, new Object[] { substring }, null);
        }
        if (!StringUtil.emptyOrNull(substring) && substring.contains(",")) {
            // 44 is the char code of ',', matching the contains check above, so the index found
            // here is never negative.
            final int index = substring.indexOf(44);
            if (index >= 0) {
                substring = substring.substring(0, index);
            }
        }
        return substring;
    }

    /**
     * Forwards to openCommentList when the activity and wrapper are present. s becomes the
     * room-name filter, list the pinned comment ids, s2 the tab and s3 the source.
     */
    public static void openHotelBasicItem(final Activity activity, final HotelDetailWrapper hotelDetailWrapper, final String s, final HotelBasicItemSetting hotelBasicItemSetting, final List<Integer> list, final String s2, @Nullable final String s3) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 28) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 28).accessFunc(28, new Object[] { activity, hotelDetailWrapper, s, hotelBasicItemSetting, list, s2, s3 }, null);
            return;
        }
        if (activity != null && hotelDetailWrapper != null) {
            openCommentList(activity, hotelDetailWrapper, s, hotelBasicItemSetting, list, s2, s3);
        }
    }
    
    /**
     * Builds the same comment-list URL but also passes a selected-room JSON. The page is opened
     * with the application context from FoundationContextHolder; the activity is used only in the
     * null check.
     */
    public static void openHotelBasicItemUrl(final Activity activity, final HotelDetailWrapper hotelDetailWrapper, final String s, final HotelBasicItemSetting hotelBasicItemSetting, final List<Integer> list, final String s2, @Nullable final org.json.JSONObject jsonObject, @Nullable final String s3) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 29) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 29).accessFunc(29, new Object[] { activity, hotelDetailWrapper, s, hotelBasicItemSetting, list, s2, jsonObject, s3 }, null);
            return;
        }
        if (activity != null && hotelDetailWrapper != null) {
            HotelRouteManager.getInstance().openUrl(FoundationContextHolder.context, getCommentListUrl(hotelDetailWrapper, s, hotelBasicItemSetting, list, s2, jsonObject, s3), "");
        }
    }

    public interface ActionCallback {
        void onAction();
    }

    /**
     * Builds the RN comment-list URL. The module is CommentList, and the initial page switches to
     * HotelCommentListPage when isCommentListOn is true. The navigation bar and the default
     * loading view are hidden. HotelBaseInfo holds the URL-encoded JSON from
     * buildCommentListParams.
     */
    public static String getCommentListUrl(HotelDetailWrapper detailViewModel, String roomNameFiter, HotelBasicItemSetting filterItem, List<Integer> topsetCommentId, String tab, @Nullable org.json.JSONObject selectedRoom,@Nullable String sourceFrom) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 31) != null) {
            return (String) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 31).accessFunc(31, new Object[]{detailViewModel, roomNameFiter, filterItem, topsetCommentId, tab, selectedRoom,sourceFrom}, null);
        }
        Map<String, Object> initParam = new HashMap<>();
        String pageName = "CommentListPage";
        initParam.put("CRNModuleName", "CommentList");
        if (isCommentListOn()) {
            pageName = "HotelCommentListPage";
        }

        initParam.put("initialPage", pageName);
        initParam.put("isHideNavBar", "YES");
        initParam.put("hideDefaultLoading", "YES");
        String LocationInfo = buildCommentListParams(detailViewModel, filterItem, roomNameFiter, topsetCommentId, tab, selectedRoom,sourceFrom);
        initParam.put("HotelBaseInfo", LocationInfo);
        initParam.put("hasRedOp", "1");

        return HotelRNHostUtil.Companion.getUrl("/rn_hotelCommentList/main.js?CRNType=1", initParam);
    }

    /**
     * Passes null as the selected room, so buildCommentListParams uses the caller's
     * topsetCommentId list for pinned ids.
     */
    private static void openCommentList(Context context, HotelDetailWrapper detailViewModel, String roomNameFiter, HotelBasicItemSetting filterItem, List<Integer> topsetCommentId, String tab,@Nullable String sourceFrom) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 32) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 32).accessFunc(32, new Object[]{context, detailViewModel, roomNameFiter, filterItem, topsetCommentId, tab,sourceFrom}, null);
            return;
        }
        String url = getCommentListUrl(detailViewModel, roomNameFiter, filterItem, topsetCommentId, tab, null,sourceFrom);
        HotelRouteManager.getInstance().openUrl(context, url, "");
    }

    /**
     * Gathers hotel, stay, guest, room, comment and price data into one map, serialises it with
     * fastjson and URL-encodes it as UTF-8. If the encoding fails, the result is an empty string.
     * Before anything else it stores the full comment room list in the Session under
     * relate_group_style_room_list, a side effect that each call repeats.
     */
    public static String buildCommentListParams(HotelDetailWrapper hotelDetailWrapper, HotelBasicItemSetting filterItem, String roomNameFiter, List<Integer> topsetCommentId, String tab, @Nullable org.json.JSONObject selectedRoom,@Nullable String sourceFrom) {
        Object filterItemJson = null;
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 34) != null) {
            return (String) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 34).accessFunc(34, new Object[]{hotelDetailWrapper, filterItem, roomNameFiter, topsetCommentId, tab, selectedRoom,sourceFrom}, null);
        }
        List<HotelBasicRoomViewModel> commentListAllRoomList = hotelDetailWrapper.getCommentListAllRoomList();
        Session.getSessionInstance().putAttribute("relate_group_style_room_list", commentListAllRoomList);

        int hotelId = hotelDetailWrapper.getHotelMasterId();
        int cityId = hotelDetailWrapper.getHotelCityId();
        String hotelName = hotelDetailWrapper.getHotelName();
        int hotelType = hotelDetailWrapper.getHotelDataType();
        int CommentCount = hotelDetailWrapper.getCommentTotal();
        int StarLevelByNumber = hotelDetailWrapper.getHotelStar();
        hotelDetailWrapper.getRecentBookingInfo();
        String familyReco = hotelDetailWrapper.getFamilyRecoPercent();
        String checkInDate = hotelDetailWrapper.getCheckInDate();
        String checkOutDate = hotelDetailWrapper.getCheckOutDate();
        int roomQuantity = hotelDetailWrapper.getQuantity();
        // bBeforeDawn is sent as the string "1" or "0", not as a boolean.
        String bBeforeDawn = hotelDetailWrapper.isTodayBeforeDawn() ? "1" : "0";
        boolean isOversea = hotelDetailWrapper.isOverseaHotel();
        // Defaults used when there is no adult/child filter group: one adult and an empty child
        // parameter.
        int adultCount = 1;
        String childParam = "";
        HotelRoomFilterRoot filterRoot = hotelDetailWrapper.getRoomFilterRoot();
        if (filterRoot != null && hotelDetailWrapper.getRoomFilterRoot().getAdultChildFilterGroup() != null) {
            HotelAdultChildFilterRoot adultChildFilterRoot = hotelDetailWrapper.getRoomFilterRoot().getAdultChildFilterGroup();
            adultCount = adultChildFilterRoot.adultSelectCount();
            // The format of the child parameter depends on isNewAdultChild: the new-version
            // builder, or the old builder, which also takes the overseas flag.
            childParam = hotelDetailWrapper.isNewAdultChild() ? HotelInquireUtils.getChildParameterNewVersion(adultChildFilterRoot) : HotelInquireUtils.getChildParameterOldVersion(adultChildFilterRoot, isOversea);
        }
        List<Object> roomList = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(commentListAllRoomList)) {
            // Each room becomes a fastjson object that holds only its base id and name. toString
            // is called on the base room name, so the name must be non-null.
            for (HotelBasicRoomViewModel roomInfo : commentListAllRoomList) {
                HotelCommentRoomInfo hotelCommentRoomInfo = new HotelCommentRoomInfo();
                hotelCommentRoomInfo.RoomId = roomInfo.getBaseRoomId();
                hotelCommentRoomInfo.RoomName = roomInfo.getBaseRoomName().toString();
                roomList.add(JSONObject.toJSON(hotelCommentRoomInfo));
            }
        }
        String roomScene = "";
        // The room-name filter may carry a scene after a pipe, so "Twin|family" gives filter
        // "Twin" and scene "family". With a limit of -1, split keeps trailing empty parts, so
        // "Twin|" yields an empty scene instead of an out-of-range index; with "A|B|C", only A and
        // B are used.
        if (!StringUtil.emptyOrNull(roomNameFiter)) {
            if (roomNameFiter.contains("|") && roomNameFiter.indexOf("|") >= 0) {
                String[] oversea = roomNameFiter.split("\\|", -1);
                roomNameFiter = oversea[0];
                roomScene = oversea[1];
            }
        }
        Map<String, Object> LocationInfo = new HashMap<String, Object>();
        if (filterItem != null) {
            filterItemJson = JSONObject.toJSON(filterItem);
        }

        LocationInfo.put("HotelId", hotelId);
        // HotelType is reduced to 1 for data types 1 and 3, and to 2 for every other type.
        LocationInfo.put("HotelType", (hotelType == 1 || hotelType == 3) ? 1 : 2);
        LocationInfo.put("HotelStar", StarLevelByNumber);
        LocationInfo.put("NetInfo", HotelUtils.isWifi(FoundationContextHolder.context) ? 1 : 0);
        // NonMemberLogin is inverted: it is 0 when the user is logged in and 1 when not.
        LocationInfo.put("NonMemberLogin", HotelUtils.isLogin() ? 0 : 1);
        LocationInfo.put("IsFlightOrder", false);
        LocationInfo.put("RoomNameFiter", roomNameFiter);
        LocationInfo.put("CommentTotal", CommentCount);
        LocationInfo.put("RoomList", roomList);
        //选中的房型
        if (selectedRoom != null ) {
            // Only the base room id of the selected room is sent; optInt gives 0 when that key is
            // missing.
            LocationInfo.put("selectedRoom",selectedRoom.optInt("baseRoomId"));
        }
        // hotelImage is the small URL of the first outline image, and it is sent only when that
        // list is non-empty.
        if (!CollectionUtils.isListEmpty(hotelDetailWrapper.getHotelOutlineImageList())) {
            List<HotelBasicImage> hotelOutlineImageList = hotelDetailWrapper.getHotelOutlineImageList();
            LocationInfo.put("hotelImage", hotelOutlineImageList.get(0).smallUrl);
        }
        LocationInfo.put("isShowProp",hotelDetailWrapper.isShowProp());
        LocationInfo.put("recentBooking", hotelDetailWrapper.getRecentBookingInfo());
        // When the filter item's name equals one fixed text, order 1 is sent and the filter item
        // itself is left out. Otherwise the filter JSON goes out with order 2; that JSON is null
        // when there is no filter item.
        if (filterItem != null && "\u6700\u65b0".equals(filterItem.itemName)) {
            LocationInfo.put("defaultOrderBy", 1); // 1 = 按最新
        } else {
            LocationInfo.put("filterItem", filterItemJson);
            LocationInfo.put("defaultOrderBy", 2); // 2 = 按当前筛选项
        }
        LocationInfo.put("isNewCommentUI", true);
        LocationInfo.put("isPOITag", true);
        // JSON.parse turns the wrapper's JSON strings back into objects, so they nest as objects
        // in the final JSON instead of appearing as quoted strings.
        LocationInfo.put("commentItem", JSON.parse(hotelDetailWrapper.getCommentInfoAsJSON()));
        LocationInfo.put("commentRecommend", familyReco);
        LocationInfo.put("SimilarPeopleConfigInfo", JSON.parse(hotelDetailWrapper.getHotelSimilarPeopleConfigSettingInfoModelAsJSON()));
        LocationInfo.put("checkInDate", checkInDate);
        LocationInfo.put("checkOutDate", checkOutDate);
        LocationInfo.put("sourcePage", "hotelDetail");
        LocationInfo.put("bBeforeDawn", bBeforeDawn);
        LocationInfo.put("roomCount", roomQuantity);
        LocationInfo.put("adultCount", adultCount);
        LocationInfo.put("childCount", childParam);
        LocationInfo.put("cityID", cityId);
        LocationInfo.put("albumVersionType", getDefaultSwitchValue(hotelDetailWrapper.isOverseaHotel()));
        LocationInfo.put("hotelName", hotelDetailWrapper.getHotelName());
        HotelBottomBarData bottomBarData = hotelDetailWrapper.getBottomBarViewData();
        // roomIsFull is -1 when there are no rooms, 1 when every room is full, and 2 otherwise.
        // The bottom-bar data must be non-null.
        if (bottomBarData.isEmptyRooms()) {
            LocationInfo.put("roomIsFull", -1);
        } else {
            if (bottomBarData.isRoomAllFull()) {
                LocationInfo.put("roomIsFull", 1);
            } else {
                LocationInfo.put("roomIsFull", 2);
            }
        }
        List<Integer> topsetList = new ArrayList<>();
        List<ReviewWordBean> immortalList = new ArrayList<>();
        // Each non-null entry of the selected room's commentSentence array becomes a
        // ReviewWordBean, and its value field is also collected as a pinned comment id.
        if (selectedRoom != null) {
            JSONArray immortalanArray = selectedRoom.optJSONArray("commentSentence");
            if (immortalanArray != null) {
                for (int i = 0; i < immortalanArray.length(); i++) {
                    org.json.JSONObject commentSentenceJSON = immortalanArray.optJSONObject(i);
                    if (commentSentenceJSON != null) {
                        immortalList.add(new ReviewWordBean(commentSentenceJSON.optString("icon"),
                                commentSentenceJSON.optString("name"), commentSentenceJSON.optInt("value")));
                        topsetList.add(commentSentenceJSON.optInt("value"));
                    }
                }
            }
        }
        if (!CollectionUtils.isListEmpty(immortalList)) {
            LocationInfo.put("commentSentence", immortalList);
        }
        // Ids taken from the selected room take priority over the caller's topsetCommentId list.
        // The caller's list is used only when the selected room gave none, and the key is left out
        // when both are empty.
        if(!CollectionUtils.isListEmpty(topsetList)){
            LocationInfo.put("topsetCommentId", topsetList);
        }else if (!CollectionUtils.isListEmpty(topsetCommentId)) {
            LocationInfo.put("topsetCommentId", topsetCommentId);
        }
        LocationInfo.put("familyScene", roomScene);

        List<String> list = hotelDetailWrapper.getCommentLabelList();
        if (!CollectionUtils.isListEmpty(list)) {
            String labelListStr = null;
            if (list != null) {
                labelListStr = JSONObject.toJSONString(list);
            }
            if (labelListStr != null) {
                LocationInfo.put("CommentLabelList", labelListStr);
            }
        }

        if (!StringUtil.emptyOrNull(tab)) {
            LocationInfo.put("tab", tab);
        }

        HotelBottomBarPriceInfoData infoData = hotelDetailWrapper.getHotelBottomBarPriceInfoData();
        if (infoData != null) {
            String price = infoData.getPrice();
            // A non-empty price is Base64-encoded from its default-charset bytes without line
            // wrapping. An empty or null price is put in as it is.
            if (StringUtils.isNotEmpty(price)) {
                LocationInfo.put("price", android.util.Base64.encodeToString(price.getBytes(), android.util.Base64.NO_WRAP));
            } else {
                LocationInfo.put("price", price);
            }
            LocationInfo.put("currency", infoData.getCurrency());
            LocationInfo.put("showAverage", infoData.isShowAverage());
            LocationInfo.put("encourageTip", infoData.getEncourageTip());
            // sourceFrom, like the currency and tip fields, is written only when bottom-bar price
            // data exists.
            LocationInfo.put("sourceFrom",sourceFrom);
        }
        // new JSONObject(map) wraps the map as a fastjson object, and toString renders it as JSON
        // text ready for URL encoding.
        String LocationInfoStr = new JSONObject(LocationInfo).toString();
        String result = "";
        try {
            result = URLEncoder.encode(LocationInfoStr, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }

        return result;
    }

    /**
     * Needs a context, a wrapper and member benefit info. Copies the banner and title fields and
     * every non-null benefit, as fastjson objects, into floatInfo, URL-encodes its JSON and opens
     * the RN PrimeBenefitsFloatView page with it. If encoding fails, resultStr stays null and is
     * passed as the floatInfo parameter.
     */
    public static void openPrimeBenefits(Context context, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 36) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 36).accessFunc(36, new Object[]{context, wrapper}, null);
            return;
        }
        if (context == null || wrapper == null || wrapper.getHotelMemberBenefitInfo() == null) {
            return;
        }
        String resultStr = null;
        Map<String, Object> floatInfo = new HashMap<>();
        HotelMemberBenefitInfo hotelMemberBenefitInfo = wrapper.getHotelMemberBenefitInfo();
        floatInfo.put("bannerTitle", hotelMemberBenefitInfo.bannerTitle);
        floatInfo.put("bannerUrl", hotelMemberBenefitInfo.bannerUrl);
        floatInfo.put("memberUrl", hotelMemberBenefitInfo.memberUrl);
        floatInfo.put("title", hotelMemberBenefitInfo.title);

        List<Object> benefitsList = new ArrayList<>();
        if (!CollectionUtils.isListEmpty(hotelMemberBenefitInfo.benefits)) {
            for (PrimeBenefit benefit : (ArrayList<PrimeBenefit>) (ArrayList) hotelMemberBenefitInfo.benefits) {
                if (benefit == null) {
                    continue;
                }
                Object json = JSONObject.toJSON(benefit);
                benefitsList.add(json);
            }
        }
        floatInfo.put("benefitsList", benefitsList);
        String floatInfoStr = new JSONObject(floatInfo).toString();
        try {
            resultStr = URLEncoder.encode(floatInfoStr, "utf-8");
        } catch (UnsupportedEncodingException e) {

        }
        Map<String, Object> primeFloatViewParams = new HashMap<>();
        primeFloatViewParams.put("CRNModuleName", "hotelorder");
        primeFloatViewParams.put("initialPage", "PrimeBenefitsFloatView");
        primeFloatViewParams.put("floatInfo", resultStr);
        String url = HotelRNHostUtil.Companion.getUrl("/rn_hotelOrder/main.js?CRNType=1", primeFloatViewParams);
        HotelRouteManager.getInstance().openUrl(context, url, "");
    }

    /**
     * 按屏幕尺寸测量View，返回其宽度（含左右外边距）
     */
    public static int measureViewWidth(View target) {
        // Returns 0 for a null view. The raw screen width and height are passed straight to
        // measure as measure specs. Because their top mode bits are zero, they act as UNSPECIFIED
        // specs of that size, so the view reports its preferred width.
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 37) != null) {
            return (Integer) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 37).accessFunc(37, new Object[]{target}, null);
        }
        if (target == null) {
            return 0;
        }
        Point point = new Point();
        WindowManager windowManager = (WindowManager) target.getContext().getSystemService("window");
        Display display = windowManager.getDefaultDisplay();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        target.measure(width, height);
        // The cast needs MarginLayoutParams or null. Margins are added only when layout params
        // exist; a view with no params returns its measured width alone.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        int targetWidth = target.getMeasuredWidth();

        if (marginLayoutParams != null) {
            targetWidth += (marginLayoutParams.leftMargin + marginLayoutParams.rightMargin);
        }
        return targetWidth;
    }

    /**
     * Overseas hotels use the overseas coordinate check and all others use the inland one; the
     * wrapper must be non-null.
     */
    public static boolean hasValidLatLon(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 38) != null) {
            return (Boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 38).accessFunc(38, new Object[]{wrapper}, null);
        }

        if (wrapper.isOverseaHotel()) {
            return wrapper.isOverseaLatLonValid();
        } else {
            return wrapper.isInlandLatLonValid();
        }
    }

    /**
     * Returns the first group-style room whose positive base id equals roomId. Returns null when
     * the wrapper is null, the id is not positive, or no room matches.
     */
    public static HotelBasicRoomViewModel findRoomByBaseId(HotelDetailWrapper wrapper, int roomId) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 44) != null) {
            return (HotelBasicRoomViewModel) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 44).accessFunc(44, new Object[]{wrapper, roomId}, null);
        }
        HotelBasicRoomViewModel basicRoomViewModel = null;
        if (wrapper == null || roomId <= 0) {
            return basicRoomViewModel;
        }
        List<HotelBasicRoomViewModel> roomList = wrapper.getGroupStyleRoomList();
        for (HotelBasicRoomViewModel room : roomList) {
            if (room.getBaseRoomId() > 0 && room.getBaseRoomId() == roomId) {
                basicRoomViewModel = room;
                break;
            }
        }
        return basicRoomViewModel;
    }

    /**
     * Fills the selected room in place from its uniqueRoomCode. It scans every sub-room of every
     * group room and, on the first match, copies the shadow id, room id, base room id and both
     * view models, then returns. Nothing changes when the code is empty or no sub-room matches.
     */
    public static void fillRoomFromUniqueCode(HotelDetailPeaCockFragment.SelectedRoomInfo selectedRoom, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 45) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 45).accessFunc(45, new Object[]{selectedRoom, wrapper}, null);
            return;
        }
        HotelBasicRoomViewModel basicRoomViewModel;
        HotelRoomInfoWrapper infoWrapper;

        if (wrapper == null || selectedRoom == null || StringUtil.isEmpty(selectedRoom.uniqueRoomCode)) {
            return;
        }
        List<HotelBasicRoomViewModel> roomList = wrapper.getGroupStyleRoomList();
        for (HotelBasicRoomViewModel room : roomList) {
            for (HotelRoomInfoWrapper roomInfoWrapper : (List<HotelRoomInfoWrapper>) (List) room.subRoomList) {
                HotelRoomDataInfo roomInfo = roomInfoWrapper.getRoomInfo();
                if (roomInfo != null) {
                    String uniqueRoomCode = roomInfo.uniqueRoomCode;
                    if (selectedRoom.uniqueRoomCode.equals(uniqueRoomCode)) {
                        selectedRoom.shadowId = roomInfoWrapper.getShadowId();
                        selectedRoom.roomId = roomInfoWrapper.getRoomId();
                        basicRoomViewModel = room;
                        infoWrapper = roomInfoWrapper;
                        selectedRoom.basicRoomViewModel = basicRoomViewModel;
                        selectedRoom.roomInfoWrapper = infoWrapper;
                        selectedRoom.baseRoomId = infoWrapper.getBaseRoomId();
                        return;
                    }
                }
            }
        }
    }

    /**
     * The reverse lookup, by room id. When shadowId is not positive, any sub-room with that room
     * id matches; otherwise the shadow id must match too. The loops do not break, so when several
     * sub-rooms match, the last one in list order is kept. On a match it sets the base id, both
     * view models and, when room info exists, uniqueRoomCode.
     */
    public static void fillRoomFromRoomId(HotelDetailPeaCockFragment.SelectedRoomInfo selectedRoom, HotelDetailWrapper wrapper) {
        HotelRoomInfoWrapper infoWrapper = null;
        HotelBasicRoomViewModel basicRoomViewModel = null;
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 46) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 46).accessFunc(46, new Object[]{selectedRoom, wrapper}, null);
            return;
        }


        if (wrapper == null || selectedRoom == null || selectedRoom.roomId <= 0) {
            return;
        }

        List<HotelBasicRoomViewModel> roomList = wrapper.getGroupStyleRoomList();
        if (selectedRoom.shadowId <= 0) {
            for (HotelBasicRoomViewModel room : roomList) {
                for (HotelRoomInfoWrapper roomInfoWrapper : (List<HotelRoomInfoWrapper>) (List) room.subRoomList) {
                    if (roomInfoWrapper.getRoomId() == selectedRoom.roomId) {
                        basicRoomViewModel = room;
                        infoWrapper = roomInfoWrapper;
                    }
                }
            }
        } else {
            for (HotelBasicRoomViewModel room : roomList) {
                for (HotelRoomInfoWrapper roomInfoWrapper : (List<HotelRoomInfoWrapper>) (List) room.subRoomList) {
                    if (roomInfoWrapper.getRoomId() == selectedRoom.roomId && roomInfoWrapper.getShadowId() == selectedRoom.shadowId) {
                        basicRoomViewModel = room;
                        infoWrapper = roomInfoWrapper;
                    }
                }
            }
        }

        if (basicRoomViewModel != null && infoWrapper != null) {
            selectedRoom.baseRoomId = infoWrapper.getBaseRoomId();
            selectedRoom.basicRoomViewModel = basicRoomViewModel;
            selectedRoom.roomInfoWrapper = infoWrapper;
            if (infoWrapper.getRoomInfo() != null) {
                selectedRoom.uniqueRoomCode = infoWrapper.getRoomInfo().uniqueRoomCode;
            }
        }
    }

    /**
     * Needs an attached fragment with a created view. It sets one fixed child of the fragment's
     * root view to GONE, so that child also gives up its layout space.
     */
    public static void hideFragmentView(HotelDetailWrapper wrapper, Fragment fragment) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 48) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 48).accessFunc(48, new Object[]{wrapper, fragment}, null);
            return;
        }
        if (wrapper == null || fragment == null || fragment.getActivity() == null || fragment.getView() == null) {
            return;
        }
        fragment.getView().findViewById(906560066).setVisibility(View.GONE);

    }

    /**
     * Sends booking-click traces only and opens no page: the room trace through the fragment
     * bridge, then either a code or a dev trace, then a room-click trace keyed by page kind.
     * Overseas hotels also get a second room-click trace under o_inthtl_mj_info.
     */
    public static void logAndOpenBooking(HotelRoomInfoWrapper infoWrapper, HotelDetailWrapper wrapper, HotelDetailFragmentBridge fragmentBridge, boolean isInBooking) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 52) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 52).accessFunc(52, new Object[]{infoWrapper, wrapper, fragmentBridge, new Byte(isInBooking ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        if (infoWrapper == null || wrapper == null) {
            return;
        }
        sendRoomTrace(infoWrapper,wrapper,fragmentBridge);
        // c_book_spec_room is logged only when getRoomInfoValue is positive; otherwise the
        // o_hotel_book dev trace is sent.
        if ( getRoomInfoValue(infoWrapper) > 0) {
            HotelActionLogUtil.logCode("c_book_spec_room");
        } else {
            HotelActionLogUtil.logDevTrace("o_hotel_book", null);
        }

        String mjKey;
        // Multi-night recommend pages use a reserve key chosen by region; all other pages use
        // app_mj_info.
        if (wrapper.isMultiNightRecommend()) {
            mjKey = wrapper.isOverseaHotel() ? "o_hotel_oversea_reserve" : "o_hotel_inland_reserve";
        } else {
            mjKey = "app_mj_info";
        }
        // isInBooking is passed on as traceRoomClick's isTop flag.
        traceRoomClick(wrapper, infoWrapper, mjKey,isInBooking);
        if (wrapper.isOverseaHotel()) {
            traceRoomClick(wrapper, infoWrapper, "o_inthtl_mj_info",isInBooking);
        }
    }

    public interface Callback2 {

        void onAction();
    }

    /**
     * 检查roomInfo是否不可提交预订
     *
     * @param roomInfo
     * @param isNewStyle 为true时只判断是否满房
     * @return true表示不可预订
     */
    public static boolean checkRoomBookable(final HotelRoomInfoWrapper roomInfo, boolean isNewStyle) {
        // With isNewStyle only fullness counts; otherwise a room that is not bookable counts too.
        // For example, a room that is not full but not bookable gives false with isNewStyle and
        // true without it.
        if (ASMUtils.getInterface("", 53) != null) {
            return (boolean) ASMUtils.getInterface("", 53).accessFunc(53, new Object[]{roomInfo, new Byte(isNewStyle ? (byte) 1 : (byte) 0)}, null);
        }
        if (isNewStyle) {
            return roomInfo.isFull();
        }
        if (roomInfo.isFull() || !roomInfo.isBookable()) {
            return true;
        }
        return false;
    }

    /**
     * Two rates match when the room id, check-availability id, rate plan id and pay type all
     * agree. The sub-pay type is compared only when the left one is non-zero, so a left value of 0
     * matches any right value: left 0 with right 3 gives true, left 2 with right 3 gives false.
     * The left ratePlanID must be non-null.
     */
    public static boolean isSameRoomRate(HotelRoomDataInfo left, HotelRoomDataInfo right) {
        if (ASMUtils.getInterface("", 54) != null) {
            return (boolean) ASMUtils.getInterface("", 54).accessFunc(54, new Object[]{left, right}, null);
        }

        if (left.roomID != right.roomID) {
            return false;
        }
        if (left.checkAvID != right.checkAvID) {
            return false;
        }
        if (!left.ratePlanID.equals(right.ratePlanID)) {
            return false;
        }
        if (left.payType != right.payType) {
            return false;
        }
        if (left.subPayType == 0) {
            return true;
        }
        return left.subPayType == right.subPayType;
    }

    /**
     * 房型点击埋点
     *
     * @param isTop 是否置顶
     */
    public static void traceRoomClick(HotelDetailWrapper model, HotelRoomInfoWrapper roomInfo, String key, boolean isTop) {
        // Multi-night dates on the room replace the page dates when they are set. The map collects
        // ids, supplier, shadow id, trace bitmap, tags and the calendar ext. encourageText is
        // added only for calendar ext 1 or 2 with a non-empty property 202 text.
        if (ASMUtils.getInterface("", 57) != null) {
            ASMUtils.getInterface("", 57).accessFunc(57, new Object[]{model, roomInfo, key, new Byte(isTop ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        String checkInDate = !StringUtil.emptyOrNull(roomInfo.multiNightCheckInDate) ? roomInfo.multiNightCheckInDate : model.getCheckInDate();
        String checkOutDate = !StringUtil.emptyOrNull(roomInfo.multiNightCheckOutDate) ? roomInfo.multiNightCheckOutDate : model.getCheckOutDate();
        HashMap<String, Object> map = new HashMap();
        map.put("oversea", model.isOverseaHotel() ? "1" : "0");
        map.put("masterHotelId", model.getHotelMasterId());
        map.put("hotelId", roomInfo.getHotelId());
        map.put("roomid", roomInfo.getRoomId());
        map.put("basicroomid", roomInfo.getBaseRoomId());
        map.put("checkin", checkInDate);
        map.put("checkout", checkOutDate);
        map.put("supplyid", roomInfo.getSupplierCtx());
        map.put("shadowid", roomInfo.getShadowId());
        map.put("actionsource", 1);
        map.put("bitmap", roomInfo.getTraceLogBitMap());
        map.put("clicktimestamp", new SimpleDateFormat("").format(new Date()));
        map.put("isguessyoulike", roomInfo.isRecommendRoom() ? "" : "");
        map.put("istop", isTop ? "" : "");
        map.put("isfullapply", !roomInfo.isFullRoomApply() ? "" : "");
        map.put("tag", HotelUtils.getRoomTagsString(roomInfo.getTags(), roomInfo.getRobRoomSuccessRateTip(), roomInfo.getRoomPriceEncourageTip(false).toString()));

        CalendarRoomModel calendarRoomInfo = roomInfo.getCalendarRoomInfo();
        map.put("", calendarRoomInfo != null ? calendarRoomInfo.ext : 0);
        if (calendarRoomInfo != null && (calendarRoomInfo.ext == 1 || calendarRoomInfo.ext == 2) && !StringUtil.emptyOrNull(roomInfo.getPropertyValueText(202))) { // 避免calendarRoomInfo为空, 或者ext为其他 跳过解析
            map.put("encourageText", roomInfo.getPropertyValueText(202));
        }

        map.put("couponstrategyid", roomInfo.getCouponDetailInfo() != null ? String.valueOf(roomInfo.getCouponDetailInfo().strategyId) : "");
        map.put("roomprice", "");
        // isHmtTotalPriceVisible is evaluated only when checkTotalPriceDisplay is true.
        // checkTotalPriceDisplay can also clear the wrapper's display-total flag as a side effect.
        // Presale and long-rent pages always ask getSubRoomPrice for the full price.
        boolean isPriceFull = checkTotalPriceDisplay(model) && isHmtTotalPriceVisible(model);
        String roomprice_full = HotelRoomPriceUtil.getSubRoomPrice(roomInfo, model.isPresaleProduct() || model.isLongRent() ? true : isPriceFull).value;
        map.put("roomprice_full", roomprice_full);
        HotelActionLogUtil.logTrace(key, map);
    }

    /**
     * Needs the bridge, the room and the wrapper. It builds the book-room map through SharedUtils
     * with the coupon description and sends that same map under the same event both through the
     * fragment bridge and through HotelLogUtil.
     */
    private static void sendRoomTrace(HotelRoomInfoWrapper styleInfo, HotelDetailWrapper model, HotelDetailFragmentBridge bridge) {
        if (ASMUtils.getInterface("", 58) != null) {
            ASMUtils.getInterface("", 58).accessFunc(58, new Object[]{styleInfo, model, bridge}, null);
            return;
        }
        if (bridge == null || styleInfo == null || model == null) {
            return;
        }
        String event;
        if (model.isOverseaHotel()) {
            event = "";
        } else {
            event = "";
        }
        Map map = SharedUtils.traceHotelBookRoomClick(styleInfo, getCouponDesc(styleInfo));
        bridge.traceLog(event, map);
        HotelLogUtil.logTraceInfo(event, map);
    }

    /**
     * The coupon description as a string, or an empty string when the room or its description is
     * null.
     */
    private static String getCouponDesc(HotelRoomInfoWrapper styleInfo) {
        if (ASMUtils.getInterface("", 59) != null) {
            return (String) ASMUtils.getInterface("", 59).accessFunc(59, new Object[]{styleInfo}, null);
        }
        if (styleInfo != null && styleInfo.getCouponDescription() != null) {
            return styleInfo.getCouponDescription().toString();
        }
        return "";
    }

    /**
     * 打开卖点详情Flutter页
     */
    public static void openSellingPointFlutter(Context context, HotelDetailWrapper model, int pageIndex, int intoSubIndex) {
        // Opens the Flutter selling-point page with the token, hotel and city ids, reformatted
        // dates, page and sub index, and the overseas flag. scene=1 is added only when the wrapper
        // can enter the child test and isHitAbTestB passes. The bar-data JSON is appended as raw
        // text, unlike buildDetailUrl, which Base64- and URL-encodes it.
        if (ASMUtils.getInterface("", 60) != null) {
            ASMUtils.getInterface("", 60).accessFunc(60, new Object[]{context, model, pageIndex, intoSubIndex}, null);
            return;
        }

        boolean isHomeFlutterGrayHit = false;
        if (model.isCanHitChildAbTest()) {
            isHomeFlutterGrayHit = isHitAbTestB(model.isOverseaHotel());
        }

        String hotelID = String.valueOf(model.getHotelBasicInfoEntity().hotelID);
        String cityId = String.valueOf(model.getCityId());
        String oldInDateStr = model.getCheckInDate();
        String oldOutDateStr = model.getCheckOutDate();
        // The dates are re-rendered through HotelDateUtil in the yyyy-M-d HH:mm:ss pattern before
        // they go into the URL.
        String inDateStr = HotelDateUtil.formatTimeStr(oldInDateStr, "yyyy-M-d HH:mm:ss");
        String outDateStr = HotelDateUtil.formatTimeStr(oldOutDateStr, "yyyy-M-d HH:mm:ss");
        HotelBottomBarPriceInfoData barPriceInfoData = model.getHotelBottomBarPriceInfoData();
        LinkedHashMap<Object, Object> barMap = new LinkedHashMap<>();
        if (barPriceInfoData != null) {
            barMap.put("price", barPriceInfoData.getPrice());
            barMap.put("currency", barPriceInfoData.getCurrency());
            barMap.put("encourageTip", barPriceInfoData.getEncourageTip());
        }
        // showBottomBar is true when the room info list is non-empty; that list must be non-null.
        barMap.put("showBottomBar", model.getRoomInfoList().size() > 0);
        barMap.put("flagship", model.isFlagShipStoreHotel());
        barMap.put("searchInHotelE", HotelUtils.isSearchInHotelAtBottomEnabled(model.isOverseaHotel()));
        barMap.put("isAllRoomFull", model.isRoomAllUnBookable()); //满房
        String barJson = "";
        try {
            // If serialisation fails, barJson stays empty and barData= is still appended.
            barJson = JSON.toJSONString(barMap);
        } catch (Exception e) {
        }

        String param = "&token=" + model.getPageToken() + "&hotelId=" + hotelID + "&cityId=" + cityId + "&checkInDate=" + inDateStr + "&checkOutDate=" + outDateStr + "&pageIndex=" + pageIndex + "&subIndex=" + intoSubIndex + "&needBottomButton=true" + "&isOversea=" + (model.isOverseaHotel());
        if (isHomeFlutterGrayHit) {
            param += "&scene=1";
        }
        param += "&barData=" + barJson;
        HotelUtils.openFlutterUrl(context, param, "flutter_hotel_selling_point");
    }

    /**
     * 拼接详情H5页地址
     */
    public static String buildDetailUrl(HotelDetailWrapper model, final Fragment fragment, @Nullable String extraParams) {
        if (ASMUtils.getInterface("", 61) != null) {
            return (String) ASMUtils.getInterface("", 61).accessFunc(61, new Object[]{model, fragment, extraParams}, null);
        }
        return buildDetailUrl(model, extraParams);
    }

    /**
     * 拼接详情H5页地址及参数
     */
    public static String buildDetailUrl(HotelDetailWrapper model, @Nullable String extraParams) {
        // Starts from the host URL for the wrapper's detail path and appends, in order:
        // subhotelid, extraParams as given (so it needs its own leading &), the dates, the
        // flagship flag, chat parameters when the presale entrance yields any, leaderboard ids,
        // scene=1 under the child A/B test, and the encoded bar data.
        if (ASMUtils.getInterface("", 62) != null) {
            return (String) ASMUtils.getInterface("", 62).accessFunc(62, new Object[]{model, extraParams}, null);
        }
        String url = HotelRNHostUtil.Companion.getUrl(model.getHotelDetailUrl(),
                new HashMap());
        StringBuffer buffer = new StringBuffer(url);
        buffer.append("&subhotelid=" + model.getHotelId());
        if (!TextUtils.isEmpty(extraParams)) {
            buffer.append(extraParams);
        }
        buffer.append("&inday=" + model.getCheckInDate() + "&outday=" + model.getCheckOutDate());
        buffer.append("&isFromFlagShip=" + (model.isFlagShipStoreHotel() ? "1" : "0"));
        ChatEntranceURLParamsViewModel entranceParam = model.getEntranceUrl();
        // Changes the wrapper's entrance model: hcfp is set before the chat parameters are derived
        // from it, so every later reader of the model sees this value.
        entranceParam.hcfp = ChatConstants.getFromPage(entranceParam, "page_sale");
        HashMap<String, String> chatParam = HotelChatControl.getPresaleEntranceUrl(entranceParam);
        if (chatParam != null && chatParam.size() > 0) {
            String chatUrl = HotelChatControl.getChatUrlByMap(chatParam);
            try {
                buffer.append("&groupid=" + chatParam.get("groupId"));
                // The chat URL is Base64-encoded without wrapping so the value has no line breaks.
                // Any exception while appending is swallowed, and the rest of the URL is still
                // built.
                buffer.append("&nethoturl=" + Base64.encodeToString(chatUrl.getBytes(), Base64.NO_WRAP));
                buffer.append("");
                buffer.append(chatParam.get(""));
            } catch (Exception e) {
            }
        }
        // Leaderboard entries come only from ranks whose listTitle is empty, each written as
        // bangId|listSubTitle and joined with commas. For example, ranks 12 and 30 with subtitles
        // A and B give 12|A,30|B. The award list must be non-null.
        StringBuilder bangId = new StringBuilder();
        for (PopularRankInfo info : model.getHotelAwardVersionBList()) {
            if (TextUtils.isEmpty(info.listTitle)) {
                String beginStr = info.bangId + "|" + info.listSubTitle;
                if (!TextUtils.isEmpty(bangId)) {
                    beginStr = "," + beginStr;
                }
                bangId.append(beginStr);
            }
        }
        if (!TextUtils.isEmpty(bangId)) {
            buffer.append("&leaderboard=");
            buffer.append(bangId);
        }

        if (model.isCanHitChildAbTest() && isHitAbTestB(model.isOverseaHotel())) {
            buffer.append("&scene=");
            buffer.append("1");
        }

        // 底bar价格信息
        String base64Str = encodeBarData(model.getHotelBottomBarPriceInfoData());
        if (StringUtils.isNotEmpty(base64Str)) {
            buffer.append("&barData=" + base64Str);
        }
        return buffer.toString();
    }

    /**
     * Serialises price, currency, showAverage and the encourage tip with fastjson; LinkedHashMap
     * keeps that key order. The JSON is then Base64-encoded without wrapping and URL-encoded,
     * because Base64 output can contain +, / and =. Null data and any failure both give an empty
     * string.
     */
    private static String encodeBarData(HotelBottomBarPriceInfoData data) {
        if (ASMUtils.getInterface("", 63) != null) {
            return (String) ASMUtils.getInterface("", 63).accessFunc(63, new Object[]{data}, null);
        }
        if (data == null) {
            return "";
        }
        LinkedHashMap<Object, Object> barMap = new LinkedHashMap<>();
        barMap.put("price", data.getPrice());
        barMap.put("currency", data.getCurrency());
        barMap.put("showAverage", data.isShowAverage());
        barMap.put("encourageTip", data.getEncourageTip());

        try {
            String base64 = Base64.encodeToString(JSON.toJSONString(barMap).getBytes(), Base64.NO_WRAP);
            if (StringUtil.isNotEmpty(base64)) {
                return URLEncoder.encode(base64, "utf-8");
            }
        } catch (Throwable throwable) {

        }
        return "";
    }

    /**
     * Reports whether the mapped experiment entry for the chosen region branch is hit as version
     * B.
     */
    public static boolean isHitAbTestB(boolean isOversea) {
        if (ASMUtils.getInterface("", 64) != null) {
            return (boolean) ASMUtils.getInterface("", 64).accessFunc(64, new Object[]{new Byte(isOversea ? (byte) 1 : (byte) 0)}, null);
        }
        if (isOversea) {
            return HotelABTMapping.map.get("").isHitB();
        }
        return HotelABTMapping.map.get("").isHitB();
    }

    /**
     * Needs a fragment attached to an activity. It builds the URL through buildDetailUrl and opens
     * it as an H5 page from that activity.
     */
    public static void openHotelH5Page(HotelDetailWrapper model, Fragment fragment, @Nullable String extraParams) {
        if (ASMUtils.getInterface("", 65) != null) {
            ASMUtils.getInterface("", 65).accessFunc(65, new Object[]{model, fragment, extraParams}, null);
            return;
        }
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        String url = buildDetailUrl(model, fragment, extraParams);
        HotelUtils.goHotelH5Page(fragment.getActivity(), url);
    }

    /**
     * No null checks here: the context is passed straight to the H5 opener.
     */
    public static void openHotelH5Page(HotelDetailWrapper model, Context context, @Nullable String extraParams) {
        if (ASMUtils.getInterface("", 66) != null) {
            ASMUtils.getInterface("", 66).accessFunc(66, new Object[]{model, context, extraParams}, null);
            return;
        }
        String url = buildDetailUrl(model, extraParams);
        HotelUtils.goHotelH5Page(context, url);
    }

    /**
     * Appends text to the builder, then puts an image span from createIconDrawable, sized 19 by 15
     * dp, over its last character. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from joining
     * that span.
     */
    public static void appendSmallTagIcon(SpannableStringBuilder spannableStringBuilder, Context context, boolean willBePrepared, boolean isReservationFeePaid) {
        if (ASMUtils.getInterface("", 69) != null) {
            ASMUtils.getInterface("", 69).accessFunc(69, new Object[]{spannableStringBuilder, context, new Byte(willBePrepared ? (byte) 1 : (byte) 0), new Byte(isReservationFeePaid ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        spannableStringBuilder.append(" " + "");
        Drawable drawable = createIconDrawable(context);
        drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(19), DeviceInfoUtil.getPixelFromDip(15));
        spannableStringBuilder.setSpan(
                new HotelVerticalImageSpan(drawable), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The image span covers the builder's final two characters, so the builder needs at least two.
     * The icon keeps the 19:15 shape at 12 dp high; at 3x density that is 36 px high and (int)(36
     * × 1.2667) = 45 px wide.
     */
    public static void appendLargeTagIcon(SpannableStringBuilder spannableStringBuilder, Context context, boolean willBePrepared, boolean isReservationFeePaid) {
        if (ASMUtils.getInterface("", 70) != null) {
            ASMUtils.getInterface("", 70).accessFunc(70, new Object[]{spannableStringBuilder, context, new Byte(willBePrepared ? (byte) 1 : (byte) 0), new Byte(isReservationFeePaid ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        spannableStringBuilder.append("");
        Drawable drawable = createIconDrawable(context);
        float ratio = 19.0f / 15.0f;
        drawable.setBounds(0, 0, (int) (DeviceInfoUtil.getPixelFromDip(12) * ratio), DeviceInfoUtil.getPixelFromDip(12));
        spannableStringBuilder.setSpan(
                new HotelVerticalImageSpan(drawable), spannableStringBuilder.length() - 2, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Inflates a fixed layout with no parent, measures it with UNSPECIFIED specs, lays it out at
     * its measured size, and wraps a snapshot of its drawing cache in a BitmapDrawable. The
     * drawable has the view's natural pixel size, and callers set the bounds they need.
     */
    public static Drawable createIconDrawable(Context context) {
        if (ASMUtils.getInterface("", 71) != null) {
            return (Drawable) ASMUtils.getInterface("", 71).accessFunc(71, new Object[]{context}, null);
        }
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(1006829705, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        return new BitmapDrawable(drawingCache);
    }

    /**
     * True as soon as an image with businessType 5 is found. The list and its elements must be
     * non-null.
     */
    public static boolean hasPanoramaImage(List<HotelBasicImage> imageList) {
        if (ASMUtils.getInterface("", 72) != null) {
            return (boolean) ASMUtils.getInterface("", 72).accessFunc(72, new Object[]{imageList}, null);
        }
        for (HotelBasicImage image : imageList) {
            if (image.businessType == 5) {
                return true;
            }
        }
        return false;
    }


    /**
     * Puts keys 1 to 3 into the cache, each mapped to a fixed resource id. SparseArray.append is
     * cheapest when keys arrive in increasing order, as they do here.
     */
    private static void initIconResIds() {
        if (ASMUtils.getInterface("", 76) != null) {
            ASMUtils.getInterface("", 76).accessFunc(76, new Object[0], null);
            return;
        }
        integerCache.append(1, 906100892);
        integerCache.append(2, 906100893);
        integerCache.append(3, 906100891);
    }

    /**
     * Fills the shared cache on the first call that finds it empty and always hands back the same
     * instance, so any change a caller makes to it is seen by every later caller.
     */
    public static SparseArray<Integer> getIconResIds() {
        if (ASMUtils.getInterface("", 77) != null) {
            return (SparseArray<Integer>) ASMUtils.getInterface("", 77).accessFunc(77, new Object[0], null);
        }
        if (integerCache.size() == 0)
            initIconResIds();
        return integerCache;
    }

    /**
     * Sends the detail-page trace under an overseas or inland event with city, hotel, dates and
     * source tag. bookable is fixed to "true".
     */
    public static void traceDetailPage(HotelDetailWrapper model) {
        if (ASMUtils.getInterface("", 80) != null) {
            ASMUtils.getInterface("", 80).accessFunc(80, new Object[]{model}, null);
            return;
        }
        Map<String, Object> traceData = new HashMap<>();
        traceData.put("cityid", model.getHotelCityId());
        traceData.put("hotelid", model.getHotelId());
        traceData.put("checkin", model.getCheckInDate());
        traceData.put("checkout", model.getCheckOutDate());
        traceData.put("roomnum", "");
        traceData.put("bookable", "true");
        traceData.put("source_from_tag", model.getSourceTag());
        if (model.isOverseaHotel()) {
            HotelLogUtil.traceLog("o_hotel_oversea_detail_trace", traceData);
        } else {
            HotelLogUtil.traceLog("o_hotel_detail_trace", traceData);
        }
    }

    /**
     * Returns the first coordinate whose enum type equals the requested one, or null when none
     * does. The list must be non-null.
     */
    public static BasicCoordinate getCoordinateByType(List<BasicCoordinate> list, BasicCoordinateTypeEnum type) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 82) != null) {
            return (BasicCoordinate) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 82).accessFunc(82, new Object[]{list, type}, null);
        }
        for (BasicCoordinate coordinate : list) {
            if (coordinate.coordinateEType == type) {
                return coordinate;
            }
        }
        return null;
    }

    /**
     * Builds a summary JSON: name, score, comment count, short star text, start price with
     * currency, first image, and an action URL whose template and date parameter names differ
     * between overseas and inland hotels. A JSONException stops the filling and returns the keys
     * already put. The start price must be non-null.
     */
    public static String buildHotelSummaryJson(HotelDetailWrapper viewModel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 83) != null) {
            return (String) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 83).accessFunc(83, new Object[]{viewModel}, null);
        }
        boolean isOversea = viewModel.isOverseaHotel();
        String startDate = viewModel.getCheckInDate();
        String endDate = viewModel.getCheckOutDate();
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("hotelName", viewModel.getHotelName());
            json.put("score", viewModel.getCustomerPoint());
            json.put("commentNum", viewModel.getCommentTotal());
            String type = HotelUtils.getHotelShowStarShort(viewModel.getHotelDataType(), viewModel.isLicenseStar(), viewModel.getHotelStar()).trim();
            json.put("type", type);
            HotelTinyPrice price = viewModel.getStartPrice();
            json.put("currency", StringUtil.getFormatCurrency(price.currency));
            json.put("price", price.price.getPriceValueForDisplay());
            json.put("image", viewModel.getFirstImageUrl());
            if (!isOversea) {
                json.put("actionURL", String.format("http://hotels.example/hotel/%d.html?startdate=%s&enddate=%s&cityid=%d", new Object[]{Integer.valueOf(viewModel.getHotelId()), startDate, endDate, Integer.valueOf(viewModel.getHotelCityId())}));
            } else {
                json.put("actionURL", String.format("http://hotels.example/international/%d.html?checkin=%s&checkout=%s&cityid=%d", new Object[]{Integer.valueOf(viewModel.getHotelId()), startDate, endDate, Integer.valueOf(viewModel.getHotelCityId())}));
            }
        } catch (JSONException e) {
        }
        return json.toString();
    }

    /**
     * Converts tag info into view models through the cached DB market-tag lookup, skipping null
     * inputs and tags that get no model. For item 109901 without an icon, the main placeholder
     * text is moved to the sub placeholder and the main one is emptied. This changes the caller's
     * tag objects.
     */
    public static ArrayList<HotelTagViewModel> buildMarketTagViewModels(ArrayList<HotelTagInformation> arrayList) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 84) != null) {
            return (ArrayList) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 84).accessFunc(84, new Object[]{arrayList}, null);
        }
        ArrayList<HotelTagViewModel> result = new ArrayList<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            HotelTagInformation tag = (HotelTagInformation) it.next();
            if (tag != null) {
                if (tag.itemID == 109901 && StringUtil.isEmpty(tag.tagIcon)) {
                    tag.subTagPlaceHolderValue = tag.mainTagPlaceHolderValue;
                    tag.mainTagPlaceHolderValue = "";
                }
                HotelTagViewModel tagModel = HotelCacheableDB.instance().getMarketTag(tag, "", new PriceType());
                if (tagModel != null) {
                    tagModel.styleViewModel.tagDescription = tag.tagDesc;
                    tagModel.styleViewModel.longTag = tag.longTag;
                    result.add(tagModel);
                }
            }
        }
        return result;
    }

    /**
     * Asks the Bus service registered at hotel_order/pre_order_from_hotel_detail for a send-model
     * builder, passing the wrapper and the focus flag, and casts the result.
     */
    public static CtripBussinessExchangeModel.BussinessSendModelBuilder buildPreOrderModel(HotelDetailWrapper detailWrapper, boolean isFocusRoom) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 86) != null) {
            return (CtripBussinessExchangeModel.BussinessSendModelBuilder) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 86).accessFunc(86, new Object[]{detailWrapper, new Byte(isFocusRoom ? (byte) 1 : (byte) 0)}, null);
        }
        return (CtripBussinessExchangeModel.BussinessSendModelBuilder) Bus.callData(CtripBaseApplication.getInstance(), "hotel_order/pre_order_from_hotel_detail", new Object[]{detailWrapper, Boolean.valueOf(isFocusRoom)});
    }

    /**
     * Returns a one-slot empty map for a null wrapper. Room ids and discounted average prices are
     * gathered into two parallel comma-separated strings: in group mode the special rooms come
     * first, then every sub-room of every group room; otherwise the flat room list is used. Each
     * list is copied before it is iterated. Dates are converted with DateUtil format 7.
     */
    public static Map<String, Object> buildRoomTraceMap(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 87) != null) {
            return (Map) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 87).accessFunc(87, new Object[]{detailWrapper}, null);
        }
        if (detailWrapper == null) {
            return new HashMap<>(1);
        }
        int hotelId = detailWrapper.getHotelId();
        HotelRoomFilterRoot roomFilterRoot = detailWrapper.getRoomFilterRoot();
        String checkIn = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateStr(detailWrapper.getCheckInDate()), 7);
        String checkOut = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateStr(detailWrapper.getCheckOutDate()), 7);
        StringBuilder builder = new StringBuilder(50);
        StringBuilder builder2 = new StringBuilder(50);
        if (detailWrapper.isShowAsGroup()) {
            for (HotelRoomInfoWrapper item : new ArrayList<>(detailWrapper.getSpecialRoomList())) {
                builder.append(item.getRoomId()).append(",");
                builder2.append(item.getAvgPriceAfterDiscount().getPriceValueForDisplay()).append(",");
            }
            for (HotelBasicRoomViewModel model : new ArrayList<>(detailWrapper.getGroupStyleRoomList())) {
                for (HotelRoomInfoWrapper roomInfo : new ArrayList<>(model.subRoomList)) {
                    builder.append(roomInfo.getRoomId()).append(",");
                    builder2.append(roomInfo.getAvgPriceAfterDiscount().getPriceValueForDisplay()).append(",");
                }
            }
        } else {
            for (HotelRoomInfoWrapper roomInfo2 : new ArrayList<>(detailWrapper.getRoomInfoList())) {
                builder.append(roomInfo2.getRoomId()).append(",");
                builder2.append(roomInfo2.getAvgPriceAfterDiscount().getPriceValueForDisplay()).append(",");
            }
        }
        // Drops the trailing comma, so ids 11 and 12 give "11,12". An empty builder is left as it
        // is.
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        if (builder2.length() > 1) {
            builder2.deleteCharAt(builder2.length() - 1);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("hotelid", String.valueOf(hotelId));
        params.put("checkin", checkIn);
        params.put("checkout", checkOut);
        params.put("roomid", builder.toString());
        params.put("price", builder2.toString());
        params.put("filterlist", HotelLogUtil.createFilterLogInfo(roomFilterRoot));
        return params;
    }

    /**
     * Location trace map. The coordinate type is GG for overseas hotels and GD otherwise; latitude
     * and longitude stay empty when no coordinate of that type exists. Numeric ids become strings
     * through concatenation.
     */
    public static Map<String, Object> buildLocationTraceMap(HotelDetailWrapper detailWrapper, String bookable) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 88) != null) {
            return (Map) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 88).accessFunc(88, new Object[]{detailWrapper, bookable}, null);
        }
        boolean isOversea = detailWrapper.isOverseaHotel();
        String cityId = "" + detailWrapper.getHotelCityId();
        String cityName = "" + detailWrapper.getCityName();
        String startTime = detailWrapper.getCheckInDate();
        String endTime = detailWrapper.getCheckOutDate();
        String productId = "" + detailWrapper.getHotelId();
        BasicCoordinate coordinate = HotelUtil.getLatLngByType(detailWrapper.getCoordinateItemList(), isOversea ? BasicCoordinateTypeEnum.GG : BasicCoordinateTypeEnum.GD);
        String hotellat = "";
        String hotellon = "";
        if (coordinate != null) {
            hotellat = coordinate.latitude;
            hotellon = coordinate.longitude;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("cityid", cityId);
        params.put("cityname", cityName);
        params.put("starttime", startTime);
        params.put("endtime", endTime);
        params.put("productid", productId);
        params.put("hotellon", hotellon);
        params.put("hotellat", hotellat);
        params.put("bookable", bookable);
        params.put("loadtime", "");
        params.put("specialbox", "");
        return params;
    }

    /**
     * Returns null for a null or empty list and when the JSON step fails. Each room gets its id,
     * shadow id and a 1-based subrank, so the third room has subrank "3".
     */
    public static Map<String, Object> buildRoomListTraceMap(HotelDetailWrapper detailWrapper, List<HotelRoomInfoWrapper> roomList, String type, int masterRoomId, int rank) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 89) != null) {
            return (Map) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 89).accessFunc(89, new Object[]{detailWrapper, roomList, type, Integer.valueOf(masterRoomId), Integer.valueOf(rank)}, null);
        }
        if (roomList == null || roomList.isEmpty()) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("hotelid ", String.valueOf(detailWrapper.getHotelId()));
        List<Map<String, String>> list = new ArrayList<>(20);
        int i = 0;
        int roomSize = roomList.size();
        while (i < roomSize) {
            HotelRoomInfoWrapper roomInfoWrapper = roomList.get(i);
            Map<String, String> roomMap = new HashMap<>(5);
            roomMap.put("roomid", String.valueOf(roomInfoWrapper.getRoomId()));
            roomMap.put("shadowid", String.valueOf(roomInfoWrapper.getShadowId()));
            roomMap.put("subrank", String.valueOf(i + 1));
            list.add(roomMap);
            i++;
        }
        try {
            // list.toString() gives Map text with key=value pairs. org.json's tokenizer accepts =
            // as a key separator, so parsing it and re-serialising produces JSON text.
            params.put("roomlist", new JSONArray(list.toString()).toString());
            params.put("type", type);
            params.put("masterroomid", String.valueOf(masterRoomId));
            params.put("rank", String.valueOf(rank));
            return params;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends a room-detail view trace. On multi-night recommend pages the event is the overseas or
     * inland view-room-details key; otherwise it is the inland subroom-view key. It adds display
     * tags, the group-membership and video flags, and the trace id. The room basic info and video
     * list must be non-null.
     */
    public static void logRoomDetailView(HotelBasicRoomViewModel roomViewModel, HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 90) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 90).accessFunc(90, new Object[]{roomViewModel, detailWrapper}, null);
        } else if (roomViewModel != null && detailWrapper != null) {
            String eventCode = detailWrapper.isMultiNightRecommend() ? detailWrapper.isOverseaHotel() ? "o_hotel_oversea_detail_viewroomdetails" : "o_hotel_inland_detail_viewroomdetails" : "o_hotel_inland_detail_subroomview";
            HashMap<String, Object> params = new HashMap<>();
            params.put("oversea", detailWrapper.isOverseaHotel() ? "1" : "0");
            params.put("checkin ", detailWrapper.getCheckInDate());
            params.put("checkout", detailWrapper.getCheckOutDate());
            params.put("masterhotelid ", detailWrapper.getHotelMasterId());
            params.put("hotelid ", Integer.valueOf(detailWrapper.getHotelId()));
            params.put("baseroomid", roomViewModel.roomBasicInfo.roomID);
            params.put("clicktime", DateUtil.getCurrentTime());
            HotelLogUtil.addBasicRoomInfoDialogTraceLog(params, roomViewModel);
            params.put("isguessyoulike", "F");
            params.put("istop", "F");
            params.put("tag", HotelUtils.getRoomTagsString(roomViewModel.getBaseRoomDisplayTags(), "", ""));
            params.put("IsGroupMembership", hasGroupMembershipTag(roomViewModel) ? "T" : "F");
            params.put("isvideo", roomViewModel.getRoomVideoItemList().size() > 0 ? "T" : "F");
            params.put("tracelogid", roomViewModel.traceId);
            HotelActionLogUtil.logTrace(eventCode, params);
            HotelLogUtil.logTraceInfo(eventCode, params);
        }
    }

    /**
     * True when any non-null room tag has id 11410; false for a null model or a null tag list.
     */
    private static boolean hasGroupMembershipTag(HotelBasicRoomViewModel roomViewModel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 91) != null) {
            return ((Boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 91).accessFunc(91, new Object[]{roomViewModel}, null)).booleanValue();
        }
        if (roomViewModel == null) {
            return false;
        }
        List<HotelTagViewModel> roomListTags = roomViewModel.getTags();
        if (roomListTags == null) {
            return false;
        }
        for (HotelTagViewModel model : roomListTags) {
            if (model != null && model.tagId == 11410) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first group room that is neither an hour room nor full; when none qualifies, the
     * room at index 0 is returned. Returns null for a null wrapper, pick mode, or an empty list.
     * Null entries only advance the position. For example, [hour, full, normal] returns index 2
     * and [full, full] returns index 0.
     */
    public static HotelBasicRoomViewModel getFirstAvailableGroupRoom(HotelDetailWrapper detailModel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 97) != null) {
            return (HotelBasicRoomViewModel) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 97).accessFunc(97, new Object[]{detailModel}, null);
        }
        if (detailModel == null || detailModel.isPickMode()) {
            return null;
        }
        List<HotelBasicRoomViewModel> groupRoomList = detailModel.getGroupStyleRoomList();
        if (groupRoomList == null || groupRoomList.isEmpty()) {
            return null;
        }
        int position = 0;
        ArrayList<HotelBasicRoomViewModel> groupRoomList2 = new ArrayList<>(groupRoomList);
        Iterator it = groupRoomList2.iterator();
        while (true) {
            if (!it.hasNext()) {
                // no bookable room found: fall back to the first one
                position = 0;
                break;
            }
            HotelBasicRoomViewModel roomModel = (HotelBasicRoomViewModel) it.next();
            if (roomModel == null) {
                position++;
                continue;
            }
            if (!roomModel.isHourRoom() && !roomModel.isFullHouse()) {
                break;
            }
            position++;
        }
        return groupRoomList.get(position);
    }

    /**
     * Wraps the room JSON with the presession and session cookies and the list page's min-price
     * room. The room JSON is built from the inside out: trace fields, prices, cash, prepay and
     * prime discounts, then the bookable state. Because fillPrimeDiscount runs after
     * fillPriceInfo, its summed type-3 value replaces the primediscount entry that fillPriceInfo
     * wrote.
     */
    public static org.json.JSONObject buildRoomDetailJson(boolean bookable, boolean isFocusRoom, HotelDetailWrapper detailWrapper, HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 98) != null) {
            return (org.json.JSONObject) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 98).accessFunc(98, new Object[]{new Byte(bookable ? (byte) 1 : (byte) 0), new Byte(isFocusRoom ? (byte) 1 : (byte) 0), detailWrapper, roomInfoWrapper}, null);
        }
        org.json.JSONObject resultJson = new org.json.JSONObject();
        try {
            org.json.JSONObject detailRoomJson = putBookableState(fillPrimeDiscount(fillPrepayDiscount(fillCashDiscount(fillPriceInfo(buildRoomTraceJson(new org.json.JSONObject(), detailWrapper, roomInfoWrapper), detailWrapper, roomInfoWrapper), roomInfoWrapper), roomInfoWrapper), roomInfoWrapper), bookable, isFocusRoom, roomInfoWrapper);
            String sessionId = HotelCookieBusiness.getCookie("htl-sessionId");
            String preSessionId = HotelCookieBusiness.getCookie("htl-pressionId");
            String listViewModelJsonStr = detailWrapper.getDetailPageRequest().minPriceRoomTraceInfo2;
            resultJson.putOpt("presessionid", preSessionId);
            resultJson.putOpt("sessionid", sessionId);
            // The list's min-price trace string is parsed into an object. When it is empty, "" is
            // written instead of null, because putOpt skips null values and the key would be
            // missing.
            Object listMinPriceRoom = TextUtils.isEmpty(listViewModelJsonStr) ? null : new org.json.JSONObject(listViewModelJsonStr);
            resultJson.putOpt("listminpriceroom", listMinPriceRoom == null ? "" : listMinPriceRoom);
            resultJson.putOpt("detailminpriceroom", detailRoomJson);
        } catch (Exception e) {
        }
        return resultJson;
    }

    /**
     * The same room JSON without the cookie wrapper. forManyRoom is passed as true, so
     * multi-booking rooms get the many-room trace id.
     */
    public static org.json.JSONObject buildRoomDetailJsonWithFlag(boolean bookable, boolean isFocusRoom, HotelDetailWrapper detailWrapper, HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 99) != null) {
            return (org.json.JSONObject) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 99).accessFunc(99, new Object[]{new Byte(bookable ? (byte) 1 : (byte) 0), new Byte(isFocusRoom ? (byte) 1 : (byte) 0), detailWrapper, roomInfoWrapper}, null);
        }
        return putBookableState(fillPrimeDiscount(fillPrepayDiscount(fillCashDiscount(fillPriceInfo(buildRoomTraceJsonWithFlag(new org.json.JSONObject(), detailWrapper, roomInfoWrapper, true), detailWrapper, roomInfoWrapper), roomInfoWrapper), roomInfoWrapper), roomInfoWrapper), bookable, isFocusRoom, roomInfoWrapper);
    }

    /**
     * error is "FULL_HOUSE&unBookable" when the room is both unbookable and full, "unBookable"
     * when only unbookable, "FULL_HOUSE" when only full, and an empty string otherwise. isfromlist
     * is T or F from isFocusRoom. The room wrapper must be non-null.
     */
    private static org.json.JSONObject putBookableState(org.json.JSONObject resultJsonobj, boolean bookable, boolean isFocusRoom, HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 100) != null) {
            return (org.json.JSONObject) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 100).accessFunc(100, new Object[]{resultJsonobj, new Byte(bookable ? (byte) 1 : (byte) 0), new Byte(isFocusRoom ? (byte) 1 : (byte) 0), roomInfoWrapper}, null);
        }
        if (resultJsonobj == null) {
            resultJsonobj = new org.json.JSONObject();
        }
        try {
            resultJsonobj.putOpt("bookable", bookable ? "1" : "0");
            resultJsonobj.putOpt("isfromlist", isFocusRoom ? "T" : "F");
            boolean roomFull = roomInfoWrapper.isFull();
            String errorString = "";
            if (!bookable && roomFull) {
                errorString = "FULL_HOUSE&unBookable";
            } else if (!bookable) {
                errorString = "unBookable";
            } else if (roomFull) {
                errorString = "FULL_HOUSE";
            }
            resultJsonobj.putOpt("error", errorString);
        } catch (Exception e) {
        }
        return resultJsonobj;
    }

	public interface OnActionListener {
		void onAction();
	}

	/**
	 * Adds guest, date, room, page, trace and filter fields. Returns the object unchanged when the
	 * wrapper or its page request is null, and returns it partly filled if anything throws midway.
	 * roomQty is fixed at 1, while roomQtyApp carries the real quantity.
	 */
	private static org.json.JSONObject buildRoomTraceJsonWithFlag(org.json.JSONObject json, HotelDetailWrapper hotelWrapper, HotelRoomInfoWrapper room, boolean forManyRoom) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 101);
		if (dispatcher != null) {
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
			// Defaults are one adult and no children when the page request's filter has no
			// adult/child group.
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
			// multi-booking room; every other case uses the room-list trace id.
			String traceId = forManyRoom && room.isMultiBooking() ? hotelWrapper.getManyRoomTraceLogId() : hotelWrapper.getRoomListTraceLogId();
			String fromNormalList = hotelWrapper.getHotelAddInfoViewModel().isNormalHotel ? "T" : "F";
			json.putOpt("adult", Integer.valueOf(PAX));
			json.putOpt("child", Integer.valueOf(kid));
			json.putOpt("checkin", checkinTime);
			json.putOpt("checkout", checkoutTime);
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
		// Single-room form: forManyRoom is false, so the room-list trace id is always used.
		return buildRoomTraceJsonWithFlag(json, hotelWrapper, room, false);
	}

	/**
	 * Parses the room filter log as a JSON array. A null wrapper, an empty string, a parse failure
	 * or a zero-length array all give a new empty array.
	 */
	private static JSONArray buildFilterLog(HotelDetailWrapper hotelWrapper) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 103);
		if (dispatcher != null) {
			return (JSONArray) dispatcher.accessFunc(103, new Object[]{hotelWrapper}, null);
		}
		JSONArray emptyArray = new JSONArray();
		if (hotelWrapper == null) {
			return emptyArray;
		}

		try {
			String filterLogInfo = HotelLogUtil.createFilterLogInfo(hotelWrapper.getRoomFilterRoot());
			if (!StringUtil.emptyOrNull(filterLogInfo)) {
				JSONArray filterArray = new JSONArray(filterLogInfo);
				return filterArray.length() > 0 ? filterArray : emptyArray;
			}
			return emptyArray;
		} catch (Exception e) {
			return emptyArray;
		}
	}

	/**
	 * Writes price blocks only when the room has a price list, and all values come from its first
	 * entry. displayprice is the total after discount including tax when the wrapper shows total
	 * prices, otherwise the average after discount. Any exception keeps whatever was written
	 * before it.
	 */
	private static org.json.JSONObject fillPriceInfo(org.json.JSONObject json, HotelDetailWrapper wrapper, HotelRoomInfoWrapper room) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 104);
		if (dispatcher != null) {
			return (org.json.JSONObject) dispatcher.accessFunc(104, new Object[]{json, wrapper, room}, null);
		}
		org.json.JSONObject resultJson = json == null ? new org.json.JSONObject() : json;
		FireflyRedPacketInfo redPacketInfo = wrapper.getFireflyRedPacketInfo();
		String fireflyRedPacketValue = redPacketInfo != null ? redPacketInfo.redPacketPrice.price.getPriceValueForDisplay() : "";
		try {
			List<HotelRoomPriceInfo> priceInfo = room.getRoomPriceList();
			if (priceInfo != null && priceInfo.size() > 0) {
				HotelRoomPriceInfo priceInfoFirst = priceInfo.get(0);
				String currency = priceInfoFirst.currencyCode;
				PriceType avgPriceIncludeTax = priceInfoFirst.avgPriceIncludeTax;
				PriceType totalPriceIncludeTax = priceInfoFirst.totalPriceIncludeTax;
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
				// Without a red packet, firefly is written with currency RMB and an empty price.
				fireflyJson.putOpt("currency", redPacketInfo != null ? redPacketInfo.redPacketPrice.currency : "RMB");
				fireflyJson.putOpt("price", fireflyRedPacketValue);
				resultJson.putOpt("firefly", fireflyJson);
				// 券金额：返现券与立减券金额之和
				PriceType ticketPrice = new PriceType();
				// ticket is the sum of the coupon cash-back and reduction totals, with missing
				// parts counted as zero: 20 and 15 give 35, and only 15 gives 15.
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
				// The first extension whose key equals TraceJson, ignoring case, is copied into
				// traceModel. The extra-info object itself must be non-null.
				if (roomListExtraInfoData.extensions != null) {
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

	/**
	 * Takes the first promotion of type 1. When there is none, the price is read from a newly
	 * constructed SpecialPromotion, and if that read throws, the catch leaves cddiscount unset.
	 * The currency is fixed to RMB.
	 */
	private static org.json.JSONObject fillCashDiscount(org.json.JSONObject json, HotelRoomInfoWrapper room) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 105);
		if (dispatcher != null) {
			return (org.json.JSONObject) dispatcher.accessFunc(105, new Object[]{json, room}, null);
		}
		if (json == null) {
			json = new org.json.JSONObject();
		}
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

	/**
	 * Adds up totalAmount over every type-2 promotion, so amounts of 30 and 20 give 50. With no
	 * such promotion the price comes from a new PriceType.
	 */
	private static org.json.JSONObject fillPrepayDiscount(org.json.JSONObject json, HotelRoomInfoWrapper room) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 106);
		if (dispatcher != null) {
			return (org.json.JSONObject) dispatcher.accessFunc(106, new Object[]{json, room}, null);
		}
		if (json == null) {
			json = new org.json.JSONObject();
		}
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

	/**
	 * Adds up avgAmount, not totalAmount, over every type-3 promotion and writes it under
	 * primediscount, replacing any value already there.
	 */
	private static org.json.JSONObject fillPrimeDiscount(org.json.JSONObject json, HotelRoomInfoWrapper room) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 107);
		if (dispatcher != null) {
			return (org.json.JSONObject) dispatcher.accessFunc(107, new Object[]{json, room}, null);
		}
		if (json == null) {
			json = new org.json.JSONObject();
		}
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
		// Rebuilds the tag row. It clears the row and makes it visible before checking whether
		// tags exist, so a null tag list leaves an empty but visible row. A tag whose key equals
		// the value of room-list display control 23 is forced visible, and that flag stays set on
		// the response model. Each visible tag is added as a HotelDetailTagView 15 dp high.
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
		tagContainer.removeAllViews();
		tagContainer.setVisibility(View.VISIBLE);
		if (tags == null) {
			return;
		}
		for (HotelDetailTagModel tag : tags) {
			if (tag == null) {
				continue;
			}
			if (dynamicTags != null && !TextUtils.isEmpty(tag.tagKey) && tag.tagKey.equals(dynamicTags.value)) {
				tag.isVisible = true;
			}
			if (!tag.isVisible) {
				continue;
			}
			HotelDetailTagView tagView = new HotelDetailTagView(fragment.getContext());
			tagView.bindData(tag, tag.tagStyle);
			tagContainer.addView(tagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtil.getPixelFromDip(15F)));
		}
	}

	/**
	 * 视频展示埋点
	 */
	public static void logVideoShow(HotelDetailWrapper hotelWrapper) {
		// showtype is "大图" above 3 stars and "多图" otherwise. The hotel video must be non-null. The
		// single entry is sent under showlist.
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 110);
		if (dispatcher != null) {
			dispatcher.accessFunc(110, new Object[]{hotelWrapper}, null);
			return;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("sunchannel", hotelWrapper.isOverseaHotel() ? "oversea" : "inland");
		Map<String, Object> showlist = new HashMap<>();
		List<Object> videoList = new ArrayList();
		showlist.put("showtype", hotelWrapper.getHotelStar() > 3 ? "大图" : "多图");
		showlist.put("videotype", hotelWrapper.getHotelVideo().videoName);
		videoList.add(showlist);
		params.put("showlist", videoList);
		HotelActionLogUtil.logTrace("htl_dtl_video_show", params);
	}

	/**
	 * 视频点击埋点
	 */
	public static void logVideoClick(HotelDetailWrapper hotelWrapper) {
		// Same shape as logVideoShow, but the entry goes under clicklist with the click event.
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
		params.put("clicklist", videoList);
		HotelActionLogUtil.logTrace("htl_dtl_video_click", params);
	}

	/**
	 * 弹幕数据
	 */
	public static ArrayList<String> getBarrageList(HotelDetailWrapper hotelWrapper) {
		// Returns the wrapper's barrage data unless the video name equals "官方视频" (ignoring case),
		// in which case it returns a new empty list. The hotel video must be non-null.
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 112);
		if (dispatcher != null) {
			return (ArrayList<String>) dispatcher.accessFunc(112, new Object[]{hotelWrapper}, null);
		}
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
		// True when any visible tag has a non-empty honor description; false when the wrapper, the
		// response or the tag list is null. The tag entries themselves must be non-null.
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 113);
		if (dispatcher != null) {
			return (boolean) dispatcher.accessFunc(113, new Object[]{hotelDetailWrapper}, null);
		}
		if (hotelDetailWrapper != null && hotelDetailWrapper.getDetailResponse() != null && hotelDetailWrapper.getDetailResponse().tags != null) {
			ArrayList<HotelDetailTagModel> tags = hotelDetailWrapper.getDetailResponse().tags;
			for (HotelDetailTagModel tag : tags) {
				if (tag.isVisible && !TextUtils.isEmpty(tag.honorDesc)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Spans the whole text with an absolute size, an optional parsed colour and bold or normal
	 * style. The second AbsoluteSizeSpan argument is true, so the size is read as dip. Null or
	 * empty text gives an empty SpannableString.
	 */
	public static Spannable buildStyledText(String text, int textSizePx, String color, boolean isBold) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 114);
		if (dispatcher != null) {
			return (Spannable) dispatcher.accessFunc(114, new Object[]{text, new Integer(textSizePx), color, new Byte(isBold ? (byte) 1 : (byte) 0)}, null);
		}
		if (StringUtil.emptyOrNull(text)) {
			return new SpannableString("");
		}
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSizePx, true);
		StyleSpan styleSpan = new StyleSpan(isBold ? Typeface.BOLD : Typeface.NORMAL);
		Spannable spannable = new SpannableString(text);
		spannable.setSpan(sizeSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (!TextUtils.isEmpty(color)) {
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(HotelColorCompat.INSTANCE.parseColor(color));
			spannable.setSpan(foregroundColorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		spannable.setSpan(styleSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * Empty text stays empty, and "0" or "未知距离" both become "未知距离". Any other text gets the
	 * "距酒店直线" prefix unless it already contains it, so "1.2km" becomes "距酒店直线1.2km", and passing a
	 * result through again leaves it unchanged.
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

    public interface Callback {
        void onCallback();
    }

    /** 采集浮层文案 */
    public static void logFloatingText(String floatingText[]) {
        // Sends the array under text with a fixed event, only when StringUtil reports it as
        // non-empty; any exception is ignored.
        if (ASMUtils.getInterface("", 116) != null) {
          ASMUtils.getInterface("", 116).accessFunc(116, new Object[]{floatingText}, null);
          return;
       }
        try {
            if (!StringUtil.emptyOrNull(floatingText)) {
                Map<String, Object> data = new HashMap<>();
                data.put("text", floatingText);
                HotelActionLogUtil.logTrace("o_hotel_inland_detail_floating", data);
            }
        } catch (Exception ex) {
            // 埋点异常忽略
        }
    }

    /**
     * Only the overseas branch, with total-price tax on and a total tax that is not positive,
     * gives the format text containing %d; that placeholder is left for the caller to fill, for
     * example String.format(tip, 2). In every other branch taxUnit keeps its starting value.
     */
    public static String getNightlyTaxTip(final HotelRoomInfoWrapper bean, final boolean hasTotalPriceTax, final boolean isOversea) {
        if (ASMUtils.getInterface("", 117) != null) {
          return (String) ASMUtils.getInterface("", 117).accessFunc(117, new Object[]{bean, new Byte((byte) (hasTotalPriceTax ? 1 : 0)), new Byte((byte) (isOversea ? 1 : 0))}, null);
       }
        String taxUnit = "";
        if (!hasTotalPriceTax) {
            taxUnit = (isOversea) ? taxUnit : taxUnit;
        } else {
            if (bean.getTotalTaxPrice().priceValue > 0) {
                //含税/费这个描述在海内版和海外版是一样的
                taxUnit = (isOversea) ? taxUnit : taxUnit;
            } else {
                taxUnit = (isOversea) ? "每间%d晚不含税/费" : "";
            }
        }
        return taxUnit;
    }

    /**
     * Delegates to replaceUrlPlaceholders.
     */
    public static String getUrlWithParams(String url, HotelDetailWrapper viewModel) {
        if (ASMUtils.getInterface("", 118) != null) {
          return (String) ASMUtils.getInterface("", 118).accessFunc(118, new Object[]{url, viewModel}, null);
       }
        return replaceUrlPlaceholders(url, viewModel);
    }

    public static String replaceUrlPlaceholders(String url, HotelDetailWrapper viewModel) {
        if (ASMUtils.getInterface("", 119) != null) {
          return (String) ASMUtils.getInterface("", 119).accessFunc(119, new Object[]{url, viewModel}, null);
       }
        // Substitutes city id, city name, dates, quantity and the before-dawn flag ("1" or "0")
        // into the brace placeholders; placeholders with no matching call stay as text. The
        // check-in and check-out dates must be non-null. HotelInquireUtils then appends the
        // adult/child parameters from the page request's advanced filter.
        String newUrl = url.replace("{cityid}", String.valueOf(viewModel.getHotelCityId()))
                .replace("{cityname}", String.valueOf(viewModel.getCityName()))
                .replace("", viewModel.isOverseaHotel() ? "2" : "1")
                .replace("{checkin}", viewModel.getCheckInDate())
                .replace("{checkout}", viewModel.getCheckOutDate())
                .replace("{quantity}", String.valueOf(viewModel.getQuantity()))
                .replace("{bdawn}", viewModel.isTodayBeforeDawn() ? "1" : "0");

        return HotelInquireUtils.addAdultChildParameterUrl(newUrl, viewModel.getPageRequest().advancedFilterRoot, viewModel.isOverseaHotel());
    }

    /**
     * 品牌故事快捷使用逻辑，代码里显式调用，不需要设计到tag
     *
     * @return 表示有没有显示成功
     */
    public static boolean showBrandStory(HotelDetailWrapper viewModel, CtripServiceFragment fragment, boolean isFromShopDecoration) {
        // Returns false without brand info or brand description. Otherwise it logs a dev trace
        // (skipped for shop-decoration entry), marks the wrapper with the entry flag, and opens
        // the around fragment with serviceMap 3, which buildAroundBundle turns into the brand
        // keys. It returns true even when showAroundFragment then exits early because one is
        // already shown.
        if (ASMUtils.getInterface("", 121) != null) {
          return (boolean) ASMUtils.getInterface("", 121).accessFunc(121, new Object[]{viewModel, fragment, new Byte((byte) (isFromShopDecoration ? 1 : 0))}, null);
       }
        if (viewModel == null) {
            return false;
        }
        if (viewModel.getHotelBrandInfo() == null || StringUtil.emptyOrNull(viewModel.getHotelBrandInfo().brandDesc)) {
            return false;
        }
        if (!isFromShopDecoration) {
            HotelActionLogUtil.logDevTrace("o_hotel_brandstory", null);
        }

        DetailTagExtendServiceBasicInfo bean = new DetailTagExtendServiceBasicInfo();
        bean.serviceDisplayName = "";
        bean.serviceMap = 3;
        viewModel.setIsFromShopDecoration(isFromShopDecoration);
        showAroundFragment(viewModel, bean, fragment);
        return true;
    }

    /**
     * 品牌故事快捷使用逻辑，代码里显式调用，不需要设计到tag
     *
     * @return 表示有没有显示成功
     */
    public static boolean showBrandStory(HotelDetailWrapper viewModel, CtripBaseActivity activity, boolean isFromShopDecoration) {
        // Activity form of showBrandStory: it expects getHotelBrandInfo to be non-null and opens
        // the page through showAroundActivity.
        if (ASMUtils.getInterface("", 122) != null) {
          return (boolean) ASMUtils.getInterface("", 122).accessFunc(122, new Object[]{viewModel, activity, new Byte((byte) (isFromShopDecoration ? 1 : 0))}, null);
       }
        if (viewModel == null) {
            return false;
        }
        if (StringUtil.emptyOrNull(viewModel.getHotelBrandInfo().brandDesc)) {
            return false;
        }
        if (!isFromShopDecoration) {
            HotelActionLogUtil.logDevTrace("o_hotel_brandstory", null);
        }

        DetailTagExtendServiceBasicInfo bean = new DetailTagExtendServiceBasicInfo();
        bean.serviceDisplayName = "";
        bean.serviceMap = 3;
        viewModel.setIsFromShopDecoration(isFromShopDecoration);
        showAroundActivity(viewModel, bean, activity);
        return true;
    }

    /**
     * 点击视频播放按钮触发播放视频
     */

    public static void openHotelVideo(Context mContext, HotelDetailWrapper mHotelViewModel, String traceSource) {
        // Opens the video activity with the hotel video, the overseas flag, the star level, the
        // trace source and the barrage list from getBarrageList.
        if (ASMUtils.getInterface("", 124) != null) {
          ASMUtils.getInterface("", 124).accessFunc(124, new Object[]{mContext, mHotelViewModel, traceSource}, null);
          return;
       }
        if (mContext == null || mHotelViewModel == null) {
            return;
        }
        HotelVideoManager.getInstance().popHotelVideoActivity(mContext, mHotelViewModel.getHotelVideo(), mHotelViewModel.isOverseaHotel(), mHotelViewModel.getHotelStar(), traceSource, getBarrageList(mHotelViewModel));
    }

    public static void reorderImages(List<HotelBasicImageViewModel> outImageList, HotelDetailWrapper mHotelViewModel) {
        if (ASMUtils.getInterface("", 126) != null) {
          ASMUtils.getInterface("", 126).accessFunc(126, new Object[]{outImageList, mHotelViewModel}, null);
          return;
       }
        // Changes the list in place. It first removes the first entry of businessType 3 or 5, then
        // moves the first image whose largeUrl equals the preloaded large image URL to index 0.
        // Each loop breaks right after changing the list, so the size captured at loop start is
        // never used after a removal. largeUrl must be non-null on entries that are reached.
        if (CollectionUtils.isListEmpty(outImageList)) {
            return;
        }
        //先移除视频，再把预加载的大图放到最前面
        for (int i = 0, size = outImageList.size(); i < size; i++) {
            HotelBasicImageViewModel tmp = outImageList.get(i);
            if (tmp != null && (tmp.businessType == 3 || tmp.businessType == 5)) {
                outImageList.remove(tmp);
                break;
            }
        }
        for (int i = 0, size = outImageList.size(); i < size; i++) {
            HotelBasicImageViewModel tmp = outImageList.get(i);
            if (tmp != null && tmp.largeUrl.equals(mHotelViewModel.mImageBundle.getPreLoadLargeImageUrl())) {
                outImageList.remove(tmp);
                outImageList.add(0, tmp);
                break;
            }
        }
    }

    /***
     * 设置样式
     */
    public static void setRefundStyle(TextView ntv, HotelRoomCouponRefunds entry, boolean strong, boolean multiRoom, boolean isNightly) {
        // Picks one of four styles by refund type, in this order: multi-room refund or discount
        // gets style4 with the description; tax or tax extra gets style3; refund gets style2 with
        // name, currency and amount; discount gets style1. Any other type leaves the view
        // unchanged.
        if (ASMUtils.getInterface("", 130) != null) {
            ASMUtils.getInterface("", 130).accessFunc(130, new Object[]{ntv, entry, new Byte((byte) (strong ? 1 : 0)), new Byte((byte) (multiRoom ? 1 : 0)), new Byte((byte) (isNightly ? 1 : 0))}, null);
            return;
        }
        if (multiRoom && (HotelRoomInfoWrapper.DiscountKey.isRefundType(entry.refundType) || HotelRoomInfoWrapper.DiscountKey.isDiscountType(entry.refundType))) {
            HotelUtils.setStyle4(ntv, entry.description, strong);
        } else if (HotelRoomInfoWrapper.DiscountKey.isTaxType(entry.refundType) || HotelRoomInfoWrapper.DiscountKey.isTaxExtraInfoType(entry.refundType)) {
            HotelUtils.setStyle3(ntv, entry.description, strong);
        } else if (HotelRoomInfoWrapper.DiscountKey.isRefundType(entry.refundType)) {
            HotelUtils.setStyle2(ntv, entry.refundName + HotelUtil.getFormatCurrency("") + entry.amount.getPriceValueForDisplay(), strong, isNightly);
        } else if (HotelRoomInfoWrapper.DiscountKey.isDiscountType(entry.refundType)) {
            HotelUtils.setStyle1(ntv, entry.description, strong, isNightly);
        }
    }

    public static void logRoomCompensateClick(HotelRoomInfoWrapper room, HotelDetailWrapper viewModel) {
        if (ASMUtils.getInterface("", 133) != null) {
            ASMUtils.getInterface("", 133).accessFunc(133, new Object[]{room, viewModel}, null);
            return;
        }
        // 耗时操作放到后台线程
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The anonymous Runnable does its own dispatcher lookup, with this Runnable as the
                // receiver.
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                List<HotelRoomInfoWrapper> notMatchRoomInfoList = viewModel.getNotMatchFilterRoomInfoList();
                if (CollectionUtils.isListEmpty(notMatchRoomInfoList)) {
                    return;
                }
                if (room == null) {
                    return;
                }
                // The trace is sent for the first not-matching-filter room whose room id, base
                // room id, availability id and rate plan id all equal the clicked room's; the
                // room's ratePlanId must be non-null.
                for (HotelRoomInfoWrapper roomInfoWrapper : notMatchRoomInfoList) {
                    if (roomInfoWrapper == null
                            || roomInfoWrapper.getRoomId() != room.getRoomId()
                            || roomInfoWrapper.getBaseRoomId() != room.getBaseRoomId()
                            || roomInfoWrapper.getCheckAVID() != room.getCheckAVID()
                            || !roomInfoWrapper.getRatePlanId().equals(room.getRatePlanId())) {
                        continue;
                    } else {
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("subtab", viewModel.isOverseaHotel() ? "oversea" : "inland");
                        List<HashMap<String, String>> clicklist = new ArrayList<>();
                        HashMap<String, String> clickItem = new HashMap<>();
                        clickItem.put("roomid", "" + room.getRoomId());

                        clicklist.add(clickItem);
                        data.put("clicklist", clicklist);
                        List<HashMap<String, Object>> filterlist = new ArrayList<>();
                        List<FilterNode> selectedLeafNodes = (List<FilterNode>) (List) viewModel.getRoomFilterRoot().getSelectedLeafNodes();

                        for (FilterNode node : selectedLeafNodes) {
                            if (node != null && node.getHotelCommonFilterData() != null) {
                                HotelCommonFilterData filterData = node.getHotelCommonFilterData();
                                HashMap<String, Object> filterItem = new HashMap<>();
                                filterItem.put("filtertype", filterData.type);
                                filterItem.put("filtername", filterData.title);
                                filterItem.put("filterid", node.getFilterId());
                                filterItem.put("filtertitle", filterData.title);
                                filterlist.add(filterItem);
                            } else {
                                // This is return, not continue: a single selected node without
                                // filter data ends run() and no trace is sent.
                                return;
                            }
                        }
                        data.put("filterlist", filterlist);
                        HotelActionLogUtil.logTrace("htl_dtl_roomcompensatelist_click", data);
                        break;
                    }
                }
            }
        });
    }

    public static void logRoomCompensateShow2(HotelDetailWrapper viewModel) {
        if (ASMUtils.getInterface("", 134) != null) {
            ASMUtils.getInterface("", 134).accessFunc(134, new Object[]{viewModel}, null);
            return;
        }
        if (viewModel == null) {
            return;
        }

        // Defaults to one adult when there is no adult/child group; two or more adults enable the
        // extra-bed check.
        int adultCount = (viewModel.getRoomFilterRoot().getAdultChildFilterGroup() == null ? 1 : viewModel.getRoomFilterRoot().getAdultChildFilterGroup().adultSelectCount());
        boolean isTwoAdult = adultCount >= 2;

        boolean isExtraBed = false;
        boolean isBreakFast = false;
        boolean isRefundable = false;
        List<FilterNode> locationFilters = (List<FilterNode>) (List) viewModel.getRoomFilterRoot().getSelectedLeafNodes();
        // Scans the selected leaf filters from the start while each one is local or of type "29".
        // isExtraBed needs display control 26; isBreakFast needs a type "5" node and control 24;
        // isRefundable needs the free-cancel filter and control 25. Once a flag is true it stays
        // true.
        for (FilterNode node : locationFilters) {
            if ((node.getFilterViewModelRealData().operation.isLocalFilter || node.getCommonFilterDataFilterType().equals("29"))) {
                isExtraBed = isExtraBed || (isTwoAdult && HotelRoomListManager.findDisplayControl(viewModel.getRoomListResponseForTip(), 26) != null);
                isBreakFast = isBreakFast || (node.getCommonFilterDataFilterType().equals("5") && HotelRoomListManager.findDisplayControl(viewModel.getRoomListResponseForTip(), 24) != null);
                isRefundable = isRefundable || ((viewModel.isSelectedFreeCancelFilter()) && HotelRoomListManager.findDisplayControl(viewModel.getRoomListResponseForTip(), 25) != null);
            } else {
                // 遇到非本地筛选项即停止统计
                break;
            }
        }
        //筛选项展示服务补偿才统计
        if (isExtraBed || isBreakFast || isRefundable) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("subtab", viewModel.isOverseaHotel() ? "oversea" : "inland");
            data.put("isbreakfast", isBreakFast  ? "" : "");
            data.put("isinsurance", isRefundable ? "" : "");
            data.put("isextrabed", isExtraBed ? "" : "");
            HotelActionLogUtil.logTrace("htl_dtl_roomcompensatelist_show", data);
        }
    }

    /**
     * Price of the representative sub-room of the first available group room: the total after
     * discount including tax when the total-price view is on, otherwise the average after
     * discount. Returns an empty string when the wrapper, the room or the sub-room is missing.
     */
    public static String getRoomDisplayPrice(HotelDetailWrapper viewModel) {
        if (ASMUtils.getInterface("", 136) != null) {
            return (String) ASMUtils.getInterface("", 136).accessFunc(136, new Object[]{viewModel}, null);
        }
        if (viewModel == null) {
            return "";
        }
        String price = "";
        HotelBasicRoomViewModel firstAvailableRoom = getFirstAvailableGroupRoom(viewModel);
        if (firstAvailableRoom != null) {
            HotelRoomInfoWrapper info = firstAvailableRoom.getRepresentSubRoom();
            if (info != null) {
                if (viewModel.isViewTotalPrice()) {
                    price = info.getTotalPriceAfterDiscountIncludeTax().getPriceValueForDisplay();
                } else {
                    price = info.getAvgPriceAfterDiscount().getPriceValueForDisplay();
                }
            }
        }
        return price;
    }

    public static void logPopularRankEntry(HotelDetailWrapper viewModel, PopularRankInfo popularRankInfo, String entryType) {
        if (ASMUtils.getInterface("", 137) != null) {
            ASMUtils.getInterface("", 137).accessFunc(137, new Object[]{viewModel, popularRankInfo, entryType}, null);
            return;
        }
        // Rank-entry trace with entry type, city, region and the rank type, rank id and award id;
        // the rank info must be non-null.
        Map<String, Object> map = new HashMap<>(1);
        map.put("entrytype", entryType);
        map.put("cityid", viewModel.getHotelCityId());
        map.put("subtab", viewModel.isOverseaHotel() ? "oversea" : "inland");
        map.put("bdtype", popularRankInfo.rankTypeId);
        map.put("bdid", popularRankInfo.bangId);
        map.put("award_id", popularRankInfo.awardId);
        HotelActionLogUtil.logTrace("", map);
    }

    public static void logPopularRankCode(HotelDetailWrapper viewModel, PopularRankInfo popularRankInfo, String entryType) {
        if (ASMUtils.getInterface("", 138) != null) {
            ASMUtils.getInterface("", 138).accessFunc(138, new Object[]{viewModel, popularRankInfo, entryType}, null);
            return;
        }
        // Same fields as logPopularRankEntry, sent as a code log instead of a trace.
        Map<String, Object> map = new HashMap<>(1);
        map.put("entrytype", entryType);
        map.put("cityid", viewModel.getHotelCityId());
        map.put("subtab", viewModel.isOverseaHotel() ? "oversea" : "inland");
        map.put("bdtype", popularRankInfo.rankTypeId);
        map.put("bdid", popularRankInfo.bangId);
        map.put("award_id", popularRankInfo.awardId);
        HotelActionLogUtil.logCode("", map);
    }

    public static void logMotivateClick(HotelDetailWrapper viewModel, PopularRankInfo popularRankInfo) {
        if (ASMUtils.getInterface("", 139) != null) {
            ASMUtils.getInterface("", 139).accessFunc(139, new Object[]{viewModel, popularRankInfo}, null);
            return;
        }
        // New-source data treats rankTypeId 1 as the on-sale family; old data uses bangId 1
        // instead. Outside that family, new data joins listTitle and listSubTitle with a space and
        // old data uses desc as it is. desc must be non-null in the family case.
        Map<String, Object> map = new HashMap<>(4);
        boolean isNewData = viewModel.isDataFromNewSource();
        boolean isOnSaleFamily = isNewData ? popularRankInfo.rankTypeId == 1 : popularRankInfo.bangId == 1;
        String campaignTitle;
        if (isOnSaleFamily) {
            campaignTitle = isNewData ? popularRankInfo.listTitle : "";
            String desc = popularRankInfo.desc;
            desc = desc.startsWith("") ? desc.substring(5, desc.length() - 1) : desc;
            campaignTitle += " " + (isNewData ? popularRankInfo.listSubTitle : desc);
        } else {
            campaignTitle = isNewData ? popularRankInfo.listTitle + " " + popularRankInfo.listSubTitle : popularRankInfo.desc;
        }
        map.put("isoversea", viewModel.isOverseaHotel() ? "oversea" : "inland");
        map.put("masterhotelid", viewModel.getHotelMasterId());
        map.put("motivatecontent", campaignTitle);
        HotelActionLogUtil.logTrace("htl_detail_motivate_click", map);
    }

    public static void logPhotoItemClick(HotelDetailWrapper viewModel, int index) {
        if (ASMUtils.getInterface("", 141) != null) {
            ASMUtils.getInterface("", 141).accessFunc(141, new Object[]{viewModel, new Integer(index)}, null);
            return;
        }
        if (viewModel == null) {
            return;
        }
        // rank is the index exactly as passed, turned into a string; templateID is the header
        // style.
        Map<String, Object> map = new HashMap<>(6);
        map.put("isoversea", viewModel.isOverseaHotel() ? "oversea" : "inland");
        map.put("masterhotelid", String.valueOf(viewModel.getHotelMasterId()));
        map.put("rank", "" + index);
        map.put("templateID", String.valueOf(viewModel.getHotelDetailHeadStyle()));
        HotelActionLogUtil.logTrace("c_hotel_photo_item", map);
    }

    /**
     * @param oldIsNewSource 原始数据是旧, 还是新. true : 新
     * @param tags 要被修改的 tags
     * @param newIsNew desire 修改后返回是新的还是旧的. true : 新的
     */
    public static void applyTagStyle(Boolean oldIsNewSource, List<HotelTagViewModel> tags, Boolean newIsNew) {
        // Acts only when the source flag is true: it sets the main and sub font colours to empty
        // strings, and when newIsNew is also true it does the same for the frame and both
        // backgrounds. Each non-null tag must have its style models. Both Boolean flags are
        // unboxed, so they must be non-null.
        if (ASMUtils.getInterface("", 147) != null) {
            ASMUtils.getInterface("", 147).accessFunc(147, new Object[]{oldIsNewSource, tags, newIsNew}, null);
            return;
        }
        if (tags != null && tags.size() != 0) {
            int index = 0;
            for (int length = tags.size(); index < length; ++index) {
                HotelTagViewModel tag = tags.get(index);
                if (tag != null &&  oldIsNewSource) {
                        tag.styleViewModel.mainTagViewModel.tagFontColor = "";
                        tag.styleViewModel.subTagViewModel.tagFontColor = "";
                    if (newIsNew) {
                        tag.styleViewModel.tagFrameColor = "";
                        tag.styleViewModel.mainTagViewModel.tagBackgroundColor = "";
                        tag.styleViewModel.subTagViewModel.tagBackgroundColor = "";
                    }
                }
            }

        }
    }

    /**
     * Only special tags 10390 and 10012 change: each gets fixed main font, frame and background
     * colour strings, and the sub colours are set to empty strings. Other ids and non-special
     * calls leave the model unchanged. isSpecial must be non-null.
     */
    public static void applyTagStyle(Boolean isSpecial, HotelTagViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        if (viewModel.tagId == 10390 && isSpecial) {
            viewModel.styleViewModel.mainTagViewModel.tagFontColor = "#ffffff";
            viewModel.styleViewModel.subTagViewModel.tagFontColor = "";
            viewModel.styleViewModel.tagFrameColor = "";
            viewModel.styleViewModel.mainTagViewModel.tagBackgroundColor = "#ffff7700";
            viewModel.styleViewModel.subTagViewModel.tagBackgroundColor = "";
        } else if (viewModel.tagId == 10012 && isSpecial) {
            viewModel.styleViewModel.mainTagViewModel.tagFontColor = "#ff5d79a0";
            viewModel.styleViewModel.subTagViewModel.tagFontColor = "";
            viewModel.styleViewModel.tagFrameColor = "#ffc1d2ea";
            viewModel.styleViewModel.mainTagViewModel.tagBackgroundColor = "#ffecf5ff";
            viewModel.styleViewModel.subTagViewModel.tagBackgroundColor = "";
        }
    }

    public static void addUnbookableSpan(SpannableStringBuilder searchSpan, HotelRoomInfoWrapper room) {
        // The span covers the whole current builder; with SPAN_INCLUSIVE_EXCLUSIVE, text inserted
        // at the start later picks up the style, while text appended at the end does not.
        if (!room.isGeneralBookable()) {
            // 906691083：不可订房型的文字样式资源
            searchSpan.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance().getBaseContext(), 906691083), 0, searchSpan.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * False whenever the default switch is open. Otherwise true for non-flagship hotels and for
     * flagship hotels that are long rent.
     */
    public static boolean isNormalDisplayMode(HotelDetailWrapper detail) {
        if (isDefaultSwitchOpen()){
            return false;
        }
        return ! detail.isFlagShipStoreHotel() || detail.isLongRent();
    }

    /**
     * A request is not normal only when it was launched from a URL for a flagship store (store id
     * > 0) and its source is not hotel_long_short_rent.
     */
    public static boolean isNormalRequest(HotelDetailPageRequest pageRequest){
        if (isDefaultSwitchOpen()) {
            return false;
        }
        return !(pageRequest.isFromUrl
                && pageRequest.flagShipStoreId > 0
                && !"hotel_long_short_rent".equals(pageRequest.sourceTag));
    }

    /**
     * Base offset of 170 dp, plus computeTopOffset in normal display mode, converted to pixels.
     * For example, an offset of 250 gives 420 dp, which is 1260 px at 3x density.
     */
    public static int getHeaderOffset(HotelDetailWrapper detail) {
        int top = 170;
        if (isNormalDisplayMode(detail)) {
            top += computeTopOffset();
        }
        return DeviceUtil.getPixelFromDip(top);
    }

    public static int computeTopOffset() {
        // Screen height and width are turned into dp. A height/width ratio of 2 or more uses
        // bigRetio with a default of 250 dp; otherwise smallRetio with a default of 210 dp. A
        // valid "w/h" config gives width × h / w plus the extra status bar, so 360 dp with "4/3"
        // gives 270 plus 4 gives 274. The value is cached even when the defaults were used.
        if (enabled) return alpha;
        // 177068：头部高宽比配置，bigRetio / smallRetio 格式为 "宽/高"
        String biConfig = HotelCacheableDB.instance().getRemarkSpecialOfferByID(177068);
        JSONObject json = JSONObject.parseObject(biConfig);
        int height = (int) (DeviceUtil.getScreenHeight() / DeviceUtil.getDesity(FoundationContextHolder.context));
        int width = (int) (DeviceUtil.getScreenWidth() / DeviceUtil.getDesity(FoundationContextHolder.context));
        float ratio = (float) height / (float) width;
        int statusBar = 0;
        // Only the part of the status bar taller than 20 dp is added, in dp: 72 px at 3x density
        // gives (72 − 60) / 3 = 4.
        if (DeviceUtil.getStatusBarHeight(FoundationContextHolder.context) > DeviceUtil.getPixelFromDip(20.0F)) {
            statusBar = (int) ((DeviceUtil.getStatusBarHeight(FoundationContextHolder.context) - DeviceUtil.getPixelFromDip(20.0F)) / DeviceUtil.getDesity(FoundationContextHolder.context));
        }
        int top;
        if (ratio >= 2) {
            top = statusBar + 250;
            if (json != null) {
                String bigRetio = json.getString("bigRetio");
                if (!StringUtil.emptyOrNull(bigRetio) && bigRetio.contains("/")) {
                    String[] retio = bigRetio.split("/");
                    if (retio.length == 2) {
                        Double out = 1.0D;
                        Double value = width * out;
                        try {
                            // value is a Double, so the division is not truncated until intValue.
                            // A non-numeric part throws NumberFormatException, which is caught,
                            // and the default top plus status bar is kept and cached.
                            value = (value * Integer.valueOf(retio[1])) / Integer.valueOf(retio[0]);
                            top = value.intValue() + statusBar;
                            alpha = top;
                            enabled = true;
                            return top;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            top = statusBar + 210;
            if (json != null) {
                String smallRetio = json.getString("smallRetio");
                if (!StringUtil.emptyOrNull(smallRetio) && smallRetio.contains("/")) {
                    String[] retio = smallRetio.split("/");
                    if (retio.length == 2) {
                        Double out = 1.0D;
                        Double value = width * out;
                        try {
                            value = (value * Integer.valueOf(retio[1])) / Integer.valueOf(retio[0]);
                            top = value.intValue() + statusBar;
                            alpha = top;
                            enabled = true;
                            return top;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        alpha = top;
        enabled = true;
        return top;
    }

    /**
     * Removes only the last tag with the given id, because the loop keeps overwriting tagIndex;
     * earlier duplicates stay. For example, ids [5, 7, 5] with 5 become [5, 7].
     */
    public static void removeTagById(List<HotelTagViewModel> removeTagViewModels, int tagId) {
        if (removeTagViewModels == null || removeTagViewModels.size() == 0) {
            return;
        }
        int tagIndex = -1;
        for (int index = 0, count = removeTagViewModels.size(); index < count; index++) {
            HotelTagViewModel tag = removeTagViewModels.get(index);
            if (tag != null && tag.tagId == tagId) {
                tagIndex = index;
            }
        }
        if (tagIndex >= 0) {
            removeTagViewModels.remove(tagIndex);
        }
    }

    public static void openMultiNightRecommend(Fragment fragment,
                                               HotelDetailWrapper mHotelDetailWrapper,
                                               String checkInDate, String checkOutDate, String tupleCheckInDate
            , String tupleCheckOutDate, String multiNightTitle) {
        // Copies the page request and switches the copy to multi-night recommend mode with the
        // given dates and title. viewTotalPriceType is 2 when the wrapper shows the total room
        // price, otherwise 0. Unless the stay is long rent, the global date cache is updated from
        // the wrapper before the new detail activity starts.
        int hotelId = mHotelDetailWrapper.getHotelId();
        HotelDetailPageRequest pageRequest = mHotelDetailWrapper.duplicatePageRequest();
        pageRequest.isMultiNightRecommend = true;
        pageRequest.multiNightTitle = multiNightTitle;
        pageRequest.hotelId = hotelId;
        pageRequest.checkInDate = checkInDate;
        pageRequest.checkOutDate = checkOutDate;
        pageRequest.tupleCheckInDate = tupleCheckInDate;
        pageRequest.tupleCheckOutDate = tupleCheckOutDate;
        if (mHotelDetailWrapper.isDisplayTotalRoomPrice()) {
            pageRequest.viewTotalPriceType = 2;
        } else {
            pageRequest.viewTotalPriceType = 0;
        }
        if (!mHotelDetailWrapper.isLongRent()) {
            HotelGlobalDateCache.getInstance().update(mHotelDetailWrapper, "多晚推荐更多替换资源入离日期");
        }
        HotelDetailBusProxy.startHotelDetailActivity(null, fragment, pageRequest, -1);
    }

    public static void showMultiNightBooking(Fragment context, HotelDetailWrapper detail, List<RecommendRoomItem> multiNighVoList) {
        // The booking code trace is sent first, even when the arguments then turn out to be
        // invalid and the method returns.
        Map<String, String> traceData = new HashMap<>();
        traceData.put("action", "go order booking page");
        HotelActionLogUtil.logCode("multi_night_splitter_booking", traceData);

        if (context == null || context.getActivity() == null || detail == null || multiNighVoList == null) {
            return;
        }
        FragmentTransaction transaction = context.getActivity().getSupportFragmentManager().beginTransaction();
        HotelMultiNightBookingFragment fragment = new HotelMultiNightBookingFragment();
        // BookingState fields are filled from the wrapper as follows: hotel id into nightCount,
        // star into roomCount, quantity into diffPrice, city into guestCount, the overseas flag
        // into loaded, and the start room's total price text into hotelId. Both request fields are
        // built with the same arguments (0, true).
        BookingState state = new BookingState();
        state.nightCount = detail.getHotelId();
        state.roomCount = detail.getHotelStar();
        state.diffPrice = detail.getQuantity();
        state.guestCount = detail.getHotelCityId();
        state.message = "";
        state.loaded = detail.isOverseaHotel();
        state.firstRequest = detail.getHotelRoomListRequest(0, true);
        state.secondRequest = detail.getHotelRoomListRequest(0, true);
        if (detail.getStartRoomInfo() != null && detail.getStartRoomInfo().getTotalPriceAfterDiscountIncludeTax() != null) {
            state.hotelId = detail.getStartRoomInfo().getTotalPriceAfterDiscountIncludeTax().getPriceValueForDisplay();
        }
        state.splitEnabled = true;
        for (RecommendRoomItem item : multiNighVoList) {
            if (item == null) {
                continue;
            }
            // Each non-null item becomes a summary: check-in and check-out dates as title and
            // subtitle, then room id, availability id, rate plan id, shadow id and trace info in
            // the remaining fields.
            BookingState.RoomSummary summary = new BookingState.RoomSummary();
            summary.title = item.checkInDate;
            summary.subtitle = item.checkOutDate;
            summary.nightCount = item.roomID;
            summary.checkInDate = item.checkAvID;
            summary.checkOutDate = item.ratePlanID;
            summary.roomCount = item.shadowID;
            summary.priceText = item.minPriceRoomTraceInfo;
            state.roomSummaries.add(summary);
        }
        fragment.setHotelDetailWrapper(detail);
        fragment.setPageRequest(state);
        // The room view factory is set only when the host fragment is a
        // HotelDetailPeaCockFragment: flagship hotels use mRoomInfoViewFactory, other hotels use
        // the new-room-list factory.
        if ((context instanceof HotelDetailPeaCockFragment)) {
            HotelDetailPeaCockFragment peaCockFragment = (HotelDetailPeaCockFragment) context;
            if (detail.isFlagShipStoreHotel()) {
                fragment.setRoomInfoViewFactory(peaCockFragment.mRoomInfoViewFactory);
            } else {
                fragment.setRoomInfoViewFactory(peaCockFragment.mRoomInfoViewFactoryForNewRoomList);
            }
        }
        // Added over android.R.id.content under the fragment's sTag and pushed on the back stack,
        // so Back removes it.
        transaction.add(android.R.id.content, fragment, fragment.sTag).addToBackStack(fragment.sTag);
        transaction.commitAllowingStateLoss();
    }

    public static void showMultiNightBookingInActivity(FragmentActivity context, HotelDetailWrapper detail, List<RecommendRoomItem> multiNighVoList, RoomAdapterProvider provider) {
        Map<String, String> traceData = new HashMap<>();
        traceData.put("action", "go order booking page");
        HotelActionLogUtil.logCode("multi_night_splitter_booking", traceData);

        if (context == null || detail == null || multiNighVoList == null) {
            return;
        }
        // Activity form: it builds the same BookingState and summaries, and takes the room view
        // factory from provider when one is given.
        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
        HotelMultiNightBookingFragment fragment = new HotelMultiNightBookingFragment();
        BookingState state = new BookingState();
        state.nightCount = detail.getHotelId();
        state.roomCount = detail.getHotelStar();
        state.diffPrice = detail.getQuantity();
        state.guestCount = detail.getHotelCityId();
        state.message = "";
        state.loaded = detail.isOverseaHotel();
        state.firstRequest = detail.getHotelRoomListRequest(0, true);
        state.secondRequest = detail.getHotelRoomListRequest(0, true);
        if (detail.getStartRoomInfo() != null && detail.getStartRoomInfo().getTotalPriceAfterDiscountIncludeTax() != null) {
            state.hotelId = detail.getStartRoomInfo().getTotalPriceAfterDiscountIncludeTax().getPriceValueForDisplay();
        }
        state.splitEnabled = true;
        for (RecommendRoomItem item : multiNighVoList) {
            if (item == null) {
                continue;
            }
            BookingState.RoomSummary summary = new BookingState.RoomSummary();
            summary.title = item.checkInDate;
            summary.subtitle = item.checkOutDate;
            summary.nightCount = item.roomID;
            summary.checkInDate = item.checkAvID;
            summary.checkOutDate = item.ratePlanID;
            summary.roomCount = item.shadowID;
            summary.priceText = item.minPriceRoomTraceInfo;
            state.roomSummaries.add(summary);
        }
        fragment.setHotelDetailWrapper(detail);
        fragment.setPageRequest(state);
        if (provider != null) {
            fragment.setRoomInfoViewFactory(provider);
        }
        transaction.add(android.R.id.content, fragment, fragment.sTag).addToBackStack(fragment.sTag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 酒店详情页 - Trace码：o_hotel_map
     * 参数：isoversea、masterhotelid、templateID
     */
    public static void logHotelMapTrace(HotelDetailWrapper detail) {
        if (detail == null) {
            return;
        }
        Map<String, String> dicTrace = new HashMap<>();
        dicTrace.put("isoversea", detail.isOverseaHotel() ? "oversea" : "inland");
        dicTrace.put("masterhotelid", String.valueOf(detail.getHotelMasterId()));
        dicTrace.put("templateID", String.valueOf(detail.getHotelDetailHeadStyle()));
        HotelActionLogUtil.logTrace("o_hotel_map", dicTrace);
    }

    /**
     * 酒店详情页 - Trace码：c_hotel_grade
     * 参数：isoversea、masterhotelid、templateID
     */
    public static void logHotelGradeTrace(HotelDetailWrapper detail) {
        if (detail == null) {
            return;
        }

        Map<String, String> dicTrace = new HashMap<>();
        dicTrace.put("isoversea", detail.isOverseaHotel() ? "oversea" : "inland");
        dicTrace.put("masterhotelid", String.valueOf(detail.getHotelMasterId()));
        dicTrace.put("templateID", String.valueOf(detail.getHotelDetailHeadStyle()));
        HotelActionLogUtil.logTrace("c_hotel_grade", dicTrace);
    }

    /**
     * 酒店详情页 - Trace码：o_hotel_policy
     * 参数：isoversea、masterhotelid、templateID
     */
    public static void logHotelPolicyDevTrace(HotelDetailWrapper detail) {
        if (detail == null) {
            return;
        }

        Map<String, String> dicTrace = new HashMap<>();
        dicTrace.put("isoversea", detail.isOverseaHotel() ? "oversea" : "inland");
        dicTrace.put("masterhotelid", String.valueOf(detail.getHotelMasterId()));
        dicTrace.put("templateID", String.valueOf(detail.getHotelDetailHeadStyle()));
        HotelActionLogUtil.logDevTrace("o_hotel_policy", dicTrace);
    }

    /**
     * 酒店详情页 - Trace码：c_policy_1st
     * 参数：masterhotelid 母酒店id
     */
    public static void logPolicyFirstDevTrace(HotelDetailWrapper detail) {
        if (detail == null) {
            return;
        }

        Map<String, String> dicTrace = new HashMap<>();
        try {
            dicTrace.put("masterhotelid", String.valueOf(detail.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("c_policy_1st", dicTrace);
    }

    /**
     * 酒店详情页 - Trace码：htl_dtl_bd_click_1st
     * 参数：masterhotelid 母酒店id
     */
    public static void logBdClickFirstDevTrace(HotelDetailWrapper detail) {
        if (detail == null) {
            return;
        }

        Map<String, String> dicTrace = new HashMap<>();
        try {
            dicTrace.put("masterhotelid", String.valueOf(detail.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("htl_dtl_bd_click_1st", dicTrace);
    }

    /**
     * 酒店详情页 - Trace码：htl_dtl_bd_click_2rd
     * 参数：masterhotelid 母酒店id
     */
    public static void logBdClickSecondDevTrace(HotelDetailWrapper detail) {
        if (detail == null) {
            return;
        }

        Map<String, String> dicTrace = new HashMap<>();
        try {
            dicTrace.put("masterhotelid", String.valueOf(detail.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("htl_dtl_bd_click_2rd", dicTrace);
    }
    /**
     * Sends only the master hotel id. logPolicy2rd, logGoComment, logGotoRedOp2rd,
     * logInspBannerShow and logCouponBarShow below follow the same shape and differ only in event
     * key and in trace versus dev trace.
     */
    public static void logInspBanner(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 167) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 167).accessFunc(167, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();
        try {
            map.put("masterhotelid", String.valueOf(hotelDetailWrapper.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("c_detail_insp_banner", map);
    }

    public static void logPolicy2rd(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 168) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 168).accessFunc(168, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();
        try {
            map.put("masterhotelid", String.valueOf(hotelDetailWrapper.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("c_policy_2rd", map);
    }

    public static void logGoComment(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 169) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 169).accessFunc(169, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();
        try {
            map.put("masterhotelid", String.valueOf(hotelDetailWrapper.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logTrace("c_hoteldetail_gocomment", map);
    }

    public static void logGotoRedOp2rd(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 170) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 170).accessFunc(170, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();
        try {
            map.put("masterhotelid", String.valueOf(hotelDetailWrapper.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("c_goto_redOp_2rd", map);
    }

    public static void logInspBannerShow(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 171) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 171).accessFunc(171, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();
        try {
            map.put("masterhotelid", String.valueOf(hotelDetailWrapper.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("c_detail_insp_banner_show", map);
    }

    public static void logCouponBarShow(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 172) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 172).accessFunc(172, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();
        try {
            map.put("masterhotelid", String.valueOf(hotelDetailWrapper.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("c_hotel_couponbar_show", map);
    }

    /**
     * c_multigragh_slide
     * isoversea:oversea/inland  masterhotelid:酒店masterID  templateID:模板ID
     *
     */
    public static void logGallerySlide(HotelDetailWrapper hotelDetailWrapper){
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 173) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 173).accessFunc(173, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();
        map.put("isoversea", hotelDetailWrapper.isOverseaHotel() ? "oversea" : "inland");
        map.put("masterhotelid", String.valueOf(hotelDetailWrapper.getHotelMasterId()));
        map.put("templateID", String.valueOf(hotelDetailWrapper.getHotelDetailHeadStyle()));

        HotelActionLogUtil.logTrace("c_multigragh_slide", map);
    }

    //htl_detail_screenshots
    public static void logScreenshot(HotelDetailWrapper hotelDetailWrapper){
        // isoversea here is a boolean, not oversea/inland text, and the dates are read from the
        // wrapper's public fields. The room-list trace id is also written through HotelLogUtil.e.
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 174) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 174).accessFunc(174, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        Map<String,Object> traceParams = new HashMap<>();
        traceParams.put("isoversea",hotelDetailWrapper.isOverseaHotel());
        traceParams.put("masterhotelid",hotelDetailWrapper.getHotelMasterId());
        traceParams.put("tracelogid",hotelDetailWrapper.getRoomListTraceLogId());
        traceParams.put("checkin",hotelDetailWrapper.checkInDate);
        traceParams.put("checkout",hotelDetailWrapper.checkOutDate);


        HotelLogUtil.e("setOnScreenShot.detailtraceId", hotelDetailWrapper.getRoomListTraceLogId());

        HotelActionLogUtil.logTrace("htl_detail_screenshots", traceParams);

    }

    public static void logRoomCompensateShow(final HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 175) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 175).accessFunc(175, new Object[]{hotelDetailWrapper}, null);
            return;
        }

        // Uses upper-case OVERSEA/INLAND and puts the wrapper's hotel id under masterhotelid.
        // minstartprice is "0" when there is no start room.
        HashMap<String, Object> logParams = new HashMap();
        if (hotelDetailWrapper.isOverseaHotel()) {
            logParams.put("isoversea", "OVERSEA");
        } else {
            logParams.put("isoversea", "INLAND");
        }

        logParams.put("checkin",hotelDetailWrapper.getCheckInDate());
        logParams.put("checkout",hotelDetailWrapper.getCheckOutDate());
        logParams.put("masterhotelid",hotelDetailWrapper.getHotelId());

        HotelRoomInfoWrapper firstRoomInfo = hotelDetailWrapper.getStartRoomInfo();
        if (firstRoomInfo == null) {
            logParams.put("minstartprice","0");
        } else {
            logParams.put("minstartprice",firstRoomInfo.getAvgPriceAfterDiscount().getPriceValueForDisplay());
        }

        // showlist gets one entry per recommended room, with its dates and cash-back price; an
        // empty or missing list sends an empty showlist.
        List<HashMap<String, String>> showlist = new ArrayList();
        if (hotelDetailWrapper.getRecommendRoomListResponse() != null && hotelDetailWrapper.getRecommendRoomListResponse().recommendRoomList != null && hotelDetailWrapper.getRecommendRoomListResponse().recommendRoomList.size() > 0) {
            ArrayList<RecommendRoomItem> roomList = hotelDetailWrapper.getRecommendRoomListResponse().recommendRoomList;
            for (RecommendRoomItem roomItem: roomList) {
                HashMap<String, String> oneShow = new HashMap();
                oneShow.put("rc_checkin", roomItem.checkInDate);
                oneShow.put("rc_checkout", roomItem.checkOutDate);
                oneShow.put("rc_price", roomItem.cashBackPrice.getPriceValueForDisplay());
                showlist.add(oneShow);
            }
        }
        logParams.put("showlist", showlist);

        HotelActionLogUtil.logTrace("htl_dtl_roomcompensate_show", logParams);
    }

    public static void logRoomCompensateClick(HotelDetailWrapper hotelDetailWrapper, RecommendRoomItem roomItem) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 176) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 176).accessFunc(176, new Object[]{hotelDetailWrapper, roomItem}, null);
            return;
        }

        // Same fields as logRoomCompensateShow, but showlist holds only the clicked item, which
        // must be non-null.
        HashMap<String, Object> logParams = new HashMap();
        if (hotelDetailWrapper.isOverseaHotel()) {
            logParams.put("isoversea", "OVERSEA");
        } else {
            logParams.put("isoversea", "INLAND");
        }

        logParams.put("checkin", hotelDetailWrapper.getCheckInDate());
        logParams.put("checkout", hotelDetailWrapper.getCheckOutDate());
        logParams.put("masterhotelid",hotelDetailWrapper.getHotelId());

        HotelRoomInfoWrapper firstRoomInfo = hotelDetailWrapper.getStartRoomInfo();
        if (firstRoomInfo == null) {
            logParams.put("minstartprice","0");
        } else {
            logParams.put("minstartprice",firstRoomInfo.getAvgPriceAfterDiscount().getPriceValueForDisplay());
        }

        List<HashMap<String, String>> showlist = new ArrayList();
        HashMap<String, String> oneShow = new HashMap();
        oneShow.put("rc_checkin", roomItem.checkInDate);
        oneShow.put("rc_checkout", roomItem.checkOutDate);
        oneShow.put("rc_price", roomItem.cashBackPrice.getPriceValueForDisplay());
        showlist.add(oneShow);
        logParams.put("showlist", showlist);

        HotelActionLogUtil.logTrace("htl_dtl_roomcompensate_click", logParams);
    }

    public static Map<String, String> buildTraceParams(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 177) != null) {
            return (Map) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 177).accessFunc(177, new Object[]{hotelDetailWrapper}, null);
        }

        // City id, a 1/0 overseas flag, hotel id and hotel name, all as strings; an empty map for
        // a null wrapper.
        HashMap traceParams = new HashMap();
        if (hotelDetailWrapper == null) {
            return traceParams;
        }

        traceParams.put("cityid", "" + hotelDetailWrapper.getHotelCityId());
        traceParams.put("isoversea", hotelDetailWrapper.isOverseaHotel() ? "1" : "0");
        traceParams.put("hotelid", "" + hotelDetailWrapper.getHotelId());
        traceParams.put("hotelidname", hotelDetailWrapper.getHotelName());
        return traceParams;
    }

    public static void handlePortalClick(Context context, HotelPortalInfo portalInfo, HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 178) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 178).accessFunc(178, new Object[]{context, portalInfo, hotelDetailWrapper}, null);
            return;
        }

        // urlType 20 opens the prime benefits float; any other type opens portalInfo.url through
        // the router. The portal's own traces are sent afterwards in both cases.
        if (portalInfo == null || context == null || hotelDetailWrapper == null) {
            return;
        }

        if (portalInfo.urlType == 20) {
            openHotelTarget(context, hotelDetailWrapper);
        }
        if (portalInfo.urlType != 20) {
            HotelRouteManager.getInstance().openUrl(context, portalInfo.url, "");
        }
        logPortalActions(portalInfo);
    }

    private static void logPortalActions(HotelPortalInfo portalInfo) {
        // 点击触发actionCode的埋点
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 179) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 179).accessFunc(179, new Object[]{portalInfo}, null);
            return;
        }

        // A dev trace goes out for actionCode when it is set. A trace keyed by traceKey, with
        // traceValue parsed into a map, goes out when both are set; nothing is sent when the
        // parsed map is null.
        if (portalInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(portalInfo.actionCode)) {
            HotelActionLogUtil.logDevTrace(portalInfo.actionCode, null);
        }
        // 点击触发traceKey和traceValue的埋点
        if (!TextUtils.isEmpty(portalInfo.traceValue) && !TextUtils.isEmpty(portalInfo.traceKey)) {
            Map<String, String> traceParams = HotelUtils.transfer2Map(portalInfo.traceValue);
            if (traceParams != null) {
                HotelActionLogUtil.logTrace(portalInfo.traceKey, traceParams);
            }
        }
    }

    private static void openHotelTarget(Context context, HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 180) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 180).accessFunc(180, new Object[]{context, hotelDetailWrapper}, null);
            return;
        }

        // Needs a context and a wrapper, then hands over to openPrimeBenefits.
        if (context == null || hotelDetailWrapper == null) {
            return;
        }
        openPrimeBenefits(context, hotelDetailWrapper);
    }

    public static String buildHotelSchemeUrl(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 182) != null) {
            return (String) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 182).accessFunc(182, new Object[]{hotelDetailWrapper}, null);
        }

        // Builds an app scheme URL with the master hotel id, data type 2 for overseas and 1
        // otherwise, the dates (note the checkoutDate spelling) and the quantity. When an
        // adult/child group exists, the child age string is added if ages exist and personCount if
        // it is positive. For example, 2 adults and no children add only &personCount=2.
        StringBuilder urlBuilder = new StringBuilder("ctrip://wireless/InlandHotel?");
        int hotelDataTypeStr = 2;
        if (!hotelDetailWrapper.isOverseaHotel()) {
            hotelDataTypeStr = 1;
        }
        urlBuilder.append("hotelId=").append(hotelDetailWrapper.getHotelMasterId()).append("&").append("hotelDataType=").append(hotelDataTypeStr)
                .append("&").append("checkInDate=").append(hotelDetailWrapper.getCheckInDate()).append("&").append("checkoutDate=").append(hotelDetailWrapper.getCheckOutDate())
                .append("&").append("quantity=").append(hotelDetailWrapper.getQuantity());
        if (hotelDetailWrapper.getRoomFilterRoot().getAdultChildFilterGroup() != null) {
            HotelAdultChildFilterRoot adultChildFilterGroup = hotelDetailWrapper.getRoomFilterRoot().getAdultChildFilterGroup();
            int personCount = adultChildFilterGroup.adultSelectCount();
            List childAgeList = adultChildFilterGroup.getChildAgeList();
            if (!CollectionUtils.isListEmpty(childAgeList)) {
                String childrenCount = HotelAdultChildFilterRootVersionB.buildAgeListIntoParameterStringForRnOrUrl(childAgeList, true);
                if (!StringUtil.isEmpty(childrenCount)) {
                    urlBuilder.append("&").append("imChildrenCount=").append(childrenCount);
                }
            }

            if (personCount > 0) {
                urlBuilder.append("&").append("personCount=").append(personCount);
            }
        }

        return urlBuilder.toString();
    }

    /**
     * HTL_c_dtl_samehouse_click 的日志埋点
     * @param hotelDetailWrapper
     * @param type    入口类型
     */
    public static void logSameHouseClick(HotelDetailWrapper hotelDetailWrapper, int type) {
        // Click events are sent as a dev trace, while logSameHouseShow sends the show event as a
        // normal trace; both carry type, master hotel id and region.
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 183) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 183).accessFunc(183, new Object[]{hotelDetailWrapper, type}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();

        map.put("type",type);
        map.put("masterhotelid",hotelDetailWrapper.getHotelMasterId());
        map.put("subtab",hotelDetailWrapper.isOverseaHotel() ? "oversea" : "inland");

        HotelActionLogUtil.logDevTrace("HTL_c_dtl_samehouse_click",map);
    }

    public static void logSameHouseShow(HotelDetailWrapper hotelDetailWrapper, int type) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 184) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 184).accessFunc(184, new Object[]{hotelDetailWrapper, type}, null);
            return;
        }

        if (hotelDetailWrapper == null) {
            return;
        }

        HashMap map = new HashMap();

        map.put("type",type);
        map.put("masterhotelid",hotelDetailWrapper.getHotelMasterId());
        map.put("subtab",hotelDetailWrapper.isOverseaHotel() ? "oversea" : "inland");

        HotelActionLogUtil.logTrace("HTL_c_dtl_samehouse_show",map);
    }

    public static void saveUserTimestamp(String oldHistoryStamp){
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 185) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 185).accessFunc(185, new Object[]{oldHistoryStamp}, null);
            return;
        }

        // Stores the current time in millis under the user id in shared preferences, only for a
        // logged-in user with nothing stored yet. The value then stays until
        // clearExpiredUserTimestamp finds it at least 24 hours old.
        String userId = CtripLoginManager.getUserID();
        if (StringUtils.isEmpty(userId)){
            return;
        }

        String historyKey = userId;
        String historyVal = HotelSharedPreferenceUtils.getInstance().getStringValue(historyKey);
        if (!StringUtils.isEmpty(historyVal)){
            return;
        }

        ////////////////只有在未缓存的状态下才会进行当前时间缓存///////////////////
        long nowTimeStamp = CtripTime.getCurrentCalendar().getTimeInMillis();
        HotelSharedPreferenceUtils.getInstance().saveStringValue(historyKey,String.valueOf(nowTimeStamp));
    }

    public static void clearExpiredUserTimestamp(String oldHistoryStamp){
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 186) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 186).accessFunc(186, new Object[]{oldHistoryStamp}, null);
            return;
        }

        // Deletes the stored stamp once at least 24 hours have passed: a value of 1000000 ms
        // checked at 87400000 ms gives 86400000 / 3600000 = 24.0 hours and is removed. The stored
        // value must be a parsable long.
        String userId = CtripLoginManager.getUserID();
        if (StringUtils.isEmpty(userId)){
            return;
        }

        String historyKey = userId;
        String historyVal = HotelSharedPreferenceUtils.getInstance().getStringValue(historyKey);
        if (StringUtils.isEmpty(historyVal)){
            return;
        }

        //////////////////检验是否在24小时内///////////////////
        long oldTimeStamp = Long.valueOf(historyVal);
        long nowTimeStamp = CtripTime.getCurrentCalendar().getTimeInMillis();
        double duration = (nowTimeStamp - oldTimeStamp)/(3600*1000.0);
        if(duration >= 24.0){
            HotelSharedPreferenceUtils.getInstance().delStringValue(historyKey);
        }
    }

    public static boolean hasUserTimestamp(String oldHistoryStamp){
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 187) != null) {
            return (Boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 187).accessFunc(187, new Object[]{oldHistoryStamp}, null);
        }

        // True when a logged-in user has any stored value; the stamp's age is not checked here.
        String userId = CtripLoginManager.getUserID();
        if (StringUtils.isEmpty(userId)){
            return false;
        }

        String historyKey = userId;
        String historyVal = HotelSharedPreferenceUtils.getInstance().getStringValue(historyKey);
        if (StringUtils.isEmpty(historyVal)){
            return false;
        }

        return true;
    }

    public static boolean isSimilarPeopleEnabled(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 188) != null) {
            return (Boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 188).accessFunc(188, new Object[]{hotelDetailWrapper}, null);
        }
        // True when the number-list item of type 6 has a value other than "0" (a missing item
        // counts as "0"), and both the average customer point and the comment level are non-empty.
        // numberList and commentAvgPoint must be non-null.
        boolean result = false;
        if (hotelDetailWrapper != null && hotelDetailWrapper.getSimilarPeopleConfigSettingInfoModel() != null) {
            HotelCommentGroupSearchResponseConfigSettingInformation commentModel = hotelDetailWrapper.getSimilarPeopleConfigSettingInfoModel();
            String number = "0";
            for (CommentItemSetting commentItemSetting :
                    commentModel.numberList) {
                if (commentItemSetting.itemType == 6) {
                    number = commentItemSetting.itemValue;
                    break;
                }
            }

            if (!StringUtil.emptyOrNull(commentModel.commentAvgPoint.custPoint) && !StringUtil.emptyOrNull(commentModel.commentLevel) && !"0".equals(number)) {
                result = true;
            }
        }

        return result;
    }

    public static boolean isCompatSpecialOfferEnabled(){
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 189) != null) {
            return (Boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 189).accessFunc(189, new Object[0], null);
        }
        // On only when config entry 177031 is exactly "1".
        String soManageName = HotelDBUtils.getCompatRemarkSpecialOfferByID("177031");
        return "1".equals(soManageName);
    }

    public static void toggleMultiNightNoticeDialog(FragmentActivity fragmentActivity){
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 190) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 190).accessFunc(190, new Object[]{fragmentActivity}, null);
            return;
        }

        if (fragmentActivity == null || fragmentActivity.isFinishing() || fragmentActivity.getSupportFragmentManager() == null){
            return;
        }

        // Toggles the notice fragment found by its class-name tag: it is removed when present;
        // otherwise a new one is added over android.R.id.content with a back-stack entry under the
        // same tag.
        String tag = MultiNightRecommendNoticeDialog.class.getName();
        Fragment exitFragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);

        if (exitFragment instanceof MultiNightRecommendNoticeDialog){
            //已经是显示的 那么执行的是隐藏
            fragmentActivity.getSupportFragmentManager().beginTransaction().remove(exitFragment).commitAllowingStateLoss();
        } else {
            MultiNightRecommendNoticeDialog multiNightRecommendNoticeDialog = new MultiNightRecommendNoticeDialog();
            fragmentActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, multiNightRecommendNoticeDialog, tag).addToBackStack(tag).commitAllowingStateLoss();
        }

    }

    public static boolean hasFilterRelation(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 191) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 191).accessFunc(191, new Object[]{wrapper}, null);
        }
        // True when the wrapper has a room filter root with at least one filter relation.
        return wrapper != null && wrapper.getRoomFilterRoot() != null && wrapper.getRoomFilterRoot().filterRelation.size() > 0;
    }

    public static boolean hasFilterRelationWithFlag(HotelDetailWrapper wrapper, boolean z) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 192) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 192).accessFunc(192, new Object[]{wrapper, new Byte(z ? (byte) 1 : (byte) 0)}, null);
        }
        // Gives the same result as hasFilterRelation for either flag value.
        return wrapper != null && wrapper.getRoomFilterRoot() != null && wrapper.getRoomFilterRoot().filterRelation.size() > 0;
    }

    public static void logRoomHistoryPrice(Context context, HotelRoomInfoWrapper roomInfo, int roomType, boolean isRetest) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 193) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 193).accessFunc(193, new Object[]{context, roomInfo, new Integer(roomType), new Byte(isRetest ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        // Runs only for a logged-in user, a HotelDetailActivity context and a non-null room, and
        // only when the activity's cache bean has a room list response.
        if (HotelUtils.isLoginOut() || !(context instanceof HotelDetailActivity) || roomInfo == null) {
            return;
        }
        HotelDetailActivity activity = (HotelDetailActivity) context;
        HotelDetailWrapper cacheBean = activity.getDetailCacheBean();
        if (cacheBean == null || cacheBean.getRoomListResponse() == null) {
            return;
        }
        String traceId;
        int type;
        traceId = cacheBean.getRoomListResponse().head.traceId;
        type = roomType;

        // On a retest with the price refresh service on, rooms without extra price info are
        // skipped; the others are logged as type 3 with the extra-price response trace id.
        if (isRetest && activity.getDetailCacheBean().isShouldSendRoomListPriceRefreshService()) {
            if (!roomInfo.isHasExtraPriceInfoRoomInfo()) {
                return;
            }
            traceId = cacheBean.getExtraPriceInfoResponseTraceId();
            type = 3;
        }
        RoomHistoryPriceLogInfo logInfo = new RoomHistoryPriceLogInfo();
        logInfo.encryptroomid = roomInfo.getEncryptedRoomId();
        logInfo.hotelid = roomInfo.getHotelId();
        logInfo.roomid = roomInfo.getRoomId();
        logInfo.baseroomid = roomInfo.getBaseRoomId();
        logInfo.roomtype = type;
        logInfo.traceId = traceId;
        // The key is the type followed by the encrypted room id, so type 1 with id "abc" gives
        // "1abc". A later log for the same pair replaces the earlier entry.
        activity.roomHistoryPriceLogs.put(type + logInfo.encryptroomid, logInfo);
    }

    public static boolean isSecondFloorSwitchOn() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 194) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 194).accessFunc(194, new Object[0], null);
        }
        return HotelUtils.getSwtichForKey(null, "ConfigSetting_hotel_switch_detail_hotel_second_floor");
    }

    public static boolean isSmallMapSwitchOn() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 195) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 195).accessFunc(195, new Object[0], null);
        }
        return HotelUtils.getSwtichForKey(null, "hotel_switch_list_small_map");
    }

    /**
     * Order of checks: the Flutter switch gives true; otherwise the RN switch gives false;
     * otherwise the Flutter flag; and last the per-city list.
     */
    public static boolean isRoomFloatFlutterOn(String cityId) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 196) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 196).accessFunc(196, new Object[]{cityId}, null);
        }
        if (HotelUtils.getSwtichForKey(null, "room_float_flutter_switch")) {
            return true;
        }
        if (HotelUtils.getSwtichForKey(null, "room_float_react_native_switch")) {
            return false;
        }
        // flutter switch by flag, then by city
        if (HotelUtils.isFlutterOnByFlag("room_float_android")) {
            return true;
        }
        return HotelUtils.isFlutterOnByCityId("room_float_android_cities", cityId);
    }

    public static boolean isExposedCommentOn() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 197) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 197).accessFunc(197, new Object[0], null);
        }
        // On when the switch is set or config entry 177050 is exactly "1".
        if (HotelUtils.getSwtichForKey(null, "hotel_switch_list_exposed_comment")) {
            return true;
        }
        return "1".equals(HotelDBUtils.getCompatRemarkSpecialOfferByID("177050"));
    }

    private static boolean isCommentListOn() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 198) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 198).accessFunc(198, new Object[0], null);
        }
        // On when the switch is set or config entry 177059 is exactly "1"; getCommentListUrl uses
        // this to pick the comment-list page name.
        if (HotelUtils.getSwtichForKey(null, "hotel_switch_list_comment_list")) {
            return true;
        }
        return "1".equals(HotelDBUtils.getCompatRemarkSpecialOfferByID("177059"));
    }

    public static void logIncentiveClick(HotelPortalInfo incentive, HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 199) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 199).accessFunc(199, new Object[]{incentive, hotelDetailWrapper}, null);
            return;
        }
        if (hotelDetailWrapper == null) {
            return;
        }
        // The incentive must be non-null, because its title is sent as clicktag.
        Map<String, Object> params = new HashMap<>();
        params.put("subchannel", hotelDetailWrapper.isOverseaHotel() ? "oversea" : "inland");
        params.put("masterhotelid", hotelDetailWrapper.getHotelMasterId());
        params.put("clicktag", incentive.incentiveTitle);

        HotelActionLogUtil.logTrace("131191", params);
    }

    /**
     * 是否命中含税价AB实验(VD)
     */
    public static boolean isInPriceContainsTaxVD(HotelDetailWrapper detailModel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 200) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 200).accessFunc(200, new Object[]{detailModel}, null);
        }
        if (detailModel == null) {
            return false;
        }
        // Returns false for a null model; otherwise it delegates with the overseas flag and city
        // id.
        return HotelUtils.isInPriceContainsTaxAbTestVD(detailModel.isOverseaHotel(), detailModel.getHotelCityId());
    }


    /**
     * 港台商户总价开关判断:
     * 总开关打开，且为港台商户、海外酒店或强制展示
     */
    public static boolean isHmtTotalPriceVisible(HotelDetailWrapper detail) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 201) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 201).accessFunc(201, new Object[]{detail}, null);
        }
        if (detail == null) {
            return false;
        }
        boolean isHmtHotel = HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(detail.getHotelCityId()));
        return BaseRoomAdapter.enableTaxSwitch && (BaseRoomAdapter.forceTaxLabel || isHmtHotel || detail.isOverseaHotel());
    }

    /**
     * 是否显示切换按钮
     */
    public static boolean checkTotalPriceDisplay(HotelDetailWrapper detail) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 202) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 202).accessFunc(202, new Object[]{detail}, null);
        }
        // When the tax-inclusive A/B test hits, this clears the wrapper's display-total flag as a
        // side effect and returns false. Otherwise it is true for HMT hotels and for overseas
        // hotels whose switcher button is enabled.
        boolean isHmtHotel = HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(detail.getHotelCityId()));
        if (HotelUtils.isInPriceContainsTaxAbTest(detail.isOverseaHotel(), detail.getHotelCityId())) {
            detail.setDisplayTotalRoomPrice(false);
            return false;
        }

        if (isHmtHotel || (detail.isOverseaHotel() && detail.isShowRoomTotalPriceSwitcherBtn())) {
            return true;
        }

        return false;
    }

    public static void logRoomComboAction(boolean isOversea, String clickAction, int masterHotelId, int roomId) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 203) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 203).accessFunc(203, new Object[]{new Byte(isOversea ? (byte) 1 : (byte) 0), clickAction, new Integer(masterHotelId), new Integer(roomId)}, null);
            return;
        }
        Map<String, Object> params = new HashMap<>();

        // Any clickAction other than "click" (ignoring case), including null, logs the show event.
        String tagName = "click".equalsIgnoreCase(clickAction) ? "htl_c_dtl_roomcombo_click" : "htl_c_dtl_roomcombo_show";
        params.put("subchannel", isOversea ? "oversea" : "inland");
        params.put("masterhotelid", masterHotelId);
        params.put("roomid", roomId);
        HotelActionLogUtil.logTrace(tagName, params);
    }

    /**
     * 文本是否达到最小字数(4)
     */
    public static boolean isMinLengthText(CharSequence source) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 204) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 204).accessFunc(204, new Object[]{source}, null);
        }
        return !TextUtils.isEmpty(source) && 4 <= source.toString().length();
    }

    /**
     * 是否命中 mdsx ab
     */
    public static boolean isMdsxAbHit(boolean isInland) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 205) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 205).accessFunc(205, new Object[]{new Byte(isInland ? (byte) 1 : (byte) 0)}, null);
        }
        return isInland
                ? HotelABTMapping.map.get("200903_HTL_mdsxi").isHitB()
                : HotelABTMapping.map.get("200903_HTL_mdsxd").isHitB();
    }

    public static boolean isShipRoomQuantityOn() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 206) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 206).accessFunc(206, new Object[0], null);
        }
        // On when either the switch or config entry 177079 (exactly "1") is set.
        boolean switchKeyFlag = HotelUtils.getSwtichForKey(null, "hotel_switch_hotel_detail_flag_ship_room_quantity_num");
        boolean compatKeyFlag = "1".equals(HotelDBUtils.getCompatRemarkSpecialOfferByID("177079"));

        return switchKeyFlag || compatKeyFlag;
    }

    /*
     * 自定义toast样式，点击后更新状态并回调
     * */
    public static void showCustomToast(String text, CtripBaseActivity activity, Callback2 callback) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 207) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 207).accessFunc(207, new Object[]{text, activity, callback}, null);
            return;
        }
        // Shows nothing unless the activity is the application's current activity. The toast sits
        // 68 dp above the bottom, centred horizontally, for 4 seconds.
        if (activity == null) {
            return;
        }
        if (CtripBaseApplication.getInstance().getCurrentActivity() != activity) {
            return;
        }

        View view = View.inflate(activity, R.layout.zenkit_htl_toast_custom, null);

        ((TextView) view.findViewById(R.id.tv_tip)).setText(text);

        final HotelCustomToast toast = new HotelCustomToast(activity, view);
        toast.setBackGroundDrawable(R.drawable.round_rect_selector_black13);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, HotelUtils.dip2px(activity, 68.0f));
        toast.setDuration(4 * 1000);
        toast.show();

        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener does its own dispatcher lookup under a separate key. Tapping
                // sets refreshing to false and fetching to true on HotelRoomInfoManager before the
                // callback runs.
                if (ASMUtils.getInterface("50674171f19bb855e7cd8e2dc9614cac", 1) != null) {
                    ASMUtils.getInterface("50674171f19bb855e7cd8e2dc9614cac", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                HotelRoomInfoManager.getInstance().setRefreshing(false);
                HotelRoomInfoManager.getInstance().setFetching(true);
                if (callback != null) {
                    callback.onAction();
                }
            }
        });
    }

    public static String getDetailProductId(HotelDetailPageRequest request) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 209) != null) {
            return (String) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 209).accessFunc(209, new Object[]{request}, null);
        }
        // Page ids are chosen in priority order: presale (by data type), multi-night recommend, H5
        // source tag, hotel_long_short_rent source, URL flagship store, then the default detail
        // id. Data type 2 counts as overseas in every branch that checks it. A null request gives
        // an empty string.
        if (request == null) {
            return "";
        }
        if (request.presaleProductType > 0) {
            if (request.hotelDataType == 2) {
                return "10650053704";
            } else {
                return "10650053702";
            }
        } else if (request.isMultiNightRecommend) {
            return request.hotelDataType == 2 ? "hotel_oversea_roomrecommendation_detail" : "hotel_inland_roomrecommendation_detail";
        } else if (HotelUtils.isH5Kezhan(request.sourceTag)) {
            return "10320677404";
        } else if ("hotel_long_short_rent".equals(request.sourceTag)) {
            return "10650029308";
        } else if (request.isFromUrl && request.flagShipStoreId > 0) {
            return "10650045085";
        }

        return request.hotelDataType == 2 ? "hotel_oversea_detail" : "hotel_inland_detail";
    }


    public static void makeActivityTranslucent(Activity activity) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 211) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 211).accessFunc(211, new Object[]{activity}, null);
            return;
        }
        // Clears the window and decor backgrounds, then calls Activity's non-public
        // getActivityOptions and convertToTranslucent through reflection, with a null listener and
        // the current options. Any failure is caught and printed, which leaves only the background
        // changes in place.
        if (activity == null || activity.isFinishing() || activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return;
        }
        try {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            activity.getWindow().getDecorView().setBackground(null);
            Class<?> translucentConversionListenerClazz = null;
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);
            // The listener parameter type is found by scanning Activity's nested classes for a
            // name that contains TranslucentConversionListener; the last match is kept.
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static boolean isFlutterDetailEnabled(Object... objects) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 212) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 212).accessFunc(212, new Object[]{objects}, null);
        }

        // A request that cannot be parsed gives false. simpleFlutterDetailType 1 returns true
        // before the allow check; otherwise FlutterDetailLauncher must allow the request and the
        // general switch for its city must be open.
        HotelDetailPageRequest request = parseDetailRequest(objects);
        if (request == null) return false;
        // Flutter已支持的分流
        if (1 == request.simpleFlutterDetailType) {
            return true;
        }
        // 不允许走flutter的分流
        if (!FlutterDetailLauncher.INSTANCE.isFlutterDetailAllowed(request)) {
            return false;
        }
        // 通用开关 -- true 可走flutter流程
        return HotelUtils.isSwitcherOpenDetailFlutterForGeneral(String.valueOf(request.hotelCityId));
    }

    public static HotelDetailPageRequest parseDetailRequest(Object... objects) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 213) != null) {
            return (HotelDetailPageRequest) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 213).accessFunc(213, new Object[]{objects}, null);
        }
        // Expects at least (anything, Intent), optionally followed by an Integer. It returns null
        // when there are fewer than two items or the second is not an Intent. When a third item is
        // present, it is cast to Integer.
        if (objects.length < 2) {
            return null;
        }
        if (objects[0] instanceof Fragment) {
            Fragment fragment = (Fragment) objects[0];
        }
        Object intentObj = objects[1];
        Intent intent = null;
        int state = 1;
        if (!(intentObj instanceof Intent)) {
            return null;
        }

        intent = (Intent) intentObj;
        if (objects.length > 2) {
            state = (Integer) objects[2];
        }

        if (intent == null) return null;

        // The page request is read from the intent, then the order-modification mode is set from
        // the isFromNewModificationPage extra, which defaults to false.
        HotelDetailPageRequest pageRequest = HotelDetailPageRequest.readPageRequest(intent, null);
        if (intent != null) {
            pageRequest.setNewOrderModificationMode(intent.getBooleanExtra("isFromNewModificationPage", false));
        }
        return pageRequest;
    }

    /**
     * 是否命中 ysxx AB
     */
    public static boolean isYsxxAbHit(boolean isOverseaHotel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 216) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 216).accessFunc(216, new Object[]{new Byte(isOverseaHotel ? (byte) 1 : (byte) 0)}, null);
        }
        return isOverseaHotel
                ? HotelABTMapping.map.get("201201_HTL_hysxx").isHitB()
                : HotelABTMapping.map.get("201201_HTL_ysxx").isHitB();
    }

    /**
     * 传入的activity是否未结束且为当前activity
     */
    public static boolean isActivityCurrent(FragmentActivity activity) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 217) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 217).accessFunc(217, new Object[]{activity}, null);
        }
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (CtripBaseApplication.getInstance().getCurrentActivity() != activity) {
            return false;
        }
        return true;

    }

    /**
     * For a FlutterListCache, builds a list item for each wise hotel info with fixed builder
     * options and appends the non-null ones to the cache's own item list; the same cache is
     * changed and returned. Each call appends again, so calling twice on one cache adds a second
     * set. Any other value gives a new empty cache.
     */
    @JvmOverloads
    public static FlutterListCache toFlutterViewModel(Object value) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 218) != null) {
            return (FlutterListCache) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 218).accessFunc(218, new Object[]{value}, null);
        }
        if (value != null && value instanceof FlutterListCache) {
            FlutterListCache list = (FlutterListCache) value;
            for (WiseHotelInfoViewModel wiseHotelInfoViewModel : list.getWiseHotelInfos()) {
                HotelListItemViewModel model = HotelListItemBuilder.INSTANCE.build(wiseHotelInfoViewModel, list.getHotelConfigs(),
                        wiseHotelInfoViewModel.isOversea(), wiseHotelInfoViewModel.hotelBasicInfo.cityID,
                        false, false, 1, false, false, true, 0, false, null, new HashSet(), 1, false);
                if (model != null) {
                    list.getHotelListItems().add(model);
                }
            }
            return list;
        } else {
            return new FlutterListCache();
        }
    }

    public static GradientDrawable createGradientBackground(String startColor) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 219) != null) {
            return (GradientDrawable) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 219).accessFunc(219, new Object[]{startColor}, null);
        }

        // Corner radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // top-left and bottom-right get 7 dp and the other two 1 dp. A colour is set only for a #
        // string of 7 or 9 characters; otherwise there is no fill. Any exception gives null.
        try {
            GradientDrawable background = new GradientDrawable();
            int r = DeviceUtil.getPixelFromDip(7.0F);

            background.setCornerRadii(new float[]{r, r, DeviceUtil.getPixelFromDip(1.0F), DeviceUtil.getPixelFromDip(1.0F), r, r, DeviceUtil.getPixelFromDip(1.0F), DeviceUtil.getPixelFromDip(1.0F)});
            background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            if (startColor != null && startColor.startsWith("#") && (7 == startColor.length() || 9 == startColor.length())) {
                background.setColor(HotelColorCompat.INSTANCE.parseColor(startColor));
            }
            background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            background.setShape(GradientDrawable.RECTANGLE);
            return background;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 构建酒店日志公共信息
     */
    public static Map<String, Object> buildHotelLogInfo(HotelDetailWrapper mHotelDetailWrapper) {
        // Returns {info: {...}} with the name, dates, guest counts when an adult/child group
        // exists, room count, start-room id, name and price, and the struck price when present.
        // info is put in only at the end, so any exception returns an empty map.
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 220) != null) {
            return (Map<String, Object>) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 220).accessFunc(220, new Object[]{mHotelDetailWrapper}, null);
        }

        Map<String, Object> logMap = new HashMap<>();
        Map<String, Object> infoMap = new HashMap<>();
        if (mHotelDetailWrapper == null) {
            return logMap;
        }
        try {
            infoMap.put("hotelname", mHotelDetailWrapper.getHotelName());
            infoMap.put("checkin", mHotelDetailWrapper.checkInDate);
            infoMap.put("checkout", mHotelDetailWrapper.checkOutDate);
            HotelAdultChildFilterRoot adultChildFilterRoot = mHotelDetailWrapper.getRoomFilterRoot().getAdultChildFilterGroup();
            if (adultChildFilterRoot != null) {
                infoMap.put("childnum", adultChildFilterRoot.childSelectCount());
                infoMap.put("adultnum", adultChildFilterRoot.adultSelectCount());
            }

            infoMap.put("roomnum", mHotelDetailWrapper.getQuantity());
            HotelRoomInfoWrapper roomInfoWrapper = mHotelDetailWrapper.getStartRoomInfo();
            if (roomInfoWrapper != null) {
                infoMap.put("startroomid", roomInfoWrapper.getRoomId());
                infoMap.put("startroomname", roomInfoWrapper.getRoomNameTextTile().toString());
                infoMap.put("startprice", mHotelDetailWrapper.getStartPrice().price.getPriceValueForDisplay());
                if (!StringUtil.emptyOrNull(roomInfoWrapper.getOriginalPriceAmount(BaseRoomAdapter.enableTaxSwitch))) {
                    infoMap.put("startpricedel", roomInfoWrapper.getOriginalPriceAmount(BaseRoomAdapter.enableTaxSwitch));
                }
            }
            // The filter log string goes through fastjson parse and toString, so the value is
            // normalised JSON text.
            infoMap.put("filterlist", JSONObject.parse(HotelLogUtil.createFilterLogInfo(mHotelDetailWrapper.getRoomFilterRoot().getSelectedLeafNodes())).toString());
            logMap.put("info", infoMap);
        } catch (Exception ignored) {

        }
        return logMap;
    }

    /**
     * 房间列表Trace
     */
    public static void logRoomListTrace(String traceCode, HotelDetailWrapper mHotelDetailWrapper, List<HotelRoomInfoWrapper> dataList) {
        // Shared fields: region 1/0, hotel, city, the page id from getDetailProductId, the static
        // list-service trace id, and the detail trace and dispatch ids (empty when there is no
        // room list response). Then one entry is added per non-null room.
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 221) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 221).accessFunc(221, new Object[]{traceCode, mHotelDetailWrapper, dataList}, null);
            return;
        }

        if (mHotelDetailWrapper == null || mHotelDetailWrapper.getPageRequest() == null) {
            return;
        }

        Map<String, Object> logMap = new HashMap<>();
        logMap.put("oversea", mHotelDetailWrapper.isOverseaHotel() ? 1 : 0);
        logMap.put("hotelid", mHotelDetailWrapper.getHotelId());
        logMap.put("cityid", mHotelDetailWrapper.getCityId());
        logMap.put("page", getDetailProductId(mHotelDetailWrapper.getPageRequest()));
        logMap.put("listtracelogid", HotelListCacheBean.listServiceTraceId);
        logMap.put("detailtracelogid", mHotelDetailWrapper.getRoomListResponse() != null ? mHotelDetailWrapper.getRoomListResponse().head.traceId : "");
        logMap.put("listdispatchid", mHotelDetailWrapper.getPageRequest().listDispatchId);
        logMap.put("detaildispatchid", mHotelDetailWrapper.getRoomListResponse() != null ? mHotelDetailWrapper.getRoomListResponse().dispatchid : "");

        List<Map<String, Object>> roomlist = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(dataList)) {
            for (HotelRoomInfoWrapper roomInfoWrapper : dataList) {
                if (roomInfoWrapper == null) {
                    continue;
                }
                Map<String, Object> roomdata = new HashMap<>();
                roomdata.put("roomid", roomInfoWrapper.getRoomId());
                roomdata.put("baseroomid", roomInfoWrapper.getBaseRoomId());
                roomdata.put("rec_detaildispatchid", roomInfoWrapper.getRoomInfo() != null ? roomInfoWrapper.getRoomInfo().dispatchid : "");
                roomlist.add(roomdata);
            }
        }
        logMap.put("roomlist", roomlist);
        HotelActionLogUtil.logTrace(traceCode, logMap);
    }

    /**
     * 单个房型Trace
     */
    public static void logRoomTrace(String traceCode, HotelDetailWrapper mHotelDetailWrapper, HotelRoomInfoWrapper roomInfoWrapper) {
        // Single-room form of logRoomListTrace. The room's getRoomInfo must be non-null here
        // because its dispatchid is read without a check.
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 222) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 222).accessFunc(222, new Object[]{traceCode, mHotelDetailWrapper, roomInfoWrapper}, null);
            return;
        }

        if (mHotelDetailWrapper == null || roomInfoWrapper == null || mHotelDetailWrapper.getPageRequest() == null) {
            return;
        }

        Map<String, Object> logMap = new HashMap<>();
        logMap.put("oversea", mHotelDetailWrapper.isOverseaHotel() ? 1 : 0);
        logMap.put("hotelid", mHotelDetailWrapper.getHotelId());
        logMap.put("cityid", mHotelDetailWrapper.getCityId());
        logMap.put("page", getDetailProductId(mHotelDetailWrapper.getPageRequest()));
        logMap.put("listtracelogid", HotelListCacheBean.listServiceTraceId);
        logMap.put("detailtracelogid", mHotelDetailWrapper.getRoomListResponse() != null ? mHotelDetailWrapper.getRoomListResponse().head.traceId : "");
        logMap.put("listdispatchid", mHotelDetailWrapper.getPageRequest().listDispatchId);
        logMap.put("detaildispatchid", mHotelDetailWrapper.getRoomListResponse() != null ? mHotelDetailWrapper.getRoomListResponse().dispatchid : "");
        List<Map<String, Object>> roomlist = new ArrayList<>();

        Map<String, Object> roomdata = new HashMap<>();
        roomdata.put("roomid", roomInfoWrapper.getRoomId());
        roomdata.put("baseroomid", roomInfoWrapper.getBaseRoomId());
        roomdata.put("rec_detaildispatchid", roomInfoWrapper.getRoomInfo().dispatchid);
        roomlist.add(roomdata);
        logMap.put("roomlist", roomlist);
        HotelActionLogUtil.logTrace(traceCode, logMap);
    }

    public static boolean isFloatNewStyleEnabled(boolean isOverseaHotel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 223) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 223).accessFunc(223, new Object[]{new Byte(isOverseaHotel ? (byte) 1 : (byte) 0)}, null);
        }

        // Overseas hotels read a config entry that must be exactly "1"; inland hotels use an A/B
        // version-B result.
        if (isOverseaHotel) {
            String flag = HotelDBUtils.getCompatRemarkSpecialOfferByID("hotel_float_newstyle_oversea");
            return "1".equals(flag);
        } else {
            return HotelABTMapping.map.get("210517_HTL_redrd").isHitB();
        }
    }

    public static boolean hasCalendarRoomContent(HotelRoomInfoWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 224) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 224).accessFunc(224, new Object[]{wrapper}, null);
        }

        // Calendar type 2 is excluded here, while isNewPkRoom below accepts only that type.
        // Otherwise it needs a title, a room title, package descriptions or photos; packageDesc
        // and photoList must be non-null when they are reached.
        return wrapper != null && wrapper.getCalendarRoomInfo() != null
            && wrapper.getCalendarRoomInfo().type != 2
            && (!StringUtil.emptyOrNull(wrapper.getCalendarRoomInfo().title)
            || !StringUtil.emptyOrNull(wrapper.getCalendarRoomInfo().roomTitle)
            || wrapper.getCalendarRoomInfo().packageDesc.size() != 0
            || wrapper.getCalendarRoomInfo().photoList.size() != 0);
    }

    public static boolean isNewPkRoom(HotelRoomInfoWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 225) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 225).accessFunc(225, new Object[]{wrapper}, null);
        }

        // True only for calendar type 2 with newpk set.
        return wrapper != null && wrapper.getCalendarRoomInfo() != null
            && wrapper.getCalendarRoomInfo().type == 2
            && wrapper.getCalendarRoomInfo().newpk;
    }

    public static boolean isRoomListRedesignEnabled(boolean isOverseaHotel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 226) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 226).accessFunc(226, new Object[]{new Byte(isOverseaHotel ? (byte) 1 : (byte) 0)}, null);
        }


        // Overseas hotels read a config entry that must be exactly "1"; inland hotels use an A/B
        // version-B result.
        if (isOverseaHotel) {
            String flag = HotelDBUtils.getCompatRemarkSpecialOfferByID("hotel_oversea_room_list_redv2_switch");
            return "1".equals(flag);
        } else {
            return HotelABTMapping.map.get("210611_HTL_rcrg").isHitB();
        }
    }

    public static boolean isAwardTagEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 227) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 227).accessFunc(227, new Object[]{}, null);
        }

        // On only when the HotelDataConfig entry is exactly "1".
        String flag = HotelIncrementUtils.getMobileConfig("HotelDataConfig", "hotel_award_tag_switch");
        return "1".equals(flag);
    }

    public static boolean isShoppingCartFlutterEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 228) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 228).accessFunc(228, new Object[]{}, null);
        }

        // Needs both the Flutter flag and version B of the A/B test; without the flag the A/B
        // entry is not read.
        if (HotelUtils.isFlutterOnByFlag("hotel_shoppingcart_operatepage_flutter")) {
            return (HotelABTMapping.map.get("210630_HTL_gwcfc").isHitB());
        }
        return false;
    }

    public static boolean isFsrEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 229) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 229).accessFunc(229, new Object[]{}, null);
        }

        return HotelABTMapping.map.get("210630_HTL_fsr").isHitB();
    }

    public static boolean hasExperimentE(List<ABExperiment> experimentList) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 230) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 230).accessFunc(230, new Object[]{experimentList}, null);
        }

        // True when the list holds the 210611_HTL_rzjx experiment with result E (ignoring case);
        // null entries are skipped.
        if (CollectionUtils.isListEmpty(experimentList)) {
            return false;
        }
        for (ABExperiment experiment : experimentList) {
            if (experiment != null && "210611_HTL_rzjx".equals(experiment.abNO) && "E".equalsIgnoreCase(experiment.abResult)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNewFacilityEnabled(boolean isOverseasHotel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 231) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 231).accessFunc(231, new Object[]{new Byte(isOverseasHotel ? (byte) 1 : (byte) 0)}, null);
        }

        // Overseas hotels use a switcher. Inland hotels read the A/B entry, and a missing entry
        // counts as false.
        if (isOverseasHotel) {
            return HotelUtils.isDetailSecondScreenNewFacilitySwitcherOpen();
        } else {
            HotelABT hotelABT = HotelABTMapping.map.get("210707_HTL_xqss");
            if (hotelABT == null) {
                return false;
            }
            return hotelABT.isHitB();
        }
    }

    public static boolean isRepurchaseEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 232) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 232).accessFunc(232, new Object[]{}, null);
        }

        // On only when the HotelDataConfig repurchase entry is exactly "1".
        String flag = HotelIncrementUtils.getMobileConfig("HotelDataConfig", "hotel_shoppingcart_repurchase_switch");
        return "1".equals(flag);
    }

    /**
     * 详情页viewmodel+dart总开关
     */
    public static boolean isDartViewModelEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 233) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 233).accessFunc(233, new Object[]{}, null);
        }

        String flag = getDartConfig("hotel_detail_support_dart_viewmodel_android");
        return "1".equals(flag);
    }

    /**
     * 头图模块
     */
    public static boolean isHeaderImgEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 234) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 234).accessFunc(234, new Object[]{}, null);
        }

        String flag = getDartConfig("htl_detail_hotel_header_img_android");
        return "1".equals(flag);
    }

    /**
     * 头图名称条
     */
    public static boolean isNameBarEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 235) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 235).accessFunc(235, new Object[]{}, null);
        }

        String flag = getDartConfig("htl_detail_hotel_name_bar_android");
        return "1".equals(flag);
    }

    /**
     * 头图地址条
     */
    public static boolean isAddressBarEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 236) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 236).accessFunc(236, new Object[]{}, null);
        }

        String flag = getDartConfig("htl_detail_hotel_address_bar_android");
        return "1".equals(flag);
    }

    /**
     * dart配置读取
     */
    public static String getDartConfig(String key) {
        // Shared reader for the Dart-related flags next to it; each of those flags is on only when
        // this value is exactly "1".
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 237) != null) {
            return (String) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 237).accessFunc(237, new Object[]{key}, null);
        }

        return HotelIncrementUtils.getMobileConfig("HotelDetailDartViewModel", key);
    }

    /**
     * 详情页长短租模板
     */
    public static boolean isLongShortEnabled() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 238) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 238).accessFunc(238, new Object[]{}, null);
        }

        String flag = getDartConfig("htl_detail_hotel_long_short_android");
        return "1".equals(flag);
    }

    /**
     * Unless a dispatcher answers, returns "0" for either flag value; buildCommentListParams sends
     * it as albumVersionType.
     */
    public static String getDefaultSwitchValue(boolean flag) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 35) != null) {
            return (String) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 35).accessFunc(35, new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, null);
        }

        return "0";
    }

    /**
     * Unless a dispatcher answers, returns false; isNormalDisplayMode and isNormalRequest check it
     * before anything else.
     */
    public static boolean isDefaultSwitchOpen() {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 150) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 150).accessFunc(150, new Object[]{}, null);
        }

        return false;
    }

    /**
     * Unless a dispatcher answers, returns 0, which sends logAndOpenBooking down the o_hotel_book
     * branch.
     */
    private static int getRoomInfoValue(HotelRoomInfoWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 55) != null) {
            return (int) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 55).accessFunc(55, new Object[]{wrapper}, null);
        }

        return 0;
    }

    /**
     * Unless a dispatcher answers, returns false.
     */
    public static boolean isDetailSwitchOpen(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 135) != null) {
            return (boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 135).accessFunc(135, new Object[]{wrapper}, null);
        }

        return false;
    }

    /**
     * Calls ViewGroup's non-public dispatchDetachedFromWindow through reflection. The Method and
     * the View mAttachInfo Field are cached in static fields after the first successful lookup.
     */
    public static class ViewDetachHelper {

        private static Method dispatchDetachMethod;
        private static Field attachInfoField;

        /**
         * 通过反射对ViewGroup手动调用dispatchDetachedFromWindow
         */
        public static void detachChildViews(View wrapper) {
            // Only ViewGroups that are still attached are handled. Every reflection failure is
            // ignored, so a missing method or field simply leaves the views as they are.
            if (ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 1) != null) {
                ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 1).accessFunc(1, new Object[]{wrapper}, null);
                return;
            }

            if (!(wrapper instanceof ViewGroup)) {
                return;
            }

            try {
                // AttachInfo为空的View，调用dispatchDetachedFromWindow没意义
                if (getAttachInfo(wrapper) == null) {
                    return;
                }
                Method method = getDispatchDetachMethod();
                if (method != null) {
                    method.invoke(wrapper);
                }
            } catch (Exception ignored) {
                // Intentionally ignored
            }

        }

        /**
         * dispatchDetachedFromWindow
         */
        private static Method getDispatchDetachMethod() {
            // Returns the cached method when there is one; otherwise it looks it up, makes it
            // accessible and caches it. When the lookup fails the cache stays null, so each later
            // call tries again.
            if (ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 2) != null) {
                return (Method) ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 2).accessFunc(2, new Object[]{}, null);
            }

            if (dispatchDetachMethod != null) {
                return dispatchDetachMethod;
            }

            try {
                try {
                    dispatchDetachMethod = ViewGroup.class.getDeclaredMethod("dispatchDetachedFromWindow");
                    dispatchDetachMethod.setAccessible(true);
                    return dispatchDetachMethod;
                } catch (Exception e) {
                    // Intentionally ignored
                }
            } catch (Throwable e) {
                return dispatchDetachMethod;
            }

            dispatchDetachMethod = null;
            return null;
        }

        /**
         * mAttachInfo
         */
        private static Object getAttachInfo(View view) {
            // getAttachInfoField fills the static field as a side effect. Returns null when the
            // field cannot be found or read.
            if (ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 3) != null) {
                return (Object) ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 3).accessFunc(3, new Object[]{view}, null);
            }

            getAttachInfoField();
            if (attachInfoField == null) {
                return null;
            }

            try {
                return attachInfoField.get(view);
            } catch (Throwable e) {
                // Intentionally ignored
            }

            return null;
        }

        /**
         * Same caching rule as getDispatchDetachMethod: a successful lookup is stored, and a
         * failure leaves null so the next call tries again.
         */
        private static Field getAttachInfoField() {
            if (ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 4) != null) {
                return (Field) ASMUtils.getInterface("4c3b91d3045cc02327c97298b3346b70", 4).accessFunc(4, new Object[]{}, null);
            }

            if (attachInfoField != null) {
                return attachInfoField;
            }

            try {
                try {
                    Field field = View.class.getDeclaredField("mAttachInfo");
                    field.setAccessible(true);
                    attachInfoField = field;
                    return field;
                } catch (Exception e) {
                    // Intentionally ignored
                }
            } catch (Throwable e) {
                // Intentionally ignored
            }

            attachInfoField = null;
            return null;
        }
    }
}
