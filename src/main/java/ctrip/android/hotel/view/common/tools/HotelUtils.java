package ctrip.android.hotel.view.common.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import androidx.core.graphics.drawable.DrawableCompat;
import ctrip.android.hotel.R;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.foundation.util.DeviceUtil;
import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import ctrip.base.component.dialog.CtripDialogCallBackContainer;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.widget.TextView;
import android.widget.Toast;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.login.CtripLoginManager;
import ctrip.foundation.FoundationContextHolder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONObject;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import java.util.Collection;
import ctrip.android.hotel.contract.model.HotelMemberPointRewardItem;
import ctrip.android.hotel.contract.model.FireflyRedPacketInfo;
import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.android.hotel.contract.model.HotelStoreProductPrice;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.ab.HotelABT;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.framework.model.HotelCityModel;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.HotelBasicInformation;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;

/** Small helpers shared by the hotel pages. */
public class HotelUtils {

    /** Shows (VISIBLE) or removes (GONE) the view; a null view is ignored. */
    public static void setViewVisiblity(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The app's string of this resource id. */
    public static String getStringFromId(int resId) {
        return CtripBaseApplication.getInstance().getString(resId);
    }

    /** Shows the loading layout's error view with the message (the answer's own text when the message is empty). */
    public static void setLoadingLayoutError(ResponseModel responseModel, String message, CtripLoadingLayout layout) {
        if (layout == null) {
            return;
        }
        String text = message;
        if ((text == null || text.isEmpty()) && responseModel != null) {
            text = responseModel.getErrorInfo();
        }
        layout.setErrorText(text);
        layout.getErrorViewVisible();
    }

    /**
     * Shows a two-button dialog under the tag: the negative and positive button texts, the message
     * and title, whether back and an outside tap close it, and the actions of its buttons.
     */
    public static void showExcuteDialog(String tag, String negativeText, String positiveText, String content, String title,
                                        boolean backable, boolean spaceable, CtripDialogCallBackContainer callBack, Activity activity) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        CtripDialogExchangeModel model = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, tag)
                .setNegativeText(negativeText)
                .setPostiveText(positiveText)
                .setDialogContext(content)
                .setDialogTitle(title)
                .setBackable(backable)
                .setSpaceable(spaceable)
                .creat();
        CtripDialogManager.showDialogFragmentWithCallBack(((FragmentActivity) activity).getSupportFragmentManager(), model, callBack);
    }

    /** The name the page gives its in-hotel question-and-answer search. */
    public static String getIiqaName() {
        return CtripBaseApplication.getInstance().getString(R.string.hotel_iiqa_name);
    }

    /** The app's drawable of this resource id. */
    public static Drawable getDrawable(int resId) {
        return CtripBaseApplication.getInstance().getResources().getDrawable(resId, null);
    }

    /** The drawable, wrapped so that it draws in the given tint. */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static int getStatusBarHeight(Context context) {
        return context == null ? 0 : DeviceUtil.getStatusBarHeight(context);
    }

    /** The screen's size in pixels, as the context's display gives it. */
    public static ScreenSizeMode getScreenSize(Context context) {
        DisplayMetrics metrics = (context != null ? context.getResources() : android.content.res.Resources.getSystem())
                .getDisplayMetrics();
        ScreenSizeMode mode = new ScreenSizeMode();
        mode.screenWidth = metrics.widthPixels;
        mode.screenHeight = metrics.heightPixels;
        return mode;
    }

    public static class ScreenSizeMode {
        public int screenWidth;
        public int screenHeight;
    }

    /** Sets the text, or hides the view when the text is empty. */
    public static void setTextViewValue(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        if (text == null || text.length() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    public static int getAdaptScreenWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getAdaptScreenHeight() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getHotelStatusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static boolean isLogin() {
        return CtripLoginManager.isMemberLogin();
    }

    public static void showToast(String message, int duration, int gravity) {
        Context context = FoundationContextHolder.getContext();
        if (context == null || message == null || message.length() == 0) {
            return;
        }
        Toast toast = Toast.makeText(context, message, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * Returns a copy of the bitmap tinted with a left-to-right gradient from startColor to
     * endColor, keeping the bitmap's shape (its alpha).
     */
    public static Bitmap addGradient(Bitmap source, int startColor, int endColor) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, width, height, paint);
        return result;
    }

    /** Options for a picture of the hotel pages: cached in memory and on disk. */
    public static DisplayImageOptions getImageLoaderOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }
    private static final Map<Integer, Boolean> FAVORITE_STATUS = new TreeMap<>();

    /** Remembers whether the user keeps this hotel as a favourite. */
    public static synchronized void saveFavoriteStatus(int hotelId, boolean collected) {
        if (collected) {
            FAVORITE_STATUS.put(hotelId, true);
        } else {
            FAVORITE_STATUS.remove(hotelId);
        }
    }

    /** The hotels saved as favourites, in id order. */
    public static synchronized List<Integer> getFavoriteHotelIds() {
        return new ArrayList<>(FAVORITE_STATUS.keySet());
    }

    /**
     * The price-5 tag and dialog styles, configured as JSON under "price5_tag_config" (oversea
     * hotels: "price5_tag_config_oversea"). An absent or broken value gives an empty object.
     */
    public static JSONObject getPrice5TagAndDialogConfig(boolean isOversea) {
        String value = HotelDBUtils.getCompatRemarkSpecialOfferByID(isOversea ? "price5_tag_config_oversea" : "price5_tag_config");
        try {
            return value.isEmpty() ? new JSONObject() : new JSONObject(value);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** When on, prices are shown with their digits masked (hidden-price mode). */
    private static volatile boolean hidePrice;

    public static void setHidePrice(boolean hide) {
        hidePrice = hide;
    }

    /** The price text, with each digit replaced by the mask while prices are hidden. */
    public static String hidePriceString(String price, String mask) {
        if (price == null) {
            return "";
        }
        if (!hidePrice) {
            return price;
        }
        return price.replaceAll("[0-9]", mask == null ? "" : mask);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return ctrip.android.hotel.framework.utils.CollectionUtils.isListEmpty(list);
    }

    /** The text with a text-appearance style spread over all of it. */
    public static SpannableString makeSpannable(Context context, String text, int styleResId, int flags) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (context != null && spannable.length() > 0) {
            spannable.setSpan(new TextAppearanceSpan(context, styleResId), 0, spannable.length(), flags);
        }
        return spannable;
    }

    private static HotelStoreProductPrice findStoreProductPrice(HotelStoreProduct product, int priceType) {
        if (product == null || product.priceList == null) {
            return null;
        }
        for (HotelStoreProductPrice price : product.priceList) {
            if (price != null && price.priceType == priceType) {
                return price;
            }
        }
        return null;
    }

    /** The product's price of the given type (1 original, 4 average …), or "". */
    public static String getHotelStoreProductPrice(HotelStoreProduct product, int priceType) {
        HotelStoreProductPrice price = findStoreProductPrice(product, priceType);
        return price == null || price.price == null ? "" : price.price;
    }

    public static String getHotelStoreProductPriceCurrency(HotelStoreProduct product, int priceType) {
        HotelStoreProductPrice price = findStoreProductPrice(product, priceType);
        return price == null || price.currency == null ? "" : price.currency;
    }

    public static String getHotelStoreProductPriceDesc(HotelStoreProduct product, int priceType) {
        HotelStoreProductPrice price = findStoreProductPrice(product, priceType);
        return price == null || price.priceDesc == null ? "" : price.priceDesc;
    }

    /** The product's tags shown at the given position, as tag view models, in server order. */
    public static ArrayList<HotelTagViewModel> getHotelStoreProductTags(HotelStoreProduct product, int position) {
        ArrayList<HotelTagViewModel> tags = new ArrayList<>();
        if (product == null || product.tagList == null) {
            return tags;
        }
        for (HotelTagInformation information : product.tagList) {
            if (information != null && information.itemPosition == position) {
                tags.add(toTagViewModel(information));
            }
        }
        return tags;
    }

    /** The product's styled (new-style) tags at the given position: those with a title. */
    public static ArrayList<HotelTagViewModel> getNewHotelStoreProductTags(HotelStoreProduct product, int position) {
        ArrayList<HotelTagViewModel> tags = new ArrayList<>();
        for (HotelTagViewModel tag : getHotelStoreProductTags(product, position)) {
            if (tag.styleViewModel.mainTagViewModel.tagTitle.length() > 0) {
                tags.add(tag);
            }
        }
        return tags;
    }

    public static HotelTagViewModel toTagViewModel(HotelTagInformation information) {
        HotelTagViewModel tag = new HotelTagViewModel();
        tag.tagId = information.tagId;
        tag.styleViewModel.mainTagViewModel.tagTitle = information.tagTitle == null ? "" : information.tagTitle;
        tag.styleViewModel.mainTagViewModel.tagFontColor = information.tagFontColor;
        tag.styleViewModel.mainTagViewModel.tagBackgroundColor = information.tagBackgroundColor;
        tag.styleViewModel.tagFrameColor = information.tagFrameColor;
        return tag;
    }

    /** Experiment: prices are shown only to signed-in users (version B). */
    public static boolean isForceLoginVersionB() {
        return new HotelABT("force_login_price").isHitB();
    }

    /**
     * Experiment: prices include taxes and fees. It applies to overseas hotels only, and only when
     * the search adds passengers (addPassengerOption > 0).
     */
    public static boolean isInPriceContainsTaxAbTest(boolean isForeign, int addPassengerOption) {
        return isForeign && addPassengerOption > 0 && new HotelABT("price_contains_tax").isHitB();
    }

    /** The same experiment's version D, which also changes the price layout. */
    public static boolean isInPriceContainsTaxAbTestVD(boolean isForeign, int addPassengerOption) {
        return isForeign && addPassengerOption > 0 && "D".equals(new HotelABT("price_contains_tax").fetchABTNumber());
    }

    /** The favourite and browse counts show when the list runs the LBGF version B. */
    public static boolean isHitLDHSL(boolean isLbgfVersionB) {
        return isLbgfVersionB;
    }


    /** How a promotion tip is drawn: text colour, background colour or picture, icon. */
    public static class PromotionsTipStyle {
        public String fontColor = "";
        public String bgColor = "";
        public String bgUrl = "";
        public String iconUrl = "";
    }

    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT, android.view.Gravity.CENTER);
    }

    // ---- A/B experiments: a feature is on for the version the experiment names ----

    private static boolean abIs(String code, String... versions) {
        String v = HotelABTMapping.map.get(code).fetchABTNumber();
        for (String version : versions) {
            if (version.equalsIgnoreCase(v)) {
                return true;
            }
        }
        return false;
    }

    /** City ids of Hong Kong, Macau and Taipei. */
    private static final int[] HMT_CITY_IDS = {58, 59, 617};

    /** Whether the city is in Hong Kong, Macau or Taiwan. */
    public static boolean isHMTHotelByCityModel(HotelCityModel city) {
        if (city == null) {
            return false;
        }
        for (int id : HMT_CITY_IDS) {
            if (id == city.cityID) {
                return true;
            }
        }
        return false;
    }

    private static void addAbResult(ArrayList<ABExperiment> results, String code) {
        if (results == null) {
            return;
        }
        ABExperiment experiment = new ABExperiment();
        experiment.abNO = code;
        experiment.abResult = new HotelABT(code).fetchABTNumber();
        results.add(experiment);
    }

    public static void addChildAbResults(boolean isOversea, ArrayList<ABExperiment> results) {
        addAbResult(results, isOversea ? "oversea_child_price" : "child_price");
    }

    public static void addTaxPriceAbResults(boolean isOversea, int cityId, ArrayList<ABExperiment> results) {
        if (isOversea || isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(cityId))) {
            addAbResult(results, "price_contains_tax");
        }
    }

    public static void addTodayBeforeDawnDecorationAbResults(boolean isOversea, ArrayList<ABExperiment> results) {
        addAbResult(results, isOversea ? "oversea_before_dawn_decoration" : "before_dawn_decoration");
    }

    public static boolean isHitTodayBeforeDawnDecorationABTestB(String checkInDate, boolean isOversea, int cityId) {
        return !isCheckInDateIsToday(checkInDate, cityId) && abIs(isOversea ? "oversea_before_dawn_decoration" : "before_dawn_decoration", "B");
    }

    public static boolean isDiscountLabelRemoveABTest(boolean isOversea) {
        return abIs(isOversea ? "oversea_discount_label_remove" : "discount_label_remove", "B");
    }

    public static boolean isHitAlbumGroupArticleABTest(boolean isOversea) {
        return abIs("album_group_article", "B", "C");
    }

    public static boolean isHitAlbumGroupArticleExposedABTest(boolean isOversea) {
        return abIs("album_group_article", "C");
    }

    public static boolean isHitCJGLTest(boolean isOversea) {
        return !isOversea && abIs("travel_parenting_guide", "B");
    }

    public static boolean isHitDetailImmersive(boolean isOversea) {
        return abIs(isOversea ? "oversea_detail_immersive" : "detail_immersive", "B");
    }

    public static boolean isHitNxhqB(boolean isOversea) {
        return abIs(isOversea ? "oversea_nxhq" : "nxhq", "B");
    }

    public static boolean isHitNxhqC(boolean isOversea) {
        return abIs(isOversea ? "oversea_nxhq" : "nxhq", "C");
    }

    public static boolean isHitPriceCalendarAB(boolean isOversea) {
        return abIs(isOversea ? "oversea_price_calendar" : "price_calendar", "B");
    }

    public static boolean isJumpNewOrderPage(boolean isOversea, int cityId) {
        return abIs(isOversea ? "oversea_new_order_page" : "new_order_page", "B");
    }

    public static boolean isMultiQtySingleNightVersion(boolean isOversea) {
        return abIs(isOversea ? "oversea_multi_qty" : "multi_qty", "B");
    }

    public static boolean isMultiQtyMultiNightVersion(boolean isOversea) {
        return abIs(isOversea ? "oversea_multi_qty" : "multi_qty", "C");
    }

    public static boolean isNewAdultChild(boolean isOversea) {
        return abIs(isOversea ? "oversea_adult_child" : "adult_child", "B");
    }

    public static boolean isRoomBasicInfoBVersionUI(boolean forceShowDiscount) {
        return forceShowDiscount || abIs("room_basic_info_ui", "B");
    }

    // ---- switches delivered by the remote config (category "HotelSwitch" unless named) ----

    private static JSONObject switchConfig(String category) {
        CtripMobileConfigManager.CtripMobileConfigModel model =
                CtripMobileConfigManager.getMobileConfigModelByCategory(category == null ? "HotelSwitch" : category);
        return model == null ? null : model.configJSON();
    }

    /** Whether the switch {@code key} of the config {@code category} is on ("1", "true" or true). */
    public static boolean getSwtichForKey(String category, String key) {
        JSONObject config = switchConfig(category);
        if (config == null || key == null) {
            return false;
        }
        String value = config.optString(key, "");
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public static boolean isFlutterOnByFlag(String flag) {
        return getSwtichForKey(null, flag);
    }

    /** Whether {@code cityId} is in the comma list of cities of the switch {@code key} ("all" for every city). */
    public static boolean isFlutterOnByCityId(String key, String cityId) {
        JSONObject config = switchConfig(null);
        String cities = config == null ? "" : config.optString(key, "");
        if ("all".equalsIgnoreCase(cities)) {
            return true;
        }
        for (String city : cities.split(",")) {
            if (!city.trim().isEmpty() && city.trim().equals(cityId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSwitcherOpenDetailFlutterForGeneral(String cityId) {
        return isFlutterOnByCityId("detail_flutter_general_cities", cityId);
    }

    public static boolean isSwitchToFlutterHotelShoppingCart() {
        return getSwtichForKey(null, "hotel_shoppingcart_flutter");
    }

    public static boolean isForceNotEnterShoppingCartByTestSwitch() {
        return getSwtichForKey(null, "force_not_enter_shoppingcart");
    }

    public static boolean isFrontSpecialRoomSwitchOn() {
        return getSwtichForKey(null, "front_special_room");
    }

    public static boolean isDetailSecondScreenNewFacilitySwitcherOpen() {
        return getSwtichForKey(null, "detail_second_screen_new_facility");
    }

    public static boolean getBannerDataFromRoomListSwitch() {
        return getSwtichForKey(null, "banner_from_room_list");
    }

    /** The detail page's Flutter side loads QA, album, comments and in-house store itself. */
    public static boolean getHotelDetailServiceByFlutterSwitch() {
        return getSwtichForKey(null, "detail_service_by_flutter");
    }

    public static boolean getBaiduMapSuppurtOverseaFlag() {
        return getSwtichForKey(null, "baidu_map_oversea");
    }

    public static boolean getHMTHotelLookTotalPriceSwitch() {
        return getSwtichForKey(null, "hmt_total_price");
    }

    public static boolean getHotelRoomsCrawlerFlag() {
        return getSwtichForKey(null, "hotel_rooms_crawler");
    }

    public static String getHotelCrawlerJSsnapshotValue() {
        JSONObject config = switchConfig(null);
        return config == null ? "" : config.optString("hotel_crawler_js_snapshot", "");
    }

    public static boolean isReplaceTags() {
        return getSwtichForKey(null, "replace_room_tags");
    }

    public static boolean isShowGuestCountOnInlandRoomItem() {
        return getSwtichForKey(null, "inland_room_guest_count");
    }

    public static boolean storeServiceDepdenceRoomListService() {
        return getSwtichForKey(null, "store_service_depend_room_list");
    }

    /** The member ids configured as "member_strengthen_ids", a comma-separated list; empty when none. */
    public static List<String> getMemberStrengthenIds() {
        JSONObject config = switchConfig(null);
        List<String> ids = new ArrayList<>();
        String value = config == null ? "" : config.optString("member_strengthen_ids", "");
        for (String id : value.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    public static int getMinDisplayRoomCount() {
        JSONObject config = switchConfig(null);
        return config == null ? 3 : config.optInt("min_display_room_count", 3);
    }

    /** Room-list request bit for "insurance is on"; 0 when the switch is off. */
    public static int readLocalInsuranceWhetherOpenFlag(int hotelDataType, String checkInDate, int cityId) {
        return getSwtichForKey(null, hotelDataType == 2 ? "oversea_insurance" : "inland_insurance") ? 0x2000 : 0;
    }

    /** Room-list request bit for "travel insurance is on"; 0 when the switch is off. */
    public static int readLocalTravelInsuranceWhetherOpenFlag(int hotelDataType) {
        return getSwtichForKey(null, hotelDataType == 2 ? "oversea_travel_insurance" : "inland_travel_insurance") ? 0x4000 : 0;
    }

    // ---- the user and the device ----

    public static boolean isLoginOut() {
        return !isLogin();
    }

    /** Whether the device is a phone of the "up" kind that the Flutter detail page supports (not a tablet). */
    public static boolean isUpMoblieType() {
        android.content.res.Configuration c = FoundationContextHolder.getContext().getResources().getConfiguration();
        return (c.screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) < android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Whether the device is a foldable or tablet whose width changes (600dp and wider). */
    public static boolean isFlexDeviceEnable() {
        return FoundationContextHolder.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** "M月d日-M月d日" of two yyyyMMdd dates. */
    public static String getCheckInAndOutStrings(String checkIn, String checkOut) {
        return ctrip.android.hotel.framework.utils.HotelDateUtil.formatTimeStr(checkIn, "M月d日") + "-"
                + ctrip.android.hotel.framework.utils.HotelDateUtil.formatTimeStr(checkOut, "M月d日");
    }

    /** The sign-in type of a member sign-in (1). */
    public static int getMemberLoginType() {
        return 1;
    }

    /** Opens the mail app with a new mail to the address. */
    public static void makeEmail(Activity activity, String address) {
        if (activity == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SENDTO,
                android.net.Uri.parse("mailto:" + (address == null ? "" : address)));
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
        }
    }

    public static boolean isProductAPK() {
        return !"debug".equalsIgnoreCase(android.os.Build.TYPE) && !android.os.Build.FINGERPRINT.contains("robolectric");
    }

    public static boolean isWifi(Context context) {
        if (context == null) {
            return false;
        }
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
    }

    /** The device facts sent with the page's cookie: model and system version. */
    public static String getOtherInfo() {
        return "model=" + android.os.Build.MODEL + ";os=" + android.os.Build.VERSION.RELEASE;
    }

    public static int dip2px(Context context, float dp) {
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static String getString(int resId) {
        return getStringFromId(resId);
    }

    public static String[] getStringArrayFromId(int resId) {
        return FoundationContextHolder.getContext().getResources().getStringArray(resId);
    }

    public static void setViewHeight(View view, int height) {
        if (view == null) {
            return;
        }
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public static DisplayImageOptions getImageDisplayImageOptions() {
        return getImageLoaderOptions();
    }

    public static boolean readShowImageSetting() {
        return !HotelSharedPreferenceUtils.getInstance().getBooleanValue("hotel_no_image_mode");
    }

    public static void printDebugLog(String message) {
        android.util.Log.d("HotelDetail", message == null ? "" : message);
    }

    public static void logPreLoadRoomListDevTrace(Map<String, Object> event) {
        printDebugLog("preload room list " + event);
    }

    // ---- dates ----

    /** Whether check-in (yyyyMMdd) is today. */
    public static boolean isCheckInDateIsToday(String checkInDate, int cityId) {
        return checkInDate != null && checkInDate.startsWith(ctrip.android.hotel.framework.utils.HotelDateUtil.today(cityId));
    }

    /** "今天", "明天" or "后天" for the first three days from today, else the day of the week ("周一" …). */
    public static String getTodayOrWeek(java.util.Calendar calendar, int cityId) {
        if (calendar == null) {
            return "";
        }
        java.util.Calendar today = ctrip.android.hotel.framework.storage.cache.HotelCacheableDB.instance().getCurrentDateForHotel(cityId, "", "");
        today.set(java.util.Calendar.HOUR_OF_DAY, 0);
        today.set(java.util.Calendar.MINUTE, 0);
        today.set(java.util.Calendar.SECOND, 0);
        today.set(java.util.Calendar.MILLISECOND, 0);
        java.util.Calendar day = (java.util.Calendar) calendar.clone();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        long days = Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000d);
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        } else if (days == 2) {
            return "后天";
        }
        String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        return week[day.get(java.util.Calendar.DAY_OF_WEEK) - 1];
    }

    // ---- hotel facts ----

    public static boolean isGHIHotel(HotelBasicInformation hotel) {
        return hotel != null && (hotel.hotelStatusBitMap & 0x400) == 0x400;
    }

    public static boolean isH5Kezhan(String sourceTag) {
        return "h5_kezhan".equalsIgnoreCase(sourceTag);
    }

    /** How many units of the reward are paid with points: its own and its variants'. */
    public static int calculateSingleMemberPointsPayCount(HotelMemberPointRewardItem item) {
        if (item == null) {
            return 0;
        }
        int count = item.useQuantity;
        for (HotelMemberPointRewardItem child : item.childMemberPointRewardItem) {
            count += child.useQuantity;
        }
        return count;
    }

    /** The older panel's product tags at the position, as their texts. */
    public static ArrayList<String> getHotelStoreProductTags(ctrip.android.hotel.model.model.HotelStoreProduct product, int position) {
        ArrayList<String> texts = new ArrayList<>();
        for (HotelTagViewModel tag : getHotelStoreProductTags((HotelStoreProduct) product, position)) {
            texts.add(tag.styleViewModel.mainTagViewModel.tagTitle);
        }
        return texts;
    }

    private static final long NET_HOT_REMIND_INTERVAL = 24L * 60 * 60 * 1000;

    /** A chat of the hotel's own staff (business unit EBK) is drawn in the EBK style. */
    public static boolean isShowEBKStyle(String bu) {
        return "EBK".equalsIgnoreCase(bu);
    }

    /** The short star text: "N星级" for a licensed star, else "豪华型"-style names by star. */
    public static String getHotelShowStarShort(int hotelDataType, boolean isLicenseStar, int star) {
        if (star <= 0) {
            return "";
        }
        if (isLicenseStar) {
            return star + "星级";
        }
        String[] names = {"", "经济型", "经济型", "舒适型", "高档型", "豪华型"};
        return star < names.length ? names[star] : names[names.length - 1];
    }

    /** The room's tag titles, then the rob-room and encouragement tips, joined by commas. */
    public static String getRoomTagsString(List<HotelTagViewModel> tags, String robRoomTip, String encourageTip) {
        StringBuilder sb = new StringBuilder();
        if (tags != null) {
            for (HotelTagViewModel tag : tags) {
                String title = tag.styleViewModel.mainTagViewModel.tagTitle;
                if (title != null && !title.isEmpty()) {
                    sb.append(sb.length() > 0 ? "," : "").append(title);
                }
            }
        }
        for (String tip : new String[]{robRoomTip, encourageTip}) {
            if (tip != null && !tip.isEmpty()) {
                sb.append(sb.length() > 0 ? "," : "").append(tip);
            }
        }
        return sb.toString();
    }

    /**
     * The hotel's points for the map page: "latitude" and "longitude" of the first point of the system it uses.
     * Empty when the hotel has no point: the map actions read an empty bundle as "no coordinates".
     */
    public static android.os.Bundle getCoordinateBundle(boolean isOversea, List<BasicCoordinate> coordinates) {
        android.os.Bundle bundle = new android.os.Bundle();
        if (coordinates != null) {
            for (BasicCoordinate c : coordinates) {
                bundle.putString(c.coordinateEType.name() + "_latitude", c.latitude);
                bundle.putString(c.coordinateEType.name() + "_longitude", c.longitude);
                if (!bundle.containsKey("latitude")) {
                    bundle.putString("latitude", c.latitude);
                    bundle.putString("longitude", c.longitude);
                }
            }
        }
        if (!bundle.isEmpty()) {
            bundle.putBoolean("isOversea", isOversea);
        }
        return bundle;
    }

    /**
     * Puts the client's walk/drive-distance configurations on a list request: all of them for a
     * request from a URL or when no single one is chosen, otherwise the chosen one.
     */
    public static void bindClientConfiguration(ctrip.android.hotel.contract.HotelListSearchV2Request request,
                                               boolean isOversea, boolean isFromUrl) {
        if (request == null || request.clientConfigs == null) {
            return;
        }
        ctrip.android.hotel.common.HotelNeedShowWalkDriveDistance walkDriveDistance =
                ctrip.android.hotel.common.HotelNeedShowWalkDriveDistance.getInstance();
        if (isFromUrl || walkDriveDistance.getHotelConfiguration() == null) {
            request.clientConfigs.addAll(walkDriveDistance.getHotelConfigurations());
        } else {
            request.clientConfigs.add(walkDriveDistance.getHotelConfiguration());
        }
    }

    // ---- firefly (a hotel that the user came to from a red-packet campaign) ----

    private static final String FIREFLY_HOTEL_KEY = "hotel_firefly_hotel";

    /**
     * The firefly red packet kept for this hotel id, or null when the user did not come from one.
     * The kept value is a JSON object: {"hotelId": "...", "redPacket": {...}}.
     */
    public static FireflyRedPacketInfo getFireflyHotel(String hotelId) {
        String kept = HotelSharedPreferenceUtils.getInstance().getStringValue(FIREFLY_HOTEL_KEY);
        if (kept == null || kept.isEmpty()) {
            return null;
        }
        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(kept);
        if (json == null || !String.valueOf(hotelId).equals(json.getString("hotelId"))) {
            return null;
        }
        return json.getObject("redPacket", FireflyRedPacketInfo.class);
    }

    public static void clearFireflyHotel() {
        HotelSharedPreferenceUtils.getInstance().delStringValue(FIREFLY_HOTEL_KEY);
    }

    // ---- travel/parenting purpose toast ----

    private static final String TRAVEL_PARENT_TOAST_CLICKED = "hotel_travel_parenting_toast_clicked";
    private static final String TRAVEL_PARENT_TOAST_TIME = "hotel_travel_parenting_toast_time";

    public static boolean isTravelPurpose() {
        return "travel".equals(HotelSharedPreferenceUtils.getInstance().getStringValue("hotel_trip_purpose"));
    }

    public static boolean isParentingPurpose() {
        return "parenting".equals(HotelSharedPreferenceUtils.getInstance().getStringValue("hotel_trip_purpose"));
    }

    public static boolean isHotelTravelParentingToastClicked(Context context) {
        return HotelSharedPreferenceUtils.getInstance().getBooleanValue(TRAVEL_PARENT_TOAST_CLICKED);
    }

    public static void writeHotelTravelParentingToastClickedFlag(Context context) {
        HotelSharedPreferenceUtils.getInstance().saveBooleanValue(TRAVEL_PARENT_TOAST_CLICKED, true);
    }

    /** Shown at most once a day. */
    public static boolean isNeedShowHotelDetailTravelParentToast() {
        String last = HotelSharedPreferenceUtils.getInstance().getStringValue(TRAVEL_PARENT_TOAST_TIME);
        return !ctrip.android.hotel.framework.utils.HotelDateUtil.today().equals(last);
    }

    public static void saveHotelDetailTravelParentToastTime() {
        HotelSharedPreferenceUtils.getInstance().saveStringValue(TRAVEL_PARENT_TOAST_TIME, ctrip.android.hotel.framework.utils.HotelDateUtil.today());
    }

    /** The new-user coupon page is shown when the user has coupons to receive. */
    public static boolean isNeedShowNewUserCouponPage(ArrayList coupons) {
        return coupons != null && !coupons.isEmpty();
    }

    public static void handleCitySwitchToast(Context context) {
        String city = HotelSharedPreferenceUtils.getInstance().getStringValue("hotel_switched_city");
        if (city != null && !city.isEmpty()) {
            HotelSharedPreferenceUtils.getInstance().delStringValue("hotel_switched_city");
            Toast.makeText(context, "已切换至" + city, Toast.LENGTH_SHORT).show();
        }
    }

    // ---- pages ----

    /** The chat entrance's title: the host of a homestay, the hotel itself, or customer service. */
    public static String getChatEntranceTitle(String bu, boolean isHomeStay) {
        if (isHomeStay) {
            return "问房东";
        }
        return isShowEBKStyle(bu) ? "问酒店" : "在线客服";
    }

    /** Remembers when the user last opened a chat of this kind ("EBK" …). */
    public static void updateShowNetHotRemindTime(Context context, String type) {
        ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils.getInstance()
                .saveStringValue("net_hot_remind_" + type, String.valueOf(System.currentTimeMillis()));
    }

    /** The chat's reminder icon shows again a day after the user last opened that kind of chat. */
    public static boolean canShowNetHotRemindTime(Context context, String bu) {
        String type = isShowEBKStyle(bu) ? "EBK" : String.valueOf(bu);
        String last = ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils.getInstance().getStringValue("net_hot_remind_" + type);
        try {
            return last.isEmpty() || System.currentTimeMillis() - Long.parseLong(last) >= NET_HOT_REMIND_INTERVAL;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** Opens the page at the URL; false when there is no context or URL. */
    public static boolean goHotelH5Page(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) {
            return false;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** Opens the address in the web container; the title, page code and bar flag are the container's to use. */
    public static void goToH5Page(Activity activity, String url, String title, String pageCode, boolean hideNavBar) {
        goHotelH5Page(activity, url);
    }

    /** Keeps the firefly hotel and its red packet, in the form getFireflyHotel reads. */
    public static void setFireflyHotel(String hotelId, FireflyRedPacketInfo redPacketInfo) {
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("hotelId", hotelId);
        json.put("redPacket", redPacketInfo);
        HotelSharedPreferenceUtils.getInstance().saveStringValue(FIREFLY_HOTEL_KEY, json.toJSONString());
    }

    /** The address of a Flutter page: its page name, then the url's query parameters ("&key=value…"). */
    public static String buildFlutterUrl(Context context, String url, String pageName) {
        if (url == null) {
            return "";
        }
        return "ctrip://wireless/flutter?flutterPage=" + pageName + (url.isEmpty() || url.startsWith("&") ? "" : "&") + url;
    }

    /** Opens the Flutter page; false when it could not be started. */
    public static boolean openFlutterUrl(Context context, String url, String pageName) {
        return goHotelH5Page(context, buildFlutterUrl(context, url, pageName));
    }

    /** The React Native address with the given query parameters. */
    public static String makeRNParamsUrlByMatexOpen(Context context, String params) {
        return "/rn_hotel/main.js?" + (params == null ? "" : params);
    }

    public static void startActivityForResult(Context context, android.content.Intent intent, int requestCode) {
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else if (context != null) {
            context.startActivity(intent);
        }
    }

    public static void jumpPhotoBrowsPage(Activity activity, String title, ArrayList<ctrip.base.ui.gallery.ImageItem> images, int index) {
        if (activity == null || images == null || images.isEmpty()) {
            return;
        }
        ctrip.android.hotel.detail.image.gallery.HotelPhotoViewLauncher.launchPhotoView(activity, title, images, index, false, "", "");
    }

    /** A one-button dialog under the tag with the message and the button's text. */
    private static CtripDialogExchangeModel singleDialogModel(String tag, String message, String buttonText) {
        return new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag)
                .setDialogContext(message).setSingleText(buttonText).creat();
    }

    /** The dialog telling that the dates of the page are wrong (the default text when the message is empty). */
    private static CtripDialogExchangeModel dateErrorModel(String message) {
        return singleDialogModel("hotel_date_error", message == null || message.isEmpty() ? "入住日期已过期，请重新选择" : message, "知道了");
    }

    /** Tells the user that the dates of the page are wrong. */
    public static void popupDateErrors(Activity activity, String message) {
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            CtripDialogExchangeModel model = dateErrorModel(message);
            CtripDialogManager.showDialogFragment(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), model, null,
                    (androidx.fragment.app.FragmentActivity) activity);
        }
    }

    public static void showErrorDialog(androidx.fragment.app.FragmentManager manager, androidx.fragment.app.Fragment target,
                                       androidx.fragment.app.FragmentActivity activity, String message, String tag) {
        CtripDialogManager.showDialogFragment(manager, singleDialogModel(tag, message, "知道了"), target, activity);
    }

    // ---- price item styles (1: plain, 2: with amount, 3: tax, 4: discount) ----

    private static void setPriceItemStyle(TextView view, String text, boolean strong, int colorRes) {
        if (view == null) {
            return;
        }
        view.setText(text == null ? "" : text);
        view.getPaint().setFakeBoldText(strong);
    }

    public static void setStyle1(TextView view, String text, boolean strong, boolean nightly) {
        setPriceItemStyle(view, text, strong, 0);
    }

    public static void setStyle2(TextView view, String text, boolean strong, boolean nightly) {
        setPriceItemStyle(view, text, strong, 0);
    }

    public static void setStyle3(TextView view, String text, boolean strong) {
        setPriceItemStyle(view, text, strong, 0);
    }

    public static void setStyle4(TextView view, String text, boolean strong) {
        setPriceItemStyle(view, text, strong, 0);
    }

    public static void setStyleForFlagShipTax(TextView view, String text, boolean strong) {
        setPriceItemStyle(view, text, strong, 0);
    }

    /** Experiment: the search-in-hotel entrance sits in the bottom bar (version B). */
    public static boolean isSearchInHotelAtBottomEnabled(boolean isOversea) {
        return new ctrip.android.hotel.framework.ab.HotelABT(isOversea ? "search_in_hotel_bottom_oversea" : "search_in_hotel_bottom").isHitB();
    }

    /** Whether any of the categories holds the hotel's official video. */
    public static boolean isContainOfficeVideoByAllCategories(java.util.List<ctrip.android.hotel.contract.model.PictureCategory> categories) {
        if (categories == null) {
            return false;
        }
        for (ctrip.android.hotel.contract.model.PictureCategory category : categories) {
            if (category == null || category.albumPictureList == null) {
                continue;
            }
            for (ctrip.android.hotel.contract.model.AlbumPicture picture : category.albumPictureList) {
                if (picture != null && picture.isOfficialVideo) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Drops the quick-view entries from the pictures; true when one was dropped. */
    public static boolean removeAlbumPictureQuickView(java.util.List<ctrip.android.hotel.contract.model.AlbumPicture> pictures) {
        if (pictures == null) {
            return false;
        }
        return pictures.removeIf(picture -> picture != null && picture.isQuickView);
    }

    /** Opens the user's favourite hotels (a Flutter page of the hotel module) for the city and dates. */
    public static void gotoFlutterMyFavorites(Context context, int cityId, String checkIn, String checkOut) {
        ctrip.android.bus.Bus.callData(context, "hotel/open_my_favorites", cityId, checkIn, checkOut);
    }

    /** Opens the search inside one hotel (its rooms and facilities) for the dates. */
    public static void gotoSearchInHotel(Context context, int hotelId, boolean isOversea, String source, boolean fromFloatingButton,
                                         String checkIn, String checkOut, boolean isTodayBeforeDawn, int cityId) {
        ctrip.android.bus.Bus.callData(context, "hotel/search_in_hotel", hotelId, isOversea, source, fromFloatingButton,
                checkIn, checkOut, isTodayBeforeDawn, cityId);
    }

    /** The search inside the hotel, opened from a page that names where the user came from. */
    public static void gotoSearchInHotel(Context context, int hotelId, boolean isOversea, String source, boolean fromFloatingButton,
                                         String checkIn, String checkOut, boolean isTodayBeforeDawn, int cityId, String fromPage) {
        ctrip.android.bus.Bus.callData(context, "hotel/search_in_hotel", hotelId, isOversea, source, fromFloatingButton,
                checkIn, checkOut, isTodayBeforeDawn, cityId, fromPage == null ? "" : fromPage);
    }

    /** Experiment UPSOIO for the hotel type (2 overseas, else domestic): version B. */
    public static boolean isHitUPSOIO(int hotelType) {
        return new ctrip.android.hotel.framework.ab.HotelABT(hotelType == 2 ? "UPSOIO_oversea" : "UPSOIO").isHitB();
    }

    /** The point as a map point in its own coordinate system (GG WGS84, GD GCJ02, BD Baidu). */
    public static ctrip.android.map.CtripMapLatLng convertBasicCoordinateToCtripMapLatLng(ctrip.android.hotel.contract.model.BasicCoordinate coordinate) {
        ctrip.geo.convert.GeoType type = ctrip.android.hotel.framework.map.HotelMapUtils.geoTypeOf(coordinate.coordinateEType);
        return new ctrip.android.map.CtripMapLatLng(type, ctrip.foundation.util.StringUtil.toDouble(coordinate.latitude),
                ctrip.foundation.util.StringUtil.toDouble(coordinate.longitude));
    }

    /**
     * Hong Kong, Macao and Taiwan hotels show their English names too; the cities are configured
     * (comma-separated ids) under "hotel_hmt_city_ids".
     */
    public static boolean isHMTHotelByCityId(int cityId) {
        for (String id : HotelDBUtils.getCompatRemarkSpecialOfferByID("hotel_hmt_city_ids").split(",")) {
            if (id.trim().equals(String.valueOf(cityId))) {
                return true;
            }
        }
        return false;
    }

    /** Experiment "price I": the list shows the price-I layout (version B). */
    public static boolean isAnyOneIsInPriceIVersion() {
        return new ctrip.android.hotel.framework.ab.HotelABT("price_i_version").isHitB();
    }

    public static void addDetailHYXDTResult(ArrayList<ABExperiment> results) {
        addAbResult(results, "detail_hyxdt");
    }

    public static void addDetailImmersiveResult(ArrayList<ABExperiment> results) {
        addAbResult(results, "detail_immersive");
    }

    public static void addDetailRedResult(boolean isOversea, ArrayList<ABExperiment> results) {
        addAbResult(results, isOversea ? "oversea_detail_red" : "detail_red");
    }

    public static void addJXXCAbResults(ArrayList<ABExperiment> results) {
        addAbResult(results, "jxxc");
    }

    /** A dialog with one button. */
    public static void showSingleSelectDialog(String tag, String buttonText, String message,
                                              ctrip.base.component.dialog.CtripDialogCallBackContainer callBack,
                                              androidx.fragment.app.FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        CtripDialogManager.showDialogFragment(activity.getSupportFragmentManager(), singleDialogModel(tag, message, buttonText), null, activity);
    }

    /** The keys and values of a "k1=v1&k2=v2" text (a JSON object text is read as one too). */
    public static Map<String, String> transfer2Map(String text) {
        Map<String, String> map = new TreeMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        if (text.trim().startsWith("{")) {
            try {
                JSONObject json = new JSONObject(text);
                java.util.Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, json.optString(key));
                }
            } catch (org.json.JSONException e) {
                return map;
            }
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /** True when the list shows its first row with that row's top at the list's top padding (or has no rows). */
    public static boolean isListViewAtTopEdge(android.widget.AbsListView listView) {
        if (listView == null) {
            return false;
        }
        if (listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    /** Tells the user that the dates of the page are wrong; the button runs the container's actions. */
    public static void popupDateErrors(Activity activity, CtripDialogCallBackContainer callBackContainer) {
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            CtripDialogExchangeModel model = dateErrorModel(null);
            CtripDialogManager.showDialogFragmentWithCallBack(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(),
                    model, callBackContainer);
        }
    }

    /**
     * Asks the filter labels of the city for the guests of the adult/child root; the answer comes
     * to the message's handler.
     */
    public static void sendLabelService(ctrip.android.hotel.framework.model.HotelCityModel city,
            ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot adultChildRoot,
            int labelType, android.os.Message message, Activity activity) {
        if (city == null || message == null) {
            return;
        }
        ctrip.android.hotel.contract.HotelFilterLabelRequest request = new ctrip.android.hotel.contract.HotelFilterLabelRequest();
        request.cityId = city.cityID;
        request.labelType = labelType;
        if (adultChildRoot != null) {
            request.adultNum = adultChildRoot.adultSelectCount();
            request.childAges.addAll(adultChildRoot.getChildAgeList());
        }
        ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils.requestSOTPRequest(request, message, "HotelFilterLabel", activity);
    }

    /** Whether the tags hold the parent-child (child scene) tag, id 10700 as in HotelRoomInfoWrapper.getIsParentChildIcon. */
    public static boolean findChildSceneTag(List<HotelTagViewModel> tags) {
        if (tags == null) {
            return false;
        }
        for (HotelTagViewModel tag : tags) {
            if (tag != null && tag.tagId == 10700) {
                return true;
            }
        }
        return false;
    }

    /** Whether the new-user coupon tip was already shown in this session (the page records it under this key). */
    public static boolean hasShowNewUserCouponTip() {
        return ctrip.android.hotel.framework.session.Session.getSessionInstance().hasAttribute("hotel_detail_new_coupon_tip");
    }

    /** The risk warning text configured under "order_risk_warning"; empty outside the order-modify case. */
    public static String getOrderRiskWarning(boolean isOrderModify) {
        return isOrderModify ? HotelDBUtils.getCompatRemarkSpecialOfferByID("order_risk_warning") : "";
    }

    /** The low-price calendar version configured under "low_price_calendar_version" (oversea: "..._oversea"); null when absent or not a number. */
    public static Integer lowPriceCalendarVersion(boolean isOversea) {
        String value = HotelDBUtils.getCompatRemarkSpecialOfferByID(isOversea ? "low_price_calendar_version_oversea" : "low_price_calendar_version");
        try {
            return Integer.valueOf(value.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /** The tags restyled for the flagship/in-house store: main text at the given size and colour, corners at the given radius. */
    public static List<HotelTagViewModel> createHotelInsideFlagShipTag(List<HotelTagViewModel> tags, float fontSize, String fontColor, float cornerRadius) {
        List<HotelTagViewModel> result = new ArrayList<>();
        if (tags == null) {
            return result;
        }
        for (HotelTagViewModel tag : tags) {
            if (tag == null) {
                continue;
            }
            tag.styleViewModel.mainTagViewModel.tagFontSize = fontSize;
            tag.styleViewModel.mainTagViewModel.tagFontColor = fontColor;
            tag.styleViewModel.tagCornerRadius = cornerRadius;
            result.add(tag);
        }
        return result;
    }

    public static boolean isOverseasCity(ctrip.android.hotel.framework.model.citylist.HotelCity city) {
        return city != null && city.isOversea;
    }

    /** Whether the distance sort shows "distance from …" (version B of its test, abroad or at home). */
    public static boolean isHitDistanceB(boolean isOversea) {
        return new HotelABT(isOversea ? "distance_subtitle_oversea" : "distance_subtitle_inland").isHitB();
    }

    /** Styles plain tags as inside-flagship tags: text colour and size, frame and background colours, corner radius. */
    public static List<HotelTagViewModel> createHotelInsideFlagShipTag(List<HotelTagViewModel> tags, String fontColor, float fontSize, String frameColor, String backgroundColor, float cornerRadius) {
        List<HotelTagViewModel> result = createHotelInsideFlagShipTag(tags, fontSize, fontColor, cornerRadius);
        for (HotelTagViewModel tag : result) {
            tag.styleViewModel.tagFrameColor = frameColor;
            tag.styleViewModel.mainTagViewModel.tagBackgroundColor = backgroundColor;
        }
        return result;
    }

    /** The app's string of this resource id, formatted with the arguments. */
    public static String getString2FormatFromId(int resId, Object... args) {
        return String.format(getStringFromId(resId), args);
    }

    /** How many rooms the first section of the room list shows, as configured under "room_list_first_section_num" (4 when absent or not a number). */
    public static int getRoomListFirstSectionNum() {
        try {
            return Integer.parseInt(HotelDBUtils.getCompatRemarkSpecialOfferByID("room_list_first_section_num").trim());
        } catch (Exception e) {
            return 4;
        }
    }

    /** Whether the header video test (SPSZ) is in its B version: the video entry moves to the first place and auto-plays. */
    public static boolean isHitSPSZ(boolean isOversea) {
        return abIs(isOversea ? "oversea_spsz" : "spsz", "B");
    }

    /** The whole number the text holds, or 0 when it holds none. */
    public static int string2Int(String text) {
        return ctrip.foundation.util.StringUtil.toInt(text, 0);
    }

    /** Shows the picture at url in the view (defaultResId, when not 0, while it loads and when it fails); no url hides the view. */
    public static void showDynamicImageView_Ex(android.widget.ImageView imageView, String url, int defaultResId) {
        if (imageView == null) {
            return;
        }
        if (ctrip.foundation.util.StringUtil.emptyOrNull(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        if (defaultResId != 0) {
            builder.showImageOnLoading(defaultResId).showImageOnFail(defaultResId);
        }
        ctrip.business.imageloader.CtripImageLoader.getInstance().displayImage(url, imageView, builder.build());
    }

    /** The picture shown in the header of a hotel without pictures, as configured under "hotel_default_large_image" ("" when none is). */
    public static String getDefaultLargeImageUrl() {
        return HotelDBUtils.getCompatRemarkSpecialOfferByID("hotel_default_large_image");
    }

    /** The picture at url from the image loader's memory cache, or null when it is not cached. */
    public static Bitmap getHotelBitmapFromCache(String url) {
        if (ctrip.foundation.util.StringUtil.emptyOrNull(url)) {
            return null;
        }
        return ctrip.business.imageloader.CtripImageLoader.getInstance().getBitmapFromCache(url);
    }

    /** Shows the picture at url in the view with no placeholder; no url hides the view. */
    public static void showDynamicImageView(android.widget.ImageView imageView, String url) {
        showDynamicImageView_Ex(imageView, url, 0);
    }

    /** Experiment of the new login guide on the detail page: version B shows it. */
    public static boolean isShowNewLoginGuide() {
        return abIs("new_login_guide", "B");
    }

    /** Opens the page where the user writes the comment of an order at the hotel. */
    public static void jumpHotelOrderComment(Context context, long orderId, int hotelId, String hotelName,
                                             String source, String roomName, String extra) {
        ctrip.android.bus.Bus.callData(context, "hotel/order_comment", orderId, hotelId, hotelName == null ? "" : hotelName,
                source == null ? "" : source, roomName == null ? "" : roomName, extra == null ? "" : extra);
    }

    /** Experiment of the scene special area for families with children: version B shows its child part. */
    public static boolean isChildScene() {
        return abIs("scene_area_child", "B");
    }

    /** Experiment of the scene special area for leisure stays: version B shows its tags and recommendations. */
    public static boolean isLeisureScene() {
        return abIs("scene_area_leisure", "B");
    }
}
