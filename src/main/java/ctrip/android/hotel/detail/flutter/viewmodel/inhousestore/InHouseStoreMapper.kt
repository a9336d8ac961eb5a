/*
 * Builds the in-house store view model for the hotel detail page from the store product list
 * response held by a HotelDetailWrapper. createViewModel fills the model in a fixed order: title,
 * tabs, up to three products, view-all text, restaurants, the "B" variant overrides, and finally
 * the bottom-bar flag. Every product, whether at the top level or inside a restaurant, is mapped
 * by the same toProductViewModel extension. The object holds no state, so each call builds a new
 * model.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.inhousestore

import ctrip.android.hotel.contract.HotelStoreProductListResponse
import ctrip.android.hotel.contract.model.HotelStoreProduct
import ctrip.android.hotel.contract.model.HotelStoreProductRestaurant
import ctrip.android.hotel.contract.model.ProPhotoTag
import ctrip.android.hotel.detail.flutter.contract.HotelDetailInHouseStoreProductViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailInHouseStoreTabViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailInHouseStoreViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailProPhotoTagViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelStoreProductRestaurantViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.ab.HotelABTMapping
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.foundation.util.StringUtil

import java.util.ArrayList

object InHouseStoreMapper {

    fun createViewModel(hotelDetailViewModel: HotelDetailWrapper?):
            HotelDetailInHouseStoreViewModel?{
        // Flagship-store and long-rent hotels get an empty default model and skip all mapping. A
        // null wrapper does not return here; it falls through with a null response.
        if (hotelDetailViewModel?.isFlagShipStoreHotel == true || hotelDetailViewModel?.isLongRent == true)
            return HotelDetailInHouseStoreViewModel()

        val inHouseStoreViewModel = HotelDetailInHouseStoreViewModel()

        val response: HotelStoreProductListResponse? =
            hotelDetailViewModel?.hotelStoreProductListResponse


        if (response != null) {
            // A fixed literal title is used when extendInfo or its storeTitle is null or empty.
            inHouseStoreViewModel.title = if (StringUtil.emptyOrNull(response.extendInfo?.storeTitle)){
                "酒店套餐"
            }else response.extendInfo?.storeTitle

            val tabList: MutableList<HotelDetailInHouseStoreTabViewModel> = mutableListOf()
            response.tagLables.forEach {
                val tabViewModel = HotelDetailInHouseStoreTabViewModel()
                tabViewModel.title = it.tagTitle
                // Only two tag kinds become tabs, and tags with empty titles are skipped. Type 1
                // with id "102" is inserted at index 0, and type 2 with id "201" is appended.
                // Several "102" tags therefore end up in reverse order.
                if (it.tagType == 1 && it.tagLabelId == "102") {
                    if (!StringUtil.emptyOrNull(it.tagTitle)){
                        tabList.add(0, tabViewModel)
                    }
                }

                if (it.tagType == 2 && it.tagLabelId == "201") {
                    if(!StringUtil.emptyOrNull(it.tagTitle)){
                        tabList.add(tabViewModel)
                    }
                }
            }
            inHouseStoreViewModel.tabList?.clear()
            // Tabs appear only when at least two qualify. One "102" tag plus one "201" tag gives
            // two tabs, while a single qualifying tag leaves the list empty because it was cleared
            // just above.
            if (tabList.size > 1){
                inHouseStoreViewModel.tabList?.addAll(tabList)
            }

            val productList: MutableList<HotelDetailInHouseStoreProductViewModel> = mutableListOf()
            // The loop breaks right after the third product is added, so at most the first three
            // products of the response are kept.
            for (hotelStoreProduct in response.productList) {
                productList.add(hotelStoreProduct.toProductViewModel())

                //最多只显示3个商品
                if (productList.size >= 3) break
            }
            inHouseStoreViewModel.productList?.addAll(productList)

            // The view-all text is set only when both seeMoreName and seeMoreUrl are non-empty;
            // otherwise it becomes an empty string.
            inHouseStoreViewModel.titleForViewAllButton = if (StringUtil.emptyOrNull(response.extendInfo?.seeMoreName) ||
                        StringUtil.emptyOrNull(response.extendInfo?.seeMoreUrl)){
                ""
            }else response.extendInfo?.seeMoreName
        }

        // Falls back to 1 when the wrapper or its hotelDataType is null.
        inHouseStoreViewModel.hotelDataType = hotelDetailViewModel?.hotelDataType ?: 1
        if (inHouseStoreViewModel.restaurantList == null)
            inHouseStoreViewModel.restaurantList = ArrayList()
        // When the response or its restaurant list is null, the size is 0 and the loop does not
        // run. Null entries inside the list are skipped.
        val restuarantSize = if (response != null && response.restaurantList != null) response.restaurantList.size else 0;
        for (ii in 0 until restuarantSize) {
            val restaurant: HotelStoreProductRestaurant? = if (response != null && response.restaurantList != null) response.restaurantList.get(ii) else null
            if (restaurant != null) inHouseStoreViewModel.restaurantList?.add(toRestaurantViewModel(restaurant))
        }
        // newVer is true only when abtVersion equals exactly "B". In that case a type 1 entry
        // overwrites the title and view-all text set earlier, even with null values, and a type 2
        // entry sets the meal texts. When several entries share a type, the last one wins.
        inHouseStoreViewModel.newVer = "B" == response?.abtVersion
        if (inHouseStoreViewModel.newVer == true && response != null) {
            response.extendInfos?.let {
                it.forEach {
                    if (it != null) {
                        if (it.type == 1) {
                            inHouseStoreViewModel.title = it.storeTitle
                            inHouseStoreViewModel.titleForViewAllButton = it.seeMoreName
                        }

                        if (it.type == 2) {
                            inHouseStoreViewModel.mealTitle = it.storeTitle
                            inHouseStoreViewModel.mealTitleForViewAllButton = it.seeMoreName
                        }
                    }
                }
            }
        }
        // This is true when the meal title is empty or the restaurant list is empty. Without the
        // "B" branch above, mealTitle stays unset, so the result then depends on the model's
        // default.
        val isRestaurantShow = StringUtil.emptyOrNull(inHouseStoreViewModel.mealTitle) ||
                CollectionUtils.isEmpty(inHouseStoreViewModel.restaurantList);

        // Requires an inland hotel, the condition above, and the "210506_HTL_reddp" experiment
        // hitting B; the map lookup is force-unwrapped.
        inHouseStoreViewModel.isShowButtomBarEncourage =
            (hotelDetailViewModel?.isInland == true && isRestaurantShow
                    && (HotelABTMapping.map["210506_HTL_reddp"]!!).isHitB)
        return inHouseStoreViewModel

    }
    /**
     * Copies the fields of one product into a view model. Both createViewModel and
     * toRestaurantViewModel use it.
     */
    private fun HotelStoreProduct.toProductViewModel(): HotelDetailInHouseStoreProductViewModel {
        val productViewModel = HotelDetailInHouseStoreProductViewModel()

        productViewModel.name = this.productName
        productViewModel.imageUrl = this.productPic
        // A sold count above 10 shows a text containing the number, so 11 gives a count-based
        // text. A count of 10 or less gives a fixed text.
        productViewModel.sellStateDesc = if (this.soldCount > 10) "已售${this.soldCount}份" else "热售中"
        // The price, price description and currency all pass code 4 to HotelUtils, while
        // originalPrice passes code 1.
        productViewModel.price = HotelUtils.getHotelStoreProductPrice(this, 4)
        productViewModel.priceDesc = HotelUtils.getHotelStoreProductPriceDesc(this, 4)
        productViewModel.originalPrice = HotelUtils.getHotelStoreProductPrice(this, 1)
        productViewModel.currency = HotelUtils.getHotelStoreProductPriceCurrency(this, 4)
        productViewModel.featureDesc = this.encourageDes
        productViewModel.categoryName = this.categoryName
        productViewModel.productId = this.productId.toString()
        productViewModel.tagOnImage = this.photoTag

        // 标签
        val tagList: List<HotelTagViewModel> =
            HotelUtils.createHotelInsideFlagShipTag(HotelUtils.getNewHotelStoreProductTags(this, 6), 10f, "#ffffff", 2f)
        // Tags come from getNewHotelStoreProductTags with argument 6 and are styled at 10f,
        // "#ffffff" and 2f. Each tag is converted by TagEntityMapper and its result is
        // force-unwrapped. Nothing is added if the model's tagList is null.
        tagList.forEach {
            val hotelTagEntity: HotelTagEntity? =
                TagEntityMapper.toTagEntity(it)
            productViewModel.tagList?.add(hotelTagEntity!!)
        }

        productViewModel.fee = this.fee
        productViewModel.nights = this.night
        val photoTag: ProPhotoTag? = this.proPhotoTag
        // proPhotoTag is set only when the source has one, copying its color, icon and photo tags.
        if (photoTag != null) {
            val eachProductPhotoTag = HotelDetailProPhotoTagViewModel()
            eachProductPhotoTag.setColorTag(photoTag.colorTag)
            eachProductPhotoTag.setIconTag(photoTag.iconTag)
            eachProductPhotoTag.setPhotoTag(photoTag.photoTag)
            productViewModel.proPhotoTag = eachProductPhotoTag
        }
        productViewModel.xItemInfo = this.xItemInfo
        productViewModel.roomName = this.roomName
        productViewModel.mealDesc = this.mealDesc
        productViewModel.defectiveDesc = this.defectiveDesc
        productViewModel.discount = this.discount
        productViewModel.reducedAmount = this.reducedAmount
        productViewModel.categoryL2Id = this.categoryL2Id
        productViewModel.categoryL2Name = this.categoryL2Name
        return productViewModel
    }

    /**
     * Maps a restaurant's POI fields, price, score and URL, along with its products.
     */
    private fun toRestaurantViewModel(product: HotelStoreProductRestaurant): HotelStoreProductRestaurantViewModel {
        val restaurantViewModel = HotelStoreProductRestaurantViewModel()
        restaurantViewModel.avgPrice = product.avgPrice
        restaurantViewModel.commentScore = product.commentScore
        restaurantViewModel.cuisineName = product.cuisineName
        restaurantViewModel.feature = product.feature
        restaurantViewModel.poiId = product.poiId
        restaurantViewModel.poiName = product.poiName
        // Makes sure the product list exists before the loop adds to it.
        if (restaurantViewModel.getProductList() == null) {
            restaurantViewModel.setProductList(ArrayList())
        }
        if (product.productList != null) {
            for (productEntity in product.productList) {
                val productViewModel: HotelDetailInHouseStoreProductViewModel =
                    (productEntity as HotelStoreProduct).toProductViewModel()
                restaurantViewModel.getProductList()?.add(productViewModel)
            }
        }
        restaurantViewModel.restaurantUrl = product.restaurantUrl
        return restaurantViewModel
    }
}
