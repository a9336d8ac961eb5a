/*
 * Static helpers turn a HotelStoreProduct into a HotelCommViewModel and format its prices as
 * styled text for the card adapter. buildViewModel copies and derives every field once. The three
 * text builders then read only the view model's string fields, each returning a new
 * SpannableStringBuilder. HotelCommAdapter2 calls the discount and original-price builders;
 * buildOriginalPriceText returns an empty builder when there is no positive original price.
 */
package ctrip.android.hotel.detail.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class HotelCommViewModelUtil {

    /**
     * 构建ViewModel
     */
    public static HotelCommViewModel buildViewModel(HotelStoreProduct product) {
        if (ASMUtils.getInterface("14089b32dbe6b56504d0db148e3d6dca", 1) != null) {
            return (HotelCommViewModel) ASMUtils.getInterface("14089b32dbe6b56504d0db148e3d6dca", 1).accessFunc(1, new Object[]{product}, null);
        }
        // A plain field copy. The currency and price strings below come from HotelUtils helpers,
        // and avgPrice and originalPrice come from the same helper called with different type
        // arguments.
        HotelCommViewModel viewModel = new HotelCommViewModel();
        viewModel.title = product.productName;
        viewModel.iconUrl = product.productPic;
        viewModel.goToUrl = product.productUrl;
        viewModel.categoryName = product.categoryName;
        viewModel.storeName = product.storeName;

        viewModel.currency = HotelUtils.getHotelStoreProductPriceCurrency(product, 4);  //货币符号
        viewModel.avgPrice = HotelUtils.getHotelStoreProductPrice(product, 4);  //平均价
        viewModel.originalPrice = HotelUtils.getHotelStoreProductPrice(product, 1);  //原价
        viewModel.priceDesc = HotelUtils.getHotelStoreProductPriceDesc(product, 4);  //价格描述

        // soldCount is stored as its decimal string, for example 35 becomes "35".
        viewModel.saleNum = String.valueOf(product.soldCount);  //售出数量
        ArrayList<HotelTagViewModel> newTags = HotelUtils.getNewHotelStoreProductTags(product, 6);
        // newTags is assigned only when the list is non-empty, so otherwise the field keeps its
        // initial value and the adapter falls back to tags.
        if (!CollectionUtils.isListEmpty(newTags)) {
            viewModel.newTags = newTags;
        }
        // The second list is appended to the first, so tags from the first call come before those
        // from the second in viewModel.tags.
        ArrayList<HotelTagViewModel> tags = HotelUtils.getHotelStoreProductTags(product, 2);
        ArrayList<HotelTagViewModel> tags_1 = HotelUtils.getHotelStoreProductTags(product, 1);
        if (tags_1 != null && tags_1.size() > 0) {
            for (int i = 0; i < tags_1.size(); i++) {
                tags.add(tags_1.get(i));
            }
        }
        viewModel.tags = tags;   //标签
        viewModel.encourageTip = product.encourageDes;

        viewModel.photoTag = product.photoTag;
        viewModel.productId = product.productId;

        viewModel.multipleActivityId = product.multipleActivityId;

        viewModel.fee = product.fee;
        viewModel.night = product.night;

        viewModel.proPhotoTag = product.proPhotoTag;
        return viewModel;
    }

    /**
     * 计算人均价格
     */
    public static SpannableStringBuilder buildAvgPriceText(
        Context context,
        HotelCommViewModel hotelCommViewModel) {
        if (ASMUtils.getInterface("14089b32dbe6b56504d0db148e3d6dca", 4) != null) {
            return (SpannableStringBuilder) ASMUtils.getInterface("14089b32dbe6b56504d0db148e3d6dca", 4).accessFunc(4, new Object[]{context, hotelCommViewModel}, null);
        }
        // Concatenates a fixed label, the currency and the average price, each with its own text
        // appearance. The price is passed through hidePriceString with "?" first.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();  //人均
        SpannableString spannableString1 = HotelUtils.makeSpannable(context, "人均",
                906690857, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString2 = HotelUtils.makeSpannable(context, hotelCommViewModel.currency,
                906690685, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  //货币符号
        SpannableString spannableString3 = HotelUtils.makeSpannable(context, HotelUtils.hidePriceString(hotelCommViewModel.avgPrice, "?"),
                906690978, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //均价
        spannableStringBuilder.append(spannableString1);
        spannableStringBuilder.append(spannableString2);
        spannableStringBuilder.append(spannableString3);
        return spannableStringBuilder;
    }

    /**
     * 计算立减价格
     */
    public static SpannableStringBuilder buildDiscountPriceText(
        Context context,
        HotelCommViewModel hotelCommViewModel) {
        if (ASMUtils.getInterface("14089b32dbe6b56504d0db148e3d6dca", 6) != null) {
            return (SpannableStringBuilder) ASMUtils.getInterface("14089b32dbe6b56504d0db148e3d6dca", 6).accessFunc(6, new Object[]{context, hotelCommViewModel}, null);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = HotelUtils.makeSpannable(context, "立减",
                906690845, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  //立减
        SpannableString spannableString1 = HotelUtils.makeSpannable(context, hotelCommViewModel.discountPrice,
                906690845, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  //立减价格
        // The fixed prefix and discount amount are added only when discountPrice parses to a
        // positive int, for example "20"; otherwise the result starts directly with the currency.
        // Both spannables are created either way.
        if (StringUtil.toInt(hotelCommViewModel.discountPrice) > 0) {
            spannableStringBuilder.append(spannableString);
            spannableStringBuilder.append(spannableString1);
        }
        SpannableString spannableString2 = HotelUtils.makeSpannable(context, hotelCommViewModel.currency,
                906690685, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  //货币符号
        SpannableString spannableString3 = HotelUtils.makeSpannable(context, hotelCommViewModel.avgPrice,
                906690926, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //均价
        spannableStringBuilder.append(spannableString2);
        spannableStringBuilder.append(spannableString3);
        // A description, when present, follows after one space, giving currency, then avgPrice,
        // then a space and priceDesc.
        if (!StringUtil.emptyOrNull(hotelCommViewModel.priceDesc)) {
            SpannableString spannableString4 = HotelUtils.makeSpannable(context, " " + hotelCommViewModel.priceDesc,
                    906690814, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //描述
            spannableStringBuilder.append(spannableString4);
        }
        return spannableStringBuilder;
    }

    /**
     * 计算原价
     */
    public static SpannableStringBuilder buildOriginalPriceText(
        Context context,
        HotelCommViewModel viewModel) {
        if (ASMUtils.getInterface("14089b32dbe6b56504d0db148e3d6dca", 7) != null) {
            return (SpannableStringBuilder) ASMUtils.getInterface("14089b32dbe6b56504d0db148e3d6dca", 7).accessFunc(7, new Object[]{context, viewModel}, null);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        // Either parse being positive qualifies, so a value whose int parse is not positive can
        // still pass through the double check.
        if (StringUtil.toInt(viewModel.originalPrice) > 0 ||
                StringUtil.toDouble(viewModel.originalPrice) > 0) {
            // For example, currency "¥" and originalPrice "399" give "¥399" with one strikethrough
            // over all four characters. Otherwise the builder stays empty and the adapter hides
            // the badge.
            SpannableString spannableStringData = new SpannableString(viewModel.currency + viewModel.originalPrice);
            StrikethroughSpan delSpan = new StrikethroughSpan();
            spannableStringData.setSpan(delSpan, 0, spannableStringData.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableStringData);
        }
        return spannableStringBuilder;
    }
}
