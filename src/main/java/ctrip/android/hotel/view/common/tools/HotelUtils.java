package ctrip.android.hotel.view.common.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import java.util.ArrayList;
import java.util.Collection;
import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.android.hotel.contract.model.HotelStoreProductPrice;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.framework.model.HotelTagViewModel;

import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.DeviceUtil;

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
}
