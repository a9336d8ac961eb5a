package ctrip.android.hotel.view.common.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import androidx.core.graphics.drawable.DrawableCompat;
import ctrip.android.hotel.R;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.DeviceUtil;
import android.app.Activity;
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
import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.android.hotel.contract.model.HotelStoreProductPrice;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.ab.HotelABT;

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

    public static ScreenSizeMode getScreenSize(Activity activity) {
        ScreenSizeMode mode = new ScreenSizeMode();
        DisplayMetrics metrics = activity != null ? activity.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        mode.screenWidth = metrics.widthPixels;
        mode.screenHeight = metrics.heightPixels;
        return mode;
    }

    public static int getHotelStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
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
        return list == null || list.isEmpty();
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

    private static HotelTagViewModel toTagViewModel(HotelTagInformation information) {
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

    /** Opens the address in the app's web container (any activity that views it). */
    public static void goHotelH5Page(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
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

    /** Experiment UPSOIO for the hotel type (2 overseas, else domestic): version B. */
    public static boolean isHitUPSOIO(int hotelType) {
        return new ctrip.android.hotel.framework.ab.HotelABT(hotelType == 2 ? "UPSOIO_oversea" : "UPSOIO").isHitB();
    }

    /** The point as a map point in its own coordinate system (GG WGS84, GD GCJ02, BD Baidu). */
    public static ctrip.android.map.CtripMapLatLng convertBasicCoordinateToCtripMapLatLng(ctrip.android.hotel.contract.model.BasicCoordinate coordinate) {
        ctrip.geo.convert.GeoType type = ctrip.geo.convert.GeoType.UNKNOWN;
        if (coordinate.coordinateEType == ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum.GG) {
            type = ctrip.geo.convert.GeoType.WGS84;
        } else if (coordinate.coordinateEType == ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum.GD) {
            type = ctrip.geo.convert.GeoType.GCJ02;
        } else if (coordinate.coordinateEType == ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum.BD) {
            type = ctrip.geo.convert.GeoType.BD09;
        }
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
}
