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

/**
 * Static helpers for the hotel detail page. Each method first asks ASMUtils for a replacement
 * registered under its own index. If one exists, the call goes to that replacement and the body
 * below is skipped.
 */
public class HotelDetailViewUtils {
    private static SparseArray<Integer> integerCache;
    private static boolean enabled;
    private static String[] tagColors;
    private static int alpha;
    
    static {
        HotelDetailViewUtils.tagColors = new String[] { "#C0E7B2", "#C6DBFF", "#FFD2B8" };
        HotelDetailViewUtils.integerCache = new SparseArray<Integer>();
        HotelDetailViewUtils.alpha = 170;
        HotelDetailViewUtils.enabled = false;
    }

    public static void onPhotoItemClick(final FragmentActivity fragmentActivity, final Fragment fragment, final HotelDetailWrapper hotelDetailWrapper) {
        // Index 1 belongs to this method only. Every method below uses its own index, so an index
        // must not be reused when a method is added.
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 1) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 1).accessFunc(1, new Object[] { fragmentActivity, fragment, hotelDetailWrapper }, null);
            return;
        }
        // The trace is logged whenever the wrapper and activity are present. It is logged even
        // when openAlbum later returns false, for example because the fragment is null or is not a
        // HotelDetailPeaCockFragment.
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
     * Returns true only when the album response exists, the fragment is a
     * HotelDetailPeaCockFragment with a context, and the route call reports success. Any exception
     * while building or opening the album yields false.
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
                // The bottom bar presenter is read from HotelDetailPeaCockFragment, so no other
                // fragment type can open the album.
                if (!(fragment instanceof HotelDetailPeaCockFragment)) {
                    return false;
                }
                try {
                    // This token is the repository key for the album data, and it is also passed
                    // in the route. Two calls in the same millisecond produce the same token.
                    final String string = "Hotel_Album_" + System.currentTimeMillis();
                    final HotelBottomBarPresenter hotelBottomBarPresenter = ((HotelDetailPeaCockFragment)fragment).getHotelBottomBarPresenter();
                    String groupArticleTitle = null;
                    boolean isHitAlbumGroupArticleScenario = false;
                    // Outside the group-article scenario, the title is an empty string, never
                    // null.
                    if (hotelDetailWrapper.isHitAlbumGroupArticleScenario()) {
                        groupArticleTitle = hotelDetailWrapper.getAlbumPictureResponse().groupArticleTitle;
                        isHitAlbumGroupArticleScenario = true;
                    }
                    else {
                        groupArticleTitle = "";
                    }
                    final HotelAlbumData hotelAlbumData = new HotelAlbumData(JSONObject.toJSON(hotelDetailWrapper.getAlbumPictureResponse()), hotelBottomBarPresenter, hotelDetailWrapper.isOverseaHotel(), hotelDetailWrapper.getAlbumPictureResponse().albumCategoryList, hotelDetailWrapper.getHotelId(), isHitAlbumGroupArticleScenario, groupArticleTitle);
                    HotelAlbumRepository.INSTANCE.put(string, hotelAlbumData);
                    // hotel_type is 2 for overseas hotels and 1 otherwise.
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
     * Returns false only when the additional type is 5 and the big image URL is empty. The wrapper
     * must not be null.
     */
    public static boolean hasHotelImage(final HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 5) != null) {
            return (boolean)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 5).accessFunc(5, new Object[] { hotelDetailWrapper }, null);
        }
        return hotelDetailWrapper.getHotelAdditionalType() != 5 || !TextUtils.isEmpty((CharSequence)hotelDetailWrapper.getHotelBigURL());
    }
    
    /**
     * ctripServiceFragment is dereferenced before any null check, so it must be non-null.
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
        // Using the class name as the fragment tag keeps a second list from stacking on top of one
        // already shown.
        if (ctripServiceFragment.getFragmentManager().findFragmentByTag(simpleName) != null) {
            return;
        }
        if (hotelDetailWrapper == null || basicInfo == null) {
            return;
        }
        final Fragment instance = HotelDetailAroundRecommendedFragment.instance(hotelDetailWrapper);
        // The list can report back to the calling fragment through request code 0.
        instance.setTargetFragment((Fragment)ctripServiceFragment, 0);
        instance.setArguments(buildAroundBundle(hotelDetailWrapper, basicInfo));
        final FragmentTransaction beginTransaction = ctripServiceFragment.getFragmentManager().beginTransaction();
        beginTransaction.add(16908290, instance, simpleName);
        beginTransaction.addToBackStack(simpleName);
        // The commit is allowed after state is saved, so it does not throw. The transaction may
        // then be dropped if the activity is restored.
        beginTransaction.commitAllowingStateLoss();
    }
    
    /**
     * ctripBaseActivity is dereferenced before any null check, so it must be non-null.
     */
    public static void showAroundActivity(final HotelDetailWrapper hotelDetailWrapper, final DetailTagExtendServiceBasicInfo basicInfo, final CtripBaseActivity ctripBaseActivity) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 7) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 7).accessFunc(7, new Object[] { hotelDetailWrapper, basicInfo, ctripBaseActivity }, null);
            return;
        }
        final String simpleName = HotelDetailAroundRecommendedFragment.class.getSimpleName();
        if (ctripBaseActivity.getFragmentManager() == null) {
            return;
        }
        if (ctripBaseActivity.getFragmentManager().findFragmentByTag(simpleName) != null) {
            return;
        }
        if (hotelDetailWrapper == null || basicInfo == null) {
            return;
        }
        final Fragment instance = HotelDetailAroundRecommendedFragment.instance(hotelDetailWrapper);
        instance.setArguments(buildAroundBundle(hotelDetailWrapper, basicInfo));
        // The list is added with the support fragment manager under the same tag and back-stack
        // name as in showAroundFragment.
        final FragmentTransaction beginTransaction = ctripBaseActivity.getSupportFragmentManager().beginTransaction();
        beginTransaction.add(16908290, instance, simpleName);
        beginTransaction.addToBackStack(simpleName);
        beginTransaction.commitAllowingStateLoss();
    }
    
    /**
     * Every bundle carries the title, the serviceMap type and the overseas flag. Header keys are
     * added only for serviceMap 4, 5 and 3. Any other value gets the three common keys alone.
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
            // The big hotel image is used only when brand info exists and the URL is non-empty.
            // Otherwise the first image URL is used, which may itself be null.
            if (hotelDetailWrapper.getHotelBrandInfo() != null && !TextUtils.isEmpty((CharSequence)hotelDetailWrapper.getHotelBigURL())) {
                bundle.putString("key_brand_first_image_url", hotelDetailWrapper.getHotelBigURL());
            }
            else {
                bundle.putString("key_brand_first_image_url", hotelDetailWrapper.getFirstImageUrl());
            }
            // Without brand info, only the first-image key is set for serviceMap 3.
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
     * Returns an empty string when either argument is null. Otherwise it returns the first string
     * in one text appearance, followed by the second string, the agent name with a comma and line
     * break, and the third string in another.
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
            final SpannableString spannableString = new SpannableString((CharSequence)stringFromId);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended at either edge does not take
            // on this style.
            spannableString.setSpan((Object)new TextAppearanceSpan((Context)ctripBaseActivity, 2131822232), 0, spannableString.length(), 33);
            spannableStringBuilder.append((CharSequence)spannableString);
            final SpannableString spannableString2 = new SpannableString((CharSequence)(stringFromId2 + agentNameLine + stringFromId3));
            spannableString2.setSpan((Object)new TextAppearanceSpan((Context)ctripBaseActivity, 2131822260), 0, spannableString2.length(), 33);
            spannableStringBuilder.append((CharSequence)spannableString2);
            return (CharSequence)spannableStringBuilder;
        }
        return "";
    }

    /**
     * Non-positive counts give an empty string. From 10000 upward the count is shown in units of
     * 10000 with integer division, so 25600 becomes "2" followed by the suffix. Smaller counts are
     * shown in full.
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
     * Same empty result for non-positive counts as formatReviewCount, but the count is never
     * abbreviated: 25600 stays 25600.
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
     * Removes only the first "(...)" group, and only when "(" is not the first character. For
     * example, "Twin (A) Room" becomes "Twin  Room". Because replace is used, every other
     * identical occurrence of that group is removed too. The input must not be null.
     */
    public static String stripParentheses(String substring) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 12) != null) {
            return (String)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 12).accessFunc(12, new Object[] { substring }, null);
        }
        final int index = substring.indexOf("(");
        final int index2 = substring.indexOf(")");
        if (index > 0 && index2 > 0) {
            substring = substring.replace(substring.substring(index, index2 + 1), "");
        }
        return substring;
    }

    public static CharSequence buildCustomerPointText(final HotelDetailWrapper hotelDetailWrapper, final Context context) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 14) != null) {
            return (CharSequence)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 14).accessFunc(14, new Object[] { hotelDetailWrapper, context }, null);
        }
        final String customerPoint = hotelDetailWrapper.getCustomerPoint();
        // A score that is missing, unparseable or zero shows the fixed placeholder instead, so
        // "0.0" and "abc" display the same way.
        if (parseFloatOrZero(customerPoint) == 0.0f) {
            final SpannableString spannableString = new SpannableString((CharSequence)"\u6682\u65e0\u8bc4\u5206");
            // The span covers exactly the four characters of the placeholder. The range must
            // change if that text changes.
            spannableString.setSpan((Object)new TextAppearanceSpan(context, 906690892), 0, 4, 17);
            return (CharSequence)spannableString;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(customerPoint);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder((CharSequence)sb.toString());
        // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE: text inserted at the start takes this style, while
        // text appended at the end does not.
        spannableStringBuilder.setSpan((Object)new TextAppearanceSpan(context, 906690897), 0, customerPoint.length(), 17);
        return (CharSequence)spannableStringBuilder;
    }
    
    /**
     * Null, empty or non-numeric input gives 0, and "4.7" gives 4.7f. Callers treat 0 as "no
     * score", so a real score of 0 cannot be told apart from a missing one.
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
     * Returns the part before the first comma, so "Good,Clean" becomes "Good". A null or empty
     * level is returned unchanged.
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
     * Tag sources are tried in order, and only the first non-empty source is used:
     * recommend-percent tips, then the POI comment label, then the comment label list, then the
     * text after the first comma of the comment level.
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
            // This fallback is reached only when the label list is empty, and it dereferences
            // commentLevel, so the level must be non-null then.
            final int index = commentLevel.indexOf(",");
            if (index != -1) {
                final int n = index + 1;
                // A trailing comma yields no tag. Otherwise "Good,Clean!" yields the tag "Clean",
                // because every "!" is removed.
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

    public static boolean hasNoCommentTips(final HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 21) != null) {
            return (boolean)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 21).accessFunc(21, new Object[] { hotelDetailWrapper }, null);
        }
        // A null wrapper gives false, not true.
        return hotelDetailWrapper != null && StringUtil.emptyOrNull(hotelDetailWrapper.getRecommendPercentTips()) && StringUtil.emptyOrNull(hotelDetailWrapper.getPoiCommentLabel());
    }

    /**
     * True when buildCommentTags yields no list, an empty list, or only null and empty entries.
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
    
    public static String truncateAtComma(String substring) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 26) != null) {
            return (String)ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 26).accessFunc(26, new Object[] { substring }, null);
        }
        if (!StringUtil.emptyOrNull(substring) && substring.contains(",")) {
            // 44 is the code of ','. The contains check above already guarantees an index of 0 or
            // more.
            final int index = substring.indexOf(44);
            if (index >= 0) {
                substring = substring.substring(0, index);
            }
        }
        return substring;
    }

    public static void openHotelBasicItem(final Activity activity, final HotelDetailWrapper hotelDetailWrapper, final String s, final HotelBasicItemSetting hotelBasicItemSetting, final List<Integer> list, final String s2, @Nullable final String s3) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 28) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 28).accessFunc(28, new Object[] { activity, hotelDetailWrapper, s, hotelBasicItemSetting, list, s2, s3 }, null);
            return;
        }
        // Nothing opens when the activity or wrapper is null.
        if (activity != null && hotelDetailWrapper != null) {
            openCommentList((Context)activity, hotelDetailWrapper, s, hotelBasicItemSetting, list, s2, s3);
        }
    }
    
    public static void openHotelBasicItemUrl(final Activity activity, final HotelDetailWrapper hotelDetailWrapper, final String s, final HotelBasicItemSetting hotelBasicItemSetting, final List<Integer> list, final String s2, @Nullable final org.json.JSONObject jsonObject, @Nullable final String s3) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 29) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 29).accessFunc(29, new Object[] { activity, hotelDetailWrapper, s, hotelBasicItemSetting, list, s2, jsonObject, s3 }, null);
            return;
        }
        if (activity != null && hotelDetailWrapper != null) {
            // The activity only gates the call. The URL is opened with the application-wide
            // context, not the activity.
            HotelRouteManager.getInstance().openUrl(FoundationContextHolder.context, getCommentListUrl(hotelDetailWrapper, s, hotelBasicItemSetting, list, s2, jsonObject, s3), "");
        }
    }

    public interface ActionCallback {
        void onAction();
    }
}
